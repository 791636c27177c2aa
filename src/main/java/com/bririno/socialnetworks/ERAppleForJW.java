/*
 * Sign-in provider that hands the whole flow to an EROAuth2Manager, configured with AppleApiForJW
 * and a subclass-supplied service id, base URL and callback URL. Login clears the old session and
 * starts the manager, and activity results go back to the manager. The manager's listener forwards
 * the resulting user, a failure or a cancel to userRetrievedListener. getUser does nothing, since
 * the user arrives through that listener.
 */
package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bririno.socialnetworks.oauth2.EROAuth2Manager;
import com.bririno.socialnetworks.oauth2.OAuthSession;

public abstract class ERAppleForJW extends Social {

    private EROAuth2Manager oAuth2Manager;

    @Override
    public void initFramework() {
    }

    @Override
    public void login(Activity activity) {
        // Clearing the session first makes each login start without an earlier session.
        logout();
        oAuth2Manager.execute(activity);
    }

    @Override
    public void getUser() {
    }

    @Override
    public void logout() {
        oAuth2Manager.clearSession();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return oAuth2Manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume(Context context, Intent data) {
    }

    public ERAppleForJW(Context context) {
        oAuth2Manager = new EROAuth2Manager(context);
        // The abstract getters run during construction, before subclass fields are initialized, so
        // their implementations must not depend on those fields.
        oAuth2Manager.setClientKey(getServiceId());
        oAuth2Manager.setBaseURL(getBaseURL());
        oAuth2Manager.setCallbackURL(getCallbackURL());
        oAuth2Manager.setTokenKey("providerToken");
        oAuth2Manager.setFirstNameKey("firstName");
        oAuth2Manager.setLastNameKey("lastName");
        oAuth2Manager.setEmailKey("email");
        oAuth2Manager.setScolpe("name email");
        oAuth2Manager.setIdentifierKey("identifier");
        oAuth2Manager.setProvider(AppleApiForJW.class);
        oAuth2Manager.setListener(new EROAuth2Manager.Listener() {
            @Override
            public void onSuccess(ERSocialUser oAuth2ProviderUser) {
                userRetrievedListener.onSuccess(oAuth2ProviderUser);
            }

            @Override
            public void onSuccess(OAuthSession oAuth2Session) {

            }

            @Override
            public void onFail() {
                userRetrievedListener.onError();
            }

            @Override
            public void onCanceled() {
                userRetrievedListener.onCanceled();
            }
        });
    }

    protected abstract String getServiceId();

    protected abstract String getBaseURL();

    protected abstract String getCallbackURL();
}
