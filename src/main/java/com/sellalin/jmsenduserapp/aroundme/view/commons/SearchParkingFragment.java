/*
 * Turns typed text into place suggestions and returns the chosen one to the calling activity. Each
 * query text change geocodes the text off the main thread into at most five suggestions. Only the
 * newest query's results replace the list, which the latestQuery counter tracks. Tapping a
 * suggestion sends its locality, latitude and longitude back under the EXTRA_PLACE, LAT and LONG
 * keys that AroundMeActivityCommons reads, then finishes the activity. The search field lives in
 * the options menu, so onCreate turns on setHasOptionsMenu.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.adapter.CitiesAdapter;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchParkingFragment extends JMSGenericFragment{

    CitiesAdapter adapter;

    private Geocoder geocoder;
    /**
     * Counts ImageViews removed by hideSearchIcon. It is reset for each new search view, which caps
     * the removals at two per search view.
     */
    int removed = 0;
    ArrayList<PlaceSuggestion> resultList = new ArrayList<>();
    /**
     * Holds the number of the newest autocomplete call. Example: typing "Pa" makes query 1 and
     * "Par" makes query 2; if query 1's geocoding finishes last, 1 != 2 and its results are
     * dropped.
     */
    private int latestQuery = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        adapter = new CitiesAdapter(getActivity());

        // The geocoder uses the device's default locale for its address results.
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_parking_fragment, null, false);

        ListView list = (ListView) view.findViewById(R.id.list_view_cities);
        list.setAdapter(adapter);
        list.setDividerHeight(0);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps on positions with no item are ignored, and the activity stays open.
                if(adapter.getItem(position) == null) {
                    return;
                }
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The item is read again after the 500 ms delay. If a newer query
                            // replaced the list in between, the result can differ from the tapped
                            // row or the lookup can throw; the catch then drops the selection and
                            // the screen stays open.
                            PlaceSuggestion placeSuggestion = (PlaceSuggestion) adapter.getItem(position);
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_PLACE", placeSuggestion.getAddress().getLocality());
                            intent.putExtra("LAT", placeSuggestion.getAddress().getLatitude());
                            intent.putExtra("LONG", placeSuggestion.getAddress().getLongitude());
                            // AroundMeActivityCommons checks the request code and EXTRA_PLACE, not
                            // this result code.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } catch (IndexOutOfBoundsException e) {}
                    }
                }, 500);
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setTitle(JWLocalizer.get(R.string.generic_search, getActivity()));
        Drawable searchIcon = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        searchIcon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchItem.setIcon(searchIcon);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Ties the field to the searchable configuration registered for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // The field is shown expanded rather than as an icon and is focused right away, so typing
        // can start.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocusFromTouch();

        searchView.setQueryHint(JWLocalizer.get(R.string.parkings_searchHint, getActivity()));

        ImageView searchButton = (ImageView) searchView.findViewById(getResources().getIdentifier("android:id/search_mag_icon", null, null));
        // The platform icon id may not resolve to a view in this SearchView, hence the null check.
        if(searchButton != null) {
            searchButton.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_ATOP);
            searchButton.setVisibility(View.GONE);
        }

        removed = 0;
        hideSearchIcon(searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the field to an empty string, starts a new
                // lookup.
                autocomplete(newText);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });


    }

    //Main method that does the query. It geocodes the input with a 5 result limit
    public void autocomplete(final String input) {
        // Each keystroke starts its own thread and task; only the latest one's results reach resultList.
        final int query = ++latestQuery;
        new Thread(new Runnable() {
                @Override
            public void run() {

            class GeocodingTask extends AsyncTask<String, Void, Void> {

                @Override
                protected Void doInBackground(String... params) {

                    final ArrayList<PlaceSuggestion> results = new ArrayList<>();
                    try {
                        // This is a blocking lookup capped at five addresses, so it runs in
                        // doInBackground.
                        List<Address> adresses = geocoder.getFromLocationName(input, 5);
                        for (Address address : adresses) {
                            // Addresses with no lines report -1 and are skipped, because the first
                            // address line becomes the suggestion text.
                            if (address.getMaxAddressLineIndex() >= 0) {
                                results.add(new PlaceSuggestion(address, address.getAddressLine(0), address.getSubAdminArea()));
                            }
                        }
                    } catch (IOException e) {
                    }

                    // After an IOException the list is still empty, and if this is still the
                    // newest query it clears the shown suggestions. The query number is compared
                    // on the main thread, and the adapter is updated there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (query != latestQuery) {
                                return;
                            }
                            resultList = results;
                            adapter.updateDataSet(resultList);
                        }
                    });

                    return null;
                }
            }

            new GeocodingTask().execute();
            }
        }).start();
    }

    //This method removes up to two ImageViews (the search icons) placed inside the searchview by default
    private void hideSearchIcon(View view) {
        // If the view is an instance of ViewGroup then check its children for the search icon
        if (view instanceof ViewGroup) {

            // The inner loop can change the value of this view so don't used a for : loop
            boolean keepGoing;
            do {
                keepGoing = false;

                ViewGroup viewGroup = (ViewGroup) view;
                // Example with the cap at two: children [ImageView A, group [ImageView B],
                // ImageView C] lose A, then B during the recursive pass. C is kept because removed
                // is already 2.
                for (int index = 0; index < viewGroup.getChildCount(); index++) {

                    View child = viewGroup.getChildAt(index);

                    // If the view is an instance of ImageView then remove it from its parent
                    if (child instanceof ImageView && removed < 2) {
                        // Removing a child shifts later children down one index, so the scan
                        // restarts from zero rather than continuing.
                        viewGroup.removeView(child);
                        removed++;

                        // Break out of the inner loop
                        keepGoing = true;
                        break;
                    }

                    // Otherwise check the child's own children
                    else {
                        // Once the cap is reached, ImageViews also land here; they aren't groups,
                        // so the call does nothing.
                        hideSearchIcon(child);
                    }

                }
            } while (keepGoing);
        }
    }
}
