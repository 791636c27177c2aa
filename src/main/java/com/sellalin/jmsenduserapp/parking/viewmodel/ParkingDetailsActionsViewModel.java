/*
 * Drives the action buttons of a parking details screen: buying a seasonal pass, booking, events,
 * navigating, sharing and toggling the favourite. Button colours come from the white-label
 * palette, and each pressed colour is its base colour darkened by 0.5. setParking must be called
 * before any click, because several click paths use the parking directly, and it announces the
 * properties that depend on it. Every click listener asks the optional listener to close its menu,
 * and all except the favourite one record a tracker action. The favourite toggle calls the
 * service, writes the returned state to the local database and the Parking, then refreshes the
 * favourite colours.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.events.view.EventsParkingActivity;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.view.BuySeasonalActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ParkingDetailsActionsViewModel extends BaseObservable {

    /**
     * Optional; every use checks it for null.
     */
    private Listener listener;
    private JMSActivity activity;
    /**
     * Null until setParking; the bindable getters check for null, but the navigate, events,
     * booking and favourite paths use it directly.
     */
    private Parking parking;
    /**
     * Passed unchanged to the seasonal, events and booking activities that this class starts.
     */
    private Class parentActivityClass;
    /**
     * Used only when starting BookingActivity.
     */
    private JMSPendingBooking.IncomingClass pendingBookingIncomingClass;
    private DBParkingDao dbParkingDAO;

    public ParkingDetailsActionsViewModel(JMSActivity activity) {
        this.activity = activity;
        dbParkingDAO = DAOFactoryProxy.INSTANCE.getParkingDAO(activity);
    }

    /**
     * Both values stay null unless this is called before a click, and null is then passed on to
     * the started activities.
     */
    public void setPendingBookingIncomingClass(JMSPendingBooking.IncomingClass pendingBookingIncomingClass, Class parentActivityClass) {
        this.pendingBookingIncomingClass = pendingBookingIncomingClass;
        this.parentActivityClass = parentActivityClass;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only the booking and seasonal enabled flags and the two favourite colours read parking, so
     * only those are announced.
     */
    public void setParking(Parking parking) {
        this.parking = parking;

        notifyPropertyChanged(BR.bookingEnabled);
        notifyPropertyChanged(BR.seasonalEnabled);
        notifyPropertyChanged(BR.favouriteButtonColor);
        notifyPropertyChanged(BR.favouriteButtonPressedColor);
    }

    @Bindable
    public int getSeasonalButtonColor() {
        return WLColors.Type.seasonal.get();
    }

    @Bindable
    public int getSeasonalButtonPressedColor() {
        return getButtonPressedColor(getSeasonalButtonColor());
    }

    @Bindable
    public String getBuySeasonalButtonLabel() {
        return JWLocalizer.get(R.string.parking_buySeasonal, activity);
    }

    @Bindable
    public boolean isSeasonalEnabled() {
        // All three must hold: a parking is set, the parking allows seasonal passes, and the
        // feature is enabled in AvailableFeaturesChecker.
        return parking != null
                && parking.isSeasonalAllowed() == Boolean.TRUE
                && AvailableFeaturesChecker.INSTANCE.isSeasonalBuyEnabled();
    }

    private View.OnClickListener onBuySeasonalButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Tracker.track(TrackerAction.PARKING_DETAILS_BUY_SEASONAL);
            if (listener != null) {
                listener.onCloseMenu();
            }
            // Buying a pass needs a logged-in user; otherwise a login dialog is shown.
            if (activity.getSettings().getUser() != null) {
                BuySeasonalActivity.Companion.startForResult(activity, parking, parentActivityClass);
            } else {
                activity.showGoToLoginDialog(activity, R.string.generic_dialog_notLoggedIn, null);
            }
        }
    };

    public View.OnClickListener getOnBuySeasonalButtonClickListener() {
        return onBuySeasonalButtonClickListener;
    }

    @Bindable
    public int getBookingButtonColor() {
        return WLColors.Type.bookedTicket.get();
    }

    @Bindable
    public int getBookingButtonPressedColor() {
        return getButtonPressedColor(getBookingButtonColor());
    }

    @Bindable
    public String getEventsButtonLabel() {
        return JWLocalizer.get(R.string.events_title, activity);
    }

    @Bindable
    public String getBookingButtonLabel() {
        return JWLocalizer.get(R.string.parking_booking, activity);
    }

    @Bindable
    public boolean isBookingEnabled() {
        return parking != null
                && parking.isBookingAllowed() == Boolean.TRUE
                && AvailableFeaturesChecker.INSTANCE.isBookingEnabled();
    }

    @Bindable
    public boolean isEventEnabled() {
        return AvailableFeaturesChecker.INSTANCE.isEventEnabled();
    }

    private View.OnClickListener onEventsButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the same tracker action as the booking button.
            Tracker.track(TrackerAction.PARKING_DETAILS_BOOK);

            if (listener != null) {
                listener.onCloseMenu();
            }
            // Parking areas are fetched from the web first, and the events screen starts only on
            // success; a failure does nothing.
            new ParkingAreasRetriever(parking, new ParkingAreasRetriever.Listener() {
                @Override
                public void onSuccess() {
                    EventsParkingActivity.Companion.start(activity, parking.getJwDatabaseId(), parking.getJWParkingId(), parentActivityClass);
                }

                @Override
                public void onFail() {
                }
            }).fetchFromWeb(activity);
        }
    };

    public View.OnClickListener getOnEventsButtonClickListener() {
        return onEventsButtonClickListener;
    }

    private View.OnClickListener onBookingButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.track(TrackerAction.PARKING_DETAILS_BOOK);

            if (listener != null) {
                listener.onCloseMenu();
            }
            new ParkingAreasRetriever(parking, new ParkingAreasRetriever.Listener() {
                @Override
                public void onSuccess() {
                    BookingActivity.start(activity, parking.getJwDatabaseId(), parking.getJWParkingId(), pendingBookingIncomingClass, parentActivityClass);
                }

                @Override
                public void onFail() {
                }
            }).fetchFromWeb(activity);
        }
    };

    public View.OnClickListener getOnBookingButtonClickListener() {
        return onBookingButtonClickListener;
    }

    @Bindable
    public int getDefaultButtonColor() {
        // The default colour is primaryDark lightened by 0.25.
        return WLColors.lighten(WLColors.Type.primaryDark.get(), 0.25);
    }

    @Bindable
    public int getDefaultButtonPressedColor() {
        return getButtonPressedColor(getDefaultButtonColor());
    }

    @Bindable
    public String getNavigateButtonLabel() {
        return JWLocalizer.get(R.string.parking_navigate, activity);
    }

    private View.OnClickListener onNavigateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Tracker.track(TrackerAction.PARKING_DETAILS_NAVIGATE);
            if (listener != null) {
                listener.onCloseMenu();
            }
            // For a parking at 45.1, 9.2 this gives "google.navigation:q=45.1,9.2".
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + parking.getLatitude() + "," + parking.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // With the package set, the intent resolves only to that app; if it is not installed,
            // startActivity throws ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps");
            activity.startActivity(mapIntent);
        }
    };

    @Bindable
    public View.OnClickListener getOnNavigateClickListener() {
        return onNavigateClickListener;
    }

    private View.OnClickListener onShareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Tracker.track(TrackerAction.PARKING_DETAILS_SHARE);
            if (listener != null) {
                listener.onCloseMenu();
            }
            JMSUtils.shareCoordinates(activity, parking);
        }
    };

    @Bindable
    public View.OnClickListener getOnShareClickListener() {
        return onShareClickListener;
    }

    @Bindable
    public String getShareButtonLabel() {
        return JWLocalizer.get(R.string.parking_share, activity);
    }

    @Bindable
    public int getFavouriteButtonColor() {
        // Uses the favourite colour resource for a favourite parking, and mediumGrey when the
        // parking is not a favourite or not yet set.
        if (parking != null && parking.isFavourite()) {
            return JMSUtils.getColorFromResID(activity, R.color.favourite);
        } else {
            return WLColors.Type.mediumGrey.get();
        }
    }

    @Bindable
    public int getFavouriteButtonPressedColor() {
        return getButtonPressedColor(getFavouriteButtonColor());
    }

    @Bindable
    public String getFavouriteButtonLabel() {
        return JWLocalizer.get(R.string.parking_favourite, activity);
    }

    @Bindable
    public Boolean getIsFavouriteButtonVisible() {
        // Visible when there is no white-label setup or when its UI mode is not SINGLE_PARKING.
        return JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING;
    }

    private View.OnClickListener FavouriteOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onCloseMenu();
            }
            // Toggling needs a logged-in user; the progress dialog stays up until one of the
            // callbacks hides it.
            if (activity.getSettings().getUser() != null) {
                activity.showProgressDialog();

                invertFavourite(new InvertFavouriteCallback() {
                    @Override
                    public void onSuccess() {
                        updateImage();
                        activity.hideProgressDialog();
                        if (listener != null) {
                            listener.onFavouriteChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        activity.hideProgressDialog();
                        activity.showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, activity)
                                , JWLocalizer.get(R.string.generic_error, activity));
                        // The colours are also refreshed on error; parking is unchanged then, so
                        // they still show its current state.
                        updateImage();
                    }

                    private void updateImage() {
                        notifyPropertyChanged(BR.favouriteButtonColor);
                        notifyPropertyChanged(BR.favouriteButtonPressedColor);
                    }
                });

            } else {
                activity.showGoToLoginDialog(activity, R.string.generic_dialog_notLoggedIn, null);
            }
        }
    };

    @Bindable
    public View.OnClickListener getOnFavouriteOnClickListener() {
        return FavouriteOnClickListener;
    }

    /**
     * The request carries only the parking id; the new state comes from
     * response.item.isFavourite(). For example, if the server returns true and setFavourite
     * reports false, the parking is written with insertOrUpdate and the flag is set again, and
     * only if that second call succeeds is parking marked as a favourite. A DAOException is
     * logged, and onSuccess still runs.
     */
    public void invertFavourite(InvertFavouriteCallback callback) {
        AddRemoveParkingFromFavouritesRequest req = new AddRemoveParkingFromFavouritesRequest(parking.getJWParkingId());

        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService()
                .addRemoveFromFavourites(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response without an item counts as an error, and nothing is written.
                    if (response.item != null) {
                        boolean isFavourite = response.item.isFavourite();
                        //update DB
                        try {
                            if (!dbParkingDAO.setFavourite(isFavourite, parking.getJWParkingId())) {
                                dbParkingDAO.insertOrUpdate(ParkingMapperKt.toDBParking(parking));
                                if (dbParkingDAO.setFavourite(isFavourite, parking.getJWParkingId())) {
                                    parking.setFavourite(isFavourite);
                                }
                            } else {
                                parking.setFavourite(isFavourite);
                            }
                        } catch (DAOException e) {
                            Timber.e(e, "invertFavourite: %s", e.getLocalizedMessage());
                        }
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }, e -> callback.onError());
    }

    private int getButtonPressedColor(int buttonColor) {
        // The pressed colour is the base colour darkened by 0.5.
        return WLColors.darken(buttonColor, 0.5);
    }

    /**
     * Sets one tint that applies to every state of the button.
     */
    public static void setFabBackgroundTint(
            FloatingActionButton fab, int color) {
        fab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * onCloseMenu is called before each action, and onFavouriteChanged only after a favourite
     * toggle succeeds.
     */
    public interface Listener {
        void onCloseMenu();

        void onFavouriteChanged();
    }

    private interface InvertFavouriteCallback {
        void onSuccess();

        void onError();
    }
}
