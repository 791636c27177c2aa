/*
 * Keeps the views of a parking-session screen in step with a ParkingSessionViewModel, plus an
 * included header layout bound to a ParkingPopulatedHeaderViewModel. Setting either view model
 * registers it for change events. onFieldChange turns each changed property into one bit of
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected getters and writes the results to the views, deriving extra local bits so that
 * views which switch on editMode fetch only the branch they show. Edits flow back too: typed
 * license-plate text goes to setLicensePlate, and picker changes reach onHourChange and
 * onMinuteChange through _internalCallbackOnValueChange.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel;

/**
 * Implements OnValueChangeListener.Listener so that both number-picker callbacks land in
 * _internalCallbackOnValueChange. Registration slot 0 holds the header view model and slot 1 the
 * session view model.
 */
public class ParkingSessionFragmentBindingImpl extends ParkingSessionFragmentBinding implements com.sellalin.jmsenduserapp.generated.callback.OnValueChangeListener.Listener {

    /**
     * Describes the layout's 26 binding slots: the header layout included inside slot 1 is placed
     * at slot 21, so mapBindings creates its binding object there rather than a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry ids but no bound expressions; mapping them to slots 22 to 25 lets the
     * constructor hand the four hour and minute containers to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 here must match the slot count the public constructor passes to mapBindings, or
        // slots 21 to 25 would fall outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1,
                new String[] {"populated_parking_header"},
                new int[] {21},
                new int[] {R.layout.populated_parking_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers continue after the include at 21, so every index up to 25 is used exactly
        // once.
        sViewsWithIds.put(R.id.containerTopHour, 22);
        sViewsWithIds.put(R.id.containerBottomHour, 23);
        sViewsWithIds.put(R.id.containerTopMinute, 24);
        sViewsWithIds.put(R.id.containerBottomMinute, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 1, the layout that hosts the included header.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the timer label and is visible only in edit mode, sharing its visibility with
     * buttonStop.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView10;
    /**
     * Not a view: this is the child binding of the included header, taken from slot 21 even though
     * its name ends in 11.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView11;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView12;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView14;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView15;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView16;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView17;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView18;
    /**
     * The mode button: its text and click listener both switch between the start and extend
     * variants on editMode.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.RaisedButton mboundView19;
    /**
     * Clickable row that runs the change-address listener; it is enabled only when
     * isCanChangeAddressMethod is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    /**
     * Shows changeLabel, is hidden in edit mode and enabled by isCanChangeAddressMethod, like
     * mboundView2.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView4;
    /**
     * License-plate row: runs the change-license-plate listener, is shown only when a plate is
     * required and is disabled in edit mode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;
    /**
     * Holds the license plate text, bound both ways: writes come from viewModel.licensePlate and
     * edits go back through mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    /**
     * Shows the same changeLabel text as mboundView4 and, like it, is hidden in edit mode.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView8;
    /**
     * Shows howLongParkLabel outside edit mode and parkingTimeExpiringLabel in edit mode.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView9;
    // numberPicker
    @NonNull
    private final android.widget.NumberPicker.OnValueChangeListener mCallback24;
    /**
     * mCallback24 carries source id 1 and is attached to the hour picker; this one carries source
     * id 2 and goes to the minute picker.
     */
    @NonNull
    private final android.widget.NumberPicker.OnValueChangeListener mCallback25;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the license-plate view's text changes and copies the text into the view model,
        // closing the two-way loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.licensePlate
            String viewModelLicensePlateValue = TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ParkingSessionViewModel viewModel = mViewModel;

