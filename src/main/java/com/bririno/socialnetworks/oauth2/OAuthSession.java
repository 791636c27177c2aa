package com.bririno.socialnetworks.oauth2;

/**
 * A stored OAuth 2 access token and the time it expires.
 */
public class OAuthSession {

    private final String accessToken;
    private final long expiresOnMillis;

    public OAuthSession(String accessToken, long expiresOnMillis) {
        this.accessToken = accessToken;
        this.expiresOnMillis = expiresOnMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
