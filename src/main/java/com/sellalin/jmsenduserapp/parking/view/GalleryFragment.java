/*
 * Builds a ViewPager in code and fills it from the local parking store on an io thread. The JW
 * parking id from the arguments is matched against every stored parking, and the first match that
 * has a profile supplies the picture list and the starting page. The subscription is kept in a
 * field so onDestroyView can dispose it. A failed lookup is only logged, which leaves the pager
 * without an adapter.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBParkingProfile;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.parking.adapter.ParkingGalleryPageAdapter;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;

import java.util.Arrays;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The pictures of a stored parking, one zoomable page each, opened on its default picture.
 */
public class GalleryFragment extends JMSGenericFragment {

    /**
     * Bundle key that newInstance writes and onCreateView reads.
     */
    private static final String ARG_PARKING_ID = "parking_id";

    /**
     * The running store lookup, kept so it can be disposed when the view goes; null until
     * onCreateView runs.
     */
    private Disposable loading;

    public static Fragment newInstance(String parkingId) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PARKING_ID, parkingId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewPager pager = new ViewPager(inflater.getContext());
        // A view built in code has no id, and Android saves and restores a view's state only when
        // it has one.
        pager.setId(View.generateViewId());
        // Without arguments the id is null. No stored parking then matches, because equals(null)
        // is false, so the callable throws and the error consumer logs it.
        final String parkingId = getArguments() != null ? getArguments().getString(ARG_PARKING_ID) : null;
        // The gallery is opened with the parking's JW id; the stored parkings are keyed by another.
        loading = Single.fromCallable(() -> {
                    // Runs on the io scheduler and scans the whole stored list in order. The first
                    // parking whose JW id matches and that has a profile wins, and any later
                    // duplicate is ignored.
                    for (DBParking2 parking : DAOFactoryProxy.INSTANCE.getParkingDAO(getActivity()).getAll()) {
                        if (parking.getJwParkingId() != null && parking.getJwParkingId().equals(parkingId)
                                && parking.getParkingProfile() != null) {
                            return parking.getParkingProfile();
                        }
                    }
                    // Reached only when nothing matched; the exception goes to the error consumer
                    // below, not up the call stack.
                    throw new IllegalArgumentException("no stored profile for parking " + parkingId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DBParkingProfile profile) -> {
                    // Runs on the main thread. The default picture index goes both to the adapter
                    // and to setCurrentItem, so the pager opens on that page.
                    pager.setAdapter(new ParkingGalleryPageAdapter(inflater,
                            Arrays.asList(profile.getPictures()), profile.getDefaultPictureIndex(), null));
                    pager.setCurrentItem(profile.getDefaultPictureIndex());
                }, throwable -> Timber.e(throwable, "onCreateView: gallery not loaded"));
        return pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            // Disposing keeps the result callback from touching a pager whose view has already
            // been destroyed.
            loading.dispose();
        }
    }
}
