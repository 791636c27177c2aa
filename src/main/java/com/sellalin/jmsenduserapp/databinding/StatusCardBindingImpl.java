/*
 * Binds a DigitalTicketingViewModel to the status card layout. setViewModel registers the model in
 * observable slot 0, and onChangeViewModel maps each of nine properties to its own dirty bit.
 * executeBindings reads only the properties whose bits are set and writes them to the parking
 * name, message, description, pay button and two FlatButtons. The FlatButtons get fixed click
 * listeners that call back into _internalCallbackOnClick, which reads the current model at click
 * time. mDirtyFlags and mViewModel are the shared state, and the flag reads and writes in these
 * methods are done under the object's lock.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StatusCardBindingImpl extends StatusCardBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no id-only views, so
        // mapBindings locates all 10 views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView8;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;

    public StatusCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the StatusCard root and 1 and 6 are the LinearLayouts toggled by the hint
        // flag. Slot 5 is the pay button text view, 8 and 9 are the FlatButtons, and 2, 3, 4 and 7
        // are the text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StatusCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.digitalticketing.view.components.StatusCard) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read, on each of the 10 bound views.
        this.cardView.setTag(null);
        this.descriptionCustom.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewMessage.setTag(null);
        this.textViewParkingName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 (mCallback40, on
        // mboundView8) opens the pre-booking page and 2 (mCallback41, on mboundView9) opens the
        // subscription page. Both are created before invalidateAll, so the first binding pass can
        // attach them.
        mCallback41 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit: every mask in executeBindings includes it, and
                // 0x400 alone is what attaches the two FlatButton listeners.
                mDirtyFlags = 0x400L;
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
        // Any variable id other than viewModel returns false; a viewModel value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel) {
        // Re-registers slot 0 on the new model. The 0x1 bit set below is in every mask except the
        // listener-only 0x400, so all model-driven views refresh on the next pass.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel, int fieldId) {
        // Each property bit pairs with one group of view updates below. For example,
        // buttonPayLabel sets 0x40, which only the 0x441 test matches, so just the pay button text
        // is rewritten. BR._all sets 0x1 and refreshes everything model-driven, and unknown ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hintUIEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.buttonPayEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.buttonPayLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.buttonPayVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.bookedAllowed) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalAllowed) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes that arrive while views
            // are being written are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelButtonPayLabel = null;
        java.lang.String viewModelMessage = null;
        int viewModelSeasonalAllowedViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelPayButtonListener = null;
        int viewModelButtonPayVisibleViewVISIBLEViewGONE = 0;
        int viewModelHintUIEnabledViewGONEViewVISIBLE = 0;
        int viewModelHintUIEnabledViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel viewModel = mViewModel;
        int viewModelBookedAllowedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelButtonPayLabelToUpperCase = null;
        java.lang.String viewModelParkingName = null;
        boolean viewModelButtonPayEnabled = false;
        boolean viewModelIsSeasonalAllowed = false;
        boolean viewModelHintUIEnabled = false;
        boolean viewModelIsButtonPayVisible = false;
        boolean viewModelIsBookedAllowed = false;

        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x409L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.parkingName
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            // payButtonListener is a plain field with no bit of its own. A new listener reaches
            // the pay button only when the model is replaced, BR._all fires or invalidateAll runs,
            // and a null model sets a null listener.
            if ((dirtyFlags & 0x401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.payButtonListener
                        viewModelPayButtonListener = viewModel.payButtonListener;
                    }
            }
            // A null model leaves isSeasonalAllowed false, so mboundView9 becomes GONE; the
            // bookedAllowed block below does the same for mboundView8.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isSeasonalAllowed()
                        viewModelIsSeasonalAllowed = viewModel.isSeasonalAllowed();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelIsSeasonalAllowed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.isSeasonalAllowed() ? View.VISIBLE : View.GONE
                viewModelSeasonalAllowedViewVISIBLEViewGONE = ((viewModelIsSeasonalAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x481L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isButtonPayVisible()
                        viewModelIsButtonPayVisible = viewModel.isButtonPayVisible();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(viewModelIsButtonPayVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.isButtonPayVisible() ? View.VISIBLE : View.GONE
                viewModelButtonPayVisibleViewVISIBLEViewGONE = ((viewModelIsButtonPayVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One flag drives two opposite visibilities: with the hint enabled, mboundView1 is
            // GONE and mboundView6 VISIBLE, and disabled does the reverse, so exactly one
            // container shows. A null model counts as disabled and shows mboundView1.
            if ((dirtyFlags & 0x403L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHintUIEnabled()
                        viewModelHintUIEnabled = viewModel.isHintUIEnabled();
                    }
                if((dirtyFlags & 0x403L) != 0) {
                    if(viewModelHintUIEnabled) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.isHintUIEnabled() ? View.GONE : View.VISIBLE
                viewModelHintUIEnabledViewGONEViewVISIBLE = ((viewModelHintUIEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isHintUIEnabled() ? View.VISIBLE : View.GONE
                viewModelHintUIEnabledViewVISIBLEViewGONE = ((viewModelHintUIEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonPayEnabled
                        viewModelButtonPayEnabled = viewModel.isButtonPayEnabled();
                    }
            }
            // The label is upper-cased with the default locale before display, e.g. "pay now"
            // becomes "PAY NOW". A null model or a null label leaves the button text null.
            if ((dirtyFlags & 0x441L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonPayLabel
                        viewModelButtonPayLabel = viewModel.getButtonPayLabel();
                    }


                    if (viewModelButtonPayLabel != null) {
                        // read viewModel.buttonPayLabel.toUpperCase()
                        viewModelButtonPayLabelToUpperCase = viewModelButtonPayLabel.toUpperCase();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBookedAllowed()
                        viewModelIsBookedAllowed = viewModel.isBookedAllowed();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(viewModelIsBookedAllowed) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.isBookedAllowed() ? View.VISIBLE : View.GONE
                viewModelBookedAllowedViewVISIBLEViewGONE = ((viewModelIsBookedAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x411L) != 0) {

            // The same description string goes into both descriptionCustom and
            // textViewDescription, so the two always carry the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionCustom, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.mboundView1.setVisibility(viewModelHintUIEnabledViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelHintUIEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // mboundView5 serves as the pay button: its enabled state, click listener, label and
            // visibility each update on their own bit.
            this.mboundView5.setEnabled(viewModelButtonPayEnabled);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.mboundView5.setOnClickListener(viewModelPayButtonListener);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelButtonPayLabelToUpperCase);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView5.setVisibility(viewModelButtonPayVisibleViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit attaches the FlatButton listeners. They read mViewModel when
        // clicked, so replacing the model needs no re-attachment.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView8.setOnClickListener(mCallback40);
            this.mboundView9.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.mboundView8.setVisibility(viewModelBookedAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView9.setVisibility(viewModelSeasonalAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkingName, viewModelParkingName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id given to each callback listener in the constructor. The model is read
        // at click time, so a click with no model set does nothing, and any other id is ignored.
        switch (sourceId) {
            case 1: {
                // pre-booking button
                com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPreBookingPage();
                }
                break;
            }
            case 2: {
                // subscription button
                com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openSubscriptionPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
