/*
 * Map screen view model that finds parkings around a point and hands them to a MapActionListener.
 * A point comes from one of four entries: the device location, a geocoded search result, a map
 * pan, or the configured default. Each entry funnels into exploreLocation, which records the
 * centre and radius and fetches parkings filtered by category and booking dates. Only the newest
 * request's result reaches the listener. Permission callbacks and the resume/pause/stop/onDestroy
 * lifecycle calls drive a LocationProvider. Its location callbacks re-trigger exploration and then
 * throttle themselves by re-registering after a delay.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.commons.MapActionListener;
import com.sellalin.jmsenduserapp.aroundme.model.DateTime;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.model.LocationKt;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;
import com.sellalin.jmsenduserapp.common.data.RepositoryFactory;
import com.sellalin.jmsenduserapp.common.data.company.repository.ParkingsRepository;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.LocationProvider;
import com.google.android.gms.maps.model.LatLng;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class MapViewModel extends JMSViewModel<MapActionListener> {

    /**
     * Read once when the class loads, from the white-label map setup, falling back to fixed
     * coordinates when the setup yields no location.
     */
    private static final Location DEFAULT_LOCATION = getDefaultLocation();

    /**
     * Also captured once at class load; setDefaultRadiusInKilometers reads the setup again instead
     * of using this constant.
     */
    public static final int DEFAULT_RADIUS_IN_KILOMETERS = getDefaultRadiusInKilometers();

    private LocationProvider locationProvider;

    private Handler updatesHandler;

    private boolean noConnectionAlreadyNotified = false;

    private int lastSearchRadiusInKilometers;

    /**
     * Uses the inherited context field; instance initializers run only after the superclass
     * constructor returns, so it sees whatever that constructor stored.
     */
    private Geocoder geocoder = new Geocoder(context, Locale.getDefault());

    private ParkingCateogrty parkingCategory = ParkingCateogrty.ALL;

    private boolean isBookingFilter = false;

    private DateTime entryDate;

    private DateTime exitDate;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private boolean wasLocationPermissionGrated = false;

    private Location lastExploredLocation = null;

    private Location currentLocation = null;

    private LocationType lastExploredLocationType = null;

    private int radiusInKilometers = DEFAULT_RADIUS_IN_KILOMETERS;

    /**
     * Starts true, so the first location fix after permission is granted triggers an exploration;
     * it is cleared once a current-location search has been made.
     */
    private boolean isExploringAroundMe = true;

    private boolean defaultLocationAlreadyLoad = false;

    private FilterActions filterActions;

    public MapViewModel(Context context, MapActionListener actionListener) {
        super(context, actionListener);
    }

    public FilterActions getFilterActions() {
        return filterActions;
    }

    /**
     * The argument must be non-null, because it is used right away so the filter UI reflects the
     * current category.
     */
    public void setFilterActions(FilterActions filterActions) {
        this.filterActions = filterActions;
        this.filterActions.filterForParkingType();
    }

    public boolean isFilterForGarage() {
        return parkingCategory == ParkingCateogrty.GARAGE;
    }

    public void setFilterForGarage() {
        parkingCategory = ParkingCateogrty.GARAGE;
    }

    public boolean isFilterForOnstreet() {
        return parkingCategory == ParkingCateogrty.ON_STREET;
    }

    public void setFilterForOnstreet() {
        parkingCategory = ParkingCateogrty.ON_STREET;
    }

    public boolean isFilterForAll() {
        return parkingCategory == ParkingCateogrty.ALL;
    }

    public void setFilterForAll() {
        parkingCategory = ParkingCateogrty.ALL;
    }

    public void setBookingFilter(boolean bookingFilter) {
        isBookingFilter = bookingFilter;
    }

    public boolean isBookingFilter() {
        return isBookingFilter;
    }

    @Bindable
    public boolean isOnStreetEnabled() {
        return AvailableFeaturesChecker.INSTANCE.isOnStreetEnabled();
    }

    private static Location getDefaultLocation() {
        Location defaultLocation = LocationKt.toLocation(JWWhiteLabel.INSTANCE.getSetup().getMap());
        if (defaultLocation == null) {
            defaultLocation = new Location(40.4406, -79.9959);
        }
        return defaultLocation;
    }

    private static int getDefaultRadiusInKilometers() {
        Integer radius = JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultRadiusInKm();
        if (radius == null) {
            radius = 70;
        }
        return radius;
    }

    public void setDefaultRadiusInKilometers() {
        radiusInKilometers = getDefaultRadiusInKilometers();
    }

    public void setRadiusInKilometers(int radiusInKilometers) {
        // Clamps to a minimum of 5 km: 2 becomes 5, while 12 stays 12.
        this.radiusInKilometers = Math.max(5, radiusInKilometers);
    }

    public int getRadiusInKilometers() {
        return radiusInKilometers;
    }

    /**
     * Asks the factory on every call rather than keeping a reference.
     */
    public ParkingsRepository<Parking> getParkingsRepository() {
        return RepositoryFactory.INSTANCE.provideParkingsRepository(context.getApplicationContext());
    }

    @Bindable
    public String getLabelReset() {
        return JWLocalizer.get(R.string.parkings_booking_reset, context, new Object[0]);
    }

    @Bindable
    public String getLabelSearch() {
        return JWLocalizer.get(R.string.parkings_booking_search, context, new Object[0]);
    }

    // explore user current or last know location
    public void exploreAroundMe(Boolean showClearSearchBar) {
        isExploringAroundMe = true;
        // With no provider created yet, or GPS off, only the enable-GPS dialog is shown and
        // nothing is explored. The caller must invoke this again afterwards.
        if (locationProvider == null || !locationProvider.isGPSEnabled()) {
            askToEnableGPS();
        } else {
            // The Boolean is unboxed here, so a null argument throws.
            onExploreAroundMe(showClearSearchBar);
        }
    }

    //explore from location clic on search parking and click on search
    public void exploreAroundLocation(LatLng latLng, String title) {
        isExploringAroundMe = false;
        exploreLocation(new Location(latLng.latitude, latLng.longitude, title), LocationType.SEARCHED_LOCATION, true,
                false);
    }

    // entry to onExploreAroundMe
    @SuppressLint("MissingPermission")
    private void onExploreAroundMe(boolean firstLoadForScreen) {
        // Explores only while the flag set by exploreAroundMe is still up and a last-known fix
        // exists. Repeated provider callbacks therefore cause at most one search per
        // exploreAroundMe call.
        Location location = locationProvider == null ? null : locationProvider.getLastKnowLocation();

        if (isExploringAroundMe && location != null) {
            isExploringAroundMe = false;
            exploreLocation(location, LocationType.USER_CURRENT_LOCATION, true, firstLoadForScreen);
        }
    }

    @SuppressLint("MissingPermission")
    private void exploreDefaultLocation() {
        // One-shot: repeated permission denials or GPS-off starts never reload the default centre.
        if (!defaultLocationAlreadyLoad) {
            defaultLocationAlreadyLoad = true;
            exploreLocation(DEFAULT_LOCATION, LocationType.MAP_MOVED_LOCATION, true, false);
        }
    }

    // entry to exploreLocation
    public void exploreMapLocation(LatLng latLng) {

        Location mapLocation = new Location(latLng.latitude, latLng.longitude);

        // Refetches only when the map centre moves further than the radius of the previous search.
        // With a 70 km search, a 30 km pan is ignored and an 80 km pan refetches. The null check
        // covers the first call, when the stored radius is still 0.
        if (lastExploredLocation == null || (mapLocation.distanceTo(lastExploredLocation,
                Location.DistanceUnit.KILOMETERS) > lastSearchRadiusInKilometers)) {
            isExploringAroundMe = false;
            exploreLocation(mapLocation, LocationType.MAP_MOVED_LOCATION, true, false);
        }
    }

    public void reexplore() {
        if (currentLocation == null) {
            return;
        }

        // Passes updateLocation false, so onLocationChanged is not fired again. The
        // SEARCHED_LOCATION type skips the default-centre substitution, and the current category
        // and dates are used.
        exploreLocation(currentLocation, LocationType.SEARCHED_LOCATION, false, false);
    }

    // setup the last searched location and information and ask for request for more info
    // on all notified parking
    private void exploreLocation(final Location location, final LocationType locationType, boolean updateLocation,
            boolean firstLoadForScreen) {
        // While offline, the centre is still stored so a later reexplore can retry it, but no
        // request is made and the explored location is left unchanged.
        if (!JMSUtils.isNetworkAvailable()) {
            if (updateLocation) {
                currentLocation = location;
            }
            actionListener.hideProgressDialog();
            actionListener.showNoConnectionSnackBar();
            return;
        }

        if (updateLocation) {
            currentLocation = location;
            actionListener.onLocationChanged(currentLocation);
        }
        // Recording the centre before the request lets the result handlers detect that a newer
        // exploration has superseded this one.
        lastExploredLocation = location;
        lastExploredLocationType = locationType;
        lastSearchRadiusInKilometers = radiusInKilometers;

        // Applies only to device-location searches outside the first screen load, and only when
        // both default coordinates are configured. The listener has already been told the real
        // location, but the search, and later reexplore calls, use the default centre.
        if (lastExploredLocationType == LocationType.USER_CURRENT_LOCATION && !firstLoadForScreen
                && JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude() != null
                && JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude() != null) {
            // we need to use a default location instead of the current location
            lastExploredLocation = new Location(JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude(),
                    JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude());
            currentLocation = lastExploredLocation;
        }

        final Location requestedLocation = lastExploredLocation;

        actionListener.showProgressDialog();

        // The Single's list is spread into items and collected back into a list on the io
        // scheduler. It is then keyed by database id; a duplicate id keeps the last parking seen.
        disposables.add(getParkingsRepository().getParkings(lastExploredLocation, lastSearchRadiusInKilometers,
                entryDate, exitDate, parkingCategory)
                .subscribeOn(Schedulers.io())
                .flatMapObservable(list -> Observable.fromArray(list.toArray(new Parking[0])))
                .toList()
                .map(parkings -> {
                    // Keyed by getJwDatabaseId so the listener can look parkings up by id.
                    Map<String, Parking> result = new HashMap<>();

                    for (Parking parking : parkings) {
                        result.put(parking.getJwDatabaseId(), parking);
                    }

                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> actionListener.hideProgressDialog())
                .subscribe(parkingsMap -> {
                    // Drop the result once a newer exploration has replaced lastExploredLocation.
                    // The comparison uses the centre this request was sent for, so a result whose
                    // centre was swapped for the configured default is still kept.
                    if (requestedLocation != lastExploredLocation) {
                        // We are not in the location area anymore
                        return;
                    }
                    // The subclass hook sees the results before the listener does.
                    onCompaniesFetchedFromWeb(lastExploredLocation, parkingsMap, lastExploredLocationType);

                    actionListener.onParkingsLoaded(parkingsMap, lastExploredLocation);
                }, throwable -> {
                    if (requestedLocation != lastExploredLocation) {
                        // We are not in the locative area anymore
                        return;
                    }

                    Timber.e(throwable, "accept: requestNearParking");

                    // A failed fetch reports an empty map, so the screen clears stale markers, and
                    // the subclass hook is not called.
                    actionListener.onParkingsLoaded(new HashMap<>(), lastExploredLocation);
                }));

        // Runs synchronously right after the request is subscribed, before any result. It gets the
        // location argument rather than a substituted default centre.
        onLoadMoreInfo(location, radiusInKilometers);
    }

    public void locationPermissionDenied() {
        // Stops device updates and falls back to the one-shot default location.
        wasLocationPermissionGrated = false;
        if (locationProvider != null) {
            locationProvider.unregisterForUpdates();
        }
        exploreDefaultLocation();
    }

    @SuppressLint("MissingPermission")
    public void locationPermissionGranted() {
        wasLocationPermissionGrated = true;

        if (locationProvider == null) {
            // Creating the provider may itself explore the default centre if GPS is off.
            initLocationProvider();
        }

        locationProvider.registerForUpdates();
        // Starts a background parking sync, then tries an immediate search from the last-known
        // fix.
        JMSApplication.getStaticInstance().getParkingsSynchronizer().synchronizeParkingsAroundMe();
        onExploreAroundMe(false);
    }

    public boolean wasLocationPermissionGrated() {
        return wasLocationPermissionGrated;
    }

    private void initLocationProvider() {
        // Each fix passes the last-known-or-default location to the subclass hook, may trigger the
        // pending around-me search, and then pauses updates for three minutes.
        locationProvider = new LocationProvider(context, location -> {
            Location lastKnowOrDefaultLocation = locationProvider.getLastKnowOrDefaultLocation();
            onLocationChanged(lastKnowOrDefaultLocation);

            onExploreAroundMe(false);
            registerForUpdate();
        });

        // With GPS off no fix will arrive, so the default centre is explored instead.
        if (!locationProvider.isGPSEnabled()) {
            exploreDefaultLocation();
        }
    }

    /**
     * Same update and throttle cycle as initLocationProvider, but the callback never searches and
     * passes the plain last-known location, which may be null.
     */
    protected void initLocationProviderWithoutExplore() {

        locationProvider = new LocationProvider(context, location -> {
            Location lastKnowOrDefaultLocation = locationProvider.getLastKnowLocation();
            onLocationChanged(lastKnowOrDefaultLocation);
            registerForUpdate();
        });
    }

    /**
     * Throttles updates: listening stops now and resumes after 180000 ms, that is three minutes.
     * The handler is bound to the looper of the thread that first calls this.
     */
    private void registerForUpdate() {
        locationProvider.unregisterForUpdates();
        if (updatesHandler == null) {
            updatesHandler = new Handler();
        }
        updatesHandler.postDelayed(() -> locationProvider.registerForUpdates(), 180000L);
    }

    /**
     * Does nothing here; subclasses override it to react to location fixes.
     */
    protected void onLocationChanged(Location location) {

    }

    /**
     * Does nothing here; subclasses override it to receive each accepted result map.
     */
    protected void onCompaniesFetchedFromWeb(Location searchedLocation, Map<String, Parking> companiesList,
            LocationType locationType) {

    }

    /**
     * Does nothing here; subclasses override it to load extra data for each explored area.
     */
    public void onLoadMoreInfo(Location searchedLocation, int radiusInKilometers) {

    }

    /**
     * No schedulers are applied, so the caller chooses the threads for the lookup.
     */
    public Single<Parking> getCompanyFromJWParkingId(String jwParkingId) {
        return getParkingsRepository().getParking(jwParkingId);
    }

    public void resume() {
        // Without a recorded grant, each resume replaces the provider with a fresh one,
        // unregistering the old one first so two never listen at once.
        if (!wasLocationPermissionGrated) {
            if (locationProvider != null) {
                locationProvider.unregisterForUpdates();
            }
            initLocationProvider();
            locationProvider.registerForUpdates();
        } else if (locationProvider != null) {
            locationProvider.registerForUpdates();
        }
    }

    public void pause() {
        // Unregisters only after a recorded grant; without one, the provider created in resume
        // keeps listening.
        if (wasLocationPermissionGrated && locationProvider != null) {
            locationProvider.unregisterForUpdates();
        }
    }

    public void stop() {
        // Disposing the pending fetches drops their results, and their doFinally still hides the
        // progress dialog.
        disposables.clear();
    }

    public void onDestroy() {
        if (updatesHandler != null) {
            // Cancels a pending delayed re-registration so updates do not restart after the screen
            // is gone.
            updatesHandler.removeCallbacksAndMessages(null);
        }
        if (locationProvider != null) {
            locationProvider.unregisterForUpdates();
        }
    }

    private void askToEnableGPS() {

        // The dialog cannot be dismissed by tapping outside. OK opens the system location
        // settings, and neither button starts an exploration.
        new AlertDialog.Builder(context).setCancelable(false).setMessage(JWLocalizer.get(R.string
                .parking_GPS_askToEnable, context, new Object[0])).setPositiveButton(JWLocalizer.get(R.string
                .generic_ok, context, new Object[0]),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                }).setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context, new Object[0]),
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create().show();
    }

    public void searchPlaces(String query) {
        // The work runs on a separate thread through a locally declared AsyncTask. The listener is
        // therefore called off the main thread.
        Thread thread = new Thread(() -> {
            class GeocodingTask extends AsyncTask<String, Void, Void> {
                final List<PlaceSuggestion> results = new LinkedList<>();

                @Override
                protected Void doInBackground(String... params) {
                    try {
                        // Asks for at most 5 matches for the query captured from the enclosing
                        // call.
                        List<Address> addresses = geocoder.getFromLocationName(query, 5);
                        // the geocoder may return null when nothing matches
                        if (addresses != null) {
                            for (Address address : addresses) {
                                if (address.getMaxAddressLineIndex() >= 0) {
                                    results.add(new PlaceSuggestion(address, address.getAddressLine(0), address
                                            .getSubAdminArea()));
                                }
                            }
                        }
                        // The listener is called even when nothing matched, with an empty list. An
                        // IOException skips the callback entirely.
                        if (actionListener != null) {
                            actionListener.onPlacesSearched(results, query);
                        }
                    } catch (IOException ignored) {
                    }
                    return null;
                }
            }

            final GeocodingTask geocodingTask = new GeocodingTask();
            geocodingTask.execute();
        });
        thread.start();
    }

    public void loadPlaceInfo(PlaceSuggestion placeSuggestion) {
        // The listener is given the coordinates and locality from the suggestion's Address; hiding
        // the progress dialog is left to it.
        actionListener.showProgressDialog();

        actionListener.onAdressInfoLoaded(placeSuggestion.getAddress(), new LatLng(placeSuggestion.getAddress()
                .getLatitude(), placeSuggestion.getAddress().getLongitude()), placeSuggestion.getAddress()
                .getLocality());
    }

    @Bindable
    public DateTime getEntryDate() {
        return entryDate;
    }

    @Bindable
    public DateTime getExitDate() {
        return exitDate;
    }

    public void setEntryDate(DateTime enterDate) {
        // Setting an entry always moves the exit to two hours later, so 14:00 entry gives 16:00
        // exit. A null argument throws.
        this.entryDate = enterDate;
        notifyPropertyChanged(BR.entryDate);
        // set exit date to enter date + 2h
        this.exitDate = new DateTime(enterDate.getDate().getTime());
        this.exitDate.setHour(enterDate.getHour() + 2);
        notifyPropertyChanged(BR.exitDate);
    }

    public void setExitDate(DateTime exitDate) {
        this.exitDate = exitDate;
        notifyPropertyChanged(BR.exitDate);
        // set enter date to exit date - 2h
        if (exitDate.before(entryDate)) {
            this.entryDate = new DateTime(exitDate.getUnixTimestamp());
            this.entryDate.setHour(exitDate.getHour() - 2);
            notifyPropertyChanged(BR.entryDate);
        }
    }

    public View.OnClickListener prebookingSearchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the date fields reach the repository request; this flag is kept for the view to
            // read.
            setBookingFilter(true);
            reexplore();
            if (filterActions != null) {
                filterActions.searchActive();
            }
        }
    };

    public View.OnClickListener prebookingResetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setBookingFilter(false);
            // Clearing the dates before reexplore makes the next request go out without a booking
            // window.
            entryDate = null;
            exitDate = null;
            reexplore();
            if (filterActions != null) {
                filterActions.searchDeactivate();
            }
        }
    };

    public View.OnClickListener closePrebookingLayout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (filterActions != null) {
                filterActions.closePopupPrebooking();
            }
        }
    };

    public View.OnClickListener parkingTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (filterActions != null) {
                filterActions.closeParkingSearch();
            }
        }
    };

    public View.OnClickListener garageTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The category is changed before reexplore so the new request carries it; the filter
            // UI is refreshed even if there is no location to re-search.
            setFilterForGarage();
            if (filterActions != null) {
                filterActions.filterForParkingType();
                filterActions.closeParkingSearch();
            }

            reexplore();
        }
    };

    public View.OnClickListener onStreetTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same order as the garage listener: set category, update the filter UI, then
            // re-search the current centre.
            setFilterForOnstreet();
            if (filterActions != null) {
                filterActions.filterForParkingType();
                filterActions.closeParkingSearch();
            }

            reexplore();
        }
    };

    public View.OnClickListener onAllTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same order as the other type listeners, restoring the unfiltered category.
            setFilterForAll();
            if (filterActions != null) {
                filterActions.filterForParkingType();
                filterActions.closeParkingSearch();
            }

            reexplore();
        }
    };

    /**
     * Only USER_CURRENT_LOCATION can trigger the default-centre substitution; each type is also
     * passed to onCompaniesFetchedFromWeb.
     */
    public enum LocationType {
        SEARCHED_LOCATION, USER_CURRENT_LOCATION, MAP_MOVED_LOCATION
    }

    public void callNotifyChange() {
        // Refreshes every bound property at once, for example after the filter or date state
        // changes.
        notifyChange();
    }

    /**
     * Implemented by the view to update the filter and prebooking controls; each listener above
     * calls it only when one has been set.
     */
    public interface FilterActions {
        void filterForParkingType();

        void closeParkingSearch();

        void closePopupPrebooking();

        void searchActive();

        void searchDeactivate();
    }
}
