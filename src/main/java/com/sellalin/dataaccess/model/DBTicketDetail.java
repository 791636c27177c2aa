/*
 * Maps one ORMLite row with the details of a ticket: plate, validation result, status, a date
 * pair, and three money amounts each held as a value plus a currency, linked to a transient card
 * by a foreign key. The combined setters setAmount, setPaid, setToPay and setDate fill each pair
 * in one call by delegating to the single-field setters.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class DBTicketDetail {

    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FKEY_TRANSIENT_CARD = "transientCard";
    public static final String TABLE_FIELD_PLATE = "plate";
    public static final String TABLE_FIELD_VALIDATION_RESULT = "validationResult";
    public static final String TABLE_FIELD_PAID_VALUE = "paidValue";
    public static final String TABLE_FIELD_PAID_CURRENCY = "paidCurrency";
    public static final String TABLE_FIELD_TO_PAY_VALUE = "toPayValue";
    public static final String TABLE_FIELD_TO_PAY_CURRENCY = "toPayCurrency";
    public static final String TABLE_FIELD_AMOUNT_CURRENCY = "amountCurrency";
    public static final String TABLE_FIELD_AMOUNT_VALUE = "amountValue";
    public static final String TABLE_FIELD_DATE_UTC = "dateUTC";
    public static final String TABLE_FIELD_DATE_GMT = "dateGMT";
    public static final String TABLE_FIELD_STATUS = "status";

    /**
     * Caller-assigned primary key (id = true), needed before the row is created.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_ID)
    private String id;

    /**
     * Stores only the card's id; foreignAutoRefresh loads the full card object each time this row
     * is read.
     */
    @DatabaseField(columnName = TABLE_FKEY_TRANSIENT_CARD, foreign = true, foreignAutoRefresh = true)
    private DBTransientCard transientCard;

    @DatabaseField(columnName = TABLE_FIELD_PLATE)
    private String plate;

    /**
     * Enum fields here and in status are saved by constant name, so renaming a constant changes
     * how saved rows are read back.
     */
    @DatabaseField(columnName = TABLE_FIELD_VALIDATION_RESULT, dataType = DataType.ENUM_STRING)
    private DBValidationResult validationResult;

    /**
     * Double wrappers let each amount be absent; getters return null for a row where the column
     * holds no value, so callers must check before unboxing.
     */
    @DatabaseField(columnName = TABLE_FIELD_PAID_VALUE)
    private Double paidValue;

    @DatabaseField(columnName = TABLE_FIELD_PAID_CURRENCY)
    private String paidCurrency;

    @DatabaseField(columnName = TABLE_FIELD_TO_PAY_VALUE)
    private Double toPayValue;

    @DatabaseField(columnName = TABLE_FIELD_TO_PAY_CURRENCY)
    private String toPayCurrency;

    @DatabaseField(columnName = TABLE_FIELD_AMOUNT_VALUE)
    private Double amountValue;

    @DatabaseField(columnName = TABLE_FIELD_AMOUNT_CURRENCY)
    private String amountCurrency;

    @DatabaseField(columnName = TABLE_FIELD_DATE_UTC)
    private String dateUTC;

    /**
     * Primitive int paired with dateUTC; it is 0 until set and cannot be null.
     */
    @DatabaseField(columnName = TABLE_FIELD_DATE_GMT)
    private int dateGMT;

    @DatabaseField(columnName = TABLE_FIELD_STATUS, dataType = DataType.ENUM_STRING)
    private DBDetailStatus status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DBTransientCard getTransientCard() {
        return transientCard;
    }

    public void setTransientCard(DBTransientCard transientCard) {
        this.transientCard = transientCard;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public DBValidationResult getValidationResult() {
        return validationResult;
    }

    public void setValidationResult(DBValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    public Double getPaidValue() {
        return paidValue;
    }

    /**
     * Takes a primitive, so calling it always leaves a non-null value; setToPayValue and
     * setAmountValue behave the same way.
     */
    public void setPaidValue(double paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidCurrency() {
        return paidCurrency;
    }

    public void setPaidCurrency(String paidUnit) {
        this.paidCurrency = paidUnit;
    }

    public Double getToPayValue() {
        return toPayValue;
    }

    public void setToPayValue(double toPayValue) {
        this.toPayValue = toPayValue;
    }

    public String getToPayCurrency() {
        return toPayCurrency;
    }

    public void setToPayCurrency(String toPayUnit) {
        this.toPayCurrency = toPayUnit;
    }

    public Double getAmountValue() {
        return amountValue;
    }

    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrencyCurrency) {
        this.amountCurrency = amountCurrencyCurrency;
    }

    public String getDateUTC() {
        return dateUTC;
    }

    public void setDateUTC(String dateUTC) {
        this.dateUTC = dateUTC;
    }

    public int getDateGMT() {
        return dateGMT;
    }

    public void setDateGMT(int dateGMT) {
        this.dateGMT = dateGMT;
    }

    public DBDetailStatus getStatus() {
        return status;
    }

    public void setStatus(DBDetailStatus status) {
        this.status = status;
    }

    /**
     * Currency is written before the value, but the fields are independent, so the order has no
     * effect; for example setAmount(2.5, "EUR") leaves amountValue at 2.5 and amountCurrency at
     * "EUR".
     */
    public void setAmount(double amount, String currency) {
        setAmountCurrency(currency);
        setAmountValue(amount);
    }

    /**
     * Same pairing for the paid amount, with no check that its currency matches the amount or
     * to-pay currency.
     */
    public void setPaid(double paid, String currency) {
        setPaidCurrency(currency);
        setPaidValue(paid);
    }

    public void setToPay(double toPay, String currency) {
        setToPayCurrency(currency);
        setToPayValue(toPay);
    }

    /**
     * Writes the UTC text and the int GMT column together; neither value is parsed or checked.
     */
    public void setDate(String dateUTC, int dateGMT) {
        setDateUTC(dateUTC);
        setDateGMT(dateGMT);
    }

}
