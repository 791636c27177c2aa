package com.bririno.socialnetworks;

import java.io.Serializable;

/**
 * The user a social network signed in, with the token the backend checks.
 */
public class ERSocialUser implements Serializable {

    private final String token;
    private final String tokenSecret;
    private final String email;
    private String firstName;
    private String lastName;
    private String identifier;

    public ERSocialUser(String token, String tokenSecret, String email) {
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getEmail() {
        return email;
    }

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

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
