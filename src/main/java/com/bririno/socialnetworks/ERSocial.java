package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A social network the user can sign in with.
 */
public interface ERSocial {

    void initFramework();

    void login(Activity activity);

    void logout();

    /**
     * @return true when the result belonged to this network's sign-in
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume(Context context, Intent intent);

    /**
     * Fetches the signed-in user and reports it to the OnUserRetrievedListener.
     */
    void getUser();

    void setOnUserRetrievedListener(OnUserRetrievedListener listener);

    interface OnUserRetrievedListener {
        void onSuccess(ERSocialUser socialUser);

        void onError();

        void onCanceled();
    }
}
