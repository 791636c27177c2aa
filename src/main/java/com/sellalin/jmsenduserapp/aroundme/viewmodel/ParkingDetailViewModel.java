/*
 * Backs a parking detail screen through data binding. It exposes the current parking's name,
 * pictures, rating and badge state as bindable properties, and hands rating, actions, blue-badge
 * and special-group behaviour to child view models built in the constructor. A parking arrives
 * through updateCompanyInfo(Parking), which swaps the shared parking field, pushes it to the child
 * models, fetches the user's own rate when someone is logged in, and raises property-change
 * notifications. A ParkingUpdateNotifier subscription also replaces the parking when an update
 * with the same JW parking id arrives, then redraws the rating bar and send button in the
 * fragment's view. Static binding adapters register every rating bar and submit button with
 * RatingBarAndSubmitButtonUpdater and apply each new value to all registered views of that type;
 * stop() clears that registry.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.UpdateParkingActionListener;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.SubmitButton;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailsSectionView;
import com.sellalin.jmsenduserapp.parking.view.ParkingExternalLinksContainerView;
import com.sellalin.jmsenduserapp.parking.view.ParkingFeaturesView;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.RatingViewModel;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.specialgroups.view.SpecialGroupEnrollListActivity;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.ParkingUpdateNotifier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.exceptions.NullResponseException;
import com.brivemex.sdk.api.services.parking.response.parking.RateResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * The RatingViewModel built in the constructor receives this instance as its listener, so
 * onRatingStatusUpdated is the hook through which rating changes reach the bindings. AL is the
 * concrete listener type passed to the base view model and to the badge and special-group child
 * models.
 */
public class ParkingDetailViewModel<AL extends ViewModelActionListener> extends JMSViewModel implements RatingViewModel.Listener {

    /**
     * Key under which this view model's parking-update subscription is registered with
     * ParkingUpdateNotifier.
     */
    public final static String TAG = ParkingDetailViewModel.class.getName();
    /**
     * Alpha that ratingEnabled gives every registered rating bar when rating is not enabled;
     * enabled bars get full opacity.
     */
    public final static float RATING_BAR_ALPHA_FOR_DISABLE_STATUS = 0.5f;

    private HandicapCardViewModel handicapCardViewModel;

    private SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel;

    /**
     * Null until updateCompanyInfo(Parking) or a matching notifier update sets it, so every
     * bindable getter checks it and falls back to null, empty, zero or false.
     */
    private Parking parking;

    private RatingViewModel ratingViewModel;
    private ParkingDetailsActionsViewModel actionsViewModel;

    public HandicapCardViewModel getHandicapCardViewModel() {
        return handicapCardViewModel;
    }

