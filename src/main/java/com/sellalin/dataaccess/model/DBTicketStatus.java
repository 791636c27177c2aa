/*
 * ORMLite entity holding one ticket status row, filled through setters and read back through the
 * no-argument constructor. Money is held as three value and currency pairs (amount, paid, to pay);
 * the values are boxed Doubles, but their setters take primitive doubles. Each of the seven dated
 * events is written only through a two-argument setter, which changes the text and the offset
 * together. The two last-update dates and the local timestamps are single values with no offset.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Status of a transient card's ticket: state, amounts, dates and the data last read from a gate.
 * Columns are named after the fields. Each date is kept as its UTC string plus its GMT offset
 * in minutes.
 */
public class DBTicketStatus {

    /**
     * Caller-set primary key with no generation, so it must be set before the row is stored.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String plate;

    /**
     * Stored by DBStatus constant name, so renaming a constant leaves stored rows unmatched.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private DBStatus status;

    /**
     * DBValidationResult is stored by name, like status.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private DBValidationResult validationResult;

    /**
     * Null only on a new instance or on a row stored without it, because the setter takes a
     * primitive double. Unboxing a null getAmountValue() into a double throws
     * NullPointerException.
     */
    @DatabaseField
    private Double amountValue;

    @DatabaseField
    private String amountCurrency;

    @DatabaseField
    private Double paidValue;

    @DatabaseField
    private String paidCurrency;

    @DatabaseField
    private Double toPayValue;

    @DatabaseField
    private String toPayCurrency;

    @DatabaseField
    private String creationDateUTC;

    /**
     * Primitive int defaulting to 0, so an unset date and a date at offset 0 look alike here. Only
     * the UTC string, which is null when never set, tells them apart.
     */
    @DatabaseField
    private int creationDateGMT;

    @DatabaseField
    private String scheduledEntryDateUTC;

    @DatabaseField
    private int scheduledEntryDateGMT;

    @DatabaseField
    private String scheduledExitDateUTC;

    @DatabaseField
    private int scheduledExitDateGMT;

    @DatabaseField
    private String paymentDateUTC;

    @DatabaseField
    private int paymentDateGMT;

    @DatabaseField
    private String entryDateUTC;

    @DatabaseField
    private int entryDateGMT;

    @DatabaseField
    private String exitDateUTC;

    @DatabaseField
    private int exitDateGMT;

    @DatabaseField
    private String lastPeripheralUpdateDateUTC;

    @DatabaseField
    private int lastPeripheralUpdateDateGMT;

    /**
     * Boxed Long that stays null until it is set, unlike the int offsets, which default to 0.
     */
    @DatabaseField
    private Long localEntryTimestamp;

    @DatabaseField
    private Long localPaymentTimestamp;

    /**
     * Primitive int, so 0 is both the default and a stored value of zero minutes.
     */
    @DatabaseField
    private int timeToExitInMinutes;

    @DatabaseField
    private boolean differenceToBePaid;

    /**
     * Setting it does not touch status, so a hidden row keeps its DBStatus.
     */
    @DatabaseField
    private boolean hidden;

    /**
     * Stored as raw bytes in one column.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] binaryData;

    /**
     * Plain strings with no GMT offset column, unlike the dated events above.
     */
    @DatabaseField
    private String lastMobileUpdateDate;

    @DatabaseField
    private String lastJMSUpdateDate;

    /* required for ormlite */
    public DBTicketStatus() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public DBStatus getStatus() {
        return status;
    }

    public void setStatus(DBStatus status) {
        this.status = status;
    }

    public DBValidationResult getValidationResult() {
        return validationResult;
    }

