/*
 * Holds Tripletex integration settings: two strings and four boolean switches that start false on
 * a new instance. The class only stores them; it checks no value and needs no call order.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingTripletexSettingsVO {

    private String clientID;
    private String employeeToken;
    private boolean byOrderNo;
    private boolean byIvoiceNo;
    private boolean updateUrl;
    private boolean updateNumber;

    @Override
    public String toString() {
        // ReflectionToStringBuilder lists every declared field by its Java name in multi-line
        // form, so renaming a field, byIvoiceNo included, changes the printed text as well as the
        // bean property name.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getEmployeeToken() {
        return employeeToken;
    }

    public void setEmployeeToken(String employeeToken) {
        this.employeeToken = employeeToken;
    }

    public boolean isByOrderNo() {
        return byOrderNo;
    }

    public void setByOrderNo(boolean byOrderNo) {
        this.byOrderNo = byOrderNo;
    }

    public boolean isByIvoiceNo() {
        return byIvoiceNo;
    }

    public void setByIvoiceNo(boolean byIvoiceNo) {
        this.byIvoiceNo = byIvoiceNo;
    }

    public boolean isUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(boolean updateUrl) {
        this.updateUrl = updateUrl;
    }

    public boolean isUpdateNumber() {
        return updateNumber;
    }

    public void setUpdateNumber(boolean updateNumber) {
        this.updateNumber = updateNumber;
    }
}
