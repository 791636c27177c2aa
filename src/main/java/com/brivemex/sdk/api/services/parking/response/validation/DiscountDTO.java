/*
 * Describes a discount or surcharge: its kind, description, available amount, percentage charge
 * and a value kept as text. It implements Serializable, so it and its nested Type enum can go
 * through Java serialization. Gson maps the JSON key "id" to jwId, which is separate from the Long
 * identifier.
 */
package com.brivemex.sdk.api.services.parking.response.validation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscountDTO implements Serializable {

    /**
     * Gson reads and writes these constants as the lower-case strings in their annotations, so the
     * JSON text "percentage" becomes PERCENTAGE.
     */
    public enum Type {
        @SerializedName("percentage")
        PERCENTAGE,
        @SerializedName("value")
        VALUE,
        @SerializedName("tariff")
        TARIFF,
        @SerializedName("time")
        TIME
    }

    private Long identifier;
    private String description;
    private boolean surcharge;
    private Integer amountAvailable;
    private Double percentageCharge;
    private Type type;
    /**
     * Kept as a String whatever the type, so callers parse it themselves to suit PERCENTAGE,
     * VALUE, TARIFF or TIME.
     */
    private String value;

    @SerializedName("id")
    private String jwId;

    public String getJWId() {
        return jwId;
    }

    public Long getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSurcharge() {
        return surcharge;
    }

    public Integer getAmountAvailable() {
        return amountAvailable;
    }

    public Double getPercentageCharge() {
        return percentageCharge;
    }

    public Type getType() {
        return type;
    }

    public String getValue() { return value; }
}
