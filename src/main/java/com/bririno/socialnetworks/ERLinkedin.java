/*
 * LinkedIn sign-in provider built on an EROAuth2Manager using scribejava's LinkedInApi20. The
 * constructor passes the subclass consumer key, secret, callback URL and permissions to the
 * manager. login clears the old session and starts the manager, whose session callback hands off
 * to the inherited onSuccess. getUser then calls the profile endpoint for the localized first and
 * last name, then the email endpoint, and builds the user around the session's access token.
 */
package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bririno.socialnetworks.oauth2.EROAuth2Manager;
import com.bririno.socialnetworks.oauth2.OAuthSession;
import com.github.scribejava.apis.LinkedInApi20;
import com.github.scribejava.core.model.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ERLinkedin extends Social {

    /**
     * Base of both profile requests in getUser; the endpoint paths are appended to it.
     */
    private static final String API_URL = "https://api.linkedin.com/v2/";
    private static final String TAG = ERLinkedin.class.getName();

    private EROAuth2Manager oAuth2Manager;

    public ERLinkedin(Context context) {
        oAuth2Manager = new EROAuth2Manager(context);
        oAuth2Manager.setClientKey(getConsumerKey());
        oAuth2Manager.setClientKeySecret(getConsumerSecret());
        oAuth2Manager.setCallbackURL(getCallbackURL());
        Permission[] permissions = getPermissions();
        // The scope is set only when permissions exist. Each code is prefixed by a space and the
        // leading space is cut off, so R_LITEPROFILE and R_EMAILADDRESS give "r_liteprofile
        // r_emailaddress".
        if (null != permissions && permissions.length > 0) {
            String permissionsString = "";
            for (Permission permission : permissions) {
                permissionsString += " " + permission.getCode();
            }
            permissionsString = permissionsString.substring(1);
            oAuth2Manager.setScolpe(permissionsString);
        }
        oAuth2Manager.setProvider(LinkedInApi20.class);
        oAuth2Manager.setVerifierKey("code");
        oAuth2Manager.setListener(new EROAuth2Manager.Listener() {
            @Override
            public void onSuccess(OAuthSession oAuth2Session) {
                ERLinkedin.this.onSuccess();
            }

            @Override
            public void onSuccess(ERSocialUser oAuth2ProviderUser) {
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

    protected abstract String getConsumerKey();

    protected abstract String getConsumerSecret();

    protected abstract String getCallbackURL();

    protected abstract Permission[] getPermissions();

    @Override
    public void initFramework() {
    }

    @Override
    public void login(Activity activity) {
        logout();
        oAuth2Manager.execute(activity);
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

    @Override
    public void getUser() {
        final OAuthSession session = oAuth2Manager.getSession();
        // Without a session there is no token to build a user from, so this is the only error path
        // in getUser.
        if (session == null) {
            userRetrievedListener.onError();
            return;
        }
        // createERSocialUser throws IllegalStateException if this access token is null.
        final ERSocialUserBuilder socialUserBuilder = new ERSocialUserBuilder().setToken(session.getAccessToken());
        oAuth2Manager.get(API_URL + "me", new EROAuth2Manager.RequestListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    JSONObject object = new JSONObject(response.getBody());
                    socialUserBuilder.setFirstName(object.getString("localizedFirstName"));
                    socialUserBuilder.setLastName(object.getString("localizedLastName"));
                } catch (JSONException e) {
                    userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                    return;
                } catch (IOException e) {
                    userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                    return;
                }

                // The email request starts only after the names are parsed, so the two calls never
                // overlap while sharing the one builder.
                oAuth2Manager.get(API_URL + "emailAddress?q=members&projection=(elements*(handle~))", new EROAuth2Manager.RequestListener() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            JSONObject object = new JSONObject(response.getBody());
                            // Takes the email from the first element's handle~ object; if any part
                            // is missing, a JSONException is thrown and the user is reported
                            // without an email.
                            socialUserBuilder.setEmail(object.getJSONArray("elements")
                                    .getJSONObject(0)
                                    .getJSONObject("handle~")
                                    .getString("emailAddress"));
                            userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                        } catch (JSONException e) {
                            userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                        } catch (IOException e) {
                            userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                        }
                    }

                    @Override
                    public void onFail(Response response) {
                        userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
                    }
                });
            }

            @Override
            public void onFail(Response response) {
                // A failed name request also yields success with just the token.
                userRetrievedListener.onSuccess(socialUserBuilder.createERSocialUser());
            }
        });
    }

    public enum Permission {
        R_LITEPROFILE,
        R_EMAILADDRESS;

        String getCode() {
            // Locale.ROOT keeps lowercasing independent of the device locale, so the codes stay
            // ASCII even under Turkish casing rules.
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
