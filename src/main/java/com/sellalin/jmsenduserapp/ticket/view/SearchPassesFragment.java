/*
 * Search screen for active passes. onCreate builds a pass list view model over the active passes
 * repository with web fetching turned off, so the list container keeps pull-to-refresh disabled.
 * onCreateView inflates the list layout and hands its container to the view model through setView.
 * The options menu replaces the toolbar's items with a search view that opens expanded. Each text
 * change becomes a filter on the view model, and closing the search view resets the filter to an
 * empty string.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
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

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory;
import com.sellalin.jmsenduserapp.ticket.listener.JPPassCardClickListenerImpl;
import com.sellalin.jmsenduserapp.ticket.viewmodel.JPPassListViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.lang.reflect.Field;

import timber.log.Timber;

public class SearchPassesFragment extends JMSGenericFragment {


    private RecyclerViewAndSwipeRefreshLayoutContainerContract.ViewModel passesViewModel;


    public SearchPassesFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is non-null while the fragment is attached, which is the case when
        // onCreate runs.
        Activity context = getActivity();

        // Card clicks go to a JPPassCardClickListenerImpl. The repository gets the application
        // context, while the builder and listener get the activity.
        passesViewModel = new JPPassListViewModel.TicketsViewViewModelBuilder(context)
                .setRepository(PassesRepositoriesFactory.provideActivePassesRepository(context.getApplicationContext()))
                .setClickListenerCallback(new JPPassCardClickListenerImpl(context))
                .setFetchDataFormWebAllowed(false)
                .build();

        // Without this flag, onCreateOptionsMenu below would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_list2, container, false);

        RecyclerViewAndSwipeRefreshLayoutContainer2 recyclerViewAndSwipeRefreshLayoutContainer =
                (RecyclerViewAndSwipeRefreshLayoutContainer2) view.findViewById(R.id.recycler_view_and_swipe_refresh_layout_container);
        // The view model receives the container as its View; the container's own setViewModel is
        // not called here.
        passesViewModel.setView(recyclerViewAndSwipeRefreshLayoutContainer);

        return view;
    }

    @Override
    public String getTitle() {
        // The same localized string is used as the title and as the search hint.
        return JWLocalizer.get(R.string.tickets_search, getActivity());
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


        // Clear the toolbar's existing menu items
        ((JMSActivity)getActivity()).getToolbar().getMenu().clear();

        // Inflated into the fragment's menu after the toolbar menu has been cleared, so only the
        // search item remains.
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setTitle(JWLocalizer.get(R.string.generic_search, getActivity()));
        Drawable searchIcon = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        // SRC_IN replaces the icon's colour with the primary colour while keeping its shape.
        searchIcon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchItem.setIcon(searchIcon);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Links the search view to the searchable configuration of the hosting activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView run its default submit handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange: %s", newText);

                // Every keystroke, including a deletion that leaves the field empty, is passed on
                // as the new filter.
                passesViewModel.setFilter(newText);

                return false;
            }
        });
        searchView.setOnCloseListener(() -> {
            // Closing the search view clears the filter so the full list shows again.
            passesViewModel.setFilter("");
            return false;
        });
        // Opens the search field at once, through its search button if that child exists and
        // otherwise by expanding the action view directly.
        if (searchView.findViewById(R.id.search_button) != null)
            searchView
                    .findViewById(R.id.search_button)
                    .performClick();
        else
            searchView.onActionViewExpanded();

        searchView.setQueryHint(JWLocalizer.get(R.string.tickets_search, getActivity()));
        try {
            // Reads SearchView's private hint icon field by reflection.
            Field mSearchHintIcon = SearchView.class.getDeclaredField("mSearchHintIcon");
            mSearchHintIcon.setAccessible(true);
            Drawable drawable = (Drawable) mSearchHintIcon.get(searchView);
            // Zero bounds make the hint icon draw nothing, so only the hint text shows.
            drawable.setBounds(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
