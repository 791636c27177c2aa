/*
 * Scribejava API description for an authorization flow whose base URL comes from an
 * OAuth2Configuration; it builds the authorization URL and gives no access token endpoint.
 */
package com.bririno.socialnetworks;

import com.bririno.socialnetworks.oauth2.OAuth2Configuration;
import com.github.scribejava.core.builder.api.DefaultApi20;
import com.github.scribejava.core.model.OAuthConfig;
import com.github.scribejava.core.model.ParameterList;

import java.util.Map;

public class AppleApiForJW extends DefaultApi20 {

    private String baseURL;

    protected AppleApiForJW() {
    }

    private static class InstanceHolder {
        private static final AppleApiForJW INSTANCE = new AppleApiForJW();
    }

    /**
     * The holder class creates one shared instance lazily. Each call overwrites its base URL, so
     * the latest configuration applies to everyone holding the instance.
     */
    public static AppleApiForJW instance(OAuth2Configuration config) {
        InstanceHolder.INSTANCE.baseURL = config.getBaseURL();
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getAuthorizationUrl(OAuthConfig config, Map<String, String> additionalParams) {
        final ParameterList params = new ParameterList(additionalParams);
        params.add("clientId", config.getApiKey());
        // The extra parameters, plus clientId set to the configured API key, are appended as a
        // query string to the base URL.
        return params.appendTo(getAuthorizationBaseUrl());
    }

    @Override
    protected String getAuthorizationBaseUrl() {
        return baseURL;
    }

    @Override
    public String getAccessTokenEndpoint() {
        return null;
    }
}