    public void setValidationResult(DBValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    public Double getAmountValue() {
        return amountValue;
    }

    /**
     * The primitive double is boxed on assignment, so this setter can never store null.
     */
    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public Double getPaidValue() {
        return paidValue;
    }

    /**
     * Same boxing as setAmountValue; paidCurrency is set separately and may be left null.
     */
    public void setPaidValue(double paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidCurrency() {
        return paidCurrency;
    }

    public void setPaidCurrency(String paidCurrency) {
        this.paidCurrency = paidCurrency;
    }

    public Double getToPayValue() {
        return toPayValue;
    }

    /**
     * Same boxing as setAmountValue; toPayCurrency is set separately.
     */
    public void setToPayValue(double toPayValue) {
        this.toPayValue = toPayValue;
    }

    public String getToPayCurrency() {
        return toPayCurrency;
    }

    public void setToPayCurrency(String toPayCurrency) {
        this.toPayCurrency = toPayCurrency;
    }

    public String getCreationDateUTC() {
        return creationDateUTC;
    }

    public int getCreationDateGMT() {
        return creationDateGMT;
    }

    /**
     * Writes the text and its offset in one call; for example, setCreationDate(utc, 60) stores 60
     * as creationDateGMT beside the string. Neither half has a setter of its own.
     */
    public void setCreationDate(String utc, int gmtInMinutes) {
        this.creationDateUTC = utc;
        this.creationDateGMT = gmtInMinutes;
    }

    public String getScheduledEntryDateUTC() {
        return scheduledEntryDateUTC;
    }

    public int getScheduledEntryDateGMT() {
        return scheduledEntryDateGMT;
    }

    public void setScheduledEntryDate(String utc, int gmtInMinutes) {
        this.scheduledEntryDateUTC = utc;
        this.scheduledEntryDateGMT = gmtInMinutes;
    }

    public String getScheduledExitDateUTC() {
        return scheduledExitDateUTC;
    }

    public int getScheduledExitDateGMT() {
        return scheduledExitDateGMT;
    }

    public void setScheduledExitDate(String utc, int gmtInMinutes) {
        this.scheduledExitDateUTC = utc;
        this.scheduledExitDateGMT = gmtInMinutes;
    }

    public String getPaymentDateUTC() {
        return paymentDateUTC;
    }

    public int getPaymentDateGMT() {
        return paymentDateGMT;
    }

    public void setPaymentDate(String utc, int gmtInMinutes) {
        this.paymentDateUTC = utc;
        this.paymentDateGMT = gmtInMinutes;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public int getEntryDateGMT() {
        return entryDateGMT;
    }

    public void setEntryDate(String utc, int gmtInMinutes) {
        this.entryDateUTC = utc;
        this.entryDateGMT = gmtInMinutes;
    }

    public String getExitDateUTC() {
        return exitDateUTC;
    }

    public int getExitDateGMT() {
        return exitDateGMT;
    }

    public void setExitDate(String utc, int gmtInMinutes) {
        this.exitDateUTC = utc;
        this.exitDateGMT = gmtInMinutes;
    }

    public String getLastPeripheralUpdateDateUTC() {
        return lastPeripheralUpdateDateUTC;
    }

    public int getLastPeripheralUpdateDateGMT() {
        return lastPeripheralUpdateDateGMT;
    }

    /**
     * Same pairing as setCreationDate, so both halves are replaced even when only one has changed.
     */
    public void setLastPeripheralUpdateDate(String utc, int gmtInMinutes) {
        this.lastPeripheralUpdateDateUTC = utc;
        this.lastPeripheralUpdateDateGMT = gmtInMinutes;
    }

    public Long getLocalEntryTimestamp() {
        return localEntryTimestamp;
    }

    public void setLocalEntryTimestamp(Long localEntryTimestamp) {
        this.localEntryTimestamp = localEntryTimestamp;
    }

    public Long getLocalPaymentTimestamp() {
        return localPaymentTimestamp;
    }

    public void setLocalPaymentTimestamp(Long localPaymentTimestamp) {
        this.localPaymentTimestamp = localPaymentTimestamp;
    }

    public int getTimeToExitInMinutes() {
        return timeToExitInMinutes;
    }

    public void setTimeToExitInMinutes(int timeToExitInMinutes) {
        this.timeToExitInMinutes = timeToExitInMinutes;
    }

    public boolean isDifferenceToBePaid() {
        return differenceToBePaid;
    }

    public void setDifferenceToBePaid(boolean differenceToBePaid) {
        this.differenceToBePaid = differenceToBePaid;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns the array held in the field, not a copy, so a caller who edits it also edits this
     * status.
     */
    public byte[] getBinaryData() {
        return binaryData;
    }

    /**
     * Keeps the caller's array reference as given.
     */
    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public String getLastMobileUpdateDate() {
        return lastMobileUpdateDate;
    }

    public void setLastMobileUpdateDate(String lastMobileUpdateDate) {
        this.lastMobileUpdateDate = lastMobileUpdateDate;
    }

    public String getLastJMSUpdateDate() {
        return lastJMSUpdateDate;
    }

    public void setLastJMSUpdateDate(String lastJMSUpdateDate) {
        this.lastJMSUpdateDate = lastJMSUpdateDate;
    }
}
