/*
 * Binds an EventsCardViewModel to an event card layout. The public constructor maps the inflated
 * view tree into eight slots. It hands four of them to the EventsCardBinding superclass and keeps
 * the root card and three text views itself. setViewModel and change callbacks from the observed
 * view model set bits in mDirtyFlags. executeBindings later takes and clears those bits under the
 * object's lock and pushes only the affected values into the views. Bit 0 stands for the whole
 * view model, bits 1 to 4 for single properties and bit 5 for a full refresh, so each view's mask
 * combines its own property bit with bits 0 and 5.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;

public class EventsCardBindingImpl extends EventsCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // containerLeft and containerRight have ids but no bound expressions, so they get slots 6
        // and 7. They sit after slots 0 to 5, whose views the constructor clears of tags.
        sViewsWithIds.put(R.id.containerLeft, 6);
        sViewsWithIds.put(R.id.containerRight, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final JMSTextView mboundView3;
    @NonNull
    private final JMSTextView mboundView4;
    @NonNull
    private final JMSTextView mboundView5;

    public EventsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: six views with bindings plus the two id-only containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EventsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the view model registered in
        // setViewModel. Slot 1 becomes containerCard, slots 6 and 7 the left and right containers,
        // and slot 2 parkingImagePreview.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            );
        // mapBindings has already located these views through their tags, so the tags are cleared
        // and left free for other use.
        this.containerCard.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.parkingImagePreview.setTag(null);
        // setRootTag links this binding to the root view, so the static bind lookup can find it
        // again for the same view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Plain assignment is enough because bit 5 is
                // inside every view mask (0x21, 0x23, 0x25, 0x29, 0x31), so all views refresh
                // whatever else was pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still owes the views an update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel) {
        // Points local field 0 at the new view model, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 alone is enough: every read in executeBindings includes bit 0 in its mask, so
            // a new view model refreshes all five bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it inline.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared one local field, so only id 0 is handled; other ids return
        // false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel, int fieldId) {
        // BR._all maps to bit 0, the same as swapping the view model, so every view refreshes.
        // Each named property sets only its own bit. Unknown field ids return false, which means
        // no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock. A change that arrives while binding
        // runs therefore sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelDate = null;
        android.view.View.OnClickListener viewModelEventClicked = null;
        java.lang.String viewModelTitle = null;
        // With a null view model every local stays null, so the texts, click listener and image
        // URL are all set to null.
        com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel viewModel = mViewModel;
        java.lang.String viewModelDescription = null;

        // 0x3f covers bits 0 to 5; if none is set, no getter is called.
        if ((dirtyFlags & 0x3fL) != 0) {



                // For example, an imageUrl change sets 0x2. Then 0x2 & 0x23 is nonzero, so the URL
                // is reread, while 0x2 & 0x25 is zero, so the date is left untouched.
                if ((dirtyFlags & 0x23L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate = viewModel.getDate();
                        }
                }
                // eventClicked has no property bit of its own, so it is reread only when the view
                // model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x21L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.eventClicked
                            viewModelEventClicked = viewModel.getEventClicked();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // A null listener removes click handling from the card.
            this.containerCard.setOnClickListener(viewModelEventClicked);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDate);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDescription);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The image view and URL, which may be null, go to the static loadImage helper on
            // SelectableParkingCardViewModel.
            com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.parkingImagePreview, viewModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.date
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
