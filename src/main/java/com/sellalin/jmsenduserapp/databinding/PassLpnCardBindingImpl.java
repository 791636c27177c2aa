/*
 * Drives the pass card's licence-plate section from a PassCardViewModel. The section has a title
 * whose size depends on the kind of ticket, an add-plates prompt and button, and a
 * ParkingFeaturesView fed with the parking and the plate list. setViewModel and property notices
 * only set dirty bits and request a rebind. executeBindings then takes and clears those bits under
 * the lock, reads the needed values and applies them. Bits 0x1 to 0x10 stand for the model and its
 * four observed properties, and 0x20 stands for a full refresh. Each view update is guarded by a
 * mask of the bits it reads.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.view.ParkingFeaturesView;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

import java.util.List;

public class PassLpnCardBindingImpl extends PassLpnCardBinding {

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
  private final LinearLayout mboundView0;
  @NonNull
  private final JMSTextView mboundView1;
  @NonNull
  private final JMSTextView mboundView2;
  @NonNull
  private final RaisedButton mboundView3;
  @NonNull
  private final ParkingFeaturesView mboundView4;

  public PassLpnCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five tagged views are looked up: the root LinearLayout at index 0, then the two text views,
    // the add button and the features view at indexes 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PassLpnCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used for the view model.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (JMSTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (JMSTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (RaisedButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ParkingFeaturesView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every guard mask of executeBindings, so all views are re-applied on the next
        // pass.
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
    // Any other variable id is refused with false, and a value of the wrong type fails the cast.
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
    // Slot 0 listens to the model, so its property notices arrive in onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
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
    // Only kindOfTicket, addLicensePlated, passColor and licensePlates have their own bits. A
    // notice about the click listener or parking alone returns false and rebinds nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // kindOfTicket
    else if (fieldId == BR.kindOfTicket) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // isAddLicensePlated
    else if (fieldId == BR.addLicensePlated) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // passColor
    else if (fieldId == BR.passColor) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // licensePlates
    else if (fieldId == BR.licensePlates) {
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
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a change made during this pass set fresh bits for the next
      // pass.
      mDirtyFlags = 0;
    }
    String androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNullR_string_tickets_licensePlates_addNewPlates_subscriptionR_string_tickets_licensePlates_addNewPlates_booking = null;
    Parking viewModelParking = null;
    View.OnClickListener viewModelAddLicensePlateListener = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNull = false;
    int viewModelIsAddLicensePlatedViewVisibleViewGone = 0;
    boolean viewModelIsAddLicensePlated = false;
    Object viewModelKindOfTicket = null;
    float mboundView1AndroidDimenTextSizeNormalFloat0 = 0;
    List viewModelLicensePlates = null;
    int viewModelIsAddLicensePlatedViewGoneViewVisible = 0;
    int viewModelPassColor = 0;
    int viewModelIsAddLicensePlatedViewGoneViewVisibleViewVisible = 0;
    PassCardViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Mask 0x25 covers the model, isAddLicensePlated or a full refresh. A null model reads as
        // false, so the prompt and button become GONE and the features view VISIBLE.
        if ((dirtyFlags & 0x25L) != 0) {
            // read viewModel.isAddLicensePlated
            viewModelIsAddLicensePlated = ((viewModel) != null) ? viewModel.isAddLicensePlated() : false;
            if((dirtyFlags & 0x25L) != 0) {
                if(viewModelIsAddLicensePlated) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read ViewModel.isAddLicensePlated ? View.GONE : View.VISIBLE
            viewModelIsAddLicensePlatedViewGoneViewVisible = ((viewModelIsAddLicensePlated) ? (View.GONE) : (View.VISIBLE));
            // read ViewModel.isAddLicensePlated ? View.VISIBLE : View.GONE
            viewModelIsAddLicensePlatedViewVisibleViewGone = ((viewModelIsAddLicensePlated) ? (View.VISIBLE) : (View.GONE));
        }
        // Worked values: with isAddLicensePlated true, the inner choice gives GONE, so the
        // features view hides while the prompt and button show. With false, the outer choice gives
        // VISIBLE. The features view is therefore shown exactly when the other two are hidden.
        if ((dirtyFlags & 0x25L) != 0) {


            // read ViewModel.isAddLicensePlated ? View.GONE : View.VISIBLE : View.VISIBLE
            viewModelIsAddLicensePlatedViewGoneViewVisibleViewVisible = ((viewModelIsAddLicensePlated) ? (viewModelIsAddLicensePlatedViewGoneViewVisible) : (View.VISIBLE));
        }
        // Guard 0x21 holds no property bit. The click listener and parking are re-read only when
        // the model is set, on a notice for all properties, or on a full refresh.
        if ((dirtyFlags & 0x21L) != 0) {


            if (viewModel != null) {
                // read ViewModel.addLicensePlateListener
                viewModelAddLicensePlateListener = viewModel.getAddLicensePlateListener();
                // read ViewModel.parking
                viewModelParking = viewModel.getParking();
            }
        }
        // Without a model the list stays null and is passed to loadLicensePlates as null.
        if ((dirtyFlags & 0x31L) != 0) {


            if (viewModel != null) {
                // read ViewModel.licensePlates
                viewModelLicensePlates = viewModel.getLicensePlates();
            }
        }
        // Without a model the colour stays 0.
        if ((dirtyFlags & 0x29L) != 0) {


            if (viewModel != null) {
                // read ViewModel.passColor
                viewModelPassColor = viewModel.getPassColor();
            }
        }
        // Mask 0x23 covers the model, kindOfTicket or a full refresh. Only whether kindOfTicket is
        // null matters. Null gives the normal text size and the subscription string; any value
        // gives the large size and the booking string. A null model yields null here, so the
        // subscription variant is used.
        if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.kindOfTicket
                    viewModelKindOfTicket = viewModel.getKindOfTicket();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.kindOfTicket == null)
                androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNull = ViewDataBinding.safeUnbox(viewModelKindOfTicket == null);
            if((dirtyFlags & 0x23L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.kindOfTicket == null) ? @dimen/text_size_normal : @dimen/text_size_large
                mboundView1AndroidDimenTextSizeNormalFloat0 = ViewDataBinding.safeUnbox(viewModelKindOfTicket == null) ? mboundView1.getResources().getDimension(R.dimen.text_size_normal) : mboundView1.getResources().getDimension(R.dimen.text_size_large);

                if((dirtyFlags & 0x23L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.kindOfTicket == null) ? @string/tickets_licensePlates_addNewPlates_subscription : @string/tickets_licensePlates_addNewPlates_booking
                androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNullR_string_tickets_licensePlates_addNewPlates_subscriptionR_string_tickets_licensePlates_addNewPlates_booking = ViewDataBinding.safeUnbox(viewModelKindOfTicket == null) ? mboundView2.getResources().getString(R.string.tickets_licensePlates_addNewPlates_subscription) : mboundView2.getResources().getString(R.string.tickets_licensePlates_addNewPlates_booking);
        }
    }
    // The size comes from getDimension in the title's own resources, a pixel value. The prompt
    // string is read from the prompt view's resources.
    if ((dirtyFlags & 0x23L) != 0) {

        JMSTextView.setTextSize(this.mboundView1, (float) mboundView1AndroidDimenTextSizeNormalFloat0);
        TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelKindOfTicketIsNullR_string_tickets_licensePlates_addNewPlates_subscriptionR_string_tickets_licensePlates_addNewPlates_booking);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        // The prompt text and the add button share one visibility value, so they show or hide
        // together.
        this.mboundView2.setVisibility(viewModelIsAddLicensePlatedViewVisibleViewGone);
        this.mboundView3.setVisibility(viewModelIsAddLicensePlatedViewVisibleViewGone);
        this.mboundView4.setVisibility(viewModelIsAddLicensePlatedViewGoneViewVisibleViewVisible);
    }
    if ((dirtyFlags & 0x21L) != 0) {

        // When the model is null, a null listener is set on the button as is.
        this.mboundView3.setOnClickListener(viewModelAddLicensePlateListener);
        // loadCompany and loadLicensePlates both target the features view but run under separate
        // masks. A licensePlates notice (0x10) refreshes the plates without calling loadCompany
        // again.
        ParkingDetailViewModel.loadCompany(this.mboundView4, viewModelParking);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // Example: a passColor notice sets 0x8, which only mask 0x29 contains, so only the button
        // colour is re-applied.
        RaisedButton.setColorRaisedButton(this.mboundView3, viewModelPassColor);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        ParkingDetailViewModel.loadLicensePlates(this.mboundView4, viewModelLicensePlates);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.kindOfTicket
      flag 2 (0x4L): viewModel.isAddLicensePlated
      flag 3 (0x8L): viewModel.passColor
      flag 4 (0x10L): viewModel.licensePlates
      flag 5 (0x20L): null
      flag 6 (0x40L): viewModel.kindOfTicket == null ? @string/tickets_licensePlates_addNewPlates_subscription : @string/tickets_licensePlates_addNewPlates_booking
      flag 7 (0x80L): viewModel.kindOfTicket == null ? @string/tickets_licensePlates_addNewPlates_subscription : @string/tickets_licensePlates_addNewPlates_booking
      flag 10 (0x400L): viewModel.kindOfTicket == null ? @dimen/text_size_normal : @dimen/text_size_large
      flag 11 (0x800L): viewModel.kindOfTicket == null ? @dimen/text_size_normal : @dimen/text_size_large
      flag 12 (0x1000L): viewModel.isAddLicensePlated ? View.VISIBLE : View.GONE
      flag 13 (0x2000L): viewModel.isAddLicensePlated ? View.VISIBLE : View.GONE
    flag mapping end*/
}
