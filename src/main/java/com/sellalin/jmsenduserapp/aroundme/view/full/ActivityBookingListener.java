package com.sellalin.jmsenduserapp.aroundme.view.full;

import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;

/**
 * An activity told by its booking form fragment that a booking has been made.
 */
public interface ActivityBookingListener {

    void bookingSuccess(TransientCard transientCard);
}
