/*
 * Card model for one license plate: it shows the plate in upper case and passes the plate to a
 * listener when tapped.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.model.business.LicensePlate;

public class LicensePlateCardViewModel extends BaseObservable {

    public interface Listener{
        void licensePlateClicked(LicensePlate licensePlate);
    }

    private LicensePlate licensePlate;

    public LicensePlateCardViewModel(LicensePlate licensePlate){
        this.licensePlate = licensePlate;
    }

    @Bindable
    public String getLicensePlate(){
        // The plate text must be non-null, since toUpperCase is called on it directly.
        return this.licensePlate.getLicensePlate().toUpperCase();
    }

    /**
     * Left null until assigned, so it must be set before a tap reaches editLicensePlate.
     */
    public Listener listener = null;

    public View.OnClickListener editLicensePlate = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.licensePlateClicked(licensePlate);
        }
    };
}
