/*
 * Broadcast receiver that init registers for connectivity changes; on each broadcast it reads the
 * current status and passes it to its listeners. There is one lazily created instance. On a
 * broadcast that arrives while it has no listener list, it hands itself to the synchronizer, which
 * moves pending listeners, including its own reconnect listener, onto it. All access to the list
 * is synchronized on the instance, and listeners run while that monitor is held.
 */
package com.bririno.synchronizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

    public class NetworkChangesSingleton extends BroadcastReceiver {

    private static final String TAG = NetworkChangesSingleton.class.getName();
    private static NetworkChangesSingleton instance;

    public static NetworkChangesSingleton getInstance() {
        if (instance == null) {
            instance = new NetworkChangesSingleton();
        }
        return instance;
    }

    private List<ERSynchronizer.OnNetworkStatusChangedListener> networkStatusChangedListeners;

    public void addNetworkStatusChangedListener(ERSynchronizer.OnNetworkStatusChangedListener listener) {
        synchronized (this) {
            if(networkStatusChangedListeners == null) {
                networkStatusChangedListeners = new ArrayList<>();
            }
            networkStatusChangedListeners.add(listener);
        }
    }

    /**
     * Returns the live list, not a copy; callers that clear it afterwards must copy it first.
     */
    public List<ERSynchronizer.OnNetworkStatusChangedListener> getAllNetworkStatusChangedListeners() {
        synchronized (this) {
            return networkStatusChangedListeners != null ? networkStatusChangedListeners : new ArrayList<ERSynchronizer.OnNetworkStatusChangedListener>();
        }
    }

    public void removeAllNetworkStatusChangedListeners() {
        synchronized (this) {
            if (networkStatusChangedListeners != null) {
                networkStatusChangedListeners.clear();
            }
        }
    }

    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();

            // After the handover the list holds at least the synchronizer's own listener, so the
            // handover happens only once.
            if (this.networkStatusChangedListeners == null && erSynchronizer != null) {
                erSynchronizer.setNetworkChangesBroadcastReceiver(this);
            }
            ERNetworkUtil.Status status = ERNetworkUtil.getConnectivityStatus(context);

            // The list stays null when no synchronizer existed yet, and the status is only logged.
            if (networkStatusChangedListeners != null) {
                for (ERSynchronizer.OnNetworkStatusChangedListener l : networkStatusChangedListeners) {
                    l.statusChanged(status);
                }
            }

            Log.d(TAG, "onReceive: " + status.name());
        }
    }
}
