// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core is not served): a plain stand-in
// with the members ERTwitter calls; it reaches no Twitter service, so sign-in never completes.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

public class TwitterLoginButton extends Button {

    private final TwitterAuthClient authClient = new TwitterAuthClient();

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
