/*
 * Shows the list of place counts offered by the booking form view model, with the current count
 * marked, and closes itself after the user picks one. setViewModel must be called before the view
 * is created, since onCreateView reads the places and the current selection from it. A tap records
 * the choice right away, then pops the fragment after a short delay, and the closing flag keeps
 * repeated taps from popping more than once. The options menu is kept only to hide its search
 * item.
 */
package com.sellalin.jmsenduserapp.booking;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.adapter.NumberOfPlacesAdapter;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingViewModel;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.brivemex.common.utils.JWLocalizer;

import java.util.List;

public class SelectNumberOfPlacesFragment extends JMSGenericFragment {

    private BookingViewModel viewModel;

    /**
     * Must be set before onCreateView runs; a null view model makes view creation throw.
     */
    public void setViewModel(BookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.booking_selectNumberOfPlaces, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on onCreateOptionsMenu for this fragment, which is where the search item gets
        // hidden.
        setHasOptionsMenu(true);
    }

    private List<String> places;

    /**
     * Set by the first tap so later taps during the delay do not pop the fragment again.
     */
    private boolean closing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_country_phone_code_fragment, null, false);

        // Kept in a field so the click listener indexes the same list the adapter shows.
        places = viewModel.getBookingFormViewModel().getPlaces();

        NumberOfPlacesAdapter adapter = new NumberOfPlacesAdapter(getActivity(), places);
        adapter.setSelectedNumberOfPlaces(viewModel.getSelectedNumberOfPlaces());

        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String place = places.get(position);
                // The selection is recorded on every tap, even while closing, so the last tap
                // before the pop is the one kept.
                viewModel.getBookingFormViewModel().selectedNumberOfPlace(place);
                hideKeyboard();
                if (closing) {
                    return;
                }
                closing = true;
                // The fragment pops 500 milliseconds after the first tap, on the thread that
                // delivered the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popLastFragment();
                    }
                }, 500);
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the menu built by the superclass contains a search item; findItem would return
        // null otherwise.
        menu.findItem(R.id.search).setVisible(false);
    }
}
