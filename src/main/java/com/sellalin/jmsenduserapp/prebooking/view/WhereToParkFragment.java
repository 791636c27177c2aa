/*
 * A MapFragment that wires WhereToParkViewModel to the layout. It gives the view model a booking
 * form and a parking list, binds them, and hooks up the dates panel, the bottom sheet and the
 * merged app bar. A parking reaches the screen from a pin tap, which loads it by JW database id,
 * or from the list. Both paths go through showParking, which fetches the areas of a bookable
 * parking, fills the detail, header and form, and raises the sheet. The fragment also acts as the
 * booking form's view. It shows the date and time pickers and passes payment, booking and events
 * results on to other screens or the view model.
 */
package com.sellalin.jmsenduserapp.prebooking.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.model.AroundMeParking;
import com.sellalin.jmsenduserapp.aroundme.model.Date;
import com.sellalin.jmsenduserapp.aroundme.model.DateTime;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.model.Time;
import com.sellalin.jmsenduserapp.aroundme.view.commons.JMSClusterRender;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MapFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerGenerator;
import com.sellalin.jmsenduserapp.aroundme.view.full.AroundMeActivity;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.NewBookingFormViewModel;
import com.sellalin.jmsenduserapp.booking.BookingFormContract;
import com.sellalin.jmsenduserapp.booking.BookingFragment;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.booking.SelectParkingAreaFragment;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.DatePickerFragment;
import com.sellalin.jmsenduserapp.common.view.components.TimePickerFragment;
import com.sellalin.jmsenduserapp.databinding.WhereToParkFragmentBinding;
import com.sellalin.jmsenduserapp.events.listener.EventsListener;
import com.sellalin.jmsenduserapp.events.view.EventsActivity;
import com.sellalin.jmsenduserapp.events.view.EventsDetailActivity;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsViewModel;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.mappers.event.Event;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.parking.behavior.BottomSheetBehaviorGoogleMapsLike;
import com.sellalin.jmsenduserapp.parking.behavior.MergedAppBarLayoutBehavior;
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.prebooking.listener.PreBookingActionListener;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingsListViewModel;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.SlidingPanelUtil;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Pre-booking map: parkings around a place for chosen entry and exit dates, as pins and as a
 * list, the events near the place, and the booking form of the picked parking.
 */
