package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;

/**
 * A view model with a country phone code, as SelectCountryPhoneCodeFragment lets the user pick it.
 */
public interface ViewModelCountryCode {
    CountryPhoneCodesAdapter getCountryPhoneCodesAdapter();

    void filterList(CharSequence constraint);

    void selectCountry(int position);

    void confirmCountrySelection();
}
