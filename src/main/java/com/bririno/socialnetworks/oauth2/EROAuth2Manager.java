/*
 * Sets up and starts an OAuth 2 login, stores the session it returns in private SharedPreferences,
 * and sends signed GET requests with it. execute copies the values from the setters into an
 * OAuth2Configuration with a new random state. If an unexpired session is already stored, execute
 * reports it to the listener at once; otherwise it starts EROAuth2Activity, whose result the host
 * must pass to onActivityResult. That method stores the token under keys prefixed with the
 * provider class name and then notifies the listener. provider must be set before any session
 * method runs, and get needs the service that execute builds.
 */
package com.bririno.socialnetworks.oauth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bririno.socialnetworks.AppleApiForJW;
import com.bririno.socialnetworks.ERSocialUser;
import com.github.scribejava.apis.LinkedInApi20;
import com.github.scribejava.core.builder.ServiceBuilder;
import com.github.scribejava.core.builder.api.DefaultApi20;
import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth20Service;
import com.github.scribejava.core.oauth.OAuthService;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("unused")
public class EROAuth2Manager {
    /**
     * Marks this manager's activity result; onActivityResult ignores any other request code and
     * returns false for it.
     */
    private static final int REQUEST_CODE = 27865;
    private final SharedPreferences settings;
    /**
     * Set by execute and used by get for signing and sending, so it is null until execute has run.
     */
    private OAuthService<OAuth2AccessToken> service;
    private String baseURL;
    private String clientKey;
    private String clientKeySecret;
    private String scope;
    private String callbackURL;
    private Class<? extends DefaultApi20> provider;
    private Listener listener;
    private String verifierKey;
    private String tokenKey;
    private String firstNameKey;
    private String lastNameKey;
    private String emailKey;
    private String identifierKey;

    public EROAuth2Manager(Context context) {
        // Before Lollipop, CookieSyncManager must be created here so that clearSession can call
        // getInstance later.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        settings = context.getSharedPreferences("socialnetworks_db_sessions", Context.MODE_PRIVATE);
    }