public class WhereToParkFragment extends MapFragment<WhereToParkViewModel>
        implements PreBookingActionListener, WhereToParkViewModel.WhereToParkListener, EventsListener,
        MobilePaymentActivity.OnMobilePaymentEventListener, BookingFormContract.View {

    /**
     * Replaced on each onCreateView; every view callback below reads it.
     */
    private WhereToParkFragmentBinding binding;
    /**
     * The sheet holding the parking detail. Set in onCreateView; showParkingWithAreas collapses it
     * and a null parking hides it.
     */
    private BottomSheetBehaviorGoogleMapsLike<View> behaviorGoogleMapsLike;
    /**
     * Set in onCreateView through from(), which also records the app bar view that the toolbar and
     * colour setters look inside.
     */
    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;
    /**
     * The pin currently drawn with the selected icon. Cleared by setNullLastCurrentPin, and used
     * to restore its normal icon when another pin is tapped.
     */
    private Marker currentMarker;
    /**
     * The parking last passed to showParkingWithAreas; null after the sheet was closed from the
     * map.
     */
    private Parking currentParking;
    /**
     * The parking that currentMarker's icon was drawn for, needed to redraw that icon as
     * unselected.
     */
    private Parking currentMarkerParking;
    /**
     * Filters of the last events load, reused by seeMoreClicked; null until onStartLoadEvent runs.
     */
    private SetFiltersSearchEvents eventsFilters;
    /**
     * Name of the place of the last events load, passed with the filters to the events list.
     */
    private String eventsLocationName;

    /**
     * The empty bundle set here means getArguments is never null from construction onward.
     */
    public WhereToParkFragment() {
        // The activity writes the showcase flag into the arguments when a new intent arrives.
        setArguments(new Bundle());
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.menu_item_prebooking, getActivity());
    }

    @Override
    public WhereToParkViewModel initViewModel() {
        // The fragment itself is passed for all three arguments.
        return new WhereToParkViewModel(this, this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WhereToParkFragmentBinding.inflate(inflater, container, false);
        View fragmentView = binding.getRoot();
        init(savedInstanceState, fragmentView);
        // The map screen reports each load; the list and events follow the view model instead.
        setMapFragmentInterface((parkings, location) -> Timber.d("%d parkings loaded", parkings.size()));

        // The form and list view models are made for each view and handed to the view model before
        // the bindings below read them through its getters.
        viewModel.setBookingFormViewModel(new NewBookingFormViewModel(getActivity(), this, this));
        // showParking is the list's pick callback, so a parking picked from the list takes the
        // same path as one picked from a pin.
        viewModel.setParkingListViewModel(new ParkingsListViewModel(getActivity(), this::showParking));
        binding.parkingsView.setViewModel(viewModel.getParkingsListViewModel());
        binding.setViewModel(viewModel);
        binding.setParkingDetailViewModel(viewModel.getParkingDetailViewModel());
        binding.setParkingPopulatedHeaderViewModel(viewModel.getParkingPopulatedHeaderViewModel());
        binding.setHandicapViewModel(viewModel.getParkingDetailViewModel().getHandicapCardViewModel());
        binding.setSpecialGroupsEnrollViewModel(viewModel.getParkingDetailViewModel().getSpecialGroupsEnrollViewModel());
        binding.preBookingLayout.setViewModel(viewModel);
        binding.navView.setViewModel(viewModel);
        // The dates panel's check-in and check-out open the form's pickers, starting from the searched dates.
        binding.preBookingLayout.textViewCheckIn.setOnClickListener(v -> {
            // The picker reads its start date from the form, so the prefill has to run first.
            viewModel.prefillBookingForm();
            showEntryDatePicker(viewModel.getBookingFormViewModel().getEnterDate());
        });
        binding.preBookingLayout.textViewCheckOut.setOnClickListener(v -> {
            // Same order as check-in: prefill first, then read the form's exit date.
            viewModel.prefillBookingForm();
            showExitDatePicker(viewModel.getBookingFormViewModel().getExitDate());
        });
        binding.parkingSlidingSection.parkingImagePreview.setOnClickListener(v -> {
            Parking parking = viewModel.getParkingInfo();
            // The gallery opens only when a parking with a profile and at least one picture is
            // loaded; otherwise the tap does nothing.
            if (parking != null && parking.getParkingProfile() != null && !parking.getParkingProfile().getPictures().isEmpty()) {
                ParkingGalleryActivity.start(getActivity(), parking, WhereToParkActivity.class);
            }
        });

        behaviorGoogleMapsLike = BottomSheetBehaviorGoogleMapsLike.from(binding.bottomSheet);
        // The sheet stays hidden until a parking is picked.
        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
        // from() throws IllegalArgumentException unless the view's CoordinatorLayout behavior is a
        // MergedAppBarLayoutBehavior. It also stores the view, which the toolbar setters below
        // need.
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from(binding.mergedAppbarlayout);
        // The toolbar's navigation button hides the sheet through SlidingPanelUtil.
        mergedAppBarLayoutBehavior.setNavigationOnClickListener(
                v -> SlidingPanelUtil.hideSlidingPanel(binding.bottomSheet, behaviorGoogleMapsLike));

        // setup finds actions_menu inside the root and wires its overlay and main button; the
        // listener below lets the detail view model close it.
        ParkingDetailActionsMenu actionsMenu = ParkingDetailActionsMenu.setup(fragmentView);
        // Bookings started from the detail are tagged as pre-bookings that lead back to
        // WhereToParkActivity.
        viewModel.getParkingDetailViewModel().setPendingBookingIncomingClass(
                JMSPendingBooking.IncomingClass.PRE_BOOKING, WhereToParkActivity.class);
        viewModel.getParkingDetailViewModel().setActionsMenuListener(new ParkingDetailsActionsViewModel.Listener() {
            @Override
            public void onCloseMenu() {
                actionsMenu.close();
            }

            @Override
            public void onFavouriteChanged() {
                // nothing to do
            }
        });
        // The events strip starts hidden; onEventsFetched shows it once at least one event is
        // found, and its close button hides it again.
        binding.layoutEvents.getRoot().setVisibility(View.GONE);
        binding.layoutEvents.closeEventsPopup.setOnClickListener(
                v -> binding.layoutEvents.getRoot().setVisibility(View.GONE));
        // The dates panel also starts hidden; startAnimationPrebookingVisible shows it.
        startAnimationPrebookingGone();
        return fragmentView;
    }

    @Override
    protected void setupMap() {
        // A tap on empty map goes through showParking(null), which clears the detail and hides the
        // sheet.
        map.setOnMapClickListener(latLng -> showParking(null));
    }

    /**
     * Shows the picked parking in the booking form and the detail sheet; null closes them. The form reads a
     * bookable parking's areas from AreasInMemoryCache, so they are fetched first.
     */
    private void showParking(Parking parking) {
        // A null parking, and one whose booking flag is not TRUE (a null flag included), skips the
        // area fetch and is shown at once.
        if (parking == null || parking.isBookingAllowed() != Boolean.TRUE) {
            showParkingWithAreas(parking);
            return;
        }
        // Both callbacks end in showParkingWithAreas, so the sheet opens whether or not the areas
        // arrived. The retriever is given the host cast to JMSActivity.
        new ParkingAreasRetriever(parking, new ParkingAreasRetriever.Listener() {
            @Override
            public void onSuccess() {
                showParkingWithAreas(parking);
            }

            @Override
            public void onFail() {
                // the retriever shows the error; the detail still shows
                showParkingWithAreas(parking);
            }
        }).fetchFromWeb((JMSActivity) getActivity());
    }

    private void showParkingWithAreas(Parking parking) {
        // The parking is handed to every view model before the null check, so closing with null
        // also clears the detail and header.
        currentParking = parking;
        viewModel.updateParkingInfo(parking);
        viewModel.getParkingDetailViewModel().updateCompanyInfo(parking);
        viewModel.getParkingPopulatedHeaderViewModel().setParking(parking);
        if (parking == null) {
            behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_HIDDEN);
            return;
        }
        // The form is prefilled only after the view model has received this parking.
        viewModel.prefillBookingForm();
        // The title is the parking name in the semibold font and the light colour of the current
        // style.
        mergedAppBarLayoutBehavior.setToolbarTitle(JMSUtils.applyColor(
                JMSUtils.applyTypeface(parking.getName(), WLFonts.Type.semibold.getTypeface()), WLColors.Type.light.get()));
        // A collapsed sheet shows a strip as tall as the parking header.
        behaviorGoogleMapsLike.setPeekHeight((int) getResources().getDimension(R.dimen.parking_header_size));
        behaviorGoogleMapsLike.setState(BottomSheetBehaviorGoogleMapsLike.STATE_COLLAPSED);
    }

    @Override
    protected JMSClusterRender<AroundMeParking> getClusterRender() {
        JMSClusterRender<AroundMeParking> renderer = new JMSClusterRender<AroundMeParking>(getActivity(), map, clusterManager) {
            @Override
            protected void onBeforeClusterItemRendered(AroundMeParking parking, MarkerOptions markerOptions) {
                // Every pin is drawn with the unselected icon, and the tap handler below swaps in
                // the selected one.
                markerOptions.icon(MarkerGenerator.getMarkerDrawable(parking.getParking(), false));
                // Centres the icon on the parking's position instead of anchoring its bottom edge
                // there.
                markerOptions.anchor(0.5f, 0.5f);
            }

            @Override
            protected boolean shouldRenderAsCluster(Cluster<AroundMeParking> cluster) {
                // Six or more parkings close together are drawn as one cluster; five or fewer stay
                // separate pins.
                return cluster.getSize() > 5;
            }
        };
        renderer.setJMSOnClusterItemClickListener((aroundMeParking, marker) -> {
            // The map item only carries the JW database id, so the full Parking is loaded on io
            // and delivered on the main thread.
            viewModel.getCompanyFromJWParkingId(aroundMeParking.getParking().getJwDatabaseId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(parking -> {
                        // Redraws the previously selected pin as unselected; both references must
                        // be set, so nothing is redrawn on the first tap or after
                        // setNullLastCurrentPin.
                        if (currentMarker != null && currentMarkerParking != null) {
                            currentMarker.setIcon(MarkerGenerator.getMarkerDrawable(currentMarkerParking, false));
                        }
                        currentMarker = marker;
                        currentMarkerParking = parking;
                        showParking(parking);
                        marker.setIcon(MarkerGenerator.getMarkerDrawable(parking, true));
                    }, throwable -> Timber.e(throwable, "error fetching the parking"));
            // The lookup is asynchronous, so false is returned before the parking is shown.
            return false;
        });
        return renderer;
    }

    @Override
    public void setNullLastCurrentPin() {
        // With currentMarker null, the next tap skips the icon reset, since that reset needs both
        // references.
        super.setNullLastCurrentPin();
        currentMarker = null;
    }

    @Override
    protected void showMessage(String message) {
        // The list under the map already tells how many parkings were found.
    }

    @Override
    public void updateParking() {
        // The app bar takes the background colour of the populated header.
        mergedAppBarLayoutBehavior.setCurrentColorMergedAppBar(viewModel.getParkingPopulatedHeaderViewModel().getBackgroundColor());
    }

    @Override
    public void onStartPrebooking() {
        viewModel.requestParkingBook();
    }

    @Override
    public void onStartParkingClick() {
        onParkNowOpen();
    }

    //region booking
    @Override
    public boolean canRequestBooking() {
        // Booking needs a logged-in user; without one a login dialog opens and false is returned.
        if (getSettings().getUser() == null) {
            ((JMSActivity) getActivity()).showGoToLoginDialog(getActivity(), R.string.generic_dialog_notLoggedIn, null);
            return false;
        }
        return true;
    }

    @Override
    public void openPayView(OpenWith openWith) {
        // The progress dialog is hidden before the payment screen opens; its result comes back
        // through onActivityResult.
        hideProgressDialog();
        MobilePaymentActivity.startForResult(this, openWith, WhereToParkActivity.class);
    }

    @Override
    public void bookingSuccess(TransientCard transientCard) {
        hideProgressDialog();
        // A booking that succeeds is handed to BookingHandler with WhereToParkActivity as the
        // screen to return to.
        new BookingHandler().onSuccess(getActivity(), transientCard, WhereToParkActivity.class);
    }

    @Override
    public void bookingError(Throwable throwable) {
        hideProgressDialog();
        new BookingHandler().onError(getActivity(), throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When MobilePaymentActivity reports the result as its own, it calls back
        // onMobilePaymentCompleted or onMobilePaymentFailed, and the superclass never sees it.
        if (MobilePaymentActivity.onActivityResult(requestCode, resultCode, data, this)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMobilePaymentCompleted(String objectId, OpenWith.Type type, int requestCode) {
        // Completion is passed to the view model with the paid object's id; the type and request
        // code are not used.
        viewModel.onMobilePaymentCompleted(objectId);
    }

    @Override
    public void onMobilePaymentFailed(String objectId, OpenWith.Type type,
                                      MobilePaymentFragment.ResultOperationWebView resultOperationWebView, int requestCode) {
        // A failed payment only closes the progress dialog here.
        hideProgressDialog();
    }
    //endregion

    //region booking form pickers, as BookingFragment shows them
    @Override
    public void showPlacesPicker() {
        // the number of places is hidden: always one
    }

    @Override
    public void showParkingAreaPicker() {
        // The area picker shares the form view model, so the chosen area goes straight into the
        // form.
        SelectParkingAreaFragment areaPicker = new SelectParkingAreaFragment();
        areaPicker.setViewModel(viewModel.getBookingFormViewModel());
        areaPicker.show(getParentFragmentManager(), "SelectParkingArea");
    }

    @Override
    public void showEntryDatePicker(Date enterDate) {
        showDatePicker(enterDate, true);
    }

    @Override
    public void showExitDatePicker(Date exitDate) {
        showDatePicker(exitDate, false);
    }

    @Override
    public void showEntryTimePicker(Time enterTime, int year, int month, int day) {
        showTimePicker(enterTime, year, month, day, true);
    }

    @Override
    public void showExitTimePicker(Time exitTime, int year, int month, int day) {
        showTimePicker(exitTime, year, month, day, false);
    }

    @Override
    public void showOkAlertDialog(int title, int message) {
        ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(message, getActivity()), JWLocalizer.get(title, getActivity()));
    }

    private void showDatePicker(Date date, boolean entry) {
        DatePickerFragment picker = new DatePickerFragment();
        // A null date leaves the picker on its own default.
        if (date != null) {
            picker.setDate(date);
        }
        picker.setDatePickerCallback((year, month, day) -> {
            if (entry) {
                // The date goes into the form only; the search runs after the time is picked.
                viewModel.getBookingFormViewModel().setEnterDate(year, month, day);
            } else {
                viewModel.getBookingFormViewModel().setExitDate(year, month, day);
            }
        });
        // Not cancelable, so the picker can only be closed by choosing a date.
        picker.setCancelable(false);
        picker.show(getParentFragmentManager(), entry ? "EnterDatePicker" : "ExitDatePicker");
    }

    /**
     * A picked time at least BookingFragment.TIME_OFFSET_ENTER minutes ahead goes into the form; the search then
     * runs again with the form's dates.
     */
    private void showTimePicker(Time time, int year, int month, int day, boolean entry) {
        TimePickerFragment picker = new TimePickerFragment();
        if (time != null) {
            picker.setTime(time);
        }
        picker.setTimePickerCallback((hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            // Calendar.getInstance starts at now, so picked keeps the current seconds. Like
            // earliest, which also starts at now, it is then compared to the minute.
            picked.set(year, month, day, hour, minute);
            Calendar earliest = Calendar.getInstance();
            earliest.add(Calendar.MINUTE, BookingFragment.TIME_OFFSET_ENTER);
            // The entry offset is used for both entry and exit times. With an offset of N minutes
            // at 10:00, a pick of 10:00 today is before 10:00 plus N and is rejected.
            if (picked.before(earliest)) {
                ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.timePicker_invalidTime, getActivity()),
                        JWLocalizer.get(R.string.generic_warning, getActivity()), (dialog, which) -> showTimePicker(time, year, month, day, entry));
                // The alert's button reopens the same picker with the old time, so this repeats
                // until a valid time is chosen.
                return;
            }
            BookingFormViewModel form = viewModel.getBookingFormViewModel();
            if (entry) {
                form.setEnterTime(hour, minute);
            } else {
                form.setExitTime(hour, minute);
            }
            // Both search dates are rebuilt from the form, not just the one that changed.
            viewModel.setEntryDate(new DateTime(form.getEnterDate(), form.getEnterTime()));
            viewModel.setExitDate(new DateTime(form.getExitDate(), form.getExitTime()));
            // Runs the search by calling the search button's click listener with a null view.
            viewModel.prebookingSearchListener.onClick(null);
        });
        picker.setCancelable(false);
        picker.show(getParentFragmentManager(), entry ? "EnterTimePicker" : "ExitTimePicker");
    }
    //endregion

    //region events strip
    @Override
    public void onStartLoadEvent(Location location, DateTime entryDate, DateTime exitDate, int radiusInKilometers) {
        // The Unix timestamps of the entry and exit dates bound the search; the filters are kept
        // for seeMoreClicked.
        eventsFilters = new SetFiltersSearchEvents(location.getLatitude(), location.getLongitude(), radiusInKilometers,
                entryDate.getUnixTimestamp(), exitDate.getUnixTimestamp());
        eventsLocationName = location.getName();
        // Every load gets a new EventsViewModel with this fragment as its listener, which then
        // receives onEventsFetched.
        binding.layoutEvents.preBookingEvents.setViewModel(
                new EventsViewModel(getActivity(), this, eventsFilters, eventsLocationName, false));
    }

    @Override
    public void onEventsFetched(int totalEventsFetched) {
        // Zero hides the strip; 3 shows it with the count "3".
        binding.layoutEvents.getRoot().setVisibility(totalEventsFetched > 0 ? View.VISIBLE : View.GONE);
        binding.layoutEvents.totalEvents.setText(String.valueOf(totalEventsFetched));
    }

    @Override
    public void eventClicked(Event event) {
        // Opens the event detail with WhereToParkActivity as the screen to return to.
        EventsDetailActivity.Companion.start(getActivity(), event.getId(), null, null, WhereToParkActivity.class);
    }

    @Override
    public void seeMoreClicked() {
        // Opens the full events list with the filters and place name of the last load; both are
        // null if no load ran.
        EventsActivity.Companion.start(getActivity(), eventsFilters, eventsLocationName, WhereToParkActivity.class);
    }
    //endregion

    //region bottom menu
    @Override
    public void onFavoritesOpen() {
        startActivity(new Intent(getActivity(), FavouritesActivity.class));
    }

    @Override
    public void onPassesOpen() {
        startActivity(new Intent(getActivity(), PassesActivity.class));
    }

    @Override
    public void onParkNowOpen() {
        startActivity(new Intent(getActivity(), AroundMeActivity.class));
    }

    @Override
    public void resetGpsPosition() {
        // Starts the view model's search around the user's position again.
        viewModel.exploreAroundMe(false);
    }

    @Override
    public void startAnimationPrebookingVisible() {
        // Shows the dates panel at once; no animation runs despite the method's name.
        binding.preBookingLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void startAnimationPrebookingGone() {
        binding.preBookingLayout.getRoot().setVisibility(View.GONE);
    }
    //endregion
}
