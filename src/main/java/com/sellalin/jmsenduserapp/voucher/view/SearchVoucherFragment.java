/*
 * Hosts the voucher search screen. onCreateView wires a voucher list view model, limited to
 * printed, expired and used vouchers, into the list container, and onCreateOptionsMenu sets up a
 * SearchView in the toolbar. Every text change in that SearchView goes to the view model's
 * filterList, and closing it filters with an empty string. hideSearchIcon then strips image views
 * from the SearchView's hierarchy, using the removed counter that onCreateOptionsMenu resets
 * first.
 */
package com.sellalin.jmsenduserapp.voucher.view;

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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VouchersViewViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import timber.log.Timber;

public class SearchVoucherFragment extends JMSGenericFragment {
    private VouchersViewViewModel viewModel;
    /**
     * Counts the image views removed by hideSearchIcon. It is reset for each new search view, which
     * caps the removals at two per search view.
     */
    int removed = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called and no search field
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tickets_list, container, false);

        RecyclerViewAndSwipeRefreshLayoutContainer rvSwipe = v.findViewById(
                R.id.recycler_view_and_swipe_refresh_layout_container);
        // The three statuses limit which vouchers the model lists, and setFromSearchActivity(true)
        // marks it as used from the search screen.
        viewModel = new VouchersViewViewModel.VouchersViewViewModelBuilder(getActivity())
                .setStatusFilter(Voucher.Status.PRINTED, Voucher.Status.EXPIRED, Voucher.Status.USED)
                .setFromSearchActivity(true).build();
        rvSwipe.setViewModel(viewModel);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        menuItem.setTitle(JWLocalizer.get(R.string.generic_search, getActivity()));
        Drawable icon = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        icon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        menuItem.setIcon(icon);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Keeps the search field expanded rather than collapsed to an icon, so typing can start at
        // once.
        searchView.setIconifiedByDefault(false);
        // Looks up the platform magnifier icon id by name. getIdentifier returns 0 when the name
        // is absent, findViewById then gives null, and the check below covers that.
        int searchIconId = getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView searchIcon = (ImageView) searchView.findViewById(searchIconId);
        if (searchIcon != null) {
            searchIcon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_ATOP);
            searchIcon.setVisibility(View.GONE);
        }
        // Without this reset, a second menu creation would find the counter already at 2 and leave
        // the new search view's image views in place.
        removed = 0;
        hideSearchIcon(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("onQueryTextChange() called with: query = [" + query + "]");
                // Filters on every keystroke, including when the text is cleared to empty.
                viewModel.filterList(query);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the field filters with an empty query.
                viewModel.filterList("");
                return false;
            }
        });
    }

    // Removes up to two image views from the search view hierarchy, restarting the scan after each removal
    private void hideSearchIcon(View root) {
        if (root instanceof ViewGroup) {
            boolean loop;
            do {
                loop = false;
                final ViewGroup viewGroup = (ViewGroup) root;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    final View child = viewGroup.getChildAt(i);
                    // Removal stops after two image views; later ones are still visited but kept.
                    if (child instanceof ImageView && removed < 2) {
                        // Removing shifts the later children down one index, which is why the loop
                        // breaks and rescans this group from index 0.
                        viewGroup.removeView(child);
                        removed++;
                        loop = true;
                        break;
                    }
                    // The scan descends depth-first, so image views nested in child groups also
                    // count toward the limit of two, in the order they are reached.
                    hideSearchIcon(child);
                }
            }
            while (loop);
        }
    }
}
