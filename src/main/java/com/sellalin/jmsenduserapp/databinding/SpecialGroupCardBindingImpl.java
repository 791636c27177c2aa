/*
 * Binds a special-group card layout to a SpecialGroupCardViewModel through AndroidX data binding.
 * The constructor maps the inflated views, attaches an included header binding and a click
 * callback, then invalidates everything. After that, setViewModel and property-change callbacks
 * from the view model set bits in mDirtyFlags. executeBindings consumes those bits, reads only the
 * affected view-model properties and pushes them into the button, description text and footer
 * text. The included header is invalidated, given the lifecycle owner and executed together with
 * this binding, and clicks on the ask-to-buy button reach the view model's askToRegister.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.generated.callback.OnClickListener;

public class SpecialGroupCardBindingImpl extends SpecialGroupCardBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout: the view at index 1 (innerLayout) contains
     * pass_card_header_1, whose root is placed at binding index 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps container_buttons, which has an id but no binding expression, to index 6 so mapBindings
     * puts it in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    /**
     * One listener for the ask-to-buy button; it is built once in the constructor with source id 1
     * and attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Pending-work bits: 0x1 view model replaced or fully changed, 0x2 description, 0x4
     * askToBuyLabel, 0x8 isAlreadyRequested, 0x10 footerColor, 0x20 footerLabel, 0x40 full
     * invalidation. Every read and write after construction happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    static {
        // Seven slots cover every index the constructor reads, bindings[0] through bindings[6].
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"pass_card_header_1"}
            , new int[] {5}
            , new int[] {R.layout.pass_card_header_1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_buttons, 6);
    }

    public SpecialGroupCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a seven-entry array using the
        // include and id tables from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    private SpecialGroupCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model is observed, as local
        // field 0. The casts depend on the index layout: cardView 0, innerLayout 1, description
        // text 2, button 3, footer text 4, header include 5, button container 6.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Clears the view tags that mapBindings used to locate the bound views.
        this.buttonAskToBuy.setTag(null);
        this.cardView.setTag(null);
        this.innerLayout.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[5];
        // Links the header to this binding as its container, so the header takes part in this
        // binding's rebinds.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textPendingSuccess.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Schedules the first bind with bit 0x40, which forces every property to be read and
        // attaches mCallback7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 rather than OR-ing it in; 0x40 overlaps every mask in
                // executeBindings, so the next pass re-reads all properties and reattaches the
                // click listener.
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first; the included header can
            // still report work when this binding has none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic callers set the variable by BR id; any other id returns false, and a value
        // of the wrong type fails the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel ViewModel) {
        // Moves the observer in local field 0 to the new view model, or drops it when the model is
        // null, before storing it, so callbacks from the previous model no longer reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 overlaps every read mask, so a new model gets all its properties re-read.
            // Without 0x40, the click listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included header binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true to request a rebind; an unknown
     * property id returns false and nothing is redrawn. Example: a footerLabel change sets 0x20,
     * and in executeBindings only the 0x7f and 0x61 masks match it, so only getFooterLabel is read
     * and only textPendingSuccess's text is set.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // description
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // askToBuyLabel
        else if (fieldId == BR.askToBuyLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // isAlreadyRequested
        else if (fieldId == BR.isAlreadyRequested) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // footerColor
        else if (fieldId == BR.footerColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // footerLabel
        else if (fieldId == BR.footerLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared together under the lock, so changes arriving
        // during this pass set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: null texts, color 0 and
        // isAlreadyRequested false, which shows the button and hides the footer text.
        java.lang.String viewModelAskToBuyLabel = null;
        java.lang.String viewModelAskToBuyLabelToUpperCase = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelFooterLabel = null;
        int viewModelIsAlreadyRequestedViewVISIBLEViewGONE = 0;
        int viewModelFooterColor = 0;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel viewModel = mViewModel;
        boolean viewModelIsAlreadyRequested = false;
        int viewModelIsAlreadyRequestedBooleanNotViewVISIBLEViewGONE = 0;
        boolean viewModelIsAlreadyRequestedBooleanNot = false;

        // 0x7f is the union of all seven bits; each inner block reads its property only when its
        // own bit, 0x1 or 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x45 = 0x40 | 0x4 | 0x1: full rebind, askToBuyLabel change or model swap.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.askToBuyLabel
                            viewModelAskToBuyLabel = viewModel.getAskToBuyLabel();
                        }


                        // A null label skips the upper-casing, so the button text is set to null.
                        if (viewModelAskToBuyLabel != null) {
                            // read viewModel.askToBuyLabel.toUpperCase()
                            viewModelAskToBuyLabelToUpperCase = viewModelAskToBuyLabel.toUpperCase();
                        }
                }
                if (((dirtyFlags & 0x61L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.footerLabel
                            viewModelFooterLabel = viewModel.getFooterLabel();
                        }
                }
                if (((dirtyFlags & 0x43L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
                // 0x49 = 0x40 | 0x8 | 0x1. One boolean drives two views in opposite directions, so
                // exactly one of the button and the pending text is VISIBLE and the other is GONE.
                if (((dirtyFlags & 0x49L) != 0)) {


                        if (viewModel != null) {
                            // read viewModel.isAlreadyRequested
                            viewModelIsAlreadyRequested = viewModel.getIsAlreadyRequested();
                        }
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelIsAlreadyRequested) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.isAlreadyRequested ? View.VISIBLE : View.GONE
                        viewModelIsAlreadyRequestedViewVISIBLEViewGONE = (viewModelIsAlreadyRequested)? android.view.View.VISIBLE : android.view.View.GONE;
                        // read !viewModel.isAlreadyRequested
                        viewModelIsAlreadyRequestedBooleanNot = !viewModelIsAlreadyRequested;
                    if((dirtyFlags & 0x49L) != 0) {
                        if(viewModelIsAlreadyRequestedBooleanNot) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read !viewModel.isAlreadyRequested ? View.VISIBLE : View.GONE
                        viewModelIsAlreadyRequestedBooleanNotViewVISIBLEViewGONE = (viewModelIsAlreadyRequestedBooleanNot)? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // 0x51 = 0x40 | 0x10 | 0x1; footerColor is an int color, and it stays 0 when the
                // view model is null.
                if (((dirtyFlags & 0x51L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.footerColor
                            viewModelFooterColor = viewModel.getFooterColor();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Set only on full rebinds (bit 0x40), because mCallback7 never changes after the
            // constructor.
            this.buttonAskToBuy.setOnClickListener(mCallback7);
        }


        if ((dirtyFlags & 0x45L) != 0) {

            // Setting text through the adapter skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAskToBuy, viewModelAskToBuyLabelToUpperCase);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.buttonAskToBuy.setVisibility(viewModelIsAlreadyRequestedBooleanNotViewVISIBLEViewGONE);
            this.textPendingSuccess.setVisibility(viewModelIsAlreadyRequestedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The header gets the whole card view model, and only on a model swap or full rebind
            // (0x41), not on single property changes.
            this.mboundView1.setViewModelHeader(viewModel);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The int color is wrapped in a ColorDrawable and set as the footer text's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textPendingSuccess, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelFooterColor));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPendingSuccess, viewModelFooterLabel);
        }
        // Runs the header's pending bindings now, so the header and the card update in the same
        // pass.
        executeBindingsOn(mboundView1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel viewModel = mViewModel;



        // mViewModel is read once into a local so the null check and the call use the same
        // instance. sourceId is not consulted because mCallback7 is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A click with no view model bound does nothing.
            viewModel.askToRegister();
        }
    }

}
