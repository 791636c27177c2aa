/*
 * Hosts the around-me map screen. onCreate registers with JPFirebaseAsyncTasks, creates an
 * AroundMeFragment, wraps it in AroundMeActivityCommons for menu and activity-result handling, and
 * pushes it into frame_container. When settings hold a pending booking and a user is logged in, it
 * sends that booking through a RequestBooking. That request's listener passes success and errors
 * to BookingHandler and can open MobilePaymentActivity. The payment result later comes back
 * through onActivityResult and onMobilePaymentCompleted into the same RequestBooking, while
 * rating-dialog buttons are forwarded to ReviewAppProposer.
 */
package com.sellalin.jmsenduserapp.aroundme.view.full;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.view.commons.AroundMeActivityCommons;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebaseAsyncTasks;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.brivemex.common.utils.JWLocalizer;
import com.stepstone.apprating.listener.RatingDialogListener;

import timber.log.Timber;

public class AroundMeActivity extends JMSMenuActivity implements
        ActivityBookingListener, BaseActivity,
        MobilePaymentActivity.OnMobilePaymentEventListener, RatingDialogListener {

    /**
     * Built in onCreate around the fragment; onCreateOptionsMenu and onActivityResult delegate to
     * it, so both expect onCreate to have run.
     */
    AroundMeActivityCommons aroundMeActivityCommons;
    private AroundMeFragment fragment;
    /**
     * Assigned only when a pending booking is sent, and kept so a completed mobile payment can be
     * reported back to the request that opened the payment screen.
     */
    private RequestBooking requestBooking;
    /**
     * Marks that the pending booking was sent from this instance, so onCreate's check does not
     * send it a second time.
     */
    private boolean requestBookingSend = false;

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(R.string.menu_item_aroundMe, this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JPFirebaseAsyncTasks.INSTANCE.register(this);

        fragment = new AroundMeFragment();

        aroundMeActivityCommons = new AroundMeActivityCommons(fragment);

        pushFragment(fragment, R.id.frame_container);

        // send the pending booking, if there is one and the user is logged in
        JMSPendingBooking pendingBooking = getSettings().getPendingBooking();
        // Three conditions must all hold: nothing sent yet, a stored pending booking, and a
        // logged-in user. A logged-out user keeps the pending booking in settings untouched.
        if (!requestBookingSend && pendingBooking != null && getSettings().getUser() != null) {
            requestBookingSend = true;

            requestBooking = new RequestBooking(this, null, new BookingActionListener() {
                @Override
                public boolean canRequestBooking() {
                    // Login is checked again when the request actually runs, not only when
                    // onCreate decides to send it.
                    return getSettings().getUser() != null;
                }

                @Override
                public void bookingSuccess(TransientCard transientCard) {
                    hideProgressDialog();
                    BookingHandler bookingHandler = new BookingHandler();
                    bookingHandler.onSuccess(AroundMeActivity.this, transientCard, AroundMeActivity.class);
                }

                @Override
                public void bookingError(Throwable error) {
                    hideProgressDialog();
                    BookingHandler bookingHandler = new BookingHandler();
                    bookingHandler.onError(AroundMeActivity.this, error);
                }

                @Override
                public void showProgressDialog() {
                    AroundMeActivity.this.showProgressDialog();
                }

                @Override
                public void openPayView(OpenWith openWith) {
                    hideProgressDialog();
                    // Only a BOOKING_REQUEST opens the payment screen, with this class given as
                    // the screen to come back to. Any other type is only logged, and the progress
                    // dialog has already been hidden in both cases.
                    if(openWith.getType() == OpenWith.Type.BOOKING_REQUEST) {
                        MobilePaymentActivity.startForResult(AroundMeActivity.this, openWith, AroundMeActivity.class);
                    }else{
                        Timber.w("In around me only a booking can be paid");
                    }
                }
            });
            requestBooking.setPendingBooking(pendingBooking);
            requestBooking.requestParkingBook();

        }else if(AvailableFeaturesChecker.INSTANCE.getAskForAppRaring()){
            ReviewAppProposer.INSTANCE.showReviewDialogIfNeeded(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        aroundMeActivityCommons.onCreateOptionsMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the result belonged to the payment screen and the listener callbacks
        // below have run. Neither the commons handler nor super sees it then.
        if(MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this))
            return; // already handled as a mobile payment result
        aroundMeActivityCommons.onActivityResult(requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void bookingSuccess(TransientCard transientCard) {
        // Removes the top fragment before the map fragment handles the card; the fragment keeps
        // the card so the booked parking's marker can be highlighted on the next cluster render.
        popLastFragment();
        fragment.bookingSuccess(transientCard);
    }

    @Override
    public void onMobilePaymentCompleted(String objectId, OpenWith.Type type, int requestCode) {
        // requestBooking is assigned only in the pending-booking branch of onCreate, which is the
        // path that opens the payment screen. A recreated activity may not have taken that branch.
        if (requestBooking != null) {
            requestBooking.onMobilePaymentCompleted(objectId);
        } else {
            hideProgressDialog();
            Timber.w("Mobile payment completed without a pending booking request");
        }
    }

    @Override
    public void onMobilePaymentFailed(String objectId, OpenWith.Type type, MobilePaymentFragment.ResultOperationWebView resultOperationWebView, int requestCode) {
        // A failed payment only removes the progress dialog; requestBooking is not told, so no
        // booking error is reported through BookingHandler.
        hideProgressDialog();
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {
        ReviewAppProposer.INSTANCE.onPositiveButtonClicked(rating, comment);
    }

    @Override
    public void onNegativeButtonClicked() {
        ReviewAppProposer.INSTANCE.onNegativeButtonClicked();
    }

    @Override
    public void onNeutralButtonClicked() {
        ReviewAppProposer.INSTANCE.onNeutralButtonClicked();
    }

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_without_nav_bar;
    }
}
