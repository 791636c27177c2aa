/*
 * Pushes a ParkingCardViewModel into a parking card. The image URL goes to the thumbnail loader,
 * the name and address go to text views, and the price goes to a rounded text view that is hidden
 * whenever the price is null. setViewModel and the model's property callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads only the getters whose mask matches, then updates the matching views. The flag mapping at
 * the end of the class gives each bit's meaning.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel;

public class ParkingCardBindingImpl extends ParkingCardBinding  {

  /**
   * With both null, mapBindings gets no include table or extra id table.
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
  private final com.sellalin.jmsenduserapp.common.view.components.RoundedTextView mboundView2;
  @NonNull
  private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;

  /**
   * mapBindings gathers five views: 0 the ParkingCard root, 1 the thumbnail, 2 the price
   * RoundedTextView, 3 the name text view and 4 the address text view.
   */
  public ParkingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ParkingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, index 0, which holds the view model in updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.prebooking.view.ParkingCard) bindings[0]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
        );
    this.cardView.setTag(null);
    this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.RoundedTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.parkingThumb.setTag(null);
    this.textViewParkName.setTag(null);
    // Records this binding on the root so a later bind on it returns this instance.
    setRootTag(root);
    // Schedules the initial full pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x20 outright. That bit is in the masks 0x23, 0x25, 0x29 and 0x31, so the first
        // pass sets the image, price, name and address.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a change is still waiting for executeBindings.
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
      setViewModel((ParkingCardViewModel) variable);
    }
    else {
      // Any variable id other than viewModel returns false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ParkingCardViewModel ViewModel) {
    // Moves the property-change listener from the previous model to this one, so the new model's
    // changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 belongs to every view mask, so a new model refreshes the whole card.
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of this binding object know its viewModel variable changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ParkingCardViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Gives each model property its own bit so only the dependent view is touched. For example, a
   * parkingAddress change sets 0x10, which only mask 0x31 contains, so only the address text is
   * rewritten. A true return makes the base class schedule a rebind; an unknown id returns false.
   */
  private boolean onChangeViewModel(ParkingCardViewModel ViewModel, int fieldId) {
    // all properties
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // imageUrl
    else if (fieldId == BR.imageUrl) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // price
    else if (fieldId == BR.price) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // parkingName
    else if (fieldId == BR.parkingName) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // parkingAddress
    else if (fieldId == BR.parkingAddress) {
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
      // Copying and zeroing under one lock keeps a change that lands mid-pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelPriceJavaLangObjectNull = false;
    java.lang.String viewModelParkingName = null;
    java.lang.String viewModelImageUrl = null;
    int viewModelPriceJavaLangObjectNullViewGONEViewVISIBLE = 0;
    java.lang.String viewModelParkingAddress = null;
    java.lang.String viewModelPrice = null;
    // A single local read keeps every getter in this pass on the same model.
    com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel viewModel = mViewModel;

    // No getter runs unless one of bits 0 to 5 is set.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Each mask is a property bit plus 0x1 and 0x20: imageUrl uses 0x23, price 0x25, name 0x29
      // and address 0x31. A null model leaves every string null.
      if ((dirtyFlags & 0x23L) != 0) {
        if (viewModel != null) {
          // read viewModel.imageUrl
          viewModelImageUrl = viewModel.getImageUrl();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {
        if (viewModel != null) {
          // read viewModel.parkingName
          viewModelParkingName = viewModel.getParkingName();
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
          // read viewModel.parkingAddress
          viewModelParkingAddress = viewModel.getParkingAddress();
        }
      }
      if ((dirtyFlags & 0x25L) != 0) {
        if (viewModel != null) {
          // read viewModel.price
          viewModelPrice = viewModel.getPrice();
        }


        // read viewModel.price == null
        viewModelPriceJavaLangObjectNull = (viewModelPrice) == (null);
        if((dirtyFlags & 0x25L) != 0) {
          if(viewModelPriceJavaLangObjectNull) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }


        // read viewModel.price == null ? View.GONE : View.VISIBLE
        viewModelPriceJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelPriceJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    if ((dirtyFlags & 0x25L) != 0) {

      // Text and visibility are set together under the price mask, so a price change always
      // updates both.
      this.mboundView2.setText(viewModelPrice);
      this.mboundView2.setVisibility(viewModelPriceJavaLangObjectNullViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelParkingAddress);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      // Hands the thumbnail view and URL to the static loadImage on
      // SelectableParkingCardViewModel; a null model passes a null URL.
      com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.parkingThumb, viewModelImageUrl);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      // The name and address go through the text-view adapter, each under its own mask, so
      // changing one leaves the other untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.imageUrl
      flag 2 (0x4L): viewModel.price
      flag 3 (0x8L): viewModel.parkingName
      flag 4 (0x10L): viewModel.parkingAddress
      flag 5 (0x20L): invalidate all
      flag 6 (0x40L): viewModel.price == null ? View.GONE : View.VISIBLE == View.VISIBLE
      flag 7 (0x80L): viewModel.price == null ? View.GONE : View.VISIBLE == View.GONE
    flag mapping end*/
}
