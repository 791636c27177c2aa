/*
 * Registers a device outside the sync queue and tells a subclass how it went. The constructor
 * saves a WAITING_FOR_BINDING register through the tracker delegate and sends it to the tracking
 * service. On success it saves the register again with the returned device and configuration ids,
 * then calls onRegistrySuccess on the main thread; any error calls onRegistryError and leaves the
 * register stored without ids. JWTracker.bindHistoryToLoggedUser later promotes the newest such
 * register to NORMAL.
 */
package com.brivemex.common.tracking;

import android.content.Context;

import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.tracking.response.RegisterResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class RegisterDeviceOperation {

    public abstract void onRegistrySuccess();
    public abstract void onRegistryError();

    protected RegisterDeviceOperation(final Context context){

        // JWTracker.setup must have run, since the delegate is reached through its instance; the
        // timestamp is the key both saves use.
        final long timestamp = System.currentTimeMillis();
        final Register register = new Register.Builder()
                .type(Register.Type.WAITING_FOR_BINDING)
                .timestamp(timestamp)
                .country(context.getResources().getConfiguration().locale.getCountry())
                .jwUserId(JWCommonSDK.getInstance().getDelegate().getUserId())
                .build();
        JWTracker.getInstance().getDelegate().addRegister(register);

        JWServicesFactory.INSTANCE.getTrackingService().register(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterResponse>() {
                    @Override
                    public void accept(RegisterResponse registerResponse) throws Exception {
                        register.setConfigurationId(registerResponse.item.getConfigurationId());
                        register.setDeviceId(registerResponse.item.getDeviceId());
                        JWTracker.getInstance().getDelegate().addRegister(register);

                        onRegistrySuccess();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onRegistryError();
                    }
                });

    }

}
