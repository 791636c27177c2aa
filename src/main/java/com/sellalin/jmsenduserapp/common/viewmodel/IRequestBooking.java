package com.sellalin.jmsenduserapp.common.viewmodel;

/**
 * Sends a booking request and completes it once its mobile payment is done.
 */
public interface IRequestBooking {
    void requestParkingBook();

    void onMobilePaymentCompleted(String id);
}
