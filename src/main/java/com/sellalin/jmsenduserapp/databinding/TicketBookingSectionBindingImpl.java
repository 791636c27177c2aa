/*
 * Keeps a booking section, a LinearLayout root holding six JMSTextViews, in step with a
 * TicketDetailViewModel. The root is shown only while isBooked is true, and the six text views
 * show the label and the value for area, entrance and exit. setViewModelBooking registers the
 * model as local field 0, and later property callbacks reach onChangeViewModelBooking through
 * onFieldChange. Each callback ORs one bit into mDirtyFlags, the only shared mutable state, which
 * is guarded by synchronized(this). executeBindings takes and clears those bits, re-reads only the
 * getters whose mask meets them, and writes only the views those getters feed.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;

public class TicketBookingSectionBindingImpl extends TicketBookingSectionBinding {

    /**
     * There are no included layouts and no views captured by id, so mapBindings collects only the
     * seven tagged views into slots 0 to 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final JMSTextView mboundView1;
    @NonNull
    private final JMSTextView mboundView2;
    @NonNull
    private final JMSTextView mboundView3;
    @NonNull
    private final JMSTextView mboundView4;
    @NonNull
    private final JMSTextView mboundView5;
    @NonNull
    private final JMSTextView mboundView6;
    /**
     * Bit 0x1 is the model reference, bits 0x2 to 0x80 each stand for one observed property, and
     * 0x100 forces a full refresh. The all-ones start is replaced by 0x100 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TicketBookingSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 7 matches bindings[0] to bindings[6], which the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TicketBookingSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model is observed, under local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings pass read every getter and write all seven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed. 0x100 is part of every mask that
            // executeBindings tests, so this one bit triggers every read and write.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until an executeBindings pass takes the flags and
            // leaves zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModelBooking is accepted. Any other id returns false with nothing changed,
        // and a variable of the wrong type fails the cast.
        if (BR.viewModelBooking == variableId) {
            setViewModelBooking((TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModelBooking(@Nullable TicketDetailViewModel ViewModelBooking) {
        // Registering moves the listener to the new model, or drops it for null, so that its
        // property changes come back as local field 0.
        updateRegistration(0, ViewModelBooking);
        this.mViewModelBooking = ViewModelBooking;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new or null model refreshes all seven views.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own viewModelBooking property are told before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModelBooking);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. An unknown id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBooking((TicketDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole object as changed and sets 0x1, the same as a new model. Every
     * other id sets one bit whose mask selects one getter: 42 sets 0x2, which only mask 0x103 for
     * isBooked contains. Returning true asks the base class to schedule a rebind, and unknown ids
     * return false.
     */
    private boolean onChangeViewModelBooking(TicketDetailViewModel ViewModelBooking, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 245: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 44: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 246: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 45: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 247: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 46: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own later pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBookingBookedTicketArea = null;
        java.lang.String viewModelBookingLabelBookedTicketExit = null;
        // The model is read once, so the whole pass uses one reference even if setViewModelBooking
        // runs meanwhile.
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel viewModelBooking = mViewModelBooking;
        java.lang.String viewModelBookingLabelBookedTicketArea = null;
        java.lang.String viewModelBookingBookedTicketExit = null;
        java.lang.String viewModelBookingLabelBookedTicketEntrance = null;
        java.lang.String viewModelBookingBookedTicketEntrance = null;
        boolean viewModelBookingDotIsBooked = false;
        int viewModelBookingDotIsBookedViewVISIBLEViewGONE = 0;

        // 0x1ff covers every bit from 0x1 to 0x100. With none of them set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is 0x100 plus 0x1 plus one property bit; here 0x111 adds 0x10, the bit set
            // for field id 246. With a null model the string stays null and the view is given null
            // text.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.labelBookedTicketEntrance
                        viewModelBookingLabelBookedTicketEntrance = viewModelBooking.getLabelBookedTicketEntrance();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.bookedTicketExit
                        viewModelBookingBookedTicketExit = viewModelBooking.getBookedTicketExit();
                    }
            }
            // Example: a callback with field id 42 leaves only 0x2. 0x2 & 0x103 is non-zero, so
            // isBooked is read, while 0x2 & 0x105, 0x109 and the other masks are zero, so only the
            // root visibility is written.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.isBooked
                        viewModelBookingDotIsBooked = viewModelBooking.isBooked();
                    }
                // Sets 0x400 when booked and 0x200 when not, in the local copy only. mDirtyFlags
                // is not touched.
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelBookingDotIsBooked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModelBooking.isBooked ? View.VISIBLE : View.GONE
                    viewModelBookingDotIsBookedViewVISIBLEViewGONE = viewModelBookingDotIsBooked ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.bookedTicketArea
                        viewModelBookingBookedTicketArea = viewModelBooking.getBookedTicketArea();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.labelBookedTicketArea
                        viewModelBookingLabelBookedTicketArea = viewModelBooking.getLabelBookedTicketArea();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.bookedTicketEntrance
                        viewModelBookingBookedTicketEntrance = viewModelBooking.getBookedTicketEntrance();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModelBooking != null) {
                        // read viewModelBooking.labelBookedTicketExit
                        viewModelBookingLabelBookedTicketExit = viewModelBooking.getLabelBookedTicketExit();
                    }
            }
        }
        // GONE takes the root out of layout, so a null model or an unbooked ticket hides all six
        // texts along with it.
        if ((dirtyFlags & 0x103L) != 0) {
            this.mboundView0.setVisibility(viewModelBookingDotIsBookedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The text views are fed in order: 1 area label, 2 area, 3 entrance label, 4 entrance,
            // 5 exit label, 6 exit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBookingLabelBookedTicketArea);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBookingBookedTicketArea);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBookingLabelBookedTicketEntrance);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBookingBookedTicketEntrance);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBookingLabelBookedTicketExit);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBookingBookedTicketExit);
        }
    }
}
