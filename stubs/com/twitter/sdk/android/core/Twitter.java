// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served): a plain stand-in
// with the members ERTwitter calls; it reaches no Twitter service, so sign-in never completes.
package com.twitter.sdk.android.core;

public class Twitter {

    private static TwitterConfig config;

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    static synchronized TwitterConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return config;
    }
}
