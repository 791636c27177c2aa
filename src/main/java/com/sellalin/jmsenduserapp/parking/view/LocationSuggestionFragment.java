/*
 * Shows nearby parking locations in a RecyclerView driven by a LocationSuggestionViewModel, which
 * the fragment creates once and keeps when its view is recreated. On a fresh view it starts the
 * view model. It then either reports the location permission as granted or asks for it, and the
 * answer is passed back to the view model. The view model calls back through the contract to show
 * or hide the host activity's progress dialog, set the list adapter and report a location failure.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.LocationSuggestionFragmentBinding;
import com.sellalin.jmsenduserapp.parking.adapter.LocationAdapter;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionContract;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

/**
 * Lists the parking locations near the user's position; subclasses decide where a picked location
 * leads.
 */
public abstract class LocationSuggestionFragment extends JMSGenericFragment implements LocationSuggestionContract.View {

    /**
     * Replaced on every onCreateView; used by setLocationsAdapter, so the adapter always lands on
     * the current view's list.
     */
    private LocationSuggestionFragmentBinding binding;
    /**
     * Set by setPresenter or created on the first onCreateView, and then kept across view
     * recreation, which is what lets restoreData hand back the loaded list.
     */
    private LocationSuggestionViewModel viewModel;
    private ActivityResultLauncher<String[]> requestLocationPermissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because an activity result launcher must be registered before the
        // fragment is started; it is only launched later, from onCreateView.
        requestLocationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                    // Either permission is enough, so a grant of coarse location alone still
                    // counts as granted. Boolean.TRUE.equals treats an entry that is absent from
                    // the result map as not granted.
                    if (Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_FINE_LOCATION))
                            || Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        viewModel.locationPermissionGranted();
                    } else {
                        viewModel.locationPermissionDenied();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LocationSuggestionFragmentBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setPresenter may already have supplied a view model, and a recreated view reuses the
        // existing one.
        if (viewModel == null) {
            viewModel = new LocationSuggestionViewModel(this);
        }
        binding.setViewModel(viewModel);
        // A recreated view gets the loaded list back; otherwise the search starts from a fix.
        if (!viewModel.restoreData()) {
            viewModel.start();
            // When the permission is already held, no dialog is shown and the view model goes
            // straight on to its location search.
            if (JMSUtils.checkForegroundLocationPermission(requireContext())) {
                viewModel.locationPermissionGranted();
            } else {
                requestLocationPermissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop runs on every onStop, but start is only called again from onCreateView, and only
        // when restoreData finds nothing to restore.
        viewModel.stop();
    }

    @Override
    public void setPresenter(LocationSuggestionViewModel presenter) {
        this.viewModel = presenter;
    }

    /**
     * Casts the host activity to JMSActivity, so this fragment must live in one.
     */
    @Override
    public void showLoader() {
        ((JMSActivity) getActivity()).showProgressDialog();
    }

    /**
     * Same cast as showLoader; this hides the progress dialog that showLoader opened.
     */
    @Override
    public void hideLoader() {
        ((JMSActivity) getActivity()).hideProgressDialog();
    }

    @Override
    public void setLocationsAdapter(LocationAdapter adapter) {
        // The view model builds the adapter and the fragment only attaches it to the list.
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * May be called from the view model's timer thread.
     */
    @Override
    public void onLocationFailure(String message) {
        // The block is posted to the UI thread, because view and dialog calls must run there.
        runOnUiThread(() -> {
            // By the time the posted block runs, the fragment may be detached; it then skips both
            // hiding the loader and the alert.
            if (getActivity() != null) {
                hideLoader();
                ((JMSActivity) getActivity()).showOkAlertDialog(message,
                        JWLocalizer.get(R.string.generic_warning, getActivity()));
            }
        });
    }
}
