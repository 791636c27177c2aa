/*
 * Lists open-source licences in a RecyclerView and opens a licence's text when a row is chosen.
 * The adapter gets a fixed array of entry names and this fragment as its navigator. When the
 * adapter asks to show a licence, pushLicenseFragment pushes the given text fragment into the host
 * activity's frame container.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririno.licensesview.adapter.LicensesAdapter;
import com.bririno.licensesview.adapter.LicensesNavigator;
import com.bririno.licensesview.view.LicenseTextFragment;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.brivemex.common.utils.JWLocalizer;

public class LicensesFragment extends JMSGenericFragment implements LicensesNavigator {

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.settings_licenses, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.licenses_fragment, container,false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.licenses_recyclerView);
        // Fixed size is declared because the list is built once from a constant array.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));

        // These names are the adapter's only data, so a licence appears in the list only if its
        // entry is in this array.
        String[] licensesEntries = {
                "facebook-android-sdk",
                "libphonenumber",
                "fresco",
                "joda-time",
                "motion",
                "nineoldandroids",
                "ObservableScrollView",
                "ormlite-android",
                "Android Support Library",
                "ormlite-core",
                "retrofit",
                "ripple-background",
                "okhttp",
                "gson",
                "twitter-kit-android",
                "commons-io",
                "wunderlist-sliding-layer",
        };

        recyclerView.setAdapter(new LicensesAdapter(licensesEntries, LicensesFragment.this));

        return view;
    }

    /**
     * The title argument is ignored. The fragment goes into the host's frame container, and the
     * cast means the host must be a JMSActivity.
     */
    @Override
    public void pushLicenseFragment(LicenseTextFragment fragment, String title) {
        ((JMSActivity) getActivity()).pushFragment(fragment, R.id.frame_container);
    }
}
