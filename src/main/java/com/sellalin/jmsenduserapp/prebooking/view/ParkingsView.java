/*
 * Vertical container whose first child must be a RecyclerView; after inflation that child is cast,
 * marked fixed-size and given a linear layout manager. setViewModel then attaches the adapter held
 * by a ParkingsList, so it has to run after inflation has finished.
 */
package com.sellalin.jmsenduserapp.prebooking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.favourites.viewmodel.ParkingsList;
import com.sellalin.jmsenduserapp.prebooking.adapter.ParkingListAdapter;

public class ParkingsView extends LinearLayout {

    private RecyclerView recyclerView;

    public ParkingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.recyclerView = (RecyclerView) getChildAt(0);
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setViewModel(ParkingsList parkingsList) {
        ParkingListAdapter adapter = parkingsList.getAdapter();
        recyclerView.setAdapter(adapter);
    }

}
