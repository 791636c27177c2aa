/*
 * Runs an OAuth 2 authorization inside a WebView and sends the outcome back to the activity that
 * started it. onCreate reads the OAuth2Configuration from the intent, builds the service with
 * EROAuth2Manager.getService and loads the authorization URL. The WebView client watches for
 * navigation to the callback URL and passes it to verify. verify either exchanges a verifier code
 * for an access token on a background thread, or reads a token and user fields directly from the
 * callback query. Each outcome ends in setResult and finish, with extras that
 * EROAuth2Manager.onActivityResult reads.
 */
package com.bririno.socialnetworks.oauth2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bririno.socialnetworks.ERSocialUser;
import com.bririno.socialnetworks.ERSocialUserBuilder;
import com.github.scribejava.core.model.OAuth2AccessToken;
import com.github.scribejava.core.model.OAuthAsyncRequestCallback;
import com.github.scribejava.core.oauth.OAuth20Service;

public class EROAuth2Activity extends Activity {
    private static final String TAG = EROAuth2Activity.class.getName();

    private OAuth20Service service;
    private WebView webView;
    private OAuth2Configuration oAuth2Configuration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // No form data is saved and the cache is cleared, so values typed on earlier sign-in pages
        // are not reused.
        webView.getSettings().setSaveFormData(false);
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setContentView(webView);

        // The key must match the extra set in EROAuth2Manager.execute; the state carried in this
        // configuration is later compared with the callback's state.
        oAuth2Configuration = (OAuth2Configuration) getIntent().getSerializableExtra("oauth2_configuration");
        service = EROAuth2Manager.getService(oAuth2Configuration);
        // getService returns null for any provider it does not handle, so an unknown provider ends
        // the activity as a failure, not a cancel.
        if (service == null) {
            onFail(false);
            return;
        }
        loadAuthorizationURL();
    }

    private void loadAuthorizationURL() {
        String authorizationUrl = service.getAuthorizationUrl(null);
        Log.d(TAG, "shouldOverrideUrlLoading() called with url = [" + authorizationUrl + "]");
        webView.loadUrl(authorizationUrl);
    }

    // Drops query and fragment so that codes and tokens do not end up in the log
    private static String withoutParameters(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString();
    }

    /**
     * Below API 24 the String form handles the callback. From N on, the request form handles it,
     * and the version check stops the String form from handling the same URL again if the super
     * call forwards it there.
     */
    private android.webkit.WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Log.d(TAG, "shouldOverrideUrlLoading() called with url = [" + withoutParameters(url) + "]");
                // This is a prefix match: any URL that begins with the callback URL is kept out of
                // the WebView, whatever its query, and is passed to verify.
                if (!TextUtils.isEmpty(url) && url.startsWith(oAuth2Configuration.getCallbackURL())) {
                    verify(url);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            // A null request or URI leaves url null, which the isEmpty check treats as an ordinary
            // page.
            if (request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
            }
            Log.d(TAG, "shouldOverrideUrlLoading() called with url = [" + withoutParameters(url) + "]");

            if (!TextUtils.isEmpty(url) && url.startsWith(oAuth2Configuration.getCallbackURL())) {
                verify(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * The verifier path is tried first. The token path runs only when no verifier is found, and
     * onFail(true) runs when neither gives a value.
     */
    private void verify(String url) {
        Uri uri = Uri.parse(url);
        if (oAuth2Configuration.getVerifierKey() != null) {
            final String verifier = uri.getQueryParameter(oAuth2Configuration.getVerifierKey());
            if (!TextUtils.isEmpty(verifier)) {
                // The state from the callback must equal the state sent in the authorization
                // request. A mismatch, including a missing state parameter, fails without marking
                // a user cancel.
                if (!TextUtils.equals(oAuth2Configuration.getState(), uri.getQueryParameter("state"))) {
                    onFail(false);
                    return;
                }
                // The token exchange runs off the main thread, so onSuccess or onFail is called
                // from the callback's thread, not the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        service.getAccessTokenAsync(verifier, new OAuthAsyncRequestCallback<OAuth2AccessToken>() {
                            @Override
                            public void onCompleted(OAuth2AccessToken oAuth2AccessToken) {
                                if (oAuth2AccessToken != null) {
                                    onSuccess(oAuth2AccessToken);
                                } else {
                                    onFail(false);
                                }
                            }

                            @Override
                            public void onThrowable(Throwable e) {
                                onFail(false);
                            }
                        });
                    }
                }).start();
                // Returning here stops the token path and the final onFail from running while the
                // exchange is still pending.
                return;
            }
        }
        if (oAuth2Configuration.getTokenKey() != null) {
            String token = uri.getQueryParameter(oAuth2Configuration.getTokenKey());
            if (!TextUtils.isEmpty(token)) {
                // Only the token has to be present; a name, email or identifier parameter that is
                // missing is null in the user that is built.
                String firstName = uri.getQueryParameter(oAuth2Configuration.getFirstNameKey());
                String lastName = uri.getQueryParameter(oAuth2Configuration.getLastNameKey());
                String email = uri.getQueryParameter(oAuth2Configuration.getEmailKey());
                String identifier = uri.getQueryParameter(oAuth2Configuration.getIdentifierKey());
                onSuccess(new ERSocialUserBuilder()
                        .setToken(token)
                        .setFirstName(firstName)
                        .setLastName(lastName)
                        .setEmail(email)
                        .setIdentifier(identifier)
                        .createERSocialUser());
                return;
            }
        }
        // Reached when the callback carries neither a usable verifier nor a token, and reported to
        // the manager as a cancel by the user.
        onFail(true);
    }

    private void onSuccess(OAuth2AccessToken oAuth2AccessToken) {
        Intent intent = new Intent();
        // The manager reads "oauth2_session" only when the "social_user" extra is absent.
        intent.putExtra("oauth2_session", oAuth2AccessToken);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onSuccess(ERSocialUser user) {
        Intent intent = new Intent();
        // "social_user" tells the manager to store this user's token and to pass the user itself
        // to its listener.
        intent.putExtra("social_user", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onFail(boolean userCanceled) {
        Intent intent = new Intent();
        // "canceled_by_user" lets the manager choose between its listener's onCanceled and onFail.
        intent.putExtra("canceled_by_user", userCanceled);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key always ends the activity as a user cancel; it never steps back through
        // earlier pages in the WebView.
        onFail(true);
    }
}
