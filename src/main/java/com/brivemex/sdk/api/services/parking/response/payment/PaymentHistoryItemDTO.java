/*
 * Describes one step in a payment's history: which operation ran, when, whether it succeeded and
 * its details. Gson fills the fields, the getters read them, and the two enums bind the lower-case
 * strings to constants.
 */
package com.brivemex.sdk.api.services.parking.response.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentHistoryItemDTO {
    private OperationType operationType;
    /**
     * Kept as the raw string, because nothing here parses it into a date.
     */
    private String operationDate;
    private OperationStatus operationStatus;
    private OperationDetailsDTO operationDetails;

    public OperationType getOperationType() {
        return operationType;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public OperationDetailsDTO getOperationDetails() {
        return operationDetails;
    }

    public enum OperationStatus{
        @SerializedName(value = "error")
        ERROR,

        @SerializedName(value = "success")
        SUCCESS;
    }

    /**
     * The verbs capture, void and authorize map to the differently named CAPTURED, VOIDED and
     * AUTHORIZED. The other four constants are the upper-case form of their strings.
     */
    public enum OperationType{
        @SerializedName(value = "create")
        CREATE,

        @SerializedName(value = "cancel")
        CANCEL,

        @SerializedName(value = "execute")
        EXECUTE,

        @SerializedName(value = "refund")
        REFUND,

        @SerializedName(value = "capture")
        CAPTURED,

        @SerializedName(value = "void")
        VOIDED,

        @SerializedName(value = "authorize")
        AUTHORIZED
    }
}
