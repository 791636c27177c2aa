package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;

import com.bririno.countryphonecode.ERCountry;
import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;

/**
 * Keeps the country list of a phone number field: the country shown and the one picked in the
 * list, which becomes the shown one once confirmed.
 */
public interface CountryAdapterIncubator {
    void init(Context context, CountryAdapterIncubatorImpl.ShowPhoneCode showPhoneCode);

    CountryPhoneCodesAdapter getCountryPhoneCodesAdapter();

    void filterList(CharSequence constraint);

    void selectCountry(int position);

    ERCountry getSelectedCountry();

    void setSelectedCountry(ERCountry country);

    ERCountry getCountry();

    void setCountry(ERCountry country);
}
