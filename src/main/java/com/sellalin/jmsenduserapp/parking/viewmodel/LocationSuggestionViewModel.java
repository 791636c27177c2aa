/*
 * Runs the parking-suggestion screen: start() builds a location provider, schedules a one-shot
 * 5-second check and shows the loader, and locationPermissionGranted() then registers for updates.
 * The first non-null fix requests up to ten nearby parking locations, stops updates and is kept as
 * lastKnownLocation. Each response or error fills the shared locations list and a header message,
 * which go into a LocationAdapter created on first use and reused after that. If the timed check
 * finds neither a fix nor a list, a location failure is reported to the view. A filter name given
 * with a query turns on a banner, and removeFilterSearchListener turns it off and queries again
 * without it.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.parking.adapter.LocationAdapter;
import com.sellalin.jmsenduserapp.utils.LocationProvider;
import com.google.android.gms.location.LocationListener;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.parking.LocationDTO;
import com.brivemex.sdk.api.services.parking.response.parking.LocationListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationSuggestionViewModel extends BaseObservable implements LocationSuggestionContract.Presenter {

    /**
     * Delay after start() before LocationTimer checks whether a fix or a list has arrived.
     */
    private static final int TIMER_MILLIS = 5000;
    /**
     * Maximum number of locations asked for in each request.
     */
    private static final int LIMIT = 10;

    private LocationSuggestionContract.View view;
    private String message;
    /**
     * Stays null until the first response or error arrives; isLocationListVisible treats null as
     * nothing loaded yet.
     */
    private List<LocationDTO> locations;
    /**
     * Created by updateDataSet on first use and reused after that; restoreData depends on it being
     * non-null.
     */
    private LocationAdapter adapter;
    private LocationProvider locationProvider;
    /**
     * Set from the first fix; the timer and removeFilterSearchListener read it.
     */
    private Location lastKnownLocation;
    private Timer timer;

    public LocationSuggestionViewModel(LocationSuggestionContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    private void initLocationProvider() {
        // The listener acts on the first non-null fix: it queries without a filter, so the header
        // uses the "near you" texts, and then stops updates.
        locationProvider = new LocationProvider(view.getContext().getApplicationContext(),
                new LocationListener() {
                    @Override
                    public void onLocationChanged(android.location.Location location) {
                        if (location != null) {
                            getParkingLocations(new Location(
                                    location.getLatitude(), location.getLongitude())
                                    , null);
                            // purge() only drops cancelled tasks, so the scheduled LocationTimer
                            // still fires; lastKnownLocation, assigned below, keeps it from
                            // reporting a failure.
                            timer.purge();
                            locationProvider.unregisterForUpdates();
                            lastKnownLocation = new Location(location.getLatitude(), location.getLongitude());
                        }
                    }
                });
    }

    /**
     * Requires start() to have run first, because the provider and timer are created there. The
     * failure is reported here, so the timer is cancelled and does not report it again.
     */
    public void locationPermissionDenied() {
        locationProvider.unregisterForUpdates();
        timer.cancel();
        locationFailure();
    }

    public void locationPermissionGranted() {
        // Needs start() to have run first, because locationProvider is created there.
        locationProvider.registerForUpdates();
    }

    @Override
    public void start() {
        initLocationProvider();
        LocationTimer task = new LocationTimer();
        // The timer has to exist before any fix or permission result arrives, since both of those
        // paths call it.
        timer = new Timer();
        timer.schedule(task, TIMER_MILLIS);
        view.showLoader();
    }

    @Override
    public void stop() {
        // Only location updates are stopped; the timer scheduled in start() is left as it is.
        locationProvider.unregisterForUpdates();
    }

    /**
     * filterName does not reach the request, which sends only LIMIT and the coordinates; it
     * changes only the header text and the filter banner. For example, a filter of "Central" with
     * no results gives the noSuggestionsNearLocation header with "Central" in it and shows the
     * banner.
     */
    public void getParkingLocations(Location location, String filterName) {

        Consumer<LocationListResponse> onSuccess = new Consumer<LocationListResponse>() {
            @Override
            public void accept(LocationListResponse response) throws Exception {
                view.hideLoader();
                // A null response or null items leave the previous list in place, or an empty one
                // when none has loaded yet.
                if (response != null && response.items != null) {
                    locations = new LinkedList<>();
                    for (LocationDTO l : response.items) {
                        locations.add(l);
                    }
                } else if (locations == null) {
                    locations = new LinkedList<>();
                }

                Context context = view.getContext();

                // Both branches give the selectLocation header; it is replaced below only when the
                // list is empty.
                message = (filterName == null ? JWLocalizer.get(R.string.locationSuggestion_selectLocation, context) : JWLocalizer.get(R.string.locationSuggestion_selectLocation, context));

                if (locations.isEmpty()) {
                    message = filterName == null
                            ? JWLocalizer.get(R.string.suggestedLocations_header_noSuggestionsNearYou, context)
                            : JWLocalizer.get(R.string.suggestedLocations_header_noSuggestionsNearLocation, context, filterName);
                }

                updateDataSet(message);

                // The banner is only switched on here; it is switched off only by
                // removeFilterSearchListener.
                if (filterName != null) {
                    setIsFilterContainerInfoVisible(true);
                    setFilterText(filterName, context);
                }
            }
        };

        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoader();
                // Setting an empty list, not null, makes isLocationListVisible true, so the timer
                // no longer reports a failure.
                locations = new LinkedList<>();

                message = filterName == null
                        ? JWLocalizer.get(R.string.suggestedLocations_header_noSuggestionsNearYou, view.getContext())
                        : JWLocalizer.get(R.string.suggestedLocations_header_noSuggestionsNearLocation, view.getContext(), filterName);

                updateDataSet(message);
            }
        };

        // The fetch runs on the io scheduler, and both consumers run on the main thread, where the
        // view and adapter are changed.
        JWServicesFactory.Parking.INSTANCE.getParkingService()
                .getParkingLocations(LIMIT, location.getLatitude(), location.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * Returns false when nothing has loaded yet, because the adapter is created only by
     * updateDataSet, so the caller must fetch. Otherwise it rebinds the existing adapter to the
     * view with the cached list and message.
     */
    public boolean restoreData() {
        if (adapter != null) {
            view.setLocationsAdapter(adapter);
            adapter.updateDataSet(locations, message);
            adapter.notifyDataSetChanged();
            notifyPropertyChanged(BR.locationListVisible);
            return true;
        }

        return false;
    }

    private boolean filterContainerVisible;

    /**
     * Hides the banner and queries again around the last fix without a filter. If there is no fix
     * yet, it only builds a new provider; filterText is left unchanged.
     */
    public View.OnClickListener removeFilterSearchListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIsFilterContainerInfoVisible(false);
                    if (lastKnownLocation != null) {
                        getParkingLocations(lastKnownLocation, null);
                    } else {
                        initLocationProvider();
                    }
                }
            };

    @Bindable
    public boolean isFilterContainerInfoVisible() {
        return filterContainerVisible;
    }

    private String filterText;

    @Bindable
    public String getFilterText() {
        return filterText;
    }

    public void setIsFilterContainerInfoVisible(boolean visible) {
        filterContainerVisible = visible;
        // notifyChange refreshes every bindable property, not only this one.
        notifyChange();
    }

    public void setFilterText(String filterText, Context context) {
        // Stores the localized searchForLocation text with the filter name inserted, not the raw
        // name.
        this.filterText = JWLocalizer.get(R.string.locationSuggestion_searchForLocation, context, filterText);
        notifyChange();
    }

    @Bindable
    public int getBackgroundColorInfo() {
        // Alpha 200 of 255, about 78% opacity, over the RGB channels of primaryDark.
        return Color.argb(200, Color.red(WLColors.Type.primaryDark.get())
                , Color.green(WLColors.Type.primaryDark.get())
                , Color.blue(WLColors.Type.primaryDark.get()));
    }

    private void updateDataSet(String message) {
        if (adapter == null) {
            adapter = new LocationAdapter(this.view.getContext(), new LocationClickCallback() {
                @Override
                public void onLocationClick(LocationDTO location) {
                    // Passes the first two entries of the coordinates array in their stored order;
                    // an array shorter than two throws ArrayIndexOutOfBoundsException.
                    view.onLocationClicked(location.getCoordinates()[0], location.getCoordinates()[1]);
                }
            });
            view.setLocationsAdapter(adapter);
        }


        adapter.updateDataSet(locations, message);
        adapter.notifyDataSetChanged();
        // locationListVisible is announced because locations may have changed from null to a list.
        notifyPropertyChanged(BR.locationListVisible);
    }

    @Bindable
    public boolean isLocationListVisible() {
        // True once any response or error has set the list, even when that list is empty.
        return locations != null;
    }

    protected void locationFailure() {
        // When LocationTimer calls this, it runs on the Timer's own thread rather than the main
        // thread.
        view.onLocationFailure(JWLocalizer.get(R.string.suggestedLocations_header_geolocalizetionError, view.getContext()));
    }

    private class LocationTimer extends TimerTask {
        @Override
        public void run() {
            // Checked only once, TIMER_MILLIS after start(); a failure is reported only when there
            // is neither a fix nor a loaded list.
            if (lastKnownLocation == null
                    && !isLocationListVisible())
                locationFailure();
        }
    }

    public interface LocationClickCallback {
        void onLocationClick(LocationDTO location);
    }

}
