// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served): a plain stand-in
// with the members ERTwitter calls; it reaches no Twitter service, so sign-in never completes.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
