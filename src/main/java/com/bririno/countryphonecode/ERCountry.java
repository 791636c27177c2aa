/*
 * Holds one country's phone code, country code and display name, all fixed at construction, and
 * sorts by display name. The constructor takes the phone code first.
 */
package com.bririno.countryphonecode;

import java.io.Serializable;

public class ERCountry implements Serializable, Comparable<ERCountry> {
    private final String countryCode;
    private final String countryName;
    private final String phoneCode;

    public ERCountry(String phoneCode, String countryCode, String countryName) {
        this.phoneCode = phoneCode;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    /**
     * Only prepends a plus sign, so a phone code of "44" gives "+44".
     */
    public String getPhoneCodeWithPlus() {
        return "+" + this.phoneCode;
    }

    @Override
    public int compareTo(ERCountry country) {
        // Uses plain String.compareTo, so the order is case-sensitive and ignores locale rules.
        return getCountryName().compareTo(country.getCountryName());
    }

    public String toString() {
        return "countryCode: " + this.countryCode + "\nphone: " + this.phoneCode + "\ncountryName: " + this.countryName + "\n";
    }
}
