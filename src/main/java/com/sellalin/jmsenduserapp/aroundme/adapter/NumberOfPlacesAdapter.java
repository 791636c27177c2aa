/*
 * Binds each string of dataSet to a recycled or newly inflated row, setting the row's text and
 * checking its radio button when the text equals the stored selection.
 */
package com.sellalin.jmsenduserapp.aroundme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;

import java.util.List;

/**
 * Lists the numbers of places as radio-button rows; the row equal to the selected number is
 * checked.
 */
public class NumberOfPlacesAdapter extends BaseAdapter {

    /**
     * Held as given, not copied, so the caller's later changes show on the next redraw.
     */
    private final List<String> dataSet;
    private String selectedNumberOfPlaces;

    public NumberOfPlacesAdapter(Context context, List<String> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final View result = view != null ? view
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button, null);
        TextView textView = result.findViewById(R.id.text_view);
        RadioButton radioButton = result.findViewById(R.id.radio_button);
        // Taps go to the list row, so the check follows the selected number only.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        final String numberOfPlaces = dataSet.get(position);
        textView.setText(numberOfPlaces);
        // equals is called on the row text, so a null selection checks no row. With rows "1", "2",
        // "3" and selection "2", only position 1 is checked.
        radioButton.setChecked(numberOfPlaces.equals(selectedNumberOfPlaces));
        return result;
    }

    /**
     * Only stores the value; visible rows change only after notifyDataSetChanged or another
     * redraw.
     */
    public void setSelectedNumberOfPlaces(String selectedNumberOfPlaces) {
        this.selectedNumberOfPlaces = selectedNumberOfPlaces;
    }
}
