/*
 * Keeps the auto-recharge section of the seasonal detail screen in step with a
 * SeasonalAutoRechargeViewModel. The constructor maps ten views and calls invalidateAll. After
 * that, setViewModel and property notifications from the observed view model set bits in
 * mDirtyFlags. executeBindings later reads those bits, fetches only the affected values and pushes
 * them into the views. Toggling the switch travels through mCallback31 to
 * _internalCallbackOnCheckedChanged, which forwards it to the view model; every access to the
 * flags is guarded by synchronized(this).
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalDetailAutoRechargeSectionBindingImpl extends SeasonalDetailAutoRechargeSectionBinding implements com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Both are null because nothing is included and no view is mapped by id alone, so mapBindings
     * fills the array only from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The switch's checked state mirrors isAutoRechargeEnabled, and user toggles reach the view
     * model through mCallback31.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSSwitch mboundView1;
    /**
     * Description text that alternates between the enable and disable string resources.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    /**
     * mboundView3 and mboundView6 share one visibility value and are shown only while auto
     * recharge is enabled.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows thresholdsValueFormatted.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    /**
     * Clicks go to the view model's change-thresholds listener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * mboundView7 and mboundView8 get opposite visibilities from the same boolean, so exactly one
     * of them shows; mboundView7 also carries rechargeValueFormatted.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;
    /**
     * Clicks go to the view model's change-recharge listener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    /**
     * Routes the switch's checked-change event to _internalCallbackOnCheckedChanged with source id
     * 1; it is created once, in the constructor.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback31;

    /**
     * Maps the inflated tree into a ten-slot array indexed by binding tag, then passes that array
     * to the private constructor.
     */
    public SeasonalDetailAutoRechargeSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SeasonalDetailAutoRechargeSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and slot 0 holds the observed view model (see
        // setViewModel and onFieldChange).
        super(bindingComponent, root, 1
            );
        // Each view's tag is cleared once the view has been taken from the mapped array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback31 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full bind; the switch listener is installed only because this sets
        // bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x20, the full-refresh bit, and overwrites any pending bits. Every mask in
        // executeBindings includes 0x20, so all views are rewritten and the switch listener is
        // installed.
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing, and a variable of
     * the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at slot 0 replaces any earlier observation, so notifications from a previous
     * view model stop arriving. Bit 0x1 then forces every view-model-dependent value to be re-read
     * on the next pass.
     */
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel ViewModel) {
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own bit: _all to 0x1, isSectionAvailable to 0x2,
     * thresholdsValueFormatted to 0x4, selectAValueForRechargeFieldVisible to 0x8 and
     * rechargeValueFormatted to 0x10. Any other id returns false, so isAutoRechargeEnabled and the
     * two click listeners refresh only on a new view model, invalidateAll or _all.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isSectionAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.thresholdsValueFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectAValueForRechargeFieldVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rechargeValueFormatted) {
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
        // Taking and clearing the flags together under the lock means bits set during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsAutoRechargeEnabledViewGonedefaultAutoRechargeEnabledViewVisible = 0;
        boolean viewModelIsSectionAvailable = false;
        int viewModelIsSectionAvailableViewVisibleViewGone = 0;
        int viewModelIsAutoRechargeEnabledEnableTextViewModelDisableText = 0;
        boolean viewModelIsSelectAValueForRechargeFieldVisible = false;
        int viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible = 0;
        android.text.SpannableStringBuilder viewModelThresholdsValueFormatted = null;
        boolean viewModelIsAutoRechargeEnabled = false;
        android.view.View.OnClickListener viewModelChangeRechargeListener = null;
        int viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible1 = 0;
        android.view.View.OnClickListener viewModelChangeThresholdsListener = null;
        android.text.SpannableStringBuilder viewModelRechargeValueFormatted = null;
        // With a null view model every value keeps its default: the section becomes GONE, the rows
        // take the false branches, and text and listeners are set to null.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel viewModel = mViewModel;

        // 0x3f covers all six bits that can be set from outside; the higher bits below are set
        // only on the local copy.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a notification for isSectionAvailable sets 0x2, and 0x2 & 0x23 is nonzero,
            // so the root LinearLayout becomes VISIBLE if the value is true, or GONE, hiding the
            // whole section, if it is false.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSectionAvailable
                        viewModelIsSectionAvailable = viewModel.getIsSectionAvailable();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelIsSectionAvailable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isSectionAvailable ? View.VISIBLE : View.GONE
                    viewModelIsSectionAvailableViewVisibleViewGone = ((viewModelIsSectionAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // The formatted spans are read straight from the view model and stay null when
                // there is none; setText then applies that null to the view.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.thresholdsValueFormatted
                    viewModelThresholdsValueFormatted = viewModel.getThresholdsValueFormatted();
                }

                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.rechargeValueFormatted
                    viewModelRechargeValueFormatted = viewModel.getRechargeValueFormatted();
                }
            // The switch state, the description and both rows come from one boolean read here,
            // together with the two click listeners.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAutoRechargeEnabled
                        viewModelIsAutoRechargeEnabled = viewModel.isAutoRechargeEnabled();
                        // read viewModel.getChangeRechargeListener
                        viewModelChangeRechargeListener = viewModel.getChangeRechargeListener();
                        // read viewModel.getChangeThresholdsListener
                        viewModelChangeThresholdsListener = viewModel.getChangeThresholdsListener();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(viewModelIsAutoRechargeEnabled) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isAutoRechargeEnabled ? View.VISIBLE : View.GONE
                    viewModelIsAutoRechargeEnabledViewGonedefaultAutoRechargeEnabledViewVisible = ((viewModelIsAutoRechargeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



                    // read viewModel.isAutoRechargeEnabled ? R.string.seasonal_renewSettings_autoRecharge_descriptionEnable : (R.string.seasonal_renewSettings_autoRecharge_descriptionDisable)
                    viewModelIsAutoRechargeEnabledEnableTextViewModelDisableText = ((viewModelIsAutoRechargeEnabled) ? (R.string.seasonal_renewSettings_autoRecharge_descriptionEnable) : (R.string.seasonal_renewSettings_autoRecharge_descriptionDisable));
            }
            // The two visibilities are opposites: true gives mboundView7 GONE and mboundView8
            // VISIBLE, and false gives the reverse.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectAValueForRechargeFieldVisible
                        viewModelIsSelectAValueForRechargeFieldVisible = viewModel.getSelectAValueForRechargeFieldVisible();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelIsSelectAValueForRechargeFieldVisible) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isSelectAValueForRechargeFieldVisible ? View.GONE : View.VISIBLE
                    viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible = ((viewModelIsSelectAValueForRechargeFieldVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isSelectAValueForRechargeFieldVisible ? View.VISIBLE : View.GONE
                    viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible1 = ((viewModelIsSelectAValueForRechargeFieldVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView0.setVisibility(viewModelIsSectionAvailableViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The adapter calls setChecked only when the state differs, so a refresh with an
            // unchanged value does not re-fire the change listener.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelIsAutoRechargeEnabled);
            this.mboundView2.setText(viewModelIsAutoRechargeEnabledEnableTextViewModelDisableText);
            this.mboundView3.setVisibility(viewModelIsAutoRechargeEnabledViewGonedefaultAutoRechargeEnabledViewVisible);
            this.mboundView5.setOnClickListener(viewModelChangeThresholdsListener);
            this.mboundView6.setVisibility(viewModelIsAutoRechargeEnabledViewGonedefaultAutoRechargeEnabledViewVisible);
            this.mboundView9.setOnClickListener(viewModelChangeRechargeListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on the full-refresh pass; the null inverse listener means the checked
            // state is reported only through mCallback31, not written back two-way.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback31, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelThresholdsValueFormatted);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView7.setVisibility(viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible);
            this.mboundView8.setVisibility(viewModelSelectAValueForRechargeFieldVisibleViewGoneViewVisible1);
        }
        // mboundView7's text is set apart from its visibility, so a lone rechargeValueFormatted
        // change (0x10) updates the text without touching the visibility.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelRechargeValueFormatted);
        }
    }
    /**
     * mCallback31, the only callback, calls this with sourceId 1. The view model is copied to a
     * local once so a concurrent setViewModel cannot swap it between the check and the call. With
     * no view model or a null button nothing happens; otherwise the button's pressed state and the
     * new checked value go to switchAutoRechargeEnable.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




            viewModel.switchAutoRechargeEnable(callbackArg_0.isPressed(),callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
