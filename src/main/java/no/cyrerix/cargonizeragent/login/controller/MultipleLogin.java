package no.cyrerix.cargonizeragent.login.controller;

/**
 * One saved login line of the key file, shown in the api key combo box.
 */
public class MultipleLogin {

    private String apiKey;
    private String senderID;
    private String name;
    private String companyName;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The combo box label, e.g. "Ann Lee - Firma AS".
     */
    @Override
    public String toString() {
        return name + " - " + companyName;
    }
}
