/*
 * Describes one parking ticket, which may be a transient card, a booking or an on-street session.
 * It carries the ticket's media type, parking site, area, status, detail entries, user, event,
 * payment data, licence plates and booking keys. Fields are read through getters only, with no
 * setters. Two getters turn missing values into an empty list or false, while the other wrapper
 * getters return null as stored.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;
import com.brivemex.sdk.api.services.parking.response.parking.AreaDTO;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TransientCardDTO {

    public enum Type {
        TRANSIENT_CARD,
        BOOKING,
        ON_STREET
    }

    public enum MediaType {
        BLE_PASS,
        BARCODE,
        MAGNETIC,
        JUNGLE_PASS,
        LICENSE_PLATE,
        QRCODE,
        TELEPASS_ID
    }

    private String identifier;
    private String qrReference;
    private String reference;

    /**
     * Gson fills this from the JSON key "id", not from the field's own name.
     */
    @SerializedName("id")
    private String jwTicketId;

    private Type type;
    private MediaType mediaType;
    private int places;
    private ParkingDTO company;
    private AreaDTO area;
    private Boolean historyUpdateSuccessful;
    private TicketStatusDTO ticketStatus;
    /**
     * Starts as an empty LinkedList, so an instance built through the default constructor returns
     * an empty list rather than null until something replaces it.
     */
    private List<TicketDetailDTO> ticketDetails = new LinkedList<>();
    private OnStreetDataDTO onStreetData;
    private UserDTO user;
    private EventDataDTO eventData;
    private Boolean canBeExtended;
    private boolean deleted;
    private boolean payWithJP;
    private PaymentInfoDTO paymentInfo;
    private List<String> licensePlates;
    private Boolean hasLprManagement;
    private JPBoxBookingInfoDTO jpBoxBookingInfo;
    private boolean restorable;

    public String getIdentifier() {
        return identifier;
    }

    public String getQrReference() { return qrReference; }

    public String getJWTicketId() {
        return jwTicketId;
    }

    public String getReference() {
        return reference;
    }

    public Type getType() {
        return type;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getPlaces() {
        return places;
    }

    public boolean getRestorable() { return restorable; }

    public ParkingDTO getCompany() {
        return company;
    }

    public AreaDTO getArea() {
        return area;
    }

    /**
     * Boolean wrapper, so this can return null; unboxing the result into a boolean without a null
     * check throws NullPointerException.
     */
    public Boolean getHistoryUpdateSuccessful() { return historyUpdateSuccessful; }

    public TicketStatusDTO getTicketStatus() {
        return ticketStatus;
    }

    public List<TicketDetailDTO> getTicketDetails() {
        return ticketDetails;
    }

    public OnStreetDataDTO getOnStreetData() {
        return onStreetData;
    }

    public UserDTO getUser() {
        return user;
    }

    public EventDataDTO getEventData() {
        return eventData;
    }

    /**
     * Like historyUpdateSuccessful, this may be null, so callers need a null check before treating
     * it as true or false.
     */
    public Boolean getCanBeExtended() { return canBeExtended; }

    public boolean getDeleted() { return deleted; }

    public boolean isPayWithJP() { return payWithJP; }

    public PaymentInfoDTO getPaymentInfo() { return paymentInfo; }

    /**
     * Returns a new empty ArrayList when no plates are set, so callers can iterate without a null
     * check. Items added to that fresh list are not stored in this object.
     */
    public List<String> getLicensePlates() { return licensePlates != null ? licensePlates : new ArrayList<>(); }

    /**
     * Turns a missing value into false, so null yields false and Boolean.TRUE yields true.
     */
    public boolean isHasLprManagement() { return hasLprManagement != null ? hasLprManagement : false; }

    public JPBoxBookingInfoDTO getJpBoxBookingInfo() {
        return jpBoxBookingInfo;
    }
}
