/*
 * Persists the app's per-device state through the JWSettings base helpers. That state covers
 * flags, the server and environment choice, the signed-in user, cached JSON blobs and encrypted
 * biometric values. Structured values are stored as Gson JSON strings: the user, the
 * default-seasonal map, the rating map and the operation registers. Each getter re-parses its
 * string, and each updater reads, modifies and writes the whole value back. Instances hold no
 * fields of their own. The reset methods tie it together: hardReset wipes the database and calls
 * softReset, which clears sessions, caches, preferences and pass and payment tables, then reruns
 * initialize.
 */
package com.sellalin.jmsenduserapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.booking.AreasInMemoryCache;
import com.sellalin.jmsenduserapp.common.caching.ParkingVolatileDataCaching;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.EncryptionTool;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.JWSocialUser;
import com.sellalin.jmsenduserapp.model.SynchronizableObjectType;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.payments.data.PaymentRepositoryFactory;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.InMemoryCacheForCosts;
import com.sellalin.jmsenduserapp.ticket.data.repository.ActivePassesRepository;
import com.sellalin.jmsenduserapp.ticket.data.repository.ClosedPassesRepository;
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebaseAsyncTasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.brivemex.common.tracking.JWTracker;
import com.brivemex.common.tracking.RegisterMap;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.utils.JWSettings;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.WLSetup;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWSdkEnvironment;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Currency;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class Settings extends JWSettings {

    /**
     * Every stored value is addressed by one of these constants. The marketing last-seen keys and
     * the biometric encryption calls use a constant's name() directly, so renaming
     * MARKETING_EXPERIENCE_LAST_SEEN or a BIOMETRIC_ constant leaves previously saved values
     * unreachable under the new name.
     */
    private enum Key {
        SHOW_AS_LITE,
        WAS_WALKTHROUGH_SAW,
        INITIALIZED,
        NOTIFICATIONS_DISABLED,
        LOGIN_SKIPPED,
        PASSWORD,
        SOCIAL_USER,
        USER,
        PENDING_BOOKING,
        SERVER,
        REGION,
        REGION_CONFIGURED,
        PORT,
        ENVIRONMENT,
        LOCALE,
        CACHED_STRINGS,
        MARKETING_EXPERIENCE_LAST_SEEN,
        FREE_HANDS_MODE_ENABLED,
        MAP_OF_OPERATIONS_REGISTER,
        MAP_OF_OPERATIONS_REGISTER_FOR_BINDING,
        CURRENCY,
        LITE_LANDING_SHOWN_PAGE,
        NEED_TO_RUN_SHOWCASE,
        COMPANY_RATINGS,
        USE_HTTPS,
        USE_SELF_SIGNED_CERTIFICATE,
        UPDATE_FROM_BACKEND,
        LAST_PAYMENT_API_CALL,
        BACKGROUND_BLE_SCANNING_DISABLED,
        REVIEW_APP_DIALOG_LAST_SHOW,
        USER_HAS_DISPOSE_PERMANENTLY_THE_REVIEW_APP_DIALOG,
        USER_HAS_FETCHED_ACTIVE_PASSES_AT_LOGIN,
        DEFAULT_SEASONALS,
        WHITE_LABEL_SETUP,
        LAST_FCM_REGISTERED_TOKEN,
        BIOMETRIC_USERNAME,
        BIOMETRIC_PASSWORD,
        BIOMETRIC_USERNAME_UPDATE,
        BIOMETRIC_PASSWORD_UPDATE,
        UNIQUE_NOTIFICATION_ID_BLUE_BADGE,
        ALREADY_ASKED_FOR_BACKGROUND_LOCATION_PERMISSIONS,
        IMPORT_SEASONALS_CACHE,
        APP_VERSIONS_URL
    }

    /**
     * Minimum age of a backend sync before shouldBeUpdatedFormBackend asks for another one:
     * 3,600,000 ms is one hour.
     */
    private static final int UPDATE_FROM_BACKEND_MIN_INTERVAL_IN_MILLIS = 3600000;
    /**
     * Shared by the setter and getter of the review-dialog timestamp. It has no milliseconds
     * field, so a saved time reads back truncated to whole seconds. The quoted Z is a literal
     * character, and the zone is fixed to UTC by the formatter instead.
     */
    private static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z";

    /**
     * Package-private; code outside the package goes through get(Context).
     */
    Settings(Context context) {
        super(context);
    }

    /**
     * Returns a fresh wrapper on every call; nothing is cached here, and the instance adds no
     * fields beyond what the base constructor sets up.
     */
    public static Settings get(Context context) {
        return new Settings(context);
    }

    /**
     * initialize resets this to 0 on every call, and softReset resets it as well.
     */
    public int getLiteLandingShownPage() {
        return getInt(Key.LITE_LANDING_SHOWN_PAGE);
    }

    public void setLiteLandingShownPage(int page) {
        setInt(Key.LITE_LANDING_SHOWN_PAGE, page);
    }

    /*
     * LOGIN
     */

    public boolean isLoginSkipped() {
        return getBoolean(Key.LOGIN_SKIPPED);
    }

    public void setLoginSkipped(boolean isLoginSkipped) {
        setBoolean(Key.LOGIN_SKIPPED, isLoginSkipped);
    }

    public boolean isShowingLiteVersion() {
        return getBoolean(Key.SHOW_AS_LITE);
    }

    public void showLiteVersion(boolean asLite) {
        setBoolean(Key.SHOW_AS_LITE, asLite);
    }

    /**
     * Records the current time as the last sync of this type. The whole per-type map is re-read
     * and re-serialized, so the timestamps of other types are kept.
     */
    public void setAsUpdateFromBackend(SynchronizableObjectType type) {

        Map<SynchronizableObjectType, Long> map = getUpdateFromBackendMap();
        map.put(type, System.currentTimeMillis());
        setString(Key.UPDATE_FROM_BACKEND, new Gson().toJson(map));

    }

    /**
     * Stores null for this type, which shouldBeUpdatedFormBackend treats the same as never synced,
     * so the next check returns true.
     */
    public void setAsNotUpdateFromBackend(SynchronizableObjectType type) {

        Map<SynchronizableObjectType, Long> map = getUpdateFromBackendMap();
        map.put(type, null);
        setString(Key.UPDATE_FROM_BACKEND, new Gson().toJson(map));

    }

    /**
     * True when this type was never synced, was marked not updated, or its last sync is more than
     * an hour old. Example: a last sync at 1,000,000 ms gives true only once the clock passes
     * 4,600,000 ms; at exactly 4,600,000 it is still false because the comparison is strict.
     */
    public boolean shouldBeUpdatedFormBackend(SynchronizableObjectType type) {

        Map<SynchronizableObjectType, Long> map = getUpdateFromBackendMap();

        Long lastUpdate = map.get(type);

        if (lastUpdate == null) {
            return true;
        }

        return System.currentTimeMillis() > lastUpdate + UPDATE_FROM_BACKEND_MIN_INTERVAL_IN_MILLIS;

    }

    /**
     * Gives an empty EnumMap when nothing is saved; otherwise Gson rebuilds a map keyed by the
     * enum constants from their serialized names. Either way the caller gets a map it can change
     * and save back.
     */
    private Map<SynchronizableObjectType, Long> getUpdateFromBackendMap() {

        String saved = getString(Key.UPDATE_FROM_BACKEND);

        if (saved == null) {
            return new EnumMap<SynchronizableObjectType, Long>(SynchronizableObjectType.class);
        } else {
            return new Gson().fromJson(saved, new TypeToken<Map<SynchronizableObjectType, Long>>() {
            }.getType());
        }
    }

    /**
     * Called from softReset, so every type is due for a sync after sign-out.
     */
    private void clearUpdatedFromBackend() {
        setString(Key.UPDATE_FROM_BACKEND, null);
    }

    /**
     * Maps each parking reachable through the seasonal's first JUNGLE_PASS card to this seasonal's
     * id. Old entries pointing to this seasonal are removed first, so parkings no longer on the
     * card stop defaulting to it. A parking already mapped to another seasonal is overwritten,
     * which keeps one default per installation code. Example: a card with access identifiers for
     * parkings A and B yields {A: id, B: id}.
     */
    public void setAsDefaultSeasonal(Seasonal seasonal) {

        // setAsNotDefaultSeasonal saves its result before the map is re-read on the next line, so
        // the removal is already reflected there.
        setAsNotDefaultSeasonal(seasonal);

        Map<String, String> map = getDefaultSeasonalsMap();

        for (SeasonalCard seasonalCard : seasonal.getSeasonalCards()) {

            // Only JUNGLE_PASS cards contribute installation codes; cards of other media types are
            // skipped.
            if (seasonalCard.getMediaType() != SeasonalCard.MediaType.JUNGLE_PASS) {
                continue;
            }

            for (AccessIdentifier accessIdentifier : seasonalCard.getAccessIdentifiers()) {

                map.put(accessIdentifier.getParking().getInstallationCode(), seasonal.getJwSeasonalId());

            }

            // Stops after the first JUNGLE_PASS card; later ones are ignored even if they list
            // other parkings.
            break;

        }

        setString(Key.DEFAULT_SEASONALS, new Gson().toJson(map));

    }

    /**
     * Removes every installation code whose default is this seasonal and saves the map; the save
     * happens even when nothing matched.
     */
    public void setAsNotDefaultSeasonal(Seasonal seasonal) {

        Map<String, String> map = getDefaultSeasonalsMap();

        // Iterates over a copy of the keys, because removing from the map while iterating its own
        // key set would throw ConcurrentModificationException.
        List<String> codes = new LinkedList<String>();

        codes.addAll(map.keySet());

        for (String code : codes) {
            if (map.get(code).equals(seasonal.getJwSeasonalId())) {
                map.remove(code);
            }
        }

        setString(Key.DEFAULT_SEASONALS, new Gson().toJson(map));

    }

    /**
     * Returns null when this parking has no default seasonal or when no map has been saved.
     */
    public String getDefaultSeasonalId(String parkingInstallationCode) {

        Map<String, String> map = getDefaultSeasonalsMap();

        return map.get(parkingInstallationCode);

    }

    /**
     * True when at least one parking uses this seasonal as its default, found by a linear scan
     * over the map.
     */
    public boolean isSetAsDefault(Seasonal seasonal) {

        Map<String, String> map = getDefaultSeasonalsMap();

        for (String code : map.keySet()) {
            if (map.get(code).equals(seasonal.getJwSeasonalId())) {
                return true;
            }
        }

        return false;

    }

    /**
     * Keys are parking installation codes and values are seasonal ids; an empty HashMap stands for
     * no saved map.
     */
    private Map<String, String> getDefaultSeasonalsMap() {

        String saved = getString(Key.DEFAULT_SEASONALS);

        if (saved == null) {

            return new HashMap<String, String>();
        } else {

            return new Gson().fromJson(saved, new TypeToken<Map<String, String>>() {
            }.getType());
        }

    }

    private void clearDefaultSeasonalsMap() {
        setString(Key.DEFAULT_SEASONALS, null);
    }

    public String getServer() {
        return getString(Key.SERVER);
    }

    /**
     * Returns null both when nothing is stored and when the stored name matches no Environment
     * constant. Callers such as checkJWEnvironemnt therefore treat an unrecognized value as unset.
     */
    public JWSdkEnvironment.Environment getEnvironment() {

        String value = getString(Key.ENVIRONMENT);

        JWSdkEnvironment.Environment environment = null;

        if (value != null) {
            try {
                environment = JWSdkEnvironment.Environment.valueOf(value);
            } catch (IllegalArgumentException ex) {
                environment = null;
            }
        }

        return environment;

    }

    public void setEnvironment(JWSdkEnvironment.Environment environment) {
        setString(Key.ENVIRONMENT, environment == null ? null : environment.name());
    }

    /**
     * Same lookup as getEnvironment, applied to the region: missing or unknown names yield null.
     */
    public JWSdkEnvironment.Region getRegion() {

        String value = getString(Key.REGION);

        JWSdkEnvironment.Region region = null;

        if (value != null) {
            try {
                region = JWSdkEnvironment.Region.valueOf(value);
            } catch (IllegalArgumentException ex) {
                region = null;
            }
        }

        return region;

    }

    public void setRegion(JWSdkEnvironment.Region environment) {
        setString(Key.REGION, environment == null ? null : environment.name());
    }

    public void setServer(String server) {
        setString(Key.SERVER, server);
    }

    /**
     * Port, HTTPS and self-signed flags describe a custom server together with getServer;
     * checkJWEnvironemnt resets all four after deriving an environment.
     */
    public int getPort() {
        return getInt(Key.PORT);
    }

    public boolean getUseHttps() {
        return getBoolean(Key.USE_HTTPS);
    }

    public boolean getUseSelfSigned() {
        return getBoolean(Key.USE_SELF_SIGNED_CERTIFICATE);
    }

    public void setPort(int port) {
        setInt(Key.PORT, port);
    }

    public void setUseHttps(boolean useHttps) {
        setBoolean(Key.USE_HTTPS, useHttps);
    }

    public void setUseSelfSigned(boolean useSelfSignedCertificate) {
        setBoolean(Key.USE_SELF_SIGNED_CERTIFICATE, useSelfSignedCertificate);
    }

    /** Base URL of the minimum-version JSON the splash screen reads. */
    public String getAppVersionsUrl() {
        String url = getString(Key.APP_VERSIONS_URL);
        // Any stored non-null value replaces the built-in base; only a missing value falls back to
        // it.
        return url != null ? url : "https://s3.amazonaws.com/";
    }

    public void setAppVersionsUrl(String url) {
        setString(Key.APP_VERSIONS_URL, url);
    }

    /**
     * Gson returns null when no JSON is stored, so this yields null when no social user was saved.
     */
    public JWSocialUser getSocialUser() {
        return new Gson().fromJson(getString(Key.SOCIAL_USER), JWSocialUser.class);
    }

    public void setSocialUser(JWSocialUser socialUser) {
        String json = new Gson().toJson(socialUser, JWSocialUser.class);
        setString(Key.SOCIAL_USER, json);
    }

    /**
     * With both arguments non-null, builds an international-format number using libphonenumber.
     * Otherwise it falls back to the stored user's phone number, and it throws
     * IllegalArgumentException if that is unavailable too. Only null is checked, so a single null
     * argument goes straight to the fallback.
     */
    public String getCompletePhoneNumber(String countryPhoneCode, String phoneNumber) {

        if (countryPhoneCode != null && phoneNumber != null) {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber t = new Phonenumber.PhoneNumber();
            // An empty country code becomes 0; a non-numeric one such as "+1" makes
            // Integer.valueOf throw NumberFormatException.
            t.setCountryCode(TextUtils.isEmpty(countryPhoneCode) ? 0 : Integer.valueOf(countryPhoneCode));
            // Non-digits are stripped first, so "(555) 123-4567" becomes 5551234567. An empty
            // string becomes 0, but a non-empty string without digits leaves an empty string that
            // Long.valueOf rejects with NumberFormatException.
            t.setNationalNumber(TextUtils.isEmpty(phoneNumber) ? 0 : Long.valueOf(phoneNumber.replaceAll("[^0-9]", "")));
            return phoneUtil.format(t, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

        } else if (getUser() != null && getUser().getPhoneNumber() != null) {

            return getUser().getPhoneNumber();

        } else {

            throw new IllegalArgumentException("countryPhoneCode and countryPhoneCode must be != null if there isn't any user saved");

        }

    }

    public long getLastPaymentApiCall() {
        return getLong(Key.LAST_PAYMENT_API_CALL);
    }

    public void setLastPaymentApiCall(long milliseconds) {
        setLong(Key.LAST_PAYMENT_API_CALL, milliseconds);
    }

    /**
     * Parses the stored JSON on every call and gives null when nothing is stored.
     */
    public User getUser() {
        return new Gson().fromJson(getString(Key.USER), User.class);
    }

    /**
     * Keeps the stored currency in step with the user: the user's own currency when present,
     * otherwise the device-locale currency chosen by setCurrency.
     */
    public void setUser(User user, Context context) {
        setUser(new Gson().toJson(user, User.class));

        if (user != null && user.getCurrency() != null) {
            setCurrency(context, user.getCurrency());
        } else {
            setCurrency(context, null);
        }

    }

    /**
     * Writes the JSON as given without touching the currency, unlike the two-argument overload.
     */
    public void setUser(String json) {
        setString(Key.USER, json);
    }

    /**
     * Returns null when no booking is pending; setPendingBooking(null) clears the entry.
     */
    public JMSPendingBooking getPendingBooking() {

        String json = getString(Key.PENDING_BOOKING);

        if (json != null) {
            return new Gson().fromJson(json, JMSPendingBooking.class);
        } else {
            return null;
        }
    }

    public void setPendingBooking(JMSPendingBooking jweBooking) {
        setString(Key.PENDING_BOOKING, jweBooking == null ? null : new Gson().toJson(jweBooking));
    }

    /**
     * Ratings are a JSON object from parking id to rating. Because the map comes from an untyped
     * Gson parse, the lookup yields a Double while the method returns Integer. The resulting
     * ClassCastException is what sends control to the catch block. A parking without an entry
     * returns null without reaching the catch. Example: a stored 4 is read as 4.0 and returned as
     * 4.
     */
    public Integer getCompanyRating(Parking parking) {

        String saved = getString(Key.COMPANY_RATINGS);

        Map<String, Integer> ratingsMap = TextUtils.isEmpty(saved) ? new HashMap<String, Integer>() : new Gson().fromJson(saved, Map.class);

        try {

            return ratingsMap.get(parking.getJWParkingId());

        } catch (Exception e) {

            // Gson reads numbers of an untyped map as Double
            Map savedMap = TextUtils.isEmpty(saved) ? new HashMap<String, Integer>() : new Gson().fromJson(saved, Map.class);

            Double averageRating = (Double) savedMap.get(parking.getJWParkingId());

            // intValue drops any fraction, so a stored 4.7 would come back as 4.
            return averageRating.intValue();

        }

    }

    /**
     * Read, change, write back: a null rating removes the parking's entry, and any other value
     * replaces it. Existing entries come back as Double from the untyped parse and are written
     * back as numbers, so other parkings' ratings survive.
     */
    public void setCompanyRating(Parking parking, Integer rating) {

        String saved = getString(Key.COMPANY_RATINGS);

        Map<String, Integer> map = TextUtils.isEmpty(saved) ? new HashMap<String, Integer>() : new Gson().fromJson(saved, Map.class);

        if (rating == null) {
            map.remove(parking.getJWParkingId());
        } else {
            map.put(parking.getJWParkingId(), rating);
        }

        setString(Key.COMPANY_RATINGS, new Gson().toJson(map));

    }

    /**
     * Called from softReset.
     */
    private void clearCompanyRatings() {
        setString(Key.COMPANY_RATINGS, null);
    }

    public String getLocale() {
        return getString(Key.LOCALE);
    }

    public void setLocale(String locale) {
        setString(Key.LOCALE, locale);
    }

    public String getCurrency() {
        return getString(Key.CURRENCY);
    }

    /**
     * A null currency selects the currency of the device's configured locale. Currency.getInstance
     * throws IllegalArgumentException when that locale's country is not supported.
     */
    public void setCurrency(Context context, String currency) {
        if (currency != null) {
            setString(Key.CURRENCY, currency);
        } else {
            setString(Key.CURRENCY, Currency.getInstance(context.getResources().getConfiguration().locale).getCurrencyCode());
        }
    }

    /**
     * Empties the local tables one DAO after another. A DAOException from any of them stops the
     * remaining deletions and is only logged, so the wipe can end partway. Credit cards are not
     * deleted here; clearPayments covers them.
     */
    public void clearDatabase(Context context) {
        try {
            DAOFactoryProxy.INSTANCE.getTransientCardDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getSeasonalDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getVoucherDao(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getParkingDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getAreaDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getBaseCurrencyDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getExchangeRateDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getPaymentDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getPaymentHistoryDAO(context).deleteAll();
        } catch (DAOException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Narrower than clearDatabase. Transient cards go through
     * clearSynchronizedNotGuestTransientCards instead of deleteAll, and parkings are kept but
     * unmarked as favourites. Seasonals, vouchers and local notifications are deleted. A
     * DAOException stops the rest and is logged.
     */
    public void clearPasses(Context context) {
        try {
            DAOFactoryProxy.INSTANCE.getTransientCardDAO(context).clearSynchronizedNotGuestTransientCards();
            DAOFactoryProxy.INSTANCE.getSeasonalDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getVoucherDao(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getParkingDAO(context).setAllAsNotFavourite();
            DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(context).deleteAll();
        } catch (DAOException ex) {
            Timber.e(ex);
        }
    }

    /**
     * Removes stored credit cards, payments and payment history; the first DAOException stops the
     * rest and is logged.
     */
    public void clearPayments(Context context) {
        try {
            DAOFactoryProxy.INSTANCE.getCreditCardDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getPaymentDAO(context).deleteAll();
            DAOFactoryProxy.INSTANCE.getPaymentHistoryDAO(context).deleteAll();
        } catch (DAOException ex) {
            Timber.e(ex);
        }
    }

    public void setNotificationsDisabled(boolean disabled) {
        setBoolean(Key.NOTIFICATIONS_DISABLED, disabled);
    }

    public boolean notificationsDisabled() {
        return getBoolean(Key.NOTIFICATIONS_DISABLED);
    }

    /**
     * First-run defaults run once, guarded by INITIALIZED. Neither reset clears that flag, so
     * later calls from softReset skip them. The lite landing page is reset to 0 on every call.
     */
    public void initialize(Context context) {

        if (!getBoolean(Key.INITIALIZED)) {

            setWalkTroughSaw(false);
            setNeedToRunShowcase(true);
            setCurrency(context, null);
            showLiteVersion(BuildConfig.DEFAULT_AS_LITE_VERSION);
            setBoolean(Key.INITIALIZED, true);

        }

        setLiteLandingShownPage(0);

    }

    /**
     * Adds two steps to softReset: the walkthrough flag and clearDatabase. softReset afterwards
     * repeats some deletions and also removes credit cards, which clearDatabase leaves.
     */
    public void hardReset(Context context) {

        setWalkTroughSaw(false);

        clearDatabase(context);

        softReset(context);

    }

    /**
     * Sign-out reset, in this order: SDK session, tracker and localizer, push registration, stored
     * preferences, pass and payment tables, in-memory caches, and finally initialize. The tracker
     * and localizer are only cleared when getInstance returns an instance.
     */
    public void softReset(Context context) {

        JWSdkAPI.INSTANCE.clearSession();

        JWTracker tracker = JWTracker.getInstance();
        if (tracker != null) tracker.clear();

        JWLocalizer localizer = JWLocalizer.getInstance();
        if (localizer != null) localizer.clear();

        JPFirebaseAsyncTasks.INSTANCE.unregister(context);

        setLoginSkipped(false);
        setCurrency(context, null);
        setNotificationsDisabled(false);
        // setUser(null, ...) replaces the stored user and sets the currency to the locale default
        // once more.
        setUser(null, context);
        setSocialUser(null);
        setLastFCMRegisteredToken(null);
        clearUpdatedFromBackend();
        clearCompanyRatings();
        setLiteLandingShownPage(0);
        setPendingBooking(null);
        clearPasses(context);
        clearDefaultSeasonalsMap();
        clearPayments(context);

        // Cache invalidation runs while the repository singletons still exist; the destroyInstance
        // calls after it then drop them.
        JMSUtils.invalidatePassesRepositoriesCaches(context);

        ActivePassesRepository.destroyInstance();
        ClosedPassesRepository.destroyInstance();
        ParkingVolatileDataCaching.destroyInstance();
        PaymentRepositoryFactory.destroyInstance();
        AreasInMemoryCache.INSTANCE.invalidateChache();
        InMemoryCacheForCosts.INSTANCE.clear();

        setReviewAppDialogLastShow(null);
        setUserDismissedReviewDialogPermanently(false);
        setUserHasFetchedActivePassesAtLogin(false);

        // INITIALIZED is still true here, so this only resets the lite landing page.
        initialize(context);

    }

    /**
     * Read directly from SharedPreferences under a key built from the area name, "_" and
     * MARKETING_EXPERIENCE_LAST_SEEN, giving one entry per area. A missing entry reads as 0 and
     * gives null, and a last-seen time of exactly the epoch would also read back as null.
     */
    public Calendar getMarketingAreaLastSeen(MarketingExperienceManager.MarketingArea marketingArea) {

        SharedPreferences sp = getSharedPreferences();

        long time = sp.getLong(marketingArea.name() + "_" + Key.MARKETING_EXPERIENCE_LAST_SEEN.name(), 0);

        if (time == 0) {
            return null;
        } else {
            Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return calendar;
        }
    }

    /**
     * Writes through the base class save callback under the same composed key the getter reads; a
     * null date removes the entry, so the getter returns null.
     */
    public void setMarketingAreaLastSeen(final MarketingExperienceManager.MarketingArea marketingArea, final Calendar lastSeen) {
        save(new OnSaveListener() {
            @Override
            public void onSave(SharedPreferences.Editor sp) {
                if (lastSeen != null) {
                    sp.putLong(marketingArea.name() + "_" + Key.MARKETING_EXPERIENCE_LAST_SEEN.name(), lastSeen.getTimeInMillis());
                } else {
                    sp.remove(marketingArea.name() + "_" + Key.MARKETING_EXPERIENCE_LAST_SEEN.name());
                }
            }
        });
    }

    /**
     * Returns null when no strings are cached.
     */
    public JWLocalizer.Strings getLocalizedStrings() {
        return new Gson().fromJson(getString(Key.CACHED_STRINGS), JWLocalizer.Strings.class);
    }

    public void setLocalizedStrings(JWLocalizer.Strings strings) {
        if (strings == null) {
            setString(Key.CACHED_STRINGS, null);
        } else {
            setString(Key.CACHED_STRINGS, new Gson().toJson(strings));
        }
    }

    public void setWalkTroughSaw(boolean saw) {
        setBoolean(Key.WAS_WALKTHROUGH_SAW, saw);
    }

    public boolean wasWalkTroughSaw() {
        return getBoolean(Key.WAS_WALKTHROUGH_SAW);
    }

    public void setNeedToRunShowcase(boolean needToRunShowcase) {
        setBoolean(Key.NEED_TO_RUN_SHOWCASE, needToRunShowcase);
    }

    public boolean isNeededToRunShowcase() {
        return getBoolean(Key.NEED_TO_RUN_SHOWCASE);
    }

    public boolean isFreeHandsModeEnabled() {
        return getBoolean(Key.FREE_HANDS_MODE_ENABLED);
    }

    public void setFreeHandsModeEnabled(boolean freeHandsModeEnabled) {
        setBoolean(Key.FREE_HANDS_MODE_ENABLED, freeHandsModeEnabled);
    }

    public boolean isBackgroundBLEScanningDisabled() {
        return getBoolean(Key.BACKGROUND_BLE_SCANNING_DISABLED);
    }

    public void setBackgroundBLEScanningDisabled(boolean disabled) {
        setBoolean(Key.BACKGROUND_BLE_SCANNING_DISABLED, disabled);
    }


    public boolean hasAlreadyAskedFroBackgroundLocationPermissions() {
        return getBoolean(Key.ALREADY_ASKED_FOR_BACKGROUND_LOCATION_PERMISSIONS);
    }

    public void setAlreadyAskedFroBackgroundLocationPermissions(boolean alreadyAsked) {
        setBoolean(Key.ALREADY_ASKED_FOR_BACKGROUND_LOCATION_PERMISSIONS, alreadyAsked);
    }


    /**
     * Loads the register map for the type, creating one if none is stored, adds the register under
     * the operation id and saves the map back. NORMAL uses MAP_OF_OPERATIONS_REGISTER, and every
     * other type uses the binding key.
     */
    public void addRegister(long operationId, Register register, Register.Type type) {

        RegisterMap map = getRegisterMap(type);

        if (map == null) {
            map = new RegisterMap();
        }

        map.addRegister(operationId, register);

        if (type == Register.Type.NORMAL) {
            setString(Key.MAP_OF_OPERATIONS_REGISTER, new Gson().toJson(map));
        } else {
            setString(Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING, new Gson().toJson(map));
        }
    }

    /**
     * Returns null, rather than an empty map, when nothing is stored for the type.
     */
    public RegisterMap getRegisterMap(Register.Type type) {
        String jsonMap = getString(type == Register.Type.NORMAL ? Key.MAP_OF_OPERATIONS_REGISTER : Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING);
        if (jsonMap == null) {
            return null;
        }

        return new Gson().fromJson(jsonMap, RegisterMap.class);
    }

    /**
     * Parses the whole map to look up one id; returns null when no map is stored for the type.
     */
    private Register getRegister(long operationId, Register.Type type) {
        String jsonMap = getString(type == Register.Type.NORMAL ? Key.MAP_OF_OPERATIONS_REGISTER : Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING);
        if (jsonMap == null) {
            return null;
        }

        RegisterMap map = new Gson().fromJson(jsonMap, RegisterMap.class);
        return map.getRegister(operationId);
    }

    /**
     * The public lookup covers only NORMAL registers.
     */
    public Register getRegister(long operationId) {
        return getRegister(operationId, Register.Type.NORMAL);
    }

    public void deleteRegisterMap(Register.Type type) {
        if (type == Register.Type.NORMAL) {
            setString(Key.MAP_OF_OPERATIONS_REGISTER, null);
        } else {
            setString(Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING, null);
        }
    }

    /**
     * Stores the time formatted in UTC with ISO8601_DATE_FORMAT; null clears it.
     */
    public void setReviewAppDialogLastShow(DateTime dateTime) {
        if (dateTime == null) {
            setString(Key.REVIEW_APP_DIALOG_LAST_SHOW, null);
        } else {
            DateTimeFormatter fmt = DateTimeFormat.forPattern(ISO8601_DATE_FORMAT).withZone(DateTimeZone.UTC);
            setString(Key.REVIEW_APP_DIALOG_LAST_SHOW, dateTime.toString(fmt));
        }
    }

    public DateTime getReviewAppDialogLastShow() {

        String formatted = getString(Key.REVIEW_APP_DIALOG_LAST_SHOW);

        if (formatted == null) {
            return null;
        }

        // Same pattern and zone as the setter, so strings written there parse back; a string in
        // another format makes parseDateTime throw IllegalArgumentException.
        DateTimeFormatter fmt = DateTimeFormat.forPattern(ISO8601_DATE_FORMAT).withZone(DateTimeZone.UTC);

        return fmt.parseDateTime(formatted);

    }

    public boolean hasUserDismissedReviewDialogPermanently() {
        return getBoolean(Key.USER_HAS_DISPOSE_PERMANENTLY_THE_REVIEW_APP_DIALOG);
    }

    public void setUserDismissedReviewDialogPermanently(boolean dispose) {
        setBoolean(Key.USER_HAS_DISPOSE_PERMANENTLY_THE_REVIEW_APP_DIALOG, dispose);
    }

    public void setUserHasFetchedActivePassesAtLogin(boolean fetched) {
        setBoolean(Key.USER_HAS_FETCHED_ACTIVE_PASSES_AT_LOGIN, fetched);
    }

    public boolean hasUserFetchedActivePassesAtLogin() {
        return getBoolean(Key.USER_HAS_FETCHED_ACTIVE_PASSES_AT_LOGIN);
    }

    /**
     * Clears both register maps, NORMAL and WAITING_FOR_BINDING.
     */
    public void deleteRegisterMaps() {
        deleteRegisterMap(Register.Type.NORMAL);
        deleteRegisterMap(Register.Type.WAITING_FOR_BINDING);
    }

    /**
     * The public removal covers only NORMAL registers.
     */
    public void removeRegister(long operationId) {
        removeRegister(operationId, Register.Type.NORMAL);
    }

    /**
     * Does nothing when no map is stored for the type; otherwise the id is removed and the map is
     * rewritten under the same key.
     */
    private void removeRegister(long operationId, Register.Type type) {
        String jsonMap = getString(type == Register.Type.NORMAL ? Key.MAP_OF_OPERATIONS_REGISTER : Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING);
        if (jsonMap != null) {
            RegisterMap map = new Gson().fromJson(jsonMap, RegisterMap.class);
            map.removeRegister(operationId);
            setString(type == Register.Type.NORMAL ? Key.MAP_OF_OPERATIONS_REGISTER : Key.MAP_OF_OPERATIONS_REGISTER_FOR_BINDING, new Gson().toJson(map));
        }
    }

    public void setWhiteLabelSetup(WLSetup setup) {
        setString(Key.WHITE_LABEL_SETUP, setup == null ? null : new Gson().toJson(setup));
    }

    /**
     * Returns null when no setup has been saved.
     */
    public WLSetup getWhiteLabelSetup() {
        return new Gson().fromJson(getString(Key.WHITE_LABEL_SETUP), WLSetup.class);
    }

    public String getLastFCMRegisteredToken() {
        return getString(Key.LAST_FCM_REGISTERED_TOKEN);
    }

    public void setLastFCMRegisteredToken(String lastFCMRegisteredToken) {
        setString(Key.LAST_FCM_REGISTERED_TOKEN, lastFCMRegisteredToken);
    }

    public void setUniqueNotificationIdBlueBadge(int notificationId) {
        setInt(Key.UNIQUE_NOTIFICATION_ID_BLUE_BADGE, notificationId);
    }

    public int getUniqueNotificationIdBlueBadge() {
        return getInt(Key.UNIQUE_NOTIFICATION_ID_BLUE_BADGE);
    }

    /**
     * Each biometric value is passed through EncryptionTool with the key's own name as the first
     * argument, and the matching getter decrypts with that same name. What gets stored is whatever
     * encryptString returns.
     */
    public void setBiometricUsername(String username) {
        EncryptionTool et = new EncryptionTool();
        setString(Key.BIOMETRIC_USERNAME, et.encryptString(Key.BIOMETRIC_USERNAME.name(), username));
    }

    public String getBiometricUsername() {
        EncryptionTool et = new EncryptionTool();
        return et.decryptString(Key.BIOMETRIC_USERNAME.name(), getString(Key.BIOMETRIC_USERNAME));
    }

    public void setBiometricPassword(String password) {
        EncryptionTool et = new EncryptionTool();
        setString(Key.BIOMETRIC_PASSWORD, et.encryptString(Key.BIOMETRIC_PASSWORD.name(), password));
    }

    public String getBiometricPassword() {
        EncryptionTool et = new EncryptionTool();
        return et.decryptString(Key.BIOMETRIC_PASSWORD.name(), getString(Key.BIOMETRIC_PASSWORD));
    }

    public void setBiometricUsernameUpdate(String username) {
        EncryptionTool et = new EncryptionTool();
        setString(Key.BIOMETRIC_USERNAME_UPDATE, et.encryptString(Key.BIOMETRIC_USERNAME_UPDATE.name(), username));
    }

    public String getBiometricUsernameUpdate() {
        EncryptionTool et = new EncryptionTool();
        return et.decryptString(Key.BIOMETRIC_USERNAME_UPDATE.name(), getString(Key.BIOMETRIC_USERNAME_UPDATE));
    }

    public void setBiometricPasswordUpdate(String password) {
        EncryptionTool et = new EncryptionTool();
        setString(Key.BIOMETRIC_PASSWORD_UPDATE, et.encryptString(Key.BIOMETRIC_PASSWORD_UPDATE.name(), password));
    }

    public String getBiometricPasswordUpdate() {
        EncryptionTool et = new EncryptionTool();
        return et.decryptString(Key.BIOMETRIC_PASSWORD_UPDATE.name(), getString(Key.BIOMETRIC_PASSWORD_UPDATE));
    }

    public void setImportSeasonalsList(List<ImportSeasonal> importSeasonals) {
        setString(Key.IMPORT_SEASONALS_CACHE, new Gson().toJson(importSeasonals));
    }

    /**
     * The TypeToken lets Gson rebuild ImportSeasonal elements rather than generic maps; the result
     * is null when no list is cached.
     */
    public List<ImportSeasonal> getImportSeasonalList() {
        Type listType = new TypeToken<List<ImportSeasonal>>() {
        }.getType();
        return new Gson().fromJson(getString(Key.IMPORT_SEASONALS_CACHE), listType);
    }

    public void setRegionConfigured(boolean value) {
        setBoolean(Key.REGION_CONFIGURED, value);
    }

    public boolean getRegionConfigured() {
        // Defaults to false when the flag was never written.
        return getBoolean(Key.REGION_CONFIGURED, false);
    }




    /**
     * With an environment already stored, only the region default is checked. Otherwise the stored
     * server host picks the environment and region. The two known hosts give PROD or PREPROD with
     * region US, while any other host, or no host at all, takes both values from the white-label
     * configuration. The custom server settings are then reset and the region default applied.
     */
    public void checkJWEnvironemnt() {

        if (getEnvironment() != null) {
            initDefaultRegion();
        } else {
            if (getServer() != null) {
                switch (getServer()) {
                    case "iot.service.example":
                        setEnvironment(JWSdkEnvironment.Environment.PROD);
                        setRegion(JWSdkEnvironment.Region.US);
                        break;
                    case "iot-preprod.service.example":
                        setEnvironment(JWSdkEnvironment.Environment.PREPROD);
                        setRegion(JWSdkEnvironment.Region.US);
                        break;
                    default:
                        setEnvironment(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getEnvironment());
                        setRegion(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getRegion());
                        break;
                }
            } else {
                setEnvironment(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getEnvironment());
                setRegion(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getRegion());

                // Only the no-server branch sets REGION_CONFIGURED directly, and only to true when
                // the white-label configuration supplies a region.
                setRegionConfigured(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getRegion() != null);
            }
            // Clears the custom server settings once they have been turned into an environment and
            // region.
            setUseHttps(false);
            setServer(null);
            setPort(0);
            setUseSelfSigned(false);

            initDefaultRegion();
        }

    }

    /**
     * Handles three cases: if the region is already configured, nothing changes; a stored region
     * is marked as configured; with no region, US is stored without the flag. Trace: a fresh
     * install with no region stores US, and the next call finds US and sets the flag.
     */
    private void initDefaultRegion() {
        if (getRegionConfigured()) {
            return;
        } else if (getRegion() != null) {
            setRegionConfigured(true);
        } else {
            setRegion(JWSdkEnvironment.Region.US);
        }
    }
}
