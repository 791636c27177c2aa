/*
 * Dialog that lists the parking areas held by a BookingFormViewModel, marks the current one, and
 * on a tap stores the chosen area on the view model and dismisses itself. setViewModel must be
 * called before the content view is built, because getContentView reads both the area list and the
 * current selection from it.
 */
package com.sellalin.jmsenduserapp.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.adapter.AreaAdapter;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.common.view.JMSDialogFragment;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.brivemex.common.utils.JWLocalizer;

import java.util.List;

public class SelectParkingAreaFragment extends JMSDialogFragment {

    private BookingFormViewModel viewModel;

    public void setViewModel(BookingFormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.booking_selectParkingArea, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<ParkingArea> areas;

    @Override
    public View getContentView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.select_country_phone_code_fragment, null, false);

        // Kept in a field so the click listener looks up the same list the adapter displays.
        areas = viewModel.getAreas();

        AreaAdapter adapter = new AreaAdapter(getActivity(), areas);
        adapter.setSelectedArea(viewModel.getSelectedArea());

        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ParkingArea area = areas.get(position);
            // The area is stored before dismiss, so the view model already holds the new choice
            // when the dialog closes.
            viewModel.setSelectedArea(area);
            dismiss();
        });

        return view;
    }

}
