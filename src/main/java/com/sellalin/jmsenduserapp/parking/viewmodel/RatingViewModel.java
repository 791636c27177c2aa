/*
 * Drives the user's own rating of one parking through a state machine. The state moves between
 * SUBMIT and DELETE through SUBMITTING and DELETING, and the label, enabled, checked and progress
 * getters read it. updateCompany must run first, since submitting and deleting dereference the
 * parking. Requests run on the io scheduler and replies on the main thread, where the parking's
 * average and count are updated, saved to the local database and the user's rating kept in
 * Settings. Each state change pushes the parking into the header view model and calls the listener
 * so the UI re-reads everything.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.content.Context;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.ParkingServiceDao;
import com.brivemex.sdk.api.services.parking.SocialExperienceServiceDao;
import com.brivemex.sdk.api.services.parking.request.DeleteParkingRatingRequest;
import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest;
import com.brivemex.sdk.api.services.parking.response.parking.SetRatingResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class RatingViewModel {

    public interface Listener {
        void onRatingStatusUpdated();
    }

    /**
     * SUBMIT and DELETE are resting states, chosen by whether a local rating exists; SUBMITTING
     * and DELETING last while a request is in flight.
     */
    enum State {
        SUBMIT,
        SUBMITTING,
        DELETING,
        DELETE,
    }

    private final Context context;
    private final Listener listener;
    private final ParkingPopulatedHeaderViewModel headerViewModel;
    private DBParkingDao dbCompanyDao;
    private Parking parking;
    private ParkingServiceDao parkingService = JWServicesFactory.Parking.INSTANCE
                                                                        .getParkingService();
    private SocialExperienceServiceDao socialExperienceService = JWServicesFactory.Parking.INSTANCE
                                                                                          .getSocialExperienceService();
    /**
     * Stays SUBMIT until updateCompany picks the state from the stored rating.
     */
    private State state = State.SUBMIT;

    public RatingViewModel(
            Context context,
            Listener listener,
            ParkingPopulatedHeaderViewModel parkingHeaderViewModel
    ) {
        this.context = context;
        this.dbCompanyDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);
        this.listener = listener;
        this.headerViewModel = parkingHeaderViewModel;
    }

    public boolean isRatingSectionVisible() {
        boolean result = false;

        // do not render the section if the user is not logged in or reviews are not enabled for the parking
        if (Settings.get(context).getUser() != null && parking != null && parking.isReviewEnabled()) {
            result = true;
        }

        return result;
    }

    /**
     * A stored rating means the user already rated, so the button offers delete; otherwise it
     * offers submit. updateStatus also refreshes the header and the listener.
     */
    public void updateCompany(Parking parking) {
        this.parking = parking;
        if (getRating() != null) {
            updateStatus(State.DELETE);
        } else {
            updateStatus(State.SUBMIT);
        }
    }

    /**
     * Null when no parking is set or Settings holds no rating for it; updateCompany relies on that
     * null to choose SUBMIT.
     */
    public Integer getRating() {
        return (parking != null) ? Settings.get(context).getCompanyRating(parking) : null;
    }

    public String getButtonLabel() {
        if (state == null) {
            return JWLocalizer.get(R.string.parking_userRating_submit, context);
        }

        switch (state) {
            case SUBMITTING:
                return JWLocalizer.get(R.string.parking_userRating_submitting, context);
            case DELETE:
                return JWLocalizer.get(R.string.parking_userRating_delete, context);
            case DELETING:
                return JWLocalizer.get(R.string.parking_userRating_deleting, context);
            default:
                return JWLocalizer.get(R.string.parking_userRating_submit, context);
        }
    }

    /**
     * The progress bar shows only while a request is pending.
     */
    public boolean isUserRatingButtonProgressBarVisible() {
        return state == State.SUBMITTING
               || state == State.DELETING;
    }

    /**
     * Disabled while a request is pending; in SUBMIT the parking must also have reviews enabled.
     */
    public boolean isButtonEnabled() {
        if (state == null) {
            return false;
        }

        switch (state) {
            case DELETE:
                return true;
            case SUBMIT:
                // in submit mode the button is enabled only if reviews are enabled for the parking
                return  parking != null && parking.isReviewEnabled();
            default:
                return false;
        }
    }

    public boolean isButtonChecked() {
        return state == State.DELETE;
    }

    /**
     * Every state other than SUBMIT leads to a delete; isButtonEnabled returns false in the two
     * pending states.
     */
    public void execute(int review) {
        if (state == State.SUBMIT) {
            submitReview(review);
        } else {
            deleteReview();
        }
    }

    /**
     * Moves to SUBMITTING first, so the button shows progress and is disabled before the request
     * goes out.
     */
    private void submitReview(final int review) {
        updateStatus(State.SUBMITTING);
        SetParkingRatingRequest request = new SetParkingRatingRequest(parking.getJWParkingId());
        request.setRating(review);

        // the rating is stored before the reply and cleared again on error
        Settings.get(context).setCompanyRating(parking, review);

        socialExperienceService
                .setRating(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SetRatingResponse>() {
                    @Override
                    public void accept(SetRatingResponse response) throws Exception {
                        // The reply carries the new aggregate. It is written into the parking,
                        // which is then mapped and saved so the stored copy matches; a database
                        // failure is only logged, and the state still becomes DELETE.
                        Settings.get(context).setCompanyRating(parking, review);
                        parking.setRatingAverage(response.item.getRatingAverage());
                        parking.setRatingCount(response.item.getRatingCount());

                        try {
                            dbCompanyDao.insertOrUpdate(ParkingMapperKt.toDBParking(parking));
                        } catch (DAOException e) {
                            Timber.e(e, "onResponse: ");
                        }

                        updateStatus(State.DELETE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure the button returns to submit and the rating stored before the
                        // request is removed.
                        updateStatus(State.SUBMIT);
                        Settings.get(context).setCompanyRating(parking, null);
                    }
                });
    }

    private void deleteReview() {
        updateStatus(State.DELETING);
        DeleteParkingRatingRequest request = new DeleteParkingRatingRequest(parking.getJWParkingId());

        socialExperienceService
                .deleteRating(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SetRatingResponse>() {
                    @Override
                    public void accept(SetRatingResponse response) throws Exception {
                        // The local rating is cleared first, so getRating returns null afterwards.
                        Settings.get(context).setCompanyRating(parking, null);
                        // Without aggregates in the reply the count drops by one, floored at zero:
                        // 5 becomes 4, while 1 or 0 become 0.
                        if (response.item != null) {
                            parking.setRatingAverage(response.item.getRatingAverage());
                            parking.setRatingCount(response.item.getRatingCount());
                        } else {
                            // TODO adjust rating average as well
                            parking.setRatingCount((parking.getRatingCount() > 1) ? parking.getRatingCount() - 1 : 0);
                        }

                        try {
                            dbCompanyDao.insertOrUpdate(ParkingMapperKt.toDBParking(parking));
                        } catch (DAOException e) {
                            Timber.e(e, "onResponse: ");
                        }
                        updateStatus(State.SUBMIT);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed delete leaves the rating in Settings, so the state returns to
                        // DELETE.
                        updateStatus(State.DELETE);
                    }
                });
    }

    /**
     * Passing the parking to the header calls its setParking, which re-notifies the rating
     * bindings and requests occupancy again on every state change.
     */
    private void updateStatus(State status) {
        this.state = status;

        if (headerViewModel != null) {
            headerViewModel.setParking(parking);
    }
        if (listener != null) {
            listener.onRatingStatusUpdated();
    }
    }
}
