/*
 * Binds a LocationCardViewModel's name and distance into the location_card views: a CardView root,
 * the park-name text, and a second text for the distance. Setting the model, or a change to its
 * name or distance, sets a bit in mDirtyFlags and requests a rebind. executeBindings then clears
 * the flags under a lock and rewrites only the texts whose masks match. A null model writes null
 * into both texts.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LocationCardBindingImpl extends LocationCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here has an id-based slot, so mapBindings finds all three views by their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;

    public LocationCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, park name at 1, distance text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LocationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so the first pass writes both name and distance.
                mDirtyFlags = 0x8L;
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
        if (BR.location == variableId) {
            setLocation((com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocation(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel Location) {
        // Moves change-listening at local field 0 to the new object; a null argument only removes
        // the old registration.
        updateRegistration(0, Location);
        this.mLocation = Location;
        synchronized(this) {
            // 0x1 is in both masks, so replacing the model refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel Location, int fieldId) {
        // BR._all sets 0x1, name sets 0x2 and distance sets 0x4. Returning true asks the base
        // class to schedule a rebind, while any other property returns false and leaves the views
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.distance) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits that callbacks raise after this reset are kept for the next pass.
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel location = mLocation;
        java.lang.String viewModelDistance = null;
        java.lang.String viewModelName = null;

        // 0xf covers all four bits. For example, a distance change leaves only 0x4 set: 0x4 & 0xd
        // is nonzero and 0x4 & 0xb is zero, so only the distance is re-read and written.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read location.distance
                    viewModelDistance = ((location) != null) ? location.getDistance() : null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    // read location.name
                    viewModelName = ((location) != null) ? location.getName() : null;
            }
        }
        // The writes reuse the read masks, so a text is set only when its value was read in this
        // pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDistance);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): location.name
        flag 2 (0x4L): location.distance
        flag 3 (0x8L): null
    flag mapping end*/
}
