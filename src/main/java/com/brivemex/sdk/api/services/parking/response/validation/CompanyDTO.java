/*
 * Describes a parking company or site: identity, type, capacity, status, address, which kinds of
 * parking it allows, currency, favourite flag and rating figures. Every field is exposed only
 * through a getter. The allow-flags and the other Boolean and Double fields are wrappers, so they
 * return null when never set. The int fields capacity and ratingCount read 0 in that case, so a 0
 * cannot be told apart from a missing value.
 */
package com.brivemex.sdk.api.services.parking.response.validation;

public class CompanyDTO {

    private String id;
    private String name;
    private String type;
    private int capacity;
    private String qualifier;
    private String installationCode;
    private Boolean qrCodePrefixNeeded;
    private String status;
    private String address;
    private Boolean bookingAllowed;
    private Boolean subscriptionAllowed;
    private Boolean occupancyAllowed;
    private Boolean transientAllowed;
    private Boolean digitalTicketingEnabled;
    private String currencyCode;
    /**
     * The getter for this field is getFavourite, without the is prefix, and it may return null.
     */
    private Boolean isFavourite;
    /**
     * ratingAverage is a Double and may be null, for example when ratingCount is 0 and no average
     * was sent.
     */
    private Double ratingAverage;
    private int ratingCount;
    private Boolean reviewEnabled;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getType() {
        return type;
    }
    public int getCapacity() {
        return capacity;
    }
    public String getQualifier() {
        return qualifier;
    }
    public String getInstallationCode() {
        return installationCode;
    }
    public Boolean getQrCodePrefixNeeded() {
        return qrCodePrefixNeeded;
    }
    public String getStatus() {
        return status;
    }
    public String getAddress() {
        return address;
    }
    public Boolean getBookingAllowed() {
        return bookingAllowed;
    }
    public Boolean getSubscriptionAllowed() {
        return subscriptionAllowed;
    }
    public Boolean getOccupancyAllowed() {
        return occupancyAllowed;
    }
    public Boolean getTransientAllowed() {
        return transientAllowed;
    }
    public Boolean getDigitalTicketingEnabled() {
        return digitalTicketingEnabled;
    }
    public String getCurrencyCode() {
        return currencyCode;
    }
    public Boolean getFavourite() { return this.isFavourite; }
    public Double getRatingAverage() { return ratingAverage; }
    public int getRatingCount() { return ratingCount; }
    public Boolean getReviewEnabled() { return reviewEnabled; }
}
