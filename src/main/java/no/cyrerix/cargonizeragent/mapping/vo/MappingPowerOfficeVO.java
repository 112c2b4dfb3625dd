/*
 * Holds PowerOffice connection settings as plain JavaBean properties with a reflective toString.
 * Unlike several other settings classes here, it does not implement Serializable.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * PowerOffice settings: the client key, the last tokens with the time they were fetched
 * ("dd.MM.yy HH:mm", see PowerOfficeConnect) and the search flags. The flags default to false.
 */
public class MappingPowerOfficeVO {

    private String clientID;
    /**
     * The underscored field names carry through to the getter names, so bean-based mapping sees
     * the properties access_token and refresh_token.
     */
    private String access_token;
    private String refresh_token;
    /**
     * Kept as text rather than a date, so any check of token age must first parse it with the same
     * pattern.
     */
    private String timeStamp;
    /**
     * The three search flags are independent; nothing here stops more than one from being true.
     */
    private boolean byCustomerNo;
    private boolean bySupplierNo;
    private boolean byOrderNo;

    @Override
    public String toString() {
        // Prints all fields, the tokens included, one per line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isByCustomerNo() {
        return byCustomerNo;
    }

    public void setByCustomerNo(boolean byCustomerNo) {
        this.byCustomerNo = byCustomerNo;
    }

    public boolean isBySupplierNo() {
        return bySupplierNo;
    }

    public void setBySupplierNo(boolean bySupplierNo) {
        this.bySupplierNo = bySupplierNo;
    }

    public boolean isByOrderNo() {
        return byOrderNo;
    }

    public void setByOrderNo(boolean byOrderNo) {
        this.byOrderNo = byOrderNo;
    }
}
