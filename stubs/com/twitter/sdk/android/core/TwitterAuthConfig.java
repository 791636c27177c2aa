// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served): a plain stand-in
// with the members ERTwitter calls; it reaches no Twitter service, so sign-in never completes.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
