/*
 * Maps one ORMLite row holding the current state of a seasonal: its state enum, entry and validity
 * dates, a balance with currency and number of days, presence-area details and a reload value.
 * Each date is held as a pair, a UTC text column plus an int GMT column, and the paired setters
 * setEntryDate, setValidFrom and setValidTo write both halves in one call. setBalance likewise
 * writes value, currency and display flag together. Wrapper-typed fields can come back null while
 * the int GMT fields default to 0, and getDisplayAccountBalance is the only getter that replaces
 * null with a default.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class DBSeasonalStatus {

    /**
     * Column names reused by the annotations below; changing a value changes the column its field
     * maps to, so rows saved under the old name would no longer be matched.
     */
    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FIELD_ENTRY_DATE_UTC = "entryDateUTC";
    public static final String TABLE_FIELD_ENTRY_DATE_GMT = "entryDateGMT";
    public static final String TABLE_FIELD_LOCAL_ENTRY_TIMESTAMP = "localEntryTimestamp";
    public static final String TABLE_FIELD_STATE = "state";
    public static final String TABLE_FIELD_LAST_MOBILE_UPDATE_DATE = "lastMobileUpdateDate";
    public static final String TABLE_FIELD_VALID_FROM_UTC = "validFromUTC";
    public static final String TABLE_FIELD_VALID_FROM_GMT = "validFromGMT";
    public static final String TABLE_FIELD_VALID_TO_UTC = "validToUTC";
    public static final String TABLE_FIELD_VALID_TO_GMT = "validToGMT";
    public static final String TABLE_FIELD_BALANCE_VALUE = "balanceValue";
    public static final String TABLE_FIELD_BALANCE_CURRENCY = "balanceCurrency";
    public static final String TABLE_FIELD_NUMBER_OF_DAYS_BALANCE = "numberOfDaysBalance";
    public static final String TABLE_FIELD_PRESENCE_AREA_JANUS_ID = "presenceAreaJanusId";
    public static final String TABLE_FIELD_PRESENCE_AREA_NAME = "presenceAreaName";
    public static final String TABLE_FIELD_PRESENCE_AREA_SHORT_NAME = "presenceAreaShortName";
    public static final String TABLE_FIELD_PRESENCE_PARKING_INSTALLATION_CODE = "presenceParkingInstallationCode";
    public static final String TABLE_FIELD_PRESENCE_ELSE_WHERE = "presenceElseWhere";
    public static final String TABLE_FIELD_BALANCE_DISPLAY_ACCOUNT_BALANCE = "displayAccountBalance";
    public static final String TABLE_FIELD_RELOAD_VALUE = "reloadValue";

    /**
     * Caller-assigned primary key (id = true), so it must be set before the row is created.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_ID)
    private String id;

    @DatabaseField(columnName = TABLE_FIELD_ENTRY_DATE_UTC)
    private String entryDateUTC;

    /**
     * Primitive int, so it is 0 until set and cannot express a missing value; the same holds for
     * validFromGMT and validToGMT.
     */
    @DatabaseField(columnName = TABLE_FIELD_ENTRY_DATE_GMT)
    private int entryDateGMT;

    /**
     * Wrapper Long, so null stands for a timestamp that was never set, distinct from any numeric
     * value.
     */
    @DatabaseField(columnName = TABLE_FIELD_LOCAL_ENTRY_TIMESTAMP)
    private Long localEntryTimestamp;

    /**
     * Saved by constant name through ENUM_STRING, so renaming or removing a constant of
     * DBSeasonalState changes how saved rows are read back.
     */
    @DatabaseField(columnName = TABLE_FIELD_STATE, dataType = DataType.ENUM_STRING)
    private DBSeasonalState state;

    @DatabaseField(columnName = TABLE_FIELD_LAST_MOBILE_UPDATE_DATE)
    private String lastMobileUpdateDate;

    @DatabaseField(columnName = TABLE_FIELD_VALID_FROM_UTC)
    private String validFromUTC;

    @DatabaseField(columnName = TABLE_FIELD_VALID_FROM_GMT)
    private int validFromGMT;

    @DatabaseField(columnName = TABLE_FIELD_VALID_TO_UTC)
    private String validToUTC;

    @DatabaseField(columnName = TABLE_FIELD_VALID_TO_GMT)
    private int validToGMT;

    /**
     * This and the later wrapper fields let a row carry no balance, day count or presence area at
     * all; their getters can return null, so callers must check before unboxing.
     */
    @DatabaseField(columnName = TABLE_FIELD_BALANCE_VALUE)
    private Double balanceValue;

    @DatabaseField(columnName = TABLE_FIELD_BALANCE_CURRENCY)
    private String balanceCurrency;

    @DatabaseField(columnName = TABLE_FIELD_NUMBER_OF_DAYS_BALANCE)
    private Integer numberOfDaysBalance;

    @DatabaseField(columnName = TABLE_FIELD_PRESENCE_AREA_JANUS_ID)
    private Long presenceAreaJanusId;

    @DatabaseField(columnName = TABLE_FIELD_PRESENCE_AREA_NAME)
    private String presenceAreaName;

    @DatabaseField(columnName = TABLE_FIELD_PRESENCE_AREA_SHORT_NAME)
    private String presenceAreaShortName;

    @DatabaseField(columnName = TABLE_FIELD_PRESENCE_PARKING_INSTALLATION_CODE)
    private String presenceParkingInstallationCode;

    @DatabaseField(columnName = TABLE_FIELD_PRESENCE_ELSE_WHERE)
    private Boolean presenceElseWhere;

    @DatabaseField(columnName = TABLE_FIELD_BALANCE_DISPLAY_ACCOUNT_BALANCE)
    private Boolean displayAccountBalance;

    @DatabaseField(columnName = TABLE_FIELD_RELOAD_VALUE)
    private Integer reloadValue;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    public int getEntryDateGMT() {
        return entryDateGMT;
    }

    public void setEntryDateGMT(int entryDateGMT) {
        this.entryDateGMT = entryDateGMT;
    }

    public Long getLocalEntryTimestamp() {
        return localEntryTimestamp;
    }

    public void setLocalEntryTimestamp(Long localEntryTimestamp) {
        this.localEntryTimestamp = localEntryTimestamp;
    }

    public DBSeasonalState getState() {
        return state;
    }

    public void setState(DBSeasonalState state) {
        this.state = state;
    }

    public enum DBSeasonalState {
        PENDING,
        NOT_ACTIVE,
        ACTIVE,
        EXPIRED,
        DISPOSED;
    }

    /**
     * Writes both halves of the entry date; the two fields are independent, so the order of the
     * two setter calls has no effect and neither value is parsed or checked.
     */
    public void setEntryDate(String date, int gmt) {
        setEntryDateGMT(gmt);
        setEntryDateUTC(date);
    }

    /**
     * Same pairing for the start of validity; neither value is compared with the other or with the
     * end date set by setValidTo.
     */
    public void setValidFrom(String validFromUTC, int validFromGMT) {
        setValidFromGMT(validFromGMT);
        setValidFromUTC(validFromUTC);
    }

    public void setValidTo(String validToUTC, int validToGMT) {
        setValidToGMT(validToGMT);
        setValidToUTC(validToUTC);
    }

    public String getLastMobileUpdateDate() {
        return lastMobileUpdateDate;
    }

    public void setLastMobileUpdateDate(String lastMobileUpdateDate) {
        this.lastMobileUpdateDate = lastMobileUpdateDate;
    }

    public Double getBalanceValue() {
        return balanceValue;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public Integer getNumberOfDaysBalance() {
        return numberOfDaysBalance;
    }

    public String getValidFromUTC() {
        return validFromUTC;
    }

    public int getValidFromGMT() {
        return validFromGMT;
    }

    public String getValidToUTC() {
        return validToUTC;
    }

    public int getValidToGMT() {
        return validToGMT;
    }

    /**
     * Takes a primitive that is boxed into the Double field, so this setter always leaves a
     * non-null value; getBalanceValue still returns null for a row that never had a balance.
     */
    public void setBalanceValue(double balanceValue) {
        this.balanceValue = balanceValue;
    }

    public void setBalanceCurrency(String balanceCurrency) {
        this.balanceCurrency = balanceCurrency;
    }

    public void setNumberOfDaysBalance(Integer numberOfDaysBalance) {
        this.numberOfDaysBalance = numberOfDaysBalance;
    }

    public void setValidFromUTC(String validFromUTC) {
        this.validFromUTC = validFromUTC;
    }

    public void setValidFromGMT(int validFromGMT) {
        this.validFromGMT = validFromGMT;
    }

    public void setValidToUTC(String validToUTC) {
        this.validToUTC = validToUTC;
    }

    public void setValidToGMT(int validToGMT) {
        this.validToGMT = validToGMT;
    }

    /**
     * Sets value, currency and display flag in one call; numberOfDaysBalance and reloadValue are
     * left untouched, so callers set them separately.
     */
    public void setBalance(double value, String currency, boolean displayAccountBalance) {
        setBalanceValue(value);
        setBalanceCurrency(currency);
        setDisplayAccountBalance(displayAccountBalance);
    }

    public Long getPresenceAreaJanusId() {
        return presenceAreaJanusId;
    }

    public void setPresenceAreaJanusId(Long presenceAreaJanusId) {
        this.presenceAreaJanusId = presenceAreaJanusId;
    }

    public String getPresenceAreaName() {
        return presenceAreaName;
    }

    public void setPresenceAreaName(String presenceAreaName) {
        this.presenceAreaName = presenceAreaName;
    }

    public String getPresenceAreaShortName() {
        return presenceAreaShortName;
    }

    public void setPresenceAreaShortName(String presenceAreaShortName) {
        this.presenceAreaShortName = presenceAreaShortName;
    }

    public String getPresenceParkingInstallationCode() {
        return presenceParkingInstallationCode;
    }

    public void setPresenceParkingInstallationCode(String presenceParkingInstallationCode) {
        this.presenceParkingInstallationCode = presenceParkingInstallationCode;
    }

    public Boolean getPresenceElseWhere() {
        return presenceElseWhere;
    }

    public void setPresenceElseWhere(Boolean presenceElseWhere) {
        this.presenceElseWhere = presenceElseWhere;
    }

    /**
     * A null passed here is stored as null, even though the getter below never returns it.
     */
    public void setDisplayAccountBalance(Boolean displayAccountBalance) {
        this.displayAccountBalance = displayAccountBalance;
    }

    public Boolean getDisplayAccountBalance() {
        // Null maps to false: a row loaded with no value in this column yields false, a stored
        // true yields true, so callers of this getter never receive null.
        return displayAccountBalance == null ? false : displayAccountBalance;
    }

    public void setReloadValue(Integer reloadValue) {
        this.reloadValue = reloadValue;
    }

    public Integer getReloadValue() {
        return reloadValue;
    }
}
