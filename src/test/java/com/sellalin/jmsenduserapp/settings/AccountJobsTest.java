/*
 * Drives the account screens of settings through real activities under Robolectric. Each test taps
 * views, answers dialogs and runs loading steps through the Screens helpers. It then checks the
 * result on two sides: LoggedInApp.profile reads the user back from the user service, and
 * app.settings holds the app's local copy of the user. The private helpers bundle step sequences
 * that several tests repeat. These are opening an add form, finding the shown preference list,
 * opening a secondary email, reading the next started activity and confirming with a password.
 */
package com.sellalin.jmsenduserapp.settings;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.inDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.runLoading;
import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.preference.PreferenceFragmentCompat;

import com.brivemex.common.utils.JWLocalizer;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.settings.view.AccountSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.DeleteReactivateAccountActivity;
import com.sellalin.jmsenduserapp.settings.view.EditUserEmailActivity;
import com.sellalin.jmsenduserapp.settings.view.SessionsActivity;
import com.sellalin.jmsenduserapp.settings.view.LicensePlateActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The account jobs of the settings screens, from the activities the app starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own session
     * and its own LoggedInApp built from it.
     */
    @Rule
    public final StandInSession session = new StandInSession();
    /**
     * The field initializer runs when the instance is created, before JUnit applies the rule. The
     * LoggedInApp constructor already reads session.app and its settings, so StandInSession must
     * have its app ready from its own construction.
     */
    private final LoggedInApp app = new LoggedInApp(session);

    /**
     * Opens the add form through the toolbar item R.id.add, fills one field and taps continue. It
     * does not wait for the request, so callers that expect a server call follow it with
     * runLoading.
     */
    private static void typeAndContinue(Activity activity, int field, String text) {
        shadowOf(activity).clickMenuItem(R.id.add);
        // The form's views exist only after the menu action has been processed, so without this
        // idle the findViewById below returns null.
        idle();
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.button_continue).performClick();
    }

    /**
     * Returns whatever fragment sits in frame_container at call time, so after a navigation it
     * gives the newly shown list. The cast fails if that fragment is not a preference list.
     */
    private static PreferenceFragmentCompat settingsList(Activity activity) {
        return (PreferenceFragmentCompat) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void settingsHubShowsTheProfileAndOpensLicencePlates() {
        // setup() takes the activity through create, start and resume, so the preference rows can
        // be read at once without an idle.
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        PreferenceFragmentCompat list = settingsList(activity);
        assertEquals("driver@example.com", list.findPreference("profile").getSummary().toString());
        // The profile row shows the user's address as its summary, and the go_to_login row is
        // expected to be absent for this session.
        assertNull(list.findPreference("go_to_login"));
        list.findPreference("license_plates").performClick();
        // Robolectric only records the intent, and getNextStartedActivity removes it from the
        // queue, so no activity is launched.
        assertEquals(LicensePlateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsSwitchTurnsNotificationsOffAndOn() {
        Activity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        androidx.preference.SwitchPreference notifications = settingsList(activity).findPreference("notifications");
        // The switch starts on, and each click flips it. The stored flag is the inverse,
        // notificationsDisabled, so on→off must read true and off→on must read false.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertTrue(app.settings.notificationsDisabled());
        notifications.performClick();
        assertFalse(app.settings.notificationsDisabled());
    }

    @Test
    public void licencePlatesAreAddedMadePrimaryAndDeletedAndAKnownPlateIsRefused() {
        Activity activity = Robolectric.buildActivity(LicensePlateActivity.class).setup().get();
        // The idle lets the plate list load; the session's user starts with AB123CD as its only
        // plate.
        idle();
        assertNotNull(withText(activity, "AB123CD"));
        // The plate is typed in lower case, while both checks below expect XY987ZZ, so the plate
        // is stored upper-cased.
        typeAndContinue(activity, R.id.licensePlateField, "xy987zz");
        // runLoading runs the loading screen that the continue tap opened, and returns that
        // activity.
        runLoading(activity);
        assertEquals(Collections.singletonList("XY987ZZ"), app.profile().getOtherLicensePlates());
        assertEquals(Arrays.asList("XY987ZZ"), app.settings.getUser().getOtherLicensePlates());

        // Tapping the new plate opens its detail. On this screen switchUseSsl is the control that
        // asks to make the plate primary.
        withText(activity, "XY987ZZ").performClick();
        idle();
        activity.findViewById(R.id.switchUseSsl).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("XY987ZZ", app.profile().getPrimaryLicensePlate());

        ((ViewGroup) activity.findViewById(R.id.switchUseSsl).getParent()).getChildAt(1).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The second child next to the switch in its parent deletes the plate. Once the primary
        // plate is deleted, AB123CD is primary again and no other plates remain.
        assertEquals("AB123CD", app.profile().getPrimaryLicensePlate());
        assertTrue(app.profile().getOtherLicensePlates().isEmpty());

        // AB123CD already belongs to the user. Typed in lower case, it must still be refused, so
        // the comparison ignores case.
        typeAndContinue(activity, R.id.licensePlateField, "ab123cd");
        Activity loading = runLoading(activity);
        // The refusal text is looked up through JWLocalizer and searched for in the loading
        // activity, because that is where the error is shown.
        assertNotNull(withText(loading, JWLocalizer.get(R.string.settings_licensePlates_alreadyExist, loading)));
        assertTrue(app.profile().getOtherLicensePlates().isEmpty());
    }

    /**
     * Opens the first row of the secondary email group, which leads to a screen with make_primary
     * and delete rows. The idle lets that screen replace the list before the caller looks those
     * rows up.
     */
    private static void openSecondaryEmail(Activity activity) {
        androidx.preference.PreferenceCategory secondary = settingsList(activity).findPreference("secondary_email_group");
        secondary.getPreference(0).performClick();
        idle();
    }

    @Test
    public void emailsAreAddedMadePrimaryAndDeletedAndAnInvalidOrUsedOneIsRefused() {
        Activity activity = Robolectric.buildActivity(EditUserEmailActivity.class).setup().get();
        idle();
        // An address without a valid form leaves continue disabled, so this tap sends nothing.
        // Typing a valid address must enable the button again.
        typeAndContinue(activity, R.id.editTextEmail, "not-an-email");
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText("dana@example.org");
        activity.findViewById(R.id.button_continue).performClick();
        runLoading(activity);
        assertEquals(Collections.singletonList("dana@example.org"), app.profile().getOtherEmails());

        // A fresh activity loads the email list again, so the new secondary address appears as a
        // row to open.
        activity = Robolectric.buildActivity(EditUserEmailActivity.class).setup().get();
        idle();
        openSecondaryEmail(activity);
        settingsList(activity).findPreference("make_primary").performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("dana@example.org", app.profile().getEmail());
        // Making the address primary is checked on the server and in the local user, since the app
        // must update both.
        assertEquals("dana@example.org", app.settings.getUser().getEmail());

        // The first secondary row is opened again. Deleting it must leave the profile with no
        // other emails.
        openSecondaryEmail(activity);
        settingsList(activity).findPreference("delete").performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.profile().getOtherEmails().isEmpty());

        // The address is now the primary one, so adding it again as a secondary must fail with the
        // already-used message.
        typeAndContinue(activity, R.id.editTextEmail, "dana@example.org");
        Activity loading = runLoading(activity);
        assertNotNull(withText(loading, JWLocalizer.get(R.string.user_settings_emails_addSecondary_message_error_alreadyUsed, loading)));
    }

    /**
     * Each call removes one intent from the recorded queue. Two calls in one test therefore read
     * two different starts, in the order they happened.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountPageShowsTheUserOpensItsRowsAndLogsOut() {
        Activity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        assertNotNull(withText(activity, "Dana Driver"));
        activity.findViewById(R.id.email_row).performClick();
        // Popping the edit-email start here leaves only the login start in the queue for the check
        // after logout.
        assertEquals(EditUserEmailActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.logout_row).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        runLoading(activity);
        // After logout is confirmed and its loading has run, the local user is cleared, the login
        // screen is started and this screen finishes.
        assertNull(app.settings.getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Continue opens a dialog that asks for the password. The password is typed into the dialog's
     * only EditText and confirmed, and the loading the request starts is run before returning.
     */
    private void confirmWithPassword(Activity activity, String password) {
        activity.findViewById(R.id.button_continue).performClick();
        idle();
        inDialog(EditText.class).setText(password);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        runLoading(activity);
    }

    @Test
    public void accountIsDeletedOnlyWithItsPasswordAndReactivated() {
        Activity activity = Robolectric.buildActivity(DeleteReactivateAccountActivity.class).setup().get();
        // A wrong password changes nothing on either side: the server does not mark the account
        // and the local user stays.
        confirmWithPassword(activity, "wrong");
        assertFalse(app.profile().getWillBeDeleted());
        assertNotNull(app.settings.getUser());
        // The right password marks the account for deletion and logs the user out to the login
        // screen.
        confirmWithPassword(activity, "Secret123");
        assertNull(app.settings.getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));

        // Logging in again brings back a user flagged willBeDeleted. The same screen then works in
        // its reactivate mode, and the password clears the flag on the server and locally.
        app.logIn();
        assertTrue(app.settings.getUser().getWillBeDeleted());
        activity = Robolectric.buildActivity(DeleteReactivateAccountActivity.class).setup().get();
        confirmWithPassword(activity, "Secret123");
        assertFalse(app.profile().getWillBeDeleted());
        assertFalse(app.settings.getUser().getWillBeDeleted());
    }

    @Test
    public void sessionsAreClosedOneByOneOrAll() {
        // Three extra logins give three sessions besides the current one.
        for (int i = 0; i < 3; i++) app.logIn();
        Activity activity = Robolectric.buildActivity(SessionsActivity.class).setup().get();
        idle();
        androidx.preference.PreferenceCategory others = settingsList(activity).findPreference("activity_session_group");
        assertEquals(3, others.getPreferenceCount());
        // Closing one other session leaves two.
        others.getPreference(0).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, others.getPreferenceCount());
        androidx.preference.PreferenceCategory current = settingsList(activity).findPreference("current_session_group");
        // The second row of the current session group closes all other sessions at once.
        current.getPreference(1).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The category is looked up again, so the count is read from the list as it is shown now.
        others = settingsList(activity).findPreference("activity_session_group");
        assertEquals(0, others.getPreferenceCount());
    }
}
