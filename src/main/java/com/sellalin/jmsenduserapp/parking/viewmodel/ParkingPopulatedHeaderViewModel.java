/*
 * Backs the data-bound header of a parking card: name, rating, free-space occupancy, distance and
 * duration texts, colours, tinted icons and the start-parking and pre-booking buttons. Setting a
 * parking, or a location change reported through onLocationChanged, resets distance and duration
 * to the "---" placeholder and requests occupancy again through ParkingVolatileDataProvider. That
 * provider answers asynchronously, and its answer updates the occupancy texts only if it still
 * matches the current parking. Every text change goes through notifyPropertyChanged so bound views
 * refresh, and button clicks are forwarded to the optional Listener.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.common.caching.ParkingVolatileDataCaching;
import com.sellalin.jmsenduserapp.common.caching.ParkingVolatileDataProvider;
import com.sellalin.jmsenduserapp.model.business.OccupancyPercentageCalculationException;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingCacheRecord;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingOccupancy;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.WLUiBehaviour;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;

import java.text.DecimalFormat;

import timber.log.Timber;

public class ParkingPopulatedHeaderViewModel extends MapViewModel {
    /**
     * Placeholder shown for distance and duration whenever no real value is set, including after a
     * null is passed to either setter.
     */
    private static final String DEFAULT_FOR_DISTANCE = "---";
    private static final String DEFAULT_FOR_DURATION = "---";

    /**
     * Receives the two header button clicks; without a listener both buttons stay hidden and
     * clicks are ignored.
     */
    public interface Listener {
        void onStartPrebooking();
        void onStartParkingClick();
    }

    private Context context;

    private Parking parking;
    /**
     * Must be assigned before calculateOccupancy runs with a parking set, because that path calls
     * it straight away.
     */
    private ParkingVolatileDataProvider companyVolatileDataProvider;
    private Listener listener;
    private Location location;

    /**
     * These initialisers run before either constructor body, so the texts start at their defaults:
     * empty occupancy label and value, "---" for distance and duration.
     */
    private String occupancyLabelText = getDefaultLabelTextForOccupancy();
    private String occupancyValueText = getDefaultValueTextForOccupancy();
    private String distanceText = getDefaultTextForDistance();
    private String durationText = getDefaultTextForDuration();

    /**
     * Only affects colours; setLightMode stores it without notifying bindings, so views bound
     * earlier keep their colours until another notification.
     */
    private boolean lightMode = false;

    /**
     * Header without a parking: calculateOccupancy only sets the empty occupancy defaults, and
     * distance and duration keep their initial placeholders.
     */
    public ParkingPopulatedHeaderViewModel(Context context) {
        super(context, null);
        this.context = context;
        initLocationProviderWithoutExplore();
        companyVolatileDataProvider = new ParkingVolatileDataProvider(ParkingVolatileDataCaching.getInstance(), JWServicesFactory.Parking.INSTANCE.getParkingService());
        calculateOccupancy();
    }

    /**
     * The provider is created before calculateOccupancy because, with a parking present, that call
     * requests occupancy through it at once.
     */
    public ParkingPopulatedHeaderViewModel(
            Context context,
            Parking parking,
            Listener listener
    ) {
        super(context, null);
        this.context = context;
        this.parking = parking;
        this.listener = listener;
        companyVolatileDataProvider = new ParkingVolatileDataProvider(ParkingVolatileDataCaching.getInstance(), JWServicesFactory.Parking.INSTANCE.getParkingService());
        initLocationProviderWithoutExplore();
        calculateOccupancy();
        calculateDistances();
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }

    @Bindable
    public boolean isReviewEnabled() {
        // Reviews show only when a parking is set and the white-label setup is either absent or
        // not in SINGLE_PARKING mode.
        return parking != null && (JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup() == null || JMSApplication.getStaticInstance().getSettings().getWhiteLabelSetup().getUiBehaviour().getMode() != WLUiBehaviour.Mode.SINGLE_PARKING);
    }

    @Bindable
    public String getDisplayName() {
        return parking == null ? null : parking.getDisplayName();
    }

    @Bindable
    public int getRatingCount() {
        return parking == null ? 0 : parking.getRatingCount();
    }

    @Bindable
    public float getRatingAverage() {
        return parking == null ? 0 : (float)parking.getRatingAverage();
    }

    public void calculateOccupancy() {
        Timber.d("occupancy() called for: company = [" + (parking == null ? "NULL" : parking.getName() + " (" + parking.getJWParkingId() + ")") + "]");
        if (parking == null) {
            setDefaultForOccupancy();
        } else {
            calculateOccupancyForCompany(parking);
        }
    }

    /**
     * The answer may arrive after setParking switched to another parking, so the callback compares
     * JW parking ids and drops stale answers; TextUtils.equals treats two null ids as equal.
     */
    private void calculateOccupancyForCompany(Parking parking) {
        companyVolatileDataProvider.getOccupancy(parking, new ParkingVolatileDataProvider.OnDataListener() {
            @Override
            public void onDataProvided(ParkingCacheRecord volatileData) {
                Parking current = ParkingPopulatedHeaderViewModel.this.parking;
                if (current == null || !TextUtils.equals(parking.getJWParkingId(), current.getJWParkingId())) {
                    return;
                }
                // No data, no occupancy, or a percentage that can't be computed all fall back to
                // the empty label and value.
                if (volatileData == null) {
                    setDefaultForOccupancy();
                } else {
                    ParkingOccupancy occupancy = volatileData.getOccupancy();
                    if (occupancy != null) {
                        try {
                            // Label and value are notified separately; setOccupancyValueText sends
                            // its own notification.
                            occupancyLabelText = JWLocalizer.get(R.string.parking_freeSpace, context);
                            notifyPropertyChanged(BR.occupancyLabelText);
                            setOccupancyValueText(getFormattedPercentage(occupancy.getPercentage()));
                        } catch (OccupancyPercentageCalculationException e) {
                            Timber.w("onDataProvided: ", e);
                            setDefaultForOccupancy();
                        }
                    } else {
                        setDefaultForOccupancy();
                    }
                }
            }
        });
    }

    private void setDefaultForOccupancy() {
        occupancyLabelText = getDefaultLabelTextForOccupancy();
        notifyPropertyChanged(BR.occupancyLabelText);
        setOccupancyValueText(getDefaultValueTextForOccupancy());
    }

    @Bindable
    public String getOccupancyLabelText() {
        return occupancyLabelText;
    }

    @Bindable
    public String getOccupancyValueText() {
        return occupancyValueText;
    }

    @Bindable
    public void setOccupancyValueText(String occupancyValueText) {
        this.occupancyValueText = occupancyValueText;
        notifyPropertyChanged(BR.occupancyValueText);
    }

    @Bindable
    public String getDistanceText() {
        return distanceText;
    }

    @Bindable
    public String getDurationText() {
        return durationText;
    }

    /**
     * A null duration is not stored; it falls back to the "---" placeholder.
     */
    @Bindable
    public void setDurationText(String durationText) {
        if (durationText != null) {
            this.durationText = durationText;
            notifyPropertyChanged(BR.durationText);
        } else {
            setDefaultTextForDuration();
        }
    }

    /**
     * Same null fallback as setDurationText, applied to the distance text.
     */
    @Bindable
    public void setDistanceText(String distanceText) {
        if (distanceText != null) {
            this.distanceText = distanceText;
            notifyPropertyChanged(BR.distanceText);
        } else {
            setDefaultTextForDistance();
        }
    }

    /**
     * Turns a fraction into a whole percent in the default locale: 0.456 becomes 45.6, rounded to
     * no decimals, giving "46%".
     */
    private String getFormattedPercentage(float percentage) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(0);
        return decimalFormat.format(percentage * 100) + "%";
    }

    /**
     * Notifies the parking-derived properties listed, then resets distance and duration and
     * requests occupancy again, which send their own notifications. RatingViewModel calls this on
     * each rating status change so the header shows the new average and count.
     */
    public void setParking(Parking parking) {
        this.parking = parking;
        notifyPropertyChanged(BR.displayName);
        notifyPropertyChanged(BR.ratingAverage);
        notifyPropertyChanged(BR.ratingCount);
        notifyPropertyChanged(BR.reviewEnabled);
        notifyPropertyChanged(BR.backgroundColor);
        notifyPropertyChanged(BR.buttonStartParkingVisible);

        calculateDistances();
        calculateOccupancy();
    }

    public Parking getParking() {
        return parking;
    }

    /**
     * After storing the location, distance and duration go back to the placeholder and occupancy
     * is requested again for the current parking.
     */
    public void setLocation(Location location) {
        this.location = location;
        calculateDistances();
        calculateOccupancy();
    }


    /**
     * Resets both texts to "---" and notifies; real values appear only through setDistanceText and
     * setDurationText.
     */
    private void calculateDistances() {
        setDefaultTextForDistance();
        setDefaultTextForDuration();
    }

    private void setDefaultTextForDuration() {
        durationText = getDefaultTextForDuration();
        notifyPropertyChanged(BR.durationText);
    }

    private void setDefaultTextForDistance() {
        distanceText = getDefaultTextForDistance();
        notifyPropertyChanged(BR.distanceText);
    }

    @Bindable
    public boolean isLightMode() {
        return lightMode;
    }

    /**
     * Checks run in order, so parking type decides first: an on-street parking gets the on-street
     * colour even with digital ticketing enabled. Otherwise digital ticketing picks jpPin and its
     * absence standardPin; lightMode matters only when no parking is set.
     */
    @Bindable
    public int getBackgroundColor() {
        if (parking != null && parking.isOnStreet()) {
            return WLColors.Type.onStreet.get();
        }

        if (parking != null && !parking.isDigitalTicketingEnabled()) {
            return WLColors.Type.standardPin.get();
        }

        if (parking != null && parking.isDigitalTicketingEnabled()) {
            return WLColors.Type.jpPin.get();
        }

        return (lightMode ? WLColors.Type.light : WLColors.Type.primary).get();
    }

    /**
     * In light mode returns primaryDark, otherwise light; getDistanceIcon and getDurationIcon tint
     * with this value.
     */
    @Bindable
    public int getNormalColor() {
        return (lightMode ? WLColors.Type.primaryDark : WLColors.Type.light).get();
    }

    @Bindable
    public int getHiglightedColor() {
        return (lightMode ? WLColors.Type.primary : WLColors.Type.light).get();
    }

    /**
     * Static, so a rating bar can be coloured from the lightMode flag alone; makes the same choice
     * as getHiglightedColor.
     */
    public static void setStarFillColor(SimpleRatingBar starBar, boolean lightMode) {
        starBar.setFillColor((lightMode ? WLColors.Type.primary : WLColors.Type.light).get());
    }

    private String getDefaultTextForDistance() {
        return DEFAULT_FOR_DISTANCE;
    }

    private String getDefaultTextForDuration() {
        return DEFAULT_FOR_DURATION;
    }

    /**
     * mutate() gives this drawable its own state, so the colour filter doesn't tint other
     * drawables loaded from the same resource.
     */
    @Bindable
    public Drawable getDistanceIcon() {
        Drawable drawable = JMSUtils.getDrawable(context,R.drawable.icon_address_parking_header).mutate();
        drawable.setColorFilter(getNormalColor(), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Bindable
    public Drawable getDurationIcon() {
        Drawable drawable =JMSUtils.getDrawable(context, R.drawable.icon_schedule_parking_header).mutate();
        drawable.setColorFilter(getNormalColor(), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Bindable
    public boolean isOnStreet() {
        return parking != null && parking.isOnStreet();
    }

    @Bindable
    public String getStartParkingLabel() {
        // toUpperCase() without arguments uses the default locale.
        return JWLocalizer.get(R.string.onStreet_startParkingButton, context).toUpperCase();
    }

    @Bindable
    public boolean isButtonStartParkingVisible(){
        // Shown only for on-street parkings, and only when a listener exists to receive the click.
        return parking != null && parking.isOnStreet() && listener != null;
    }

    @Bindable
    public boolean isButtonPreBookingVisible(){
        // Needs booking to be allowed and a listener; any answer other than Boolean.TRUE hides the
        // button.
        return parking != null && parking.isBookingAllowed() == Boolean.TRUE && listener != null;
    }

    @Bindable
    public String getPreBookingLabel() {
        return JWLocalizer.get(R.string.parking_bookNow, context);
    }

    @Override
    protected void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        setLocation(location);
    }

    private String getDefaultLabelTextForOccupancy() {
        return "";
    }

    private String getDefaultValueTextForOccupancy() {
        return "";
    }

    /**
     * The click is dropped when no listener was given.
     */
    public View.OnClickListener onStartPreBooking = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onStartPrebooking();
            }
        }
    };

    public View.OnClickListener onStartParkingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onStartParkingClick();
            }
        }
    };
}
