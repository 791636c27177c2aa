/*
 * Holds a PayPal payer, built through Builder or read from a parcel. It derives a display name and
 * an email from that payer, and returns null for both when no payer is set.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

public class PayPalDetails implements Parcelable {

    private Payer payer;

    private PayPalDetails(Builder payPalDetailsBuilder) {

        payer = payPalDetailsBuilder.payer;
    }

    /**
     * Joins first and last name with one space, or uses whichever exists alone; for example, F and
     * L give "F L", only L gives "L", and neither gives null.
     */
    @Nullable
    public String getFullName() {

        if (payer == null) {
            return null;
        }

        String fullName = null;

        if (payer.getFirstname() != null) {
            fullName = payer.getFirstname();
        }

        if (payer.getLastname() != null) {

            if (fullName != null) {
                fullName += " " + payer.getLastname();
            } else {
                fullName = payer.getLastname();
            }
        }

        return fullName;
    }

    @Nullable
    public String getEmail() {

        if (payer == null) {
            return null;
        }

        return payer.getEmail();
    }

    public static class Builder {

        private Payer payer;

        public Builder setPayer(Payer payer) {

            this.payer = payer;

            return this;
        }

        /**
         * Payer may be left unset, which gives details whose getters return null.
         */
        public PayPalDetails build() {

            return new PayPalDetails(this);
        }
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public PayPalDetails createFromParcel(Parcel source) {
            return new PayPalDetails(source);
        }

        @Override
        public PayPalDetails[] newArray(int size) {
            return new PayPalDetails[size];
        }
    };

    public PayPalDetails(Parcel in) {
        // Uses the Payer class loader so the nested parcelable can be recreated; writeToParcel
        // stores it with writeParcelable.
        payer = in.readParcelable(Payer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payer, flags);
    }

    public Payer getPayer() {
        return payer;
    }
}
