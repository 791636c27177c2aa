/*
 * Records one operation in a payment's history: its type, date, outcome, amount and error text.
 * Type and date are fixed at construction. Status, amount, currency and error message can be
 * changed through setters.
 */
package com.sellalin.jmsenduserapp.model.business;

public class PaymentHistoryItem {

    /**
     * Matches Payment.Status but has no FAILED value.
     */
    public enum OperationType {
        CREATED, CANCELED, EXECUTED, REFUNDED, CAPTURED, VOIDED, AUTHORIZED
    }

    /**
     * Outcome of the operation, kept separate from its type; errorMessage is a free string stored
     * as given.
     */
    public enum OperationStatus {
        ERROR, SUCCESS
    }

    private OperationType type;
    /**
     * Stored as a JMSDate, so comparing items by date uses its offset-shifted instant.
     */
    private JMSDate operationDate;
    private OperationStatus operationStatus;
    private String amountTotal;
    private String amountCurrency;

    private String errorMessage;

    /**
     * All six values are stored as given; none are checked, so any may be null.
     */
    public PaymentHistoryItem(OperationType type, JMSDate operationDate, OperationStatus operationStatus, String amountTotal, String amountCurrency, String errorMessage) {
        this.type = type;
        this.operationDate = operationDate;
        this.operationStatus = operationStatus;
        this.amountTotal = amountTotal;
        this.amountCurrency = amountCurrency;
        this.errorMessage = errorMessage;
    }

    public OperationType getType() {
        return type;
    }

    public JMSDate getOperationDate() {
        return operationDate;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(String amountTotal) {
        this.amountTotal = amountTotal;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
