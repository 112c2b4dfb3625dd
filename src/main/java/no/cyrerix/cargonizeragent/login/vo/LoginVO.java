package no.cyrerix.cargonizeragent.login.vo;

import java.util.Locale;

import no.cyrerix.cargonizeragent.client.User;

/**
 * The logged-in session: API key, chosen sender, company, language and Cargonizer user.
 */
public class LoginVO {

    private String apiKey;
    private String senderID;
    private String companyName;
    /**
     * Language-only Locale ("no" or "en"), because the key file stores toString() and reads it
     * back with Locale.of.
     */
    private Locale language = Locale.of("no");
    private User user;
    private boolean localMappingFiles;

    public LoginVO() {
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

    public Locale getLanguage() {
        return language;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isLocalMappingFiles() {
        return localMappingFiles;
    }

    public void setLocalMappingFiles(boolean localMappingFiles) {
        this.localMappingFiles = localMappingFiles;
    }
}
