/*
 * Binds a TicketCardViewModel to a booking-info card. It shows or hides the root and two container
 * layouts from the model's booked and on-street flags, and copies six strings from the model into
 * six text views. Setting the model, or any change to one of its observed properties, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the object's lock, then reads and writes only the parts whose bits are set. Bit 0 (the model
 * itself) and bit 9 (invalidate all) are in every mask, so either one forces a full refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class TicketCardBookingInfoBindingImpl extends TicketCardBookingInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so nothing beyond this layout's own views is wired in.
        sIncludes = null;
        // Views that carry only an id and no binding expression are found through this map.
        // containerDates lands at index 9 of the bindings array, after the tagged views at indices
        // 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerDates, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;

    public TicketCardBookingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a 10-slot array by index, using the tagged views
        // and the id map above, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TicketCardBookingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the view model, which
        // setViewModelBooking registers and onFieldChange dispatches. Indices 1, 9 and 4 fill the
        // three container layouts declared by the parent class.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so they do not
        // stay behind as view tags.
        this.containerBooking.setTag(null);
        this.containerOnStreet.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Ties this binding to the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Starts with a full pass, so the first executeBindings writes every view even while the
        // model is still null. In that case the root is GONE and every text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: bit 9 alone matches every mask in executeBindings, so
                // this one bit refreshes everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 9 from invalidateAll, means a pass is still owed. There
            // are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModelBooking; any other id changes nothing and returns
        // false. A non-null object that is not a TicketCardViewModel makes the cast throw
        // ClassCastException.
        if (BR.viewModelBooking == variableId) {
            setViewModelBooking((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelBooking(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel ViewModelBooking) {
        // Moves the property listener in slot 0 to the new model, or drops it when the model is
        // null, before storing it. After this, changes on the old model no longer reach
        // onFieldChange.
        updateRegistration(0, ViewModelBooking);
        this.mViewModelBooking = ViewModelBooking;
        synchronized(this) {
            // Bit 0 is in every read mask, so a new model re-reads all eight properties on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelBooking);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. A true result tells the base class the change matters, which
        // leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBooking((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBooking(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel ViewModelBooking, int fieldId) {
        // BR._all means the whole model changed, so it is handled like a new model (bit 0) instead
        // of a single property.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isBooked
        else if (fieldId == BR.booked) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isOnSteet
        else if (fieldId == BR.onSteet) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // bookedTicketEntrance
        else if (fieldId == BR.bookedTicketEntrance) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // bookedTicketExit
        else if (fieldId == BR.bookedTicketExit) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // labelVehicle
        else if (fieldId == BR.labelVehicle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // vehicle
        else if (fieldId == BR.vehicle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // labelSpotNumber
        else if (fieldId == BR.labelSpotNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // spotNumber
        else if (fieldId == BR.spotNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property ids the card does not display fall through and return false, so they cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change arriving during this pass then
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. With a null model all strings stay null and both
        // booleans stay false, which hides the root.
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel viewModel = mViewModelBooking;
        boolean viewModelIsBooked = false;
        boolean viewModelIsBookedNot = false;
        boolean viewModelIsOnSteet = false;
        boolean viewModelIsOnSteetNot = false;
        java.lang.String viewModelVehicle = null;
        java.lang.String viewModelLabelVehicle = null;
        java.lang.String viewModelBookedTicketExit = null;
        java.lang.String viewModelBookedTicketEntrance = null;
        java.lang.String viewModelSpotNumber = null;
        java.lang.String viewModelLabelSpotNumber = null;
        int containerBookingVisibility = 0;
        int containerOnStreetVisibility = 0;
        int rootVisibility = 0;

        // 0x3ff covers bits 0 to 9, which is every reason to go back to the model.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each text mask is the property's own bit plus bits 0 and 9. For example, 0x221 is
            // labelVehicle (0x20) plus model (0x1) plus invalidate all (0x200).
            if (((dirtyFlags & 0x221L) != 0) && (viewModel != null)) {
                    // read viewModel.labelVehicle
                    viewModelLabelVehicle = viewModel.getLabelVehicle();
            }
            if (((dirtyFlags & 0x241L) != 0) && (viewModel != null)) {
                    // read viewModel.vehicle
                    viewModelVehicle = viewModel.getVehicle();
            }
            if (((dirtyFlags & 0x301L) != 0) && (viewModel != null)) {
                    // read viewModel.spotNumber
                    viewModelSpotNumber = viewModel.getSpotNumber();
            }
            if (((dirtyFlags & 0x211L) != 0) && (viewModel != null)) {
                    // read viewModel.bookedTicketExit
                    viewModelBookedTicketExit = viewModel.getBookedTicketExit();
            }
            // 0x207 is booked, on-street, model and invalidate all. A change to either flag
            // re-reads isBooked, because all three visibilities depend on both flags.
            if ((dirtyFlags & 0x207L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isBooked
                    viewModelIsBooked = viewModel.isBooked();
                }
                if(viewModelIsBooked) {
                        // Bits from 0x400 upward live only in this local copy, never in
                        // mDirtyFlags. They record which branch was taken so later blocks know
                        // which derived values to compute. Booked sets 0x800, 0x20000 and then
                        // 0x1000; not booked sets 0x400, 0x10000 and then 0x2000.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                    // read !viewModel.isBooked
                    viewModelIsBookedNot = !viewModelIsBooked;
                if(viewModelIsBookedNot) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (((dirtyFlags & 0x209L) != 0) && (viewModel != null)) {
                    // read viewModel.bookedTicketEntrance
                    viewModelBookedTicketEntrance = viewModel.getBookedTicketEntrance();
            }
            if (((dirtyFlags & 0x281L) != 0) && (viewModel != null)) {
                    // read viewModel.labelSpotNumber
                    viewModelLabelSpotNumber = viewModel.getLabelSpotNumber();
            }
        }
        // 0x22400 is 0x400 or 0x2000 (not booked) or 0x20000 (booked). So isOnSteet is read
        // whenever the booked block above ran, whatever its result.
        if ((dirtyFlags & 0x22400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOnSteet
                    viewModelIsOnSteet = viewModel.isOnSteet();
                }
            // The negation is needed only when booked is true (0x20000), since bookedAndNotOnSteet
            // reads it only in that case.
            if ((dirtyFlags & 0x20000L) != 0) {
                    // read !viewModel.isOnSteet
                    viewModelIsOnSteetNot = !viewModelIsOnSteet;
            }
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // Worked cases: booked true and on street false shows the root and containerBooking
            // with containerOnStreet GONE. Booked false and on street true shows the root and
            // containerOnStreet. Both false hides the root. Both true shows the root with both
            // containers GONE.
            boolean bookedOrOnSteet = ((viewModelIsBooked) ? (true) : (viewModelIsOnSteet));
            boolean notBookedAndOnSteet = ((viewModelIsBookedNot) ? (viewModelIsOnSteet) : (false));
            boolean bookedAndNotOnSteet = ((viewModelIsBooked) ? (viewModelIsOnSteetNot) : (false));
            if(bookedOrOnSteet) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            if(notBookedAndOnSteet) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            if(bookedAndNotOnSteet) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }

            containerOnStreetVisibility = ((notBookedAndOnSteet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            rootVisibility = ((bookedOrOnSteet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            containerBookingVisibility = ((bookedAndNotOnSteet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is written only when the booked or on-street inputs changed. A text-only
        // change such as spotNumber (0x100) leaves the containers as they were.
        if ((dirtyFlags & 0x207L) != 0) {

            this.containerBooking.setVisibility(containerBookingVisibility);
            this.containerOnStreet.setVisibility(containerOnStreetVisibility);
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Each text view is written only when its own mask matched, so a change to one
            // property leaves the other five texts untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBookedTicketEntrance);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBookedTicketExit);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLabelVehicle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVehicle);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLabelSpotNumber);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelSpotNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelBooking
        flag 1 (0x2L): viewModelBooking.isBooked
        flag 2 (0x4L): viewModelBooking.isOnSteet
        flag 3 (0x8L): viewModelBooking.bookedTicketEntrance
        flag 4 (0x10L): viewModelBooking.bookedTicketExit
        flag 5 (0x20L): viewModelBooking.labelVehicle
        flag 6 (0x40L): viewModelBooking.vehicle
        flag 7 (0x80L): viewModelBooking.labelSpotNumber
        flag 8 (0x100L): viewModelBooking.spotNumber
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
