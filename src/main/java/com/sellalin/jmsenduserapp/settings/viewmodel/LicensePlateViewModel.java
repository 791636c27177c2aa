/*
 * Loads the user profile and hands it to a license plate adapter for display. load() triggers the
 * fetch. Tap events on each plate card are forwarded to the adapter through setListener.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.settings.actionlistener.LicensePlateActionListener;
import com.sellalin.jmsenduserapp.settings.adapter.LicensePlateAdapter;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LicensePlateViewModel extends JMSViewModel<LicensePlateActionListener> {

    protected Context context;
    public LicensePlateAdapter adapter;
    private UserDTO user;

    public LicensePlateViewModel(Context context,final LicensePlateActionListener actionListener){
        super(context,actionListener);
        this.context = context;
        adapter = new LicensePlateAdapter(context);
    }

    public void load(){
        updateUser();
    }

    /**
     * The fetch runs on the io scheduler and its results on the main thread. On success, the user
     * is stored and the action listener is notified before the adapter is filled.
     */
    public void updateUser(){
        JWServicesFactory.INSTANCE
                .getUserService()
                .getUserProfile(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authResponse -> {
                    user = authResponse.item;
                    actionListener.onLicensePlateFetch();
                    adapter.addSLicensePlate(user);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure, the adapter is refilled with the last fetched user, which is
                        // null if no fetch has succeeded yet.
                        adapter.addSLicensePlate(user);
                    }
                });
    }

    /**
     * Passes the listener on to the adapter, which is created in the constructor, so this may be
     * called before load().
     */
    public void setListener(LicensePlateCardViewModel.Listener listener){
        adapter.setListener(listener);
    }
}
