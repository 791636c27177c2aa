/*
 * Keeps a pass-synchronization warning row in step with a PassCardViewModel: the root
 * LinearLayout's background and visibility, the help ImageView's icon and click listener, the
 * message text, and a fixed status icon. setViewModelWarning and property-change callbacks from
 * the observed model only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the instance lock, then writes to the views only the values
 * whose bits are set. Bit 0x1 stands for a new or wholly changed model, 0x2 to 0x10 for single
 * properties, and 0x20 for a full refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public class PassSynchronizingSectionBindingImpl extends PassSynchronizingSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout has no included layouts and no views looked up by id
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    // state
    private long mDirtyFlags = -1L;

    public PassSynchronizingSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of length 4: index 0 the root
        // LinearLayout, 1 the status ImageView, 2 the message text view and 3 the help icon. The
        // private constructor reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PassSynchronizingSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 holds the view model; it is
        // registered in setViewModelWarning and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.helpImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewPassNeedUpdate.setTag(null);
        // setRootTag ties the root view back to this binding. invalidateAll then schedules the
        // first full bind with bit 0x20.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough because every view-writing branch
                // in executeBindings tests a mask that contains 0x20, so each view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again whenever any dirty
            // bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModelWarning id is accepted; any other id returns false and changes
        // nothing.
        if (BR.viewModelWarning == variableId) {
            setViewModelWarning((PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelWarning(@Nullable PassCardViewModel ViewModelWarning) {
        // Moves the change listener in slot 0 from the previous model to the new one, or to none
        // for null. Property changes on a replaced model then stop marking this binding dirty.
        updateRegistration(0, ViewModelWarning);
        this.mViewModelWarning = ViewModelWarning;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model refreshes all model-driven views.
            // The status icon, tied only to 0x20, is not touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelWarning);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWarning((PassCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWarning(PassCardViewModel ViewModelWarning, int fieldId) {
        // BR._all is treated like replacing the model. Each matched id sets its bit and returns
        // true so a rebind is requested; unknown ids return false. The help click listener has no
        // bit of its own, so it is refreshed only by 0x1 or 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.synchronizingSectionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.synchronizingSectionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.helpSyncStatusIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWarningSynchronizingSectionText = null;
        int viewModelWarningBackgroundColor = 0;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModelWarning = mViewModelWarning;
        android.view.View.OnClickListener viewModelWarningHelpSyncStatusListener = null;
        boolean viewModelWarningSynchronizingSectionVisible = false;
        int viewModelWarningSynchronizingSectionVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelWarningHelpSyncStatusIcon = null;

        // 0x3f covers all six request bits. Each inner mask is 0x1 | 0x20 | the property's own
        // bit; for example, the text mask is 0x29 = 0x1 | 0x8 | 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModelWarning != null
                    boolean viewModelWarningJavaLangObjectNull = false;



                    // A null model reads as false, so the whole row is set to GONE.
                    viewModelWarningJavaLangObjectNull = (viewModelWarning) != (null);
                    if (viewModelWarningJavaLangObjectNull) {
                        // read viewModelWarning.synchronizingSectionVisible
                        viewModelWarningSynchronizingSectionVisible = viewModelWarning.isSynchronizingSectionVisible();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelWarningSynchronizingSectionVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                        // read viewModelWarning != null ? viewModelWarning.synchronizingSectionVisible : false ? View.VISIBLE : View.GONE
                        viewModelWarningSynchronizingSectionVisibleViewVISIBLEViewGONE = (viewModelWarningSynchronizingSectionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x29L) != 0) {



                    // read viewModelWarning != null
                    boolean viewModelWarningJavaLangObjectNull_1 = false;



                    // Example: a change to synchronizingSectionText alone sets 0x8. 0x8 & 0x29 is
                    // nonzero, but 0x8 & 0x25, 0x21, 0x31 and 0x23 are all zero, so only the text
                    // view is rewritten.
                    viewModelWarningJavaLangObjectNull_1 = (viewModelWarning) != (null);
                // read viewModelWarning != null ? viewModelWarning.synchronizingSectionText : null
                viewModelWarningSynchronizingSectionText = ((viewModelWarningJavaLangObjectNull_1) ? (viewModelWarning.getSynchronizingSectionText()) : (null));
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    // read viewModelWarning != null
                    boolean viewModelWarningJavaLangObjectNull_2 = false;



                    // A null model gives a null listener, which removes any earlier click handler
                    // from the help icon.
                    viewModelWarningJavaLangObjectNull_2 = (viewModelWarning) != (null);


                    // read viewModelWarning != null ? viewModelWarning.helpSyncStatusListener : null
                    viewModelWarningHelpSyncStatusListener = ((viewModelWarningJavaLangObjectNull_2) ? (viewModelWarning.getHelpSyncStatusListener()) : (null));
            }
            if ((dirtyFlags & 0x31L) != 0) {



                    // read viewModelWarning != null
                    boolean viewModelWarningJavaLangObjectNull_3 = false;



                    viewModelWarningJavaLangObjectNull_3 = (viewModelWarning) != (null);
                // read viewModelWarning != null ? viewModelWarning.helpSyncStatusIcon : null
                viewModelWarningHelpSyncStatusIcon = ((viewModelWarningJavaLangObjectNull_3) ? (viewModelWarning.getHelpSyncStatusIcon()) : (null));
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModelWarning != null
                    boolean viewModelWarningJavaLangObjectNull_4 = false;



                    // A null model gives 0, which reaches the background as a fully transparent
                    // colour.
                    viewModelWarningJavaLangObjectNull_4 = (viewModelWarning) != (null);


                    // read viewModelWarning != null ? viewModelWarning.backgroundColor : 0
                    viewModelWarningBackgroundColor = ((viewModelWarningJavaLangObjectNull_4) ? (viewModelWarning.getBackgroundColor()) : (0));
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.helpImageView.setOnClickListener(viewModelWarningHelpSyncStatusListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.helpImageView, viewModelWarningHelpSyncStatusIcon);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // convertColorToDrawable wraps the int colour in a ColorDrawable before it is set as
            // the background.
            ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelWarningBackgroundColor));
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView0.setVisibility(viewModelWarningSynchronizingSectionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full invalidation. This icon does not depend on the model and is
            // always requested with false.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, com.sellalin.jmsenduserapp.utils.JMSUtils.getValidInvalidIcon(getRoot().getContext(), false));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.textViewPassNeedUpdate, viewModelWarningSynchronizingSectionText);
        }
    }
}
