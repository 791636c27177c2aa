/*
 * Pushes a JMSMenuItemViewModel into the plain menu row, whose root is the item LinearLayout
 * itself. The icon goes to an ImageView, the text and color go to the description, and the row is
 * clickable only while the model is unselected. Model replacement and property callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under
 * the lock and updates just the views whose mask matches, using the bit meanings listed at the end
 * of the class.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel;

public class MenuItemRowBindingImpl extends MenuItemRowBinding  {

  /**
   * Null here means mapBindings gets no include table or extra id table.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;

  /**
   * mapBindings collects three views: slot 0 is the root LinearLayout (viewMenuItem), 1 the icon
   * ImageView and 2 the description text view.
   */
  public MenuItemRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MenuItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, index 0, for the view model; onFieldChange and updateRegistration
    // use the same index.
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.textViewMenuItemDescription.setTag(null);
    this.viewMenuItem.setTag(null);
    // Ties this binding to the root view so that bind on it returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the one bit shared by the masks 0x25, 0x29, 0x31 and 0x23, so setting it alone
        // triggers every view update.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a recorded change has not been applied yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel
    if (BR.viewModel == variableId) {
      setViewModel((JMSMenuItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable JMSMenuItemViewModel ViewModel) {
    // Unhooks the listener from the previous model and hooks it to this one, so the new model's
    // property changes arrive in onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 appears in every view mask, so a new model refreshes all four view properties.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only index 0 is registered, so any other local field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((JMSMenuItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each property id gets its own bit so a single change touches only its view. For example, a
   * textColor change sets 0x10, which only mask 0x31 contains. A true return makes the base class
   * schedule a rebind, and an unrecognized id returns false.
   */
  private boolean onChangeViewModel(JMSMenuItemViewModel ViewModel, int fieldId) {
    // all properties
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // selected
    else if (fieldId == BR.selected) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // icon
    else if (fieldId == BR.icon) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // text
    else if (fieldId == BR.text) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // textColor
    else if (fieldId == BR.textColor) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under one lock, so a change that arrives during the pass is kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelText = null;
    int viewModelTextColor = 0;
    android.graphics.drawable.Drawable viewModelIcon = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelClickable = false;
    // Local copy keeps every getter in this pass on the same model.
    com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel viewModel = mViewModel;

    // Skips all reads when none of bits 0 to 5 is set.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Masks combine the property bit with 0x1 and 0x20; for text, 0x29 = 0x20 | 0x8 | 0x1. A
      // null model leaves icon and text null and the color 0, which is transparent.
      if ((dirtyFlags & 0x25L) != 0) {
        if (viewModel != null) {
          // read viewModel.icon
          viewModelIcon = viewModel.getIcon();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {
        if (viewModel != null) {
          // read viewModel.text
          viewModelText = viewModel.getText();
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
          // read viewModel.textColor
          viewModelTextColor = viewModel.getTextColor();
        }
      }
      // The variable ends up as !isSelected(); with no model, !false makes the row clickable.
      if ((dirtyFlags & 0x23L) != 0) {
        if (viewModel != null) {
          // read viewModel.selected
          androidxDatabindingViewDataBindingSafeUnboxViewModelClickable = viewModel.isSelected();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected)
        androidxDatabindingViewDataBindingSafeUnboxViewModelClickable = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelClickable);
        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected)
        androidxDatabindingViewDataBindingSafeUnboxViewModelClickable = !androidxDatabindingViewDataBindingSafeUnboxViewModelClickable;
      }
    }
    if ((dirtyFlags & 0x25L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIcon);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMenuItemDescription, viewModelText);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.textViewMenuItemDescription.setTextColor(viewModelTextColor);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      // For example, an unselected model (isSelected() false) makes the row clickable.
      this.viewMenuItem.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelClickable);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.selected
      flag 2 (0x4L): viewModel.icon
      flag 3 (0x8L): viewModel.text
      flag 4 (0x10L): viewModel.textColor
      flag 5 (0x20L): invalidate all
    flag mapping end*/
}
