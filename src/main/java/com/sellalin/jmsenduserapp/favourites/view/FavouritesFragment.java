/*
 * Shows the user's favourite parkings in a swipe-to-refresh RecyclerView, plus a bottom-sheet
 * detail panel that expands when a card is tapped. The view models are created on the first
 * onCreateView, guarded by viewModel being null, and are bound again to each new view.
 * FavouritesViewModel supplies the adapter and reports card clicks and fetch completion through a
 * FavouriteParkingActionListener. onStart either asks the user to log in or starts a fetch. The
 * detail panel's actions can start a parking session, open booking once parking areas are fetched,
 * or reload the list after a favourite change.
 */
package com.sellalin.jmsenduserapp.favourites.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.UpdateParkingActionListener;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.FavouritesFragmentBinding;
import com.sellalin.jmsenduserapp.favourites.listener.FavouriteParkingActionListener;
import com.sellalin.jmsenduserapp.favourites.viewmodel.FavouritesViewModel;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class FavouritesFragment extends JMSGenericFragment
        implements UpdateParkingActionListener, ParkingPopulatedHeaderViewModel.Listener {

    private SwipeRefreshLayout swipeContainer;
    /**
     * Also serves as the "already initialised" marker for the view models in onCreateView.
     */
    private FavouritesViewModel viewModel;
    private ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;
    private ParkingDetailViewModel parkingDetailViewModel;
    private HandicapCardViewModel handicapCardViewModel;
    private SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel;
    private FavouritesFragmentBinding binding;
    /**
     * Hidden on every view creation and expanded when a card is tapped.
     */
    private BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike;
    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.menu_item_favourites, getActivity());
    }

    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.FAVOURITES_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.FAVOURITES_PAGE_CLOSED;
    }

    @Override
    public void updateParking() {
    }

    @Override
    public void onStart() {
		super.onStart();

		// Without a user, the login dialog is shown and pull-to-refresh is disabled, so no fetch
		// can be started. Otherwise the spinner is shown before the fetch and stopped in
		// onFavouritesFetchedFromWeb.
		if (getSettings().getUser() == null) {
			JMSActivity activity = (JMSActivity) getActivity();
			activity.showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);
			// swipeContainer is set in onCreateView, which the fragment lifecycle runs before
			// onStart.
			swipeContainer.setEnabled(false);
		} else {
			swipeContainer.setEnabled(true);
			swipeContainer.setRefreshing(true);
			viewModel.fetchFavouritesFromWeb();
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.favourites_fragment, container, false);
        View view = binding.getRoot();

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        // bottom sheet behavior and hide button
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator);
        // The detail bottom sheet starts hidden, so it only appears after a card is chosen.
        final View bottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);
        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(bottomSheet);
        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
        AppBarLayout mergedAppBarLayout = (AppBarLayout) view.findViewById(R.id.merged_appbarlayout);
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from(mergedAppBarLayout);
        // Tapping the merged app bar's navigation button hides the detail panel.
        mergedAppBarLayoutBehavior.setNavigationOnClickListener(v -> SlidingPanelUtil.hideSlidingPanel(bottomSheet, behaviorGoogleMapsLike));

        // On later view recreations the existing view models and adapter are reused, so the loaded
        // list and the selected parking carry over.
        if (viewModel == null) {
            // The header view model is built first because the detail view model takes it as an
            // argument.
            parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel(getActivity(), null, FavouritesFragment.this);
            parkingDetailViewModel = new ParkingDetailViewModel(this, FavouritesFragment.this, parkingPopulatedHeaderViewModel);
            handicapCardViewModel = parkingDetailViewModel.getHandicapCardViewModel();
            specialGroupsEnrollViewModel = parkingDetailViewModel.getSpecialGroupsEnrollViewModel();
            viewModel = new FavouritesViewModel(getActivity(), new FavouriteParkingActionListener() {
                @Override
                public void onCardClick(Parking parking) {
                    // A tapped card pushes its parking into both the detail and header view models
                    // before the toolbar and bottom sheet are updated on the UI thread.
                    parkingDetailViewModel.updateCompanyInfo(parking);
                    parkingPopulatedHeaderViewModel.setParking(parking);
                    runOnUiThread(() -> {
                        // The title is read back from parkingDetailViewModel's parking and styled
                        // through setSecondToolbarTitle.
                        setSecondToolbarTitle(parkingDetailViewModel.getParking().getName());
                        mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(parkingPopulatedHeaderViewModel.getBackgroundColor());

                        // The expansion is posted 100 ms later, so the title and colour changes
                        // above are dispatched before the sheet opens.
                        new Handler().postDelayed(() ->
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED);
                                    }
                                }), 100);
                    });
                }

                @Override
                public void onFavouritesFetchedFromWeb() {
                    // Stops the spinner started in onStart or by a pull-to-refresh.
                    swipeContainer.setRefreshing(false);
                }
            });
        }

        ImageView gallery = view.findViewById(R.id.parking_image_preview);
        gallery.setOnClickListener(v -> {
            Parking parking = parkingDetailViewModel.getParking();
            // The gallery stays closed when no parking is selected, the parking has no profile, or
            // the profile has no pictures.
            if (parking == null
                    || parking.getParkingProfile() == null
                    || parking.getParkingProfile().getPictures().isEmpty()) return;

            Intent intentGallery = new Intent(getActivity(), ParkingGalleryActivity.class);
            // The gallery is told its parent is FavouritesActivity and which parking id to show.
            intentGallery.putExtra("parent_activity_class", FavouritesActivity.class);
            intentGallery.putExtra("parking_id", parking.getJWParkingId());
            getActivity().startActivity(intentGallery);
        });

        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
        // A pull gesture starts a new fetch; SwipeRefreshLayout shows its own spinner, and
        // onFavouritesFetchedFromWeb clears it.
        swipeContainer.setOnRefreshListener(() -> viewModel.fetchFavouritesFromWeb());

        // Each onCreateView inflates a new binding, so the view models must be attached to it
        // every time.
        binding.setParkingDetailViewModel(parkingDetailViewModel);
        binding.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        binding.setHandicapViewModel(handicapCardViewModel);
        binding.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // The RecyclerView's own size does not depend on its contents, so adapter changes need not
        // trigger a re-layout of the view itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        // The adapter comes from FavouritesViewModel, so the same adapter instance is reused
        // across view recreations.
        recyclerView.setAdapter(viewModel.getAdapter());

        final ParkingDetailActionsMenu actionsMenu = ParkingDetailActionsMenu.setup(view);
        // Pending bookings started from the detail panel are tagged FAVOURITE and linked to
        // FavouritesActivity.
        parkingDetailViewModel.setPendingBookingIncomingClass(JMSPendingBooking.IncomingClass.FAVOURITE, FavouritesActivity.class);
        parkingDetailViewModel.setActionsMenuListener(new ParkingDetailsActionsViewModel.Listener() {
            @Override
            public void onFavouriteChanged() {
                // A favourite change closes the panel and reloads the list so it reflects the
                // change.
                SlidingPanelUtil.hideSlidingPanel(bottomSheet, behaviorGoogleMapsLike);
                viewModel.reloadFavouritesParking();
            }

            @Override
            public void onCloseMenu() {
                actionsMenu.close();
            }
        });

        Drawable drawable= getResources().getDrawable(R.drawable.close);
        // The close icon is tinted with the light colour and used as the expanded toolbar's
        // navigation icon.
        drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.light), PorterDuff.Mode.SRC_ATOP);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.expanded_toolbar);
        toolbar.setNavigationIcon(drawable);

        return view;
    }

    /**
     * The typeface is applied first and the colour second, so the merged app bar title ends up
     * semibold and light-coloured.
     */
    private void setSecondToolbarTitle(String title) {
        mergedAppBarLayoutBehavior.setToolbarTitle(JMSUtils.applyColor(
                JMSUtils.applyTypeface(title, WLFonts.Type.semibold.getTypeface()), WLColors.Type.light.get()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the fragment can be destroyed before onCreateView has created the detail
        // view model.
        if (parkingDetailViewModel != null) parkingDetailViewModel.stop();
    }

    /**
     * Called by FavouritesActivity.bookingSuccess after it pops the top fragment.
     */
    public void bookingSuccess(TransientCard transientCard) {
        new BookingHandler().onSuccess(getActivity(), transientCard, FavouritesActivity.class);
    }

    @Override
    public void onStartParkingClick() {
		// Same login check as onStart. With a user present, a parking session starts for the
		// selected parking's database id and parking id, which requires a parking to have been
		// chosen from the list.
		if (getSettings().getUser() == null) {
			JMSActivity activity = (JMSActivity) getActivity();
			activity.showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);
		} else {
			ParkingSessionActivity.Companion.start(
					getActivity(),
					parkingDetailViewModel.getParking().getJwDatabaseId(),
					parkingDetailViewModel.getParking().getJWParkingId(),
					FavouritesActivity.class,
					null);
		}
    }

    @Override
    public void onStartPrebooking() {
        // The tap is tracked before the fetch; BookingActivity opens only after the parking areas
        // are retrieved, and a failed retrieval does nothing.
        Tracker.track(TrackerAction.PARKING_DETAILS_BOOK);
        new ParkingAreasRetriever(parkingDetailViewModel.getParking(), new ParkingAreasRetriever.Listener() {
            @Override
            public void onSuccess() {
                BookingActivity.start(getActivity(),
                        parkingDetailViewModel.getParking().getJwDatabaseId(), parkingDetailViewModel.getParking().getJWParkingId(),
                        JMSPendingBooking.IncomingClass.FAVOURITE, FavouritesActivity.class);
            }

            @Override
            public void onFail() {
            }
        }).fetchFromWeb((JMSActivity) getActivity());
    }
}
