/*
 * Stand-in for Google Play services wallet (com.google.android.gms:play-services-wallet), which
 * is not served here. Google Pay is a payment service that can't be had: saving a pass always
 * fails as "not available", with no canned success.
 * Nothing can resolve a wallet failure here, so the outcome is only logged.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    private static final String TAG = "AutoResolveHelper";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            if (!done.isSuccessful()) {
                Log.w(TAG, "Request " + requestCode + " failed", done.getException());
            }
        });
    }
}