    public void execute(Activity activity) {
        OAuth2Configuration oAuth2Configuration = new OAuth2Configuration();
        oAuth2Configuration.setBaseURL(baseURL);
        oAuth2Configuration.setProvider(provider);
        oAuth2Configuration.setClientKey(clientKey);
        oAuth2Configuration.setClientKeySecret(clientKeySecret);
        oAuth2Configuration.setCallbackURL(callbackURL);
        oAuth2Configuration.setScope(scope);
        // A new random value for each login, which the activity compares with the callback's state
        // parameter.
        oAuth2Configuration.setState(UUID.randomUUID().toString());
        oAuth2Configuration.setVerifierKey(verifierKey);
        oAuth2Configuration.setTokenKey(tokenKey);
        oAuth2Configuration.setFirstNameKey(firstNameKey);
        oAuth2Configuration.setLastNameKey(lastNameKey);
        oAuth2Configuration.setEmailKey(emailKey);
        oAuth2Configuration.setIdentifierKey(identifierKey);
        // The service is built before the session check so that get also works when a stored
        // session means the activity is never opened.
        service = getService(oAuth2Configuration);
        OAuthSession session = getSession();
        // A valid stored session skips the WebView completely and goes straight to the listener.
        if (session != null) {
            if (listener != null) {
                listener.onSuccess(session);
            }
        } else {
            Intent intent = new Intent(activity, EROAuth2Activity.class);
            intent.putExtra("oauth2_configuration", oAuth2Configuration);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setBaseURL(String url) {
        this.baseURL = url;
    }

    public void setClientKeySecret(String clientKeySecret) {
        this.clientKeySecret = clientKeySecret;
    }

    public void setScolpe(String scope) {
        this.scope = scope;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public void setFirstNameKey(String firstNameKey) {
        this.firstNameKey = firstNameKey;
    }

    public void setLastNameKey(String lastNameKey) {
        this.lastNameKey = lastNameKey;
    }

    public void setEmailKey(String emailKey) {
        this.emailKey = emailKey;
    }

    public void setIdentifierKey(String identifierKey) {
        this.identifierKey = identifierKey;
    }

    public void setProvider(Class<? extends DefaultApi20> provider) {
        this.provider = provider;
    }

    public void setVerifierKey(String verifierKey) {
        this.verifierKey = verifierKey;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // This extra comes from the activity's token-in-callback path; only the user's
                // token is stored, through saveSession.
                if (data.getExtras().containsKey("social_user")) {
                    ERSocialUser socialUser = (ERSocialUser) data.getExtras().getSerializable("social_user");
                    saveSession(new OAuth2AccessToken(socialUser.getToken()));

                    if (listener != null) {
                        listener.onSuccess(socialUser);
                    }
                } else {
                    OAuth2AccessToken oAuth2AccessToken = (OAuth2AccessToken) data.getExtras().getSerializable("oauth2_session");
                    saveSession(oAuth2AccessToken);
                    // The session is read back from storage rather than built from the token, so a
                    // token that is empty or already expired by getSession's check leads to
                    // onFail.
                    OAuthSession oAuthSession = getSession();
                    if (listener != null) {
                        if (oAuthSession != null) {
                            listener.onSuccess(oAuthSession);
                        } else {
                            listener.onFail();
                        }
                    }
                }
            } else if (listener != null) {
                // Missing data, or a missing extra, counts as a failure and not as a cancel.
                boolean userCanceled = data != null && data.getBooleanExtra("canceled_by_user", false);
                if (userCanceled) {
                    listener.onCanceled();
                } else {
                    listener.onFail();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Gives an absolute time in milliseconds: expiresIn 3600 at time T gives T + 3,600,000. A null
     * token, an empty raw response, or an exception while reading it gives 0, which getSession
     * treats as expired.
     */
    private long getExpiresOn(OAuth2AccessToken accessToken) {
        long expiresOn = 0;
        if (accessToken != null) {
            try {
                if (TextUtils.isEmpty(accessToken.getRawResponse())) {
                    return expiresOn;
                }
            } catch (Exception ignore) {
                return expiresOn;
            }
            // The long literal 1000L makes the multiplication run in long arithmetic.
            expiresOn = System.currentTimeMillis() + accessToken.getExpiresIn() * 1000L;
        }
        return expiresOn;
    }

    /**
     * A null token writes null strings and an expiry of 0; clearSession relies on this to wipe the
     * stored session.
     */
    private void saveSession(OAuth2AccessToken accessToken) {
        String token = accessToken == null ? null : accessToken.getAccessToken();
        String refreshToken = accessToken == null ? null : accessToken.getRefreshToken();
        long expiresOn = getExpiresOn(accessToken);

        SharedPreferences.Editor editor = settings.edit();
        // Keys are prefixed with the provider's class name so each provider keeps its own session;
        // provider must be non-null here.
        editor.putString(provider.getName() + "_oauth2_session_access_token", token);
        editor.putString(provider.getName() + "_oauth2_session_refresh_token", refreshToken);
        editor.putLong(provider.getName() + "_oauth2_session_expires_on_in_milliseconds", expiresOn);
        editor.apply();
    }

    public OAuthSession getSession() {
        String token = settings.getString(provider.getName() + "_oauth2_session_access_token", null);
        if (!TextUtils.isEmpty(token)) {
            long expiresOn = settings.getLong(provider.getName() + "_oauth2_session_expires_on_in_milliseconds", 0);
            // An expiry in the past, including 0, clears the session and returns null, so a
            // session is returned only while its stored time is still ahead of now.
            if (expiresOn < Calendar.getInstance().getTimeInMillis()) {
                clearSession();
                return null;
            }
            return new OAuthSession(token, expiresOn);
        }
        return null;
    }

    public void clearSession() {
        saveSession(null);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every WebView cookie for the app is removed, not only the provider's, so the next
            // authorization page opens without login cookies.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.getInstance();
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Only the stored access token is carried into the new token; the refresh token and expiry are
     * not.
     */
    private OAuth2AccessToken getToken() {
        OAuthSession session = getSession();
        if (session == null) {
            return null;
        }
        return new OAuth2AccessToken(session.getAccessToken());
    }

    public void get(final String url, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OAuthRequest request = new OAuthRequest(Verb.GET, url);
                // This header is added to every request, whatever the URL.
                request.addHeader("x-li-format", "json");
                final OAuth2AccessToken token = getToken();
                // With no valid stored session, the listener gets onFail(null) and nothing is
                // sent; every callback here runs on the background thread.
                if (token == null) {
                    if (listener != null) {
                        listener.onFail(null);
                    }
                    return;
                }
                service.signRequest(token, request);
                try {
                    Response response = service.execute(request);
                    if (listener != null) {
                        // A response that was not successful goes to onFail so the caller can
                        // inspect it; exceptions lead to onFail(null) instead.
                        if (response != null && response.isSuccessful()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }
                    }
                } catch (InterruptedException | ExecutionException | IOException e) {
                    if (listener != null) {
                        listener.onFail(null);
                    }
                }
            }
        }).start();
    }

    /**
     * Links the configured provider class to a ScribeJava API by identity. Only LinkedInApi20 and
     * AppleApiForJW are handled; any other class returns null. The secret is optional, and the
     * Apple API receives the whole configuration.
     */
    static OAuth20Service getService(OAuth2Configuration oAuth2Configuration) {
        ServiceBuilder builder = new ServiceBuilder()
                .apiKey(oAuth2Configuration.getClientKey())
                .scope(oAuth2Configuration.getScope())
                .callback(oAuth2Configuration.getCallbackURL())
                .state(oAuth2Configuration.getState());
        if (oAuth2Configuration.getClientKeySecret() != null) {
            builder.apiSecret(oAuth2Configuration.getClientKeySecret());
        }
        if (oAuth2Configuration.getProvider() == LinkedInApi20.class) {
            return builder.build(LinkedInApi20.instance());
        }
        else if(oAuth2Configuration.getProvider() == AppleApiForJW.class) {
            return builder.build(AppleApiForJW.instance(oAuth2Configuration));
        }
        else {
            return null;
        }
    }

    /**
     * One onSuccess reports a stored session; the other reports a user built directly from
     * callback parameters.
     */
    public interface Listener {
        void onSuccess(OAuthSession session);

        void onSuccess(ERSocialUser socialUser);

        void onFail();

        void onCanceled();
    }

    public interface RequestListener {
        void onSuccess(Response response);

        void onFail(Response response);
    }
}
