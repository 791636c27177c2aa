// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served): a plain stand-in
// with the members ERTwitter calls; it reaches no Twitter service, so sign-in never completes.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            Twitter.getConfig();
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
