package com.brivemex.sdk.api.services.parking.response.seasonal;

import java.io.Serializable;

/**
 * Describes one renewal cost of a seasonal contract: an amount, extra detail strings, a value unit
 * and a target type. It is Serializable, and unlike the other fields the amount can be replaced
 * through setAmount.
 */
public class RenewalCostsDTO implements Serializable{
    private AmountDTO amount;
    private String[] extraDetails;
    private SingleValueType singleValueType;
    private TargetType targetType;

    public AmountDTO getAmount() {
        return amount;
    }

    public void setAmount(AmountDTO amount) {
        this.amount = amount;
    }

    public String[] getExtraDetails() {
        return extraDetails;
    }

    public SingleValueType getSingleValueType() {
        return singleValueType;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    /**
     * These two enums carry no SerializedName, so the payload must spell the constant names
     * exactly.
     */
    public enum SingleValueType{
        POINT, ENTRY, HOUR, DAY, MONTH, MONEY
    }

    public enum TargetType{
        ENABLING, RENEW, EXCESS, RECHARGE, RENEW_AND_EXCESS, PAYMENT_NOT_ENABLE
    }
}
