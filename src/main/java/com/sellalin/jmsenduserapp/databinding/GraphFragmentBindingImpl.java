/*
 * Binds a GraphFragmentViewModel to the statistics graph layout: it finds the layout's views,
 * tracks which view-model properties changed as bits in mDirtyFlags, and copies only the affected
 * values into the views. setViewModel, or a property-change callback from the observed view model,
 * sets bits under a lock and requests a rebind. executeBindings then takes and clears the bits,
 * calls each needed getter once, and applies text, visibility, click and background updates. Every
 * refresh mask contains bit 0 (view model replaced) and bit 12 (full invalidation), so either of
 * those refreshes every bound view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class GraphFragmentBindingImpl extends GraphFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: these nine views (slots 15 to 23) are
        // found by id. Slots 0 to 14 are not listed here and are filled by mapBindings from the
        // layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.period_chooser, 15);
        sViewsWithIds.put(R.id.period_decrementer, 16);
        sViewsWithIds.put(R.id.period_incrementer, 17);
        sViewsWithIds.put(R.id.grid, 18);
        sViewsWithIds.put(R.id.statistics_swipe_refresh_layout, 19);
        sViewsWithIds.put(R.id.statistics, 20);
        sViewsWithIds.put(R.id.chart, 21);
        sViewsWithIds.put(R.id.sad_face_icon, 22);
        sViewsWithIds.put(R.id.error_message, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These bound views have no public field in the parent binding. The constructor takes them
     * from the mapped array, and executeBindings writes to all of them except mboundView0.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView12;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView13;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView9;

    /**
     * Public entry point: maps the root's views into a 24-slot array, indices 0 to 23, which match
     * the casts below, and hands it to the private constructor.
     */
    public GraphFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GraphFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange. Each cast index must agree with
        // the slot that the layout or sViewsWithIds assigns; a mismatch gives the wrong view or a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[21]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // After mapping, each bound view's tag is cleared so the tag used to locate it does not
        // stay on the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.period.setTag(null);
        this.sadFace.setTag(null);
        this.warningLabel.setTag(null);
        this.xAxis.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and requests the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only bit 12, which every apply mask in executeBindings contains, so the next pass reads
     * and writes every bound value. Assigning instead of OR-ing drops any bits already pending,
     * and bit 12 already covers those.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings. The read uses the
     * same lock as the writers.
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
     * Generic setter. Only BR.viewModel is accepted, and it returns true. Any other id returns
     * false and changes nothing, and a value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel ViewModel) {
        // Moves the change registration in slot 0 to the new view model, so its later property
        // notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 means the view model itself was replaced. Every apply mask contains it, so a
            // new view model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules the binding
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an object in an observed slot reports a change. Returning true asks for a rebind
     * and false ignores the event. Only slot 0 is used.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the view model into one dirty bit, following the flag mapping at
     * the end of the class. For example, a periodText change sets 0x2, and only the period view's
     * mask 0x1003 contains that bit, so the next pass refreshes that view alone. Unknown ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == BR._all) {
            // A whole-object change (BR._all) is treated like a new view model: bit 0 refreshes
            // every view.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // periodText
        else if (fieldId == BR.periodText) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // approximate
        else if (fieldId == BR.approximate) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // xAxisColor
        else if (fieldId == BR.xAxisColor) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // countStatistics
        else if (fieldId == BR.countStatistics) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // averageColumnDescription
        else if (fieldId == BR.averageColumnDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // averageColumnValue
        else if (fieldId == BR.averageColumnValue) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // totalColumnDescription
        else if (fieldId == BR.totalColumnDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // totalColumnValue
        else if (fieldId == BR.totalColumnValue) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // maxColumnDescription
        else if (fieldId == BR.maxColumnDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // maxColumnValue
        else if (fieldId == BR.maxColumnValue) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // graphVisible
        else if (fieldId == BR.graphVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs pending updates in two phases. First it reads from the view model only the properties
     * whose bits are set, then it writes those values to the views. With a null view model every
     * value keeps its default: strings null, booleans false and color 0. As a result, texts are
     * cleared, the four count-dependent views are visible, warningLabel is GONE with no listener,
     * and sadFace is visible.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change that arrives while
        // views are being updated sets new bits and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalColumnValue = null;
        boolean viewModelCountStatistics = false;
        int viewModelCountStatisticsViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelApproximate = false;
        java.lang.String viewModelAverageColumnValue = null;
        java.lang.String viewModelMaxColumnDescription = null;
        java.lang.String viewModelPeriodText = null;
        java.lang.String viewModelMaxColumnValue = null;
        java.lang.String viewModelTotalColumnDescription = null;
        java.lang.String viewModelAverageColumnDescription = null;
        android.view.View.OnClickListener viewModelShowApproximatedDialog = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisibleViewGONEViewVISIBLE = 0;
        int viewModelXAxisColor = 0;
        int viewModelApproximateViewVISIBLEViewGONE = 0;
        // Reads the field once so every getter in this pass uses the same view model.
        com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisible = false;

        // 0x1fff covers bits 0 to 12, which are the bits set by setters, property callbacks and
        // invalidateAll. If none of them is set, the read phase is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // The click handler is read as a plain field with no property bit of its own, so it
            // refreshes only on bit 0 or bit 12.
            if (((dirtyFlags & 0x1001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showApproximatedDialog
                        viewModelShowApproximatedDialog = viewModel.showApproximatedDialog;
                    }
            }
            // When countStatistics is true, mboundView11, 4, 5 and 6 become INVISIBLE and keep
            // their space; when it is false they are VISIBLE. Bit 0x10 overlaps mask 0x1011, so a
            // countStatistics change reaches this branch.
            if (((dirtyFlags & 0x1011L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.countStatistics
                        viewModelCountStatistics = viewModel.isCountStatistics();
                    }

                    if ((dirtyFlags & 0x1011L) != 0) {
                        if (viewModelCountStatistics) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                // read viewModel.countStatistics ? View.INVISIBLE : View.VISIBLE
                viewModelCountStatisticsViewINVISIBLEViewVISIBLE = ((viewModelCountStatistics) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Mask 0x1101 combines bit 12 (full refresh), bit 8 (totalColumnValue) and bit 0 (new
            // view model). The other property reads follow the same pattern, each with its own
            // bit.
            if (((dirtyFlags & 0x1101L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.totalColumnValue
                        viewModelTotalColumnValue = viewModel.getTotalColumnValue();
                    }
            }
            // When approximate is true the warning label is shown. When it is false the label uses
            // GONE, so it takes no layout space.
            if (((dirtyFlags & 0x1005L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.approximate
                        viewModelApproximate = viewModel.isApproximate();
                    }

                    if ((dirtyFlags & 0x1005L) != 0) {
                        if (viewModelApproximate) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                // read viewModel.approximate ? View.VISIBLE : View.GONE
                viewModelApproximateViewVISIBLEViewGONE = ((viewModelApproximate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1041L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.averageColumnValue
                        viewModelAverageColumnValue = viewModel.getAverageColumnValue();
                    }
            }
            // The color stays an int here and becomes a drawable only in the apply phase.
            if (((dirtyFlags & 0x1009L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.xAxisColor
                        viewModelXAxisColor = viewModel.getXAxisColor();
                    }
            }
            if (((dirtyFlags & 0x1201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.maxColumnDescription
                        viewModelMaxColumnDescription = viewModel.getMaxColumnDescription();
                    }
            }
            if (((dirtyFlags & 0x1003L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.periodText
                        viewModelPeriodText = viewModel.getPeriodText();
                    }
            }
            if (((dirtyFlags & 0x1401L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.maxColumnValue
                        viewModelMaxColumnValue = viewModel.getMaxColumnValue();
                    }
            }
            if (((dirtyFlags & 0x1081L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.totalColumnDescription
                        viewModelTotalColumnDescription = viewModel.getTotalColumnDescription();
                    }
            }
            if (((dirtyFlags & 0x1021L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.averageColumnDescription
                        viewModelAverageColumnDescription = viewModel.getAverageColumnDescription();
                    }
            }
            // The sad face is the inverse of graph visibility: a visible graph gives GONE, and
            // otherwise it is VISIBLE.
            if (((dirtyFlags & 0x1801L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isGraphVisible()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisible = viewModel.isGraphVisible();
                    }

                    if ((dirtyFlags & 0x1801L) != 0) {
                        if (androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisible) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                // read viewModel.isGraphVisible() ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Apply phase: each write uses the same mask as its read, so a view is touched only when
        // its value was re-read above.
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTotalColumnValue);
        }
        // All four views get the same computed visibility, so they always appear or hide together.
        if ((dirtyFlags & 0x1011L) != 0) {

            this.mboundView11.setVisibility(viewModelCountStatisticsViewINVISIBLEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelCountStatisticsViewINVISIBLEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelCountStatisticsViewINVISIBLEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelCountStatisticsViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelMaxColumnDescription);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelMaxColumnValue);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAverageColumnDescription);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAverageColumnValue);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTotalColumnDescription);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.period, viewModelPeriodText);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.sadFace.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelGraphVisibleViewGONEViewVISIBLE);
        }
        // warningLabel's listener and its visibility have separate masks, so a change to
        // approximate alone leaves the listener untouched.
        if ((dirtyFlags & 0x1001L) != 0) {

            this.warningLabel.setOnClickListener(viewModelShowApproximatedDialog);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.warningLabel.setVisibility(viewModelApproximateViewVISIBLEViewGONE);
        }
        // convertColorToDrawable wraps the color int in a drawable so it can be set as the
        // background.
        if ((dirtyFlags & 0x1009L) != 0) {

            ViewBindingAdapter.setBackground(this.xAxis, Converters.convertColorToDrawable(viewModelXAxisColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.periodText
        flag 2 (0x4L): viewModel.approximate
        flag 3 (0x8L): viewModel.xAxisColor
        flag 4 (0x10L): viewModel.countStatistics
        flag 5 (0x20L): viewModel.averageColumnDescription
        flag 6 (0x40L): viewModel.averageColumnValue
        flag 7 (0x80L): viewModel.totalColumnDescription
        flag 8 (0x100L): viewModel.totalColumnValue
        flag 9 (0x200L): viewModel.maxColumnDescription
        flag 10 (0x400L): viewModel.maxColumnValue
        flag 11 (0x800L): viewModel.isGraphVisible()
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.approximate is false
        flag 14 (0x4000L): viewModel.approximate is true
        flag 15 (0x8000L): viewModel.isGraphVisible() is true
        flag 16 (0x10000L): viewModel.isGraphVisible() is false
        flag 17 (0x20000L): viewModel.countStatistics is false
        flag 18 (0x40000L): viewModel.countStatistics is true
    flag mapping end*/
}
