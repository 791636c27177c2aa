/*
 * ORMLite entity for one payment, filled through setters and read back through the no-argument
 * constructor. Its service, status, payment method and card brand are enums stored by constant
 * name. Renaming a constant therefore leaves rows stored under the old name unmatched, while
 * reordering the constants does not affect them. Amounts, names and addresses are plain strings
 * kept as given. The history items to write and the history items read back are separate fields,
 * and setting one never changes the other.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.List;

/**
 * A payment of the user, keyed by jwPaymentId. Columns are named after the fields. Its history
 * items are read through dbPaymentHistoryItems and written from dbPaymentHistoryItemsToStore.
 */
public class DBPayment {

    /**
     * Caller-set primary key with no generation, so a payment must carry it before it is stored.
     */
    @DatabaseField(id = true)
    private String jwPaymentId;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Service service;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Status status;

    @DatabaseField(dataType = DataType.ENUM_STRING)
    private PaymentMethod paymentMethod;

    @DatabaseField
    private String itemId;

    @DatabaseField
    private String parkingName;

    @DatabaseField
    private String parkingAddress;

    @DatabaseField
    private String organizationName;

    @DatabaseField
    private String organizationAddress;

    /**
     * A String, not a number, so any arithmetic on it needs parsing first; the currency is held
     * separately in amountCurrency.
     */
    @DatabaseField
    private String amountTotal;

    @DatabaseField
    private String amountCurrency;

    @DatabaseField
    private String surname;

    @DatabaseField
    private String name;

    @DatabaseField
    private String span;

    /**
     * Uses DBCreditCard's Brand enum, stored by name like the payment's own enums.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private DBCreditCard.Brand brand;

    /**
     * Filled by ORMLite on rows read from the database; null on a new instance.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DBPaymentHistoryItem> dbPaymentHistoryItems;

    /**
     * Not persisted: the history items DBPaymentDao writes along with this payment.
     */
    private List<DBPaymentHistoryItem> dbPaymentHistoryItemsToStore;

    /* required for ormlite */
    public DBPayment() {
    }

    public String getJwPaymentId() {
        return jwPaymentId;
    }

    public void setJwPaymentId(String jwPaymentId) {
        this.jwPaymentId = jwPaymentId;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public void setOrganizationAddress(String organizationAddress) {
        this.organizationAddress = organizationAddress;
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

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public DBCreditCard.Brand getBrand() {
        return brand;
    }

    public void setBrand(DBCreditCard.Brand brand) {
        this.brand = brand;
    }

    /**
     * There is no setter for this collection. With eager = true, ORMLite loads the history items
     * together with the payment on each read, from DBPaymentHistoryItem rows whose foreign field
     * points at it.
     */
    public ForeignCollection<DBPaymentHistoryItem> getDbPaymentHistoryItems() {
        return dbPaymentHistoryItems;
    }

    /**
     * Returns the list as it was set, not a copy. This pair of accessors is spelled with a capital
     * DB, unlike getDbPaymentHistoryItems.
     */
    public List<DBPaymentHistoryItem> getDBPaymentHistoryItemsToStore() {
        return dbPaymentHistoryItemsToStore;
    }

    /**
     * Only replaces the in-memory list. Nothing is written by this call, and the read collection
     * keeps its old items until the payment is read again.
     */
    public void setDBPaymentHistoryItemsToStore(List<DBPaymentHistoryItem> dbPaymentHistoryItemsToStore) {
        this.dbPaymentHistoryItemsToStore = dbPaymentHistoryItemsToStore;
    }

    /**
     * Stored by name, so adding constants leaves existing rows readable, but renaming or removing
     * one does not.
     */
    public enum Status {
        CREATED, CANCELED, EXECUTED, REFUNDED, FAILED, CAPTURED, VOIDED, AUTHORIZED
    }

    /**
     * BOOKING, SEASONAL and ON_STREET_TICKET each have a NEW_ counterpart, and each pair is stored
     * as two distinct values.
     */
    public enum Service {
        BOOKING, NEW_BOOKING, TRANSIENT, NEW_SEASONAL, SEASONAL, MULTIPLE_ITEMS, NEW_ON_STREET_TICKET, ON_STREET_TICKET
    }

    /**
     * Stored by name in the paymentMethod column.
     */
    public enum PaymentMethod {
        PAYPAL, CREDIT_CARD
    }
}
