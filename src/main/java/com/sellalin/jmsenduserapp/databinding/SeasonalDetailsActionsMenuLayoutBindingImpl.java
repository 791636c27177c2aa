/*
 * Binds a SeasonalDetailsActionsMenuViewModel to the actions menu layout. It sets the menu's
 * visibility, the tints, ripple colors and click handlers of two floating action buttons, two text
 * labels and the visibility of an inner RelativeLayout. Property changes on the view model reach
 * onFieldChange, which sets one bit per property in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock, reads only the properties whose bits are set, and writes them to the
 * matching views. Clicks on the two buttons go through listeners tagged 1 and 2 into
 * _internalCallbackOnClick, which forwards them to whatever view model is current at click time.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

/**
 * Implements the Listener interface so the two OnClickListener instances created in the
 * constructor can call back into _internalCallbackOnClick with their own id.
 */
public class SeasonalDetailsActionsMenuLayoutBindingImpl extends SeasonalDetailsActionsMenuLayoutBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id to their index in the bindings array (6 to 8).
        // mapBindings fills the remaining indices up to 8 from the other views of the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view_details, 6);
        sViewsWithIds.put(R.id.layout_buttons_container_details, 7);
        sViewsWithIds.put(R.id.fab_details, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SeasonalDetailsActionsMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, which must cover the highest index read in the
        // private constructor (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SeasonalDetailsActionsMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the view model registered in
        // setViewModel. Each cast takes a fixed array index, so the indices here and in
        // sViewsWithIds must change together with the layout.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActionsMenu) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView) bindings[6]
            );
        // Clears the tags these views carried when mapBindings located them, so the views end up
        // with no tag.
        this.actionsMenuDetails.setTag(null);
        this.fabDispose.setTag(null);
        this.fabHistorySubscriptions.setTag(null);
        this.labelDispose.setTag(null);
        this.labelHistorySubscriptions.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first binding pass applies every property and also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8. Every mask tested in executeBindings includes it, so a full
                // invalidation refreshes every view and reattaches the listeners. Plain assignment
                // here replaces any bits that were pending.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view still shows an old value until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized. Any other id returns false so the caller can
        // tell the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel ViewModel) {
        // Moves the observer in local field 0 to the new object, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only flag 0 is set. Every property mask includes 0x1, so all values are re-read from
            // the new view model, but the 0x100-only listener block is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Changes reported for any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed. Flag 0 refreshes every property, and returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // available
        else if (fieldId == BR.available) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // historyButtonLabel
        else if (fieldId == BR.historyButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // backgroundColorDark
        else if (fieldId == BR.backgroundColorDark) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // defaultButtonPressedColor
        else if (fieldId == BR.defaultButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // defaultAvailable
        else if (fieldId == BR.defaultAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // defaultButtonLabel
        else if (fieldId == BR.defaultButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // defaultButtonColor
        else if (fieldId == BR.defaultButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // A property id not listed above does not change any view, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        int viewModelDefaultButtonPressedColor = 0;
        boolean viewModelAvailable = false;
        int viewModelAvailableViewVisibleGone = 0;
        java.lang.String viewModelDefaultButtonLabel = null;
        int viewModelDefaultButtonColor = 0;
        // mViewModel is read once so the whole pass uses a single object. With a null view model
        // every local keeps its default, so views get GONE, color 0 and null text.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel viewModel = mViewModel;
        java.lang.String viewModelHistoryButtonLabel = null;
        int viewModelBackgroundColorDark = 0;
        boolean viewModelDefaultAvailable = false;
        int viewModelDefaultAvailableViewVisibleGone = 0;

        // 0x1ff covers flags 0 to 8. With none of them set, no property is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.available
                        viewModelAvailable = viewModel.isAvailable();
                    }
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelAvailable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.available ? View.VISIBLE : View.GONE
                    viewModelAvailableViewVisibleGone = ((viewModelAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x141 is the defaultButtonLabel bit 0x40 plus the view-model bit 0x1 and the
            // full-refresh bit 0x100. Each read below follows the same pattern with its own
            // property bit.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.defaultButtonLabel
                        viewModelDefaultButtonLabel = viewModel.getDefaultButtonLabel();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.defaultButtonPressedColor
                        viewModelDefaultButtonPressedColor = viewModel.getDefaultButtonPressedColor();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.historyButtonLabel
                        viewModelHistoryButtonLabel = viewModel.getHistoryButtonLabel();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.defaultButtonColor
                        viewModelDefaultButtonColor = viewModel.getDefaultButtonColor();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.defaultAvailable
                        viewModelDefaultAvailable = viewModel.isDefaultAvailable();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelDefaultAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.defaultAvailable ? View.VISIBLE : View.GONE
                    viewModelDefaultAvailableViewVisibleGone = ((viewModelDefaultAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backgroundColorDark
                        viewModelBackgroundColorDark = viewModel.getBackgroundColorDark();
                    }
            }
        }

        // The write phase repeats the read masks, so a view is only written when its local was
        // actually computed above. Otherwise a default local would overwrite a correct value.
        if ((dirtyFlags & 0x103L) != 0) {

            this.actionsMenuDetails.setVisibility(viewModelAvailableViewVisibleGone);
        }
        // Listeners are attached only on full invalidation, because they look up mViewModel at
        // click time and do not depend on any property.
        if ((dirtyFlags & 0x100L) != 0) {

            this.fabDispose.setOnClickListener(mCallback2);
            this.fabHistorySubscriptions.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // fabDispose is tinted with defaultButtonColor through the static setFabBackgroundTint
            // helper on ParkingDetailsActionsViewModel.
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabDispose, viewModelDefaultButtonColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Both buttons share the same pressed ripple color.
            this.fabDispose.setRippleColor(viewModelDefaultButtonPressedColor);
            this.fabHistorySubscriptions.setRippleColor(viewModelDefaultButtonPressedColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The history button is tinted with backgroundColorDark, independently of fabDispose's
            // color.
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabHistorySubscriptions, viewModelBackgroundColorDark);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDispose, viewModelDefaultButtonLabel);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelHistorySubscriptions, viewModelHistoryButtonLabel);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Hiding mboundView3 when defaultAvailable is false removes only that inner
            // RelativeLayout, while the rest of the menu keeps following available.
            this.mboundView3.setVisibility(viewModelDefaultAvailableViewVisibleGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from fabHistorySubscriptions and id 2 from fabDispose. In both branches a
        // click is dropped when no view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHisoryButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDefaultButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.available
        flag 2 (0x4L): viewModel.historyButtonLabel
        flag 3 (0x8L): viewModel.backgroundColorDark
        flag 4 (0x10L): viewModel.defaultButtonPressedColor
        flag 5 (0x20L): viewModel.defaultAvailable
        flag 6 (0x40L): viewModel.defaultButtonLabel
        flag 7 (0x80L): viewModel.defaultButtonColor
        flag 8 (0x100L): null
    flag mapping end*/
}
