/*
 * Hosts FavouritesFragment in frame_container and acts as the booking and payment callback target
 * for it. On creation, if settings hold a pending booking and a user is logged in, it builds a
 * RequestBooking whose listener links progress dialogs, BookingHandler success and error routing,
 * and the mobile payment screen back to this activity. Results from mobile payment are passed to
 * that same RequestBooking so the booking can continue.
 */
package com.sellalin.jmsenduserapp.favourites.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.view.full.ActivityBookingListener;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.brivemex.common.utils.JWLocalizer;

import java.security.InvalidParameterException;

public class FavouritesActivity extends JMSMenuActivity implements ActivityBookingListener, BaseActivity, MobilePaymentActivity.OnMobilePaymentEventListener {

    private FavouritesFragment favouritesFragment;
    private RequestBooking requestBooking;

    @Override
    protected int getContentView() {
        // Layout without a navigation bar; the fragment is pushed into its frame_container.
        return R.layout.menu_activity_without_nav_bar;
    }

    @Override
    public String getActivityTitle() {
		return JWLocalizer.get(R.string.menu_item_favourites, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        favouritesFragment = new FavouritesFragment();
        // The fragment is pushed before the pending-booking check, so the list appears even when
        // that check returns early.
        pushFragment(favouritesFragment, R.id.frame_container);

        JMSPendingBooking jmsPendingBooking = getSettings().getPendingBooking();
        if (jmsPendingBooking != null) {
            // Without a logged-in user, requestBooking is left null and the pending booking is not
            // sent.
            if (getSettings().getUser() == null) return;

            requestBooking = new RequestBooking(this, null,
                    new BookingActionListener() {

                @Override
                public boolean canRequestBooking() {
                    // The user is checked again each time a booking is about to be requested, not
                    // only once in onCreate.
                    return getSettings().getUser() != null;
                }

                @Override
                public void bookingSuccess(TransientCard transientCard) {
                    hideProgressDialog();
                    new BookingHandler().onSuccess(FavouritesActivity.this, transientCard, FavouritesActivity.class);
                }

                @Override
                public void bookingError(Throwable error) {
                    hideProgressDialog();
                    new BookingHandler().onError(FavouritesActivity.this, error);
                }

                @Override
                public void showProgressDialog() {
                    FavouritesActivity.this.showProgressDialog();
                }

                @Override
                public void openPayView(OpenWith opener) {
                    hideProgressDialog();

                    // Only BOOKING_REQUEST openers are accepted here; any other type throws
                    // InvalidParameterException.
                    if (opener.getType() != OpenWith.Type.BOOKING_REQUEST)
                        throw new InvalidParameterException("opener type must be " + OpenWith.Type.BOOKING_REQUEST.name() + " in FavouritesActivity");

                    MobilePaymentActivity.startForResult(FavouritesActivity.this, opener, FavouritesActivity.class);
                }
            });
            // The pending booking is attached before the request is started.
            requestBooking.setPendingBooking(jmsPendingBooking);
            requestBooking.requestParkingBook();
        }
    }

    @Override
    public void bookingSuccess(TransientCard transientCard) {
        // Removes the top fragment, then lets FavouritesFragment route the successful booking
        // through BookingHandler.
        popLastFragment();
        favouritesFragment.bookingSuccess(transientCard);
    }

    @Override
    public void onMobilePaymentCompleted(String objectId, OpenWith.Type openerType, int requestCode) {
        // Depends on requestBooking having been created in onCreate, which only happens when both
        // a pending booking and a logged-in user were present.
        requestBooking.onMobilePaymentCompleted(objectId);
    }

    @Override
    public void onMobilePaymentFailed(String objectId,
                                      OpenWith.Type openerType,
                                      MobilePaymentFragment.ResultOperationWebView resultOperationWebView,
                                      int requestCode) {
        // On payment failure only the progress dialog is dismissed; no booking call is made.
        hideProgressDialog();
    }
}
