/*
 * Pushes BookingFormViewModel values into the four text views of booking_form. A long dirty mask
 * records what must be refreshed: setViewModel sets 0x1, each observed property change sets its
 * own bit through onFieldChange, and invalidateAll sets 0x2000. requestRebind schedules
 * executeBindings, which takes and clears the mask and calls only the getters whose bits are set.
 * It then writes hints, texts, drawables, click listeners and visibility to the matching views.
 * Every touch of mDirtyFlags is synchronized on this, so setting bits never interleaves with the
 * take-and-clear.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BookingFormBindingImpl extends BookingFormBinding {

  /**
   * Both are null because the layout has no included layouts and no views found by id alone, so
   * mapBindings locates views only through their binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BookingFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 5 tagged views (the root LinearLayout and four text views) into an
    // array indexed by tag number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BookingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, is the observed view model. The array order is 1 area, 2 places, 3
    // enter date, 4 exit date, reordered here to match the parent constructor.
    super(bindingComponent, root, 1
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
        , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags were only needed to find the views; clearing them frees the tag for other use, and
    // setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    this.textViewArea.setTag(null);
    this.textViewEnterDate.setTag(null);
    this.textViewExitDate.setTag(null);
    this.textViewPlaces.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask tested in executeBindings contains 0x2000, so this single bit refreshes all
      // views; assignment is enough because it covers any bit it replaces.
      mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; other ids return false, and a wrong type for
    // viewModel fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel ViewModel) {
    // Moves listener slot 0 from the old model to the new one, so property changes arrive through
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every mask in executeBindings also contains 0x1, so a new model refreshes all views.
      mDirtyFlags |= 0x1L;
    }
    // Lets anything observing this binding learn that viewModel changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only local field; any other id returns false and so requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel) object, fieldId);
    }
    return false;
  }
  // Marks the dirty bit belonging to the changed view model property
  private boolean onChangeViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel ViewModel, int fieldId) {
    // Each property maps to one bit. For example, an areaText change sets 0x8, and the only masks
    // containing 0x8 are 0x2009, so the next pass rereads and rewrites just the text of
    // textViewArea. BR._all maps to 0x1 and refreshes everything.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.drawableRightForArea) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.selectParkingArea) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.areaText) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.areasDropDownMenuVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.selectNumberOfPlaces) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.selectedNumberOfPlaces) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.entryDateClickable) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.drawableRightForEntryDate) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.selectEnterDateAndTime) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.formattedEntryDateAndTime) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == BR.selectExitDateAndTime) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == BR.formattedExitDateAndTime) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    // An unrecognized property returns false, so no rebind is scheduled for it.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock, so a change that arrives during this pass
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String selectEnterDateAndTime = null;
    // The field is read once, so the whole pass uses one model even if setViewModel runs
    // meanwhile.
    com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel viewModel = mViewModel;
    java.lang.String viewModelFormattedEntryDateAndTime = null;
    android.graphics.drawable.Drawable drawableRightForEntryDate = null;
    android.view.View.OnClickListener viewModelOnEntryDateClick = null;
    android.graphics.drawable.Drawable viewModelDrawableRightForArea = null;
    java.lang.String viewModelSelectParkingArea = null;
    android.view.View.OnClickListener viewModelOnAreaClick = null;
    boolean viewModelEntryDateClickable = false;
    java.lang.String viewModelAreaText = null;
    java.lang.String viewModelSelectExitDateAndTime = null;
    android.view.View.OnClickListener viewModelOnExitDateClick = null;
    java.lang.String viewModelSelectNumberOfPlaces = null;
    android.view.View.OnClickListener viewModelOnPlacesClick = null;
    java.lang.String formattedExitDateAndTime = null;
    java.lang.String viewModelSelectedNumberOfPlaces = null;
    boolean viewModelAreasDropDownMenuVisible = false;
    int viewModelAreasDropDownMenuVisibleViewVISIBLEViewGONE = 0;

    // 0x3fff spans every bit from 0x1 to 0x2000; with none set, all reads are skipped and the
    // locals keep their null or false defaults.
    if ((dirtyFlags & 0x3fffL) != 0) {


      // Each read is guarded by its own property bit plus 0x1 and 0x2000; for example 0x2201 is
      // 0x2000 | 0x200 | 0x1. With a null model the values stay null, so the views receive null
      // hints and texts.
      if (((dirtyFlags & 0x2201L) != 0) && (viewModel != null)) {
        // read viewModel.selectEnterDateAndTime
        selectEnterDateAndTime = viewModel.getSelectEnterDateAndTime();
      }
      if (((dirtyFlags & 0x2401L) != 0) && (viewModel != null)) {
        // read viewModel.formattedEntryDateAndTime
        viewModelFormattedEntryDateAndTime = viewModel.getFormattedEntryDateAndTime();
      }
      // The three click listeners have no property bit of their own, so they change only on a new
      // model or invalidateAll.
      if (((dirtyFlags & 0x2001L) != 0) && (viewModel != null)) {
        // read viewModel.onExitDateClick
        viewModelOnExitDateClick = viewModel.getOnExitDateClick();
        // read viewModel.onAreaClick
        viewModelOnAreaClick = viewModel.getOnAreaClick();
        // read viewModel.onPlacesClick
        viewModelOnPlacesClick = viewModel.getOnPlacesClick();
      }
      if (((dirtyFlags & 0x2101L) != 0) && (viewModel != null)) {
        // read viewModel.drawableRightForEntryDate
        drawableRightForEntryDate = viewModel.getDrawableRightForEntryDate();
      }
      if (((dirtyFlags & 0x3001L) != 0) && (viewModel != null)) {
        // read viewModel.formattedExitDateAndTime
        formattedExitDateAndTime = viewModel.getFormattedExitDateAndTime();
      }
      // Bit 0x80 guards both the listener and the clickable flag, because setOnClick below takes
      // the two together.
      if (((dirtyFlags & 0x2081L) != 0) && (viewModel != null)) {
        // read viewModel.onEntryDateClick
        viewModelOnEntryDateClick = viewModel.getOnEntryDateClick();
        // read viewModel.entryDateClickable
        viewModelEntryDateClickable = viewModel.isEntryDateClickable();
      }
      if (((dirtyFlags & 0x2003L) != 0) && (viewModel != null)) {
        // read viewModel.drawableRightForArea
        viewModelDrawableRightForArea = viewModel.getDrawableRightForArea();
      }
      if (((dirtyFlags & 0x2021L) != 0) && (viewModel != null)) {
        // read viewModel.selectNumberOfPlaces
        viewModelSelectNumberOfPlaces = viewModel.getSelectNumberOfPlaces();
      }
      if (((dirtyFlags & 0x2801L) != 0) && (viewModel != null)) {
        // read viewModel.selectExitDateAndTime
        viewModelSelectExitDateAndTime = viewModel.getSelectExitDateAndTime();
      }

      // Visibility is computed even with a null model; the flag then stays false, so textViewArea
      // becomes View.GONE.
      if (((dirtyFlags & 0x2011L) != 0)) {

        if (viewModel != null) {
          // read viewModel.areasDropDownMenuVisible
          viewModelAreasDropDownMenuVisible = viewModel.isAreasDropDownMenuVisible();
        }
        if((dirtyFlags & 0x2011L) != 0) {
          if(viewModelAreasDropDownMenuVisible) {
              dirtyFlags |= 0x8000L;
          }
          else {
              dirtyFlags |= 0x4000L;
          }
        }


        // read viewModel.areasDropDownMenuVisible ? View.VISIBLE : View.GONE
        viewModelAreasDropDownMenuVisibleViewVISIBLEViewGONE = ((viewModelAreasDropDownMenuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if (((dirtyFlags & 0x2041L) != 0) && (viewModel != null)) {
        // read viewModel.selectedNumberOfPlaces
        viewModelSelectedNumberOfPlaces = viewModel.getSelectedNumberOfPlaces();
      }
      if (((dirtyFlags & 0x2005L) != 0) && (viewModel != null)) {
        // read viewModel.selectParkingArea
        viewModelSelectParkingArea = viewModel.getSelectParkingArea();
      }
      if (((dirtyFlags & 0x2009L) != 0) && (viewModel != null)) {
        // read viewModel.areaText
        viewModelAreaText = viewModel.getAreaText();
      }
    }
    // Writes use the same masks as the reads above, so a view is touched only when its value was
    // fetched in this pass.
    if ((dirtyFlags & 0x2003L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.textViewArea, viewModelDrawableRightForArea);
    }
    if ((dirtyFlags & 0x2005L) != 0) {

      this.textViewArea.setHint(viewModelSelectParkingArea);
    }
    if ((dirtyFlags & 0x2001L) != 0) {

      this.textViewArea.setOnClickListener(viewModelOnAreaClick);
      this.textViewExitDate.setOnClickListener(viewModelOnExitDateClick);
      this.textViewPlaces.setOnClickListener(viewModelOnPlacesClick);
    }
    if ((dirtyFlags & 0x2009L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewArea, viewModelAreaText);
    }
    if ((dirtyFlags & 0x2011L) != 0) {

      this.textViewArea.setVisibility(viewModelAreasDropDownMenuVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x2101L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.textViewEnterDate, drawableRightForEntryDate);
    }
    if ((dirtyFlags & 0x2201L) != 0) {

      this.textViewEnterDate.setHint(selectEnterDateAndTime);
    }
    if ((dirtyFlags & 0x2401L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEnterDate, viewModelFormattedEntryDateAndTime);
    }
    if ((dirtyFlags & 0x2081L) != 0) {

      // setOnClick sets the listener and then the clickable state, so a false entryDateClickable
      // leaves the view unclickable even with a listener.
      androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.textViewEnterDate, viewModelOnEntryDateClick, viewModelEntryDateClickable);
    }
    if ((dirtyFlags & 0x2801L) != 0) {

      this.textViewExitDate.setHint(viewModelSelectExitDateAndTime);
    }
    if ((dirtyFlags & 0x3001L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExitDate, formattedExitDateAndTime);
    }
    if ((dirtyFlags & 0x2021L) != 0) {

      this.textViewPlaces.setHint(viewModelSelectNumberOfPlaces);
    }
    if ((dirtyFlags & 0x2041L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPlaces, viewModelSelectedNumberOfPlaces);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
