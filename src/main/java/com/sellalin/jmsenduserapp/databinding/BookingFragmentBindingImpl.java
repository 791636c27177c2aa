/*
 * Binds a booking screen to two view models: a parking header model handed to an included header
 * binding, and a booking model whose subtitle, extra message, button text, enabled state, click
 * listener and nested form model feed two text views, the book button and an included form
 * binding. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock, reads only the properties whose
 * bits are set, writes them into views and then runs both included bindings. Observers sit in
 * three slots: 0 for the header model, 1 for the form model and 2 for the booking model.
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
import androidx.lifecycle.LifecycleOwner;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;

public class BookingFragmentBindingImpl extends BookingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the eight binding slots; positions 1 and 2 are the container views
        // that host the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The header layout included under position 1 is stored in binding slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"populated_parking_header"},
            new int[] {6},
            new int[] {R.layout.populated_parking_header});
        // The form layout included under position 2 is stored in binding slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"booking_form"},
            new int[] {7},
            new int[] {R.layout.booking_form});
        // No views are looked up by id, so every reference comes from tags or includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.BookingFormBinding mboundView21;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public BookingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the eight-slot array. Slot 0 is the root, 1
        // the forms container, 2 the inner layout, 3 and 4 the text views, 5 the button, and 6 and
        // 7 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BookingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots later filled by updateRegistration.
        super(bindingComponent, root, 3
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Tags are cleared once mapping is done, so the views no longer carry binding markers.
        this.buttonBookNow.setTag(null);
        this.formsContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[6];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.sellalin.jmsenduserapp.databinding.BookingFormBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        // The root is linked to this binding, and invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings, so setting it
                // refreshes all views at once. Plain assignment is enough because any bits it
                // overwrites are covered by that full pass.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        mboundView1.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending change in this binding or in either included binding counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the two layout variables are accepted; any other id returns false and nothing is
        // stored.
        boolean variableSet = true;
        if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // Moving the slot 0 observer to the new object makes its later change notifications arrive
        // through onFieldChange case 0.
        updateRegistration(0, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x81, so only the header binding is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BookingViewModel ViewModel) {
        // The booking model is observed in slot 2. Its bit 0x4 is in every booking-related mask,
        // so a new model refreshes the button, both texts and the form.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same owner, so any lifecycle-aware data they bind
        // follows this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Unknown slots return false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelBookingFormViewModel((BookingFormViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((BookingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        // Only whole-object notifications mark the header dirty; changes to a single property
        // return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingFormViewModel(BookingFormViewModel ViewModelBookingFormViewModel, int fieldId) {
        // The form model shares bit 0x2 with the booking model's bookingFormViewModel property, so
        // either change re-sends the form model to the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observed property has its own bit, so a change touches only its view. For example,
     * subtitleText sets 0x8, and of all the masks only 0x8c contains it, so only mboundView3 is
     * rewritten.
     */
    private boolean onChangeViewModel(BookingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.bookingFormViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.extraMessageText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.bookButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bookButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change raised while views are being
        // set marks fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBookButtonEnabled = false;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel viewModelBookingFormViewModel = null;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingViewModel viewModel = mViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        java.lang.String viewModelBookButtonText = null;
        java.lang.String viewModelExtraMessageText = null;
        java.lang.String viewModelSubtitleText = null;
        android.view.View.OnClickListener viewModelBookNowClickListener = null;

        // 0xfe holds every bit except the header bit. When only the header changed (0x1), no
        // booking-model getter is called.
        if ((dirtyFlags & 0xfeL) != 0) {


            // The reads below keep their defaults (false or null) when viewModel is null, so the
            // button ends up disabled with no text or listener, and both texts are cleared.
            if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.extraMessageText
                        viewModelExtraMessageText = viewModel.getExtraMessageText();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bookButtonText
                        viewModelBookButtonText = viewModel.getBookButtonText();
                    }
            }
            // For example, with dirtyFlags 0x20 only this block and its matching write run, since
            // 0x20 & 0xa4 is nonzero and every other mask gives zero.
            if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bookButtonEnabled
                        viewModelBookButtonEnabled = viewModel.isBookButtonEnabled();
                    }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
            }
            if ((dirtyFlags & 0x86L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bookingFormViewModel
                            viewModelBookingFormViewModel = viewModel.getBookingFormViewModel();
                        }
                        // The slot 1 observer is moved to whichever form model the booking model
                        // now holds, so changes to that object set bit 0x2.
                        updateRegistration(1, viewModelBookingFormViewModel);
            }
            if ((dirtyFlags & 0x84L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bookNowClickListener
                        viewModelBookNowClickListener = viewModel.bookNowClickListener;
                    }
            }
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.buttonBookNow.setEnabled(viewModelBookButtonEnabled);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.buttonBookNow.setOnClickListener(viewModelBookNowClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBookNow, viewModelBookButtonText);
        }
        // The header binding is given its model only when the header bit or the full-refresh bit
        // is set.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            this.mboundView21.setViewModel(viewModelBookingFormViewModel);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelExtraMessageText);
        }
        // The included bindings run after their variables are set, so they bind the latest models
        // in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView21);
    }
    /* flag mapping
        flag 0 (0x1L): parkingPopulatedHeaderViewModel
        flag 1 (0x2L): viewModel.bookingFormViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.subtitleText
        flag 4 (0x10L): viewModel.extraMessageText
        flag 5 (0x20L): viewModel.bookButtonEnabled
        flag 6 (0x40L): viewModel.bookButtonText
        flag 7 (0x80L): null
    flag mapping end*/
}
