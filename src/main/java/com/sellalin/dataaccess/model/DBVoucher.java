/*
 * ORMLite entity for one voucher. It is either built with its key through the one-argument
 * constructor and then filled by setters, or read back through the no-argument constructor. Status
 * and media type are enums stored by constant name. jwParkingId and status have the same types as
 * the parking and status parameters of DBVoucherDao's filters.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A voucher of the user, keyed by jwVoucherId. Columns are named after the fields; the dates are
 * ISO 8601 strings.
 */
public class DBVoucher {

    /**
     * Primary key with no setter, so after construction only reflection, such as ORMLite's, can
     * change it. An instance from the no-argument constructor has a null key until it is read from
     * a row.
     */
    @DatabaseField(id = true)
    private String jwVoucherId;

    @DatabaseField
    private String jwParkingId;

    @DatabaseField
    private String parkingName;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Status status;

    /**
     * Held as text, so date arithmetic on it needs parsing first.
     */
    @DatabaseField
    private String startValidity;

    @DatabaseField
    private String endValidity;

    /**
     * createdAt and updatedAt are plain strings as well, each set on its own.
     */
    @DatabaseField
    private String createdAt;

    @DatabaseField
    private String updatedAt;

    @DatabaseField
    private String discountDescription;

    @DatabaseField
    private String discountIdentifier;

    /**
     * Kept apart from codeImageUrl, so either can be set without the other.
     */
    @DatabaseField
    private String voucherCode;

    @DatabaseField
    private String codeImageUrl;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private MediaType mediaType;

    /* required for ormlite */
    public DBVoucher() {
    }

    /**
     * Sets only the key; every other field stays null until its setter is called.
     */
    public DBVoucher(String jwVoucherId) {
        this.jwVoucherId = jwVoucherId;
    }

    public String getJwVoucherId() {
        return jwVoucherId;
    }

    public String getJwParkingId() {
        return jwParkingId;
    }

    public void setJwParkingId(String jwParkingId) {
        this.jwParkingId = jwParkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getStartValidity() {
        return startValidity;
    }

    public void setStartValidity(String startValidity) {
        this.startValidity = startValidity;
    }

    public String getEndValidity() {
        return endValidity;
    }

    public void setEndValidity(String endValidity) {
        this.endValidity = endValidity;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public String getDiscountIdentifier() {
        return discountIdentifier;
    }

    public void setDiscountIdentifier(String discountIdentifier) {
        this.discountIdentifier = discountIdentifier;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getCodeImageUrl() {
        return codeImageUrl;
    }

    public void setCodeImageUrl(String codeImageUrl) {
        this.codeImageUrl = codeImageUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Stored by name; DBVoucherDao's status filters take these constants.
     */
    public enum Status {
        USED, PRINTED, EXPIRED
    }

    /**
     * QR_CODE is the only constant, so any non-null stored mediaType reads as QR_CODE.
     */
    public enum MediaType {
        QR_CODE
    }
}
