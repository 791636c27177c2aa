/*
 * Lists library names in a RecyclerView, one row per array entry showing the name. Tapping a row
 * asks the navigator to push a LicenseTextFragment for that library, and passes the name as the
 * second argument. The array and navigator are supplied once at construction and read on every
 * bind.
 */
package com.bririno.licensesview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.licensesview.R;
import com.bririno.licensesview.view.LicenseTextFragment;

public class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.LicenseViewHolder> {

    private LicensesNavigator licensesNavigator;
    private String[] librariesNames;

    public LicensesAdapter(String[] libraries, LicensesNavigator navigator) {
        licensesNavigator = navigator;
        librariesNames = libraries;
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new LicenseViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.license_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final LicenseViewHolder holder, int position) {
        final String libraryName = librariesNames[position];
        holder.libraryNameTextView.setText(libraryName);
        // The listener is set again on every bind because holders are reused for other positions;
        // each listener captures the name bound at that time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                licensesNavigator.pushLicenseFragment(LicenseTextFragment.newInstance(libraryName), libraryName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return librariesNames.length;
    }

    public class LicenseViewHolder extends RecyclerView.ViewHolder {

        public TextView libraryNameTextView;
        public View rootView;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            libraryNameTextView = (TextView) itemView.findViewById(R.id.text_view_license_name);
        }
    }
}
