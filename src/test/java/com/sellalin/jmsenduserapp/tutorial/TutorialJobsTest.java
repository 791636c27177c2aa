/*
 * Robolectric tests of the tutorial mode the app's screens enter when started with the "how_to"
 * extra, where each step is a ShowcaseView laid over the window and advanced with its next or skip
 * button. The tutorial() helper builds a screen in that mode, step() idles the main looper and
 * reads the topmost showcase's message, and tap() clicks a button inside that same topmost view,
 * so each tap must follow a step() call. TutorialActivity chains the screens through
 * startActivityForResult, and each screen's result picks the next screen or ends the chain at the
 * home screen. Several tests also check that the settings flag read by isNeededToRunShowcase ends
 * up false.
 */
package com.sellalin.jmsenduserapp.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.brivemex.common.utils.JWLocalizer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.lite.LiteAroundMeActivity;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.statistics.view.StatisticsActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's tutorial: showcase steps over its screens, advancing on tap, and the flag that keeps it from showing again. */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own session,
     * whose app settings the tests both set and check.
     */
    @Rule
    public final StandInSession session = new StandInSession();

    /** The message of the showcase step on the screen, once its delay and animations have run; null when none is shown. */
    private static String step(Activity activity) {
        // The main looper's clock moves two seconds ahead, running everything posted with a delay
        // up to then; without this the showcase may not be attached yet and the method returns
        // null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The scan starts at the last-added child, so if more than one showcase is attached the
        // newest is the one read.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof ShowcaseView) {
                return ((TextView) decor.getChildAt(i).findViewById(R.id.text_view_how_to_message)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Clicks the button with the given id inside the decor view's last child, which is the
     * showcase only if step() has just attached it; on any other child findViewById can return
     * null and the click fails with NullPointerException.
     */
    private static void tap(Activity activity, int button) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).findViewById(button).performClick();
    }

    /**
     * Expected texts go through the same JWLocalizer lookup against the activity, so the
     * assertions compare the localized string and not a raw resource.
     */
    private static String text(Activity activity, int id) {
        return JWLocalizer.get(id, activity);
    }

    /**
     * setup() runs create, start, resume and makes the screen visible, so the showcase begins
     * during setup and step() only has to idle the looper to see it.
     */
    private static <T extends Activity> T tutorial(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("how_to", true)).setup().get();
    }

    /**
     * Four messages are checked in order, and the tap on the fourth leads to the digital ticketing
     * screen being started for a result.
     */
    @Test
    public void tutorialWalksTheWhereToParkStepsThenOpensDigitalTicketing() {
        TutorialActivity activity = tutorial(TutorialActivity.class);
        assertEquals(text(activity, R.string.howTo_start_message), step(activity));
        tap(activity, R.id.button_next_how_to_step);
        assertEquals(text(activity, R.string.howTo_whereToPark_bottomBar), step(activity));
        tap(activity, R.id.button_next_how_to_step);
        assertEquals(text(activity, R.string.howTo_whereToPark_filterParking), step(activity));
        tap(activity, R.id.button_next_how_to_step);
        assertEquals(text(activity, R.string.howTo_aroundMe_step3_message), step(activity));
        tap(activity, R.id.button_next_how_to_step);
        // The returned message is ignored; the call is made only to idle the looper so that the
        // work posted by the last tap, which starts the next screen, has run.
        step(activity);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DigitalTicketingActivity.class.getName(), next.getComponent().getClassName());
        // The next screen also gets the "how_to" extra, which is what puts it into tutorial mode
        // in turn.
        assertTrue(next.getBooleanExtra("how_to", false));
    }

    @Test
    public void skippingTheParkingHeaderStepGoesHomeAndMarksTheTutorialSeen() {
        TutorialActivity activity = tutorial(TutorialActivity.class);
        // Three rounds go through the start, bottom-bar and filter steps, with step() before each
        // tap so the showcase is attached when it is clicked.
        for (int i = 0; i < 3; i++) {
            step(activity);
            tap(activity, R.id.button_next_how_to_step);
        }
        assertEquals(text(activity, R.string.howTo_aroundMe_step3_message), step(activity));
        // Skip is pressed on the fourth step, where the next button would instead open digital
        // ticketing.
        tap(activity, R.id.button_skip_how_to);
        assertEquals(JMSMenuActivity.getHomeActivity().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.app.getSettings().isNeededToRunShowcase());
        assertTrue(activity.isFinishing());
    }

    /**
     * Digital ticketing and passes are always expected, followed by statistics, vouchers and
     * seasonal in that order, each only when the feature checker reports it enabled.
     */
    @Test
    public void eachScreenResultLeadsToTheNextEnabledTutorialScreenAndTheLastToTheHomeStep() {
        TutorialActivity activity = tutorial(TutorialActivity.class);
        List<String> expected = new ArrayList<>(Arrays.asList(DigitalTicketingActivity.class.getName(), PassesActivity.class.getName()));
        if (AvailableFeaturesChecker.INSTANCE.isAnalyticsEnabled()) expected.add(StatisticsActivity.class.getName());
        if (AvailableFeaturesChecker.INSTANCE.isVoucherEnabled()) expected.add(VouchersActivity.class.getName());
        if (AvailableFeaturesChecker.INSTANCE.isSeasonalEnabled()) expected.add(SeasonalActivity.class.getName());
        List<String> screens = new ArrayList<>();
        // The chain is entered at digital ticketing, so the where-to-park steps covered above are
        // not replayed.
        activity.startDigitalTicketingShowcase();
        // Each RESULT_OK sent back makes the activity start the next screen; if the chain stopped
        // without finishing, getNextStartedActivityForResult would return null and the test would
        // fail with NullPointerException rather than loop forever.
        while (!activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            screens.add(next.getComponent().getClassName());
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        }
        assertEquals(expected, screens);
        // The home screen is started with a plain startActivity, not for a result, so it is read
        // from a separate queue than the chained screens.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(JMSMenuActivity.getHomeActivity().getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("how_to_last_step", false));
        assertFalse(session.app.getSettings().isNeededToRunShowcase());
    }

    @Test
    public void backFromATutorialScreenEndsTheTutorialAtHome() {
        TutorialActivity activity = tutorial(TutorialActivity.class);
        // Starting at passes shows that a cancel in the middle of the chain ends it, not only a
        // cancel at its first screen.
        activity.startPassesShowcase();
        // RESULT_CANCELED is what a screen returns when it is left with back, and here it sends
        // the tutorial home and clears the flag.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(JMSMenuActivity.getHomeActivity().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.app.getSettings().isNeededToRunShowcase());
    }

    /** Taps next through the screen's steps, checking each message, and gives the screen's result. */
    private static int walk(Activity activity, int... messages) {
        // For each message the step is checked and then advanced; for example, three messages give
        // three checks and three taps.
        for (int message : messages) {
            assertEquals(text(activity, message), step(activity));
            tap(activity, R.id.button_next_how_to_step);
        }
        // This idle runs the work posted by the final tap, which must finish the screen so that
        // its result code can be read.
        step(activity);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void digitalTicketingTutorialShowsItsThreeSteps() {
        // Digital ticketing contributes the first three numbered messages, and passes continues
        // the numbering with steps four to six.
        assertEquals(Activity.RESULT_OK, walk(tutorial(DigitalTicketingActivity.class),
                R.string.howTo_step1_message, R.string.howTo_step2_message, R.string.howTo_step3_message));
    }

    @Test
    public void passesTutorialShowsTheTabsTheCardAndTheStatuses() {
        assertEquals(Activity.RESULT_OK, walk(tutorial(PassesActivity.class),
                R.string.howTo_step4_message, R.string.howTo_step5_message, R.string.howTo_step6_message));
    }

    @Test
    public void statisticsTutorialShowsItsStep() {
        // Statistics has a single step, numbered seven; the lite test shows the same message on
        // the landing screen.
        assertEquals(Activity.RESULT_OK, walk(tutorial(StatisticsActivity.class), R.string.howTo_step7_message));
    }

    @Test
    public void vouchersTutorialShowsTheTabsAndTheCard() {
        assertEquals(Activity.RESULT_OK, walk(tutorial(VouchersActivity.class),
                R.string.howTo_vouchers_step1_message, R.string.howTo_vouchers_step2_message));
    }

    @Test
    public void seasonalTutorialShowsTheButtonAndTheCard() {
        // the card step waits on a computation thread for the list's first card
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With the trampoline scheduler, computation work runs at once on the calling thread, so
        // the card step is ready when step() idles the looper.
        assertEquals(Activity.RESULT_OK, walk(tutorial(SeasonalActivity.class),
                R.string.howTo_seasonals_step1_message, R.string.howTo_seasonals_step2_message));
    }

    @Test
    public void preBookingTutorialShowsTheBookingForm() {
        // Pre-booking has a single step, so the first tap on next ends the screen.
        assertEquals(Activity.RESULT_OK, walk(tutorial(WhereToParkActivity.class), R.string.howTo_prebooking_step1_message));
    }

    @Test
    public void settingsTutorialRowReplaysTheTutorial() {
        // Clearing the flag first shows that the settings row starts the tutorial even after it
        // has been seen.
        session.app.getSettings().setNeedToRunShowcase(false);
        // The settings screen is built without the "how_to" extra, because it is not part of the
        // tutorial chain.
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_container))
                .findPreference("tutorial").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        // The tutorial is built from the exact intent the row started, proving that the intent
        // alone carries what is needed to show the start message.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals(text(tutorial, R.string.howTo_start_message), step(tutorial));
    }

    /** Play services present, so the home screen's map view exists (the Play services here can't give a map). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Builds the home screen with the "how_to_last_step" extra, checks and dismisses the finish
     * step, and returns the screen; the two tests that use it differ only in whether a user is
     * set.
     */
    private Activity finalStepFinished() {
        Activity home = Robolectric.buildActivity(JMSMenuActivity.getHomeActivity(), new Intent().putExtra("how_to_last_step", true)).setup().get();
        assertEquals(text(home, R.string.howTo_finish_message), step(home));
        tap(home, R.id.button_next_how_to_step);
        step(home);
        assertFalse(session.app.getSettings().isNeededToRunShowcase());
        return home;
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void homeShowsTheFinalStepAndMarksTheTutorialSeen() {
        finalStepFinished();
        // With the session's user left as it is, no dialog at all follows the final step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void aGuestFinishingTheTutorialIsAskedToLogIn() {
        // Clearing the user makes the session a guest's, which is what brings up the log-in dialog
        // after the final step.
        session.app.getSettings().setUser(null, session.app);
        finalStepFinished();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screens the guest's "go on" opens, as on the log-in screen's skip. */
    private List<String> guestGoesOn() {
        // Skips on the log-in fragment, idles so the result of the skip is shown, then presses OK
        // and collects every screen started from the log-in activity.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.frame_container)).onSkipPressed();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.button_ok).performClick();
        List<String> started = new ArrayList<>();
        // getNextStartedActivity returns the most recent start first, so inserting each one at
        // index 0 rebuilds the order in which they were started; intents with no component are
        // left out.
        for (Intent intent; (intent = shadowOf(login).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) started.add(0, intent.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void aGuestGoingOnGetsTheHomeScreenWithTheTutorialOverIt() {
        // A guest who has not yet seen the tutorial gets the home screen first and the tutorial
        // started after it, on top.
        assertEquals(Arrays.asList(JMSMenuActivity.getHomeActivity().getName(), TutorialActivity.class.getName()), guestGoesOn());
    }

    @Test
    public void aTutorialAlreadySeenIsNotShownAgain() {
        session.app.getSettings().setNeedToRunShowcase(false);
        // With the flag already false, only the home screen is started.
        assertEquals(Collections.singletonList(JMSMenuActivity.getHomeActivity().getName()), guestGoesOn());
    }

    @Test
    public void liteHowToMenuWalksTheTutorialThroughTheAroundMeScreen() {
        // Turning on the lite version makes the landing screen the one whose toolbar has the
        // how-to item.
        session.app.getSettings().showLiteVersion(true);
        ActivityController<LandingLiteActivity> controller = Robolectric.buildActivity(LandingLiteActivity.class).setup();
        LandingLiteActivity lite = controller.get();
        ((Toolbar) lite.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.how_to, 0);
        assertEquals(text(lite, R.string.howTo_start_message), step(lite));
        tap(lite, R.id.button_next_how_to_step);
        step(lite);
        Intent aroundMe = shadowOf(lite).getNextStartedActivityForResult().intent;
        assertEquals(LiteAroundMeActivity.class.getName(), aroundMe.getComponent().getClassName());
        LiteAroundMeActivity around = Robolectric.buildActivity(LiteAroundMeActivity.class, aroundMe).setup().get();
        // Java evaluates arguments from left to right, so walk() finishes the around-me screen
        // before getResultIntent() is read, and both its code and its intent are passed back to
        // the landing screen.
        shadowOf(lite).receiveResult(aroundMe, walk(around, R.string.howTo_whereToPark_bottomBar), shadowOf(around).getResultIntent());
        assertEquals(text(lite, R.string.howTo_step7_message), step(lite));
        tap(lite, R.id.button_next_how_to_step);
        // After the around-me result the landing screen shows step seven and then the finish
        // message, and only after this last tap is the flag false.
        assertEquals(text(lite, R.string.howTo_finish_message), step(lite));
        tap(lite, R.id.button_next_how_to_step);
        step(lite);
        assertFalse(session.app.getSettings().isNeededToRunShowcase());
        controller.pause().stop().destroy(); // its history tab stays a BLE listener until then
    }
}
