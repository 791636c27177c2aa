/*
 * Hosts the booking screen, which either creates a new booking or edits an existing one, and
 * routes its result back to the screen that opened it. The three start overloads encode the choice
 * in the intent: two carry parking ids and an incoming class (one also a date range), the third
 * carries only a ticket id. onCreate picks the fragment mode by whether a ticket id is present.
 * bookingSuccess later resolves the stored caller class by name and hands the result to
 * BookingHandler. Activity results go to the fragment, and rating dialog clicks go to
 * ReviewAppProposer.
 */
package com.sellalin.jmsenduserapp.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.full.ActivityBookingListener;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.stepstone.apprating.listener.RatingDialogListener;

import timber.log.Timber;

public class BookingActivity extends JMSActivity implements ActivityBookingListener, RatingDialogListener {

    private static final String EXTRA_COME_FROM = "EXTRA_COME_FROM";
    private static final String EXTRA_DATE_FROM = "EXTRA_DATE_FROM";
    private static final String EXTRA_DATE_TO= "EXTRA_DATE_TO";
    private static final String EXTRA_JW_TICKET_ID = "EXTRA_JW_TICKET_ID";

    public static void start(Activity activity, String databaseParkingId, String parkingId, JMSPendingBooking.IncomingClass incomingClass, Class<? extends JMSActivity> callerClass) {
        Intent intent = new Intent(activity, BookingActivity.class);
        // The caller's class name is stored as text so bookingSuccess can load the class again
        // with Class.forName.
        intent.putExtra("parent_activity_class", callerClass.getName());
        // The incoming class travels as its enum name; onCreate parses it with valueOf, which
        // throws if this extra is missing on a new booking.
        intent.putExtra(EXTRA_COME_FROM, incomingClass.name());
        intent.putExtra("parking_id", parkingId);
        intent.putExtra("database_parking_id", databaseParkingId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String databaseParkingId, String parkingId, JMSPendingBooking.IncomingClass incomingClass, Long dateFrom, Long dateTo, Class<? extends JMSActivity> callerClass) {
        Intent intent = new Intent(activity, BookingActivity.class);
        intent.putExtra("parent_activity_class", callerClass.getName());
        intent.putExtra(EXTRA_COME_FROM, incomingClass.name());
        intent.putExtra("database_parking_id", databaseParkingId);
        intent.putExtra("parking_id", parkingId);
        // When these extras are absent, as with the shorter overload, onCreate reads both dates as
        // -1.
        intent.putExtra(EXTRA_DATE_FROM, dateFrom);
        intent.putExtra(EXTRA_DATE_TO, dateTo);
        activity.startActivity(intent);
    }

    /**
     * Edit entry: the target activity class is chosen by the caller, and the intent carries no
     * parking ids, so onCreate treats it as an edit only because a ticket id is present.
     */
    public static void start(Activity activity, String ticketId, Class<? extends JMSActivity> callerClass, Class<? extends JMSActivity> callee) {
        Intent intent = new Intent(activity, callee);
        intent.putExtra("parent_activity_class", callerClass.getName());
        intent.putExtra(EXTRA_JW_TICKET_ID, ticketId);
        activity.startActivity(intent);
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.booking_activity);

        // Example: an intent from the first overload has no ticket id, so a new-booking fragment
        // is built with dateFrom and dateTo both -1; an intent with ticket id "T1" builds an edit
        // fragment for "T1".
        if (startFragmentForANewBooking()) {
            BookingFragment bookingFragment = BookingFragment.Companion.newInstanceForANewBooking(getIntent().getStringExtra("database_parking_id"), getIntent().getStringExtra("parking_id"), JMSPendingBooking.IncomingClass.valueOf(getIntent().getStringExtra(EXTRA_COME_FROM)), getIntent().getLongExtra(EXTRA_DATE_FROM, -1), getIntent().getLongExtra(EXTRA_DATE_TO, -1));
            // The tag "BookingFragment" is the one onActivityResult uses to find this fragment
            // again.
            pushFragment(bookingFragment, R.id.frame_container, "BookingFragment");
        }
        else {
            BookingFragment bookingFragment = BookingFragment.Companion.newInstanceForAEditBooking(getIntent().getStringExtra(EXTRA_JW_TICKET_ID));
            pushFragment(bookingFragment, R.id.frame_container, "BookingFragment");
        }
    }

    private boolean startFragmentForANewBooking() {
        // A ticket id extra, present only in intents from the ticket overload, marks an edit; its
        // absence marks a new booking.
        return getIntent().getStringExtra(EXTRA_JW_TICKET_ID) == null;
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

    @Override
    public void bookingSuccess(TransientCard transientCard) {
        String className = getIntent().getStringExtra("parent_activity_class");
        String ticketId = getIntent().getStringExtra(EXTRA_JW_TICKET_ID);

        // A missing or empty caller class name skips the handler entirely.
        if (!TextUtils.isEmpty(className))
            try {
                // The last argument tells the handler whether this was an edit, judged by whether
                // a ticket id came in the intent.
                new BookingHandler().onSuccess(this, transientCard, (Class<? extends JMSActivity>) Class.forName(className), ticketId != null);
            } catch (Exception e) {
                // A caller class that cannot be loaded is only logged, and the success handling
                // does not run.
                Timber.e(e);
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results arrive at the activity, so they are passed on to the fragment found by the tag
        // it was pushed with; nothing happens if it is absent.
        Fragment childFragment = getSupportFragmentManager().findFragmentByTag("BookingFragment");
        if (childFragment != null)
            childFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPositiveButtonClicked(int i, String s) {
        // All three rating dialog callbacks just delegate to the ReviewAppProposer singleton.
        ReviewAppProposer.INSTANCE.onPositiveButtonClicked(i, s);
    }

    @Override
    public void onNegativeButtonClicked() {
        ReviewAppProposer.INSTANCE.onNegativeButtonClicked();
    }

    @Override
    public void onNeutralButtonClicked() {
        ReviewAppProposer.INSTANCE.onNeutralButtonClicked();
    }
}
