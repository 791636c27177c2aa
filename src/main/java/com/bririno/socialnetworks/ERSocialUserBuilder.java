/*
 * Collects a social user's token, token secret, email, names and identifier through chainable
 * setters and builds an ERSocialUser from them. Only the token is required; every other value may
 * stay null.
 */
package com.bririno.socialnetworks;

public class ERSocialUserBuilder {

    private String token;
    private String tokenSecret = null;
    private String email = null;
    private String firstName;
    private String lastName;
    private String identifier = null;

    public ERSocialUserBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ERSocialUserBuilder setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
        return this;
    }

    public ERSocialUserBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public ERSocialUserBuilder setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public ERSocialUserBuilder setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public ERSocialUserBuilder setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ERSocialUser createERSocialUser() {
        // Failing here means a provider built a user before obtaining a token.
        if (token == null) {
            throw new IllegalStateException("The token cannot be null");
        }

        // Token, secret and email go to the constructor; the names and identifier are applied
        // afterwards through setters.
        ERSocialUser user = new ERSocialUser(token, tokenSecret, email);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setIdentifier(identifier);
        return user;
    }
}
