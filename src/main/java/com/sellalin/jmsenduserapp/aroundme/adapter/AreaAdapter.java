/*
 * Supplies a list with one row per parking area, showing the area's name beside a radio button
 * that is checked only for the area whose id matches the one given to setSelectedArea. Rows are
 * inflated once and then reused through a holder kept in the row's tag. The radio button cannot be
 * clicked or focused, so the row itself takes the touch. setSelectedArea does not refresh the
 * list, so the caller must redraw it before the new check appears.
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
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so getCount and getView read the caller's list as it is at
     * each redraw.
     */
    private final List<ParkingArea> dataSet;
    /**
     * Matched by id rather than by instance, so a different object with an equal id still counts
     * as selected; null leaves every row unchecked.
     */
    private ParkingArea selectedArea;

    public AreaAdapter(Context context, List<ParkingArea> dataSet) {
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
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final View result;
        final ViewHolder holder;

        if (view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            result = layoutInflater.inflate(R.layout.radio_button, null);
            holder = new ViewHolder();
            holder.textViewAreaName = result.findViewById(R.id.text_view);
            holder.radioButton = result.findViewById(R.id.radio_button);
            // Without this the radio button would take the click and the list's item click would
            // not fire for taps on it.
            holder.radioButton.setClickable(false);
            holder.radioButton.setFocusable(false);
            result.setTag(holder);
        } else {
            result = view;
            holder = (ViewHolder) view.getTag();
        }
        final ParkingArea parkingArea = dataSet.get(position);
        holder.textViewAreaName.setText(parkingArea.getName());

        if (parkingArea != null) {
            // Each branch sets the checked state explicitly, because a recycled row may still
            // carry the check from the area it showed before.
            if (getSelectedArea() != null) {
                if(parkingArea.getId().equals(getSelectedArea().getId())){
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }else {
                holder.radioButton.setChecked(false);
            }
        }

        return result;
    }

    private ParkingArea getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(ParkingArea selectedArea) {
        this.selectedArea = selectedArea;
    }

    private class ViewHolder {
        TextView textViewAreaName;
        RadioButton radioButton;
    }
}
