/*
 * Sends a parking booking to the booking service and reports the outcome to a
 * BookingActionListener. requestParkingBook chooses the source of the request: a form view model,
 * or a stored pending booking when no form was given. A NewBookingFormViewModel yields a create
 * request and any other form yields an edit request. For a new booking at a parking with LPR
 * management, it first shows a license plate popup, whose callbacks build and send the request.
 * doCall runs each request on the IO scheduler and hands the payment URL to the listener on the
 * main thread; onMobilePaymentCompleted later fetches, stores and returns the booked ticket.
 */
package com.sellalin.jmsenduserapp.common.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.model.DateTime;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.EditBookingFormViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.NewBookingFormViewModel;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericPopupLogic;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder;
import com.brivemex.sdk.api.services.parking.request.EditBookingRequest;
import com.brivemex.sdk.api.services.parking.request.EditBookingRequestBuilder;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.BookingResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class RequestBooking implements IRequestBooking {

    /**
     * Used as a JMSActivity by the popup callbacks, so it must be one when the popup path runs.
     */
    private Context             context;
    /**
     * Null when a pending booking is sent; when set, it takes precedence over pendingBooking.
     */
    private BookingFormViewModel          bookingFormViewModel;
    private BookingActionListener          actionListener;

    /**
     * Set through setPendingBooking; read only when bookingFormViewModel is null.
     */
    private JMSPendingBooking   pendingBooking;

    public RequestBooking(
            final Context context,
            final BookingFormViewModel bookingFormViewModel,
            final BookingActionListener   actionListener
    ) {
        this.context = context;
        this.bookingFormViewModel = bookingFormViewModel;
        this.actionListener = actionListener;
    }

    @Override
    public void requestParkingBook() {
        // At least one source is required; with both set, the form wins and pendingBooking is
        // ignored.
        if (pendingBooking == null && bookingFormViewModel == null) {
            throw new IllegalStateException("at least one of pendingBooking and bookingFormViewModel must be non-null");
        }

        if (bookingFormViewModel != null) {


            // Any other form subtype takes the edit branch, where buildEditPassBooking casts it to
            // EditBookingFormViewModel.
            if (bookingFormViewModel instanceof NewBookingFormViewModel) {

                if (bookingFormViewModel.getParking() != null && bookingFormViewModel.getParking().isHasLprManagement()) {
                    // The three callbacks are confirm, skip and add-plate; only the first two send
                    // a booking, both through buildPassBooking.
                    JMSGenericPopupLogic.Companion.openPopupSelectLicensePlates(
                            context,
                            R.string.settings_licensePlates,
                            R.string.generic_ok,
                            R.string.generic_skip,
                            true,
                            bookingFormViewModel.getLicensePlateAlreadySelected(),
                            (licensePlates, selectedIndexes) -> {

                                // Keeps the plates whose positions are in selectedIndexes, in list
                                // order: plates [A, B, C] with indexes {2, 0} give [A, C].
                                ArrayList<String> selectedLicensePlates = new ArrayList<>();
                                for(int x = 0; x < licensePlates.size(); x++){
                                    if (selectedIndexes.contains(x)){
                                        selectedLicensePlates.add((String) licensePlates.get(x));
                                    }
                                }
                                // Appended to the form's own list because buildPassBooking reads
                                // the plates from there, not from this callback.
                                bookingFormViewModel.getLicensePlateAlreadySelected().addAll(selectedLicensePlates);

                                final CreateBookingRequest request = buildPassBooking();
                                doCall(JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(request));
                                return null;
                            },
                            () -> {
                                ((JMSActivity)context).hideProgressDialog();
                                // Skipping sends the booking with whatever plates the form already
                                // held.
                                final CreateBookingRequest request = buildPassBooking();
                                doCall(JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(request));
                                return null;
                            },
                            () -> {
                                ((JMSActivity)context).hideProgressDialog();
                                // No request is sent on this path; the new plate comes back to the
                                // activity under the NEW_LICENSE_PLATE request code.
                                Intent intent = new Intent(context, AddLicensePlateActivity.class);
                                ((JMSActivity)context).startActivityForResult(intent, ActivityForResultRequestCode.NEW_LICENSE_PLATE.getRequestCode());
                                return null;
                            }
                    );
                } else {

                    final CreateBookingRequest request = buildPassBooking();
                    doCall(JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(request));
                }

            } else {
                final EditBookingRequest request = buildEditPassBooking();
                doCall(JWServicesFactory.Parking.INSTANCE.getBookingService().editBooking(request));
            }

        } else {
            // The pending booking carries a prebuilt request, so it is resent unchanged and the
            // form builders are bypassed.
            final CreateBookingRequest createBookingRequest = pendingBooking.getCreateBookingRequest();
            doCall(JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(createBookingRequest));
        }
    }

    /**
     * Subscribes to a create or edit call; the listener then receives either openPayView with the
     * response's payment URL or bookingError.
     */
    private void doCall(Single<BookingResponse> booking) {

        // a pending booking is sent without a form
        if (bookingFormViewModel != null) {
            // Runs after the request was built, so the next booking from the same form starts with
            // an empty plate selection.
            bookingFormViewModel.getLicensePlateAlreadySelected().clear();
        }

        // The network call runs on the IO scheduler while both result handlers run on the main
        // thread, where the listener touches the UI.
        booking
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failure while handling a successful response, such as in cache
                    // invalidation or openPayView, is reported as bookingError(null), unlike
                    // network errors, which pass their throwable.
                    try {
                        JMSUtils.invalidatePassesRepositoriesCaches(context);

                        final PaymentUrlDTO body = response.item;
                        actionListener.openPayView(new OpenWith(OpenWith.Type.BOOKING_REQUEST, body));

                    } catch (Exception e) {
                        actionListener.bookingError(null);
                    }
                }, throwable -> {
                    Timber.e(throwable, "onResponse: error getting booking ");
                    actionListener.bookingError(throwable);
                });
    }

    /**
     * Builds the edit request from the form: the same parking, area, places and dates as a create
     * request, plus the ticket id, and no license plates.
     */
    private EditBookingRequest buildEditPassBooking() {

        return new EditBookingRequestBuilder()
                .setJwTicketId(((EditBookingFormViewModel)bookingFormViewModel).getJwTicketId())
                .setJWParkingId(bookingFormViewModel.getParking().getJWParkingId())
                .setAreaId(bookingFormViewModel.getSelectedArea() !=null ? bookingFormViewModel.getSelectedArea().getId() : null)
                .setPlaces(Integer.parseInt(bookingFormViewModel.getSelectedNumberOfPlaces()))
                .setEntryDate(new DateTime(bookingFormViewModel.getEnterDate(), bookingFormViewModel.getEnterTime()).getUnixTimestamp())
                .setExitDate(new DateTime(bookingFormViewModel.getExitDate(), bookingFormViewModel.getExitTime()).getUnixTimestamp())
                .build();

    }

    private CreateBookingRequest buildPassBooking() {

        CreateBookingRequestBuilder requestBuilder = new CreateBookingRequestBuilder();
        // The area id is null when no area is selected; places is parsed from its string form, so
        // a non-numeric value throws NumberFormatException; entry and exit each combine a date and
        // a time into a Unix timestamp via DateTime.
        requestBuilder
                .setJWParkingId(bookingFormViewModel.getParking().getJWParkingId())
                .setAreaId(bookingFormViewModel.getSelectedArea() !=null ? bookingFormViewModel.getSelectedArea().getId() : null)
                .setPlaces(Integer.parseInt(bookingFormViewModel.getSelectedNumberOfPlaces()))
                .setEntryDate(new DateTime(bookingFormViewModel.getEnterDate(), bookingFormViewModel.getEnterTime()).getUnixTimestamp())
                .setExitDate(new DateTime(bookingFormViewModel.getExitDate(), bookingFormViewModel.getExitTime()).getUnixTimestamp());

        // With LPR management, plates are set only when the form's list is non-empty, leaving the
        // builder's default otherwise; without it, plates are set to null explicitly.
        if (bookingFormViewModel.getParking().isHasLprManagement()) {


            if (bookingFormViewModel.getLicensePlateAlreadySelected().size() > 0) {

                requestBuilder.setLicensePlates(
                        bookingFormViewModel.getLicensePlateAlreadySelected()
                );
            }

        } else {

            requestBuilder.setLicensePlates(null);

        }

        return requestBuilder.build();

    }

    /**
     * Must be called before requestParkingBook when the instance was built without a form.
     */
    public void setPendingBooking(JMSPendingBooking pendingBooking) {
        this.pendingBooking = pendingBooking;
    }

    @Override
    public void onMobilePaymentCompleted(final String id) {
        // Called with the ticket id after payment; the mapping step sits before observeOn, so it
        // runs before the switch to the main thread, and a new function is created per call
        // because it drops its context after apply.
        JWServicesFactory.Parking.INSTANCE.getTicketService()
                .getTransientCard(id)
                .subscribeOn(Schedulers.io())
                .map(new TransientCardResponseTransientCardFunction(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransientCard>() {
                    @Override
                    public void accept(TransientCard ticket) throws Exception {
                        // Receives the ticket already persisted and with notifications scheduled
                        // by the mapping function; a DAOException thrown there arrives in the
                        // error consumer instead.
                        actionListener.bookingSuccess(ticket);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "onResponse: error getting booking ");
                        actionListener.bookingError(throwable);
                    }
                });
    }
}
