/*
 * Carries one user's API key, sender ID, company, user name and email as plain properties, with
 * toString building the single line used for display.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

public class AssignMappingVO implements Serializable {
    /**
     * The key is not part of toString, so it never appears in the display text.
     */
    private String apiKey;
    private String senderID;
    private String companyName;
    private String userName;
    private String email;

    /**
     * One line for the dialog's user list: sender ID, company and user name.
     */
    @Override
    public String toString() {
        // Null fields print as "null"; sender 12, company Shop and user admin give "12 Shop -
        // admin".
        return senderID + " " + companyName + " - " + userName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
