/*
 * Lets the user pick a country and enter a local phone number, checks the pair with
 * libphonenumber, and forwards both to the next step. The constructor restores the country and the
 * number from the stored user's phone number, a "+code number" string. With no stored number it
 * falls back to the device locale's country. It then initialises the country adapter helper and
 * marks the restored country as the selected row. Picking a country is two steps: selectCountry
 * marks a row, and confirmCountrySelection applies it through setCountry. Any change to the
 * country or the number reruns checkPhoneNumberValidity, which refreshes the validity flag and its
 * bindings.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.bririno.countryphonecode.ERCountry;
import com.bririno.countryphonecode.ERCountryPhoneCodesBuilder;
import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.SetupPhoneNumberFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class SetupPhoneNumberViewModel extends GenericStepViewModel implements ViewModelCountryCode {

    private CountryAdapterIncubator countryAdapterIncubator = new CountryAdapterIncubatorImpl();

    private String phoneNumber = null;
    private boolean isPhoneNumberValid = false;

    public SetupPhoneNumberViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);

        setupCountry();
        setupPhoneNumber();

        countryAdapterIncubator.init(context, CountryAdapterIncubatorImpl.ShowPhoneCode.YES);
        countryAdapterIncubator.setSelectedCountry(countryAdapterIncubator.getCountry());
    }

    private void setupCountry() {
        String number = settings.getUser().getPhoneNumber();
        ERCountryPhoneCodesBuilder builder = new ERCountryPhoneCodesBuilder();

        if (number != null){
            // stored numbers have the form "<+code> <number>"
            String phoneCode = number.split(" ")[0];
            // Takes the first country whose "+code" equals the stored prefix. For "+44 7700900123"
            // the prefix is "+44". If no country matches, no country is set.
            for(ERCountry country : builder.getCountries()){
                if ( country.getPhoneCodeWithPlus().equals(phoneCode) ) {
                    setCountry(country);
                    break;
                }
            }
        } else setCountry(builder.getCountry(context.getResources().getConfiguration().locale.getCountry()));
    }

    private void setupPhoneNumber() {
        String number = settings.getUser().getPhoneNumber();

        if (number!= null) {
            // Skips the prefix and the one space after it. For "+44 7700900123" the start index is
            // 3+1=4, which leaves "7700900123". This relies on the stored form containing that
            // space.
            phoneNumber = number.substring(number.split(" ")[0].length()+1, number.length());
            setPhoneNumber(phoneNumber);
        } else {
            setPhoneNumber(null);
        }
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }


    public void setPhoneNumber(String phoneNumber) {
        // Empty input is stored as null, so the getters and the icon treat "" and null alike.
        if (TextUtils.isEmpty(phoneNumber))
            this.phoneNumber = null;
        else
            this.phoneNumber = phoneNumber;

        checkPhoneNumberValidity();
    }

    @Override
    public CountryPhoneCodesAdapter getCountryPhoneCodesAdapter() {
        return countryAdapterIncubator.getCountryPhoneCodesAdapter();
    }


    @Override
    public void filterList(CharSequence s) {
       countryAdapterIncubator.filterList(s);
    }

    public ERCountry getCountry() {
        return countryAdapterIncubator.getCountry();
    }

    public void setCountry(ERCountry country) {
        countryAdapterIncubator.setCountry(country);
        checkPhoneNumberValidity();
        notifyPropertyChanged(BR.countryPhoneCode);
    }

    @Bindable
    public String getCountryPhoneCode() {
        if (countryAdapterIncubator.getCountry() == null) return null;
        // The library's code has no plus sign, so one is prepended here for display.
        return "+" + countryAdapterIncubator.getCountry().getPhoneCode();
    }


    @Override
    public void selectCountry(int position) {
       countryAdapterIncubator.selectCountry(position);
    }

    @Override
    public void confirmCountrySelection() {
        // Applies the row marked by selectCountry. Until this runs, the country used for
        // validation stays unchanged.
        setCountry(countryAdapterIncubator.getSelectedCountry());
    }

    public void checkPhoneNumberValidity() {
        ERCountry country = countryAdapterIncubator.getCountry();
        String phoneCode = (country == null) ? null : country.getPhoneCode();
        if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phoneNumber)){
            // Prepends the numeric country code, for example "44" + "7700900123". The region is
            // upper-cased because libphonenumber expects upper-case region codes such as "GB".
            String phoneNumber = phoneCode + this.phoneNumber;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            try {
                PhoneNumber phone = phoneUtil.parse(phoneNumber, country.getCountryCode().toUpperCase());
                isPhoneNumberValid = phoneUtil.isValidNumber(phone);
            } catch (NumberParseException e) {
                // An unparsable number counts as invalid instead of propagating the exception.
                isPhoneNumberValid = false;
            }
        } else {
            isPhoneNumberValid = false;
        }

        // Both the flag and the icon depend on the result, so both bindings are refreshed.
        notifyPropertyChanged(BR.phoneNumberValid);
        notifyPropertyChanged(BR.phoneNumberValidationIcon);
    }


    @Bindable
    public boolean isPhoneNumberValid() {
        return isPhoneNumberValid;
    }

    @Bindable
    public Drawable getPhoneNumberValidationIcon() {
        // Shows no icon while nothing has been typed, so an empty field is not marked invalid.
        return TextUtils.isEmpty(phoneNumber) ? null : JMSUtils.getValidInvalidIcon(context, isPhoneNumberValid);
    }



    public void onRequestPhoneNumberVerification() {

        Bundle args = new Bundle();
        // The code is passed without a plus sign. A country must be set by this point, since
        // getCountry() is dereferenced here.
        args.putString("EXTRA_NEW_COUNTRY_PHONE_CODE", countryAdapterIncubator.getCountry().getPhoneCode());
        args.putString("EXTRA_NEW_PHONE_NUMBER", phoneNumber);

        completeListener.forward(SetupPhoneNumberFragment.class, args);
    }
}
