/*
 * Hosts the pre-booking screen. On creation it shows a tutorial fragment when the launching intent
 * carries the how_to flag, and the where-to-park fragment otherwise. Outside the tutorial, a
 * pending booking stored in settings is resumed for a signed-in user through RequestBooking, whose
 * listener drives the progress dialog, success and error handling, and the payment screen. Payment
 * results go first to MobilePaymentActivity, whose completion callback hands the reference back to
 * that RequestBooking. New intents and other activity results are forwarded to the fragment found
 * under the where-to-park tag.
 */
package com.sellalin.jmsenduserapp.prebooking.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialPreBookingFragment;
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebaseAsyncTasks;
import com.brivemex.common.utils.JWLocalizer;

import java.security.InvalidParameterException;

public class WhereToParkActivity extends JMSMenuActivity implements BaseActivity, MobilePaymentActivity.OnMobilePaymentEventListener {

    /**
     * Used to find the where-to-park fragment when forwarding new intents and results; if no
     * fragment is registered under it, both forwards are skipped.
     */
    private String TAG_WHERE_TO_PARK_FRAGMENT = "WhereToParkFragment";
    private RequestBooking requestBooking;

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(com.sellalin.jmsenduserapp.R.string.menu_item_prebooking, this);
    }

    @Override
    protected int getContentView() {
        return com.sellalin.jmsenduserapp.R.layout.menu_activity_without_nav_bar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JPFirebaseAsyncTasks.INSTANCE.register(this);
        hideToolBar();
        hideToolBarShadow();
        // Defaults to false, so the normal fragment shows unless the caller asks for the tutorial.
        boolean showTutorial = getIntent().getBooleanExtra("how_to", false);
        pushFragment(showTutorial ? new TutorialPreBookingFragment() : new WhereToParkFragment(), com.sellalin.jmsenduserapp.R.id.frame_container);
        if (!showTutorial) {
            JMSPendingBooking pendingBooking = getSettings().getPendingBooking();
            // A pending booking is resumed only outside the tutorial and only when settings hold a
            // user.
            if (pendingBooking != null && getSettings().getUser() != null) {
                this.requestBooking = new RequestBooking(this, null, new BookingActionListener() {

                    @Override
                    public boolean canRequestBooking() {
                        // Checks the user again each time a request is made rather than relying on
                        // the earlier check.
                        return getSettings().getUser() != null;
                    }

                    @Override
                    public void bookingSuccess(TransientCard transientCard) {
                        hideProgressDialog();
                        new BookingHandler().onSuccess(WhereToParkActivity.this, transientCard, WhereToParkActivity.class);
                    }

                    @Override
                    public void bookingError(Throwable e) {
                        hideProgressDialog();
                        new BookingHandler().onError(WhereToParkActivity.this, e);
                    }

                    @Override
                    public void showProgressDialog() {
                        WhereToParkActivity.this.showProgressDialog();
                    }

                    @Override
                    public void openPayView(OpenWith openWith) {
                        hideProgressDialog();
                        // Only booking requests may open payment from here; any other opener type
                        // throws InvalidParameterException before the payment activity starts.
                        if (openWith.getType() != OpenWith.Type.BOOKING_REQUEST)
                            throw new InvalidParameterException("opener type must be " + OpenWith.Type.BOOKING_REQUEST.name() + " in WhereToParkActivity");
                        MobilePaymentActivity.startForResult(WhereToParkActivity.this, openWith, WhereToParkActivity.class);
                    }
                });
                // The pending booking is handed over before the request is started.
                this.requestBooking.setPendingBooking(pendingBooking);
                this.requestBooking.requestParkingBook();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the last-step flag into the activity's own intent, so later getIntent calls see
        // the new value; a missing extra becomes false.
        this.getIntent().putExtra("how_to_last_step", intent.getBooleanExtra("how_to_last_step", false));
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_WHERE_TO_PARK_FRAGMENT);
        if (f != null) {
            // Writes the same flag into the fragment's arguments and calls onResume directly, so
            // the fragment's resume logic runs again with the updated arguments.
            f.getArguments().putBoolean("how_to_last_step", intent.getBooleanExtra("how_to_last_step", false));
            f.onResume();
        }
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Payment results are consumed here and reach neither the superclass nor the fragment.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this))
            return;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityForResultRequestCode.SEARCH_PLACE.getRequestCode()) {
            if (data != null && data.hasExtra("EXTRA_PLACE")) {
                PlaceAutocomplete place = new PlaceAutocomplete(data.getStringExtra("EXTRA_PLACE"), data.getDoubleExtra("LAT", 0), data.getDoubleExtra("LONG", 0));
            }
        }
        // Forward the result to the fragment as well
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_WHERE_TO_PARK_FRAGMENT);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMobilePaymentCompleted(String referenceToOpener, OpenWith.Type openerType, int requestCode) {
        // Hands the payment reference back to the booking request that opened the payment screen;
        // the opener type and request code are not used.
        requestBooking.onMobilePaymentCompleted(referenceToOpener);
    }

    @Override
    public void onMobilePaymentFailed(String referenceToOpener, OpenWith.Type openerType, MobilePaymentFragment.ResultOperationWebView resultType, int requestCode) {
        // A failed payment only dismisses the progress dialog; the booking request is not told.
        hideProgressDialog();
    }
}
