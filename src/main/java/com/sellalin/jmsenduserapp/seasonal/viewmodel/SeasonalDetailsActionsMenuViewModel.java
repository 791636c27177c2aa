/*
 * Backs the seasonal detail actions menu through data binding, giving labels and colors for the
 * history and default buttons. Each tap is recorded with a tracker event and then forwarded to a
 * Listener, which first closes the menu. The seasonal set from the detail model affects only the
 * default button color.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SeasonalDetailsActionsMenuViewModel extends BaseObservable {
    public interface Listener {
        void onCloseMenu();

        void onHistory();

        void onDefault();
    }

    /**
     * Used for the localized labels, the Settings lookup and color resources.
     */
    private final Context context;

    private Seasonal seasonal;
    private Listener listener;

    public SeasonalDetailsActionsMenuViewModel(Context context) {
        this.context = context;
    }

    /**
     * Renotifies the properties that may depend on the seasonal; the labels are not renotified.
     */
    public void setSeasonal(Seasonal seasonal) {
        this.seasonal = seasonal;
        notifyPropertyChanged(BR.available);
        notifyPropertyChanged(BR.defaultAvailable);
        notifyPropertyChanged(BR.defaultButtonColor);
        notifyPropertyChanged(BR.defaultButtonPressedColor);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Bindable
    public boolean isAvailable() {
        return true;
    }

    @Bindable
    public String getDefaultButtonLabel() {
        return JWLocalizer.get(R.string.seasonal_menu_default, this.context);
    }

    @Bindable
    public String getHistoryButtonLabel() {
        return JWLocalizer.get(R.string.button_historyRequests, this.context);
    }

    @Bindable
    public boolean isDefaultAvailable() {
        return true;
    }

    /**
     * The tap is tracked even without a listener; with one, the menu is closed before the history
     * action runs.
     */
    public void onHisoryButtonClicked() {
        Tracker.track(TrackerAction.SEASONAL_HISTORY);

        if (this.listener != null) {
            this.listener.onCloseMenu();
            this.listener.onHistory();
        }
    }

    /**
     * Same order as history: track, close the menu, then run the default action.
     */
    public void onDefaultButtonClicked() {
        Tracker.track(TrackerAction.SEASONAL_TAP_ON_DEFAULT_OPTION);

        if (this.listener != null) {
            this.listener.onCloseMenu();
            this.listener.onDefault();
        }
    }

    /**
     * Grey when this seasonal is not the stored default, otherwise the favourite color. Settings
     * receives the seasonal as set, which is null before setSeasonal.
     */
    @Bindable
    public int getDefaultButtonColor() {
        if (!Settings.get(context).isSetAsDefault(seasonal)) {
            return WLColors.Type.mediumGrey.get();
        }

        return JMSUtils.getColorFromResID(context, R.color.favourite);
    }

    /**
     * Returns the same lightened primaryDark color as the pressed default button.
     */
    @Bindable
    public int getBackgroundColorDark() {
        return WLColors.lighten(WLColors.Type.primaryDark.get(), 0.25);
    }

    @Bindable
    public int getDefaultButtonPressedColor() {
        return WLColors.lighten(WLColors.Type.primaryDark.get(), 0.25);
    }
}
