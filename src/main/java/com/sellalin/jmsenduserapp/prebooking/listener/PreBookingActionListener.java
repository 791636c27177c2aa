package com.sellalin.jmsenduserapp.prebooking.listener;

import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.events.listener.StartLoadEvent;

/**
 * The pre-booking screen: it books like the other booking screens and reloads its events strip
 * when the search changes.
 */
public interface PreBookingActionListener extends BookingActionListener, StartLoadEvent {
}
