/*
 * Drives one license-plate card. Clicks on the primary control or on delete only ask the listener,
 * while makePrimary and delete send the matching request for this card's plate. Each success
 * copies the server's primary and other plates into the stored user through UserProvider and then
 * reports to the listener; each failure reports false. All requests are collected in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.model.business.LicensePlate;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.actionlistener.EditLicensePlateActionListener;
import com.sellalin.jmsenduserapp.settings.model.UserProvider;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.user.response.LicensePlateAndOtherLicensePlatesResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EditLicensePlateCardViewModel extends BaseObservable {

  private LicensePlate licensePlate;

  /**
   * Stays null until setListener runs. Every click and every request result calls it, so it has to
   * be set before the card is shown.
   */
  private Listener listener = null;

  private final CompositeDisposable disposables = new CompositeDisposable();

  private UserProvider userProvider;

  public EditLicensePlateCardViewModel(Context context, LicensePlate licensePlate){
    this.licensePlate = licensePlate;
    userProvider = new UserProvider(context);
  }

  @Bindable
  public boolean isPrimary(){
    // Reads the plate object directly, so the view refreshes only after a BR.primary notification
    // like the one makePrimary sends.
    return licensePlate.isPrimary();
  }

  public void setListener(EditLicensePlateActionListener listener) {
    this.listener = listener;
  }

  public View.OnClickListener setPrimaryClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.askToMakePrimary();
    }
  };

  public View.OnClickListener deleteClickLicense = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.askToDelete();
    }
  };

  public CompoundButton.OnCheckedChangeListener setPrimaryCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      // Only checking asks the listener; unchecking triggers nothing here.
      if(isChecked)
        listener.askToMakePrimary();
    }
  };

  public void makePrimary(){
    // Each call is kept in disposables, so onDestroy cancels every makePrimary or delete request.
    disposables.add(JWServicesFactory.INSTANCE.getUserService()
        .primaryLicensePlateUpdate(licensePlate.getLicensePlate())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LicensePlateAndOtherLicensePlatesResponse>() {
          @Override
          public void accept(LicensePlateAndOtherLicensePlatesResponse response) throws Exception {
            // The plate is marked primary before the user is saved and the binding is notified, so
            // isPrimary already returns true when the view re-reads it.
            licensePlate.setPrimary(true);
            updateUser(response);
            // generated data binding id of the "primary" property
            notifyPropertyChanged(BR.primary);
            listener.onMakePrimary(true);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            listener.onMakePrimary(false);
          }
        }));
  }

  public void delete(){
    disposables.add(JWServicesFactory.INSTANCE.getUserService()
        .deleteLicensePlate(licensePlate.getLicensePlate())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LicensePlateAndOtherLicensePlatesResponse>() {
          @Override
          public void accept(LicensePlateAndOtherLicensePlatesResponse response) throws Exception {
            // Unlike makePrimary, this leaves the plate object and the binding untouched and only
            // reports through onDeleted.
            updateUser(response);
            listener.onDeleted(true);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            listener.onDeleted(false);
          }
        }));
  }

  /**
   * Overwrites the stored user's primary plate and other plates with the server's values, then
   * saves the user.
   */
  private void updateUser(LicensePlateAndOtherLicensePlatesResponse response){
    User user = userProvider.getUser();
    // Both fields are replaced outright with the response item's values, not merged with the
    // stored lists.
    user.setLicensePlate(response.item.getLicensePlate());
    user.setOtherLicensePlates(response.item.getOtherLicensePlaces());
    userProvider.setUser(user);
  }

  public void onDestroy() {
    // A disposed CompositeDisposable cannot be reused. A makePrimary or delete called afterwards
    // is disposed as soon as it is added, so its listener callback never fires.
    disposables.dispose();
  }

  public interface Listener{
    void onMakePrimary(boolean success);
    void onDeleted(boolean success);
    void askToMakePrimary();
    void askToDelete();
  }

}
