/*
 * Stores login credentials and three on/off lookup choices (by order, invoice or customer number)
 * as a mutable bean that other code fills through setters and reads through getters. No method
 * links the three flags, so any combination of them, including all or none, can be set.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Mapping247OfficeSettingsVO {

    private String userName;
    /**
     * The exclusion in toString matches this field by the literal name "password", so renaming the
     * field without changing that string would put its value in the output.
     */
    private String password;
    private boolean byOrderNo;
    private boolean byIvoiceNo;
    private boolean byCustomerNo;

    @Override
    public String toString() {
        // Lists every declared field except the password by reflection, one per line. A field added
        // later is included without edits here.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                .setExcludeFieldNames("password").toString();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public boolean isByCustomerNo() {
        return byCustomerNo;
    }

    public void setByCustomerNo(boolean byCustomerNo) {
        this.byCustomerNo = byCustomerNo;
    }
}
