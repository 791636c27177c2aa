/*
 * Wraps a CountryPhoneCodesAdapter for the country-picker view models: init creates the adapter,
 * and filtering and selection are forwarded to it. init must run before the filter or selection
 * methods, since each of them dereferences the adapter.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;

import com.bririno.countryphonecode.ERCountry;
import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;

public class CountryAdapterIncubatorImpl implements CountryAdapterIncubator {
    private CountryPhoneCodesAdapter adapter;

    /**
     * Kept apart from the adapter's own selection: selectCountry copies the adapter's pick here,
     * but setSelectedCountry and setCountry each update only one of the two.
     */
    private ERCountry country;

    @Override
    public void init(Context context, ShowPhoneCode showPhoneCode) {
         // Only ShowPhoneCode.YES turns the adapter's flag on; NO or null leave it off.
         adapter = new CountryPhoneCodesAdapter(context,  showPhoneCode == ShowPhoneCode.YES);
    }

    @Override
    public CountryPhoneCodesAdapter getCountryPhoneCodesAdapter() {
        return adapter;
    }

    @Override
    public void filterList(CharSequence constraint) {
        adapter.getFilter().filter(constraint);
    }

    @Override
    public void selectCountry(int position) {
        adapter.selectCountry(position);
        country = adapter.getSelectedCountry();
    }

    @Override
    public ERCountry getSelectedCountry() {
        return adapter.getSelectedCountry();
    }

    @Override
    public void setSelectedCountry(ERCountry country) {
        adapter.setSelectedCountry(country);
    }

    @Override
    public ERCountry getCountry() {
        return country;
    }

    @Override
    public void setCountry(ERCountry country) {
        this.country = country;
    }

    public enum ShowPhoneCode {
        YES,
        NO
    }
}
