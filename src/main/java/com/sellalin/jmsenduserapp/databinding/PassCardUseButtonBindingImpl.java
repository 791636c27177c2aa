/*
 * Keeps the pass card's use-button views in step with a PassCardViewModel by means of a bit set of
 * dirty flags. setViewModel and property-change callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under a lock, reads the model values it needs
 * and pushes them to the views. Bits 0x1 to 0x10 stand for the model and its four bound
 * properties, and 0x20 stands for a full refresh. Each view update is guarded by a mask of the
 * bits it depends on, and every access to mDirtyFlags is synchronized.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public class PassCardUseButtonBindingImpl extends PassCardUseButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final View mboundView1;
  @NonNull
  private final ImageView mboundView2;

  public PassCardUseButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds the layout's four tagged views and returns them in an array indexed by
    // binding index, which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PassCardUseButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable slots; setViewModel uses slot 0 for the view model.
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        );
    // The tags only served as markers for mapBindings, so each is cleared once its view is stored.
    this.buttonUsePass.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the views show the model's values, or the null
    // defaults, before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the bits rather than ORing them in. 0x20 is part of every guard mask in
        // executeBindings, so this bit alone makes every view update run.
        mDirtyFlags = 0x20L;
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
    // Returns false for any other id so the caller knows this layout has no such variable. A value
    // of the wrong type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((PassCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PassCardViewModel ViewModel) {
    // Moves the property-change listener in slot 0 to the new model, so later notices from that
    // model reach onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 is in every guard mask, so setting a new model, or null, refreshes all views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PassCardViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(PassCardViewModel ViewModel, int fieldId) {
    // A notice for all properties is treated like a model replacement. Returning true tells the
    // base class a rebind is needed. Returning false, for properties this layout does not use,
    // leaves the views alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // isUsable
    else if (fieldId == BR.usable) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // passColor
    else if (fieldId == BR.passColor) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // useButtonImage
    else if (fieldId == BR.useButtonImage) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // useButtonLabel
    else if (fieldId == BR.useButtonLabel) {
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
      // Taking and clearing the bits under the lock means a change that arrives during this pass
      // sets new bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelPassColor = 0;
    PassCardViewModel viewModel = mViewModel;
    int viewModelIsUsableViewVisibleViewGone = 0;
    Drawable viewModelUseButtonImage = null;
    String viewModelUseButtonLabel = null;
    boolean viewModelIsUsable = false;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Mask 0x23 covers the model, isUsable or a full refresh. A null model reads as not
        // usable, which makes the root GONE.
        if ((dirtyFlags & 0x23L) != 0) {
            // read viewModel.isUsable
            viewModelIsUsable = ((viewModel) != null) ? viewModel.isUsable() : false;
            if((dirtyFlags & 0x23L) != 0) {
                if(viewModelIsUsable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read ViewModel.isUsable ? View.VISIBLE : View.GONE
            viewModelIsUsableViewVisibleViewGone = ((viewModelIsUsable) ? (View.VISIBLE) : (View.GONE));
        }
        // Without a model the colour stays 0, and that 0 is then applied both as the text colour
        // and as the background drawable.
        if ((dirtyFlags & 0x25L) != 0) {


            if (viewModel != null) {
                // read ViewModel.passColor
                viewModelPassColor = viewModel.getPassColor();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {


            if (viewModel != null) {
                // read ViewModel.useButtonImage
                viewModelUseButtonImage = viewModel.getUseButtonImage();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {


            if (viewModel != null) {
                // read ViewModel.useButtonLabel
                viewModelUseButtonLabel = viewModel.getUseButtonLabel();
            }
        }
    }
    // Example: a passColor notice sets only 0x4, so of the four guards only 0x25 matches. The
    // button text colour and mboundView1's background change, while the label, visibility and
    // image keep their values.
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.buttonUsePass, viewModelUseButtonLabel);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        this.buttonUsePass.setTextColor(viewModelPassColor);
        // The same colour drives the button text and the background of the view at index 1, after
        // conversion to a drawable.
        ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(viewModelPassColor));
    }
    if ((dirtyFlags & 0x23L) != 0) {

        // Visibility is set on the root layout, so an unusable pass hides the whole button block
        // and not just the button.
        this.mboundView0.setVisibility(viewModelIsUsableViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelUseButtonImage);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.isUsable
      flag 2 (0x4L): viewModel.passColor
      flag 3 (0x8L): viewModel.useButtonImage
      flag 4 (0x10L): viewModel.useButtonLabel
      flag 5 (0x20L): null
      flag 6 (0x40L): viewModel.isUsable ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.isUsable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
