/*
 * Abstract base for a map screen that searches for places, shows parkings as clustered markers and
 * asks for Bluetooth and location permissions. A subclass supplies the view model, the cluster
 * renderer and setupMap, and calls init with its root view. The map comes back asynchronously, and
 * its camera-idle listener turns the visible area into a search radius and a location for the view
 * model to explore. The view model answers through the MapActionListener callbacks
 * (onParkingsLoaded, onPlacesSearched, onPlaceInfoLoaded), which refill the clusters and move the
 * camera. Permission requests are chained: Bluetooth, then foreground location, then background
 * location.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.commons.MapActionListener;
import com.sellalin.jmsenduserapp.aroundme.model.AroundMeParking;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.common.ClusterManagerWithoutDuplicates;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.JMSProgressDialog;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class MapFragment<VM extends MapViewModel> extends JMSGenericFragment
		implements MapActionListener, AroundMeCentrableFragment {

	/**
	 * Not read anywhere in this class; permission results arrive through the activity-result
	 * launchers instead.
	 */
	public static final int REQUEST_FINE_LOCATION_FROM_FRAGMENT = 0;
	/**
	 * Animated property of the search layout; moving it up by its height slides it off screen.
	 */
	private static final String PROPERTY_TO_ANIMATE_OF_BOTTOM_SHEET = "translationY";
	public static final String EXTRA_PLACE = "EXTRA_PLACE";
	protected static final int ANIMATION_DURATION_IN_MILLISECONDS = 500;
	public VM viewModel;
	/**
	 * Null until the map is delivered, so populateMapWith and the camera-move listener skip work
	 * while it is null.
	 */
	protected ClusterManagerWithoutDuplicates<AroundMeParking> clusterManager;
	protected GoogleMap map;
	protected View loaderView;
	/**
	 * Set by changeMapLocation and cleared once centerAndZoom succeeds.
	 */
	protected boolean centeringMap;
	protected View viewQuerySearch;
	protected View layoutBookingForm;
	private View layoutSearchView;
	/**
	 * True until the first camera-idle event at zoom above 8, which may jump to the white-label
	 * default location.
	 */
	private boolean fisrtTimeMoved = true;
	private boolean avoidZoomInMessage;
	/**
	 * Guards the fade animations so repeated camera-move events do not restart them; cleared only
	 * when the fade-out ends.
	 */
	private boolean isShowingZoomInMessage;
	private TextView toastMessage;
	/**
	 * Default zoom used when no radius is given.
	 */
	protected static final float ZOOM = 9.0f;
	/**
	 * Zoom applied after fitting bounds in SINGLE_PARKING mode.
	 */
	public static final float ZOOM_LEVEL = 17f;
	protected boolean searchViewVisible = true;
	public String queryOfSearch = null;
	/**
	 * Keeps the not-logged-in dialog from stacking; reset by that dialog's callback.
	 */
	private boolean alreadyShowAlertNotRegistered = false;
	private ActivityResultLauncher<String[]> requestLocationPermissionLauncher;
	private ActivityResultLauncher<String[]> requestBluetoothPermissionLauncher;
	private ActivityResultLauncher<String> requestBackgroundLocationPermissionLauncher;

	/**
	 * Last suggestion the user tapped, reused when the search action is fired from the keyboard.
	 */
	private PlaceSuggestion placeSuggestion;
	/**
	 * Must be set before parkings load, because onParkingsLoaded calls it without a null check.
	 */
	public MapFragmentInterface mapFragmentInterface;

	protected abstract void showMessage(String message);

	public static final String EXTRA_LAT = "LAT";
	public static final String EXTRA_LONG = "LONG";
	public MapView mapView;

	protected FloatingSearchView searchView;

	public void setMapFragmentInterface(MapFragmentInterface mapFragmentInterface) {
		this.mapFragmentInterface = mapFragmentInterface;
	}

	/**
	 * The view model is created last, after the views; initMap returns before the map exists,
	 * since getMapAsync delivers it later.
	 */
	protected void init(final Bundle savedInstanceState, View vg) {
		this.initMap(savedInstanceState, vg);
		this.initSearchView(vg);
		this.initGifLoader(vg);
		this.initToastDialog(vg);

		this.viewModel = initViewModel();
	}

	public abstract VM initViewModel();

	/**
	 * Routes marker clicks to the cluster manager; a cluster click zooms to fit its items and
	 * returns true so the default marker behaviour is skipped.
	 */
	private void initClusterManager() {
		this.clusterManager = new ClusterManagerWithoutDuplicates<>(this.getActivity(), map);
		final JMSClusterRender<AroundMeParking> clusterRender = this.getClusterRender();
		clusterRender.setJMSOnClusterClickListener(cluster -> {
			centerAndIncreaseZoom(cluster);
			return true;
		});
		this.clusterManager.setRenderer(clusterRender);
		this.map.setOnMarkerClickListener(this.clusterManager);

	}

	protected abstract JMSClusterRender<AroundMeParking> getClusterRender();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Launchers are registered here because registerForActivityResult has to be called before
		// the fragment is started.
		triggerPermissionsRequest();
	}

	private void initMap(final Bundle savedInstanceState, View vg) {
		// Without Play Services nothing is set up, leaving mapView and map null; the lifecycle
		// methods check for that.
		if (!((JMSActivity) getActivity()).checkGooglePlayServicesAvailability()) { return; }
		this.mapView = vg.findViewById(R.id.mapview);
		// MapView needs its lifecycle forwarded; a failure here is logged rather than thrown, so
		// the fragment keeps running.
		try {
			this.mapView.onCreate(savedInstanceState);
		} catch (Exception e) {
			Timber.e(e, "setupMap: %s", e.getLocalizedMessage());
		}
		this.mapView.getMapAsync((map) -> {
			this.map = map;
			this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(vg.getContext(), R.raw.map_style));
			this.map.getUiSettings().setMyLocationButtonEnabled(false);

			// Runs only above zoom 8, so zoomed-out views do not trigger a search. On the first
			// qualifying idle without jungle pass, the camera jumps to the configured default
			// coordinates when both are set; otherwise it searches around the current target.
			this.map.setOnCameraIdleListener(() -> {
				if (this.map.getCameraPosition().zoom > 8f) {
					if (!AvailableFeaturesChecker.INSTANCE.isJunglePass() && fisrtTimeMoved) {
						Location location = null;
						if (JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude() != null
								&& JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude() != null) {
							location = new Location(JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude(),
									JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude());
						}
						if (location != null) {
							// Zoom is derived from the default radius by getZoomLevel before the
							// radius is recomputed from the new visible region.
							this.map.moveCamera(CameraUpdateFactory
									.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
											getZoomLevel(MapViewModel.DEFAULT_RADIUS_IN_KILOMETERS)));
							setRadiusOfSearching();
							this.onCameraIdleUpdate(new LatLng(location.getLatitude(), location.getLongitude()));
							fisrtTimeMoved = false;
						} else {
							fisrtTimeMoved = false;
							setRadiusOfSearching();
							this.onCameraIdleUpdate(this.map.getCameraPosition().target);
						}
					} else {
						setRadiusOfSearching();
						this.onCameraIdleUpdate(this.map.getCameraPosition().target);
					}
				}
			});

			// Re-clusters on every move so markers merge or split with zoom. Below 8 a zoom-in
			// hint appears; at exactly 8 there is no hint and no idle search.
			this.map.setOnCameraMoveListener(() -> {
				if (this.clusterManager != null) {
					this.clusterManager.cluster();
				}
				if (this.map.getCameraPosition().zoom < 8) {
					this.showZoomInMessage();
				} else {
					this.hideZoomInMessage();
				}
			});

			this.initClusterManager();
			this.setupMap();
		});
	}

	/**
	 * Passing true disables all gestures. Passing false enables them again, except in
	 * SINGLE_PARKING mode where they stay off.
	 */
	public void enableDisableGestureOfMap(boolean enableDisable) {
		if (this.map != null) {
			if (!enableDisable) {
				if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
					this.map.getUiSettings().setAllGesturesEnabled(false);
				} else {
					this.map.getUiSettings().setAllGesturesEnabled(true);
				}
			} else {
				this.map.getUiSettings().setAllGesturesEnabled(false);
			}
		}
	}

	/**
	 * Radius is the larger of the distances from the centre to the north edge and to the south
	 * edge, both taken on the centre longitude and truncated to whole kilometres. Example: 11.1 km
	 * up and 11.1 km down give 11.
	 */
	private void setRadiusOfSearching() {
		final VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
		Location mapTopLocation = new Location(visibleRegion.latLngBounds.northeast.latitude,
				visibleRegion.latLngBounds.getCenter().longitude);
		Location mapLeftLocation = new Location(visibleRegion.latLngBounds.southwest.latitude,
				visibleRegion.latLngBounds.getCenter().longitude);
		Location mapCenterLocation = new Location(visibleRegion.latLngBounds.getCenter().latitude,
				visibleRegion.latLngBounds.getCenter().longitude);
		final int range = Math
				.max((int) Math.abs(mapCenterLocation.distanceTo(mapTopLocation, Location.DistanceUnit.KILOMETERS)),
						(int) Math.abs(mapCenterLocation
								.distanceTo(mapLeftLocation, Location.DistanceUnit.KILOMETERS)));
		viewModel.setRadiusInKilometers(range);
	}

	private void initToastDialog(View vg) {
		toastMessage = vg.findViewById(R.id.toast_massage);
	}

	private void initGifLoader(final View vg) {
		this.loaderView = vg.findViewById(R.id.loader_view);
		JMSProgressDialog.setup(this.loaderView, this.getActivity());
	}

	/**
	 * The query listener fetches suggestions, and choosing one asks the view model for place info,
	 * which returns through onPlaceInfoLoaded.
	 */
	private void initSearchView(final View vg) {
		searchView = vg.findViewById(R.id.floating_search_view);
		layoutSearchView = searchView;
		searchView.inflateOverflowMenu(getRightMenuLayout(false));
		searchView.setSearchBarTitle(getTitleOfToolbarWithMap());
		searchView.setSearchHint(JWLocalizer.get(R.string.parkings_searchHint, getActivity().getApplicationContext()));
		this.initMenuButton();

		searchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
			Timber.d("query changed: " + newQuery);
			this.queryOfSearch = newQuery;
			// An empty or cleared query is answered at once with an empty suggestion list instead
			// of a network search.
			if (newQuery == null || newQuery.compareTo("") == 0) {
				if (viewModel.getActionListener() != null) {
					List<PlaceSuggestion> suggestions = new ArrayList<>();
					viewModel.getActionListener().onPlacesSearched(suggestions, "");
				}
			} else {
				searchView.showProgress();
				viewModel.searchPlaces(newQuery);
			}
		});

		searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
			@Override
			public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
				placeSuggestion = (PlaceSuggestion) searchSuggestion;
				viewModel.loadPlaceInfo(placeSuggestion);
			}

			@Override
			public void onSearchAction(String query) {
				Timber.d("query: " + query);
				// Pressing search without having tapped a suggestion does nothing.
				if (placeSuggestion != null) {
					viewModel.loadPlaceInfo(placeSuggestion);
				}
			}

		});

		searchView.setClearBtnColor(ContextCompat.getColor(getActivity(), R.color.primary));
		viewQuerySearch = vg.findViewById(R.id.search_query_section);
	}

	protected void initMenuButton() {
		searchView.attachNavigationDrawerToMenuButton(((JMSMenuActivity) getActivity()).getDrawerLayout());
	}

	protected abstract void setupMap();

	/**
	 * Safe to call again: each launcher is registered once. Only one request is launched per call;
	 * the rest are started from the result callbacks in the order Bluetooth, foreground location,
	 * background location.
	 */
	public void triggerPermissionsRequest() {
		if (requestBluetoothPermissionLauncher == null) {
			requestBluetoothPermissionLauncher = registerForActivityResult(
					new ActivityResultContracts.RequestMultiplePermissions(), result -> {
						// After the Bluetooth answer, whether granted or not, location is asked
						// next; background location is asked only if foreground is already
						// granted.
						if (!askForegroundLocationPermissions()) {
							askBackgroundLocationPermissions();
						}
					});
		}
		if (requestLocationPermissionLauncher == null) {
			requestLocationPermissionLauncher = registerForActivityResult(
					new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
						// Either fine or coarse location is enough to count as granted.
						if (Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_FINE_LOCATION))
								|| Boolean.TRUE
										.equals(permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION))) {
							permissionHasBeenGranted();
							askBackgroundLocationPermissions();
						} else {
							permissionHasBeenDenied();
							// Clearing the flag lets background location be offered again once
							// foreground location is later granted.
							getSettings().setAlreadyAskedFroBackgroundLocationPermissions(false);
						}
					});
		}

		if (requestBackgroundLocationPermissionLauncher == null) {
			requestBackgroundLocationPermissionLauncher = registerForActivityResult(
					new ActivityResultContracts.RequestPermission(), result -> {
					});
		}

		if (!askBluetoothPermissions()) {
			if (!askForegroundLocationPermissions()) {
				askBackgroundLocationPermissions();
			}
		}
	}

	/**
	 * Returns true only when a Bluetooth request was launched, which happens only on Android 12
	 * and above.
	 */
	private boolean askBluetoothPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if (!JMSUtils.checkBluetoothPermission(requireContext())) {
				requestBluetoothPermissionLauncher.launch(new String[] { Manifest.permission.BLUETOOTH_SCAN,
						Manifest.permission.BLUETOOTH_CONNECT });
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when a request was launched; when foreground location is already held it
	 * applies the granted path at once and returns false.
	 */
	private boolean askForegroundLocationPermissions() {
		if (!JMSUtils.checkForegroundLocationPermission(requireContext())) {
			List<String> permissions = new ArrayList<>();
			permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			// Only on Android 10 is background location bundled with the foreground request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			}
			requestLocationPermissionLauncher
					.launch(permissions.toArray(new String[permissions.size()]));
			return true;
		}
		permissionHasBeenGranted();
		return false;
	}

	private boolean askBackgroundLocationPermissions() {
		// Once the user has declined the explanation dialog, it is not asked again until a
		// foreground denial clears the flag.
		if (getSettings().hasAlreadyAskedFroBackgroundLocationPermissions()) { return false; }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// When Android advises a rationale, a dialog explains it first; accepting launches the
			// request, declining records the refusal.
			if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
				setupDialogInformUserForLocationPermission(() -> {
					requestBackgroundLocationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
					return null;
				}, () -> {
					showAlertNotRegistered(false);
					getSettings().setAlreadyAskedFroBackgroundLocationPermissions(true);
					return null;
				});
				return true;
			} else {
				if (!JMSUtils.checkBackgroundLocationPermission(requireContext())) {
					requestBackgroundLocationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
				}
			}
		}
		return false;
	}

	/**
	 * Returns false when the map is not ready yet, which changeMapLocation relies on to retry.
	 */
	protected boolean centerAndZoom(LatLng location) {
		if (map != null) {
			map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(location,
							this.getZoomLevel(MapViewModel.DEFAULT_RADIUS_IN_KILOMETERS)));
			return true;
		}
		return false;
	}

	/**
	 * Radius is in kilometres; the integer arithmetic doubles it to units of 500 m and subtracts
	 * its base-2 log from 16. Example: radius 5 gives scale 10, log2 about 3.32, so zoom 12. A
	 * null radius gives ZOOM.
	 */
	public float getZoomLevel(Integer radius) {
		float zoom = ZOOM;
		if (radius != null) {
			double scale = radius * 1000 / 500;
			zoom = (int) (16 - Math.log(scale) / Math.log(2));
		}
		return zoom;
	}

	protected boolean centerAndIncreaseZoom(Cluster<AroundMeParking> cluster) {
		if (map != null) {
			final LatLngBounds.Builder builder = LatLngBounds.builder();
			for (ClusterItem item : cluster.getItems()) {
				builder.include(item.getPosition());
			}
			final LatLngBounds bounds = builder.build();

			// SINGLE_PARKING fits the bounds without padding, then zooms to ZOOM_LEVEL when that
			// animation finishes; other modes fit with 350 px padding.
			if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0),
						new GoogleMap.CancelableCallback() {
							@Override
							public void onCancel() {
								// Nothing to do
							}

							@Override
							public void onFinish() {
								map.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));
							}

						});
			} else {
				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350));
			}
			return true;
		}
		return false;
	}

	/**
	 * Waits off the main thread, checking every 100 ms, until the map exists, then centres it on
	 * the main thread at the zoom for the default radius.
	 */
	public void changeMapLocation(Location location) {
		Timber.d("changeMapLocation() called with: location = [" + location + "]");
		this.centeringMap = true;
		Single.just(location)
				.subscribeOn(Schedulers.computation())
				.map((toLoad) -> {
					while (this.map == null) {
						Thread.sleep(100);
					}
					return toLoad;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.map(loc -> {
					while (centeringMap) {
						this.centeringMap = !this
								.centerAndZoom(loc.toLatLng());
						if (this.centeringMap) {
							Thread.sleep(100);
						}
					}

					return loc;
				})
				.subscribe();
	}

	protected void hideSearch(boolean animate) {
		// With animate true the duration is 0; with false it is 500 ms.
		int time = animate ? 0 : ANIMATION_DURATION_IN_MILLISECONDS;
		// Shifts the search layout up by the query section's measured height.
		animateSearchView(-viewQuerySearch.getMeasuredHeight(), time, false);
	}

	protected void showSearch() {
		animateSearchView(0, ANIMATION_DURATION_IN_MILLISECONDS, true);
	}

	protected void animateSearchView(int position, int time, boolean showSearch) {
		ObjectAnimator.ofFloat(layoutSearchView, PROPERTY_TO_ANIMATE_OF_BOTTOM_SHEET, position).setDuration(time)
				.start();
		searchViewVisible = showSearch;
		setEmptyHeaderHeight();
	}

	public void setEmptyHeaderHeight() {
		// Hook for subclasses
	}

	/**
	 * Shown only when no permission dialog is open, it is not already showing, no user is stored,
	 * and the host is the home activity unless force is true.
	 */
	private void showAlertNotRegistered(boolean force) {
		if (getDialogForRequestPermission() == null && !alreadyShowAlertNotRegistered
				&& (getActivity().getClass().equals(JMSMenuActivity.getHomeActivity()) || force)
				&& (getSettings().getUser() == null)) {
			this.alreadyShowAlertNotRegistered = true;
			((JMSActivity) getActivity())
					.showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null, () -> {
						this.alreadyShowAlertNotRegistered = false;
						return null;
					});
		}
	}

	@Override
	public void onResume() {
		// The how-to flow's last step replaces the not-logged-in prompt on this resume.
		if (getActivity().getIntent().getBooleanExtra("how_to_last_step", false)) {
			this.startFinalShowcase();
		} else {
			showAlertNotRegistered(false);
		}
		if (this.viewModel != null) {
			this.viewModel.resume();
		}
		if (this.mapView != null) {
			try {
				this.mapView.onResume();
			} catch (Exception e) {
				Timber.e(e, "onResume: %s", e.getLocalizedMessage());
			}
		}
		super.onResume();
	}

	public void setNullLastCurrentPin() {
		// Hook for subclasses
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.mapView != null) {
			this.mapView.onPause();
		}

		if (this.viewModel != null) {
			this.viewModel.pause();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.mapView != null) {
			this.mapView.onStop();
		}
		if (this.viewModel != null) {
			this.viewModel.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.mapView != null) {
			this.mapView.onDestroy();
		}
		if (this.viewModel != null) {
			this.viewModel.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		if (this.mapView != null) {
			this.mapView.onLowMemory();
		}
		super.onLowMemory();
	}

	/**
	 * The view model is null only before init has run.
	 */
	private void onPermissionGranted() {
		if (this.viewModel != null) {
			this.viewModel.locationPermissionGranted();
		}
	}

	private void onPermissionDenied() {
		if (this.viewModel != null) {
			this.viewModel.locationPermissionDenied();
		}
	}

	public interface MapFragmentInterface {
		void onParkingsLoad(Map<String, ? extends Parking> stringParkingMap, Location location);
	}

	/**
	 * Resets the radius to the default first, so a place search does not reuse the radius from the
	 * last camera position.
	 */
	public void searchParkings(LatLng location, String address) {
		this.viewModel.setDefaultRadiusInKilometers();
		this.viewModel.exploreAroundLocation(location, address);
	}

	private void onCameraIdleUpdate(LatLng location) {
		this.viewModel.exploreMapLocation(location);
	}

	/**
	 * setMyLocationEnabled can throw SecurityException when permission is missing; it is logged
	 * and the view model is not notified.
	 */
	private void permissionHasBeenGranted() {
		try {
			if (this.map != null) {
				this.map.setMyLocationEnabled(true);
			}
			this.onPermissionGranted();
			showAlertNotRegistered(false);
		} catch (SecurityException ex) {
			Timber.e(ex);
		}
	}

	private void permissionHasBeenDenied() {
		try {
			if (this.map != null) {
				this.map.setMyLocationEnabled(false);
			}
			this.onPermissionDenied();
		} catch (SecurityException ex) {
			Timber.e(ex);
		}
	}

	@Override
	public void showNoConnectionSnackBar() {
		Snackbar snackbar = ((JMSActivity) getActivity())
				.createSnackbar(R.string.error_noNetworkConnection, R.string.generic_ok,
						WLColors.Type.primaryDark.get(), WLColors.Type.light.get(), null);
		((JMSActivity) getActivity()).showSnackbar(snackbar);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.changeMapLocation(location);
	}

	/**
	 * Blocks search and map gestures while loading; hideProgressDialog gives them back.
	 */
	@Override
	public void showProgressDialog() {
		this.loaderView.setVisibility(View.VISIBLE);
		searchView.setEnabled(false);
		this.enableDisableGestureOfMap(true);
	}

	@Override
	public void hideProgressDialog() {
		this.loaderView.setVisibility(View.INVISIBLE);
		searchView.setEnabled(true);
		this.enableDisableGestureOfMap(false);
	}

	@Override
	public void onParkingsLoaded(Map<String, ? extends Parking> parkingMap, Location location) {
		// Skips UI updates when the results arrive after the activity started finishing.
		if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
			this.hideProgressDialog();
			searchView.clearQuery();
			searchView.clearSearchFocus();
			searchView.setSearchBarTitle(getTitleOfToolbarWithMap());
			searchView.setSearchHint(
					JWLocalizer.get(R.string.parkings_searchHint, getActivity().getApplicationContext()));
			this.populateMapWith(parkingMap.values());

			if (parkingMap.isEmpty()) {
				showMessage(JWLocalizer.get(R.string.parking_dialog_noParkingsAroundArea, getActivity()));
			} else {
				// The camera is fitted only when at least one parking was found; the message picks
				// singular or plural from the count.
				setAutoZoomMap(parkingMap);
				int message = parkingMap.size() == 1 ? R.string.parking_dialog_parkingAroundArea
						: R.string.parking_dialog_parkingsAroundArea;
				showMessage(JWLocalizer.get(message, getActivity(), parkingMap.size()));
			}
			mapFragmentInterface.onParkingsLoad(parkingMap, location);
		}
	}

	/**
	 * Fades the hint in over 500 ms; it is not restarted while already showing.
	 */
	private void showZoomInMessage() {
		if (!this.avoidZoomInMessage && !this.isShowingZoomInMessage) {
			this.isShowingZoomInMessage = true;
			this.toastMessage.clearAnimation();
			this.toastMessage
					.setText(JWLocalizer.get(R.string.parking_dialog_zoomInToUpdate, this.getActivity()));
			this.toastMessage.setVisibility(View.VISIBLE);
			AlphaAnimation animation = new AlphaAnimation(0f, 1f);
			animation.setDuration(500);
			this.toastMessage.startAnimation(animation);
		}
	}

	private void hideZoomInMessage() {
		// The showing flag stays set until the fade-out ends, so a show request during the fade is
		// ignored and the hint ends hidden.
		if (!this.avoidZoomInMessage && this.isShowingZoomInMessage) {
			AlphaAnimation animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(500);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					MapFragment.this.toastMessage.setText(null);
					MapFragment.this.toastMessage.setVisibility(View.GONE);
					MapFragment.this.isShowingZoomInMessage = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			this.toastMessage.startAnimation(animation);
		}
	}

	@Override
	public void populateMapWith(Collection<? extends Parking> parkings) {
		// Does nothing until the map and cluster manager exist. Otherwise it clears every marker
		// and item, wraps each parking as a cluster item and re-clusters.
		if (clusterManager != null) {
			map.clear();
			clusterManager.clearItems();
			setNullLastCurrentPin();
			for (Parking parking : parkings) {
				AroundMeParking clusterMarker = new AroundMeParking(parking);
				this.clusterManager.addItem(clusterMarker);

			}
			clusterManager.cluster();
		}

	}

	@Override
	public void centerOn(PlaceAutocomplete placeAutocomplete) {
		// Places without an id are ignored; others are turned into a PlaceSuggestion with the
		// autocomplete coordinates and primary text.
		if (placeAutocomplete.placeId != null) {
			// loadPlaceInfo reads the address, so the place carries one with its coordinates.
			Address address = new Address(java.util.Locale.getDefault());
			address.setLatitude(placeAutocomplete.latitude);
			address.setLongitude(placeAutocomplete.longitude);
			address.setLocality(placeAutocomplete.primaryText);
			PlaceSuggestion place = new PlaceSuggestion(address,
					placeAutocomplete.primaryText, placeAutocomplete.secondaryText);
			this.viewModel.loadPlaceInfo(place);
		}
	}

	@Override
	public void onPlacesSearched(List<? extends PlaceSuggestion> places, String searchedPlace) {
		// Posted to the UI thread before touching the search view; the query length tells the
		// suggestion list how many characters to highlight.
		this.runOnUiThread(() -> {
			searchView.hideProgress();
			searchView.swapSuggestions(places, searchedPlace.length());
		});
	}

	/**
	 * Centres at the default-radius zoom, then searches parkings around the place with that
	 * default radius.
	 */
	@Override
	public void onPlaceInfoLoaded(PlaceSuggestion placeSuggestion, LatLng latLng, String searchedPlace) {
		this.centerAndZoom(latLng);
		this.searchParkings(latLng, searchedPlace);
	}

	@Override
	public void onAdressInfoLoaded(Address address, LatLng latLng, String searchedPlace) {
		this.centerAndZoom(latLng);
		this.searchParkings(latLng, searchedPlace);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Swaps the live map for a static image while the final how-to step shows. Finishing the step
	 * restores the map; the button and skip both force the not-logged-in prompt.
	 */
	public void startFinalShowcase() {
		this.mapView.setVisibility(View.GONE);
		View mapImageView = getView().findViewById(R.id.image_view_map_how_to);
		mapImageView.setVisibility(View.VISIBLE);
		JMSActivity activity = (JMSActivity) getActivity();
		FillShowcaseDrawer fillShowcaseDrawer = new FillShowcaseDrawer();
		// Highlight radius is half the map's measured width.
		fillShowcaseDrawer.setGradientRadius(mapView.getMeasuredWidth() / 2);
		this.showCaseStep(R.layout.how_to_start, R.string.howTo_finish_message, activity.getRootView(), v -> {
			this.showAlertNotRegistered(true);
		})
				.showcaseDrawer(fillShowcaseDrawer)
				.titleLabel(JWLocalizer.get(R.string.howTo_finish_title, activity))
				.messageLabel(JWLocalizer.get(R.string.howTo_finish_message, activity))
				.buttonNextLabel(JWLocalizer.get(R.string.howTo_letsGo, activity))
				.lastStep(true)
				.listener(view -> {
					mapImageView.setVisibility(View.GONE);
					this.mapView.setVisibility(View.VISIBLE);
					ImageView imageView = view.findViewById(R.id.image_view_how_to);
					imageView.setImageResource(R.drawable.happy_face);
				})
				.onSkipClickListener(view -> {
					this.showAlertNotRegistered(true);
				})
				.build(activity)
				.show();
	}

	/**
	 * Fits the camera to all parking coordinates using the same two modes as
	 * centerAndIncreaseZoom; a null map of parkings only recentres, at the default-radius zoom.
	 */
	public void setAutoZoomMap(Map<String, ? extends Parking> parkingMap) {
		if (this.map != null) {
			final LatLngBounds.Builder builder = LatLngBounds.builder();
			if (parkingMap != null) {
				for (Parking parking : parkingMap.values()) {
					builder.include(new LatLng(parking.getLatitude(), parking.getLongitude()));
				}
				final LatLngBounds bounds = builder.build();
				if (getModeOfMap() == WLUiBehaviour.Mode.SINGLE_PARKING) {
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0),
							new GoogleMap.CancelableCallback() {
								@Override
								public void onCancel() {
									// Nothing to do
								}

								@Override
								public void onFinish() {
									map.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));
								}
							});
				} else {
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350));
				}
			} else {
				centerAndZoom(builder.build().getCenter());
			}
		}
	}

}
