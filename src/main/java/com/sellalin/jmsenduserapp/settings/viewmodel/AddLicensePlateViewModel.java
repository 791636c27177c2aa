/*
 * Backs the add-license-plate screen through data binding. Its getters supply localized texts, the
 * typed plate, the button state and a status icon. licenseTextWatcher stores each edit in upper
 * case and tells the binding which derived properties to re-read. The listener receives every text
 * change and save click, so it must be set through the constructor before the view is bound.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.settings.actionlistener.AddLicensePlateActionListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

public class AddLicensePlateViewModel extends BaseObservable{

  /**
   * Holds the AddLicensePlateActionListener passed to the constructor. The first edit or save
   * click calls it, so it must be non-null by then.
   */
  public Listener listener;

  protected Context context;

  protected String licensePlate;

  public AddLicensePlateViewModel(Context context, AddLicensePlateActionListener listener){
    this.listener = listener;
    this.context = context;
  }

  @Bindable
  public String getLicensePlateHint(){
    return JWLocalizer.get(R.string.settings_licensePlates_addNewPlate_placeholder,context);
  }

  @Bindable
  public String getLabelAddLicensePlateButton() {
    return JWLocalizer.get(R.string.generic_continue,context);
  }

  @Bindable
  public String getLicensePlate() {
    return licensePlate;
  }

  @Bindable
  public String getLicensePlateMessage() {
    return JWLocalizer.get(R.string.settings_licensePlates_addNewPlate_description,context);
  }

  @Bindable
  public boolean isAddButtonEnabled() {
    // Starts false because licensePlate stays null until the watcher first fires. After that, any
    // non-empty text enables the button.
    return isValidPlate(licensePlate);
  }

  @Bindable
  public Drawable getEmailIcon() {
    // No icon is shown for null or empty text. Otherwise isValidPlate returns true, so the valid
    // variant of the icon is shown.
    if(licensePlate != null && !licensePlate.isEmpty()) {
      return JMSUtils.getValidInvalidIcon(context,isValidPlate(licensePlate));
    }
    return null;
  }

  private boolean isValidPlate(String licensePlate) {
    if(licensePlate != null && !licensePlate.isEmpty()) {
      return true;
    }
    return false;
  }

  public TextWatcher licenseTextWatcher = new TextWatcherAdapter(){
    @Override
    public void afterTextChanged(Editable s) {
      // The plate is stored upper-cased, so typing "ab12" makes getLicensePlate return "AB12".
      licensePlate = s.toString().toUpperCase();
      // generated data binding property ids
      notifyPropertyChanged(BR.emailIcon);
      notifyPropertyChanged(BR.licensePlate);
      notifyPropertyChanged(BR.addButtonEnabled);
      listener.onUpdateEditText();
    }
  };

  public View.OnClickListener saveButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      listener.onSavePressed();
    }
  };

  public interface Listener{
    void onUpdateEditText();
    void onSavePressed();
  }
}
