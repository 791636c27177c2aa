/*
 * Section header for the license plate list. It chooses one of two localized titles, for the
 * primary plate or for the others, once at construction.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.brivemex.common.utils.JWLocalizer;

public class LicensePlateHeaderViewModel extends BaseObservable{

    private String licensePlateHeader;

    public LicensePlateHeaderViewModel(Context context, boolean isPrimary) {
        // The text is resolved only here, so a locale change after creation does not update this
        // header.
        if(isPrimary) {
            licensePlateHeader = JWLocalizer.get(R.string.settings_licensePlates_header_primary_text, context);
        } else {
            licensePlateHeader = JWLocalizer.get(R.string.settings_licensePlates_header_others_text, context);
        }
    }

    @Bindable
    public String getLicensePlateHeader() {
        return licensePlateHeader;
    }
}
