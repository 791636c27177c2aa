/*
 * Shows a pull-to-refresh, endlessly scrolling list of parkings for a given location, filtered
 * from a search box, with selection up to a limit and a Done action. onCreate builds the
 * SelectParkingViewModel from the LAT/LONG arguments and passes itself as the listener;
 * onCreateView binds the view model and wires the first load, refresh and scroll paging.
 * onParkingsFetch and shouldDoneButtonBeEnabled are the listener callbacks that stop the spinner,
 * clear isFetching and update the Done item. Subclasses can override the search type, header id
 * and selection limit.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.SeasonalParkingsFragmentBinding;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectParkingViewModel;
import com.sellalin.jmsenduserapp.seasonal.listener.SelectParkingActionListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.google.android.gms.maps.model.LatLng;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SelectableParkingsFragment extends JMSGenericFragment implements SelectParkingActionListener {

    private SelectParkingViewModel viewModel;
    /**
     * True while a page request is pending; blocks further loadMoreParkings calls from the scroll
     * listener until onParkingsFetch clears it.
     */
    public boolean isFetching;
    private SwipeRefreshLayout swipeContainer;
    private MenuItem doneMenuItem;

    /**
     * Writes LAT and LONG into the caller's bundle, so it must be non-null and is modified in
     * place; onCreate reads both keys back.
     */
    public static SelectableParkingsFragment newInstance(Bundle bundle, double lat, double lon) {
        SelectableParkingsFragment newFragment = new SelectableParkingsFragment();
        bundle.putDouble("LAT", lat);
        bundle.putDouble("LONG", lon);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Overridable search type passed to the view model; the default is SUBSCRIPTION.
     */
    public SelectParkingViewModel.TypeOfSearch getTypeOSearch() {
        return SelectParkingViewModel.TypeOfSearch.SUBSCRIPTION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before onCreateView, which binds it and gives its adapter to
        // the RecyclerView; the null check keeps an existing one.
        if (viewModel == null) {
            viewModel = new SelectParkingViewModel(
                    getActivity(),
                    this,
                    new LatLng(getArguments().getDouble("LAT"), getArguments().getDouble("LONG")),
                    getTypeOSearch());
            // Limit and header reach the adapter before any load starts, since loading begins only
            // in onCreateView.
            viewModel.getAdapter().setMaxNumberOfSelectableItems(getMaxNumberOfSelectableItems());
            viewModel.getAdapter().setHeaderResId(getHeaderResId());
        }

        setHasOptionsMenu(true);
    }

    /**
     * Overridable hooks with defaults 0 and 5; a selection limit of 1 hides Done and completes on
     * the first pick.
     */
    public int getHeaderResId() {
        return 0;
    }

    public int getMaxNumberOfSelectableItems() {
        return 5;
    }

    public SelectParkingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onParkingsFetch() {
        // swipeContainer is assigned in onCreateView, so this callback relies on the view having
        // been created.
        isFetching = false;
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void shouldDoneButtonBeEnabled(int selectedCount) {
        // selectedCount is the number of selected items. With a limit of 1, the first selection
        // completes at once, which is why the done button is hidden in that mode.
        if (getMaxNumberOfSelectableItems() == 1 && selectedCount == 1) {
            // Fire "DONE CLICKED" right away when we can only select 1 item
            onDoneClicked();
        } else {
            // Update the "DONE" button state
            redrawImportMenuItemAsEnabled(selectedCount);
        }
    }

    /**
     * Needs doneMenuItem from onCreateOptionsMenu. E.g. 0 items → single-check icon, disabled
     * tint, disabled; 1 → same icon, primary tint, enabled; 3 → double-check icon, primary tint,
     * enabled.
     */
    private void redrawImportMenuItemAsEnabled(int numberOfItems) {
        // Done button
        Drawable doneDrawable = JMSUtils.getDrawable(getActivity(), numberOfItems <= 1 ? R.drawable.done : R.drawable.done_all);
        boolean enabled = numberOfItems > 0;
        if (enabled) {
            doneDrawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_ATOP);
        } else {
            doneDrawable.setColorFilter(WLColors.Type.primaryDisabled.get(), PorterDuff.Mode.SRC_ATOP);
        }

        doneMenuItem.setIcon(doneDrawable);
        doneMenuItem.setEnabled(enabled);
    }

    @Override
    public void onDoneClicked() {
       
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_seasonals, menu);

        // Search
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setTitle(JWLocalizer.get(R.string.parkingsSelection_search, getActivity()));
        Drawable search = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        search.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchMenuItem.setIcon(search);


        // Done button
        doneMenuItem = menu.findItem(R.id.done);
        doneMenuItem.setTitle(JWLocalizer.get(R.string.generic_done, getActivity()));
        // Done starts disabled until shouldDoneButtonBeEnabled reports a count.
        redrawImportMenuItemAsEnabled(0); // Default to zero items selected

        // IMPORTANT: hide this button if this is a single selection only parking list
        if(getMaxNumberOfSelectableItems() == 1) {
            doneMenuItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Done is handled here; any other item falls through to the superclass.
            case R.id.done: {
                onDoneClicked();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hook search query listener
        MenuItem searchItem = menu.findItem(R.id.search);
        // The menu resource must give the search item an appcompat SearchView. The listener is
        // attached again on each prepare; every text change refilters through the view model, and
        // returning false leaves the SearchView's default handling in place.
        SearchView searchView =
                (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.filterParkingsFor(newText);
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.seasonal_parkings_fragment, container, false);
        SeasonalParkingsFragmentBinding binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        // The first load and the refresh listener are set up only when the settings hold a user;
        // otherwise nothing is loaded from here.
        if (getSettings().getUser() != null) {
            swipeContainer.setEnabled(true);
            swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
            // FIRST TIME LOAD
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);

                    // Load first bunch of parkings
                    viewModel.loadParkings();
                }
            });
            // REFRESH
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The layout shows its own spinner on a pull; onParkingsFetch stops it when
                    // the reload finishes.
                    viewModel.loadParkings();
                }
            });
        }

        RecyclerView parkingsRecyclerView = (RecyclerView) view.findViewById(R.id.parkings_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        parkingsRecyclerView.setLayoutManager(layoutManager);
        parkingsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // E.g. 20 items with last visible index 18: 20 ≤ 20 triggers a load; at index 17,
                // 20 ≤ 19 does not.
                int totalCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // With an empty list the last visible position is RecyclerView.NO_POSITION (−1),
                // so 0 ≤ 1 and any scroll callback requests a page.
                if (!isFetching && totalCount <= (lastVisibleItem + 2)) {
                    // End has been reached
                    isFetching = true;
                    viewModel.loadMoreParkings();
                }
            }
        });
        // The adapter comes from the view model, already given its limit and header in onCreate.
        parkingsRecyclerView.setAdapter(viewModel.getAdapter());

        return view;
    }

}
