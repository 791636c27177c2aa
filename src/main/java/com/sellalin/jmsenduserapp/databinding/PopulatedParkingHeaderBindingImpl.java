/*
 * Keeps the populated parking header views in step with a ParkingPopulatedHeaderViewModel through
 * Android data binding. setHeaderViewModel registers the model under local field id 0, so later
 * property notifications reach onFieldChange and onChangeHeaderViewModel. Those methods only OR
 * one bit per property into mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, calls only the getters whose bits are set, and pushes the values into the
 * views. Three text views are also bound both ways: edits to them flow back into the model through
 * the InverseBindingListener fields, which executeBindings attaches as text watchers on a full
 * invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;

/**
 * Bit layout of mDirtyFlags: 0x1 means the view model was replaced or reported that all its
 * properties changed. 0x2 through 0x40000 give one bit per property, in the order
 * onChangeHeaderViewModel tests them, and 0x80000 is the full invalidation bit. Bits from 0x100000
 * up are only ever set on the local copy inside executeBindings, where they record which side of a
 * conditional was taken.
 */
public class PopulatedParkingHeaderBindingImpl extends PopulatedParkingHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views known by id only, so mapBindings finds every view
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView7 and mboundView9 receive the distance and duration icons, and mboundView2 above
     * is the container whose visibility follows reviewEnabled; none of them has a public field in
     * the base class.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Reverse half of the distanceText binding: when the km text view's text changes, its current
     * text is written back through setDistanceText. With no view model bound, the edit is simply
     * dropped.
     */
    private InverseBindingListener textViewDistanceInKmandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of headerViewModel.distanceText
            //         is headerViewModel.setDistanceText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewDistanceInKm);
            // The field is read once into a local, so the null check and the setter call use the
            // same instance even if setHeaderViewModel swaps the model meanwhile.
            ParkingPopulatedHeaderViewModel headerViewModel = mHeaderViewModel;
            // headerViewModel != null
            boolean headerViewModelJavaLangObjectNull = false;

            headerViewModelJavaLangObjectNull = (headerViewModel) != (null);
            if (headerViewModelJavaLangObjectNull) {

                headerViewModel.setDistanceText(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same reverse binding for the minutes text view, written back through setDurationText.
     */
    private InverseBindingListener textViewDistanceInMinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of headerViewModel.durationText
            //         is headerViewModel.setDurationText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewDistanceInMin);
            ParkingPopulatedHeaderViewModel headerViewModel = mHeaderViewModel;
            // headerViewModel != null
            boolean headerViewModelJavaLangObjectNull = false;

            headerViewModelJavaLangObjectNull = (headerViewModel) != (null);
            if (headerViewModelJavaLangObjectNull) {

                headerViewModel.setDurationText(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same reverse binding for the free space value text view, written back through
     * setOccupancyValueText.
     */
    private InverseBindingListener textViewPercentageFreeSpaceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of headerViewModel.occupancyValueText
            //         is headerViewModel.setOccupancyValueText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewPercentageFreeSpace);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel headerViewModel = mHeaderViewModel;
            // headerViewModel != null
            boolean headerViewModelJavaLangObjectNull = false;

            headerViewModelJavaLangObjectNull = (headerViewModel) != (null);
            if (headerViewModelJavaLangObjectNull) {

                headerViewModel.setOccupancyValueText(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces this with 0x80000.
     */
    private long mDirtyFlags = -1L;

    public PopulatedParkingHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a 12-slot array using the views' tag
        // indices; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopulatedParkingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and only the view model (id 0) uses one.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[11]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Once mapBindings has located the views, their binding tags are no longer needed, so each
        // one is cleared.
        this.buttonSkip.setTag(null);
        this.labelFreeSpace.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.populatedBlueHeader.setTag(null);
        this.ratingBar.setTag(null);
        this.textViewDistanceInKm.setTag(null);
        this.textViewDistanceInMin.setTag(null);
        this.textViewParkingName.setTag(null);
        this.textViewPercentageFreeSpace.setTag(null);
        this.textViewRatingCount.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass; without it, the views would show their layout defaults
        // until some property changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x80000 is part of every view-update mask in
                // executeBindings, so any partial bits already pending are covered anyway.
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it immediately, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1; this layout has no included
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.headerViewModel is accepted; the false result tells the caller that the id names no
     * variable of this layout, and the value is then ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // headerViewModel
        if (BR.headerViewModel == variableId) {
            setHeaderViewModel((ParkingPopulatedHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderViewModel(@Nullable ParkingPopulatedHeaderViewModel HeaderViewModel) {
        // Moves the change listener from the old model to the new one under local field id 0, the
        // id onFieldChange switches on.
        updateRegistration(0, HeaderViewModel);
        this.mHeaderViewModel = HeaderViewModel;
        synchronized(this) {
            // 0x1 is part of every property mask, so swapping the model refreshes every bound
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own headerViewModel property, which is separate
        // from the model's own property notifications.
        notifyPropertyChanged(BR.headerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderViewModel((ParkingPopulatedHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a BR property id raised by the view model into its dirty bit. Returning true makes the
     * framework schedule a rebind; false means this layout binds nothing for that property.
     */
    private boolean onChangeHeaderViewModel(ParkingPopulatedHeaderViewModel HeaderViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            // A whole-object notification is treated like a model swap, so every getter is read
            // again on the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // backgroundColor
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // displayName
        else if (fieldId == BR.displayName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // normalColor
        else if (fieldId == BR.normalColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // reviewEnabled
        else if (fieldId == BR.reviewEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // ratingAverage
        else if (fieldId == BR.ratingAverage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // lightMode
        else if (fieldId == BR.lightMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // ratingCount
        else if (fieldId == BR.ratingCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // occupancyLabelText
        else if (fieldId == BR.occupancyLabelText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // higlightedColor
        else if (fieldId == BR.higlightedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // occupancyValueText
        else if (fieldId == BR.occupancyValueText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // distanceIcon
        else if (fieldId == BR.distanceIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // distanceText
        else if (fieldId == BR.distanceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // durationIcon
        else if (fieldId == BR.durationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // durationText
        else if (fieldId == BR.durationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // buttonStartParkingVisible
        else if (fieldId == BR.buttonStartParkingVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // buttonPreBookingVisible
        else if (fieldId == BR.buttonPreBookingVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // startParkingLabel
        else if (fieldId == BR.startParkingLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // preBookingLabel
        else if (fieldId == BR.preBookingLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Unknown property ids leave mDirtyFlags untouched and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives while the views are being updated therefore sets a fresh bit for the next pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // headerViewModel.displayName
        java.lang.String headerViewModelDisplayName = null;
        // headerViewModel.occupancyValueText
        java.lang.String headerViewModelOccupancyValueText = null;
        // headerViewModel.higlightedColor
        int headerViewModelHiglightedColor = 0;
        // headerViewModel
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel headerViewModel = mHeaderViewModel;
        // ("(" + headerViewModel.ratingCount) + ")"
        java.lang.String headerViewModelRatingCountJavaLangStringHeaderViewModelRatingCount = null;
        // headerViewModel.isButtonStartParkingVisible()
        boolean headerViewModelIsButtonStartParkingVisible = false;
        // headerViewModel.occupancyLabelText
        java.lang.String headerViewModelOccupancyLabelText = null;
        // headerViewModel.durationText
        java.lang.String headerViewModelDurationText = null;
        // headerViewModel.durationIcon
        Drawable headerViewModelDurationIcon = null;
        // headerViewModel.isReviewEnabled()
        boolean headerViewModelIsReviewEnabled = false;
        // headerViewModel.isButtonPreBookingVisible()
        boolean headerViewModelIsButtonPreBookingVisible = false;
        // headerViewModel.ratingAverage
        float headerViewModelRatingAverage = 0f;
        // headerViewModel.distanceIcon
        Drawable headerViewModelDistanceIcon = null;
        // headerViewModel.normalColor
        int headerViewModelNormalColor = 0;
        // headerViewModel.distanceText
        java.lang.String headerViewModelDistanceText = null;
        // headerViewModel.backgroundColor
        int headerViewModelBackgroundColor = 0;
        // headerViewModel.onStartPreBooking
        View.OnClickListener headerViewModelOnStartPreBooking = null;
        // headerViewModel.onStartParkingListener
        View.OnClickListener headerViewModelOnStartParkingListener = null;
        // headerViewModel.isButtonStartParkingVisible() ? headerViewModel.onStartParkingListener : headerViewModel.onStartPreBooking
        View.OnClickListener headerViewModelIsButtonStartParkingVisibleHeaderViewModelOnStartParkingListenerHeaderViewModelOnStartPreBooking = null;
        // headerViewModel.getStartParkingLabel()
        java.lang.String headerViewModelGetStartParkingLabel = null;
        // headerViewModel.getPreBookingLabel()
        java.lang.String headerViewModelGetPreBookingLabel = null;
        // headerViewModel.isButtonStartParkingVisible() ? headerViewModel.getStartParkingLabel() : headerViewModel.getPreBookingLabel()
        java.lang.String headerViewModelIsButtonStartParkingVisibleHeaderViewModelGetStartParkingLabelHeaderViewModelGetPreBookingLabel = null;
        // ("(" + headerViewModel.ratingCount)
        java.lang.String headerViewModelRatingCountJavaLangString = null;
        // (headerViewModel.isButtonStartParkingVisible() || headerViewModel.isButtonPreBookingVisible()) ? View.VISIBLE : View.GONE
        int headerViewModelButtonSkipVisibility = 0;
        // headerViewModel.ratingCount
        int headerViewModelRatingCount = 0;
        // headerViewModel.isLightMode()
        boolean headerViewModelIsLightMode = false;
        // headerViewModel.isReviewEnabled() ? View.VISIBLE : View.GONE
        int headerViewModelIsReviewEnabledViewVISIBLEViewGONE = 0;

        // 0xfffff covers the model bit, the 18 property bits and the invalidation bit; if none of
        // them is set, there is nothing to read.
        if ((dirtyFlags & 0xfffffL) != 0) {

            // Each mask combines the invalidation bit, the model bit and one property bit; 0x82001
            // = 0x80000 | 0x2000 | 0x1 is the one for durationIcon. A durationIcon change alone
            // (0x2000) therefore calls only this getter and later only updates mboundView9. When
            // headerViewModel is null, every local keeps its default: null text and icons, colour
            // 0, false flags.
            if ((dirtyFlags & 0x82001L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.durationIcon
                    headerViewModelDurationIcon = headerViewModel.getDurationIcon();
                }
            }
            if ((dirtyFlags & 0x80401L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.occupancyValueText
                    headerViewModelOccupancyValueText = headerViewModel.getOccupancyValueText();
                }
            }
            if ((dirtyFlags & 0x80201L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.higlightedColor
                    headerViewModelHiglightedColor = headerViewModel.getHiglightedColor();
                }
            }
            // The count is wrapped in brackets: 12 becomes "(12)", and with no model bound the
            // default 0 shows as "(0)".
            if ((dirtyFlags & 0x80081L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.ratingCount
                    headerViewModelRatingCount = headerViewModel.getRatingCount();
                }

                // read ("(" + headerViewModel.ratingCount)
                headerViewModelRatingCountJavaLangString = "(" + headerViewModelRatingCount;

                // read (("(" + headerViewModel.ratingCount)) + (")")
                headerViewModelRatingCountJavaLangStringHeaderViewModelRatingCount = (headerViewModelRatingCountJavaLangString) + (")");
            }
            // 0x80005 adds displayName (0x4) to the model and invalidation bits.
            if ((dirtyFlags & 0x80005L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.displayName
                    headerViewModelDisplayName = headerViewModel.getDisplayName();
                }
            }
            if ((dirtyFlags & 0x80101L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.occupancyLabelText
                    headerViewModelOccupancyLabelText = headerViewModel.getOccupancyLabelText();
                }
            }
            if ((dirtyFlags & 0x84001L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.durationText
                    headerViewModelDurationText = headerViewModel.getDurationText();
                }
            }
            if ((dirtyFlags & 0x80041L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.isLightMode()
                    headerViewModelIsLightMode = headerViewModel.isLightMode();
                }
            }
            // When reviews are off, or no model is bound, the false default makes the review
            // container GONE rather than INVISIBLE, so it takes no space.
            if ((dirtyFlags & 0x80011L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.isReviewEnabled()
                    headerViewModelIsReviewEnabled = headerViewModel.isReviewEnabled();
                }
                if((dirtyFlags & 0x80011L) != 0) {
                    if(headerViewModelIsReviewEnabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read headerViewModel.isReviewEnabled() ? View.VISIBLE : View.GONE
                    headerViewModelIsReviewEnabledViewVISIBLEViewGONE = ((headerViewModelIsReviewEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x80021L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.ratingAverage
                    headerViewModelRatingAverage = headerViewModel.getRatingAverage();
                }
            }
            if ((dirtyFlags & 0x80801L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.distanceIcon
                    headerViewModelDistanceIcon = headerViewModel.getDistanceIcon();
                }
            }
            if ((dirtyFlags & 0x80009L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.normalColor
                    headerViewModelNormalColor = headerViewModel.getNormalColor();
                }
            }
            if ((dirtyFlags & 0x81001L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.distanceText
                    headerViewModelDistanceText = headerViewModel.getDistanceText();
                }
            }
            if ((dirtyFlags & 0x80003L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.backgroundColor
                    headerViewModelBackgroundColor = headerViewModel.getBackgroundColor();
                }
            }
            // 0xf8001 joins every input of the two-button logic (both visibility flags, 0x8000 and
            // 0x10000, and both labels, 0x20000 and 0x40000). isButtonStartParkingVisible is
            // therefore read whenever any of them changes. The three inner checks then mark with a
            // local branch bit which operand each conditional will need.
            if ((dirtyFlags & 0xf8001L) != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.isButtonStartParkingVisible()
                    headerViewModelIsButtonStartParkingVisible = headerViewModel.isButtonStartParkingVisible();
                }
                // The listener choice depends only on buttonStartParkingVisible: 0x2000000 asks
                // for onStartParkingListener, 0x1000000 for onStartPreBooking.
                if((dirtyFlags & 0x88001L) != 0) {
                    if(headerViewModelIsButtonStartParkingVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The label choice also reacts to either label changing, since 0xe8001 adds
                // 0x20000 and 0x40000. 0x8000000 selects getStartParkingLabel and 0x4000000
                // selects getPreBookingLabel.
                if((dirtyFlags & 0xe8001L) != 0) {
                    if(headerViewModelIsButtonStartParkingVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Skip button visibility reacts to both visibility flags, since 0x98001 adds
                // 0x10000. 0x10000000 asks for isButtonPreBookingVisible, which only matters when
                // start parking is hidden.
                if((dirtyFlags & 0x98001L) != 0) {
                    if(headerViewModelIsButtonStartParkingVisible) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
        }

        // These reads are gated on the branch bits set just above, so only the operand of the
        // chosen side is fetched from the model.
        if ((dirtyFlags & 0x1000000L) != 0) {

            if (headerViewModel != null) {
                // read headerViewModel.onStartPreBooking
                headerViewModelOnStartPreBooking = headerViewModel.onStartPreBooking;
            }
        }
        if ((dirtyFlags & 0x10000000L) != 0) {

            if (headerViewModel != null) {
                // read headerViewModel.isButtonPreBookingVisible()
                headerViewModelIsButtonPreBookingVisible = headerViewModel.isButtonPreBookingVisible();
            }
        }
        if ((dirtyFlags & 0x4000000L) != 0) {

            if (headerViewModel != null) {
                // read headerViewModel.getPreBookingLabel()
                headerViewModelGetPreBookingLabel = headerViewModel.getPreBookingLabel();
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {

            if (headerViewModel != null) {
                // read headerViewModel.onStartParkingListener
                headerViewModelOnStartParkingListener = headerViewModel.onStartParkingListener;
            }
        }
        if ((dirtyFlags & 0x8000000L) != 0) {

            if (headerViewModel != null) {
                // read headerViewModel.getStartParkingLabel()
                headerViewModelGetStartParkingLabel = headerViewModel.getStartParkingLabel();
            }
        }

        // Example: with start parking visible, the button gets onStartParkingListener and the
        // start parking label. With it hidden, the button gets onStartPreBooking and the
        // pre-booking label, even if pre-booking is hidden too, in which case the button is GONE
        // anyway.
        if ((dirtyFlags & 0x88001L) != 0) {

            // read headerViewModel.isButtonStartParkingVisible() ? headerViewModel.onStartParkingListener : headerViewModel.onStartPreBooking
            headerViewModelIsButtonStartParkingVisibleHeaderViewModelOnStartParkingListenerHeaderViewModelOnStartPreBooking = ((headerViewModelIsButtonStartParkingVisible) ? (headerViewModelOnStartParkingListener) : (headerViewModelOnStartPreBooking));
        }
        if ((dirtyFlags & 0xe8001L) != 0) {

            // read headerViewModel.isButtonStartParkingVisible() ? headerViewModel.getStartParkingLabel() : headerViewModel.getPreBookingLabel()
            headerViewModelIsButtonStartParkingVisibleHeaderViewModelGetStartParkingLabelHeaderViewModelGetPreBookingLabel = ((headerViewModelIsButtonStartParkingVisible) ? (headerViewModelGetStartParkingLabel) : (headerViewModelGetPreBookingLabel));
        }
        if ((dirtyFlags & 0x98001L) != 0) {

            // the skip button is shown if either of the two buttons is visible
            if (headerViewModelIsButtonStartParkingVisible) {
                // isButtonPreBookingVisible was not read in this case, so setting the local to
                // true stands in for the short-circuited OR and gives VISIBLE.
                headerViewModelIsButtonPreBookingVisible = true;
            }
            if((dirtyFlags & 0x98001L) != 0) {
                if(headerViewModelIsButtonPreBookingVisible) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

            // read (headerViewModel.isButtonStartParkingVisible() || headerViewModel.isButtonPreBookingVisible()) ? View.VISIBLE : View.GONE
            headerViewModelButtonSkipVisibility = ((headerViewModelIsButtonPreBookingVisible) ? (View.VISIBLE) : (View.GONE));
        }

        // The same colour is used as the skip button's text colour and, converted to a
        // ColorDrawable by Converters, as the header background.
        if ((dirtyFlags & 0x80003L) != 0) {

            this.buttonSkip.setTextColor(headerViewModelBackgroundColor);
            ViewBindingAdapter.setBackground(this.populatedBlueHeader, Converters.convertColorToDrawable(headerViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x98001L) != 0) {

            // GONE when neither button flag is set or no model is bound.
            this.buttonSkip.setVisibility(headerViewModelButtonSkipVisibility);
        }
        if ((dirtyFlags & 0x88001L) != 0) {

            this.buttonSkip.setOnClickListener(headerViewModelIsButtonStartParkingVisibleHeaderViewModelOnStartParkingListenerHeaderViewModelOnStartPreBooking);
        }
        if ((dirtyFlags & 0xe8001L) != 0) {

            TextViewBindingAdapter.setText(this.buttonSkip, headerViewModelIsButtonStartParkingVisibleHeaderViewModelGetStartParkingLabelHeaderViewModelGetPreBookingLabel);
        }
        if ((dirtyFlags & 0x80101L) != 0) {

            TextViewBindingAdapter.setText(this.labelFreeSpace, headerViewModelOccupancyLabelText);
        }
        // The highlight colour is shared by the free space label and its value.
        if ((dirtyFlags & 0x80201L) != 0) {

            this.labelFreeSpace.setTextColor(headerViewModelHiglightedColor);
            this.textViewPercentageFreeSpace.setTextColor(headerViewModelHiglightedColor);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            this.mboundView2.setVisibility(headerViewModelIsReviewEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80801L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, headerViewModelDistanceIcon);
        }
        if ((dirtyFlags & 0x82001L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, headerViewModelDurationIcon);
        }
        if ((dirtyFlags & 0x80021L) != 0) {

            this.ratingBar.setRating(headerViewModelRatingAverage);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            // The star fill is set from lightMode by the view model's static method, which decides
            // which colours apply.
            ParkingPopulatedHeaderViewModel.setStarFillColor(this.ratingBar, headerViewModelIsLightMode);
        }
        if ((dirtyFlags & 0x81001L) != 0) {

            TextViewBindingAdapter.setText(this.textViewDistanceInKm, headerViewModelDistanceText);
        }
        // normalColor is applied to the four plain text views together, so they always change
        // colour as a group.
        if ((dirtyFlags & 0x80009L) != 0) {

            this.textViewDistanceInKm.setTextColor(headerViewModelNormalColor);
            this.textViewDistanceInMin.setTextColor(headerViewModelNormalColor);
            this.textViewParkingName.setTextColor(headerViewModelNormalColor);
            this.textViewRatingCount.setTextColor(headerViewModelNormalColor);
        }
        // Runs only on a full invalidation (0x80000), so property changes never reattach the
        // watchers. Only the reverse binding listeners are supplied; the before, on and after
        // callbacks are null.
        if ((dirtyFlags & 0x80000L) != 0) {
            JMSTextView textViewDistanceInKmandroidAttrChanged = this.textViewDistanceInKm;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChangedAttrChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChangedAttrChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChangedAttrChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(textViewDistanceInKmandroidAttrChanged, beforeTextChangedAttrChanged, onTextChangedAttrChanged, afterTextChangedAttrChanged, textViewDistanceInKmandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textViewDistanceInMin, beforeTextChangedAttrChanged, onTextChangedAttrChanged, afterTextChangedAttrChanged, textViewDistanceInMinandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textViewPercentageFreeSpace, beforeTextChangedAttrChanged, onTextChangedAttrChanged, afterTextChangedAttrChanged, textViewPercentageFreeSpaceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x84001L) != 0) {

            TextViewBindingAdapter.setText(this.textViewDistanceInMin, headerViewModelDurationText);
        }
        if ((dirtyFlags & 0x80005L) != 0) {

            TextViewBindingAdapter.setText(this.textViewParkingName, headerViewModelDisplayName);
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            TextViewBindingAdapter.setText(this.textViewPercentageFreeSpace, headerViewModelOccupancyValueText);
        }
        // Shows the bracketed count built from ratingCount earlier in this pass.
        if ((dirtyFlags & 0x80081L) != 0) {

            TextViewBindingAdapter.setText(this.textViewRatingCount, headerViewModelRatingCountJavaLangStringHeaderViewModelRatingCount);
        }
    }
}
