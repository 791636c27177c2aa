/*
 * Base screen for pass details. Static start helpers pack the pass id, the parent screen class and
 * some flags into an Intent aimed at a concrete subclass. onCreate then inflates one layout and
 * places the subclass's fragment in its frame container. The on-street helper starts the screen
 * for a result through the passes list fragment when it is launched from PassesActivity. On each
 * start, a true after-booking flag may open the app review dialog, and the rating dialog's button
 * callbacks are passed on to ReviewAppProposer.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.stepstone.apprating.listener.RatingDialogListener;

import timber.log.Timber;

public abstract class JPPassDetailActivity extends JMSActivity
        implements RatingDialogListener {

    /**
     * Only these two extra keys are constants; the other extras use inline string keys, so readers
     * must repeat those exact literals.
     */
    public static final String EXTRA_SET_AS_DEFAULT = "setAsDefault";
    public static final String EXTRA_OPEN_PAYMENT = "openPayment";

    /**
     * Packs the extras into an Intent for jpPassDetailActivityClass and starts it normally; the
     * parent class is sent by its name, not as a Class object.
     */
    public static void start(Context context,
                             String jpPassId,
                             boolean afterBookingOperation,
                             Class<? extends JMSActivity> parentActivityClass,
                             Class<? extends JPPassDetailActivity> jpPassDetailActivityClass,
                             boolean setAsDefault) {
        Intent intent = new Intent(context, jpPassDetailActivityClass);

        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra("pass_id", jpPassId);
        intent.putExtra("EXTRA_AFTER_BOOKING_OPERATION", afterBookingOperation);
        intent.putExtra(EXTRA_SET_AS_DEFAULT, setAsDefault);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument start, but it also sets extraAfterImport; the overloads without
     * afterImport leave that extra out of the Intent.
     */
    public static void start(Context context,
                             String jpPassId,
                             boolean afterBookingOperation,
                             boolean afterImport,
                             Class<? extends JMSActivity> parentActivityClass,
                             Class<? extends JPPassDetailActivity> jpPassDetailActivityClass,
                             boolean setAsDefault) {
        Intent intent = new Intent(context, jpPassDetailActivityClass);

        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra("pass_id", jpPassId);
        intent.putExtra("EXTRA_AFTER_BOOKING_OPERATION", afterBookingOperation);
        intent.putExtra("extraAfterImport", afterImport);
        intent.putExtra(EXTRA_SET_AS_DEFAULT, setAsDefault);
        context.startActivity(intent);
    }

    /**
     * Convenience overloads that set setAsDefault to false.
     */
    public static void start(Context context,
                             String jpPassId,
                             boolean afterBookingOperation,
                             Class<? extends JMSActivity> parentActivityClass,
                             Class<? extends JPPassDetailActivity> jpPassDetailActivityClass) {
        start(context, jpPassId, afterBookingOperation, parentActivityClass, jpPassDetailActivityClass, false);
    }

    public static void start(Context context,
                             String jpPassId,
                             boolean afterBookingOperation,
                             boolean afterImport,
                             Class<? extends JMSActivity> parentActivityClass,
                             Class<? extends JPPassDetailActivity> jpPassDetailActivityClass) {
        start(context, jpPassId, afterBookingOperation, afterImport, parentActivityClass, jpPassDetailActivityClass, false);
    }

    public static void startForOnStreet(Context context,
                                        String jpPassId,
                                        boolean afterBookingOperation,
                                        Class<? extends JMSActivity> parentActivityClass,
                                        Class<? extends JPPassDetailActivity> jpPassDetailActivityClass) {
        startForOnStreet(context, jpPassId, afterBookingOperation, parentActivityClass, jpPassDetailActivityClass, false);
    }

    public static void startForOnStreet(Context context,
                                        String jpPassId,
                                        boolean afterBookingOperation,
                                        Class<? extends JMSActivity> parentActivityClass,
                                        Class<? extends JPPassDetailActivity> jpPassDetailActivityClass,
                                        boolean setAsDefault) {
        Intent intent = new Intent(context, jpPassDetailActivityClass);

        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra("pass_id", jpPassId);
        intent.putExtra("EXTRA_AFTER_BOOKING_OPERATION", afterBookingOperation);
        intent.putExtra(EXTRA_SET_AS_DEFAULT, setAsDefault);

        // Result mode applies only when the context is a PassesActivity; any other context starts
        // the screen normally and gets no result back.
        boolean isActivityForResultMode = context instanceof PassesActivity;
        if (isActivityForResultMode) {
            PassesActivity passesActivity = (PassesActivity) context;
            // Expects the fragment in frame_container to be a PassesFragment; starting from that
            // fragment sends the result, with the EDIT_PARKING_SESSION request code, to that
            // fragment's onActivityResult.
            PassesFragment jpPassListFragment = (PassesFragment) passesActivity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            jpPassListFragment.startActivityForResult(intent, ActivityForResultRequestCode.EDIT_PARKING_SESSION.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticket_detail_activity);

        // Subclasses supply the fragment; if it is null, the frame stays empty and only an error
        // is logged.
        Fragment detailFragment = getDetailFragment();
        if (detailFragment != null) {
            pushFragment(detailFragment, R.id.frame_container);
        } else {
            Timber.e("onCreate: getDetailFragment() return null");
        }
    }

    protected abstract Fragment getDetailFragment();

    @Override
    protected void onStart() {
        super.onStart();

        // This is read in onStart, so the check repeats each time the screen becomes visible with
        // the same Intent. Example: flag true and the app-rating feature on means
        // showReviewDialogIfPossibleWithin30seconds is called on every start.
        boolean afterBookingOperation = getIntent().getBooleanExtra("EXTRA_AFTER_BOOKING_OPERATION", false);
        if (afterBookingOperation) {
            if (AvailableFeaturesChecker.INSTANCE.getAskForAppRaring()) {
                ReviewAppProposer.INSTANCE.showReviewDialogIfPossibleWithin30seconds(this);
            }
        }
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

    @Override
    public void onPositiveButtonClicked(int rate, String text) {
        ReviewAppProposer.INSTANCE.onPositiveButtonClicked(rate, text);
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
