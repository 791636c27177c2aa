/*
 * Facebook sign-in provider built on the Facebook SDK. initFramework sets the subclass application
 * id and initializes the SDK with the context given at construction. login registers a callback on
 * a new CallbackManager and requests the email and public_profile permissions; onActivityResult
 * must then feed results to that manager. A successful login stores the LoginResult and calls the
 * inherited onSuccess. getUser then uses its access token for a Graph "me" request and reports the
 * user to userRetrievedListener.
 */
package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ERFacebook extends Social {

    private static final String TAG = ERFacebook.class.getName();

    private Context context;
    private CallbackManager mCallbackManager;
    private LoginResult loginResult;

    @Override
    public void initFramework() {
        FacebookSdk.setApplicationId(getApplicationId());
        // The application id is set before initialization so the SDK starts with it.
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public void login(Activity activity) {
        LoginManager manager = LoginManager.getInstance();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loginResult = result;
                ERFacebook.this.onSuccess();
            }

            @Override
            public void onCancel() {
                Log.e("LoginActivity", "facebook login canceled");
                userRetrievedListener.onCanceled();
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e(TAG, "facebook login failed error", exception);
                // Logging out clears the SDK login state before the error is reported.
                logout();
                userRetrievedListener.onError();
            }
        };
        // A new CallbackManager is created on every login, so onActivityResult only works after
        // login has run; before that the field is null.
        mCallbackManager = CallbackManager.Factory.create();
        manager.registerCallback(mCallbackManager, callback);
        manager.logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned flag tells the caller whether the SDK consumed this result.
        return mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume(Context context, Intent data) {

    }

    public ERFacebook(Context context) {
        this.context = context;
    }

    @Override
    public void getUser() {
        // Requires a prior successful login, since the token comes from the stored LoginResult.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object == null) {
                    Log.e(TAG, "facebook user request failed");
                    userRetrievedListener.onError();
                    return;
                }
                // Each name or email field is copied only if present. After a JSON error the
                // finally block still reports whatever was collected as a success, always with the
                // token set.
                ERSocialUserBuilder builder =
                        new ERSocialUserBuilder().setToken(loginResult.getAccessToken().getToken());
                try {
                    if (object.has("first_name")) {
                        builder.setFirstName(object.getString("first_name"));
                    }
                    if (object.has("last_name")) {
                        builder.setLastName(object.getString("last_name"));
                    }
                    if (object.has("email")) {
                        builder.setEmail(object.getString("email"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error while mail request", e);
                } finally {
                    userRetrievedListener.onSuccess(builder.createERSocialUser());
                }
            }
        });
        Bundle parameters = new Bundle();
        // The fields parameter selects which profile fields the Graph response includes.
        parameters.putString("fields", "name,id,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    protected abstract String getApplicationId();
}
