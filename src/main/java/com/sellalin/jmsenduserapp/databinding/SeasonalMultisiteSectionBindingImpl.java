/*
 * Fills the multisite section from a SeasonalCardViewModel. The whole section is shown only for
 * multisite cards; the line and inner container are coloured, and the label (upper-cased), parking
 * address and toggle button image are set. The sites list goes to SeasonalSitesView.loadSites, and
 * the toggle button's click is wired to the presenter's toggleSites. The presenter is a plain
 * variable, while the view model is observed in slot 0, so each of its property notifications sets
 * its own dirty bit. executeBindings takes those bits, calls only the getters whose inputs
 * changed, and then applies the values to the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SeasonalMultisiteSectionBindingImpl extends SeasonalMultisiteSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mPresenterToggleSitesAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 view model, 0x2 presenter, 0x4 multisite, 0x8 backgroundColor, 0x10
     * multisiteLabel, 0x20 toggleSitesButtonImage, 0x40 currentInParkingInstallationCode, 0x80
     * sites, 0x100 full invalidation. 0x200 and 0x400 are only set locally in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SeasonalMultisiteSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 mapped views are indexed so that 2 is blueLine, 4 the toggle button, 6 the sites
        // view, 3 the multisite label and 5 the address.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SeasonalMultisiteSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (com.sellalin.jmsenduserapp.seasonal.view.SeasonalSitesView) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            );
        this.blueLine.setTag(null);
        this.buttonToggleSites.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.seasonalSitesView.setTag(null);
        this.textViewMultisite.setTag(null);
        this.textViewParkAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is contained in every mask tested in executeBindings, so this alone
                // rebinds all views.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter Presenter) {
        // The presenter is not registered for observation. Only calling this setter rebinds;
        // changes inside the presenter do not.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel) {
        // Slot 0 routes the view model's property notifications to onFieldChange.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel, int fieldId) {
        // passColor and parkingAddress have no bit of their own. They are reread only on 0x1 (new
        // view model or _all) or 0x100, so a single-property notification for them has no effect.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.multisite) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.multisiteLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.toggleSitesButtonImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.currentInParkingInstallationCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sites) {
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
            // Taking and clearing in one locked step keeps notifications that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter presenter = mPresenter;
        java.lang.String viewModelMultisiteLabelToUpperCase = null;
        java.lang.String viewModelCurrentInParkingInstallationCode = null;
        java.util.List<com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel> viewModelSites = null;
        int viewModelBackgroundColor = 0;
        int viewModelPassColor = 0;
        java.lang.String viewModelParkingAddress = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel viewModel = mViewModel;
        OnClickListenerImpl presenterToggleSitesAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable viewModelToggleSitesButtonImage = null;
        boolean viewModelMultisite = false;
        int viewModelMultisiteVISIBLEViewGONE = 0;
        java.lang.String viewModelMultisiteLabel = null;

        // 0x102 covers a presenter change or full invalidation. With a null presenter the local
        // listener stays null, and the button's click listener is removed below.
        if ((dirtyFlags & 0x102L) != 0) {

                if (presenter != null) {
                    // read presenter::toggleSites
                    presenterToggleSitesAndroidViewViewOnClickListener = (((mPresenterToggleSitesAndroidViewViewOnClickListener == null) ? (mPresenterToggleSitesAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterToggleSitesAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0x1fd is every input bit except 0x2, so a presenter-only change skips all view-model
        // reads.
        if ((dirtyFlags & 0x1fdL) != 0) {

            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toggleSitesButtonImage
                        viewModelToggleSitesButtonImage = viewModel.getToggleSitesButtonImage();
                    }
            }
            // 0x1c1 is 0x100 | 0x80 | 0x40 | 0x1. Sites and installation code are always read
            // together because loadSites takes both, so a change to either rereads both.
            if ((dirtyFlags & 0x1c1L) != 0) {
                if(viewModel != null) {
                    // read viewModel.currentInParkingInstallationCode
                    viewModelCurrentInParkingInstallationCode = viewModel.getCurrentInParkingInstallationCode();
                    // read viewModel.sites
                    viewModelSites = viewModel.getSites();
                }
            }
            // 0x105 covers full invalidation, the multisite property or a new view model.
            if((dirtyFlags & 0x105L) != 0) {

                if (viewModel != null) {
                    // read viewModel.multisite
                    viewModelMultisite = viewModel.isMultisite();
                }
                if(viewModelMultisite) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read viewModel.multisite ? View.VISIBLE : View.GONE
                viewModelMultisiteVISIBLEViewGONE = ((viewModelMultisite) ? (View.VISIBLE) : (View.GONE));
            }
            // A null label stays null rather than being upper-cased. toUpperCase() without an
            // argument uses the default locale.
            if((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.multisiteLabel
                    viewModelMultisiteLabel = viewModel.getMultisiteLabel();
                }


                if (viewModelMultisiteLabel != null) {
                    // read viewModel.multisiteLabel.toUpperCase()
                    viewModelMultisiteLabelToUpperCase = viewModelMultisiteLabel.toUpperCase();
                }
            }
            // A null view model leaves the color at 0, which the converter turns into a fully
            // transparent drawable.
            if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
            }
            // 0x101 covers only a new view model, _all or full invalidation.
            if ((dirtyFlags & 0x101L) != 0) {
                if(viewModel != null) {
                    // read viewModel.passColor
                    viewModelPassColor = viewModel.getPassColor();
                    // read viewModel.parkingAddress
                    viewModelParkingAddress = viewModel.getParkingAddress();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x102L) != 0) {

            // Passing a null listener clears the button's click handling.
            this.buttonToggleSites.setOnClickListener(presenterToggleSitesAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonToggleSites, viewModelToggleSitesButtonImage);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView0.setVisibility(viewModelMultisiteVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The int color is wrapped in a drawable because setBackground takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            // The sites list and installation code are passed through as read, possibly null.
            com.sellalin.jmsenduserapp.seasonal.view.SeasonalSitesView.loadSites(this.seasonalSitesView, viewModelSites, viewModelCurrentInParkingInstallationCode);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMultisite, viewModelMultisiteLabelToUpperCase);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // The pass color tints blueLine, and the address shares the same 0x101 condition.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blueLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPassColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkAddress, viewModelParkingAddress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter value;
        public OnClickListenerImpl setValue(com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates the click, with the clicked view, to the presenter's toggleSites.
            this.value.toggleSites(view);
        }
    }
}
