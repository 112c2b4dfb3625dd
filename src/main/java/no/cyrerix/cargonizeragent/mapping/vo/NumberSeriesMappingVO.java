/*
 * Stores where the consignment number and the package number are found, plus a splitby string, all
 * as unvalidated Strings. The class is Serializable and prints itself reflectively.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NumberSeriesMappingVO implements Serializable {

    private String consignmentNumberPos;
    private String packageNumberPos;
    /**
     * Has no default: it stays null until set, and an empty string is stored unchanged.
     */
    private String splitby;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getConsignmentNumberPos() {
        return consignmentNumberPos;
    }

    public void setConsignmentNumberPos(String consignmentNumberPos) {
        this.consignmentNumberPos = consignmentNumberPos;
    }

    public String getPackageNumberPos() {
        return packageNumberPos;
    }

    public void setPackageNumberPos(String packageNumberPos) {
        this.packageNumberPos = packageNumberPos;
    }

    public String getSplitby() {
        return splitby;
    }

    public void setSplitby(String splitby) {
        this.splitby = splitby;
    }

}
