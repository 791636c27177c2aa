/*
 * Google sign-in provider using Google Play services. The constructor builds a sign-in client that
 * requests email, id and an ID token for the subclass client id, and login signs out and starts
 * the sign-in intent with REQUEST_CODE. onActivityResult reads the chosen account into a user
 * builder and calls getUser, which fetches an OAuth2 access token on a background task. The token
 * completes the builder and the user goes to userRetrievedListener; if any step fails, onError is
 * called instead.
 */
package com.bririno.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public abstract class ERGoogle extends Social {

    private static final String TAG = ERGoogle.class.getName();

    /**
     * Results carrying any other request code are left for other handlers.
     */
    public static final int REQUEST_CODE = 748;

    private Context context;
    private ERSocialUserBuilder userBuilder;
    private GoogleSignInClient client;
    private GoogleSignInAccount account;

    @Override
    public void initFramework() {
    }

    @Override
    public void login(Activity activity) {
        logout();
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }


    @Override
    public void logout() {
        // Both fields are filled again only by a successful onActivityResult, and getUser depends
        // on them.
        account = null;
        userBuilder = null;
        client.signOut();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for this request code even when sign-in failed, so the caller treats the
        // result as handled; other codes return false.
        if (requestCode == REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in did not succeed, and that is
                // reported through onError.
                account = task.getResult(ApiException.class);
                userBuilder = new ERSocialUserBuilder()
                        .setIdentifier(account.getId())
                        .setEmail(account.getEmail())
                        .setFirstName(account.getGivenName())
                        .setLastName(account.getFamilyName());
                getUser();
            } catch (ApiException e) {
                userRetrievedListener.onError();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume(Context context, Intent data) {
    }

    /**
     * getClientId is called here during construction, before subclass fields are set.
     */
    public ERGoogle(Context context) {
        this.context = context;
        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .requestIdToken(getClientId())
                        .build();
        client = GoogleSignIn.getClient(context, googleSignInOptions);
    }

    @Override
    public void getUser() {
        (new GetAuthToken()).execute(context, account);
    }

    protected abstract String getClientId();

    /**
     * Fetches an OAuth2 access token for the signed-in account in the background.
     */
    private class GetAuthToken extends AsyncTask<Object, Void, Result> {

        @Override
        protected Result doInBackground(Object[] items) {
            Context context = (Context) items[0];
            GoogleSignInAccount account = (GoogleSignInAccount) items[1];

            try {
                String scope = "oauth2:https://www.googleapis.com/auth/userinfo.profile";
                // getToken blocks on the network, which is why it runs in doInBackground. Any
                // exception, not only auth errors, becomes a NegativeResult.
                String token = GoogleAuthUtil.getToken(context, account.getAccount(), scope);
                return new Result(new PositiveResult(token), null);
            } catch (Exception e) {
                return new Result(null, new NegativeResult());
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // Success needs a non-null token; every other outcome, including a NegativeResult,
            // ends in onError.
            if (result != null) {
                if (result.positiveResult != null && result.positiveResult.token != null) {
                    userBuilder.setToken(result.positiveResult.token);
                    userRetrievedListener.onSuccess(userBuilder.createERSocialUser());
                    return;
                }
            }
            userRetrievedListener.onError();
        }
    }

    private class PositiveResult {
        String token;

        PositiveResult(String token) {
            this.token = token;
        }
    }

    private class NegativeResult {

    }

    /**
     * Holds either a token result or a failure marker; onPostExecute only checks the token side.
     */
    private class Result {
        PositiveResult positiveResult;
        NegativeResult negativeResult;

        Result(PositiveResult positiveResult, NegativeResult negativeResult) {
            this.positiveResult = positiveResult;
            this.negativeResult = negativeResult;
        }
    }
}
