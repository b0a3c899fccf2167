package com.ralreDor.myfamily.Models;

/**
 * The signed-in user as the server returns it. The two flags tell whether the family members and
 * their symptoms have been entered; both true means the questionnaire is done.
 */
public class User {
    int id;
    String username;
    String email;
    String mobile;
    boolean familyMembersAdded;
    boolean symptomsAdded;
    String taluka;
    String talukaid;

    public User(int id, String username, String email, String mobile, boolean familyMembersAdded, boolean symptomsAdded, String taluka, String talukaid) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.mobile = mobile;
        this.familyMembersAdded = familyMembersAdded;
        this.symptomsAdded = symptomsAdded;
        this.taluka = taluka;
        this.talukaid = talukaid;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isFamilyMembersAdded() {
        return familyMembersAdded;
    }

    public boolean isSymptomsAdded() {
        return symptomsAdded;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getTalukaid() {
        return talukaid;
    }
}
