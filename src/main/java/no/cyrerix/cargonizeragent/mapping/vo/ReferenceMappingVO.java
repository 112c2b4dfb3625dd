/*
 * Keeps mapping settings for two references, sender and consignee, each as a position, a rule and
 * a default String. Values are stored and returned unchanged, and toString lists all six fields
 * through reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ReferenceMappingVO implements Serializable {

    /**
     * The sender group is independent of the consignee group below, so setting one side leaves the
     * other side's fields null.
     */
    private String senderRefPos;
    private String senderRefRule;
    private String senderRefDefValue;

    /**
     * The consignee triple follows the same Pos, Rule and DefValue pattern as the sender triple,
     * with no link between the two.
     */
    private String consigneeRefPos;
    private String consigneeRefRule;
    private String consigneeRefDefValue;


    /**
     * Even with only the sender values set, the printout has all six field lines; the three
     * consignee lines read <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getSenderRefPos() {
        return senderRefPos;
    }

    public void setSenderRefPos(String senderRefPos) {
        this.senderRefPos = senderRefPos;
    }

    public String getSenderRefRule() {
        return senderRefRule;
    }

    public void setSenderRefRule(String senderRefRule) {
        this.senderRefRule = senderRefRule;
    }

    public String getSenderRefDefValue() {
        return senderRefDefValue;
    }

    public void setSenderRefDefValue(String senderRefDefValue) {
        this.senderRefDefValue = senderRefDefValue;
    }

    public String getConsigneeRefPos() {
        return consigneeRefPos;
    }

    public void setConsigneeRefPos(String consigneeRefPos) {
        this.consigneeRefPos = consigneeRefPos;
    }

    public String getConsigneeRefRule() {
        return consigneeRefRule;
    }

    public void setConsigneeRefRule(String consigneeRefRule) {
        this.consigneeRefRule = consigneeRefRule;
    }

    public String getConsigneeRefDefValue() {
        return consigneeRefDefValue;
    }

    public void setConsigneeRefDefValue(String consigneeRefDefValue) {
        this.consigneeRefDefValue = consigneeRefDefValue;
    }
}
