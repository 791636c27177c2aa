/*
 * Keeps the extended signup screen in step with an ExtendedSignupViewModel. It drives the
 * visibility of the card layouts, footer, list and info bar, the continue button's enabled state,
 * three click listeners, one label's text and one background colour. Each observed property has
 * its own bit in mDirtyFlags. onChangeViewModel sets the bit for the property that fired,
 * setViewModel sets the whole-view-model bit, and invalidateAll sets a bit that forces everything.
 * executeBindings takes those bits, calls only the getters whose masks match, turns booleans into
 * View.VISIBLE or View.GONE, and writes only the views those bits affect.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class ExtendedSignupFragmentBindingImpl extends ExtendedSignupFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // imageView and recyclerView have no bound expressions and get slots 13 and 14 only for
        // their ids. Slots 0 through 12 come from the layout's bound views during mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ExtendedSignupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ExtendedSignupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the view model. The root containerGeneral is slot 0 and
        // the continue button is slot 12.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.addCreditCardLayout.setTag(null);
        this.buttonContinueToAddCreditCard.setTag(null);
        this.containerGeneral.setTag(null);
        this.creditCardRequiredLayout.setTag(null);
        this.deleteAccount.setTag(null);
        this.footer.setTag(null);
        // The views in slots 4 through 9 have no public field. 4 takes a background and a
        // visibility, 5 the label text, 6 a click listener, and 7 and 9 a visibility.
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.swipeContainer.setTag(null);
        this.textCCrequired.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and every mask in executeBindings includes it (0x101, 0x103 and
                // so on), so the next pass rewrites every view.
                mDirtyFlags = 0x100L;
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
        // There are no included bindings, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel ViewModel) {
        // Moves the slot 0 observer onto the new view model, or unregisters it when null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every per-property mask, so replacing the view model refreshes every
            // bound property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel ViewModel, int fieldId) {
        // Each property change sets only its own bit. Example: BR.credtiCardRequired sets 0x4, and
        // in executeBindings only the 0x105 branch matches it, so only textCCrequired is updated.
        // Unknown ids return false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // recycleViewVisible
        else if (fieldId == BR.recycleViewVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // credtiCardRequired
        else if (fieldId == BR.credtiCardRequired) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // backgroundColorInfo
        else if (fieldId == BR.backgroundColorInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // visibileInfoSearch
        else if (fieldId == BR.visibileInfoSearch) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // searchForLocationLabel
        else if (fieldId == BR.searchForLocationLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // deleteButtonVisible
        else if (fieldId == BR.deleteButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // continueToSetupCreditCardEnable
        else if (fieldId == BR.continueToSetupCreditCardEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // The bits are taken and reset under the lock, so changes during the pass mark a new
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults stand in when the view model is null: colour 0, null text and listeners,
        // and false booleans. Example: with a null view model, recycleViewVisible is false, so
        // addCreditCardLayout is set to GONE and the footer to VISIBLE.
        int viewModelBackgroundColorInfo = 0;
        java.lang.String viewModelSearchForLocationLabel = null;
        android.view.View.OnClickListener viewModelContinueToAddCreditCard = null;
        boolean viewModelContinueToSetupCreditCardEnable = false;
        android.view.View.OnClickListener viewModelRemoveFilterSearchListener = null;
        int viewModelCredtiCardRequiredViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelDeleteListener = null;
        boolean viewModelVisibileInfoSearch = false;
        int viewModelVisibileInfoSearchViewVISIBLEViewGONE = 0;
        boolean viewModelDeleteButtonVisible = false;
        int viewModelDeleteButtonVisibleViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel viewModel = mViewModel;
        boolean viewModelRecycleViewVisible = false;
        int viewModelRecycleViewVisibleViewGONEViewVISIBLE = 0;
        int viewModelRecycleViewVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelCredtiCardRequired = false;

        // 0x1ff covers bits 0 through 8, which are all the input bits.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColorInfo
                        viewModelBackgroundColorInfo = viewModel.getBackgroundColorInfo();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchForLocationLabel
                        viewModelSearchForLocationLabel = viewModel.getSearchForLocationLabel();
                    }
            }
            // The three listeners have no property bit of their own. They are read again only when
            // the view model is replaced or on a full refresh (mask 0x101).
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueToAddCreditCard
                        viewModelContinueToAddCreditCard = viewModel.getContinueToAddCreditCard();
                        // read viewModel.deleteListener
                        viewModelDeleteListener = viewModel.getDeleteListener();
                        // read viewModel.removeFilterSearchListener
                        viewModelRemoveFilterSearchListener = viewModel.getRemoveFilterSearchListener();
                    }
            }
            // One boolean yields two opposite values. Example: true gives GONE here and VISIBLE
            // below, so the credit-card-required group and the list group are never both shown.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recycleViewVisible
                        viewModelRecycleViewVisible = viewModel.isRecycleViewVisible();
                    }
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelRecycleViewVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.recycleViewVisible ? View.GONE : View.VISIBLE
                    viewModelRecycleViewVisibleViewGONEViewVISIBLE = ((viewModelRecycleViewVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelRecycleViewVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.recycleViewVisible ? View.VISIBLE : View.GONE
                    viewModelRecycleViewVisibleViewVISIBLEViewGONE = ((viewModelRecycleViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // credtiCardRequired maps to VISIBLE when true and GONE when false, and is used for
            // textCCrequired only.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.credtiCardRequired
                        viewModelCredtiCardRequired = viewModel.isCredtiCardRequired();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelCredtiCardRequired) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.credtiCardRequired ? View.VISIBLE : View.GONE
                    viewModelCredtiCardRequiredViewVISIBLEViewGONE = ((viewModelCredtiCardRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // deleteButtonVisible maps to the visibility of the delete button only.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteButtonVisible
                        viewModelDeleteButtonVisible = viewModel.isDeleteButtonVisible();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelDeleteButtonVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.deleteButtonVisible ? View.VISIBLE : View.GONE
                    viewModelDeleteButtonVisibleViewVISIBLEViewGONE = ((viewModelDeleteButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // visibileInfoSearch maps to the visibility of the info bar in slot 4.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibileInfoSearch
                        viewModelVisibileInfoSearch = viewModel.isVisibileInfoSearch();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(viewModelVisibileInfoSearch) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.visibileInfoSearch ? View.VISIBLE : View.GONE
                    viewModelVisibileInfoSearchViewVISIBLEViewGONE = ((viewModelVisibileInfoSearch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The enabled state is read only when its own bit, the view-model bit or the
            // full-refresh bit is set.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueToSetupCreditCardEnable
                        viewModelContinueToSetupCreditCardEnable = viewModel.isContinueToSetupCreditCardEnable();
                    }
            }
        }
        // Each write is guarded by the same mask as its read, so views whose inputs did not change
        // are left alone.
        if ((dirtyFlags & 0x181L) != 0) {
            this.buttonContinueToAddCreditCard.setEnabled(viewModelContinueToSetupCreditCardEnable);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.buttonContinueToAddCreditCard.setOnClickListener(viewModelContinueToAddCreditCard);
            this.deleteAccount.setOnClickListener(viewModelDeleteListener);
            this.mboundView6.setOnClickListener(viewModelRemoveFilterSearchListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.deleteAccount.setVisibility(viewModelDeleteButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // addCreditCardLayout, mboundView7 and swipeContainer follow recycleViewVisible
            // directly. creditCardRequiredLayout, footer and mboundView9 take the opposite value.
            this.addCreditCardLayout.setVisibility(viewModelRecycleViewVisibleViewVISIBLEViewGONE);
            this.creditCardRequiredLayout.setVisibility(viewModelRecycleViewVisibleViewGONEViewVISIBLE);
            this.footer.setVisibility(viewModelRecycleViewVisibleViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelRecycleViewVisibleViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelRecycleViewVisibleViewGONEViewVISIBLE);
            this.swipeContainer.setVisibility(viewModelRecycleViewVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // convertColorToDrawable wraps the int colour in a ColorDrawable, so a null view
            // model's default of 0 gives a transparent background.
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(viewModelBackgroundColorInfo));
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView4.setVisibility(viewModelVisibileInfoSearchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSearchForLocationLabel);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.textCCrequired.setVisibility(viewModelCredtiCardRequiredViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.recycleViewVisible
        flag 2 (0x4L): viewModel.credtiCardRequired
        flag 3 (0x8L): viewModel.backgroundColorInfo
        flag 4 (0x10L): viewModel.visibileInfoSearch
        flag 5 (0x20L): viewModel.searchForLocationLabel
        flag 6 (0x40L): viewModel.deleteButtonVisible
        flag 7 (0x80L): viewModel.continueToSetupCreditCardEnable
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.recycleViewVisible ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.recycleViewVisible ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.recycleViewVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.recycleViewVisible ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.credtiCardRequired ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.credtiCardRequired ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.deleteButtonVisible ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.deleteButtonVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.visibileInfoSearch ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.visibileInfoSearch ? View.VISIBLE : View.GONE
    flag mapping end*/
}
