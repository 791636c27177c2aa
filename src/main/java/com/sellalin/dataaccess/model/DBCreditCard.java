/*
 * Holds one stored payment card as an ORMLite table row, keyed by a string id the caller sets,
 * with a plain getter and setter for each column. The brand is an enum stored by name, while
 * expiry month, expiry year and last usage are kept as text exactly as set, with no parsing or
 * checks.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

@SuppressWarnings("unused")
public class DBCreditCard {

    public static final String TABLE_PKEY_JW_CREDIT_CARD_ID = "jwCreditCardId";
    public static final String TABLE_FIELD_PROVIDER = "provider";
    public static final String TABLE_FIELD_SPAN = "span";
    public static final String TABLE_FIELD_BRAND = "brand";
    public static final String TABLE_FIELD_EXPIRE_MONTH = "expireMonth";
    public static final String TABLE_FIELD_EXPIRE_YEAR = "expireYear";
    public static final String TABLE_FIELD_LAST_USAGE = "lastUsage";
    public static final String TABLE_FIELD_IS_DEFAULT = "isDefault";
    public static final String TABLE_FIELD_NICKNAME = "nickname";

    /**
     * id = true makes this caller-supplied string the primary key; ORMLite does not generate it,
     * so setJwCreditCardId must run before the card is created or looked up by id.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_JW_CREDIT_CARD_ID)
    private String jwCreditCardId;
    @DatabaseField(columnName = TABLE_FIELD_PROVIDER)
    private String provider;
    @DatabaseField(columnName = TABLE_FIELD_NICKNAME)
    private String nickname;
    /**
     * ENUM_STRING writes the Brand constant's name, so renaming VISA, MC, DISCOVER or AMEX leaves
     * rows saved under the old name unmatched, while reordering the constants changes nothing
     * stored.
     */
    @DatabaseField(columnName = TABLE_FIELD_BRAND, dataType = DataType.ENUM_STRING)
    private Brand brand;
    @DatabaseField(columnName = TABLE_FIELD_SPAN)
    private String span;
    @DatabaseField(columnName = TABLE_FIELD_EXPIRE_MONTH)
    private String expireMonth;
    @DatabaseField(columnName = TABLE_FIELD_EXPIRE_YEAR)
    private String expireYear;
    /**
     * Boxed so the column can hold null; getDefault hands that null straight back, and unboxing it
     * into a boolean throws NullPointerException.
     */
    @DatabaseField(columnName = TABLE_FIELD_IS_DEFAULT)
    private Boolean isDefault;
    @DatabaseField(columnName = TABLE_FIELD_LAST_USAGE)
    private String lastUsage;

    public String getJwCreditCardId() {
        return jwCreditCardId;
    }

    public void setJwCreditCardId(String jwCreditCardId) {
        this.jwCreditCardId = jwCreditCardId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public String getLastUsage() {
        return lastUsage;
    }

    public void setLastUsage(String lastUsage) {
        this.lastUsage = lastUsage;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Rows can map only to these four brand names.
     */
    public enum Brand {
        VISA, MC, DISCOVER, AMEX
    }

}
