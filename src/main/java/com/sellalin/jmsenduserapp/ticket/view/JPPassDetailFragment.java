/*
 * Base fragment for a pass's detail view. It shows a small static map with pins for the parkings
 * from getMapParkings, a bottom sheet with parking info and actions, a toolbar titled with the
 * parking name, and a delete menu item controlled by the subclass's PassCardViewModel. onCreate
 * builds the header and parking detail view models; onCreateView inflates the subclass layout and
 * wires the map, sheet and listeners; onResume refreshes company info. The map view receives
 * lifecycle calls passed on by hand. Parking actions such as starting a session or a pre-booking
 * use the parking held by parkingDetailViewModel.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.listener.UpdateParkingActionListener;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class JPPassDetailFragment extends JMSGenericFragment
        implements ObservableScrollViewCallbacks, UpdateParkingActionListener,
        MobilePaymentActivity.OnMobilePaymentEventListener,
        ParkingPopulatedHeaderViewModel.Listener {

    public static final int MAP_ZOOM_LEVEL = 17;

    protected BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike;

    /**
     * Taken from the current layout, replaced by setupMap, and given pause, resume, destroy and
     * low-memory calls from this fragment's lifecycle.
     */
    MapView mapView;
    protected ParkingDetailViewModel parkingDetailViewModel;
    private View overlay;
    /**
     * Read once in onCreateView; onResume uses this stored value, not a new getParking call.
     */
    private Parking parking;
    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;

    private ParkingDetailActionsMenu actionsMenu;

    private MenuItem menuItem;

    @Override
    public void onPause() {
        // getViewModel comes from the subclass, so the null check guards it; the view model's
        // timer is stopped while the fragment is paused.
        if (getViewModel() != null) {
            getViewModel().stopTimer();
        }
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view and the detail view model are torn down after the fragment's own onDestroy.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (parkingDetailViewModel != null) {
            parkingDetailViewModel.stop();
        }
    }

    /**
     * A view model set here before onCreate is replaced, because onCreate always builds a new one.
     */
    public void setParkingPopulatedHeaderViewModel(ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel) {
        this.parkingPopulatedHeaderViewModel = parkingPopulatedHeaderViewModel;
    }

    private ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the detail view model because that constructor takes it as an argument.
        parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel(getActivity(), null, this);

        parkingDetailViewModel = new ParkingDetailViewModel(
                this,
                this,
                parkingPopulatedHeaderViewModel
        );
        // Pending bookings made from here are tagged PRE_BOOKING, together with the runtime
        // subclass of this fragment.
        parkingDetailViewModel.setPendingBookingIncomingClass(JMSPendingBooking.IncomingClass.PRE_BOOKING, getClass());
        parkingDetailViewModel.setActionsMenuListener(new ParkingDetailsActionsViewModel.Listener() {
            @Override
            public void onCloseMenu() {
                // actionsMenu is only assigned in onCreateView, so this callback relies on the
                // view having been created.
                actionsMenu.close();
            }

            @Override
            public void onFavouriteChanged() {}
        });
    }

    protected void setupMap(final Bundle savedInstanceState, final View rootView) {
        // Keeps the old view so that, when setupMap runs again on a new layout, the replaced
        // MapView is destroyed instead of left running.
        MapView previousMapView = mapView;
        mapView = rootView.findViewById(R.id.mapview);
        if (previousMapView != null && previousMapView != mapView) {
            previousMapView.onDestroy();
        }

        // Without Google Play services the map, overlay and anchor are hidden and no map is
        // created.
        if (!((JMSActivity) getActivity()).checkGooglePlayServicesAvailability()) {
            rootView.findViewById(R.id.mapview).setVisibility(View.GONE);
            rootView.findViewById(R.id.circular_overlay).setVisibility(View.GONE);
            rootView.findViewById(R.id.anchor).setVisibility(View.GONE);
        } else {
            // By default getMapParkings returns a one-element list even when getParking is null,
            // so the map is hidden only when a subclass returns null or an empty list. Example:
            // parking null gives [null], so the map shows, the loop skips the null, and no marker
            // or camera move follows.
            boolean hideMap = getMapParkings() == null
                    || getMapParkings().isEmpty();

            rootView.findViewById(R.id.mapview).setVisibility(hideMap ? View.GONE : View.VISIBLE);
            // The circular overlay is hidden in both branches; only the map and the anchor follow
            // hideMap.
            rootView.findViewById(R.id.circular_overlay).setVisibility(View.GONE);
            rootView.findViewById(R.id.anchor).setVisibility(hideMap ? View.GONE : View.VISIBLE);

            if (hideMap) {
                return;
            }

            // The MapView must get onCreate with the saved state before getMapAsync; this happens
            // only when the map is shown.
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap map) {
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(rootView.getContext(), R.raw.map_style));

                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    try {
                        map.setMyLocationEnabled(false);
                    } catch (SecurityException e) {
                        // location permission missing: nothing to disable
                    }
                    // With all gestures off, the map acts as a static preview.
                    map.getUiSettings().setAllGesturesEnabled(false);

                    MapsInitializer.initialize(getActivity());
                    // Read again when the map is ready, so the pins reflect getMapParkings at that
                    // moment, not at setupMap time.
                    final List<Parking> parkings = getMapParkings();

                    final LatLngBounds.Builder builder = LatLngBounds.builder();

                    boolean atLeastOneMarker = false;
                    for (Parking parking : parkings) {
                        // Parkings missing either coordinate are skipped; atLeastOneMarker stays
                        // false when none qualify, so bounds are never built from zero points.
                        if (parking == null || (parking.getLatitude() == null || parking.getLongitude() == null)) {
                            continue;
                        }
                        builder.include(new LatLng(parking.getLatitude(), parking.getLongitude()));
                        atLeastOneMarker = true;

                        int pinColor;
                        // Colour order is on-street, then digital ticketing, then standard; a
                        // parking that is both on-street and digital-ticketing gets the on-street
                        // colour.
                        if (parking.isOnStreet()) {
                            pinColor = WLColors.Type.onStreet.get();
                        } else if (parking.isDigitalTicketingEnabled()) {
                            pinColor = WLColors.Type.jpPin.get();
                        } else {
                            pinColor = WLColors.Type.standardPin.get();
                        }

                        // Only the hue of the white-label colour is kept, because defaultMarker
                        // takes just a hue in degrees. Example: 0xFFFF0000 gives hue 0, and
                        // 0xFF00FF00 gives 120.
                        float[] hsvColor = new float[3];
                        Color.colorToHSV(pinColor, hsvColor);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(hsvColor[0]);

                        map.addMarker(
                                new MarkerOptions()
                                        .icon(bitmapDescriptor)
                                        .position(new LatLng(parking.getLatitude(), parking.getLongitude()))
                                        .anchor(0.5f, 0.5f)
                        );
                    }

                    if (atLeastOneMarker) {
                        try {
                            // Fits all markers with 90 pixels of padding; if newLatLngBounds fails
                            // because the map has no layout yet, the same move is retried once the
                            // map has loaded.
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 90));
                        } catch (Exception ex) {
                            map.setOnMapLoadedCallback(() -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 90)));
                        }

                    }
                }
            });
        }
    }

    abstract protected Parking getParking();

    /**
     * Default map content is only this pass's parking; overriding this lets a subclass show
     * several pins.
     */
    protected List<Parking> getMapParkings() {
        List<Parking> parkings = new ArrayList<>();
        parkings.add(getParking());
        return parkings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(getFragmentLayout(), container, false);

        setupMap(savedInstanceState, v);

        setHasOptionsMenu(true);

        CoordinatorLayout content = (CoordinatorLayout) v.findViewById(R.id.coordinator);
        View bottomSheet = content.findViewById(R.id.bottom_sheet);
        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(bottomSheet);
        // The sheet starts in state 5; a tap on the parking info sets state 3, and the navigation
        // button hides the sheet through SlidingPanelUtil.
        behaviorGoogleMapsLike.setState(5);
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from((AppBarLayout) v.findViewById(R.id.merged_appbarlayout));
        mergedAppBarLayoutBehavior.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SlidingPanelUtil.hideSlidingPanel(bottomSheet, behaviorGoogleMapsLike);
            }
        });

        setupSecondToolbarTitle();

        ImageView preview = (ImageView) v.findViewById(R.id.parking_image_preview);
        // When this is null, the preview click, the info tap, the scroll callbacks and the overlay
        // are all left unset.
        parking = getParking();
        if (parking != null) {

            preview.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fetched again at click time; the gallery opens only when a parking
                            // profile exists with at least one picture.
                            Parking parking = getParking();
                            if (parking.getParkingProfile() == null || parking.getParkingProfile().getPictures().isEmpty()) {
                                return;
                            }
                            ParkingGalleryActivity.start(getActivity(), parking, TicketDetailActivity.class);
                        }
                    }
            );

            // Company info loads here only while the view model has no parking yet; onResume
            // reloads it every time.
            if (parkingDetailViewModel.getParking() == null) {
                parkingDetailViewModel.updateCompanyInfo(parking);
            }

            // In the lite version the info area gets no tap handler, so it cannot expand the
            // sheet.
            if (!getSettings().isShowingLiteVersion()) {
                v.findViewById(R.id.layout_park_info).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                behaviorGoogleMapsLike.setState(3);
                            }
                        }
                );
            }
            ObservableScrollView scrollView = (ObservableScrollView) v.findViewById(R.id.scroll);
            scrollView.setScrollViewCallbacks(this);

            overlay = v.findViewById(R.id.circular_overlay);
        }

        // Assigned whether or not a parking exists, which the close callback set in onCreate
        // relies on.
        actionsMenu = ParkingDetailActionsMenu.setup(v);

        return v;
    }

    protected abstract int getFragmentLayout();

    public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
        return parkingPopulatedHeaderViewModel;
    }

    @Override
    public void onResume() {
        // If the existing map view throws on resume, or there is none yet, the map is rebuilt on
        // the current view with no saved state.
        if (mapView != null) {
            try {
                mapView.onResume();
            } catch (Exception e) {
                setupMap(null, getView());
            }
        } else {
            setupMap(null, getView());
        }

        if (parking != null && parkingDetailViewModel != null) {
            parkingDetailViewModel.updateCompanyInfo(parking);
        }
        super.onResume();
        ((JMSActivity) getActivity()).showToolBarShadow();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The map and overlay move at half the scroll distance; integer division means scrollY 101
        // moves them 50 px.
        ViewHelper.setTranslationY(mapView, scrollY / 2);
        ViewHelper.setTranslationY(overlay, scrollY / 2);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void updateParking() {
        // Called when the parking changes, so the toolbar title is refreshed.
        setupSecondToolbarTitle();
    }

    private void setupSecondToolbarTitle() {
        // Uses mergedAppBarLayoutBehavior, so it must not run before onCreateView; with no parking
        // it does nothing.
        if (getParking() != null) {
            String parkingName = getParking().getDisplayName();
            // TextUtils.isEmpty covers both null and "", and either one makes the parking id the
            // title.
            if (TextUtils.isEmpty(parkingName)) {
                parkingName = getParking().getJWParkingId();
            }

            // apply font and color
            mergedAppBarLayoutBehavior.setToolbarTitle(JMSUtils.applyColor(
                    JMSUtils.applyTypeface(parkingName, WLFonts.Type.semibold.getTypeface()),
                    WLColors.Type.light.get()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MobilePaymentActivity handles the result first; when it reports it as handled, the base
        // fragment never sees it.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMobilePaymentCompleted(String parkingSessionId, OpenWith.Type operation, int resultCode) {

    }

    @Override
    public void onMobilePaymentFailed(String parkingSessionId,
                                      OpenWith.Type operation,
                                      MobilePaymentFragment.ResultOperationWebView resultOperation,
                                      int resultCode) {
        // getActivity is null once the fragment is detached, so the progress dialog is hidden only
        // while it is attached.
        JMSActivity activity = (JMSActivity) getActivity();
        if (activity == null) {
            return;
        }

        activity.hideProgressDialog();
    }

    @Override
    public void onStartParkingClick() {
        // Uses the view model's parking, not getParking; its database id and parking id choose the
        // session, with FavouritesActivity as parent.
        ParkingSessionActivity.Companion.start(
                getActivity(),
                parkingDetailViewModel.getParking().getJwDatabaseId(),
                parkingDetailViewModel.getParking().getJWParkingId(),
                FavouritesActivity.class,
                null
        );
    }

    @Override
    public void onStartPrebooking() {
        // Tracked before the areas are fetched, so the event is recorded even when the fetch
        // fails.
        Tracker.track(TrackerAction.PARKING_DETAILS_BOOK);

        // The booking screen opens only after the parking areas for the view model's parking are
        // fetched from the web.
        new ParkingAreasRetriever(
                parkingDetailViewModel.getParking(),
                new ParkingAreasRetriever.Listener() {
                    @Override
                    public void onSuccess() {
                        BookingActivity.start(
                                getActivity(),
                                parkingDetailViewModel.getParking().getJwDatabaseId(),
                                parkingDetailViewModel.getParking().getJWParkingId(),
                                JMSPendingBooking.IncomingClass.FAVOURITE,
                                FavouritesActivity.class
                        );
                    }

                    @Override
                    public void onFail() {

                    }
                }
        ).fetchFromWeb((JMSActivity) getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pass_detail, menu);
        // Stored for updateVisibilityDeleteMenu, which needs this menu to have been created first.
        menuItem = menu.findItem(R.id.delete);
        // Delete is shown only when the subclass's view model reports canBeDeleted.
        menuItem.setVisible(getViewModel().canBeDeleted());
    }

    protected abstract PassCardViewModel getViewModel();

    public void updateVisibilityDeleteMenu() {
        menuItem.setVisible(getViewModel().canBeDeleted());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After deletePass the item still goes to super, since this method does not return true
        // itself.
        if (item.getItemId() == R.id.delete) {
            deletePass();
        }
        return super.onOptionsItemSelected(item);
    }

    public void deletePass() {

    }
}
