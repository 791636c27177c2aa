/*
 * Holds a saved payment card as Gson deserializes it: an id, brand and payment provider enums,
 * expiry, usage and a default flag. The class has getters but no setters, so values come only from
 * deserialization.
 */
package com.brivemex.sdk.api.services.accessautomation.response.creditcard;

import com.google.gson.annotations.SerializedName;

public class SCCreditCardDTO {

    private String id;
    private Brand brand;
    private PaymentProvider provider;
    private String span; 
    private String lastUsage;
    private Integer expireMonth;
    private Integer expireYear;
    /**
     * Read through getDefault(); it may be null when the payload omits it, since it is a boxed
     * Boolean.
     */
    private Boolean isDefault;
    private String nickname; 

    public SCCreditCardDTO() {
    }

    public String getId() {
        return id;
    }

    public Brand getBrand() {
        return brand;
    }

    public PaymentProvider getProvider() {
        return provider;
    }

    public String getSpan() {
        return span;
    }

    public String getLastUsage() {
        return lastUsage;
    }

    /**
     * Returns the Integer field widened to Number, so callers needing an int must check for null
     * before calling intValue().
     */
    public Number getExpireMonth() {
        return expireMonth;
    }

    public Number getExpireYear() {
        return expireYear;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Each constant is read from its uppercase or lowercase name and written as the uppercase one;
     * MC maps to "MASTERCARD". A mixed-case value such as "Visa" matches neither name, and Gson
     * then yields null.
     */
    public enum Brand {
        @SerializedName(value = "VISA", alternate = "visa")
        VISA,
        @SerializedName(value = "MASTERCARD", alternate = "mastercard")
        MC,
        @SerializedName(value = "DISCOVER", alternate = "discover")
        DISCOVER,
        @SerializedName(value = "AMEX", alternate = "amex")
        AMEX,
        @SerializedName(value = "UNIONPAY", alternate = "unionpay")
        UNIONPAY
    }

    /**
     * Matches the same way as Brand: only the exact uppercase or lowercase names.
     */
    public enum PaymentProvider {
        @SerializedName(value = "OPENEDGE", alternate = "openedge")
        OPENEDGE,
        @SerializedName(value = "PAYPAL", alternate = "paypal")
        PAYPAL,
        @SerializedName(value = "NEXI", alternate = "nexi")
        NEXI, 
        @SerializedName(value = "STRIPE", alternate = "stripe")
        STRIPE, 
        @SerializedName(value = "BLUEMEDIA", alternate = "bluemedia")
        BLUEMEDIA, 
        @SerializedName(value = "NMI", alternate = "nmi")
        NMI,
        @SerializedName(value = "CYBERSOURCE", alternate = "cybersource")
        CYBERSOURCE,
        @SerializedName(value = "ADVAM", alternate = "advam")
        ADVAM,
        @SerializedName(value = "WALLET", alternate = "wallet")
        WALLET
    }

}
