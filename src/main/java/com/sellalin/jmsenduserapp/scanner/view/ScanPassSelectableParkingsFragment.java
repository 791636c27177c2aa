/*
 * Lets the user pick exactly one parking from a transient search. It then fetches that parking's
 * full record by id, stores it in the local database, and either opens the licence-plate import
 * screen or starts the scan-pass loading activity, depending on the "extra_import_lpr" argument.
 * The loading activity's result comes back through onActivityResult to the manager, whose listener
 * finishes the host activity. Network calls run on the io scheduler with results on the main
 * thread, and their subscriptions share one CompositeDisposable cleared in onDestroy. With fast
 * selection configured, a first fetch holding a single parking selects it and proceeds as if Done
 * were tapped.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.view.SelectableParkingsFragment;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectParkingViewModel;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.JWServicesFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ScanPassSelectableParkingsFragment extends SelectableParkingsFragment {

    /**
     * Created in onCreate; onActivityResult dereferences it, so results are only handled after
     * onCreate has run.
     */
    private ScanPasslLoadingActivity.Manager manager;

    /**
     * Collects both parking-request subscriptions so onDestroy can cancel callbacks that would
     * otherwise touch a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Writes the coordinates and parent class name into the caller's bundle and uses that same
     * bundle as the arguments. "extra_import_lpr" is left unset, so getBoolean later returns false
     * and Done takes the scan-pass path.
     */
    public static ScanPassSelectableParkingsFragment newInstance(Bundle bundle, double latitude, double longitude, String parentActivityClass) {
        ScanPassSelectableParkingsFragment fragment = new ScanPassSelectableParkingsFragment();
        bundle.putDouble("LAT", latitude);
        bundle.putDouble("LONG", longitude);
        bundle.putString("parent_activity_class", parentActivityClass);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory, but also records whether Done should lead to licence-plate
     * import.
     */
    public static ScanPassSelectableParkingsFragment newInstance(Bundle bundle, double latitude, double longitude, boolean importLPR, String parentActivityClass) {
        ScanPassSelectableParkingsFragment fragment = new ScanPassSelectableParkingsFragment();
        bundle.putDouble("LAT", latitude);
        bundle.putDouble("LONG", longitude);
        bundle.putBoolean("extra_import_lpr", importLPR);
        bundle.putString("parent_activity_class", parentActivityClass);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        // Only this method guards against missing arguments; the others call getArguments without
        // a null check.
        if (getArguments() != null && getArguments().getBoolean("extra_import_lpr"))
            return JWLocalizer.get(R.string.importLPR_title, getActivity());

        return JWLocalizer.get(R.string.scanPass_title, getActivity());
    }

    @Override
    public int getHeaderResId() {
        return R.string.scanPass_parkingsSelection_selected;
    }

    @Override
    public SelectParkingViewModel.TypeOfSearch getTypeOSearch() {
        return SelectParkingViewModel.TypeOfSearch.TRANSIENT;
    }

    @Override
    public int getMaxNumberOfSelectableItems() {
        // Because at most one parking can be selected, onDoneClicked always reads index 0 of the
        // selected list.
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        manager = new ScanPasslLoadingActivity.Manager(getActivity());
        manager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<Void, Void>() {

            @Override
            public void onSuccess(Void payload) {
                // The parent is matched by full class name. Only WhereToParkActivity opens
                // PassesActivity before finishing; a missing or different name just finishes.
                if (getArguments().getString("parent_activity_class") != null) {
                    String parentActivityClass = getArguments().getString("parent_activity_class");
                    if (WhereToParkActivity.class.getName().compareTo(parentActivityClass) == 0) {
                        Intent intent = new Intent(getActivity(), PassesActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(Void payload) {
                // Failure closes the host activity without any further navigation.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDoneClicked() {
        if (getArguments().getBoolean("extra_import_lpr")) {
            // The parking is saved locally before the next screen opens. The same JW id is passed
            // both as the parking id and as the database id.
            String id = getViewModel().getSelectedParkings().get(0).getJwParkingId();
            ((JMSActivity) getActivity()).showProgressDialog();
            disposables.add(JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromJWId(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(serverResponse -> {
                    Parking parking = ParkingMapperKt.toParking(serverResponse.item, getActivity());
                    DAOFactory.getInstance().getParkingDAO(getActivity()).insertOrUpdate(ParkingMapperKt.toDBParking(parking));
                    ((JMSActivity) getActivity()).hideProgressDialog();
                pushFragment(ImportLprFragment.Companion.newInstance(id, id, getArguments().getString("parent_activity_class")), R.id.frame_container);
                }, e -> {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                    ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, getActivity()),
                            JWLocalizer.get(R.string.generic_error, getActivity()),
                            (dialog, which) -> dialog.dismiss());
                }));
        } else {
            ((JMSActivity) getActivity()).showProgressDialog();

            String id = getViewModel().getSelectedParkings().get(0).getJwParkingId();

            disposables.add(JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromJWId(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getParkingServerResponse -> {
                Parking parking = ParkingMapperKt.toParking(getParkingServerResponse.item, getActivity());
                DAOFactory.getInstance().getParkingDAO(getActivity()).insertOrUpdate(ParkingMapperKt.toDBParking(parking));

                ((JMSActivity) getActivity()).hideProgressDialog();

                // These are the fragment's own arguments, changed in place. The ids are added and
                // the bundle goes to the loading activity; a later Done overwrites the same keys.
                Bundle bundle = getArguments();
                bundle.putString("parking_id", id);
                bundle.putString("database_parking_id", id);
                // The outcome returns through onActivityResult, where the manager routes it to the
                // listener set in onCreate.
                manager.startForResult(this, bundle);
            }, e -> {
                ((JMSActivity) getActivity()).hideProgressDialog();
                ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, getActivity()),
                        JWLocalizer.get(R.string.generic_error, getActivity()),
                        (dialog, which) -> dialog.dismiss());
            }));
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending request while leaving the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager returns true when the result belongs to it; any other request code falls
        // through to the base class.
        if (manager.onActivityResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Limits automatic selection to the first fetch of this fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    public void onParkingsFetch() {
        super.onParkingsFetch();
        // With fast selection enabled, a single result is picked automatically on the first load
        if (firstLoad && JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getApplyFastParkingSelection()) {
            // Reset before the size check. For example, if the first fetch returns 3 parkings and
            // a later one returns 1, nothing is auto-selected. If the first fetch returns 1, it is
            // marked selected and onDoneClicked runs at once.
            firstLoad = false;
            if (getViewModel().getAdapter().getDataSet().size() == 1) {
                getViewModel().getAdapter().getDataSet().get(0).setSelected(true);
                onDoneClicked();
            }
        }
    }
}
