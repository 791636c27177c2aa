/*
 * Binds a StatsCardViewModel to the stats card layout. setViewModel registers the model in
 * observable slot 0 and marks it dirty, and onChangeViewModel turns each property-change event
 * into one bit of mDirtyFlags. executeBindings later reads those bits, pulls only the affected
 * values from the model and writes them into the views. mDirtyFlags and mViewModel are the state
 * these paths share, and the flag reads and writes in these methods are done under the object's
 * lock. A null model leaves the views at defaults: null texts, no icon, colour 0 as the background
 * and a hidden warning label.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class StatsCardBindingImpl extends StatsCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id instead of by a binding
        // tag; 7 and 8 are their slots in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stat_curve_bg, 7);
        sViewsWithIds.put(R.id.underline, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;

    public StatsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array, indices 0–6 from binding tags and 7–8
        // from sViewsWithIds, which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StatsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.statistics.view.StatsCard) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            );
        // Clears the binding tags that mapBindings read to locate the bound views.
        this.cardView.setTag(null);
        this.label.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.number.setTag(null);
        this.warningLabel.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Leaves only the 0x80 full-refresh bit set, so the first executeBindings pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the refresh-everything bit: every mask tested in executeBindings
                // includes it, so the next pass rebinds all views even when no model property
                // changed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones field initializer; it stays
            // true until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // changes nothing. A viewModel value that isn't a StatsCardViewModel fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel ViewModel) {
        // Moves the slot-0 property listener from the old model to the new one, so change events
        // from the current model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all views, the
            // same as a BR._all change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel ViewModel, int fieldId) {
        // Each known property sets its own bit and returns true to report a relevant change. For
        // example, a numberText change sets 0x8, and only the 0x89 mask matches it, so only the
        // number text is rewritten. Unknown field ids return false and leave the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cardColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.circleIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.numberText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.labelText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.approximate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.messageText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsApproximateViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLabelText = null;
        android.graphics.drawable.Drawable viewModelCircleIcon = null;
        com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel viewModel = mViewModel;
        java.lang.String viewModelNumberText = null;
        int viewModelCardColor = 0;
        android.view.View.OnClickListener viewModelShowApproximatedDialog = null;
        java.lang.String viewModelMessageText = null;
        boolean viewModelIsApproximate = false;

        // Each masked group below combines one property bit with 0x1 (new model or _all) and 0x80
        // (invalidateAll). For example, 0x91 = 0x80 | 0x10 | 0x1 selects labelText.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.labelText
                        viewModelLabelText = viewModel.getLabelText();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.numberText
                        viewModelNumberText = viewModel.getNumberText();
                    }
            }
            // showApproximatedDialog is read as a plain field with no bit of its own. A new
            // listener reaches the warning label only when the model is replaced, BR._all fires or
            // invalidateAll runs.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showApproximatedDialog
                        viewModelShowApproximatedDialog = viewModel.showApproximatedDialog;
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardColor
                        viewModelCardColor = viewModel.getCardColor();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.circleIcon
                        viewModelCircleIcon = viewModel.getCircleIcon();
                    }
            }

            // With a null model viewModelIsApproximate stays false, so the warning label becomes
            // GONE; true makes it VISIBLE.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isApproximate()
                        viewModelIsApproximate = viewModel.isApproximate();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelIsApproximate) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.isApproximate() ? View.VISIBLE : View.GONE
                viewModelIsApproximateViewVISIBLEViewGONE = ((viewModelIsApproximate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.messageText
                        viewModelMessageText = viewModel.getMessageText();
                    }
            }
        }

        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelCircleIcon);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Converters turns the colour int into a ColorDrawable for the RelativeLayout
            // background; a null model yields colour 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCardColor));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.warningLabel.setOnClickListener(viewModelShowApproximatedDialog);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMessageText);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, viewModelNumberText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.warningLabel.setVisibility(viewModelIsApproximateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
