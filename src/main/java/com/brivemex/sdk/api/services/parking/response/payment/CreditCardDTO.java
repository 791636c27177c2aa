/*
 * Holds one stored payment card as Gson reads it from a response, with read-only getters over the
 * fields. The nested Brand enum maps each card network string in the payload to a constant.
 */
package com.brivemex.sdk.api.services.parking.response.payment;

import com.google.gson.annotations.SerializedName;

public class CreditCardDTO {

    //Card id
    private String id;

    //Type of card
    private Brand brand;
    private String provider;
    private String span;

    private String lastUsage;

    private String expireMonth;
    private String expireYear;

    /**
     * Boxed, so getDefault returns null rather than false when the payload omits it.
     */
    private Boolean isDefault;
    private String nickname;

    public String getId() {
        return id;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getProvider() {
        return provider;
    }

    public String getSpan() {
        return span;
    }

    public String getLastUsage() {
        return lastUsage;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Gson reads either the upper-case value or the lower-case alternate into a constant and
     * writes the upper-case value back. MC is the only constant whose Java name differs from its
     * wire name, so a raw-string check must use MASTERCARD.
     */
    public enum Brand{
        @SerializedName(alternate = "visa", value = "VISA")
        VISA,

        @SerializedName(alternate = "mastercard", value = "MASTERCARD")
        MC,

        @SerializedName(alternate = "discover", value = "DISCOVER")
        DISCOVER,

        @SerializedName(alternate = "amex", value = "AMEX")
        AMEX,

        @SerializedName(alternate = "unionpay", value = "UNIONPAY")
        UNIONPAY
    }
}
