/*
 * Backs the seasonal actions menu through data binding: visibility flags come from
 * AvailableFeaturesChecker, labels from JWLocalizer and colors from the white-label WLColors
 * types. Each button click records a tracking event and then forwards to the Listener, which is
 * set after construction, so a click before setListener is only tracked.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SeasonalsActionsMenuViewModel extends BaseObservable {

    private JMSActivity activity;
    private Listener listener;

    public SeasonalsActionsMenuViewModel(JMSActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the three button actions; every call is guarded by a null check, so a listener is
     * optional.
     */
    public interface Listener {
        void onPending();

        void onBuy();

        void onImport();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Bindable
    public boolean isAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isSeasonalEnabled();
    }

    @Bindable
    public boolean isEnabled() {
        // The menu counts as enabled only while the activity's settings hold a user;
        // getFabButtonColor follows this flag.
        return activity.getSettings().getUser() != null;
    }

    //region Pending Request Methods

    @Bindable
    public boolean isPendingAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isAskToBuySeasonalEnable();
    }

    @Bindable
    public String getPendingButtonLabel() {
        return JWLocalizer.get(R.string.seasonals_pendingRequests, activity);
    }

    //endregion

    public void onPendingButtonClicked() {
        // Tracking happens even when no listener is set.
        Tracker.track(TrackerAction.SEASONAL_PENDING_REQUESTS);

        if (listener != null) {
            listener.onPending();
        }
    }

    //region BUY Button Methods

    @Bindable
    public boolean isBuyAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isSeasonalBuyEnabled();
    }

    @Bindable
    public String getBuyButtonLabel() {
        return JWLocalizer.get(R.string.seasonals_buy, activity);
    }

    public void onBuyButtonClicked() {
        Tracker.track(TrackerAction.BUY_SEASONAL);

        if (listener != null) {
            listener.onBuy();
        }
    }
    //endregion

    //region IMPORT Button Methods

    @Bindable
    public String getImportButtonLabel() {
        return JWLocalizer.get(R.string.seasonals_import, activity);
    }

    public void onImportButtonClicked() {
        Tracker.track(TrackerAction.SEASONALS_IMPORT);

        if (listener != null) {
            listener.onImport();
        }
    }

    //endregion

    //region Colors

    @Bindable
    public int getDefaultButtonColor() {
        return WLColors.Type.seasonal.get();
    }

    @Bindable
    public int getDefaultButtonPressedColor() {
        // The pressed color is the seasonal color darkened by a factor of 0.5 through
        // WLColors.darken.
        return getButtonPressedColor(getDefaultButtonColor());
    }

    private int getButtonPressedColor(int normalColor) {
        return WLColors.darken(normalColor, 0.5);
    }

    @Bindable
    public int getFabButtonColor() {
        // Uses primary when a user is present and primaryDisabled otherwise.
        return isEnabled() ? WLColors.Type.primary.get() : WLColors.Type.primaryDisabled.get();
    }
    //endregion
}
