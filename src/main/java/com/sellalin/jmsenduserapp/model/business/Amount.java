/*
 * Holds a money value and its currency code. It can be built from raw values, from a cost or
 * balance response object, or from an Android parcel so it can pass between components.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalStatusDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

public class Amount implements Parcelable {


    private double value;
    private String currency;

    public Amount(double value, String currency)
    {
        this.value = value;
        this.currency = currency;
    }
    /**
     * A null costDTO leaves value at 0.0 and currency null rather than failing.
     */
    public Amount(CostDTO costDTO)
    {
        if(costDTO!=null)
        {
            this.value = costDTO.getValue();
            this.currency = costDTO.getCurrency();
        }
    }

    /**
     * Copies only when both balance and its value exist; otherwise value stays 0.0 and currency
     * null.
     */
    public Amount(SeasonalStatusDTO.Balance balance) {
        if (balance != null && balance.getValue() != null) {
            this.value = balance.getValue() != null ? balance.getValue().doubleValue() : 0.0D;
            this.currency = balance.getCurrency();
        }
    }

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


    /**
     * Rebuilds instances from parcels through the parcel constructor below.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Amount createFromParcel(Parcel source) {
            return new Amount(source);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
    /**
     * Reads currency before value, the same order writeToParcel writes them; changing one order
     * without the other would misread the fields.
     */
    public Amount(Parcel in)
    {
        currency = in.readString();
        value = in.readDouble();
    }
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(currency);
        out.writeDouble(value);
    }

}
