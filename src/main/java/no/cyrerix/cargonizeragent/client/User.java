/*
 * Holds an account's name, email and admin flag, plus the list of senders it may book for. Nothing
 * is validated or derived; every field starts null or false until its setter runs.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

/**
 * The Cargonizer account behind an API key, with the senders (managerships) it may act for.
 */
public class User {

    private String firstName;
    private String lastName;
    private String email;
    private boolean admin;
    /**
     * Stored as passed in, not copied, so later changes to the caller's list show up here.
     */
    private List<Managership> managerships;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public List<Managership> getManagerships() {
        return managerships;
    }

    public void setManagerships(List<Managership> managerships) {
        this.managerships = managerships;
    }
}
