/*
 * Describes one payment: the service it paid for, the method, its status, amount, parking place,
 * organization, payer name, card data and a list of history entries. It is built only through
 * Builder, which collects every field and hands them all to the private constructor in one step.
 * Status is final and fixed there. Equality and hash code use only the payment id, so payments
 * with the same id count as equal whatever else differs.
 */
package com.sellalin.jmsenduserapp.model.business;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class Payment {

    /**
     * Item kind the payment pays for; each payment carries one value, or null if the builder never
     * set it.
     */
    public enum Service {
        BOOKING, NEW_BOOKING, TRANSIENT, NEW_SEASONAL, SEASONAL, MULTIPLE_ITEMS, NEW_ON_STREET_TICKET,ON_STREET_TICKET
    }

    public enum PaymentMethod {
        PAYPAL, CREDIT_CARD
    }

    /**
     * Overall payment state; unlike PaymentHistoryItem.OperationType, it also has FAILED.
     */
    public enum Status {
        CREATED, CANCELED, EXECUTED, REFUNDED, FAILED, CAPTURED, VOIDED, AUTHORIZED
    }

    private String jwPaymentId;
    private Service service;
    private PaymentMethod paymentMethod;
    private String itemId;
    private String parkingName;
    private String parkingAddress;
    private String organizationName;
    private String organizationAddress;
    private final Status status;
    /**
     * Amount and currency are kept as strings exactly as given to the builder, with no parsing or
     * formatting here.
     */
    private String amountTotal;
    private String amountCurrency;
    private String surname;
    private String name;
    private String span;
    /**
     * Card brand from the CreditCard type; stays null unless the builder sets it.
     */
    private CreditCard.Brand brand;
    /**
     * The constructor always replaces this initializer with the builder's list.
     */
    private List<PaymentHistoryItem> paymentHistoryItems = new LinkedList<>();
    private Payment(Builder builder) {
        jwPaymentId = builder.jwPaymentId;
        service = builder.service;
        paymentMethod = builder.paymentMethod;
        itemId = builder.itemId;
        status = builder.status;
        parkingName = builder.parkingName;
        parkingAddress = builder.parkingAddress;
        organizationName = builder.organizationName;
        organizationAddress = builder.organizationAddress;
        amountTotal = builder.amountTotal;
        amountCurrency = builder.amountCurrency;
        surname = builder.surname;
        name = builder.name;
        span = builder.span;
        brand = builder.brand;
        // Stores the builder's list reference itself, so later changes to that list show in this
        // payment; a null list passed to the builder stays null.
        paymentHistoryItems = builder.paymentHistoryItem;
    }

    public String getJwPaymentId() {
        return jwPaymentId;
    }

    public Service getService() {
        return service;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getItemId() {
        return itemId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getSurname() {
        return surname;
    }

    public String getName() {
        return name;
    }

    public Status getStatus() {
        return status;
    }

    public String getSpan() {
        return span;
    }

    public CreditCard.Brand getBrand() {
        return brand;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PaymentHistoryItem> getPaymentHistoryItems() { return paymentHistoryItems; }

    /**
     * Two payments are equal when their ids are equal, with two null ids counting as equal; every
     * other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Payment))
            return false;

        Payment payment = (Payment) o;

        return Objects.equals(getJwPaymentId(), payment.getJwPaymentId());
    }

    /**
     * Hashes only the id, consistent with equals; a null id hashes to 31, because Objects.hash
     * wraps it in a one-element array.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getJwPaymentId());
    }

    /**
     * Mutable collector for every Payment field; each setter returns the builder, so calls can be
     * chained in any order.
     */
    public static class Builder {
        private String jwPaymentId;
        private Service service;
        private PaymentMethod paymentMethod;
        private String itemId;
        private String parkingName;
        private String parkingAddress;
        private String organizationName;
        private String organizationAddress;
        private Status status;
        private String amountTotal;
        private String amountCurrency;
        private String surname;
        private String name;
        private String span;
        private CreditCard.Brand brand;
        /**
         * Defaults to an empty list, so payments built without history get an empty list rather
         * than null.
         */
        private List<PaymentHistoryItem> paymentHistoryItem = new LinkedList<>();

        public Builder() {
        }

        public Builder setJWPaymentId(String jwPaymentId) {
            this.jwPaymentId = jwPaymentId;
            return this;
        }

        public Builder setService(Service service) {
            this.service = service;
            return this;
        }

        public Builder setPaymentMethod(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        /**
         * The only way to give a payment a status, since Payment's status is final and has no
         * setter.
         */
        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setParkingName(String parkingName) {
            this.parkingName = parkingName;
            return this;
        }

        public Builder setParkingAddress(String parkingAddress) {
            this.parkingAddress = parkingAddress;
            return this;
        }

        public Builder setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
            return this;
        }

        public Builder setOrganizationAddress(String organizationAddress) {
            this.organizationAddress = organizationAddress;
            return this;
        }

        public Builder setAmountTotal(String amountTotal) {
            this.amountTotal = amountTotal;
            return this;
        }

        public Builder setAmountCurrency(String amountCurrency) {
            this.amountCurrency = amountCurrency;
            return this;
        }

        public Builder setSurname(String surname) {
            this.surname = surname;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSpan(String span) {
            this.span = span;
            return this;
        }

        public Builder setBrand(CreditCard.Brand brand) {
            this.brand = brand;
            return this;
        }

        public Builder setPaymentHistoryItem(List<PaymentHistoryItem> paymentHistoryItem) {
            this.paymentHistoryItem = paymentHistoryItem;
            return this;
        }

        /**
         * Each call makes a new Payment from the current values; payments built from the same
         * builder share its history list.
         */
        public Payment build() {
            return new Payment(this);
        }

    }
}
