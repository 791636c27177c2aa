/*
 * Holds a price with its currency plus a flag telling whether an account balance should be shown,
 * and converts it to and from Android parcels. Constructors take raw values, a cost response or a
 * seasonal balance response. Of the constructors taking values or responses, only the
 * three-argument and balance forms can set the flag to true.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalStatusDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

public class Cost implements Parcelable {

    public Cost(double value, String currency, boolean displayAccountBalance) {
        this.value = value;
        this.currency = currency;
        this.displayAccountBalance = displayAccountBalance;
    }

    public Cost(double value, String currency) {
        this.value = value;
        this.currency = currency;
        this.displayAccountBalance = false;
    }

    /**
     * A null costDTO leaves value 0.0, currency null and the flag false.
     */
    public Cost(CostDTO costDTO) {
        if (costDTO != null) {
            this.value = costDTO.getValue();
            this.currency = costDTO.getCurrency();
            displayAccountBalance = false;
        }
    }

    /**
     * Needs both balance and its value; otherwise all three fields keep their defaults of 0.0,
     * null and false.
     */
    public Cost(SeasonalStatusDTO.Balance balance) {
        if (balance != null && balance.getValue() != null) {
            this.value = balance.getValue() != null ? balance.getValue().doubleValue() : 0.0D;
            this.currency = balance.getCurrency();
            this.displayAccountBalance = balance.getDisplayAccountBalance();
        }
    }

    /**
     * Reads value, then currency, then a byte where any nonzero value means true, matching the
     * write order in writeToParcel.
     */
    protected Cost(Parcel in) {
        value = in.readDouble();
        currency = in.readString();
        displayAccountBalance = in.readByte() != 0;
    }

    public static final Creator<Cost> CREATOR = new Creator<Cost>() {
        @Override
        public Cost createFromParcel(Parcel in) {
            return new Cost(in);
        }

        @Override
        public Cost[] newArray(int size) {
            return new Cost[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeString(currency);
        // Encodes the flag as a single byte, 1 or 0, which the parcel constructor reads back.
        dest.writeByte((byte) (displayAccountBalance ? 1 : 0));
    }

    private double value;
    private String currency;
    private boolean displayAccountBalance;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDisplayAccountBalance() {
        return displayAccountBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
