/*
 * Shows nearby parkings as clustered map markers and shows details for the selected one in a
 * bottom sheet. onCreateView binds the view models and wires the bottom sheet, merged app bar,
 * header, search view and actions menu. setupMap adds a map click that toggles the search and
 * details panels and clears the selection. NearMeParkRenderer handles marker taps. Each tap
 * fetches the parking's company, fills the view models, swaps marker icons and stores the marker
 * and parking as the current selection. After a booking, bookingSuccess stores the card, and the
 * next cluster render finds the booked marker by position and selects it. The isAnimatingBottomBar
 * flag keeps panel animations from overlapping.
 */
package com.sellalin.jmsenduserapp.aroundme.view.full;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.AroundMeParking;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.view.commons.JMSClusterRender;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MapFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.AroundMeFragmentBinding;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.maps.android.clustering.Cluster;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AroundMeFragment extends MapFragment<AroundMeViewModel>
{
    /**
     * Card of a booking that has just succeeded. onClusterRendered keeps trying to select its
     * marker, and the field is cleared only once a marker at the booked coordinates has been
     * found.
     */
    private TransientCard transientCard;
    /**
     * True when the details panel was last sent to translationY 0. It is set as soon as the
     * animation starts, not when it ends, so animateViews reads the target state.
     */
    private boolean parkingViewVisible = false;

    private View parkingDetailsLayout;

    /**
     * The tapped marker and its parking are set together when a company fetch succeeds; the
     * marker's icon is switched back to unselected before a new one replaces it.
     */
    private Marker currentMarker;
    private AroundMeParking currentAroundMeParking;

    /**
     * ObjectAnimator finds the View translationY property by this name; the details layout
     * animator uses the same property as a literal.
     */
    private static final String PROPERTY_TO_ANIMATE_OF_BOTTOM_SHEET = "translationY";
    private View bottomSheet;
    private BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike;
    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;
    /**
     * Set when a panel animation begins and cleared by BottomBarAnimatorListener when the animator
     * starts. While it is set, animateParkingDetails returns without doing anything, and
     * parkingViewVisible stays as it was.
     */
    private boolean isAnimatingBottomBar = false;


    private AroundMeFragmentBinding binding;
    /**
     * Holds the company-fetch subscriptions; clearing it in onDestroy disposes them so their
     * main-thread callbacks do not touch the views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public AroundMeViewModel initViewModel() {
        return new AroundMeViewModel(this, this);
    }

    //region abstract methods of MapFragment
    @Override
    public TrackerAction getResumeTrackerAction()
    {
        return TrackerAction.AROUND_ME_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction()
    {
        return TrackerAction.AROUND_ME_PAGE_CLOSED;
    }
    //endregion


//region lifecycle methods
    @Override
    public void setEmptyHeaderHeight() {
        super.setEmptyHeaderHeight();
        // The behavior is only created in onCreateView, so before that only the super call has any
        // effect. After that, the peek height returns to the standard header height.
        if (behaviorGoogleMapsLike != null) {
            int peekHeight = (int) getResources().getDimension(R.dimen.parking_header_size);
            behaviorGoogleMapsLike.setPeekHeight(peekHeight);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancestate)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.around_me_fragment, container, false);
        View fragmentView = binding.getRoot();

        init(savedInstancestate, fragmentView);

        binding.setViewModel(viewModel);
        binding.setParkingDetailViewModel(viewModel.getParkingDetailViewModel());
        binding.setParkingPopulatedHeaderViewModel(viewModel.getParkingPopulatedHeaderViewModel());

        ImageView parkingImagePreview = fragmentView.findViewById(R.id.parking_image_preview);

        parkingImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Parking parking = viewModel.getParkingInfo();
                // The gallery opens only for a parking that has a profile with at least one
                // picture; otherwise the tap does nothing.
                if(parking != null && parking.getParkingProfile() != null && !parking.getParkingProfile().getPictures().isEmpty()) {
                    ParkingGalleryActivity.start(getActivity(), parking, AroundMeActivity.class);
                }
            }
        });


        hideSearch(true);


        //bottom sheet set up
        CoordinatorLayout coordinatorLayout = fragmentView.findViewById(R.id.coordinator);
        final View bottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);
        this.bottomSheet = bottomSheet;

        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(bottomSheet);
        // The sheet starts hidden until a parking is selected.
        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
        // consume touches on the bottom sheet while no parking is selected
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the sheet cannot be dragged while nothing
                // is selected; once a parking is selected, the behavior handles touches normally.
                if(currentAroundMeParking == null)
                    return true;
                return false;
            }
        });

        //apply same behavior to the merged apps bar layout
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from((AppBarLayout) fragmentView.findViewById(R.id.merged_appbarlayout));
        mergedAppBarLayoutBehavior.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The navigation button on the merged app bar collapses the sliding panel instead
                // of leaving the screen.
                SlidingPanelUtil.hideSlidingPanel(bottomSheet, behaviorGoogleMapsLike);
            }
        });


        View appBar = fragmentView.findViewById(R.id.unpopulated_blue_header);

        appBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty header searches around the user's location when permission
                // exists, and otherwise asks for it.
                if(viewModel.wasLocationPermissionGrated()) {
                    viewModel.exploreAroundMe(false);
                }else{
                    triggerPermissionsRequest();
                }
            }
        });


        // init parking details layout
        parkingDetailsLayout = fragmentView.findViewById(R.id.parking_image_preview_layout);

        // Focusing the search box removes the details panel right away, with no animation.
        searchView.setSearchFocusedListener(() -> hideParkingDetails(true));

        // INVISIBLE rather than GONE, so the search bar keeps the menu's space in its layout.
        searchView.getmMenuView().setVisibility(View.INVISIBLE);


        // Starting state: the details panel moved down out of view in zero time, and the search
        // bar shown.
        hideParkingDetails(true);
        showSearch();


        ParkingDetailActionsMenu actionsMenu = ParkingDetailActionsMenu.setup(fragmentView);
        // Bookings started from the detail view are tagged as coming from around me and return to
        // AroundMeActivity.
        viewModel.getParkingDetailViewModel().setPendingBookingIncomingClass(JMSPendingBooking.IncomingClass.AROUND_ME, AroundMeActivity.class);
        viewModel.getParkingDetailViewModel().setActionsMenuListener(new ParkingDetailsActionsViewModel.Listener() {
            @Override
            public void onCloseMenu() {
                actionsMenu.close();
            }

            @Override
            public void onFavouriteChanged() {
                //nothing to do
            }
        });



        return fragmentView;
    }
//endregion lifecycle methods

    @Override
    public void setNullLastCurrentPin() {
        // Also drops the local marker reference, so later map clicks and marker taps do not reset
        // the icon of a marker the base class released.
        super.setNullLastCurrentPin();
        currentMarker = null;
    }

    @Override protected void setupMap() {

        // Set a listener for map click.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng location) {
                // A map click toggles the panels and clears the detail info. If a marker was
                // selected, its icon goes back to unselected and the selection is dropped.
                animateViews();
                viewModel.getParkingDetailViewModel().updateCompanyInfo(null);
                if(currentMarker != null){
                    currentMarker.setIcon(MarkerGenerator.getMarkerDrawable(currentAroundMeParking.getParking(), false));
                    currentMarker = null;
                    currentAroundMeParking = null;
                }
            }
        });

        // When the view model already has parking info, the map is centred on that parking once
        // the map is set up.
        Parking parking = viewModel.getParkingInfo();
        if(parking != null){
            changeMapLocation(new Location(parking.getLatitude(), parking.getLongitude()));
        }
    }

    /**
     * Toggles the two panels together. With the search hidden, a click shows the details panel if
     * needed and then the search. With the search visible, it hides both, animated. So a click
     * with both shown hides both, and the next click brings them back.
     */
    private void animateViews(){
        if(!searchViewVisible) {
            if(!parkingViewVisible)
                showParkingDetails();
            showSearch();
        }else{
            if(parkingViewVisible)
                hideParkingDetails(false);
            hideSearch(false);
        }
    }


    //region parking details layout methods
//-----------------------------------PARKING DETAILS VIEW---------------------------------
    private void hideParkingDetails(boolean force) {
        // Moving down by the header height places the panel just out of view. force uses a zero
        // duration so it happens at once, and the sheet is made visible first so the translation
        // applies to a shown view.
        final int parkingDetailsHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.parking_header_size);
        bottomSheet.setVisibility(View.VISIBLE);

        animateParkingDetails(parkingDetailsHeight, force ? 0 : ANIMATION_DURATION_IN_MILLISECONDS, false);
    }

    private void showParkingDetails() {
        // translationY 0 returns the panel to its laid-out position.
        animateParkingDetails(0, ANIMATION_DURATION_IN_MILLISECONDS, true);
    }

    private void animateParkingDetails(int endY, int timeOfAnimation, boolean endedVisible) {
        // Only one panel animation may start at a time; a call made while the flag is set is
        // dropped completely, including its parkingViewVisible change.
        synchronized (AroundMeFragment.this) {
            if(isAnimatingBottomBar)
                return;
            isAnimatingBottomBar = true;
        }

        //bottom sheet translation
        final ObjectAnimator animationBottom = ObjectAnimator.ofFloat(bottomSheet, PROPERTY_TO_ANIMATE_OF_BOTTOM_SHEET, endY);
        animationBottom.setDuration(timeOfAnimation);
        animationBottom.start();

        //parking panel translation
        final ObjectAnimator animatorLayout = ObjectAnimator.ofFloat(parkingDetailsLayout, "translationY", endY);
        animatorLayout.setDuration(timeOfAnimation);
        animatorLayout.addListener(new BottomBarAnimatorListener());

        animatorLayout.start();
        this.parkingViewVisible = endedVisible;
    }

