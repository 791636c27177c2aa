/*
 * Covers cards, payment history, blue badge, receipt mail, profile edits, passwords and special
 * groups under Robolectric. Setup is often made through the SDK services with blockingGet rather
 * than through the screens, and results are read back the same way. list() measures and lays out a
 * RecyclerView so that it binds its rows. swipe() then reaches the ItemTouchHelper callback of
 * such a list and calls onSwiped, as a finished swipe would. shown() searches the latest dialog
 * for a text.
 */
package com.sellalin.jmsenduserapp.settings;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.authentication.request.SNProvider;
import com.brivemex.sdk.api.services.authentication.request.SignupWithSN;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestDTO;
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.seasonal.view.AskToBuyUploadsDocumentsFragment;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeActivity;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeHistoryActivity;
import com.sellalin.jmsenduserapp.settings.view.CreditCardsActivity;
import com.sellalin.jmsenduserapp.settings.view.EditUserActivity;
import com.sellalin.jmsenduserapp.settings.view.EditUserFragment;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.PaymentsHistoryActivity;
import com.sellalin.jmsenduserapp.settings.view.ReceiptMailConfigurationActivity;
import com.sellalin.jmsenduserapp.specialgroups.adapter.SettingsSpecialGroupAdapter;
import com.sellalin.jmsenduserapp.specialgroups.adapter.SpecialGroupEnrollListAdapter;
import com.sellalin.jmsenduserapp.specialgroups.view.SettingsSpecialGroupActivity;
import com.sellalin.jmsenduserapp.specialgroups.view.SpecialGroupEnrollListActivity;
import com.sellalin.jmsenduserapp.utils.Screens;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Cards, payments, blue badge, receipt mail, profile and special groups, from the screens the app opens for them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * A new session per test; addCard and several tests also use session.backend and session.app
     * directly.
     */
    @Rule
    public final StandInSession session = new StandInSession();
    private final LoggedInApp app = new LoggedInApp(session);

    /**
     * Searches only the decor view of the most recent dialog, so a text on the activity itself is
     * not found here.
     */
    private static View shown(String text) {
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Under Robolectric a RecyclerView binds no rows until it is measured and laid out, and
     * findViewHolderForAdapterPosition would return null. The fixed 1080×1920 size leaves room for
     * the rows the tests use. The method is called again after data changes, to bind the new rows.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Hands a row to the list's ItemTouchHelper callback for that direction, as a finished swipe does. */
    private static void swipe(RecyclerView list, int position, int direction) throws Exception {
        // The row must already be bound, which list() ensures.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // ItemTouchHelper has no getter for its callback, so the private mCallback field is read
        // by reflection.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // ItemTouchHelper attaches itself to its list as an item decoration, so the decorations
        // are scanned to find every helper.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
            ItemTouchHelper.Callback swiped = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            // Movement flags hold the swipe directions in bits 8–15. For example, LEFT (4) and
            // RIGHT (8) give 12 << 8 = 3072; shifting right by 8 gives 12, and 12 & 4 is non-zero,
            // so a LEFT swipe matches. The first helper that allows the direction handles it.
            if (((swiped.getMovementFlags(list, row) >> 8) & direction) != 0) {
                swiped.onSwiped(row, direction);
                idle();
                return;
            }
        }
        throw new AssertionError("no swipe handler for " + direction);
    }

    /**
     * Asks for the card payment page and takes the text after the last '/' of its URL as the
     * payment id. Marking that id paid on the backend is what adds a card; for example, a URL
     * ending in /p42 marks p42.
     */
    private void addCard() {
        String url = JWServicesFactory.INSTANCE.getUserService().getUrlCreditCard(null).blockingGet().item.getPaymentPageUrl();
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void creditCardsAreListedNamedAndDeleted() throws Exception {
        addCard();
        // The parent_activity_class extra names the settings screen as the parent of the cards
        // screen.
        Activity activity = Robolectric.buildActivity(CreditCardsActivity.class, new Intent(session.app, CreditCardsActivity.class)
                .putExtra("parent_activity_class", MainSettingsActivity.class.getName())).setup().get();
        idle();
        RecyclerView cards = list(activity);
        assertEquals(1, cards.getAdapter().getItemCount());

        // A right swipe opens a rename dialog with editTextRecharge as its name field.
        swipe(cards, 0, ItemTouchHelper.RIGHT);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editTextRecharge)).setText("Work card");
        edit.findViewById(R.id.buttonProceed).performClick();
        idle();
        assertEquals("Work card", JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items[0].getNickname());
        // Proceed saves the nickname on the server and must close the dialog.
        assertFalse(edit.isShowing());

        // The list is laid out again so that the refreshed row is bound before the left swipe,
        // which asks to confirm the delete.
        swipe(list(activity), 0, ItemTouchHelper.LEFT);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items.length);
        // With no cards left, the empty layout is shown.
        assertTrue(activity.findViewById(R.id.no_payments_layout).isShown());
    }

    @Test
    public void paymentHistoryListsAPaymentAndShowsItsDetail() {
        // A booking one hour ahead, 3,600,000 ms, gives the history one payment.
        session.bookOnServer(System.currentTimeMillis() + 3_600_000L);
        Activity activity = Robolectric.buildActivity(PaymentsHistoryActivity.class).setup().get();
        idle();
        RecyclerView payments = list(activity);
        assertEquals(2, payments.getAdapter().getItemCount()); // a month header and the payment
        View row = payments.findViewHolderForAdapterPosition(1).itemView;
        // The row is tapped through a down and an up touch event, 1 px inside its top-left corner,
        // so the tap goes through the list's touch handling.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            payments.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
        idle();
        // The detail dialog must show the parking name from the booking.
        assertNotNull(shown("Central Station Garage"));
    }

    /**
     * Wraps a value as a text/plain body for the multipart map below.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void blueBadgeNumberIsUpdatedOnlyWhenItIsAllDigits() {
        // The badge is created through the service first, with number 1234 and an expiry far in
        // the future. The file entry's key also carries a filename, and its body is a single byte.
        JWServicesFactory.INSTANCE.getUserService().updateUserBlueBadge(new java.util.HashMap<String, RequestBody>() {{
            put("active", text("true"));
            put("number", text("1234"));
            put("expirationDate", text("2099-01-01T00:00:00.000Z"));
            put("file\"; filename=\"badge.jpg\"", RequestBody.create(MediaType.parse("image/*"), new byte[]{1}));
        }}).blockingGet();
        BlueBadgeActivity activity = Robolectric.buildActivity(BlueBadgeActivity.class).setup().get();
        idle();
        EditText number = (EditText) withText(activity.getWindow().getDecorView(), "1234");
        // A number with a non-digit hides save; an all-digit number shows it again.
        number.setText("12-34");
        idle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.save).isVisible());
        number.setText("5678");
        idle();
        assertTrue(toolbar.getMenu().findItem(R.id.save).isVisible());
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        // Saving sends the new number to the server and shows the upload-success dialog.
        assertEquals("5678", JWServicesFactory.INSTANCE.getUserService().getUserBlueBadge().blockingGet().item.getNumber());
        assertNotNull(shown(JWLocalizer.get(R.string.blueBadge_uploadSuccess, activity)));
    }

    @Test
    public void blueBadgeWhoseExpiryHasMillisecondsOpens() {
        JWServicesFactory.INSTANCE.getUserService().updateUserBlueBadge(new java.util.HashMap<String, RequestBody>() {{
            put("active", text("true"));
            put("number", text("1234"));
            // The expiry has a .123 fraction of a second. The screen must still parse it and open
            // showing the number.
            put("expirationDate", text("2099-01-01T00:00:00.123Z"));
            put("file\"; filename=\"badge.jpg\"", RequestBody.create(MediaType.parse("image/*"), new byte[]{1}));
        }}).blockingGet();
        BlueBadgeActivity activity = Robolectric.buildActivity(BlueBadgeActivity.class).setup().get();
        idle();
        assertNotNull(withText(activity.getWindow().getDecorView(), "1234"));
    }

    @Test
    public void blueBadgeRequestsAreListedSwitchedOffAndDeleted() throws Exception {
        // One enabled request for site-1, made through the service, gives the history a single
        // row.
        BlueBadgeBody body = new BlueBadgeBody();
        body.setParkingId("site-1");
        body.setEnabled(true);
        JWServicesFactory.INSTANCE.getUserService().createBlueBadgeRequest(body).blockingGet();
        Activity activity = Robolectric.buildActivity(BlueBadgeHistoryActivity.class).setup().get();
        idle();
        RecyclerView requests = list(activity);
        View enabled = requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchEnable);
        // The switch is marked pressed before the click, as during a real touch. The click must
        // then turn the request off on the server.
        enabled.setPressed(true);
        enabled.performClick();
        idle();
        // The first page of up to ten requests is read back.
        assertFalse(JWServicesFactory.INSTANCE.getUserService().getBlueBadgesRequests(1, 10).blockingGet().page.items[0].isEnabled());
        swipe(requests, 0, ItemTouchHelper.LEFT);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, JWServicesFactory.INSTANCE.getUserService().getBlueBadgesRequests(1, 10).blockingGet().page.items.length);
    }

    @Test
    public void receiptMailIsTurnedOnWeekly() {
        Activity activity = Robolectric.buildActivity(ReceiptMailConfigurationActivity.class).setup().get();
        idle();
        View save = activity.findViewById(R.id.button_continue);
        // Save is disabled until something changes.
        assertFalse(save.isEnabled());
        // On this screen switchUseSsl turns receipt mail on.
        activity.findViewById(R.id.switchUseSsl).performClick();
        activity.findViewById(R.id.radio_weekly).performClick();
        idle();
        save.performClick();
        idle();
        // The weekly choice is checked on the local user and on the server. The two sides use
        // different enums, User.Schedulation and UserDTO.Schedulation.
        assertEquals(User.Schedulation.WEEKLY, session.app.getSettings().getUser().getReceiptMailConfiguration().getSchedulation());
        assertTrue(app.profile().getReceiptMailConfiguration().isEnabled());
        assertEquals(UserDTO.Schedulation.WEEKLY, app.profile().getReceiptMailConfiguration().getSchedulation());
    }

    /**
     * Opens the edit screen for one form type, fills the input found by view id 1, taps continue
     * and idles. The activity is returned so callers can check whether it finished or showed an
     * error.
     */
    private Activity editForm(EditUserFragment.EditForm form, String text) {
        Activity activity = Robolectric.buildActivity(EditUserActivity.class, new Intent(session.app, EditUserActivity.class)
                .putExtra(EditUserFragment.EXTRA_FORM_TYPE, form)).setup().get();
        idle();
        ((EditText) activity.findViewById(1)).setText(text);
        activity.findViewById(R.id.button_continue).performClick();
        idle();
        return activity;
    }

    @Test
    public void profileNameIsEditedAndATakenUsernameIsRefused() {
        // A saved name finishes the screen, and the name is stored on the server and locally.
        assertTrue(editForm(EditUserFragment.EditForm.NAME_AND_SURNAME, "Dara").isFinishing());
        assertEquals("Dara", app.profile().getFirstName());
        assertEquals("Dara", session.app.getSettings().getUser().getFirstName());

        // A username that another account already uses keeps the screen open, shows the matching
        // error and leaves the server username unchanged.
        Activity activity = editForm(EditUserFragment.EditForm.USERNAME, "sam@example.com");
        assertFalse(activity.isFinishing());
        assertNotNull(shown(JWLocalizer.get(R.string.user_settings_error_usernameAlreadyUsed, activity)));
        assertEquals("driver@example.com", app.profile().getUsername());
    }

    /** Opens the password screen, types the passwords into the fields of the mode it shows, in order, and saves. */
    private Activity savePassword(int modeFields, String... passwords) {
        Activity activity = Robolectric.buildActivity(EditUserActivity.class, new Intent(session.app, EditUserActivity.class)
                .putExtra(EditUserFragment.EXTRA_FORM_TYPE, EditUserFragment.EditForm.PASSWORD)).setup().get();
        idle();
        // The fields are the children of the mode's container, and each holds an
        // edit_text_password view.
        ViewGroup fields = activity.findViewById(modeFields);
        for (int i = 0; i < passwords.length; i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.edit_text_password)).setText(passwords[i]);
            // The looper clock is moved on 600 ms after each field, so checks posted with a delay
            // run before the next field is filled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the leak check waits for the last key
        }
        activity.findViewById(R.id.button_continue).performClick();
        idle();
        return activity;
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        // Change mode takes the old password, the new one and its repeat. Saving finishes the
        // screen.
        assertTrue(savePassword(R.id.changePasswordMode, "Secret123", "Str0ngPassw0rd", "Str0ngPassw0rd").isFinishing());
        JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Str0ngPassw0rd").blockingGet(); // the new one logs in
    }

    @Test
    public void aUserSignedInWithAppleSetsAFirstPassword() {
        // A user created through social sign-up with the provider in the code replaces the
        // session's user, so the password screen opens in its sign-up mode.
        SignupWithSN signup = new SignupWithSN();
        signup.setEmail("dana@example.com");
        signup.setIdentifier("apple-7");
        signup.setProvider(SNProvider.APPLE);
        session.app.getSettings().setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService().signUpWithSN(signup).blockingGet().item), session.app);

        // Sign-up mode has two fields, the new password and its repeat.
        assertTrue(savePassword(R.id.signUpMode, "Str0ngPassw0rd", "Str0ngPassw0rd").isFinishing()); // no old password asked
        JWServicesFactory.INSTANCE.getAuthenticationService().login("dana@example.com", "Str0ngPassw0rd").blockingGet();
    }

    @Test
    public void specialGroupIsAskedForThenItsEnrolmentRevoked() throws Exception {
        // The jwParkingId extra selects the site whose groups are listed.
        Activity enrol = Robolectric.buildActivity(SpecialGroupEnrollListActivity.class, new Intent(session.app, SpecialGroupEnrollListActivity.class)
                .putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        RecyclerView groups = list(enrol);
        // Two groups are listed. The group at position 1 can be asked for directly and, once asked
        // for, creates a PENDING request.
        assertEquals(2, groups.getAdapter().getItemCount());
        View card = groups.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(withText(card, "Car sharing members"));
        card.findViewById(R.id.buttonAskToBuy).performClick();
        idle();
        assertEquals("PENDING", JWServicesFactory.INSTANCE.getUserService().getRequestMadeForSpecialGroups(1, 10)
                .blockingGet().page.items[0].getStatus().name());

        Activity manage = Robolectric.buildActivity(SettingsSpecialGroupActivity.class).setup().get();
        idle();
        RecyclerView requests = list(manage);
        assertNotNull(withText(requests, "Car sharing members"));
        // The counter is attached before the swipe, so only what the revoke does to the adapter is
        // counted.
        AtomicInteger outOfStep = Screens.outOfStep(requests.getAdapter());
        swipe(requests, 0, ItemTouchHelper.LEFT);
        // Confirming the swipe revokes the request on the server.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("REVOKED", JWServicesFactory.INSTANCE.getUserService().getRequestMadeForSpecialGroups(1, 10)
                .blockingGet().page.items[0].getStatus().name());
        assertEquals(0, outOfStep.get()); // the placeholder row took the only request's place
    }

    @Test
    public void aSpecialGroupListsLoadingRowKeepsItsRowsInStep() {
        // Both adapters are built without a screen, so their rows can be driven step by step.
        SettingsSpecialGroupAdapter requests = new SettingsSpecialGroupAdapter(session.app);
        SpecialGroupEnrollListAdapter groups = new SpecialGroupEnrollListAdapter(session.app);
        AtomicInteger requestsOutOfStep = Screens.outOfStep(requests);
        AtomicInteger groupsOutOfStep = Screens.outOfStep(groups);
        // A loading row is added to each empty list.
        requests.addLoadingItem();
        groups.addLoadingItem();
        assertEquals(0, requestsOutOfStep.get()); // the placeholder row stays alone
        assertEquals(0, groupsOutOfStep.get());

        // the only request is revoked while the next page loads, then the page fails
        SpecialGroupRequestDTO request = new SpecialGroupRequestDTO();
        // Adding a page with RemoveLoader.YES also takes away the loading row.
        requests.addSpecialGroups(java.util.Collections.singletonList(request), SettingsSpecialGroupAdapter.RemoveLoader.YES);
        requests.addLoadingItem();
        // The request is removed while the new loading row is still in the list; after that the
        // loading row is removed too.
        requests.remove(request);
        requests.removeLoadingItem();
        assertEquals(0, requestsOutOfStep.get()); // the placeholder row took the loading row's place
    }

    @Test
    public void aGroupAskingForDocumentsOpensTheirUpload() {
        androidx.fragment.app.FragmentActivity enrol = Robolectric.buildActivity(SpecialGroupEnrollListActivity.class,
                new Intent(session.app, SpecialGroupEnrollListActivity.class).putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        // The group at position 0 needs documents before a request can be made.
        list(enrol).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonAskToBuy).performClick();
        idle();
        assertTrue(enrol.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AskToBuyUploadsDocumentsFragment);
        // Opening the upload screen sends no request, so none is listed yet.
        assertEquals(0, JWServicesFactory.INSTANCE.getUserService().getRequestMadeForSpecialGroups(1, 10).blockingGet().page.items.length);
    }
}
