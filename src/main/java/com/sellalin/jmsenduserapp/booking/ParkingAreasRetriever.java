/*
 * Loads the bookable areas of one parking from the parking web service into AreasInMemoryCache and
 * reports the outcome to an optional Listener. fetchFromWeb first checks whether booking is
 * allowed for the parking; if not, it reports failure at once and shows a refusal dialog.
 * Otherwise it shows the activity's progress dialog, requests the areas on an IO thread, and
 * handles the answer on the main thread. On success it maps and caches the areas and calls
 * onSuccess; on error it hides the progress dialog, calls onFail and shows a generic error dialog.
 */
package com.sellalin.jmsenduserapp.booking;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingAreaMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.parking.AreasResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParkingAreasRetriever {

    private Parking parking;
    /**
     * May be null; each callback checks it before use.
     */
    private Listener listener;

    public interface Listener {
        void onSuccess();
        void onFail();
    }

    public ParkingAreasRetriever(Parking parking, Listener listener) {
        this.parking = parking;
        this.listener = listener;
    }

    public void fetchFromWeb(JMSActivity activity) {
        // Any result other than true goes to the refusal branch below.
        if (parking.isBookingAllowed() == Boolean.TRUE) {

            activity.showProgressDialog();

            // The request runs on an IO thread, and both consumers run on the main thread because
            // they hide dialogs and build new ones.
            JWServicesFactory.Parking.INSTANCE.getParkingService().getAreas(parking.getJWParkingId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AreasResponse>() {
                        @Override
                        public void accept(AreasResponse areasResponse) throws Exception {
                            List<ParkingArea> areas = new ArrayList<>();
                            // When the response has no items, an empty list is still cached and
                            // reported as success; for example, null items gives zero areas and
                            // onSuccess.
                            if (areasResponse.items != null)
                                areas = ParkingAreaMapperKt.toParkingAreas(Arrays.asList(areasResponse.items), parking.getJWParkingId());

                            activity.hideProgressDialog();
                            // The cache is filled before onSuccess runs, so the listener sees the
                            // new areas.
                            AreasInMemoryCache.INSTANCE.push(areas);

                            if (listener != null)
                                listener.onSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            activity.hideProgressDialog();
                            showGenericErrorDialog();
                        }

                        private void showGenericErrorDialog() {
                            // onFail is called before the error dialog is built and shown.
                            if (listener != null)
                                listener.onFail();

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity));
                            builder.setMessage(JWLocalizer.get(R.string.booking_dialog_genericError, activity));
                            builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();

                        }
                    });

        }
        else {
            // No progress dialog was shown on this path, so there is nothing to hide before
            // reporting failure.
            if (listener != null)
                listener.onFail();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(JWLocalizer.get(R.string.generic_warning, activity));
            builder.setMessage(JWLocalizer.get(R.string.parking_bookingNotAllowed, activity));
            builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