            // mViewModel is read once into a local, so the null check and the call below use the
            // same object even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // With no view model the typed text is simply dropped.
                viewModel.setLicensePlate(((String) (viewModelLicensePlateValue)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 26-slot array, using sIncludes for
     * the header binding and sViewsWithIds for the id-only containers.
     */
    public ParkingSessionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 given to the superclass is the number of observable registration slots, matching
     * indexes 0 and 1 in updateRegistration and onFieldChange.
     */
    private ParkingSessionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.sellalin.jmsenduserapp.onstreet.numberpicker.JMSNumberPicker) bindings[11]
            , (com.sellalin.jmsenduserapp.onstreet.numberpicker.JMSNumberPicker) bindings[13]
            );
        // Each captured view has its tag cleared; mapBindings has already used those tags to find
        // the views.
        this.buttonStop.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[21];
        // Registers the header binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.numberPickerHour.setTag(null);
        this.numberPickerMinute.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback24 = new com.sellalin.jmsenduserapp.generated.callback.OnValueChangeListener(this, 1);
        // Source ids 1 and 2 are the cases _internalCallbackOnValueChange switches on.
        mCallback25 = new com.sellalin.jmsenduserapp.generated.callback.OnValueChangeListener(this, 2);
        // Runs last, once every field is assigned, so the first executeBindings pass can write
        // every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the -1 start value. Bit 0x400000 alone makes
                // the next pass read every getter the current edit mode needs and write every
                // view, and it is the only bit that attaches the text watcher and picker
                // listeners.
                mDirtyFlags = 0x400000L;
        }
        // The header binding is invalidated too, because its own views are refreshed separately in
        // executeBindingsOn.
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included header binding has
     * work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching setter. The result is false only for ids this
     * layout does not declare, and null is passed through, clearing that view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration stops listening to the previous header model and starts on the new one,
     * so its events reach onFieldChange as slot 0. Bit 0x1 then makes executeBindings hand the
     * model to the header binding.
     */
    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        updateRegistration(0, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    /**
     * Uses slot 1 and bit 0x2. Bit 0x2 is in every mask that reads a session getter, so replacing
     * the view model refreshes every view that shows it. With null, each read is skipped and the
     * views get the local defaults: null text, false, 0, and the visibility that false selects.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the header binding so both bindings observe one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives change events from the registered objects: localFieldId is the slot given to
     * updateRegistration, and returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel) object, fieldId);
        }
        // Any other slot reports no change.
        return false;
    }
    /**
     * Only BR._all is acted on here. Any specific property id of the header model marks nothing
     * and requests no rebind.
     */
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit map used by executeBindings: 0x4 canChangeAddressMethod, 0x8 currentParkingAddress, 0x10
     * changeLabel, 0x20 editMode, 0x40 licensePlateRequired, 0x80 vehicleLabel, 0x100
     * licensePlate, 0x200 parkingTimeExpiringLabel, 0x400 howLongParkLabel, 0x800 timerValueLabel,
     * 0x1000 hourLabel, 0x2000 defaultMinuteValue, 0x4000 minuteLabel, 0x8000 expiredAtLabel,
     * 0x10000 expiredTime, 0x20000 expectedPriceLabel, 0x40000 expectedCost, 0x80000
     * extendParkingSessionLabel, 0x100000 startParkingSessionLabel, 0x200000 parkingStopLabel.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets 0x2, the same bit as replacing
        // the view model, which re-reads every getter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.canChangeAddressMethod) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.currentParkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.changeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.licensePlateRequired) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.vehicleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.licensePlate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.parkingTimeExpiringLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.howLongParkLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.timerValueLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.hourLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.defaultMinuteValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.minuteLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.expiredAtLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.expiredTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.expectedPriceLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.expectedCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.extendParkingSessionLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.startParkingSessionLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.parkingStopLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // Property ids not listed above leave the flags untouched and request no rebind.
        return false;
    }

    /**
     * Works in two phases. It reads the view-model getters whose bits are set, adding local bits
     * above 0x400000 where a value depends on editMode, and then fetches the chosen branch values
     * and writes each view whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces a view model while views
        // are being written.
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel viewModel = mViewModel;

        // When viewModel is null every read below is skipped, and these defaults are what reach
        // the views.
        java.lang.String viewModelLicensePlate = null;
        android.text.SpannableStringBuilder viewModelTimerValueLabel = null;
        java.lang.String viewModelExpiredAtLabel = null;
        android.text.SpannableStringBuilder viewModelExpectedCost = null;
        android.view.View.OnClickListener viewModelStartParkingSessionListener = null;
        java.lang.String viewModelExpectedPriceLabel = null;
        java.lang.String viewModelParkingTimeExpiringLabel = null;
        int viewModelDefaultMinuteValue = 0;
        java.lang.String viewModelHowLongParkLabel = null;
        java.lang.String viewModelMinuteLabel = null;
        int viewModelParkingStopLabelVisibility = 0;
        java.lang.String viewModelCurrentParkingAddress = null;
        android.view.View.OnClickListener viewModelStopParkingSessionListener = null;
        java.lang.String viewModelHourLabel = null;
        android.view.View.OnClickListener viewModelChangeAddressListener = null;
        android.view.View.OnClickListener viewModelChangeLicensePlateListener = null;
        android.view.View.OnClickListener viewModelExtendParkingSessionListener = null;
        android.view.View.OnClickListener viewModelModeButtonListener = null;
        boolean viewModelIsCanChangeAddressMethod = false;
        boolean viewModelIsLicensePlateRequired = false;
        java.lang.String viewModelModeButtonLabel = null;
        java.lang.String viewModelStartParkingSessionLabel = null;
        java.lang.String viewModelParkingStopLabel = null;
        boolean viewModelIsEditMode = false;
        boolean viewModelIsNotEditMode = false;
        int viewModelChangeEditButtonVisibility = 0;
        java.lang.String viewModelExpiredTime = null;
        java.lang.String viewModelVehicleLabel = null;
        java.lang.String viewModelExtendParkingSessionLabel = null;
        java.lang.String viewModelParkingTimeLabel = null;
        int viewModelLicensePlateVisibility = 0;
        java.lang.String viewModelChangeLabel = null;

        // 0x7ffffe covers every session bit and the full-invalidation bit but not 0x1, so a pass
        // caused only by the header model skips all session reads.
        if ((dirtyFlags & 0x7ffffeL) != 0) {


            // Each block tests the property's own bit plus 0x2 (view model replaced or _all) and
            // 0x400000 (full invalidation); here the own bit is 0x8000, expiredAtLabel.
            if ((dirtyFlags & 0x408002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiredAtLabel
                        viewModelExpiredAtLabel = viewModel.getExpiredAtLabel();
                    }
            }
            // These three listeners have no property bit, so they are re-read only when the view
            // model is replaced, sends _all, or everything is invalidated.
            if ((dirtyFlags & 0x400002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeAddressListener
                        viewModelChangeAddressListener = viewModel.getChangeAddressListener();
                        // read viewModel.changeLicensePlateListener
                        viewModelChangeLicensePlateListener = viewModel.getChangeLicensePlateListener();
                        // read viewModel.stopParkingSessionListener
                        viewModelStopParkingSessionListener = viewModel.getStopParkingSessionListener();
                    }
            }
            if ((dirtyFlags & 0x410002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiredTime
                        viewModelExpiredTime = viewModel.getExpiredTime();
                    }
            }
            if ((dirtyFlags & 0x420002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedPriceLabel
                        viewModelExpectedPriceLabel = viewModel.getExpectedPriceLabel();
                    }
            }
            // The plate row is VISIBLE when a plate is required and GONE otherwise, so it takes no
            // space.
            if ((dirtyFlags & 0x400042L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLicensePlateRequired
                        viewModelIsLicensePlateRequired = viewModel.isLicensePlateRequired();
                    }
                if ((dirtyFlags & 0x400042L) != 0) {
                    if (viewModelIsLicensePlateRequired) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.isLicensePlateRequired ? View.VISIBLE : View.GONE
                    viewModelLicensePlateVisibility = ((viewModelIsLicensePlateRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x401002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hourLabel
                        viewModelHourLabel = viewModel.getHourLabel();
                    }
            }
            // One flag enables both mboundView2 and mboundView4 further down.
            if ((dirtyFlags & 0x400006L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCanChangeAddressMethod
                        viewModelIsCanChangeAddressMethod = viewModel.isCanChangeAddressMethod();
                    }
            }
            if ((dirtyFlags & 0x40000aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentParkingAddress
                        viewModelCurrentParkingAddress = viewModel.getCurrentParkingAddress();
                    }
            }
            if ((dirtyFlags & 0x400102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.licensePlate
                        viewModelLicensePlate = viewModel.getLicensePlate();
                    }
            }
            if ((dirtyFlags & 0x400802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerValueLabel
                        viewModelTimerValueLabel = viewModel.getTimerValueLabel();
                    }
            }
            if ((dirtyFlags & 0x400082L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vehicleLabel
                        viewModelVehicleLabel = viewModel.getVehicleLabel();
                    }
            }
            if ((dirtyFlags & 0x402002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultMinuteValue
                        viewModelDefaultMinuteValue = viewModel.getDefaultMinuteValue();
                    }
            }
            if ((dirtyFlags & 0x400012L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeLabel
                        viewModelChangeLabel = viewModel.getChangeLabel();
                    }
            }
            if ((dirtyFlags & 0x404002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minuteLabel
                        viewModelMinuteLabel = viewModel.getMinuteLabel();
                    }
            }
            // editMode is re-read whenever any value chosen by it changes. 0x580622 is editMode
            // itself, both time labels, both mode-button labels, 0x2 and 0x400000, because the
            // choice below needs the current mode.
            if ((dirtyFlags & 0x580622L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditMode
                        viewModelIsEditMode = viewModel.isEditMode();
                    }
                // Time label: edit mode marks 0x1000000 so parkingTimeExpiringLabel is fetched,
                // otherwise 0x800000 marks howLongParkLabel. Only the label that will be shown is
                // read.
                if ((dirtyFlags & 0x400622L) != 0) {
                    if (viewModelIsEditMode) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Mode-button listener: edit mode leads to the extend listener through 0x10000000,
                // otherwise to the start listener through 0x8000000.
                if ((dirtyFlags & 0x400022L) != 0) {
                    if (viewModelIsEditMode) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // Mode-button label: if only extendParkingSessionLabel changed (0x80000), this
                // mask matches and editMode is read. When it is true, 0x400000000 is set, the
                // extend label is fetched and written to mboundView19; when it is false the start
                // label is fetched instead.
                if ((dirtyFlags & 0x580022L) != 0) {
                    if (viewModelIsEditMode) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // One flag yields three outputs. For example, editMode true gives mboundView4 and
                // mboundView8 GONE, buttonStop and mboundView10 VISIBLE, and mboundView5 disabled.
                if ((dirtyFlags & 0x400022L) != 0) {
                        // read !viewModel.isEditMode
                        viewModelIsNotEditMode = !viewModelIsEditMode;
                        // read viewModel.isEditMode ? View.GONE : View.VISIBLE
                        viewModelChangeEditButtonVisibility = ((viewModelIsEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.isEditMode ? View.VISIBLE : View.GONE
                        viewModelParkingStopLabelVisibility = ((viewModelIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x440002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedCost
                        viewModelExpectedCost = viewModel.getExpectedCost();
                    }
            }
            // 0x200000 is parkingStopLabel, written as buttonStop's text.
            if ((dirtyFlags & 0x600002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parkingStopLabel
                        viewModelParkingStopLabel = viewModel.getParkingStopLabel();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200000000L) != 0) {

                // Second phase: this start label is fetched only when the mode-button label needs
                // refreshing outside edit mode.
                if (viewModel != null) {
                    // read viewModel.startParkingSessionLabel
                    viewModelStartParkingSessionLabel = viewModel.getStartParkingSessionLabel();
                }
        }
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.parkingTimeExpiringLabel
                    viewModelParkingTimeExpiringLabel = viewModel.getParkingTimeExpiringLabel();
                }
        }
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.howLongParkLabel
                    viewModelHowLongParkLabel = viewModel.getHowLongParkLabel();
                }
        }
        if ((dirtyFlags & 0x400000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.extendParkingSessionLabel
                    viewModelExtendParkingSessionLabel = viewModel.getExtendParkingSessionLabel();
                }
        }
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.extendParkingSessionListener
                    viewModelExtendParkingSessionListener = viewModel.getExtendParkingSessionListener();
                }
        }
        if ((dirtyFlags & 0x8000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startParkingSessionListener
                    viewModelStartParkingSessionListener = viewModel.getStartParkingSessionListener();
                }
        }

        // Picks the label for mboundView9; with editMode true it is parkingTimeExpiringLabel, and
        // with false howLongParkLabel. The branch not taken stays null but is never used.
        if ((dirtyFlags & 0x400622L) != 0) {

                // read viewModel.isEditMode ? viewModel.parkingTimeExpiringLabel : viewModel.howLongParkLabel
                viewModelParkingTimeLabel = ((viewModelIsEditMode) ? (viewModelParkingTimeExpiringLabel) : (viewModelHowLongParkLabel));
        }
        // Masks match the block that set 0x10000000 or 0x8000000, so the chosen listener has
        // always been fetched before this runs.
        if ((dirtyFlags & 0x400022L) != 0) {

                // read viewModel.isEditMode ? viewModel.extendParkingSessionListener : viewModel.startParkingSessionListener
                viewModelModeButtonListener = ((viewModelIsEditMode) ? (viewModelExtendParkingSessionListener) : (viewModelStartParkingSessionListener));
        }
        if ((dirtyFlags & 0x580022L) != 0) {

                // read viewModel.isEditMode ? viewModel.extendParkingSessionLabel : viewModel.startParkingSessionLabel
                viewModelModeButtonLabel = ((viewModelIsEditMode) ? (viewModelExtendParkingSessionLabel) : (viewModelStartParkingSessionLabel));
        }

        // Click listeners go on buttonStop and the two rows only when the view model was replaced
        // or everything was invalidated, matching when they were read.
        if ((dirtyFlags & 0x400002L) != 0) {

            this.buttonStop.setOnClickListener(viewModelStopParkingSessionListener);
            this.mboundView2.setOnClickListener(viewModelChangeAddressListener);
            this.mboundView5.setOnClickListener(viewModelChangeLicensePlateListener);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonStop, viewModelParkingStopLabel);
        }
        // Applies the three edit-mode outputs and the chosen mode-button listener together, so the
        // visible buttons and their actions change in the same pass.
        if ((dirtyFlags & 0x400022L) != 0) {

            this.buttonStop.setVisibility(viewModelParkingStopLabelVisibility);
            this.mboundView10.setVisibility(viewModelParkingStopLabelVisibility);
            this.mboundView19.setOnClickListener(viewModelModeButtonListener);
            this.mboundView4.setVisibility(viewModelChangeEditButtonVisibility);
            this.mboundView5.setEnabled(viewModelIsNotEditMode);
            this.mboundView8.setVisibility(viewModelChangeEditButtonVisibility);
        }
        if ((dirtyFlags & 0x400802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTimerValueLabel);
        }
        // Only bit 0x1 or a full invalidation passes the header view model on; the header binding
        // then handles its own views.
        if ((dirtyFlags & 0x400001L) != 0) {

            this.mboundView11.setHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x401002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelHourLabel);
        }
        if ((dirtyFlags & 0x404002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelMinuteLabel);
        }
        if ((dirtyFlags & 0x408002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelExpiredAtLabel);
        }
        if ((dirtyFlags & 0x410002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelExpiredTime);
        }
        if ((dirtyFlags & 0x420002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelExpectedPriceLabel);
        }
        if ((dirtyFlags & 0x440002L) != 0) {

            // expectedCost and timerValueLabel are SpannableStringBuilder values, so any styling
            // they carry reaches the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelExpectedCost);
        }
        if ((dirtyFlags & 0x580022L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelModeButtonLabel);
        }
        if ((dirtyFlags & 0x400006L) != 0) {

            this.mboundView2.setEnabled(viewModelIsCanChangeAddressMethod);
            this.mboundView4.setEnabled(viewModelIsCanChangeAddressMethod);
        }
        if ((dirtyFlags & 0x40000aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentParkingAddress);
        }
        if ((dirtyFlags & 0x400012L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelChangeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelChangeLabel);
        }
        if ((dirtyFlags & 0x400042L) != 0) {

            this.mboundView5.setVisibility(viewModelLicensePlateVisibility);
        }
        if ((dirtyFlags & 0x400082L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVehicleLabel);
        }
        if ((dirtyFlags & 0x400102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLicensePlate);
        }
        // Listeners are attached only on full invalidation, which happens in the constructor, so
        // they are not re-added on ordinary property changes.
        if ((dirtyFlags & 0x400000L) != 0) {

            // Only the after-change slot gets a listener; it is the inverse listener that pushes
            // typed text into viewModel.setLicensePlate.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            // The null inverse listener means a picker's value is not written back as a bound
            // property; changes reach the view model only through the mCallback24 and mCallback25
            // callbacks.
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.numberPickerHour, mCallback24, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.numberPickerMinute, mCallback25, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x400622L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelParkingTimeLabel);
        }
        // Only the minute picker receives a value from the view model; the hour picker's value is
        // not set by this binding.
        if ((dirtyFlags & 0x402002L) != 0) {

            androidx.databinding.adapters.NumberPickerBindingAdapter.setValue(this.numberPickerMinute, viewModelDefaultMinuteValue);
        }
        // Runs last, so the header binding's pending bindings, including a newly passed header
        // view model, apply in the same frame.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnValueChange(int sourceId , android.widget.NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the number each OnValueChangeListener was built with: 1 for the hour picker,
        // 2 for the minute picker.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Only callbackArg_2 is passed on; the picker and callbackArg_1 are ignored.
                    viewModel.onHourChange(callbackArg_2);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Same as case 1 but for minutes; an unknown sourceId falls through the switch
                    // and does nothing.
                    viewModel.onMinuteChange(callbackArg_2);
                }
                break;
            }
        }
    }
}