//------------------------------------------------------------------------------------------
//endregion


    @Override
    public void updateParking() {
        // Keeps the merged app bar colour the same as the header view model's background for the
        // current parking.
        mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(binding.getParkingPopulatedHeaderViewModel().getBackgroundColor());
    }

    /**
     * Called by the activity after it pops its top fragment; the stored card lets
     * onClusterRendered select the booked parking once markers are drawn.
     */
    public void bookingSuccess(TransientCard transientCard) {
        this.transientCard = transientCard;
        BookingHandler bookingHandler = new BookingHandler();
        bookingHandler.onSuccess(getActivity(), transientCard, AroundMeActivity.class);
    }

    @Override
    protected void showMessage(String message) {

    }

    @Override
    protected JMSClusterRender<AroundMeParking> getClusterRender()
    {
        // A new renderer is built each time it is requested, and it installs its own marker-tap
        // listener in its constructor.
        return new NearMeParkRenderer();
    }


    @Override
    public void onStartParkingClick() {
        // Starting an on-street session needs a logged-in user; without one, only the login dialog
        // is shown.
        if(getSettings().getUser() == null) {
            ((JMSActivity) getActivity()).showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);
            return;
        }
        //on street parking
        ParkingSessionActivity.Companion.start(getActivity(), currentAroundMeParking.getParking().getJwDatabaseId(),
            currentAroundMeParking.getParking().getJWParkingId(),
            AroundMeActivity.class,
            null);
    }

    @Override
    public void onStartPrebooking() {
//            navigate to booking activity
        Tracker.track(TrackerAction.PARKING_DETAILS_BOOK);
        // Parking areas are fetched before booking. BookingActivity opens only if the fetch
        // succeeds, and it reads the selection as it is at that later moment; a failed fetch does
        // nothing.
        ParkingAreasRetriever areasRetriever = new ParkingAreasRetriever(
                currentAroundMeParking.getParking(),
                new ParkingAreasRetriever.Listener() {
                    @Override
                    public void onSuccess() {
                        BookingActivity.start(getActivity(),
                                currentAroundMeParking.getParking().getJwDatabaseId(),
                                currentAroundMeParking.getParking().getJWParkingId(),
                                JMSPendingBooking.IncomingClass.AROUND_ME,
                                AroundMeActivity.class);
                    }

                    @Override
                    public void onFail() {
//                        nothing to do
                    }
                }
        );
        areasRetriever.fetchFromWeb((JMSActivity) getActivity());
    }

    private class NearMeParkRenderer extends JMSClusterRender<AroundMeParking>
    {
        NearMeParkRenderer()
        {
            // Draws on the fragment's map and clusterManager, so it can only be built once the map
            // is set up.
            super(AroundMeFragment.this.getActivity(), AroundMeFragment.this.map, clusterManager);

            this.setJMSOnClusterItemClickListener(new JMSClusterRender.JMSOnClusterItemClickListener<AroundMeParking>()
            {
                @Override
                public boolean onClusterItemClick(final AroundMeParking aroundMeParking, final Marker marker)
                {
                    if (searchViewVisible) {
                        hideSearch(false);
                    }

                    // The company is looked up by the parking's database id on an io thread, and
                    // the result is delivered on the main thread. The selection, icons and panels
                    // change only when this succeeds; errors are only logged, and the previous
                    // selection stays.
                    disposables.add(viewModel.getCompanyFromJWParkingId(aroundMeParking.getParking().getJwDatabaseId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Parking>() {
                                @Override
                                public void accept(Parking itemBeingFetched) throws Exception {
                                    viewModel.getParkingDetailViewModel().updateCompanyInfo(itemBeingFetched);
                                    viewModel.getParkingPopulatedHeaderViewModel().setParking(itemBeingFetched);

                                    // The previous marker goes back to the unselected icon before
                                    // the tapped marker is stored and highlighted.
                                    if(currentMarker != null){
                                        currentMarker.setIcon(MarkerGenerator.getMarkerDrawable(currentAroundMeParking.getParking(), false));
                                    }
                                    currentMarker = marker;
                                    currentAroundMeParking = aroundMeParking;
                                    currentMarker.setIcon(MarkerGenerator.getMarkerDrawable(currentAroundMeParking.getParking(), true));

                                    // The details panel is shown only if hidden, and then the
                                    // sheet's peek height and title are set for the new parking.
                                    if(!parkingViewVisible)
                                        showParkingDetails();
                                    setBottomSheetAsVisible();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Timber.e(throwable, "accept: error fetching company from companyRepository");
                                }
                            }));
                    return false;
                }
            });
        }


        private void setBottomSheetAsVisible() {
            // On-street or bookable parkings get the taller parking_header_size_onstreet peek
            // height; all others, and an empty selection, get parking_header_size.
            if(currentAroundMeParking != null && (currentAroundMeParking.isOnStreet() || currentAroundMeParking.isBookingAllowed())) {
                int peekHeight = (int) getResources().getDimension(R.dimen.parking_header_size_onstreet);
                behaviorGoogleMapsLike.setPeekHeight(peekHeight);
            }else {
                int peekHeight = (int) getResources().getDimension(R.dimen.parking_header_size);
                behaviorGoogleMapsLike.setPeekHeight(peekHeight);
            }
            bottomSheet.setVisibility(View.VISIBLE);
            Parking parking = viewModel.getParkingInfo();
            if(parking != null) {
                // The toolbar title is the parking name in the semibold typeface and the light
                // colour.
                mergedAppBarLayoutBehavior.setToolbarTitle(JMSUtils.applyColor(JMSUtils.applyTypeface(parking.getName(), WLFonts.Type.semibold.getTypeface()), WLColors.Type.light.get()));
            }
        }

        @Override protected void onClusterRendered(final Cluster<AroundMeParking> cluster, final Marker marker) {
            super.onClusterRendered(cluster, marker);

            // With no booking waiting, the selection and detail info are cleared whenever a
            // rendered cluster contains an item whose JwCompanyId equals the shown parking's
            // JWParkingId. The marker icon is not reset here.
            if(transientCard == null) {
                for (AroundMeParking parking : cluster.getItems()) {
                    if (viewModel.getParkingInfo() != null && parking.getJwCompanyId().equals(viewModel.getParkingInfo().getJWParkingId())) {
                        currentMarker = null;
                        viewModel.getParkingDetailViewModel().updateCompanyInfo(null);
                        currentAroundMeParking = null;
                    }
                }
            }else {
                // With a booking waiting, its company info is loaded and the sheet is prepared.
                // The markers are then scanned for one at the booked parking's exact coordinates.
                Location destCoordinates = new Location(transientCard.getParking().getLatitude(), transientCard.getParking().getLongitude());

                disposables.add(viewModel.getCompanyFromJWParkingId(transientCard.getParking().getJwDatabaseId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Parking>() {
                            @Override
                            public void accept(Parking itemBeingFetched) throws Exception {
                                viewModel.getParkingDetailViewModel().updateCompanyInfo(itemBeingFetched);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable, "accept: error fetching the company from the companyRepository");
                            }
                        }));

                setBottomSheetAsVisible();

                if (clusterManager != null) {
                    boolean bookedMarkerFound = false;
                    for (Marker m : clusterManager.getMarkerCollection().getMarkers()) {

                        // LatLng equality compares the coordinates exactly, so only a marker
                        // placed at exactly the booked latitude and longitude counts as a match.
                        if (m.getPosition().equals(destCoordinates.toLatLng())) {
                            currentMarker = m;
                            currentAroundMeParking = new AroundMeParking(transientCard.getParking());
                            currentMarker.setIcon(MarkerGenerator.getMarkerDrawable(currentAroundMeParking.getParking(), true));
                            changeMapLocation(destCoordinates);
                            bookedMarkerFound = true;
                        }

                    }
                    // The card is cleared only after a match, so a render that does not yet
                    // include the booked marker leaves it for the next render to try.
                    if (bookedMarkerFound) {
                        transientCard = null;
                    }
                }
            }

        }

        @Override protected void onBeforeClusterItemRendered(AroundMeParking parking, MarkerOptions markerOptions) {

            // Every new marker starts with the unselected icon, and an anchor of 0.5, 0.5 centres
            // the icon on the parking's position.
            markerOptions.icon(MarkerGenerator.getMarkerDrawable(parking.getParking(), false));
            markerOptions.anchor(0.5f, 0.5f);
        }

        @Override protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Six or more items are drawn as one cluster marker, while five or fewer are drawn as
            // separate parking markers.
            return (cluster.getSize() > 5);
        }
    }

    /**
     * Clears the busy flag as soon as the animator starts, so a new panel animation can begin
     * while this one is still running; the other callbacks do nothing.
     */
    private class BottomBarAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            synchronized (this) {
                isAnimatingBottomBar = false;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
