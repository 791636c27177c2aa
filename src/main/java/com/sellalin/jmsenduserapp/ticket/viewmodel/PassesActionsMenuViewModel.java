/*
 * Backs the passes screen's actions menu through data binding. Bindable getters derive button
 * visibility from AvailableFeaturesChecker flags and the white-label setup, and button colors from
 * WLColors. Click handlers forward to a Listener that the hosting screen supplies. setListener has
 * to run before any click, because the three OnClickListener fields call the listener directly,
 * while the import and scan handlers check it for null first. Those two handlers log a Tracker
 * action, then call closeMenu before the action callback.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class PassesActionsMenuViewModel extends BaseObservable {

    /**
     * Receives every menu action; it stays null until setListener is called.
     */
    private Listener listener;

    /**
     * Passes true to closeFragment so the host opens the prebooking search; mapListener passes
     * false to the same call.
     */
    public View.OnClickListener openPrebookingSearchListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.closeFragment(true);
        }
    };

    public View.OnClickListener mapListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.closeFragment(false);
        }
    };

    public View.OnClickListener parkNowListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.openParkNowDialog();
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * The menu is offered when at least one of scan or LPR import is enabled; booking does not
     * count here.
     */
    @Bindable
    public boolean isAvailable() {
        return isScanAvailable()
                || isFabButtonImportVisible();
    }

    @Bindable
    public boolean isScanAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isScanTransientEnabled();
    }

    public void onImportLprButtonClicked() {
        // Tracking runs before the null check, so the event is logged even when no listener is
        // set.
        Tracker.track(TrackerAction.IMPORT_LPR);
        if (listener != null) {
            listener.closeMenu();
            listener.onImportLpr();
        }
    }

    public void onScanButtonClicked() {
        Tracker.track(TrackerAction.SCAN_PASS);
        if (listener != null) {
            listener.closeMenu();
            listener.onScan();
        }
    }

    @Bindable
    public int getDefaultButtonColor() {
        // Default button color is primaryDark lightened by a factor of 0.25; the pressed variant
        // darkens that result by 0.5.
        return WLColors.lighten(WLColors.Type.primaryDark.get(), 0.25);
    }

    @Bindable
    public int getDefaultButtonPressedColor() {
        return getButtonPressedColor(getDefaultButtonColor());
    }

    private int getButtonPressedColor(int color) {
        return WLColors.darken(color, 0.5);
    }

    @Bindable
    public int getFabButtonColor() {
        // isEnabled returns true, so this resolves to the primary color.
        return (isEnabled() ? WLColors.Type.primary : WLColors.Type.primaryDisabled).get();
    }

    @Bindable
    public boolean isEnabled() {
        return true;
    }

    @Bindable
    public boolean isFabButtonImportVisible() {
        return AvailableFeaturesChecker.INSTANCE.isLPRImportEnabled();
    }

    @Bindable
    public boolean isBookingEnabled() {
        // True only when booking is enabled and either there is no white-label setup or its UI
        // mode is not SINGLE_PARKING. For example, booking switched on with a SINGLE_PARKING setup
        // gives false.
        return AvailableFeaturesChecker.INSTANCE.isBookingEnabled() && (JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING);
    }


    public interface Listener {
        void closeFragment(boolean openPrebookingSearch);

        void closeMenu();

        void onImportLpr();

        void onScan();

        void openParkNowDialog();
    }
}
