/*
 * Binds a PassCardViewModel to the parking section of a pass card: the parking name, area and
 * address texts, a QR code image, a coloured line, and the root layout's background, click
 * listener and visibility. Setting the view model, or a change to one of its observed properties,
 * ORs a bit into mDirtyFlags under the object's lock and asks for a rebind. executeBindings later
 * takes and clears those bits, calls only the getters whose bits are set, and writes only the
 * views that depend on them. Bit 0x1 stands for a new or wholly changed view model and 0x200 for
 * invalidateAll, so every view's mask includes both.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

/**
 * Each view setter runs when the dirty bits match its mask. A mask is 0x200 (full invalidation)
 * plus 0x1 (view model replaced or all properties changed) plus the bit of the one property it
 * reads, e.g. 0x211 for the parking name at 0x10.
 */
public class PassCardParkingSectionBindingImpl extends PassCardParkingSectionBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve; the only extra lookup is
     * the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The park info layout has no binding expression, so it is found by id instead of by tag;
        // it lands in slot 6, the last of the seven slots.
        sViewsWithIds.put(R.id.layout_park_info, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PassCardParkingSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a seven-element array: slots 0 to 5 from
        // the binding tags in the layout, slot 6 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PassCardParkingSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the view model at id 0. The slot order here must match the
        // superclass's view parameter order, e.g. slot 1 is the blue line and slot 6 the park info
        // layout.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        // The tags have served their purpose once the array is filled, so each bound view's tag is
        // reset to null.
        this.blueLine.setTag(null);
        this.imageViewQrcode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewParkAddress.setTag(null);
        this.textViewParkArea.setTag(null);
        this.textViewParkName.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks every view for a first pass; the field's all-ones start value is replaced here by
        // 0x200 alone, which still matches every mask below.
        invalidateAll();
    }

    /**
     * 0x200 alone refreshes every view because every view mask includes it. Assigning rather than
     * ORing drops property bits already pending, which the full pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is from construction or any change until
     * executeBindings clears the flags.
     */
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
     * Only the viewModelParkingSection variable id is accepted; for any other id nothing is stored
     * and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModelParkingSection == variableId) {
            setViewModelParkingSection((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelParkingSection(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModelParkingSection) {
        // Moves the property-change listener from the old view model to this one, so later
        // property notifications reach onFieldChange as local field 0; a null argument only drops
        // the old registration.
        updateRegistration(0, ViewModelParkingSection);
        this.mViewModelParkingSection = ViewModelParkingSection;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every getter, since every read mask includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelParkingSection);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    /**
     * Returning true tells the binding library a rebind is needed. Only local field 0, the view
     * model, is observed, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParkingSection((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) object, fieldId);
        }
        return false;
    }
    // each changed property id of the view model marks its own dirty flag
    private boolean onChangeViewModelParkingSection(com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModelParkingSection, int fieldId) {
        // BR._all means every property may have changed, so it is treated like replacing the view
        // model.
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
        else if (fieldId == BR.companyInfoVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.passColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAreaName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.qrCodeImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.qrCodeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // A property id this layout does not use leaves the flags alone and returns false, so no
        // rebind is scheduled.
        return false;
    }

    /**
     * Works in two phases: first it reads each needed view model value into locals, then it pushes
     * those locals into the views, with both phases gated by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColor = 0;
        int viewModelPassColor = 0;
        android.graphics.drawable.Drawable viewModelQrCodeImage = null;
        int viewModelQrCodeVisibilityViewVISIBLEViewGONE = 0;
        int viewModelQrCodeVisibilityViewIsVisibleViewINVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelOnClickCard = null;
        int viewModelCompanyInfoVisibilityViewVISIBLEViewGONE = 0;
        int viewModelCompanyInfoVisibilityViewIsVisibleViewINVISIBLEViewGONE = 0;
        java.lang.String viewModelParkingName = null;
        java.lang.String viewModelParkingAddress = null;
        java.lang.String viewModelParkingAreaName = null;
        int viewModelParkingAreaNameViewModelParkingAreaNameNullViewGONE = 0;
        // Read once so the whole pass works against one view model. When it is null every getter
        // is skipped and the locals keep their defaults: color 0, null texts and image, and false
        // for both visibility flags.
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModelParkingSection = mViewModelParkingSection;
        boolean viewModelQrCodeVisibilityViewIsVisible = false;
        boolean viewModelParkingAreaNameNull = false;
        boolean viewModelCompanyInfoVisibilityViewIsVisible = false;

        // 0x3ff covers all ten bits from 0x1 to 0x200; with none of them set there is nothing to
        // read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x203L) != 0) {
                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.backgroundColor
                        viewModelBackgroundColor = viewModelParkingSection.getBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.isQrCodeVisible()
                        viewModelQrCodeVisibilityViewIsVisible = viewModelParkingSection.isQrCodeVisible();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelQrCodeVisibilityViewIsVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A false flag, including the default from a null view model, gives GONE, so the
                // QR image takes no space; true gives VISIBLE.
                if (!viewModelQrCodeVisibilityViewIsVisible) {
                    viewModelQrCodeVisibilityViewIsVisibleViewINVISIBLEViewGONE = android.view.View.GONE;
                } else {
                    viewModelQrCodeVisibilityViewIsVisibleViewINVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                viewModelQrCodeVisibilityViewVISIBLEViewGONE = viewModelQrCodeVisibilityViewIsVisibleViewINVISIBLEViewGONE;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.qrCodeImage
                        viewModelQrCodeImage = viewModelParkingSection.getQrCodeImage();
                    }
            }
            // The company info flag controls the root layout itself, so false hides the whole
            // parking section, not just one row.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.isCompanyInfoVisible()
                        viewModelCompanyInfoVisibilityViewIsVisible = viewModelParkingSection.isCompanyInfoVisible();
                    }
                if((dirtyFlags & 0x205L) != 0) {
                    if(viewModelCompanyInfoVisibilityViewIsVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if (!viewModelCompanyInfoVisibilityViewIsVisible) {
                    viewModelCompanyInfoVisibilityViewIsVisibleViewINVISIBLEViewGONE = android.view.View.GONE;
                } else {
                    viewModelCompanyInfoVisibilityViewIsVisibleViewINVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                viewModelCompanyInfoVisibilityViewVISIBLEViewGONE = viewModelCompanyInfoVisibilityViewIsVisibleViewINVISIBLEViewGONE;
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.parkingName
                        viewModelParkingName = viewModelParkingSection.getParkingName();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.passColor
                        viewModelPassColor = viewModelParkingSection.getPassColor();
                    }
            }
            // Example: a parkingAreaName change sets 0x20, and 0x20 & 0x221 is non-zero, so the
            // name is read and its null check is redone together.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.parkingAreaName
                        viewModelParkingAreaName = viewModelParkingSection.getParkingAreaName();
                    }


                    // read viewModelParkingAreaName == null
                    viewModelParkingAreaNameNull = (viewModelParkingAreaName) == (null);
                if((dirtyFlags & 0x221L) != 0) {
                    if(viewModelParkingAreaNameNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A null area name hides the area text view with GONE; any non-null value, even an
                // empty string, leaves it VISIBLE.
                if (viewModelParkingAreaNameNull) {
                    viewModelParkingAreaNameViewModelParkingAreaNameNullViewGONE = android.view.View.GONE;
                }
                else {
                    viewModelParkingAreaNameViewModelParkingAreaNameNullViewGONE = android.view.View.VISIBLE;
                }
            }
            // The click listener has no property bit of its own, so it is refreshed only on
            // invalidateAll or when the view model is set or reports BR._all.
            if ((dirtyFlags & 0x201L) != 0) {
                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.getOnClickCard()
                        viewModelOnClickCard = viewModelParkingSection.getOnClickCard();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModelParkingSection != null) {
                        // read viewModelParkingSection.parkingAddress
                        viewModelParkingAddress = viewModelParkingSection.getParkingAddress();
                    }
            }
        }
        // The pass color becomes a ColorDrawable background on the blue line; with a null view
        // model the color stays 0.
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blueLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPassColor));
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewQrcode, viewModelQrCodeImage);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.imageViewQrcode.setVisibility(viewModelQrCodeVisibilityViewVISIBLEViewGONE);
        }
        // The same conversion is used for the root layout's background color, which is also 0 with
        // a null view model.
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickCard);
        }
        // Sets the visibility of the whole section from the company info flag computed above.
        if ((dirtyFlags & 0x205L) != 0) {

            this.mboundView0.setVisibility(viewModelCompanyInfoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkAddress, viewModelParkingAddress);
        }
        // Text and visibility share the 0x221 mask, so the area view is never shown with a stale
        // null check.
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkArea, viewModelParkingAreaName);
            this.textViewParkArea.setVisibility(viewModelParkingAreaNameViewModelParkingAreaNameNullViewGONE);
        }
        // Example: a parkingName change alone sets 0x10. This block runs since 0x10 & 0x211 is
        // non-zero, while the address block is skipped because 0x10 & 0x241 is zero.
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
