/*
 * Reports the device's connection. No active network, or one not yet connected, gives
 * NOT_CONNECTED. A Wi-Fi network gives WIFI, and every other connected type counts as MOBILE.
 */
package com.bririno.synchronizer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ERNetworkUtil {

    public enum Status {
        WIFI,
        MOBILE,
        NOT_CONNECTED
    }

    public static Status getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return Status.NOT_CONNECTED;
        }
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? Status.WIFI : Status.MOBILE;
    }
}
