/*
 * Tests the Apple sign-in flow that the white label provides. JWSdkAPI is given a configuration
 * without init, and the bundled white label is set up. Then login is started from a plain host
 * activity. The OAuth2 page is built from the intent the host started, and its loaded URL is
 * compared. Pressing back on the page gives a result that, fed back to the provider, reports a
 * cancel.
 */
package com.brivemex.common.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.bririno.socialnetworks.ERAppleForJW;
import com.bririno.socialnetworks.ERSocial;
import com.bririno.socialnetworks.ERSocialUser;
import com.bririno.socialnetworks.oauth2.EROAuth2Activity;
import com.brivemex.common.BundledWhiteLabel;
import com.brivemex.sdk.api.JWSdkAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialNetworkEngineTest {

    /**
     * Each listener callback adds an entry, in call order.
     */
    private final List<Object> outcomes = new ArrayList<>();

    @Test
    public void theAppleSignInPageIsTheBackendsAndLeavingItCancels() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is fetched from this address; the host and port only have to appear in the
        // sign-in URL.
        JWSdkAPI.INSTANCE.setConfiguration(new JWSdkAPI.Configuration.Builder()
                .environment(false, "127.0.0.1", "8080", null)
                .scope(JWSdkAPI.Scope.J_PASS)
                .onSessionExpiredListener(silent -> { })
                .build());
        BundledWhiteLabel.setup(app);
        // Read after the white label setup, which JWWhiteLabelTest shows makes the provider
        // available.
        ERAppleForJW apple = SocialNetworkEngine.INSTANCE.getApple();
        apple.setOnUserRetrievedListener(new ERSocial.OnUserRetrievedListener() {
            public void onSuccess(ERSocialUser user) { outcomes.add(user); }
            public void onError() { outcomes.add("error"); }
            public void onCanceled() { outcomes.add("canceled"); }
        });
        // setup takes the activity through its lifecycle, so it can start the sign-in activity for
        // a result.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        EROAuth2Activity page = signInPage(apple, activity);
        WebView webView = (WebView) shadowOf(page).getContentView();
        // http because https is off in the environment, then host and port, then a path carrying
        // the app id parking, which JWWhiteLabelTest reads from the bundled file.
        assertEquals("http://127.0.0.1:8080/v2/auth/apple/parking/android?clientId=example.appvendor.parking.signin",
                shadowOf(webView).getLastLoadedUrl());
        page.onBackPressed();
        finish(apple, activity, page);
        // Leaving the page is reported only as a cancel, with no error and no user.
        assertEquals(List.of("canceled"), outcomes);
    }

    /**
     * Robolectric records the started activity instead of launching it. Peeking leaves the record
     * in place for finish, and the page is built from its intent.
     */
    private static EROAuth2Activity signInPage(ERAppleForJW apple, Activity activity) {
        apple.login(activity);
        return Robolectric.buildActivity(EROAuth2Activity.class, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Takes the recorded start for its request code and passes the page's result to the provider.
     * The true result shows the provider handled that request.
     */
    private static void finish(ERAppleForJW apple, Activity activity, EROAuth2Activity page) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(apple.onActivityResult(started.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()));
    }
}
