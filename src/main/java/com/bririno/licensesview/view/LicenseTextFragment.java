/*
 * Shows one library's license by handing view creation to a LicenceFragmentDelegate; the library
 * name travels in the fragment arguments.
 */
package com.bririno.licensesview.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class LicenseTextFragment extends Fragment implements LicenseText {

    private final LicenceFragmentDelegate licenceFragmentDelegate = new LicenceFragmentDelegate();

    public static LicenseTextFragment newInstance(String libraryName) {
        Bundle args = new Bundle();
        // Keeping the name in the arguments bundle lets it survive when the framework re-creates
        // the fragment; onCreateView reads it back with the same key.
        args.putString("library", libraryName);
        LicenseTextFragment fragment = new LicenseTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only takes effect if called before onCreateView, which is where the delegate sets the title.
     */
    public void setSpannableStringTitle(SpannableString spannableStringTitle) {
        licenceFragmentDelegate.setSpannableStringTitle(spannableStringTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return licenceFragmentDelegate.getView(getActivity(), inflater, container, getArguments().getString("library"));
    }

}
