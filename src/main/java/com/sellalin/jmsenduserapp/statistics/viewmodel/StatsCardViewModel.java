/*
 * Data-binding view model for one statistics card that passes every displayed value to a
 * StatsCardCharacteristics holder typed at construction. setTotal pushes a new total and its
 * approximate flag into the holder and refreshes the number, label and approximate bindings. A
 * click on the approximation warning is forwarded to the action listener when one is set.
 */
package com.sellalin.jmsenduserapp.statistics.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.lite.listener.StatsCardActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.utils.StatsCardCharacteristics;

public class StatsCardViewModel extends JMSViewModel<StatsCardActionListener> {

    private StatsCardCharacteristics statsCardCharacteristics = new StatsCardCharacteristics();

    public StatsCardViewModel(Context context, StatsCardActionListener actionListener, StatsType statsType) {
        super(context, actionListener);
        statsCardCharacteristics.setType(statsType);
        // The card colour comes from the stats type, so it is refreshed right after the type is
        // set.
        notifyPropertyChanged(BR.cardColor);
    }

    @Bindable
    public String getNumberText() {
        return statsCardCharacteristics.getNumberToShow();
    }

    @Bindable
    public boolean isApproximate() {
        return statsCardCharacteristics.isApproximate();
    }

    @Bindable
    public String getLabelText() {
        return statsCardCharacteristics.getTextToShow(context);
    }

    @Bindable
    public String getMessageText() {
        return statsCardCharacteristics.getMessageText(context);
    }

    @Bindable
    public int getCardColor() {
        return statsCardCharacteristics.getCardColor();
    }

    /**
     * Only the number, label and approximate bindings are refreshed; the message, colour and icon
     * bindings are not notified here.
     */
    public void setTotal(float total, boolean approximate) {
        statsCardCharacteristics.setTotal(total, approximate);
        notifyPropertyChanged(BR.numberText);
        notifyPropertyChanged(BR.labelText);
        notifyPropertyChanged(BR.approximate);
    }

    public View.OnClickListener showApproximatedDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener may be null, in which case the click does nothing.
            if (actionListener != null) {
                actionListener.onApproximatedWarningClick();
            }
        }
    };

    @Bindable
    public Drawable getCircleIcon() {
        return statsCardCharacteristics.getCircleIcon(context);
    }
}
