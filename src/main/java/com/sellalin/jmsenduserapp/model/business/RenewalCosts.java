/*
 * Describes a renewal cost: an amount, optional extra detail strings, a unit type and a target
 * type. It is created only through Builder and has no setters.
 */
package com.sellalin.jmsenduserapp.model.business;

public class RenewalCosts {


    /**
     * Unit the single value is counted in: points, entries, hours, days, months or money.
     */
    public enum SingleValueType {
        POINT, ENTRY, HOUR, DAY, MONTH, MONEY
    }

    /**
     * Purpose of the cost; one value per instance, or null if never set.
     */
    public enum TargetType {
        ENABLING, RENEW, EXCESS, RECHARGE, RENEW_AND_EXCESS, PAYMENT_NOT_ENABLE
    }


    private Amount amount;

    /**
     * The array is stored and returned as the same reference, so callers who change it change this
     * object.
     */
    private String[] extraDetails;

    private SingleValueType singleValueType;

    private TargetType targetType;

    private RenewalCosts(Builder builder) {
        amount = builder.amount;
        singleValueType = builder.singleValueType;
        targetType = builder.targetType;
        extraDetails = builder.extraDetails;
    }

    public Amount getAmount() {
        return amount;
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

    public static class Builder {
        private Amount amount;
        private String[] extraDetails;
        private SingleValueType singleValueType;
        private TargetType targetType;

        public Builder() {
        }

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public Builder setExtraDetails(String[] extraDetails) {
            this.extraDetails = extraDetails;
            return this;
        }

        public Builder setTargetType(TargetType targetType) {
            this.targetType = targetType;
            return this;
        }

        public Builder setSingleValueType(SingleValueType singleValueType) {
            this.singleValueType = singleValueType;
            return this;
        }

        /**
         * Any field not set stays null in the result; build performs no checks.
         */
        public RenewalCosts build() {
            return new RenewalCosts(this);
        }
    }
}
