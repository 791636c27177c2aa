/*
 * Implements the background permission alert binding. The continue button's enabled state, click
 * listener and label, plus the message text view, are all driven from an AddLicensePlateViewModel.
 * setCardViewModel and the model's property notifications set bits in mDirtyFlags. executeBindings
 * snapshots and clears those bits under the lock and writes only the views whose bits are set. The
 * forms container is located by id and receives no values from the model.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class AlertRequestBackgroundPermissionBindingImpl extends AlertRequestBackgroundPermissionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The forms container is mapped to slot 3 by id rather than by a binding tag, because nothing
    // binds values to it.
    sViewsWithIds.put(R.id.forms_container, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;

  public AlertRequestBackgroundPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills four slots: 0 is the root, 1 the message text, 2 the continue button and 3
    // the forms container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AlertRequestBackgroundPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        );
    // Clears the tags used to locate the bound views; the forms container is not cleared because
    // it was found by id.
    this.buttonContinue.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 appears in every mask used in executeBindings, so it alone forces all four values
        // to be re-read and written.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only cardViewModel belongs to this layout; any other variable id returns false.
    if (BR.cardViewModel == variableId) {
      setCardViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCardViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel CardViewModel) {
    // Registers the new model as local field 0 so its notifications reach onFieldChange, then sets
    // bit 0 so every getter is re-read.
    updateRegistration(0, CardViewModel);
    this.mCardViewModel = CardViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.cardViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCardViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each observed property to one bit and returns true to schedule a rebind. Example:
   * addButtonEnabled sets 0x4, and only mask 0x15 matches, so only the button's enabled state is
   * rewritten.
   */
  private boolean onChangeCardViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel CardViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.licensePlateMessage) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.addButtonEnabled) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.labelAddLicensePlateButton) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a notification raised during this
      // pass is kept for the next one.
      mDirtyFlags = 0;
    }
    boolean cardViewModelIsAddButtonEnabled = false;
    java.lang.String cardViewModelLicensePlateMessage = null;
    java.lang.String cardViewModelLabelAddLicensePlateButton = null;
    android.view.View.OnClickListener cardViewModelSaveButtonListener = null;
    com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel cardViewModel = mCardViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x13L) != 0) {

          if (cardViewModel != null) {
            // read cardViewModel.licensePlateMessage
            cardViewModelLicensePlateMessage = cardViewModel.getLicensePlateMessage();
          }
      }
      // saveButtonListener is read as a field and has no bit of its own, so it changes only on a
      // model swap or full invalidation.
      if ((dirtyFlags & 0x11L) != 0) {

          if (cardViewModel != null) {
            // read cardViewModel.saveButtonListener
            cardViewModelSaveButtonListener = cardViewModel.saveButtonListener;
          }
      }
      if ((dirtyFlags & 0x15L) != 0) {

          if (cardViewModel != null) {
            // read cardViewModel.isAddButtonEnabled
            cardViewModelIsAddButtonEnabled = cardViewModel.isAddButtonEnabled();
          }
      }
      if ((dirtyFlags & 0x19L) != 0) {

          if (cardViewModel != null) {
            // read cardViewModel.labelAddLicensePlateButton
            cardViewModelLabelAddLicensePlateButton = cardViewModel.getLabelAddLicensePlateButton();
          }
      }
    }
    // With a null model the button is disabled, its listener is set to null and both texts are set
    // to null.
    if ((dirtyFlags & 0x15L) != 0) {

      this.buttonContinue.setEnabled(cardViewModelIsAddButtonEnabled);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      this.buttonContinue.setOnClickListener(cardViewModelSaveButtonListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, cardViewModelLabelAddLicensePlateButton);
    }
    if ((dirtyFlags & 0x13L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cardViewModelLicensePlateMessage);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cardViewModel
      flag 1 (0x2L): cardViewModel.licensePlateMessage
      flag 2 (0x4L): cardViewModel.isAddButtonEnabled
      flag 3 (0x8L): cardViewModel.labelAddLicensePlateButton
      flag 4 (0x10L): invalidate all
  flag mapping end*/
}
