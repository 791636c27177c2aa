/*
 * Pushes a JMSMenuItemViewModel into the highlighted menu row. The icon goes to an ImageView, the
 * text and text color go to the description view, and the item LinearLayout is made clickable only
 * while the model is not selected. setViewModel and the model's property-change callbacks each set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and refreshes only the views whose mask matches. The flag mapping at the
 * end of the class defines each bit, and every mask in executeBindings is built from it.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel;

public class MenuItemHighlightedRowBindingImpl extends MenuItemHighlightedRowBinding  {

  /**
   * Both are null, so mapBindings gets no include table and no extra id table for this layout.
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
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView2;

  /**
   * mapBindings fills a four-slot array. Read through the casts below: slot 0 is the root
   * RelativeLayout, 1 the item LinearLayout, 2 the icon ImageView and 3 the description text view.
   */
  public MenuItemHighlightedRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MenuItemHighlightedRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields. Its only slot, 0, holds the view model, which
    // matches updateRegistration(0, ...) and case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Each collected view's tag is cleared once the view has been found.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.textViewMenuItemDescription.setTag(null);
    this.viewMenuItem.setTag(null);
    // Stores this binding on the root so that a later bind on the same view finds this instance.
    setRootTag(root);
    // Schedules the first full pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x20 alone is part of every view mask (0x25, 0x29, 0x31,
        // 0x23), so all four view updates run on the next pass.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a change that executeBindings has not yet consumed.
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
    // Moves the property-change listener for local field 0 from the old model to this one, so that
    // changes in the new model reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in every view mask, so swapping the model refreshes the icon, text, color and
      // clickability together.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding object itself that its viewModel variable changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, so every other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((JMSMenuItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each model property id to its own dirty bit so that only the dependent view is refreshed.
   * For example, a text change sets 0x8, and only mask 0x29 contains 0x8, so only the
   * description's text is reset. Returning true makes the base class request a rebind, while an
   * unknown property id returns false and nothing is redrawn.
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
      // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelText = null;
    int viewModelTextColor = 0;
    android.graphics.drawable.Drawable viewModelIcon = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelClickable = false;
    // Read once into a local so that every getter in this pass uses the same model.
    com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel viewModel = mViewModel;

    // 0x3f covers bits 0 to 5, so no getter runs unless at least one of them is set.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Each mask is the property's bit plus 0x1 (model) and 0x20 (invalidate all); for the icon,
      // 0x25 = 0x20 | 0x4 | 0x1. With a null model the locals keep their defaults, so the views
      // receive a null icon, null text and color 0.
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
      // The local holds isSelected() and is then negated, so the row is clickable only when not
      // selected. With a null model the default false is negated, which makes the row clickable.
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

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIcon);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMenuItemDescription, viewModelText);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // A color int of 0 is fully transparent, which is the value a null model produces.
      this.textViewMenuItemDescription.setTextColor(viewModelTextColor);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      // For example, isSelected() returning true leads to setClickable(false).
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