    public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
        return specialGroupsEnrollViewModel;
    }

    /**
     * Needs a fragment attached to an activity: the activity becomes the context, and the cast to
     * JMSActivity for the actions view model throws ClassCastException for any other activity
     * type.
     */
    public ParkingDetailViewModel(Fragment containerFragment, AL actionListener, ParkingPopulatedHeaderViewModel parkingViewModel) {
        super(containerFragment.getActivity(), actionListener);

        ratingViewModel = new RatingViewModel(context, this ,parkingViewModel);
        actionsViewModel = new ParkingDetailsActionsViewModel((JMSActivity) containerFragment.getActivity());
        // The badge callback opens blue badge settings, and only when the context is a
        // JMSActivity; otherwise the click does nothing.
        handicapCardViewModel = new HandicapCardViewModel(context, actionListener, null, null, () -> {
            if (context instanceof JMSActivity) {
                ((JMSActivity)context).goToBlueBadgeSettings();
            }
        });

        // The lambda reads the parking field when it runs, not at construction, so the enroll list
        // opens for whichever parking is current at click time. A logged-out user sees the login
        // dialog instead.
        specialGroupsEnrollViewModel = new SpecialGroupsEnrollViewModel(context, actionListener, () -> {
            if (context instanceof JMSActivity) {
                if (getSettings().getUser() == null) {
                    ((JMSActivity)context).showGoToLoginDialog(context, R.string.generic_dialog_notLoggedIn, null);
                }
                else {
                    SpecialGroupEnrollListActivity.Companion.startForResult((JMSActivity) context, parking,
                            ((JMSActivity) context).getClass());
                }
            }
        });

        // Only updates whose JW parking id equals the current parking's id are applied. A current
        // parking that is null or has a null id never matches, so nothing changes.
        ParkingUpdateNotifier.INSTANCE.add(TAG, ParkingUpdateNotifier.INSTANCE.getObserver().subscribe(new Consumer<Parking>() {
            @Override
            public void accept(Parking parking) throws Exception {
                // Example: with the current id "P1", an update for "P1" replaces the field and
                // refreshes the children, while an update for "P2" is ignored.
                if (ParkingDetailViewModel.this.parking != null && ParkingDetailViewModel.this.parking.getJWParkingId() != null && ParkingDetailViewModel.this.parking.getJWParkingId().equals(parking.getJWParkingId())) {
                    ParkingDetailViewModel.this.parking = parking;

                    handicapCardViewModel.setParking(ParkingDetailViewModel.this.parking);

                    ratingViewModel.updateCompany(ParkingDetailViewModel.this.parking);

                    // Besides the binding notifications, the rating bar and send button are also
                    // updated directly. That step is skipped when the fragment has no view.
                    onRatingStatusUpdated();

                    View containerFragmentView;
                    if ((containerFragmentView = containerFragment.getView()) != null) {
                        updateRatigViewUI(containerFragmentView);
                        updateSendRatingButtonUI(containerFragmentView);
                    }
                }
            }

            private void updateRatigViewUI(View containerFragmentView) {
                SimpleRatingBar reviewRatingBar = (SimpleRatingBar)containerFragmentView.findViewById(R.id.review_rating_bar);
                // These static adapters also register this bar and apply the value to every other
                // rating bar registered since the last stop().
                ParkingDetailViewModel.ratingAvailable(reviewRatingBar, isUserRatingButtonAsIndicator());
                ParkingDetailViewModel.ratingEnabled(reviewRatingBar, isUserRatingButtonEnabled());
                reviewRatingBar.invalidate();
            }

            private void updateSendRatingButtonUI(View containerFragmentView) {
                SubmitButton sendRatingSubmitButton = (SubmitButton)containerFragmentView.findViewById(R.id.send_rating);
                // The same five button properties the layout binds are pushed here through the
                // static adapters, so every registered submit button receives them.
                ParkingDetailViewModel.submitButtonSetBackground(sendRatingSubmitButton, getUserRatingButtonBackground());
                ParkingDetailViewModel.submitButtonSetIsChecked(sendRatingSubmitButton, isUserRatingButtonChecked());
                ParkingDetailViewModel.submitButtonSetIsEnabled(sendRatingSubmitButton, isUserRatingButtonEnabled());
                ParkingDetailViewModel.submitButtonSetText(sendRatingSubmitButton, getUserRatingButtonLabel());
                ParkingDetailViewModel.submitButtonShowProgressBar(sendRatingSubmitButton, isUserRatingButtonProgressBarVisible());
                sendRatingSubmitButton.invalidate();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        }));
    }

    @Bindable
    public ParkingDetailsActionsViewModel getActionsViewModel() {
        return actionsViewModel;
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(SimpleDraweeView view, final String imageUrl) {
        // A null URL clears the image rather than leaving the previous one in place.
        view.setImageURI(imageUrl != null ? Uri.parse(imageUrl) : null);
    }

    @Bindable
    public boolean isImagesCounterVisible() {
        // True only when the picture list exists and is non-empty, so an empty list hides the
        // counter even though getImagesCounterLabel returns "0" for it.
        return parking != null && parking.getParkingProfile() != null && parking.getParkingProfile().getPictures() != null && !parking.getParkingProfile().getPictures().isEmpty();
    }

    @Bindable
    public String getImagesCounterLabel() {
        // Stays null when there is no parking, profile or picture list.
        String res = null;

        if (parking != null && parking.getParkingProfile() != null && parking.getParkingProfile().getPictures() != null) {
            int pictureCount = parking.getParkingProfile().getPictures().size();
            // Counts are capped for display. For example, 12 pictures give "10+", 10 give "10+"
            // and 3 give "3".
            if (pictureCount >= 10) {
                res = "10+";
            }
            else {
                res = Integer.toString(pictureCount);
            }
        }

        return res;
    }

    @Bindable
    public boolean isParkingInfoVisible() {
        return parking != null;
    }

    @Bindable
    public boolean isBlueBadgeReady() {
        // The Boolean from the parking may be null; both null and a missing parking read as false.
        return parking != null && parking.getBlueBadgeReady() != null ? parking.getBlueBadgeReady() : false;
    }

    @Bindable
    public boolean isCanApplySpecialGroups() {
        // Without a parking, special-group enrolment is reported as unavailable.
        return parking != null ? parking.isSpecialGroupsEnabled() : false;
    }

    @Bindable
    public String getImageUrl() {
        String imageUrl = null;

        if (parking != null) {
            ParkingProfile profile = parking.getParkingProfile();

            // Falls through to null when there is no profile or picture list.
            if (profile != null && parking.getParkingProfile().getPictures() != null) {
                Integer defaultIndex = profile.getDefaultPictureIndex();
                List<String> pictures = profile.getPictures();

                // The default index must be set and below the list size. For example, index 2 with
                // two pictures yields no URL.
                if (defaultIndex != null && pictures != null && defaultIndex < pictures.size()) {
                    imageUrl = pictures.get(defaultIndex);
                }
            }
        }

        return imageUrl;
    }

    @Bindable
    public String getParkName() {
        // An empty name is returned rather than null when no parking is loaded.
        return this.parking != null ? this.parking.getName() : "";
    }

    @Bindable
    public double getRatingAverage() {
        return this.parking != null ? this.parking.getRatingAverage() : 0.0;
    }

    @BindingAdapter("ratingAverage")
    public static void setRatingAverage(RatingBar ratingBar, double value) {
        // Sets the bar only when the shown value differs from the bound one, narrowing the double
        // to float.
        if (ratingBar.getRating() != value) {
            ratingBar.setRating((float) value);
        }
    }

    /**
     * Compares by reference, so passing the same instance again skips the refresh block but still
     * runs the favourite sync below. Passing null clears the parking and still sends the general
     * notifications.
     */
    public void updateCompanyInfo(Parking parking) {
        if (this.parking != parking) {
            this.parking = parking;

            // The children receive the new parking, including null, before any notification, so
            // bindings that read through them see the new value.
            handicapCardViewModel.setParking(parking);

            ratingViewModel.updateCompany(parking);
            actionsViewModel.setParking(parking);

            // The user's own rate is fetched only for a logged-in user; anonymous users keep
            // whatever the rating model already holds.
            if (parking != null) {
                if (getSettings().getUser() != null) {
                    Timber.d("fetchParkingRate ");
                    fetchParkingRate(parking);
                }
                else {
                    Timber.d("!fetchParkingRate ");
                }

                // These four picture and section properties are notified only for a non-null
                // parking; the properties after the listener call are notified in every case.
                notifyPropertyChanged(BR.parking);
                notifyPropertyChanged(BR.imageUrl);
                notifyPropertyChanged(BR.imagesCounterVisible);
                notifyPropertyChanged(BR.imagesCounterLabel);
            }

            // A listener that implements UpdateParkingActionListener is told that the parking
            // changed.
            if (actionListener != null && actionListener instanceof UpdateParkingActionListener) {
                ((UpdateParkingActionListener)actionListener).updateParking();
            }

            // Badge status and parking id are copied into the badge model only for a non-null
            // parking, followed by a full refresh of that model.
            if (this.parking != null) {
                handicapCardViewModel.setBlueBadgeRequestStatus(this.parking.getBlueBadgeRequestStatus());
                handicapCardViewModel.setParkingId(this.parking.getJWParkingId());
                handicapCardViewModel.notifyChange();
            }

            notifyPropertyChanged(BR.parkName);
            notifyPropertyChanged(BR.parkingInfoVisible);
            notifyPropertyChanged(BR.bookingEnabled);
            notifyPropertyChanged(BR.ratingCount);
            notifyPropertyChanged(BR.userRatingButtonAsIndicator);
            notifyPropertyChanged(BR.userRatingSectionVisible);
            notifyPropertyChanged(BR.userRatingButtonBackground);
            notifyPropertyChanged(BR.userRatingButtonProgressBarVisible);
            notifyPropertyChanged(BR.blueBadgeReady);
            specialGroupsEnrollViewModel.notifyChange();
            onRatingStatusUpdated();

            // A final full refresh also covers bindable properties not notified one by one above.
            notifyChange();
        }

        // The favourite flag is read back from the local parking DAO on every call, even when the
        // parking instance did not change. A DAO failure is logged and leaves the flag as it was.
        if (this.parking != null) {
            try {
                DBParking2 dbParking = DAOFactoryProxy.INSTANCE.getParkingDAO(context).get(this.parking.getJWParkingId());
                if (dbParking != null) {
                    this.parking.setFavourite(dbParking.isFavourite());
                }
            } catch (DAOException e) {
                Timber.e(e, "updateCompanyInfo");
            }
        }
    }

    /**
     * Parkings without a JW id are skipped. The request runs on the io scheduler and its result is
     * handled on the Android main thread, so the settings and rating-model updates happen on the
     * UI thread.
     */
    private void fetchParkingRate(Parking parking) {
        if (parking.getJWParkingId() != null) {
            JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getParkingRate(parking.getJWParkingId()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<RateResponse>() {
                        @Override
                        public void accept(RateResponse rateResponse) throws Exception {
                            // The user's rating is stored in settings keyed by the parking, then
                            // the rating model re-reads it and the bindings are refreshed.
                            Integer rating = rateResponse.item.getRating();
                            getSettings().setCompanyRating(parking, rating);
                            ratingViewModel.updateCompany(parking);
                            onRatingStatusUpdated();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A NullResponseException counts as "no rating yet": a null rating is
                            // stored and the UI refreshed. Any other error is only logged.
                            if (throwable instanceof NullResponseException) {
                                getSettings().setCompanyRating(parking, null);
                                ratingViewModel.updateCompany(parking);
                                onRatingStatusUpdated();
                            }
                            else {
                                Timber.e(throwable, "fetchParkingRate");
                            }
                        }
                    });
        }
    }

    @Bindable
    public Parking getParking() {
        return this.parking;
    }

    /**
     * Despite sharing the name with the method above, this overload writes the current parking to
     * the local parking DAO through toDBParking and insertOrUpdate; a DAOException is logged and
     * swallowed.
     */
    public void updateCompanyInfo() {
        try {
            DAOFactoryProxy.INSTANCE.getParkingDAO(context).insertOrUpdate(ParkingMapperKt.toDBParking(parking));
        } catch (DAOException e) {
            Timber.e(e, "updateCompanyInfo");
        }
    }

    @Bindable
    public String getExploreParkingString() {
        // Resolved through JWLocalizer on every read rather than cached.
        return JWLocalizer.get(R.string.parking_exploreAroundYou, context);
    }

    /**
     * The three "parking" adapters are overloads chosen by the type of the bound view; each hands
     * the parking to that view's loadCompany.
     */
    @BindingAdapter("parking")
    public static void loadCompany(ParkingDetailsSectionView view, Parking parking) {
        view.loadCompany(parking);
    }

    @BindingAdapter("parking")
    public static void loadCompany(ParkingFeaturesView view, Parking parking) {
        view.loadCompany(parking);
    }

    @BindingAdapter("parking")
    public static void loadCompany(ParkingExternalLinksContainerView view, Parking parking) {
        view.loadCompany(parking);
    }

    @BindingAdapter("licensePlates")
    public static void loadLicensePlates(ParkingFeaturesView view, List<String> licensePlates) {
        view.setLicensePlates(licensePlates);
    }

    /* BEGIN RATING */

    @Override
    public void onRatingStatusUpdated() {
        // Re-notifies every rating-derived property. It runs when the rating model reports a
        // change, after a rate fetch, after a notifier update and after updateCompanyInfo swaps
        // the parking.
        notifyPropertyChanged(BR.ratingAverage);
        notifyPropertyChanged(BR.ratingCount);
        notifyPropertyChanged(BR.userRatingSectionVisible);
        notifyPropertyChanged(BR.userRating);
        notifyPropertyChanged(BR.userRatingButtonLabel);
        notifyPropertyChanged(BR.userRatingButtonAsIndicator);
        notifyPropertyChanged(BR.userRatingButtonEnabled);
        notifyPropertyChanged(BR.userRatingButtonChecked);
        notifyPropertyChanged(BR.userRatingButtonBackground);
        notifyPropertyChanged(BR.userRatingButtonProgressBarVisible);
    }

    @Bindable
    public String getUserRatingButtonLabel() {
        return ratingViewModel.getButtonLabel();
    }

    @Bindable
    public boolean isUserRatingButtonEnabled() {
        return ratingViewModel.isButtonEnabled();
    }

    @Bindable
    public boolean isUserRatingButtonAsIndicator() {
        // The bar is read-only when the button is disabled or already checked. For example,
        // enabled and unchecked gives an editable bar, while enabled and checked gives an
        // indicator.
        return !isUserRatingButtonEnabled() || isUserRatingButtonChecked();
    }

    @Bindable
    public boolean isUserRatingButtonChecked() {
        return ratingViewModel.isButtonChecked();
    }

    @Bindable
    public int getUserRating() {
        Integer userRating = ratingViewModel.getRating();
        // Falls back to one star when the rating model has no rating.
        return userRating != null ? userRating : 1;
    }

    @Bindable
    public boolean isUserRatingSectionVisible() {
        // Shown when the rating model allows it and the app is not white-labelled in
        // single-parking mode; a missing white-label setup counts as not restricted.
        return
                ratingViewModel.isRatingSectionVisible() &&
                (JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING);
    }

    @Bindable
    public Drawable getUserRatingButtonBackground() {
        // The background follows the enabled state, which comes from the rating model.
        return isUserRatingButtonEnabled() ?
                JMSUtils.getDrawableFromResID(context, R.drawable.submit_button) :
                JMSUtils.getDrawableFromResID(context, R.drawable.submit_button_disabled);
    }

    @Bindable
    public boolean isUserRatingButtonProgressBarVisible() {
        return ratingViewModel.isUserRatingButtonProgressBarVisible();
    }

    @BindingAdapter("BindRatingViewAvailable")
    public static void ratingAvailable(SimpleRatingBar ratingBar, boolean available) {
        // Registers the bar, then sets the indicator flag on every registered SimpleRatingBar, so
        // one binding's value spreads to all of them.
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(ratingBar);
        for(SimpleRatingBar ratingBarItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SimpleRatingBar.class)) {
            ratingBarItem.setIndicator(available);
        }
    }

    @BindingAdapter("BindRatingViewEnabled")
    public static void ratingEnabled(SimpleRatingBar ratingBar, boolean ratingBarEnabled) {
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(ratingBar);
        for(SimpleRatingBar ratingBarItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SimpleRatingBar.class)) {
            // Enabled bars get full opacity, others RATING_BAR_ALPHA_FOR_DISABLE_STATUS.
            ratingBarItem.setAlpha(ratingBarEnabled ? 1.f : ParkingDetailViewModel.RATING_BAR_ALPHA_FOR_DISABLE_STATUS);
        }
    }

    @BindingAdapter("BindSubmitButtonBackgroundRes")
    public static void submitButtonSetBackground(SubmitButton button, Drawable background) {
        // Like the rating-bar adapters, each submit-button adapter registers its button and then
        // applies the value to every registered SubmitButton.
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(button);
        for(SubmitButton buttonItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SubmitButton.class)) {
            buttonItem.setBackground(background);
        }
    }

    @BindingAdapter("BindSubmitButtonChecked")
    public static void submitButtonSetIsChecked(SubmitButton button, boolean checked) {
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(button);
        for(SubmitButton buttonItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SubmitButton.class)) {
            buttonItem.setChecked(checked);
        }
    }

    @BindingAdapter("BindSubmitButtonEnabled")
    public static void submitButtonSetIsEnabled(SubmitButton button, boolean enabled) {
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(button);
        for(SubmitButton buttonItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SubmitButton.class)) {
            buttonItem.setEnabled(enabled);
        }
    }

    @BindingAdapter("BindSubmitButtonText")
    public static void submitButtonSetText(SubmitButton button, String label) {
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(button);
        for(SubmitButton buttonItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SubmitButton.class)) {
            buttonItem.setText(label);
        }
    }

    @BindingAdapter("BindSubmitButtonShowProgressBar")
    public static void submitButtonShowProgressBar(SubmitButton button, boolean show) {
        RatingBarAndSubmitButtonUpdater.INSTANCE.add(button);
        for(SubmitButton buttonItem : RatingBarAndSubmitButtonUpdater.INSTANCE.toList(SubmitButton.class)) {
            buttonItem.showProgressBar(show);
        }
    }

    public void onModifyRating(float rating) {
        // The float from the rating bar is truncated, not rounded, before reaching the rating
        // model; for example, 3.7 becomes 3.
        ratingViewModel.execute((int) rating);
    }

    /* END RATING */

    /* BEGIN ACTIONS */

    public void setPendingBookingIncomingClass(JMSPendingBooking.IncomingClass incomingClass, Class clazz) {
        // Passes the booking origin and class through to the actions view model.
        actionsViewModel.setPendingBookingIncomingClass(incomingClass, clazz);
    }

    public void setActionsMenuListener(ParkingDetailsActionsViewModel.Listener listener) {
        actionsViewModel.setListener(listener);
    }

    public void stop() {
        // Empties the shared registry, so later adapter calls no longer reach views registered
        // before this point.
        RatingBarAndSubmitButtonUpdater.INSTANCE.clear();
    }

    /* END ACTIONS */
}
