/*
 * Records one payment operation as its own table row, linked back to its DBPayment through a
 * foreign-key column. The operation kind and its outcome are enums stored by name. Date, amount
 * and currency are kept as strings exactly as given, so no parsing or arithmetic happens here. The
 * row id is generated by the database on insert.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Local Payments OrmLite/SQLite database model.
 *
 */
public class DBPaymentHistoryItem {

    // Table Key
    public static final String TABLE_PKEY_ID = "id";

    // Foreign key
    public static final String TABLE_FKEY_PAYMENT = "dbPayment";

    // Table Fields
    public static final String TABLE_FIELD_OPERATION_TYPE = "operationType";
    public static final String TABLE_FIELD_OPERATION_DATE = "operationDate";
    public static final String TABLE_FIELD_OPERATION_STATUS = "operationStatus";
    public static final String TABLE_FIELD_AMOUNT = "amountTotal";
    public static final String TABLE_FIELD_ERROR_MESSAGE = "errorMessage";
    public static final String TABLE_FIELD_AMOUNT_CURRENCY = "amountCurrency";

    /**
     * Integer rather than int, so an item not yet inserted reads as null instead of 0. ORMLite
     * assigns the generated value after creation.
     */
    @DatabaseField(generatedId = true, columnName = TABLE_PKEY_ID)
    private Integer id;

    @DatabaseField(columnName = TABLE_FIELD_OPERATION_TYPE, dataType = DataType.ENUM_STRING)
    private OperationType operationType;

    @DatabaseField(columnName = TABLE_FIELD_OPERATION_STATUS, dataType = DataType.ENUM_STRING)
    private OperationStatus operationStatus;

    /**
     * Date and amount are free-form strings with no format check here. Any ordering or comparison
     * on these columns works on text, not on time or numbers.
     */
    @DatabaseField(columnName = TABLE_FIELD_OPERATION_DATE)
    private String operationDate;

    @DatabaseField(columnName = TABLE_FIELD_AMOUNT)
    private String amountTotal;

    @DatabaseField(columnName = TABLE_FIELD_ERROR_MESSAGE)
    private String errorMessage;

    @DatabaseField(columnName = TABLE_FIELD_AMOUNT_CURRENCY)
    private String amountCurrency;

    /**
     * Only the payment's id is stored in this column. foreignAutoRefresh makes ORMLite load the
     * full DBPayment whenever this item is read, at the cost of an extra query per item.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = TABLE_FKEY_PAYMENT)
    private DBPayment dbPayment;

    /* required for ormlite */
    public DBPaymentHistoryItem() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public OperationType getOperationType() {
        return operationType;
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public DBPayment getDbPayment() {
        return dbPayment;
    }

    public void setDbPayment(DBPayment dbPayment) {
        this.dbPayment = dbPayment;
    }

    /**
     * Persisted by constant name via ENUM_STRING. Renaming or removing a constant stops matching
     * existing rows, while adding one leaves old rows readable.
     */
    public enum OperationType {
        CREATE,
        CANCEL,
        EXECUTE,
        REFUND,
        CAPTURED,
        VOIDED,
        AUTHORIZED
    }

    /**
     * There are only two outcomes. errorMessage is a separate column, and nothing in this class
     * ties whether it is set to an ERROR status.
     */
    public enum OperationStatus {
        ERROR,
        SUCCESS
    }

}
