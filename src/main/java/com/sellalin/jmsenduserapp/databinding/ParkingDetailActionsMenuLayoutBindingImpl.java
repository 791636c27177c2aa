/*
 * Pushes values from a ParkingDetailsActionsViewModel onto the action menu's buttons, labels and
 * rows, and re-reads only what has changed. Each observed model property has a bit in mDirtyFlags:
 * setViewModel sets bit 0, onFieldChange sets the bit for the property the model reports, and the
 * rebind that follows runs executeBindings. executeBindings takes a snapshot of the bits, clears
 * them, and updates only the views whose mask matches. Bit 22 stands for a full refresh and is set
 * by invalidateAll, which the constructor also calls. The flags are read and written under the
 * instance lock, while the views are updated outside it.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;

/**
 * Every mask tested in executeBindings includes bit 0 and bit 22, so a new view model or a call to
 * invalidateAll refreshes every view.
 */
public class ParkingDetailActionsMenuLayoutBindingImpl extends ParkingDetailActionsMenuLayoutBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to binding-array slots 17 to 19 so that mapBindings can find them;
     * executeBindings never writes to these three views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view, 17);
        sViewsWithIds.put(R.id.layout_buttons_container, 18);
        sViewsWithIds.put(R.id.fab, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * mboundView1 above follows seasonalEnabled; this row follows isFavouriteButtonVisible. These
     * rows are kept only so their visibility can be toggled.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Visible only when bookingEnabled and eventEnabled are both true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Follows bookingEnabled alone.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    /**
     * mapBindings walks the root tree and fills a 20-slot array, indexed 0 to 19: tagged views go
     * into their own slots, and the three ids in sViewsWithIds go into slots 17 to 19.
     */
    public ParkingDetailActionsMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because only the view model is observed, under local field
     * id 0. Array slots map to fields by position: for example, slot 0 is the root actionsMenu,
     * slot 19 is fab and slot 17 is overlayView.
     */
    private ParkingDetailActionsMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[15]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[17]
            );
        // Clears the tag on each bound view, which mapBindings used to locate it.
        this.actionsMenu.setTag(null);
        this.fabBooking.setTag(null);
        this.fabBuySeasonal.setTag(null);
        this.fabEvents.setTag(null);
        this.fabFavorite.setTag(null);
        this.fabNavigate.setTag(null);
        this.fabShare.setTag(null);
        this.labelBooking.setTag(null);
        this.labelBuySeasonal.setTag(null);
        this.labelEvents.setTag(null);
        this.labelFavourite.setTag(null);
        this.labelNavigate.setTag(null);
        this.labelShare.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so that later lookups on the same root return this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so the views start in their default state before any model is
        // set: hidden rows, empty labels and no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them in. Bit 22 alone matches every mask in
                // executeBindings, so each view is rewritten even though no per-property bit is
                // set.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, meaning a change has been recorded but executeBindings
            // has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.viewModel, so generic callers can tell
        // the variable was not accepted; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel ViewModel) {
        // Moves observation from the previous model to this one under local field 0, so changes on
        // the new model reach onFieldChange; null only drops the old observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so the next pass re-reads every property of the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies outer observers of this binding's viewModel property first, then schedules the
        // pass that updates the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the model registered in setViewModel; any other id returns
        // false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel ViewModel, int fieldId) {
        // Maps each property id the model reports to one dirty bit. BR._all means any property may
        // have changed, so it sets bit 0, as a new model does. Returning true requests a rebind;
        // an unknown id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.buySeasonalButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.bookingEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.eventEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.eventsButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.bookingButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.bookingButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.bookingButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.navigateButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.onNavigateClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.shareButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.onShareClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.isFavouriteButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.favouriteButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.onFavouriteOnClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.favouriteButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.favouriteButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and then zeroes them under the lock. A change reported while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null. A property whose bit is not set keeps its default, but
        // its view is left alone too, because each write below tests the same mask as the read
        // that fills its local.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisibleViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonPressedColor = 0;
        boolean viewModelIsSeasonalEnabled = false;
        java.lang.String viewModelShareButtonLabel = null;
        int viewModelIsSeasonalEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelIsBookingEnabledViewModelIsEventEnabled = false;
        android.view.View.OnClickListener viewModelOnNavigateClickListener = null;
        boolean viewModelIsBookingEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisible = false;
        android.view.View.OnClickListener viewModelOnFavouriteOnClickListener = null;
        java.lang.String viewModelBuySeasonalButtonLabel = null;
        android.view.View.OnClickListener viewModelOnBookingButtonClickListener = null;
        android.view.View.OnClickListener viewModelOnBuySeasonalButtonClickListener = null;
        android.view.View.OnClickListener viewModelOnEventsButtonClickListener = null;
        java.lang.String viewModelEventsButtonLabel = null;
        java.lang.String viewModelNavigateButtonLabel = null;
        int viewModelDefaultButtonColor = 0;
        int viewModelIsBookingEnabledViewGONE = 0;
        java.lang.String viewModelBookingButtonLabel = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonColor = 0;
        int viewModelBookingButtonColor = 0;
        int viewModelBookingButtonPressedColor = 0;
        android.view.View.OnClickListener viewModelOnShareClickListener = null;
        java.lang.String viewModelFavouriteButtonLabel = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultButtonPressedColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonPressedColor = 0;
        int viewModelIsBookingEnabledViewModelIsEventEnabledViewVISIBLEViewGONE = 0;

        // 0x7fffff covers bits 0 to 22. If none of them is set, no property is read and every
        // write below is skipped as well, since each write mask lies inside this range.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // Each mask combines bit 22, bit 0 and the property's own bit. Here 0x400011 is
            // 0x400000 plus 0x10 (seasonalButtonPressedColor) plus 0x1 (viewModel). A null model
            // skips the read and leaves the color at 0.
            if (((dirtyFlags & 0x400011L) != 0) && (viewModel != null)) {
                // read viewModel.seasonalButtonPressedColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonPressedColor = viewModel.getSeasonalButtonPressedColor();
            }
            if (((dirtyFlags & 0x408001L) != 0) && (viewModel != null)) {
                // read viewModel.shareButtonLabel
                viewModelShareButtonLabel = viewModel.getShareButtonLabel();
            }
            if (((dirtyFlags & 0x401001L) != 0) && (viewModel != null)) {
                // read viewModel.onNavigateClickListener
                viewModelOnNavigateClickListener = viewModel.getOnNavigateClickListener();
            }
            if (((dirtyFlags & 0x400009L) != 0) && (viewModel != null)) {
                // read viewModel.seasonalButtonColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonColor = viewModel.getSeasonalButtonColor();
            }
            if (((dirtyFlags & 0x480001L) != 0) && (viewModel != null)) {
                // read viewModel.onFavouriteOnClickListener
                viewModelOnFavouriteOnClickListener = viewModel.getOnFavouriteOnClickListener();
            }
            if (((dirtyFlags & 0x400005L) != 0) && (viewModel != null)) {
                // read viewModel.buySeasonalButtonLabel
                viewModelBuySeasonalButtonLabel = viewModel.getBuySeasonalButtonLabel();
            }
            // The booking, buy-seasonal and events click listeners have no bits of their own, so
            // they are re-read only for a new model, BR._all or a full refresh.
            if (((dirtyFlags & 0x400001L) != 0) && (viewModel != null)) {
                // read viewModel.onBookingButtonClickListener
                viewModelOnBookingButtonClickListener = viewModel.getOnBookingButtonClickListener();
                // read viewModel.onBuySeasonalButtonClickListener
                viewModelOnBuySeasonalButtonClickListener = viewModel.getOnBuySeasonalButtonClickListener();
                // read viewModel.onEventsButtonClickListener
                viewModelOnEventsButtonClickListener = viewModel.getOnEventsButtonClickListener();
            }
            if (((dirtyFlags & 0x400081L) != 0) && (viewModel != null)) {
                // read viewModel.eventsButtonLabel
                viewModelEventsButtonLabel = viewModel.getEventsButtonLabel();
            }
            if (((dirtyFlags & 0x400801L) != 0) && (viewModel != null)) {
                // read viewModel.navigateButtonLabel
                viewModelNavigateButtonLabel = viewModel.getNavigateButtonLabel();
            }
            // This block has no null check: with a null model, safeUnbox receives null and yields
            // false, so the favourite row becomes GONE.
            if (((dirtyFlags & 0x420001L) != 0)) {

                    // read viewModel.isFavouriteButtonVisible
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsFavouriteButtonVisible() : null);
                // Records in the local snapshot which branch the visibility took; mDirtyFlags
                // itself was already cleared above.
                if((dirtyFlags & 0x420001L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisible) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisibleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x402001L) != 0) && (viewModel != null)) {
                // read viewModel.defaultButtonColor
                viewModelDefaultButtonColor = viewModel.getDefaultButtonColor();
            }
            // The mask 0x400061 includes eventEnabled (0x40) because the combined value below
            // depends on both properties, while the plain booking visibility only needs 0x400021.
            if (((dirtyFlags & 0x400061L) != 0)) {

                    // read viewModel.isBookingEnabled
                    viewModelIsBookingEnabled = (viewModel != null) ? viewModel.isBookingEnabled() : false;
                if((dirtyFlags & 0x400021L) != 0) {
                    if(viewModelIsBookingEnabled) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x400061L) != 0) {
                    if(viewModelIsBookingEnabled) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                        // isEventEnabled is called only when viewModelIsBookingEnabled is true,
                        // which requires a non-null model. For example, booking true and event
                        // false gives false, so the row at index 4 becomes GONE while the booking
                        // row stays VISIBLE.
                        viewModelIsBookingEnabledViewModelIsEventEnabled = ((viewModelIsBookingEnabled) ? (viewModel.isEventEnabled()) : (false));
                if((dirtyFlags & 0x400061L) != 0) {
                    if(viewModelIsBookingEnabledViewModelIsEventEnabled) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x400021L) != 0) {
                    // the booking row is shown only when viewModel.bookingEnabled is true
                    viewModelIsBookingEnabledViewGONE = viewModelIsBookingEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                        viewModelIsBookingEnabledViewModelIsEventEnabledViewVISIBLEViewGONE = viewModelIsBookingEnabledViewModelIsEventEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A null model maps to false, which hides the seasonal row; a change to
            // seasonalEnabled alone (0x2) is enough to re-run this block.
            if (((dirtyFlags & 0x400003L) != 0)) {

                    // read viewModel.isSeasonalEnabled
                    viewModelIsSeasonalEnabled = (viewModel != null) ? viewModel.isSeasonalEnabled() : false;
                if((dirtyFlags & 0x400003L) != 0) {
                    if(viewModelIsSeasonalEnabled) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                viewModelIsSeasonalEnabledViewVISIBLEViewGONE = viewModelIsSeasonalEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Shared by the navigate and share buttons below, like defaultButtonColor, with its
            // own bit 0x4000.
            if (((dirtyFlags & 0x404001L) != 0) && (viewModel != null)) {
                // read viewModel.defaultButtonPressedColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultButtonPressedColor = viewModel.getDefaultButtonPressedColor();
            }
            if (((dirtyFlags & 0x400401L) != 0) && (viewModel != null)) {
                // read viewModel.bookingButtonLabel
                viewModelBookingButtonLabel = viewModel.getBookingButtonLabel();
            }
            if (((dirtyFlags & 0x410001L) != 0) && (viewModel != null)) {
                // read viewModel.onShareClickListener
                viewModelOnShareClickListener = viewModel.getOnShareClickListener();
            }
            if (((dirtyFlags & 0x440001L) != 0) && (viewModel != null)) {
                // read viewModel.favouriteButtonLabel
                viewModelFavouriteButtonLabel = viewModel.getFavouriteButtonLabel();
            }
            // Shared by the booking and events buttons, so a change to bit 0x100 re-tints both.
            if (((dirtyFlags & 0x400101L) != 0) && (viewModel != null)) {
                // read viewModel.bookingButtonColor
                viewModelBookingButtonColor = viewModel.getBookingButtonColor();
            }
            if (((dirtyFlags & 0x500001L) != 0) && (viewModel != null)) {
                // read viewModel.favouriteButtonColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonColor = viewModel.getFavouriteButtonColor();
            }
            if (((dirtyFlags & 0x400201L) != 0) && (viewModel != null)) {
                // read viewModel.bookingButtonPressedColor
                viewModelBookingButtonPressedColor = viewModel.getBookingButtonPressedColor();
            }
            if (((dirtyFlags & 0x600001L) != 0) && (viewModel != null)) {
                // read viewModel.favouriteButtonPressedColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonPressedColor = viewModel.getFavouriteButtonPressedColor();
            }
        }
        // With a null model these listeners are null, which removes any click handler from the
        // three buttons.
        if ((dirtyFlags & 0x400001L) != 0) {

            this.fabBooking.setOnClickListener(viewModelOnBookingButtonClickListener);
            this.fabBuySeasonal.setOnClickListener(viewModelOnBuySeasonalButtonClickListener);
            this.fabEvents.setOnClickListener(viewModelOnEventsButtonClickListener);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            // Booking and events share bookingButtonColor; the tint is applied through the model
            // class's static setFabBackgroundTint helper.
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabBooking, viewModelBookingButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabEvents, viewModelBookingButtonColor);
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            // Ripple colors are plain ints; with a null model both buttons get 0.
            this.fabBooking.setRippleColor(viewModelBookingButtonPressedColor);
            this.fabEvents.setRippleColor(viewModelBookingButtonPressedColor);
        }
        // Rewritten whenever either bookingEnabled (0x20) or eventEnabled (0x40) changes, because
        // the value combines both.
        if ((dirtyFlags & 0x400061L) != 0) {

            this.mboundView4.setVisibility(viewModelIsBookingEnabledViewModelIsEventEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400005L) != 0) {

            // A null label, as with a null model, leaves the text empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelBuySeasonal, viewModelBuySeasonalButtonLabel);
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabBuySeasonal, androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonColor);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            this.fabBuySeasonal.setRippleColor(androidxDatabindingViewDataBindingSafeUnboxViewModelSeasonalButtonPressedColor);
        }
        // The seasonal row at index 1 follows seasonalEnabled and is GONE when it is false or the
        // model is null.
        if ((dirtyFlags & 0x400003L) != 0) {

            this.mboundView1.setVisibility(viewModelIsSeasonalEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x480001L) != 0) {

            this.fabFavorite.setOnClickListener(viewModelOnFavouriteOnClickListener);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabFavorite, androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonColor);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            this.fabFavorite.setRippleColor(androidxDatabindingViewDataBindingSafeUnboxViewModelFavouriteButtonPressedColor);
        }
        // The favourite row at index 14 is VISIBLE only when isFavouriteButtonVisible unboxes to
        // true.
        if ((dirtyFlags & 0x420001L) != 0) {

            this.mboundView14.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFavouriteButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x401001L) != 0) {

            this.fabNavigate.setOnClickListener(viewModelOnNavigateClickListener);
        }
        if ((dirtyFlags & 0x402001L) != 0) {

            // Navigate and share share defaultButtonColor and defaultButtonPressedColor, each
            // property with its own bit.
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabNavigate, viewModelDefaultButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabShare, viewModelDefaultButtonColor);
        }
        if ((dirtyFlags & 0x404001L) != 0) {

            this.fabNavigate.setRippleColor(androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultButtonPressedColor);
            this.fabShare.setRippleColor(androidxDatabindingViewDataBindingSafeUnboxViewModelDefaultButtonPressedColor);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

            this.fabShare.setOnClickListener(viewModelOnShareClickListener);
        }
        // Tests 0x400021 rather than 0x400061, so a change to eventEnabled alone does not touch
        // this row.
        if ((dirtyFlags & 0x400021L) != 0) {

            this.mboundView7.setVisibility(viewModelIsBookingEnabledViewGONE);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelBooking, viewModelBookingButtonLabel);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEvents, viewModelEventsButtonLabel);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFavourite, viewModelFavouriteButtonLabel);
        }
        if ((dirtyFlags & 0x400801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelNavigate, viewModelNavigateButtonLabel);
        }
        // For example, the model reports BR.shareButtonLabel, onChangeViewModel sets 0x8000, and
        // the next pass matches only the masks containing that bit, 0x408001. Only the share label
        // is re-read and rewritten.
        if ((dirtyFlags & 0x408001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelShare, viewModelShareButtonLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.seasonalEnabled
        flag 2 (0x4L): viewModel.buySeasonalButtonLabel
        flag 3 (0x8L): viewModel.seasonalButtonColor
        flag 4 (0x10L): viewModel.seasonalButtonPressedColor
        flag 5 (0x20L): viewModel.bookingEnabled
        flag 6 (0x40L): viewModel.eventEnabled
        flag 7 (0x80L): viewModel.eventsButtonLabel
        flag 8 (0x100L): viewModel.bookingButtonColor
        flag 9 (0x200L): viewModel.bookingButtonPressedColor
        flag 10 (0x400L): viewModel.bookingButtonLabel
        flag 11 (0x800L): viewModel.navigateButtonLabel
        flag 12 (0x1000L): viewModel.onNavigateClickListener
        flag 13 (0x2000L): viewModel.defaultButtonColor
        flag 14 (0x4000L): viewModel.defaultButtonPressedColor
        flag 15 (0x8000L): viewModel.shareButtonLabel
        flag 16 (0x10000L): viewModel.onShareClickListener
        flag 17 (0x20000L): viewModel.isFavouriteButtonVisible
        flag 18 (0x40000L): viewModel.favouriteButtonLabel
        flag 19 (0x80000L): viewModel.onFavouriteOnClickListener
        flag 20 (0x100000L): viewModel.favouriteButtonColor
        flag 21 (0x200000L): viewModel.favouriteButtonPressedColor
        flag 22 (0x400000L): null
        flag 23 (0x800000L): viewModel.bookingEnabled is false
        flag 24 (0x1000000L): viewModel.bookingEnabled is true
        flag 25 (0x2000000L): viewModel.bookingEnabled && viewModel.eventEnabled is false
        flag 26 (0x4000000L): viewModel.bookingEnabled && viewModel.eventEnabled is true
        flag 27 (0x8000000L): viewModel.bookingEnabled is false
        flag 28 (0x10000000L): viewModel.bookingEnabled is true
        flag 29 (0x20000000L): viewModel.seasonalEnabled is false
        flag 30 (0x40000000L): viewModel.seasonalEnabled is true
        flag 31 (0x80000000L): viewModel.isFavouriteButtonVisible is false
        flag 32 (0x100000000L): viewModel.isFavouriteButtonVisible is true
    flag mapping end*/
}
