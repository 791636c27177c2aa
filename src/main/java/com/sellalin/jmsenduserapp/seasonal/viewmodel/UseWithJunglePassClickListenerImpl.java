/*
 * Asks the user to confirm using a seasonal with JunglePass, then calls the seasonal service's
 * generateJp with the seasonal's id and reports the outcome to a SeasonalConversionListener. The
 * No button reports a cancel. The Yes button shows the activity's progress dialog, runs the
 * request on the io scheduler and delivers success or failure on the main thread.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalConversionListener;
import com.sellalin.jmsenduserapp.seasonal.listener.UseWithJunglePassClickListener;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class UseWithJunglePassClickListenerImpl implements UseWithJunglePassClickListener{

    private final JMSActivity context;
    private final SeasonalConversionListener seasonalConversionListener;

    UseWithJunglePassClickListenerImpl(JMSActivity context, SeasonalConversionListener seasonalConversionListener) {
        this.context = context;
        this.seasonalConversionListener = seasonalConversionListener;
    }

    @Override
    public void onClick(final Seasonal seasonal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(JWLocalizer.get(R.string.generic_warning, context));
        builder.setMessage(JWLocalizer.get(R.string.seasonal_useWithJunglePass_message, context));
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_no, context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel is reported before the dialog is dismissed.
                seasonalConversionListener.onSeasonalConvertCanceled();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_yes, context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is shown before the request starts; this class does not hide
                // it again, and completion is reported only through the listener.
                context.showProgressDialog();

                // The returned Disposable is not stored, and the dialog is dismissed right after
                // subscribing, without waiting for the response.
                JWServicesFactory.Parking.INSTANCE.getSeasonalService().generateJp(seasonal.getJwSeasonalId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {
                                // Any successful response counts as converted; its content is not
                                // inspected.
                                seasonalConversionListener.onSeasonalConverted(seasonal);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Every error, from the network or the service, is reported the
                                // same way through onErrorInConversion.
                                seasonalConversionListener.onErrorInConversion();
                            }
                        });
                dialog.dismiss();
            }
        });AlertDialog dialog = builder.create();
        dialog.show();
    }
}
