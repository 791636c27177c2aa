/*
 * Holds the listener that subclasses report to, and sends a completed login into getUser.
 */
package com.bririno.socialnetworks;

public abstract class Social implements ERSocial {
    protected OnUserRetrievedListener userRetrievedListener;


    protected void onSuccess() {
        getUser();
    }

    @Override
    public void setOnUserRetrievedListener(OnUserRetrievedListener listener) {
        this.userRetrievedListener = listener;
    }
}
