/*
 * Imports parking tickets for a license plate and shows progress on the shared loading screen.
 * onCreate reads the plate, the parking id and the parent activity class from the intent extras,
 * asks the ticket service to import tickets for that plate, and on success passes the returned
 * ticket id to onUpdateTicket. That method fetches the transient card for the ticket, maps it and
 * stores it through the transient card DAO. It then broadcasts a refresh of active passes and
 * shows a message that depends on the card's pay-with flag. A missing extra or a failed call ends
 * in onError, and the nested Manager opens this screen for a result.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ImportLprLoadingActivity extends JMSLoadingActivity {


    /**
     * Intent extra key for the plate to import; callers must set it together with "parking_id" and
     * "parent_activity_class".
     */
    public static final String EXTRA_LICENSE_PLATE = "EXTRA_LICENSE_PLATE";
    /**
     * Filled from the "parent_activity_class" extra; in this class it is used only in the check
     * that all three extras are present.
     */
    String parentActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.importLPR_import_loader_message, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        String parkingId = null;
        String licensePlate = null;
        if (getIntent().hasExtra("parking_id"))
            parkingId = getIntent().getExtras().getString("parking_id");
        if (getIntent().hasExtra(EXTRA_LICENSE_PLATE))
            licensePlate = getIntent().getExtras().getString(EXTRA_LICENSE_PLATE);
        if (getIntent().hasExtra("parent_activity_class"))
            parentActivity = getIntent().getExtras().getString("parent_activity_class");
        // If any of the three extras is absent, the import is not started and the screen goes
        // straight to its error state.
        if (licensePlate == null || parkingId == null || parentActivity == null) {
            onError();
        } else {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the view model is updated.
            JWServicesFactory.Parking.INSTANCE.getTicketService().importTicketsLpr(licensePlate, parkingId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (s != null) {
                            onUpdateTicket(s.item.getJWTicketId());
                        } else {
                            // A null result only changes the description to the no-ticket text;
                            // neither the success nor the error callback is invoked on this path.
                            loadingViewModel.setDescription(JWLocalizer.get(R.string.importLPR_import_no_ticket, this));

                        }
                    }, e -> {
                        // The error is matched by its string form, so any exception whose text
                        // contains NullResponseException is shown as "no ticket" rather than as a
                        // generic error.
                        if (e.toString().contains("NullResponseException")) {
                            onError(null, JWLocalizer.get(R.string.importLPR_import_no_ticket, this));
                        } else {
                            onError();
                        }


                    });
        }
    }

    private void onUpdateTicket(String ticketId) {
        ImportLprLoadingActivity activity = this;
        JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(ticketId)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(dto -> {
                    TransientCardDTO transientcard = dto.item;
                    DBParkingDao parkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(this);
                    DBTransientCardDao tcDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(this);
                    // Mapping needs the parking profile, parking and transient card DAOs plus the
                    // current user's id, which comes from the activity settings.
                    TransientCard card = TransientCardMapperKt.toTransientCard(transientcard,
                            DAOFactoryProxy.INSTANCE.getParkingProfileDAO(this),
                            parkingDao, tcDao,
                            activity.getSettings().getUser().getUserId());
                    DAOFactoryProxy.INSTANCE.getTransientCardDAO(activity)
                            .insertOrUpdate(TransientCardMapperKt.toDBTransientCard(card));
                    return dto;
                })
                .subscribe(src -> {
                    if (src != null) {
                        // Tells receivers of this action to refetch active passes now that a card
                        // has been stored.
                        sendBroadcast(new Intent("ACTION_FORCE_FETCH_ACTIVE_PASSES"));
                        // The success text depends on whether the card can be paid in the app;
                        // both branches end in the primary success state.
                        if (!src.item.isPayWithJP())
                            loadingViewModel.setDescription(JWLocalizer.get(R.string.importLPR_import_succeded, this));
                        else
                            loadingViewModel.setDescription(JWLocalizer.get(R.string.importLPR_loader_message_successRetriveAndPayWithJPEnable, this));
                        onSuccessPrimary();
                    } else {
                        onError();
                    }

                }, e -> {
                    onError();
                });
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onPause() {
        super.onPause();
        compositeDisposable.clear();
    }


    /**
     * Opens this activity for a result with the SCAN_PASS request code; neither the result nor the
     * error carries data, so both parse methods return null.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<Void, Void> {

        public Manager(Activity activity) {
            super(activity, ImportLprLoadingActivity.class, ActivityForResultRequestCode.SCAN_PASS);
        }

        @Override
        public Void parseDataForResult(Intent data) {
            return null;
        }

        @Override
        public Void parseDataForError(Intent data) {
            return null;
        }
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

    @Override
    public int getErrorIcon() {
        return R.drawable.sad_face;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.happy_face;
    }
}
