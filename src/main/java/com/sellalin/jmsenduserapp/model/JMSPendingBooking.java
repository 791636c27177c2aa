package com.sellalin.jmsenduserapp.model;

import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;

import java.io.Serializable;

/**
 * A booking asked for before login, kept in Settings (as JSON) and replayed from the screen it
 * came from once the user is logged in.
 */
public class JMSPendingBooking {

    private CreateBookingRequest createBookingRequest;
    private ParkingArea area;
    private IncomingClass clazz;

    public JMSPendingBooking(CreateBookingRequest createBookingRequest, ParkingArea area, IncomingClass clazz) {
        this.createBookingRequest = createBookingRequest;
        this.area = area;
        this.clazz = clazz;
    }

    public CreateBookingRequest getCreateBookingRequest() {
        return createBookingRequest;
    }

    public IncomingClass getClazz() {
        return clazz;
    }

    /**
     * The screen the booking was asked from.
     */
    public enum IncomingClass implements Serializable {
        AROUND_ME,
        FAVOURITE,
        PRE_BOOKING
    }
}
