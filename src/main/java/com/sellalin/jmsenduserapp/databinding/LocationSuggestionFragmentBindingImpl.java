/*
 * Holds the concrete binding that pushes LocationSuggestionViewModel state into the location
 * suggestion views. setViewModel and observed property changes from the model only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads only
 * the model getters whose bits are set, and writes only the affected views. State moves in one
 * direction, from the model into the views, with a background colour, two visibilities, a text and
 * a click listener.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;

public class LocationSuggestionFragmentBindingImpl extends LocationSuggestionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views from the layout have no public field; they are kept here so executeBindings can
     * set their text and click listener without looking them up again.
     */
    private final RelativeLayout mboundView0;
    private final JMSTextView mboundView2;
    private final LinearLayout mboundView3;
    /**
     * Each bit marks one pending refresh: 0x1 the model itself, 0x2 backgroundColorInfo, 0x4
     * filterContainerInfoVisible, 0x8 filterText, 0x10 locationListVisible and 0x20 a full
     * refresh. It starts at -1 so every bit counts as dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LocationSuggestionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five views of the layout into an array by index, and the
        // private constructor then picks them out by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LocationSuggestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // The count of 1 reserves a single observable slot, index 0, which setViewModel uses to
        // observe the view model.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (RecyclerView) bindings[4]);
        // Clears the tags that each view carried in the layout for mapping, after the view has
        // been taken from the array.
        containerFilterInfo.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (JMSTextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20 rather than OR-ing them, because 0x20 is part of
            // every mask in executeBindings and therefore alone forces all five view updates.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than viewModel is refused with false, so the caller learns that
        // the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((LocationSuggestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationSuggestionViewModel viewModel) {
        // Moves the observer in slot 0 to the new model, so its later property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (LocationSuggestionViewModel) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Turns a property notification into the dirty bit for that property, so only the views that
     * depend on it are refreshed. BR._all marks the whole model dirty, and an unknown field
     * returns false, which leaves nothing to rebind.
     */
    private boolean onChangeViewModel(LocationSuggestionViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.backgroundColorInfo) {
            // backgroundColorInfo
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.filterContainerInfoVisible) {
            // filterContainerInfoVisible
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.filterText) {
            // filterText
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.locationListVisible) {
            // locationListVisible
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a change that arrives
            // during this pass sets fresh bits and is handled in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColorInfo = 0;
        int viewModelFilterContainerInfoVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelFilterContainerInfoVisible = false;
        View.OnClickListener viewModelRemoveFilterSearchListener = null;
        int viewModelLocationListVisible = 0;
        boolean viewModelLocationListVisible1 = false;
        String viewModelFilterText = null;
        LocationSuggestionViewModel viewModel = mViewModel;

        // 0x3f covers all six dirty bits, so the model is read only when at least one refresh is
        // pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 combines the model bit, filterContainerInfoVisible and the full refresh. For
            // example, if only filterText changed, the flags are 0x8, 0x8 & 0x25 is 0, and this
            // getter is never called.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterContainerInfoVisible
                    viewModelFilterContainerInfoVisible = viewModel.isFilterContainerInfoVisible();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelFilterContainerInfoVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.filterContainerInfoVisible ? View.VISIBLE : View.GONE
                viewModelFilterContainerInfoVisibleViewVISIBLEViewGONE = ((viewModelFilterContainerInfoVisible) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x23L) != 0) {


                if (viewModel != null) {
                    // read viewModel.backgroundColorInfo
                    viewModelBackgroundColorInfo = viewModel.getBackgroundColorInfo();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLocationListVisible()
                    viewModelLocationListVisible1 = viewModel.isLocationListVisible();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelLocationListVisible1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.isLocationListVisible() ? View.VISIBLE : View.GONE
                viewModelLocationListVisible = ((viewModelLocationListVisible1) ? View.VISIBLE : View.GONE);
            }
            // 0x21 has no property bit, so the listener field is reread only when the model is
            // replaced or everything is invalidated, and not on any property notification.
            if ((dirtyFlags & 0x21L) != 0) {


                if (viewModel != null) {
                    // read viewModel.removeFilterSearchListener
                    viewModelRemoveFilterSearchListener = viewModel.removeFilterSearchListener;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {


                if (viewModel != null) {
                    // read viewModel.filterText
                    viewModelFilterText = viewModel.getFilterText();
                }
            }
        }
        // With a null model the defaults are applied instead: colour 0 as the background, GONE for
        // both visibilities, null text and no click listener.
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindingAdapter.setBackground(this.containerFilterInfo, Converters.convertColorToDrawable(viewModelBackgroundColorInfo));
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.containerFilterInfo.setVisibility(viewModelFilterContainerInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelFilterText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // mboundView3 is the only clickable view wired here, and it runs the model's
            // removeFilterSearchListener.
            this.mboundView3.setOnClickListener(viewModelRemoveFilterSearchListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.recyclerView.setVisibility(viewModelLocationListVisible);
        }
    }
}
