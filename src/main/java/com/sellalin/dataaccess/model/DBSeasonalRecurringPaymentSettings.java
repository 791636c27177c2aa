/*
 * Maps one database row through ORMLite annotations, holding recurring payment settings: an
 * enabled flag, the next scheduled payment date as text, the payment method, card details with
 * brand and expiry, and a status. Each column name is a public constant that the matching
 * annotation reuses. Every other member is a plain getter or setter, so the class keeps no rules
 * of its own beyond what the field types and ORMLite enforce.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class DBSeasonalRecurringPaymentSettings {

    /**
     * Column names reused by the annotations below; changing a value changes the column its field
     * is read from and written to, so rows already saved under the old name would no longer be
     * matched.
     */
    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FIELD_ENABLED = "enabled";
    public static final String TABLE_FIELD_NOTIFICATIONS_ENABLED = "notificationsEnabled";
    public static final String TABLE_FIELD_NEXT_SCHEDULED_PAYMENT_DATE = "nextScheduledPaymentDate";
    public static final String TABLE_FIELD_PAYMENT_METHOD = "paymentMethod";
    public static final String TABLE_FIELD_CARD_SPAN = "cardSpan";
    public static final String TABLE_FIELD_CARD_BRAND = "cardBrand";
    public static final String TABLE_FIELD_CARD_EXPIRE_MONTH = "cardExpireMonth";
    public static final String TABLE_FIELD_CARD_EXPIRE_YEAR = "cardExpireYear";
    public static final String TABLE_FIELD_STATUS = "status";

    /**
     * Saved by constant name because the status field uses ENUM_STRING, so renaming or removing a
     * constant changes how already saved rows are read back.
     */
    public enum Status {
        ACTIVE,
        PENDING,
        ERROR;
    }

    /**
     * Primary key declared with id = true rather than a generated id, so the caller must assign it
     * before the row is created.
     */
    @DatabaseField(id = true, columnName =  TABLE_PKEY_ID)
    private String id;

    @DatabaseField(columnName = TABLE_FIELD_ENABLED)
    private boolean enabled;

    /**
     * Still mapped to its column despite the deprecation marker, so it is read and written with
     * every row like the other fields.
     */
    @Deprecated
    @DatabaseField(columnName = TABLE_FIELD_NOTIFICATIONS_ENABLED)
    private boolean notificationsEnabled;

    /**
     * Held as text rather than a date type, so no format or range is checked here; it keeps
     * whatever string the caller stores.
     */
    @DatabaseField(columnName = TABLE_FIELD_NEXT_SCHEDULED_PAYMENT_DATE)
    private String nextScheduledPaymentDate;

    @DatabaseField(columnName = TABLE_FIELD_PAYMENT_METHOD, dataType = DataType.ENUM_STRING)
    private DBPayment.PaymentMethod paymentMethod;

    @DatabaseField(columnName = TABLE_FIELD_CARD_SPAN)
    private String cardSpan;

    /**
     * Persisted under the column named by TABLE_FIELD_CARD_BRAND, and that column name, not the
     * Java field name, is what queries refer to.
     */
    @DatabaseField(columnName = TABLE_FIELD_CARD_BRAND, dataType = DataType.ENUM_STRING)
    private DBCreditCard.Brand cardBand;

    /**
     * Expiry month and year are both strings, so no numeric range is applied to them here.
     */
    @DatabaseField(columnName = TABLE_FIELD_CARD_EXPIRE_MONTH)
    private String cardExpireMonth;

    @DatabaseField(columnName = TABLE_FIELD_CARD_EXPIRE_YEAR)
    private String cardExpireYear;

    @DatabaseField(columnName = TABLE_FIELD_STATUS, dataType = DataType.ENUM_STRING)
    private DBSeasonalRecurringPaymentSettings.Status status;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public String getNextScheduledPaymentDate() {
        return nextScheduledPaymentDate;
    }

    public void setNextScheduledPaymentDate(String nextScheduledPaymentDate) {
        this.nextScheduledPaymentDate = nextScheduledPaymentDate;
    }

    public DBPayment.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(DBPayment.PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCardSpan() {
        return cardSpan;
    }

    public void setCardSpan(String cardSpan) {
        this.cardSpan = cardSpan;
    }

    public DBCreditCard.Brand getCardBand() {
        return cardBand;
    }

    public void setCardBand(DBCreditCard.Brand cardBand) {
        this.cardBand = cardBand;
    }

    public String getCardExpireMonth() {
        return cardExpireMonth;
    }

    public void setCardExpireMonth(String cardExpireMonth) {
        this.cardExpireMonth = cardExpireMonth;
    }

    public String getCardExpireYear() {
        return cardExpireYear;
    }

    public void setCardExpireYear(String cardExpireYear) {
        this.cardExpireYear = cardExpireYear;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
