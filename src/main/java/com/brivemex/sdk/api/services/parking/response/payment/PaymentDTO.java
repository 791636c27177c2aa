/*
 * Models one payment record from the parking API: its id, the service it paid for, its status, the
 * method used, the item and parking it concerns, further payment details and a list of history
 * entries. Gson fills the private fields by reflection, and the getters return them unchanged, so
 * any of them is null when the payload lacks it. The nested enums bind wire strings to constants
 * through SerializedName, and Gson reads a string that matches no listed name as null.
 */
package com.brivemex.sdk.api.services.parking.response.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDTO{

    private String paymentId;
    private Service service;
    private StatusDTO status;
    private PaymentMethodDTO paymentMethod;
    private ItemDetails itemDetails;
    private PaymentDetailsDTO paymentDetails;
    /**
     * Entries keep the order of the JSON array, since nothing here sorts them.
     */
    private List<PaymentHistoryItemDTO> history;

    public String getPaymentId() {
        return paymentId;
    }

    public Service getService() {
        return service;
    }

    public StatusDTO getStatus() {
        return status;
    }

    public PaymentMethodDTO getPaymentMethod() {
        return paymentMethod;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public PaymentDetailsDTO getPaymentDetails() {
        return paymentDetails;
    }

    public List<PaymentHistoryItemDTO> getHistory() {
        return history;
    }

    /**
     * Names and addresses of the paid item's parking and of its organization, each returned as
     * received.
     */
    public class ItemDetails{

        private String itemId;
        private String parkingName;
        private String parkingAddress;
        private String organizationName;
        private String organizationAddress;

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
    }

    /**
     * The wire values are camel-case, payPal and creditCard, while the constants are upper-case
     * with an underscore.
     */
    public enum PaymentMethodDTO{
        @SerializedName(value = "payPal")
        PAYPAL,

        @SerializedName(value = "creditCard")
        CREDIT_CARD
    }

    /**
     * The wire value void maps to VOIDED and authorize maps to AUTHORIZED. The other constants are
     * the upper-case form of their strings.
     */
    public enum StatusDTO{
        @SerializedName(value = "created")
        CREATED,

        @SerializedName(value = "canceled")
        CANCELED,

        @SerializedName(value = "executed")
        EXECUTED,

        @SerializedName(value = "refunded")
        REFUNDED,

        @SerializedName(value = "failed")
        FAILED,

        @SerializedName(value = "captured")
        CAPTURED,

        @SerializedName(value = "void")
        VOIDED,

        @SerializedName(value = "authorize")
        AUTHORIZED
    }

    /**
     * TRANSIENT reads TRANSIENT_CARD, NEW_SEASONAL reads NEW_SUBSCRIPTION and SEASONAL reads
     * SUBSCRIPTION. Every other constant matches its wire name exactly.
     */
    public enum Service{

        @SerializedName(value = "NEW_BOOKING")
        NEW_BOOKING,

        @SerializedName(value = "BOOKING")
        BOOKING,

        @SerializedName(value = "TRANSIENT_CARD")
        TRANSIENT,

        @SerializedName(value = "NEW_SUBSCRIPTION")
        NEW_SEASONAL,

        @SerializedName(value = "SUBSCRIPTION")
        SEASONAL,

        @SerializedName(value = "MULTIPLE_ITEMS")
        MULTIPLE_ITEMS,

        @SerializedName(value = "NEW_ON_STREET_TICKET")
        NEW_ON_STREET_TICKET,

        @SerializedName(value = "ON_STREET_TICKET")
        ON_STREET_TICKET
    }
}
