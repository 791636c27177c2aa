/*
 * Signs a user in through the Twitter SDK and reports the result to the listener held in Social.
 * initFramework registers the consumer key and secret that subclasses supply, and it must run
 * before login. login starts authorization with a new auth client. The host activity must pass its
 * results to onActivityResult so that client can finish. On success, control goes through
 * Social.onSuccess into getUser, which collects the session token and secret and requests the
 * email before building a user. login must run before onActivityResult(int, int, Intent) or
 * getUser, because both use the client it creates.
 */
package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public abstract class ERTwitter extends Social {
    private static final String TAG = "ERTwitter";

    /**
     * Stays null until login runs, and each login replaces it; onActivityResult and getUser both
     * use whichever client was created last.
     */
    private TwitterAuthClient twitterAuthClient;

    private Context context;

    public ERTwitter(Context context) {
        this.context = context;
    }

    @Override
    public void initFramework() {
        // Subclasses provide the key and secret through the abstract getters below, so a subclass
        // is required before this call can be made.
        Twitter.initialize(new TwitterConfig.Builder(context)
                .twitterAuthConfig(new TwitterAuthConfig(getConsumerKey(), getConsumerSecret()))
                .build());
    }


    @Override
    public void login(final Activity activity) {
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The result is not read here; getUser reads the same session back from the SDK's
                // session manager.
                onSuccess();
            }

            @Override
            public void failure(TwitterException exception) {
                Log.e(TAG, "failure: ", exception);
                // Every failure is logged first; authentication exceptions are then reported as a
                // cancel and all others as an error.
                if (exception instanceof TwitterAuthException) {
                    userRetrievedListener.onCanceled();
                } else {
                    userRetrievedListener.onError();
                }
            }
        });
    }

    @Override
    public void onResume(Context context, Intent intent) {

    }

    /**
     * Used by the login-button flow: the result goes to the button itself, not to the client from
     * login, so it does not depend on login having run.
     */
    public void onActivityResult(TwitterLoginButton twitterLoginButton, int requestCode, int resultCode, Intent data) {
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logout() {
        // Only the SDK's active session is cleared; the client kept from the last login is left as
        // it is.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
    }

    protected abstract String getConsumerKey();

    protected abstract String getConsumerSecret();

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The client from login receives the result and then runs the callback given in login;
        // false is returned whatever the outcome.
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @Override
    public void getUser() {
        // The token and secret come from the active session, so this must only run after a
        // successful authorization.
        TwitterAuthToken authToken = TwitterCore.getInstance().getSessionManager().getActiveSession().getAuthToken();
        final ERSocialUserBuilder socialUserBuilder = new ERSocialUserBuilder().setToken(authToken.token);
        socialUserBuilder.setTokenSecret(authToken.secret);
        twitterAuthClient.requestEmail(TwitterCore.getInstance().getSessionManager().getActiveSession(), new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                socialUserBuilder.setEmail(result.data);
                userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed email request still reports success, with only the token and secret
                // set, so the listener receives a user in both cases.
                userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
            }
        });

    }
}
