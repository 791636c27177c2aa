/*
 * Holds one detail entry of a ticket: an id, a plate, three Cost values, a date, a DetailStatus
 * and a ValidationResult. Instances are made only through the nested Builder, whose build() passes
 * itself to the private constructor. The class exposes getters only, so the fields cannot be
 * reassigned after construction. getDate is the one getter that filters its value, turning a date
 * without a UTC value into null.
 */
package com.sellalin.jmsenduserapp.model.business.transientcard;

import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;

public class TicketDetail {

    private String id;
    private String plate;
    private Cost paid;
    private Cost toPay;
    private Cost amount;
    private JMSDate date;
    private DetailStatus status;
    private ValidationResult validationResult;

    /**
     * Copies field by field, so later setter calls on the same builder do not change this
     * instance; object references such as the Cost values are shared, not cloned.
     */
    private TicketDetail(Builder builder) {
        id = builder.id;
        plate = builder.plate;
        paid = builder.paid;
        toPay = builder.toPay;
        amount = builder.amount;
        date = builder.date;
        status = builder.status;
        validationResult = builder.validationResult;
    }

    public String getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public Cost getPaid() {
        return paid;
    }

    public Cost getToPay() {
        return toPay;
    }

    public Cost getAmount() {
        return amount;
    }

    /**
     * A JMSDate whose getUtcDate() is null counts as no date, so callers need only one null check
     * before using the result.
     */
    public JMSDate getDate() {
        return date != null && date.getUtcDate() != null ? date : null;
    }

    public DetailStatus getStatus() {
        return status;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    /**
     * Each setter returns the builder for chaining; fields never set stay null and pass through
     * unchanged.
     */
    public static class Builder {
        private String id;
        private String plate;
        private Cost paid;
        private Cost toPay;
        private Cost amount;
        private JMSDate date;
        private DetailStatus status;
        private ValidationResult validationResult;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setPlate(String plate) {
            this.plate = plate;
            return this;
        }

        public Builder setPaid(Cost paid) {
            this.paid = paid;
            return this;
        }

        public Builder setToPay(Cost toPay) {
            this.toPay = toPay;
            return this;
        }

        public Builder setAmount(Cost amount) {
            this.amount = amount;
            return this;
        }

        public Builder setDate(JMSDate date) {
            this.date = date;
            return this;
        }

        public Builder setStatus(DetailStatus status) {
            this.status = status;
            return this;
        }

        public Builder setValidationResult(ValidationResult validationResult) {
            this.validationResult = validationResult;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a new instance from the builder's current
         * values.
         */
        public TicketDetail build() {
            return new TicketDetail(this);
        }

    }
}
