/*
 * Maps one ORMLite row pricing a seasonal renewal: a currency and value, the unit the value counts
 * in, what the cost applies to, and extra text details, linked to its owning seasonal by a foreign
 * key. The class has only getters and setters; loading a row also loads the linked seasonal
 * because the foreign field auto-refreshes.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class DBSeasonalRenewalCost {

    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FKEY_SEASONAL = "seasonal";
    public static final String TABLE_FIELD_CURRENCY = "currency";
    public static final String TABLE_FIELD_VALUE = "value";
    public static final String TABLE_FIELD_ETRA_DETAILS = "extraDetails";
    public static final String TABLE_FIELD_SINGLE_VALUE_TYPE = "singleValueType";
    public static final String TABLE_FIELD_TARGET_TYPE = "targetType";

    /**
     * Both enums are saved by constant name through ENUM_STRING, so renaming or removing a
     * constant changes how saved rows are read back.
     */
    public enum SingleValueType {
        POINT,
        ENTRY,
        HOUR,
        DAY,
        MONTH,
        MONEY;
    }

    public enum TargetType {
        ENABLING,
        RENEW,
        EXCESS,
        RECHARGE,
        RENEW_AND_EXCESS,
        PAYMENT_NOT_ENABLE;
    }

    /**
     * Caller-assigned primary key (id = true), so it must be set before the row is created.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_ID)
    private String id;

    /**
     * Only the seasonal's id is stored in this column; foreignAutoRefresh makes ORMLite fill in
     * the rest of the seasonal object whenever this row is loaded, which costs an extra lookup per
     * row.
     */
    @DatabaseField(columnName = TABLE_FKEY_SEASONAL, foreign = true, foreignAutoRefresh = true)
    private DBSeasonal seasonal;

    @DatabaseField(columnName = TABLE_FIELD_CURRENCY)
    private String currency;

    /**
     * Primitive double, so it is 0.0 until set and can never hold null.
     */
    @DatabaseField(columnName = TABLE_FIELD_VALUE)
    private double value;

    /**
     * Stored as a Java-serialized value rather than readable text, so the individual strings
     * cannot be matched in a SQL query.
     */
    @DatabaseField(columnName = TABLE_FIELD_ETRA_DETAILS, dataType = DataType.SERIALIZABLE)
    private String [] extraDetails;

    @DatabaseField(columnName = TABLE_FIELD_SINGLE_VALUE_TYPE, dataType = DataType.ENUM_STRING)
    private SingleValueType singleValueType;

    @DatabaseField(columnName = TABLE_FIELD_TARGET_TYPE, dataType = DataType.ENUM_STRING)
    private TargetType targetType;

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    public String[] getExtraDetails() {
        return extraDetails;
    }

    public SingleValueType getSingleValueType() {
        return singleValueType;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setExtraDetails(String[] extraDetails) {
        this.extraDetails = extraDetails;
    }

    public void setSingleValueType(SingleValueType singleValueType) {
        this.singleValueType = singleValueType;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    public DBSeasonal getSeasonal() {
        return seasonal;
    }

    public void setSeasonal(DBSeasonal seasonal) {
        this.seasonal = seasonal;
    }
}
