/*
 * Binds the import-license-plate screen to an ImportLprViewModel and passes a
 * ParkingPopulatedHeaderViewModel to an included header binding. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes a copy of those bits
 * and clears them, reads only the view-model getters whose bits are set, and pushes those values
 * into the views. Edits typed into the license plate view flow the other way, through
 * licensePlateTextAttrChanged into setLicensePlate. The included header binding shares this
 * object's invalidation, pending-state check, lifecycle owner and rebind pass.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class ImportLprFragmentBindingImpl extends ImportLprFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. Slot 0, the root, hosts one include, the
        // populated_parking_header layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"populated_parking_header"},
            new int[] {6},
            new int[] {R.layout.populated_parking_header});
        // No view is picked up by id alone, so every mapped view must carry a binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView licensePlateView;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.RaisedButton mboundView5;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView6;
    /**
     * This is the reverse half of the license plate text binding. The text watcher attached in
     * executeBindings fires it after each edit, and it copies the current view text into the view
     * model. When no view model is set, the edit is dropped rather than stored.
     */
    private InverseBindingListener licensePlateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.licensePlate.get()
            //         is viewModel.setLicensePlate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(licensePlateView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setLicensePlate(callbackArg_0);
            }
        }
    };

    /**
     * The dirty bits are 0x1 for the header view model, 0x2 for the view model, 0x4 for
     * vehicleLabel, 0x8 for licensePlate, 0x10 for changeLabel, 0x20 for btnEnable and 0x40 for
     * full invalidation. The constructor's call to invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public ImportLprFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-entry array indexed by binding
        // slot. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImportLprFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the header view model and id 1
        // for the screen view model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags are cleared once the views are captured, so the binding markers are not later
        // read as application tags.
        this.containerLicensePlace.setTag(null);
        this.licensePlateView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.licensePlateView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[6];
        // Registers the included header so that it is rebound together with this binding.
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        // Forces the first pass to write every view and to attach the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 is part of every mask in executeBindings, so
                // this one bit alone makes every view be rewritten.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending work for this screen.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // Swaps the observed object in local field 0. Change notifications from the new header
        // view model then reach onFieldChange, and the old one is unregistered.
        updateRegistration(0, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel ViewModel) {
        // Does the same for local field 1. Passing null unregisters the old view model, and the
        // next pass writes default values into the bound views.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included header observes lifecycle-aware data with the same owner.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        // For the header, only a whole-object change is tracked. Any specific property id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id maps to its own dirty bit, so only the views that use that property are
     * rewritten. BR._all marks the whole view model as changed.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.vehicleLabel
        else if (fieldId == BR.vehicleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.licensePlate
        else if (fieldId == BR.licensePlate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.changeLabel
        else if (fieldId == BR.changeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.btnEnable
        else if (fieldId == BR.btnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock. Changes that arrive during this pass then
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBtnEnable = false;
        java.lang.String viewModelLicensePlate = null;
        android.view.View.OnClickListener viewModelImportBtnClick = null;
        android.view.View.OnClickListener viewModelChangeLicensePlateListener = null;
        java.lang.String viewModelImportLprBtnLabel = null;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        java.lang.String viewModelVehicleLabel = null;
        java.lang.String viewModelChangeLabel = null;
        com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel viewModel = mViewModel;

        // 0x7e covers every bit except the header bit, so a header-only change calls no view-model
        // getter. For example, a licensePlate notification sets 0x8. That passes this test and the
        // 0x4a test but no other mask, so only getLicensePlate is read and only licensePlateView
        // is updated.
        if ((dirtyFlags & 0x7eL) != 0) {
            // The listeners and the button label have no property bit of their own. They are
            // refreshed only for a new view model or a full invalidation.
            if ((dirtyFlags & 0x42L) != 0) {
                // With a null view model the locals keep their defaults: texts become null and
                // click listeners are cleared.
                if (viewModel != null) {
                    // read viewModel.importBtnClick
                    viewModelImportBtnClick = viewModel.getImportBtnClick();
                    // read viewModel.changeLicensePlateListener
                    viewModelChangeLicensePlateListener = viewModel.getChangeLicensePlateListener();
                    // read viewModel.importLprBtnLabel
                    viewModelImportLprBtnLabel = viewModel.getImportLprBtnLabel();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.btnEnable
                    viewModelBtnEnable = viewModel.isBtnEnable();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vehicleLabel
                    viewModelVehicleLabel = viewModel.getVehicleLabel();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.changeLabel
                    viewModelChangeLabel = viewModel.getChangeLabel();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.licensePlate
                    viewModelLicensePlate = viewModel.getLicensePlate();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // Hands the header view model to the included binding, which then schedules its own
            // rebind.
            this.mboundView6.setHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView1.setOnClickListener(viewModelChangeLicensePlateListener);
            this.mboundView5.setOnClickListener(viewModelImportBtnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelImportLprBtnLabel);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVehicleLabel);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licensePlateView, viewModelLicensePlate);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only when a full invalidation is pending, so swapping view
            // models does not add a second one. The later setText calls on this view keep the same
            // watcher in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.licensePlateView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, licensePlateTextAttrChanged);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelChangeLabel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // btnEnable defaults to false, so the import button is disabled whenever no view model
            // is set.
            this.mboundView5.setEnabled(viewModelBtnEnable);
        }
        // Runs the included header's pending bindings in this same pass, after this layout's own
        // views have been written.
        executeBindingsOn(mboundView6);
    }
}
