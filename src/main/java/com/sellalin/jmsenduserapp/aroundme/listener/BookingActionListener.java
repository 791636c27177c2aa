/*
 * Callbacks a view model uses to drive booking: whether booking may start, opening payment,
 * showing progress, and reporting the card or error.
 */
package com.sellalin.jmsenduserapp.aroundme.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;

public interface BookingActionListener extends ViewModelActionListener {

    boolean canRequestBooking();

    void openPayView(OpenWith openWith);

    void showProgressDialog();

    void bookingSuccess(TransientCard transientCard);

    void bookingError(Throwable throwable);
}
