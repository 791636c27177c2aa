/*
 * Routes taps on pass cards in the passes list to the matching detail screen, and starts digital
 * ticketing when a card's use action is tapped. onClick accepts only TransientCard and Seasonal
 * passes and logs a warning for anything else. pushDetailFragment then picks the screen, and
 * getJpPassId picks the identifier, for those same two types. Every launch names PassesActivity as
 * parent and passes false for afterBookingOperation, so the detail screen's onStart never offers
 * the review dialog for these launches.
 */
package com.sellalin.jmsenduserapp.ticket.listener;

import android.app.Activity;

import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.traking.TrackerAction;

import timber.log.Timber;

public class JPPassCardClickListenerImpl implements JpPassCardClickListener {

    /**
     * Launch context for every screen started here; each instance is bound to one activity.
     */
    private final Activity activity;

    public JPPassCardClickListenerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(JPPass jpPass) {
        // Filtering here means the casts in pushDetailFragment and getJpPassId only ever see these
        // two classes.
        if ((jpPass instanceof TransientCard) || (jpPass instanceof Seasonal)) {
            pushDetailFragment(jpPass);
        } else {
            Timber.w("onClickToUse: unexpected jp instance");
        }
    }

    private void pushDetailFragment(JPPass jpPass) {
        if (jpPass instanceof TransientCard) {
            // On-street transient cards take the on-street launch path, which starts the screen
            // for a result when the context is a PassesActivity.
            if (((TransientCard) jpPass).getType() == TransientCard.Type.ON_STREET) {
                TicketDetailActivity.startForOnStreet(
                        activity,
                        getJpPassId(jpPass),
                        false,
                        PassesActivity.class,
                        TicketDetailActivity.class);
            } else {
                TicketDetailActivity.start(
                        activity,
                        getJpPassId(jpPass),
                        false,
                        PassesActivity.class,
                        TicketDetailActivity.class);
            }
        } else {
            SeasonalDetailActivity.start(
                    activity,
                    getJpPassId(jpPass),
                    false,
                    PassesActivity.class,
                    SeasonalDetailActivity.class);
        }
    }

    /**
     * Transient cards are identified by getId and seasonals by getJwSeasonalId; onClick makes sure
     * no other type reaches the Seasonal cast.
     */
    private String getJpPassId(JPPass jpPass) {
        if (jpPass instanceof TransientCard) {
            return ((TransientCard) jpPass).getId();
        } else {
            return ((Seasonal) jpPass).getJwSeasonalId();
        }
    }

    @Override
    public void onClickToUse(JPPass jpPass, JPPeripheral peripheral) {
        // The tracking event, carrying the peripheral, is recorded before the digital ticketing
        // screen is brought to the front.
        DigitalTicketingTracker.getInstance().execute(activity,
                (new DigitalOperation.Builder(TrackerAction.DIGITAL_TICKETING_STARTED_FROM_PASSES_PAGE))
                        .setPeripheral(peripheral)
                        .build()
        );
        DigitalTicketingActivity.bringDigitalTicketingToFront(activity, jpPass);
    }

    @Override
    public void onPayButtonClicked(PassCardViewModel passCardViewModel) {}
}
