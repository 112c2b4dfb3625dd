/*
 * Stores two parallel mapping triples, one for the consignee message and one for the carrier
 * message, each made of a position, a rule and a default value held as Strings. Nothing here
 * validates or interprets them, and toString prints all six fields reflectively.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * With no explicit serialVersionUID the runtime derives one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
public class MessageMappingVO implements Serializable {

    /**
     * Each group follows the same Pos, Rule, DefValue naming, and all six fields start as null.
     */
    private String messageConsigneePos;
    private String messageConsigneeRule;
    private String messageConsigneeDefValue;
    private String messageCarrierPos;
    private String messageCarrierRule;
    private String messageCarrierDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getMessageConsigneePos() {
        return messageConsigneePos;
    }

    public void setMessageConsigneePos(String messageConsigneePos) {
        this.messageConsigneePos = messageConsigneePos;
    }

    public String getMessageConsigneeRule() {
        return messageConsigneeRule;
    }

    public void setMessageConsigneeRule(String messageConsigneeRule) {
        this.messageConsigneeRule = messageConsigneeRule;
    }

    public String getMessageConsigneeDefValue() {
        return messageConsigneeDefValue;
    }

    public void setMessageConsigneeDefValue(String messageConsigneeDefValue) {
        this.messageConsigneeDefValue = messageConsigneeDefValue;
    }

    public String getMessageCarrierPos() {
        return messageCarrierPos;
    }

    public void setMessageCarrierPos(String messageCarrierPos) {
        this.messageCarrierPos = messageCarrierPos;
    }

    public String getMessageCarrierRule() {
        return messageCarrierRule;
    }

    public void setMessageCarrierRule(String messageCarrierRule) {
        this.messageCarrierRule = messageCarrierRule;
    }

    public String getMessageCarrierDefValue() {
        return messageCarrierDefValue;
    }

    public void setMessageCarrierDefValue(String messageCarrierDefValue) {
        this.messageCarrierDefValue = messageCarrierDefValue;
    }

}
