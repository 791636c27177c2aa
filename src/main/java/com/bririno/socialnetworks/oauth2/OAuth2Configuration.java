/*
 * A serializable holder for the login settings that EROAuth2Manager.execute fills in and passes to
 * EROAuth2Activity as an intent extra. Being Serializable is what lets it travel in that intent.
 * Its key fields name the query parameters the activity reads from the callback URL, and state
 * holds the value for one login that the callback must return unchanged. The client key, secret,
 * callback URL, verifier key and their setters, along with the scope getter, are package-private,
 * so only code in this package can use them.
 */
package com.bririno.socialnetworks.oauth2;

import com.github.scribejava.core.builder.api.DefaultApi20;

import java.io.Serializable;

public class OAuth2Configuration implements Serializable {
    private String baseURL;
    private String clientKey;
    private String clientKeySecret;
    private String scope;
    private String callbackURL;
    /**
     * Stored as a Class, which is serializable, and compared by identity in
     * EROAuth2Manager.getService to choose the API.
     */
    private Class<? extends DefaultApi20> provider;
    /**
     * Set again for each execute call; the activity compares it with the callback's "state"
     * parameter.
     */
    private String state;
    /**
     * Names the callback parameter that holds a code to exchange; when it is null, the activity
     * goes straight to the token path.
     */
    private String verifierKey;
    /**
     * Names the callback parameter that holds a ready token; the name, email and identifier keys
     * are read only when that token is present.
     */
    private String tokenKey;
    private String firstNameKey;
    private String lastNameKey;
    private String emailKey;
    private String identifierKey;

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    String getClientKey() {
        return clientKey;
    }

    void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    String getClientKeySecret() {
        return clientKeySecret;
    }

    void setClientKeySecret(String clientKeySecret) {
        this.clientKeySecret = clientKeySecret;
    }

    public Class<? extends DefaultApi20> getProvider() {
        return provider;
    }

    public void setProvider(Class<? extends DefaultApi20> provider) {
        this.provider = provider;
    }

    String getCallbackURL() {
        return callbackURL;
    }

    void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    String getVerifierKey() {
        return verifierKey;
    }

    void setVerifierKey(String verifierKey) {
        this.verifierKey = verifierKey;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getFirstNameKey() {
        return firstNameKey;
    }

    public void setFirstNameKey(String firstNameKey) {
        this.firstNameKey = firstNameKey;
    }

    public String getLastNameKey() {
        return lastNameKey;
    }

    public void setLastNameKey(String lastNameKey) {
        this.lastNameKey = lastNameKey;
    }

    public String getEmailKey() {
        return emailKey;
    }

    public void setEmailKey(String emailKey) {
        this.emailKey = emailKey;
    }

    public String getIdentifierKey() {
        return identifierKey;
    }

    public void setIdentifierKey(String identifierKey) {
        this.identifierKey = identifierKey;
    }
}
