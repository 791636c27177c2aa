/*
 * Concrete binding for parking_header_pending that copies the stored parking's name and address
 * into two text views. setParking stores the DTO, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 and also requests a rebind. executeBindings takes and clears the
 * dirty flags under the object's lock, then refreshes both texts when either bit is set. Every
 * read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO;

public class ParkingHeaderPendingBindingImpl extends ParkingHeaderPendingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both stay null because the layout has no included layouts and no views mapped by id alone,
    // so mapBindings needs only the view count of three.
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Root LinearLayout at index 0 of the array mapBindings fills; indexes 1 and 2 are the name and
   * address text views.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final JMSTextView mboundView1;
  @NonNull
  private final JMSTextView mboundView2;

  public ParkingHeaderPendingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects three views from root into an array indexed 0 to 2, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ParkingHeaderPendingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (JMSTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (JMSTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones. invalidateAll replaces
    // that with 0x2, and the first executeBindings still fills both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 from setParking is overwritten, but 0x2 alone
        // still passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True whenever any bit remains, that is, between a setter or invalidateAll and the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the BR.parking id is accepted; any other id returns false and changes nothing. A
    // non-null value of another type throws ClassCastException at the cast.
    if (BR.parking == variableId) {
      setParking((SearchedParkingDTO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setParking(@Nullable SearchedParkingDTO Parking) {
    this.mParking = Parking;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of the parking property are told before the rebind is requested.
    notifyPropertyChanged(BR.parking);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter that arrives mid-bind sets a fresh
      // bit and requests another pass, rather than having its bit cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String parkingName = null;
    java.lang.String parkingAddress = null;
    com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO parking = mParking;

    // 0x3 matches either flag. For example, after setParking the flags are 0x1, and 0x1 & 0x3 =
    // 0x1, so the texts update; after invalidateAll, 0x2 & 0x3 = 0x2 does the same.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null parking leaves both strings null, so both text views are given null text.
        if (parking != null) {
          // read parking.name
          parkingName = parking.getName();
          // read parking.address
          parkingAddress = parking.getAddress();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // mboundView1 receives the name and mboundView2 the address.
      TextViewBindingAdapter.setText(this.mboundView1, parkingName);
      TextViewBindingAdapter.setText(this.mboundView2, parkingAddress);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): parking
      flag 1 (0x2L): null
    flag mapping end*/
}
