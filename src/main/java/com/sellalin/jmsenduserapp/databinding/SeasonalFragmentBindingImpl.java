/*
 * Binds the seasonal fragment layout to two view models: the actions view model goes to the
 * included actions menu binding, and the seasonal view model goes to the included
 * import-from-email binding and decides which of two containers is shown. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and recomputes only the values whose bits are set. It then
 * writes the results to the views and runs both included bindings. Invalidation, pending checks
 * and the lifecycle owner are passed on to both included bindings, so the whole tree updates
 * together.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalFragmentBindingImpl extends SeasonalFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root, 1 and 2 are the two LinearLayouts, 3 and 4 are the
        // included bindings, and 5 and 6 are views with ids; the count must match the 7 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout included under slot 0 (the root) is bound into slot 4, and the one under slot
        // 1 into slot 3; the constructor casts these slots to the included binding types.
        sIncludes.setIncludes(0, 
            new String[] {"seasonals_actions_menu_layout"},
            new int[] {4},
            new int[] {R.layout.seasonals_actions_menu_layout});
        sIncludes.setIncludes(1, 
            new String[] {"seasonal_import_from_email"},
            new int[] {3},
            new int[] {R.layout.seasonal_import_from_email});
        // These views carry an id but no binding expression, so they are found by id, placed in
        // slots 5 and 6, and handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.SeasonalsActionsMenuLayoutBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.SeasonalImportFromEmailBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SeasonalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SeasonalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: local id 0 tracks the actions view model and id 1
        // the seasonal view model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.sellalin.jmsenduserapp.databinding.SeasonalsActionsMenuLayoutBinding) bindings[4];
        // Registers the included binding as a child, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.SeasonalImportFromEmailBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is part of every mask tested in
                // executeBindings (0xe, 0x9, 0xa), so every binding is recomputed.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first and the children are asked only after, so a pending
            // change inside either child alone still reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, telling the caller the value was
        // ignored.
        boolean variableSet = true;
        if (BR.actionsViewModel == variableId) {
            setActionsViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionsViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel ActionsViewModel) {
        // Moves observer slot 0 from the previous actions view model to the new one, so the old
        // object's notifications stop marking this binding dirty.
        updateRegistration(0, ActionsViewModel);
        this.mActionsViewModel = ActionsViewModel;
        synchronized(this) {
            // 0x1 makes the next pass hand the new actions view model to the menu include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionsViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read the visibility flag and pass the view model to the
            // import include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so any LiveData they observe follows it too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionsViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionsViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel ActionsViewModel, int fieldId) {
        // Only a whole-object change counts; a single property change on the actions view model
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalListVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel actionsViewModel = mActionsViewModel;
        int viewModelSeasonalListVisibilityVisibleViewGONE = 0;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel viewModel = mViewModel;
        int viewModelSeasonalListVisibilityGoneVisibleViewGONE = 0;
        boolean viewModelSeasonalListVisibilityGone = false;
        boolean viewModelSeasonalListVisibility = false;

        // 0xe is 0x2 | 0x4 | 0x8: a new view model, a seasonalListVisible change, or a full
        // invalidation.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null view model the flag stays false, which shows mboundView1 and hides
                // mboundView2.
                if (viewModel != null) {
                    // read viewModel.seasonalListVisibility
                    viewModelSeasonalListVisibility = viewModel.isSeasonalListVisible();
                }
                // These bits are set only on the local copy, after mDirtyFlags was cleared, and
                // record which branch was taken.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSeasonalListVisibility) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !viewModel.seasonalListVisibility
                viewModelSeasonalListVisibilityGone = !viewModelSeasonalListVisibility;
                // read viewModel.seasonalListVisibility ? View.VISIBLE : View.GONE
                viewModelSeasonalListVisibilityVisibleViewGONE = ((viewModelSeasonalListVisibility) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSeasonalListVisibilityGone) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read !viewModel.seasonalListVisibility ? View.VISIBLE : View.GONE
                viewModelSeasonalListVisibilityGoneVisibleViewGONE = ((viewModelSeasonalListVisibilityGone) ? (View.VISIBLE) : (View.GONE));

        }
        // 0x9 is 0x1 | 0x8: a new actions view model or a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView01.setViewModel(actionsViewModel);
        }
        // The two containers are always opposite; for example, isSeasonalListVisible() true gives
        // mboundView1 GONE and mboundView2 VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelSeasonalListVisibilityGoneVisibleViewGONE);
            this.mboundView2.setVisibility(viewModelSeasonalListVisibilityVisibleViewGONE);
        }
        // 0xa is 0x2 | 0x8, so a visibility-only change (0x4) skips this.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView11.setViewModel(viewModel);
        }
        // Children run after their view models were set above, so they bind current values in this
        // same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
