/*
 * Implements the site selection alert binding, in which all four views are located by id and none
 * receives a value. setViewModel only stores the reference: it does not observe the model, set a
 * dirty bit or request a rebind. executeBindings only clears the pending flags. The lookup table,
 * the dirty flags and the notification handler follow the same pattern as the other bindings.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class AlertSelectSiteBindingImpl extends AlertSelectSiteBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each of the four public views is put in a fixed slot by id: subtitles at 1 and 2, the list
    // at 3 and the cancel button at 4.
    sViewsWithIds.put(R.id.subTitle, 1);
    sViewsWithIds.put(R.id.subTitle2, 2);
    sViewsWithIds.put(R.id.list_view, 3);
    sViewsWithIds.put(R.id.button_cancel, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AlertSelectSiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are filled, with the root LinearLayout at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AlertSelectSiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4]
        , (android.widget.ListView) bindings[3]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks the whole binding as needing a pass; the pass itself only clears the flags.
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel ViewModel) {
    // Only assigns the field, so hasPendingBindings is unaffected and no pass is scheduled by this
    // call.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Reacts only to BR._all, setting bit 0; any specific property id returns false.
   */
  private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flags, so hasPendingBindings reports false until something sets a bit again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}
