/*
 * Drives a Bluetooth digital-ticketing screen: it reacts to JWSdkBle near, far-away and connection
 * callbacks, keeps the current peripheral and a Status, and starts entry, exit, payment or pass-by
 * negotiations with the gate device. A near event goes through updateBoundStatus, which sets
 * AT_GATE, picks the texts from the user's stored tickets, seasonals, bookings and vouchers,
 * notifies the listener and may start a transaction on its own. execute and the execute*(pass)
 * methods set PROCESSING, record a tracking event and hand a title to the device together with a
 * negotiator listener that holds this object. Bound views read the @Bindable getters, and message
 * and description change only after the listener confirms through onInfoUpdated. The constructor
 * registers the SDK listeners and a parking-update receiver, which onDestroy must unregister.
 */
package com.sellalin.jmsenduserapp.digitalticketing.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bririno.synchronizer.ERSynchronizer;
import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBLocalNotificationDao;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.dao.DBVoucherDao;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.dataaccess.model.DBSeasonalStatus;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.dataaccess.model.DBVoucher;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPInvalidTitlePayloadException;
import com.sellalin.jmsenduserapp.bluepass.BPTitleExtKt;
import com.sellalin.jmsenduserapp.bluepass.DigitalOperation;
import com.sellalin.jmsenduserapp.bluepass.DigitalTicketingTracker;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.ParkingAreasRetriever;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingFragment;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.Voucher;
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue;
import com.sellalin.jmsenduserapp.model.business.mappers.VoucherMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalStateMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalStatus;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.synchronizer.ExchangeRates;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSPlayerUtil;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.TransientCardFilterKt;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.parking.device.JWEntryBleDevice;
import com.brivemex.sdk.ble.parking.device.JWExitBleDevice;
import com.brivemex.sdk.ble.parking.device.JWParkingBleDevice;
import com.brivemex.sdk.ble.parking.device.JWPassByStationBleDevice;
import com.brivemex.sdk.ble.parking.device.JWPayBleDevice;
import com.brivemex.sdk.ble.parking.negotiaton.JWEntryNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.JWExitNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.JWPayNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * One instance serves both SDK listener interfaces. Status, peripheral and the one-shot flags are
 * shared by the BLE callbacks, the button handlers and the negotiator listeners, and some of the
 * methods that change them are synchronized on this.
 */
public class DigitalTicketingViewModel extends BaseObservable implements JWSdkBle.NearDeviceDetectionListener, JWSdkBle.BluetoothConnectionStatusChangedListener {

    /**
     * isProcessing treats PROCESSING and SUCCESSFULLY_PROCESSED as busy. isFinalizing treats
     * SUCCESS, ERROR, CANCELED and SOFT_ERROR as ending states. FAR_AWAY and AT_GATE are the idle
     * states that updateBoundStatus and onFarAway move between. The field is null until the first
     * status update.
     */
    public enum Status {
        FAR_AWAY, AT_GATE, PROCESSING, SUCCESSFULLY_PROCESSED, SUCCESS, ERROR, CANCELED, SOFT_ERROR
    }


    /**
     * Derived from the device type of the current peripheral by getTransactionType. NONE stands
     * for "no peripheral" or an unmapped device type.
     */
    public enum TransactionType {
        INBOUND, OUTBOUND, PAYMENT, PASS_BY, NONE
    }

    /**
     * Used for DAO creation, string localization, sound playback and starting other activities.
     */
    protected JMSActivity context;
    /**
     * Starts as null, so getParkingName returns null and isEnabled returns false until the first
     * near, far-away or showcase update sets a status.
     */
    Status status = null;
    /**
     * When this is true and the status is a finalizing one, onFarAway and updateBoundStatus ignore
     * BLE events, so the result stays on screen. finalizeTransaction clears it after the delay in
     * sleepAndFinalizeTransaction.
     */
    boolean isWaitingFinalizing = false;
    /**
     * True from the moment checkDisposedByApp asks the user to resume a ticket until
     * resumeDisposedByApp receives the answer. While it is true, far-away and near events do not
     * replace the peripheral the resumed operation needs.
     */
    private boolean isResumingTransientCard = false;

    DigitalTicketingViewModelListener listener;

    /**
     * The gate device the view model is bound to. onNear and the showcase methods set it,
     * onFarAway clears it, and every execute path returns early when it is null.
     */
    JPPeripheral peripheral;

    private String description;

    String message;

    /**
     * Recomputed on each accepted near event. It is set to true only in the inbound branch where
     * the user has no usable title.
     */
    private boolean hintUIEnabled;
    /**
     * Set to true by the first accepted updateBoundStatus and back to false by onResume. That lets
     * the next near event after a resume go through even if the status and peripheral have not
     * changed.
     */
    private boolean resumed;

    public JPPeripheral getPeripheral() {
        return peripheral;
    }

    /**
     * Entry devices map to INBOUND. Both EXIT and PAYMENT_STATION_AND_EXIT map to OUTBOUND, so a
     * combined pay-and-exit station runs the exit flow. Any device type not listed, or a missing
     * peripheral, gives NONE, and execute then does nothing at the gate.
     */
    public TransactionType getTransactionType() {
        if (peripheral == null) {
            return TransactionType.NONE;
        }

        switch (peripheral.getDeviceType()) {
            case ENTRY:
                return TransactionType.INBOUND;

            case EXIT:
            case PAYMENT_STATION_AND_EXIT:
                return TransactionType.OUTBOUND;

            case PAYMENT_STATION:
                return TransactionType.PAYMENT;

            case PASS_BY_STATION:
                return TransactionType.PASS_BY;
        }

        return TransactionType.NONE;
    }

    /**
     * Returns null rather than a default type when no peripheral is bound.
     */
    public JWBleDevice.DeviceType getDeviceType() {
        return peripheral == null ? null : peripheral.getDeviceType();
    }

    /**
     * The DAOs are obtained once in the constructor from DAOFactoryProxy and read again on every
     * list query. Nothing here caches the query results.
     */
    private final DBTransientCardDao transientCardDao;
    private final DBSeasonalDao seasonalDao;
    private final DBParkingDao parkingDao;
    private final DBVoucherDao voucherDao;

    final DBLocalNotificationDao localNotificationDao;

    /**
     * The parkings synchronizer broadcasts when parking data changes. The receiver only
     * invalidates the parkingName binding, so the displayed name is looked up again from the DAO.
     */
    private BroadcastReceiver receiverParkingInfoUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyPropertyChanged(BR.parkingName);
        }
    };

    /**
     * Showcase mode drives the screen through the showcase* methods. While it is active, onResume,
     * onFarAway, updateBoundStatus and updateLastValidPass do not react to real BLE state.
     */
    private boolean isShowcaseActive = false;

    /**
     * A pass handed in by the caller that is used once. The first AT_GATE update whose transaction
     * type is entry, pass-by, payment or exit executes it and then clears it.
     */
    private JPPass passToUse;
    /**
     * Used once as well. When no passToUse is set, the first AT_GATE update runs the pass-choosing
     * executeX() for its transaction type and then resets this to false.
     */
    private boolean startedFromNotification;
    Settings settings;

    /**
     * Both listener registrations and the receiver registration made here are undone only in
     * onDestroy, so the owner must call onDestroy to stop the SDK from holding this instance.
     */
    public DigitalTicketingViewModel(JMSActivity context, boolean startedFromNotification, JPPass passToUse) {
        this.context = context;
        settings = Settings.get(context);

        transientCardDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        seasonalDao = DAOFactoryProxy.INSTANCE.getSeasonalDAO(context);
        parkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);
        voucherDao = DAOFactoryProxy.INSTANCE.getVoucherDao(context);
        localNotificationDao = DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(context);

        // The casts pick the registration for each listener interface, because this class
        // implements both.
        JWSdkBle.getInstance().registerListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        JWSdkBle.getInstance().registerListener((JWSdkBle.NearDeviceDetectionListener) this);

        JMSApplication.get(context).getParkingsSynchronizer().registerBroadcastReceiver(receiverParkingInfoUpdated, context);

        this.passToUse = passToUse;
        this.startedFromNotification = startedFromNotification;
    }

    /**
     * Clearing resumed forces the next AT_GATE update to re-notify the UI, and, in free-hands
     * mode, to re-run the automatic execution. triggerStatus then asks the SDK for a fresh
     * transaction status. In showcase mode nothing is requested.
     */
    public void onResume() {
        resumed = false;

        if (isShowcaseActive) {
            return;
        }

        triggerStatus();
    }

    /**
     * Undoes the three registrations made in the constructor. The receiver is unregistered through
     * the activity context passed in at construction.
     */
    public void onDestroy() {
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.BluetoothConnectionStatusChangedListener) this);
        JWSdkBle.getInstance().unregisterListener((JWSdkBle.NearDeviceDetectionListener) this);
        context.unregisterReceiver(receiverParkingInfoUpdated);
    }

    public void setListener(DigitalTicketingViewModelListener listener) {
        this.listener = listener;
    }

    /**
     * Every execute*(pass) method checks this first, so a second negotiation cannot start while a
     * result is still pending. Near and far-away events are also ignored in these states.
     */
    public boolean isProcessing() {
        return status == Status.PROCESSING || status == Status.SUCCESSFULLY_PROCESSED;
    }

    private boolean isFinalizing() {
        return status == Status.SUCCESS || status == Status.ERROR || status == Status.CANCELED || status == Status.SOFT_ERROR;
    }

    private DBParking2 getParkingByInstallationCode(String installationCode) throws DAOException {
        return parkingDao.getForInstallationCode(installationCode);
    }

    private JPPass lastValidPass;

    /**
     * Rebuilds lastValidPass for the far-away screen. Active or paid transient cards for the
     * current user come first, sorted by their natural order, followed by active seasonals in DAO
     * order, and the first element wins. So a user with one paid ticket and two active seasonals
     * gets the ticket. A DAO failure on either source is logged and that source adds nothing. In
     * showcase mode the result is null.
     */
    private void updateLastValidPass() {

        lastValidPass = null;

        if (isShowcaseActive) {
            return;
        }

        List<JPPass> lastValidPasses = new LinkedList<>();

        List<TransientCard> validTransientCards = new LinkedList<>();
        try {
            List<DBTransientCard> dbValidTransients = TransientCardFilterKt.filterForUser(transientCardDao.getList(DBStatus.ACTIVE, DBStatus.PAID), settings.getUser());
            for (DBTransientCard dbValidTransient : dbValidTransients) {
                TransientCard validTransient = TransientCardMapperKt.toTransientCard(dbValidTransient, parkingDao);
                validTransientCards.add(validTransient);
            }
        } catch (DAOException e) {
            Timber.e(e, "updateLastValidPass");
        }
        // The sort uses TransientCard's own ordering, so the first card in that order is the one
        // shown when no seasonal takes priority.
        Collections.sort(validTransientCards);
        lastValidPasses.addAll(validTransientCards);

        List<Seasonal> validSeasonals = new LinkedList<>();
        try {
            for (DBSeasonal dbValidSeasonal : seasonalDao.getListJP(DBSeasonalStatus.DBSeasonalState.ACTIVE)) {
                Seasonal validSeasonal = SeasonalMapperKt.toSeasonal(dbValidSeasonal);
                SeasonalStatus seasonalStatus = validSeasonal.getSeasonalStatus();
                if (null != seasonalStatus) {
                    try {
                        // The stored record is written back only when the state computed by the
                        // business mapping differs from the state saved in the database. An
                        // unmappable stored state is logged, and the seasonal is still counted as
                        // valid.
                        if (seasonalStatus.getState() != SeasonalStateMapperKt.toSeasonalState(dbValidSeasonal.getStatus().getState())) {
                            seasonalDao.insertOrUpdate(SeasonalMapperKt.toDBSeasonal(validSeasonal)); // -> only, if modified!!!
                        }
                    } catch (InvalidEnumValue invalidEnumValue) {
                        Timber.e(invalidEnumValue, "updateLastValidPass");
                    }
                }
                validSeasonals.add(validSeasonal);
            }
        } catch (DAOException e) {
            Timber.e(e, "updateLastValidPass");
        }
        lastValidPasses.addAll(validSeasonals);

        if (!lastValidPasses.isEmpty()) {
            lastValidPass = lastValidPasses.get(0);
        }
    }

    /**
     * Returns bookings at the current installation that are not yet active, filtered to the
     * current user and sorted. The list is empty without a peripheral, or when an entry device
     * reports the subscription/booking block.
     */
    private List<TransientCard> getBookedTickets() {
        List<TransientCard> bookings = new LinkedList<>();

        if (peripheral == null) {
            return bookings;
        }

        if (isSubscriptionAndBookingBlockStatusActive()) {
            return bookings;
        }

        try {
            List<DBTransientCard> dbBookings = TransientCardFilterKt.filterForUser(transientCardDao.getList(peripheral.getInstallationCode(), DBTransientCard.Type.BOOKING, DBStatus.NOT_ACTIVE), settings.getUser());
            for (DBTransientCard dbBooking : dbBookings) {
                TransientCard booking = TransientCardMapperKt.toTransientCard(dbBooking, parkingDao);
                bookings.add(booking);
            }
        } catch (DAOException e) {
            Timber.e(e, "getBookedTickets");
        }
        Collections.sort(bookings);
        return bookings;
    }

    /**
     * Transient entry must be allowed first. With no active ticket at this installation, a new
     * ticket can always be taken. With at least one, the parking's drop setting decides. An
     * unknown parking or a DAO error returns false. The peripheral is dereferenced only after
     * getActiveTickets returned tickets, which needs a non-null peripheral.
     */
    public boolean canTakeNewTicket() {
        if (!isTransientAllowed()) {
            return false;
        }

        if (getActiveTickets().isEmpty()) {
            return true;
        }

        try {
            DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
            if (dbParking == null) {
                return false;
            }
            return dbParking.isDropEnabled();
        } catch (DAOException e) {
            return false;
        }
    }

    /**
     * Active or paid transient cards at the current installation for the current user, sorted.
     * getActiveTickets passes an extra true flag to the user filter, which getBookedTickets and
     * updateLastValidPass do not.
     */
    private List<TransientCard> getActiveTickets() {
        List<TransientCard> actives = new LinkedList<>();

        if (peripheral == null) {
            return actives;
        }

        try {
            List<DBTransientCard> dbActives = TransientCardFilterKt.filterForUser(transientCardDao.getList(peripheral.getInstallationCode(), DBStatus.ACTIVE, DBStatus.PAID), settings.getUser(), true);
            for (DBTransientCard dbActive : dbActives) {
                TransientCard active = TransientCardMapperKt.toTransientCard(dbActive, parkingDao);
                actives.add(active);
            }
        } catch (DAOException e) {
            Timber.e(e, "getActiveTickets");
        }
        Collections.sort(actives);

        return actives;
    }

    /**
     * Collects not-active, pending and active seasonals that isJPValidForSite accepts for the
     * current installation. The seasonal query itself is not filtered by user. The same write-back
     * of a changed state as in updateLastValidPass happens here. The list is empty without a
     * peripheral or when an entry device has the subscription/booking block active.
     */
    private List<Seasonal> getSeasonals() {
        List<Seasonal> seasonals = new LinkedList<>();

        if (peripheral == null) {
            return seasonals;
        }

        if (isSubscriptionAndBookingBlockStatusActive()) {
            return seasonals;
        }

        try {
            for (DBSeasonal dbSeasonal : seasonalDao.getListJP(DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE, DBSeasonalStatus.DBSeasonalState.PENDING, DBSeasonalStatus.DBSeasonalState.ACTIVE)) {
                Seasonal seasonal = SeasonalMapperKt.toSeasonal(dbSeasonal);
                SeasonalStatus seasonalStatus = seasonal.getSeasonalStatus();
                if (null != seasonalStatus) {
                    try {
                        if (seasonalStatus.getState() != SeasonalStateMapperKt.toSeasonalState(dbSeasonal.getStatus().getState())) {
                            seasonalDao.insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal)); // -> only, if modified!!!
                        }
                    } catch (InvalidEnumValue invalidEnumValue) {
                        Timber.e(invalidEnumValue, "getSeasonals");
                    }
                }
                if (seasonal.isJPValidForSite(peripheral.getInstallationCode())) {
                    seasonals.add(seasonal);
                }
            }
        } catch (DAOException e) {
            Timber.e(e, "executeEntry");
        }

        return seasonals;
    }


    /**
     * Returns printed vouchers for the parking of the current installation, only when the voucher
     * feature is enabled. If the parking cannot be resolved, either because it is missing or
     * because of a DAO error, the list is empty rather than an error.
     */
    private List<Voucher> getVouchers() {
        List<Voucher> vouchers = new LinkedList<>();

        if (peripheral == null) {
            return vouchers;
        }

        if (!AvailableFeaturesChecker.INSTANCE.isVoucherEnabled()) {
            return vouchers;
        }

        String parkingId = null;

        try {
            final DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
            if (dbParking != null) {
                parkingId = dbParking.getJwParkingId();
            }
        } catch (DAOException e) {
            Timber.e(e, "getVouchers");
        }

        if (parkingId != null) {
            try {
                List<DBVoucher> dbVouchers = voucherDao.getFilterByParkingAndStatus(parkingId, DBVoucher.Status.PRINTED);
                for (DBVoucher dbVoucher : dbVouchers) {
                    Voucher voucher = VoucherMapperKt.toVoucher(dbVoucher);
                    vouchers.add(voucher);
                }
            } catch (DAOException e) {
                Timber.e(e, "getVouchersForPark");
            }
        }

        return vouchers;
    }

    /**
     * The handler for the main button. At a gate it runs the pass-choosing flow for the
     * transaction type, and NONE does nothing. In any other state it shows lastValidPass if there
     * is one, which is what the far-away button offers. While a transaction is processing, a press
     * is ignored.
     */
    public synchronized void execute() {
        if (isProcessing()) {
            return;
        }

        if (status == Status.AT_GATE) {
            switch (getTransactionType()) {
                case INBOUND:
                    executeEntry();
                    break;
                case PASS_BY: {
                    executePassBy();
                    break;
                }
                case PAYMENT: {
                    executePayment();
                    break;
                }
                case OUTBOUND: {
                    executeExit();
                    break;
                }
            }
        } else {
            if (lastValidPass != null) {
                if (listener != null) {
                    listener.onShowPass(lastValidPass);
                }
            }
        }
    }

    /**
     * Entry selection order. First comes the seasonal whose id matches the default stored for this
     * installation, and it is used directly. Otherwise seasonals and bookings are offered together
     * in a picker. With neither, a title-less entry is made if transient entry is allowed. For
     * example, with no default, one seasonal and no bookings, the picker still appears with a
     * single item, unlike exit and pass-by, which skip the picker for one pass.
     */
    private void executeEntry() {
        if (peripheral == null) {
            return;
        }

        List<Seasonal> seasonals = getSeasonals();

        String defaultSeasonalId = settings.getDefaultSeasonalId(peripheral.getInstallationCode());
        if (defaultSeasonalId != null) {
            for (Seasonal seasonal : seasonals) {
                if (defaultSeasonalId.equals(seasonal.getJwSeasonalId())) {
                    executeEntry(seasonal);
                    return;
                }
            }
        }

        List<JPPass> passes = new LinkedList<>();
        passes.addAll(seasonals);
        passes.addAll(getBookedTickets());

        if (passes.isEmpty()) {
            // No passes available: enter without a title
            if (isTransientAllowed()) {
                executeEntry(null);
            }
        } else {
            // The listener is not null-checked here, so setListener must have been called before
            // any entry at a gate.
            listener.proposePassSelection(passes, peripheral);
        }
    }


    /**
     * A null pass means an entry without a title, tracked as a transient entry. A TransientCard is
     * tracked as a booking entry, and anything else is treated as a Seasonal. The status becomes
     * PROCESSING before the device call so concurrent near, far-away and execute calls back off.
     * The UI is notified only after the negotiation has started.
     */
    public void executeEntry(final JPPass pass) {
        if (isProcessing()) {
            return;
        }
        if (peripheral == null) {
            return;
        }

        final JWParkingBleDevice parkingBleDevice = peripheral.getDevice();

        if (!(parkingBleDevice instanceof JWEntryBleDevice)) {
            return;
        }

        // The previous status is kept for two uses: restoring it if starting the negotiation
        // throws, and reporting the transition to the listener.
        Status previousStatus = this.status;
        this.status = Status.PROCESSING;

        // Tracking!
        Title title = null;
        TrackerAction action = TrackerAction.DIGITAL_TICKETING_ON_TRANSIENT_ENTRY_REQUESTED;
        if (pass != null) {
            if (pass instanceof TransientCard) {
                title = TransientCardMapperKt.toBPTitle((TransientCard) pass);
                action = TrackerAction.DIGITAL_TICKETING_ON_BOOKING_ENTRY_REQUESTED;
            } else {
                title = SeasonalMapperKt.toBPTitle((Seasonal) pass, peripheral);
                action = TrackerAction.DIGITAL_TICKETING_ON_SEASONAL_ENTRY_REQUESTED;
            }
        }

        DigitalTicketingTracker.getInstance().execute(
                context,
                new DigitalOperation.Builder(action)
                        .setEvent(DigitalOperation.Event.START)
                        .setPeripheral(peripheral)
                        .setTitle(title)
                        .build()
        );

        try {
            // The retrier is stored so abort can cancel this negotiation later. Its results arrive
            // in entryNegotiatorListener.
            entryNegotiatorRetrier = ((JWEntryBleDevice) parkingBleDevice).execute(
                    context,
                    JMSApplication.getStaticInstance().getStorageTitles(),
                    title,
                    entryNegotiatorListener);
        } catch (Exception e) {
            // The status is restored before the listener's failure callback runs, so that callback
            // sees the state from before the attempt, not PROCESSING.
            this.status = previousStatus;
            Timber.e(e);
            entryNegotiatorListener.onFinished(title, null, TransactionResult.TITLE_FAILURE);
            return;
        }

        notifyStatusUpdate(previousStatus, R.string.generic_wait, DigitalTicketingButton.Action.START_PROCESSING, R.string.digitalTicketing_description_entry_processing);
    }

    /**
     * Applies the parking's drop limit locally for a transient title. Seasonal titles and missing
     * parkings are skipped. When drop is enabled and the active tickets exceed getDropMaxNumber,
     * the leading excess in sorted order is marked LOCALLY_DISPOSED_BY_APP in the database. The
     * ticket being used is skipped. A failed save is logged and the loop moves on to the next
     * ticket.
     */
    void applyDisposeByApp(final JPPeripheral peripheral, final Title title) {
        if (BPTitleExtKt.isSeasonal(title)) {
            return;
        }

        if (null == peripheral) {
            return;
        }

        try {
            DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
            if (dbParking == null) {
                return;
            }
            TransientCard newTicketToPurchase = (TransientCard) BPTitleExtKt.toPass(title);

            if (dbParking.isDropEnabled()) {
                List<TransientCard> activesForPark = getActiveTickets();
                if (activesForPark.size() <= dbParking.getDropMaxNumber()) {
                    return;
                }

                // The first size - max tickets in sorted order are the ones marked. For example,
                // with max 2 and four active tickets, subList(0, 2) marks the first two, minus the
                // new ticket if it is one of them, so at most two stay active.
                List<TransientCard> withoutDropMaxActiveTickets = activesForPark.subList(0, activesForPark.size() - dbParking.getDropMaxNumber());
                for (TransientCard ticket : withoutDropMaxActiveTickets) {
                    if (ticket.getId().equals(newTicketToPurchase.getId())) {
                        continue;
                    }

                    ticket.getTicketStatus().setStatus(com.sellalin.jmsenduserapp.model.business.transientcard.Status.LOCALLY_DISPOSED_BY_APP);
                    try {
                        transientCardDao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(ticket));
                    } catch (DAOException e) {
                        Timber.e(e);
                        continue;
                    }
                }
            }
        } catch (DAOException | BPInvalidTitlePayloadException e) {
            Timber.e(e);
        }
    }

    /**
     * The title's card is disposed through PassesSynchronizer first, and a failure stops here.
     * Then the first locally disposed ticket at this installation, in sorted order, is offered for
     * resuming. The resume flag is set before asking so that BLE events cannot unbind the
     * peripheral while the user decides.
     */
    void checkDisposedByApp(JPPeripheral peripheral, Title title) {
        if (BPTitleExtKt.isSeasonal(title)) {
            return;
        }

        try {
            TransientCard disposedCard = (TransientCard) BPTitleExtKt.toPass(title);
            PassesSynchronizer.INSTANCE.disposeTransientCard(disposedCard);
        } catch (DAOException | BPInvalidTitlePayloadException e) {
            Timber.e(e);
            return;
        }

        if (null == peripheral) {
            return;
        }

        List<TransientCard> disposedByAppTickets = new LinkedList<>();

        try {
            List<DBTransientCard> dbTickets = TransientCardFilterKt.filterForUser(transientCardDao.getList(peripheral.getInstallationCode(), DBStatus.LOCALLY_DISPOSED_BY_APP), settings.getUser(), true);
            for (DBTransientCard dbTicket : dbTickets) {
                TransientCard ticket = TransientCardMapperKt.toTransientCard(dbTicket, parkingDao);
                disposedByAppTickets.add(ticket);
            }
        } catch (DAOException e) {
            Timber.e(e, "getLocallyDisposedByAppTickets");
        }
        Collections.sort(disposedByAppTickets);

        if (disposedByAppTickets.isEmpty()) {
            return;
        }

        isResumingTransientCard = true;
        listener.askToResumeDisposedByApp(disposedByAppTickets.get(0));
    }

    /**
     * Handles the user's answer to askToResumeDisposedByApp. A ticket is set back to ACTIVE,
     * saved, and the operation for the current device type is re-run with it. ENTRY is not in the
     * switch, so nothing is re-run at an entry. A null ticket means the answer was no: the flag is
     * cleared and a fresh status is requested.
     */
    public void resumeDisposedByApp(TransientCard ticket) {
        if (ticket != null) {

            try {
                ticket.getTicketStatus().setStatus(com.sellalin.jmsenduserapp.model.business.transientcard.Status.ACTIVE);
                transientCardDao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(ticket));
            } catch (DAOException e) {
                Timber.e(e);
                return;
            }

            // The field is copied to a local so the switch uses one consistent value even if a BLE
            // callback changes the field.
            JPPeripheral peripheral = this.peripheral;
            if (peripheral == null) {
                return;
            }

            switch (peripheral.getDeviceType()) {
                case PASS_BY_STATION:
                    executePassBy(ticket);
                    break;
                case PAYMENT_STATION:
                    executePayment(ticket);
                    break;
                case EXIT:
                case PAYMENT_STATION_AND_EXIT:
                    executeExit(ticket);
                    break;
            }

            isResumingTransientCard = false;
        } else {
            isResumingTransientCard = false;
            triggerStatus();
        }
    }

    /**
     * Completes the drop handling for a transient title at a drop-enabled parking. Every locally
     * disposed ticket except the one in use is disposed through PassesSynchronizer. Then, if the
     * active tickets still exceed getDropMaxNumber, the leading excess is disposed the same way. A
     * DAO or title payload error stops the whole pass and is logged.
     */
    void confirmDisposedByApp(JPPeripheral peripheral, Title title) {
        if (BPTitleExtKt.isSeasonal(title)) {
            return;
        }

        if (null == peripheral) {
            return;
        }

        try {
            DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
            if (dbParking == null) {
                return;
            }

            if (!dbParking.isDropEnabled()) {
                return;
            }

            TransientCard newTicketToPurchase = (TransientCard) BPTitleExtKt.toPass(title);

            List<DBTransientCard> dbTickets = TransientCardFilterKt.filterForUser(transientCardDao.getList(peripheral.getInstallationCode(), DBStatus.LOCALLY_DISPOSED_BY_APP), settings.getUser());
            for (DBTransientCard dbTicket : dbTickets) {
                TransientCard ticket = TransientCardMapperKt.toTransientCard(dbTicket, parkingDao);
                if (ticket.getId().equals(newTicketToPurchase.getId())) {
                    continue;
                }
                PassesSynchronizer.INSTANCE.disposeTransientCard(ticket);
            }

            List<TransientCard> activesForPark = getActiveTickets();
            if (activesForPark.size() <= dbParking.getDropMaxNumber()) {
                return;
            }

            List<TransientCard> withoutDropMaxActiveTickets = activesForPark.subList(0, activesForPark.size() - dbParking.getDropMaxNumber());
            for (TransientCard ticket : withoutDropMaxActiveTickets) {
                if (ticket.getId().equals(newTicketToPurchase.getId())) {
                    continue;
                }
                PassesSynchronizer.INSTANCE.disposeTransientCard(ticket);
            }

        } catch (DAOException | BPInvalidTitlePayloadException e) {
            Timber.e(e);
        }
    }


    /**
     * The abort button exists only for PAYMENT_STATION and PAYMENT_STATION_AND_EXIT devices, and
     * only when the abort feature is available. Other devices leave the listener untouched.
     */
    void hideAbortButton(final JPPeripheral peripheral) {
        if (!AvailableFeaturesChecker.INSTANCE.isDigitalTicketingAbortButtonAvailable()) {
            return;
        }

        if (peripheral == null) {
            return;
        }

        switch (peripheral.getDeviceType()) {
            case PAYMENT_STATION:
            case PAYMENT_STATION_AND_EXIT: {
                listener.hideAbortButton();
                break;
            }
        }
    }

    /**
     * Called right after an exit or payment negotiation starts. It uses the same device-type and
     * feature gate as hideAbortButton.
     */
    private void proposeAbortButton(final JPPeripheral peripheral) {
        if (!AvailableFeaturesChecker.INSTANCE.isDigitalTicketingAbortButtonAvailable()) {
            return;
        }

        if (peripheral == null) {
            return;
        }

        switch (peripheral.getDeviceType()) {
            case PAYMENT_STATION:
            case PAYMENT_STATION_AND_EXIT: {
                listener.proposeAbortButton();
                break;
            }
        }
    }

    /**
     * Offers vouchers only at payment-capable devices, and only when getVouchers finds at least
     * one. The listener is not called with an empty list.
     */
    private void proposeVoucherSelection(JPPeripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        switch (peripheral.getDeviceType()) {
            case PAYMENT_STATION:
            case PAYMENT_STATION_AND_EXIT: {
                List<Voucher> vouchers = getVouchers();
                if (!vouchers.isEmpty()) {
                    listener.proposeVoucherSelection(vouchers);
                }
                break;
            }
        }
    }

    /**
     * Pass-by candidates are seasonals valid here followed by active tickets. With none, nothing
     * happens. A single pass is executed directly, and two or more go to the picker.
     */
    private void executePassBy() {
        if (peripheral == null) {
            return;
        }

        List<JPPass> passes = new LinkedList<>();
        passes.addAll(getSeasonals());
        passes.addAll(getActiveTickets());

        if (passes.isEmpty()) {
            return;
        }

        if (passes.size() == 1) {
            executePassBy(passes.get(0));
        } else {
            listener.proposePassSelection(passes, peripheral);
        }

    }

    /**
     * Expects a non-null pass chosen from the pass-by candidates. A TransientCard becomes a
     * transient title, tracked as a booking or a plain transient according to the title. Any other
     * pass is cast to Seasonal. If starting the negotiation fails, the status is restored and the
     * listener receives UNDEFINED.
     */
    public void executePassBy(final JPPass pass) {
        if (isProcessing()) {
            return;
        }
        if (peripheral == null) {
            return;
        }

        final JWParkingBleDevice parkingBleDevice = peripheral.getDevice();

        if (!(parkingBleDevice instanceof JWPassByStationBleDevice)) {
            return;
        }

        Title title;
        TrackerAction action;
        if (pass instanceof TransientCard) {
            title = TransientCardMapperKt.toBPTitle((TransientCard) pass);
            action = BPTitleExtKt.isBooking(title) ? TrackerAction.DIGITAL_TICKETING_ON_BOOKING_PASS_BY_REQUESTED : TrackerAction.DIGITAL_TICKETING_ON_TRANSIENT_PASS_BY_REQUESTED;
        } else {
            title = SeasonalMapperKt.toBPTitle((Seasonal) pass, peripheral);
            action = TrackerAction.DIGITAL_TICKETING_ON_SEASONAL_PASS_BY_REQUESTED;
        }

        Status previousStatus = this.status;
        this.status = Status.PROCESSING;

        // Tracking!
        DigitalTicketingTracker.getInstance().execute(
                context,
                new DigitalOperation.Builder(action)
                        .setEvent(DigitalOperation.Event.START)
                        .setPeripheral(peripheral)
                        .setTitle(title)
                        .build()
        );

        try {
            passByNegotiatorRetrier = ((JWPassByStationBleDevice) parkingBleDevice).execute(
                    context,
                    JMSApplication.getStaticInstance().getStorageTitles(),
                    title,
                    passByNegotiatorListener);
        } catch (Exception e) {
            this.status = previousStatus;
            Timber.e(e);
            passByNegotiatorListener.onFinished(title, null, TransactionResult.UNDEFINED);
            return;
        }

        notifyStatusUpdate(previousStatus, R.string.generic_wait, DigitalTicketingButton.Action.START_PROCESSING, R.string.digitalTicketing_description_passBy_processing);

    }

    /**
     * Uses the same candidate list and the same one-versus-many rule as executePassBy, but runs
     * the exit negotiation.
     */
    private void executeExit() {
        if (peripheral == null) {
            return;
        }

        List<JPPass> passes = new LinkedList<>();
        passes.addAll(getSeasonals());
        passes.addAll(getActiveTickets());

        if (passes.isEmpty()) {
            return;
        }

        if (passes.size() == 1) {
            executeExit(passes.get(0));
        } else {
            listener.proposePassSelection(passes, peripheral);
        }
    }

    /**
     * Builds the title like pass-by, adds the auto-payment flag, and starts the exit negotiation.
     * After it starts, the abort button and voucher picker are offered, which happens only at
     * PAYMENT_STATION_AND_EXIT here, because a plain EXIT device fails the device-type check in
     * both helpers.
     */
    public void executeExit(final JPPass pass) {
        if (isProcessing()) {
            return;
        }
        if (peripheral == null) {
            return;
        }

        final JWParkingBleDevice parkingBleDevice = peripheral.getDevice();

        if (!(parkingBleDevice instanceof JWExitBleDevice)) {
            return;
        }

        Title title;
        TrackerAction action;
        if (pass instanceof TransientCard) {
            title = TransientCardMapperKt.toBPTitle((TransientCard) pass);
            action = BPTitleExtKt.isBooking(title) ? TrackerAction.DIGITAL_TICKETING_ON_BOOKING_EXIT_REQUESTED : TrackerAction.DIGITAL_TICKETING_ON_TRANSIENT_EXIT_REQUESTED;
        } else {
            title = SeasonalMapperKt.toBPTitle((Seasonal) pass, peripheral);
            action = TrackerAction.DIGITAL_TICKETING_ON_SEASONAL_EXIT_REQUESTED;
        }

        User user = settings.getUser();
        // Auto-payment is enabled only when a user is stored and has it enabled. Without a stored
        // user the flag is false, and new Flags replace any flags already on the title.
        Title.Flags titleFlags = new Title.Flags();
        titleFlags.setAutoPaymentEnabled(user != null && user.isAutoPaymentEnabled());
        title.setFlags(titleFlags);

        Status previousStatus = this.status;
        this.status = Status.PROCESSING;

        // Tracking!
        DigitalTicketingTracker.getInstance().execute(
                context,
                new DigitalOperation.Builder(action)
                        .setEvent(DigitalOperation.Event.START)
                        .setPeripheral(peripheral)
                        .setTitle(title)
                        .build()
        );

        try {
            exitNegotiatorRetrier = ((JWExitBleDevice) parkingBleDevice).execute(
                    context,
                    JMSApplication.getStaticInstance().getStorageTitles(),
                    title,
                    exitNegotiatorListener);
        } catch (Exception e) {
            this.status = previousStatus;
            Timber.e(e);
            exitNegotiatorListener.onFinished(title, null, TransactionResult.UNDEFINED);
            return;
        }

        notifyStatusUpdate(previousStatus, R.string.generic_wait, DigitalTicketingButton.Action.START_PROCESSING, R.string.digitalTicketing_description_exit_processing);

        proposeAbortButton(peripheral);
        proposeVoucherSelection(peripheral);
    }

    /**
     * Only active transient tickets can be paid, so seasonals are never offered at a payment
     * station. A single ticket is paid directly, and several go to the picker.
     */
    private void executePayment() {
        if (peripheral == null) {
            return;
        }

        List<JPPass> passes = new LinkedList<>();
        passes.addAll(getActiveTickets());

        if (passes.isEmpty()) {
            return;
        }

        if (passes.size() == 1) {
            executePayment(passes.get(0));
        } else {
            listener.proposePassSelection(passes, peripheral);
        }
    }

    /**
     * Non-TransientCard passes, including null, are ignored before any state changes. On a start
     * failure, the listener's onFailed receives a null title and UNDEFINED, without the status
     * restore the other execute paths do.
     */
    public void executePayment(final JPPass pass) {
        if (isProcessing()) {
            return;
        }

        if (!(pass instanceof TransientCard)) {
            return;
        }

        if (peripheral == null) {
            return;
        }

        final JWParkingBleDevice parkingBleDevice = peripheral.getDevice();

        if (!(parkingBleDevice instanceof JWPayBleDevice)) {
            return;
        }

        Status previousStatus = this.status;
        this.status = Status.PROCESSING;

        // Tracking!
        Title title = TransientCardMapperKt.toBPTitle((TransientCard) pass);
        TrackerAction action = BPTitleExtKt.isBooking(title) ? TrackerAction.DIGITAL_TICKETING_ON_BOOKING_PAYMENT_REQUESTED : TrackerAction.DIGITAL_TICKETING_ON_TRANSIENT_PAYMENT_REQUESTED;
        DigitalTicketingTracker.getInstance().execute(
                context,
                new DigitalOperation.Builder(action)
                        .setEvent(DigitalOperation.Event.START)
                        .setPeripheral(peripheral)
                        .setTitle(title)
                        .build()
        );


        try {
            paymentNegotiatorRetrier = ((JWPayBleDevice) parkingBleDevice).execute(
                    context,
                    JMSApplication.getStaticInstance().getStorageTitles(),
                    title,
                    paymentNegotiatorListener);
        } catch (Exception e) {
            Timber.e(e);
            paymentNegotiatorListener.onFailed(null, TitleResult.UNDEFINED);
            return;
        }
        notifyStatusUpdate(previousStatus, R.string.generic_wait, DigitalTicketingButton.Action.START_PROCESSING, R.string.digitalTicketing_description_pay_processing);

        proposeAbortButton(peripheral);
        proposeVoucherSelection(peripheral);
    }

    /**
     * Bluetooth switched off is handled like leaving the gate. Any other connection status asks
     * the SDK to trigger a transaction status.
     */
    @Override
    public void onConnectionStatusChanged(JWSdkBle.ConnectionStatus status) {
        if (status == JWSdkBle.ConnectionStatus.OFF) {
            onFarAway();
            return;
        }
        triggerStatus();
    }

    /**
     * Drops the bound peripheral and shows the far-away screen. The event is ignored in showcase
     * mode, while processing, while the finalize delay is running, or while a disposed ticket is
     * being resumed. With a valid pass the button opens its details. Without one the button does
     * nothing.
     */
    @Override
    public void onFarAway() {
        if (isShowcaseActive()) return;

        if (isProcessing()) {
            return;
        }
        if (isFinalizing() && isWaitingFinalizing) {
            return;
        }
        if (isResumingTransientCard) {
            return;
        }

        Status previousStatus = this.status;
        this.status = Status.FAR_AWAY;
        peripheral = null;

        int description = R.string.digitalTicketing_description_farAway;
        DigitalTicketingButton.Action action = DigitalTicketingButton.Action.NONE;

        updateLastValidPass();
        if (lastValidPass != null) {
            description = R.string.digitalTicketing_description_farAway_active;
            action = DigitalTicketingButton.Action.SHOW_TICKET_DETAIL;
        }

        notifyStatusUpdate(previousStatus, R.string.digitalTicketing_message_farAway, action, description);
    }

    /**
     * Wraps the SDK device. A null from JPPeripheral.create is ignored, so unsupported devices do
     * not change the state.
     */
    @Override
    public void onNear(JWBleDevice jwBleDevice) {
        final JPPeripheral peripheral = JPPeripheral.create(jwBleDevice);

        if (peripheral == null) {
            return;
        }

        updateBoundStatus(Status.AT_GATE, peripheral);
    }

    /**
     * Mobile payment results are forwarded only to the exit negotiator listener. The entry,
     * payment and pass-by listeners do not receive them.
     */
    public void onMobilePaymentCompleted(TransientCard paidTicket) {
        exitNegotiatorListener.onMobilePaymentCompleted(paidTicket);
    }

    public void onMobilePaymentFailed(TransientCard unpaidTicket) {
        exitNegotiatorListener.onMobilePaymentFailed(unpaidTicket);
    }

    /**
     * Runs only when the title carries both an amount currency and value. The title timestamp is
     * read as a UTC payment date. If no base-currency record exists for that date and currency, an
     * ExchangeRates request is stored through ERSynchronizer. If the synchronizer is not
     * available, this is logged and nothing is stored.
     */
    void updateExchangeRates(Title title) {
        if ((title.getAmountCurrency() != null) && (title.getAmountValue() != null)) {
            DateTime paymentDate = new DateTime(title.getTimestamp(), DateTimeZone.UTC);
            DBBaseCurrencyDao dbBaseCurrencyDao = DAOFactoryProxy.INSTANCE.getBaseCurrencyDAO(context);
            try {
                if (null == dbBaseCurrencyDao.get(paymentDate, title.getAmountCurrency())) {
                    ERSynchronizer erSynchronizer = ERSynchronizer.getInstance();
                    if (null != erSynchronizer) {
                        erSynchronizer.store(new ExchangeRates(paymentDate, title.getAmountCurrency()));
                    } else {
                        Timber.d("onPaymentSucceed: erSynchronizer is null!");
                    }
                }
            } catch (DAOException e) {
                Timber.e(e, "onPaymentSucceed: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Asks the SDK to trigger a transaction status. It is used after resume, Bluetooth changes,
     * declined resumes, the showcase stop and finalization.
     */
    private void triggerStatus() {
        JWSdkBle.getInstance().triggerTransactionStatus();
    }

    /*****************
     * Negotiator Retriers
     ****************/
    JWEntryNegotiatorRetrier entryNegotiatorRetrier;
    /**
     * Each listener is created with a reference to this view model. The retrier fields are
     * package-visible and are set by the matching execute*(pass) method. They are not cleared when
     * a transaction ends.
     */
    private JPEntryNegotiatorListener entryNegotiatorListener = new JPEntryNegotiatorListener(this);

    JWPayNegotiatorRetrier paymentNegotiatorRetrier;
    private JPPaymentNegotiatorListener paymentNegotiatorListener = new JPPaymentNegotiatorListener(this);

    JWExitNegotiatorRetrier passByNegotiatorRetrier;
    private JPPassByNegotiatorListener passByNegotiatorListener = new JPPassByNegotiatorListener(this);

    JWExitNegotiatorRetrier exitNegotiatorRetrier;
    private JPExitNegotiatorListener exitNegotiatorListener = new JPExitNegotiatorListener(this);

    /**
     * Calls abort on every negotiator retrier that has been set so far, whichever transaction type
     * is running.
     */
    public void abort() {
        if (entryNegotiatorRetrier != null) {
            entryNegotiatorRetrier.abort();
        }

        if (paymentNegotiatorRetrier != null) {
            paymentNegotiatorRetrier.abort();
        }

        if (passByNegotiatorRetrier != null) {
            passByNegotiatorRetrier.abort();
        }

        if (exitNegotiatorRetrier != null) {
            exitNegotiatorRetrier.abort();
        }
    }


    /**
     * Changed only through setMessage, which notifyStatusUpdate calls from onInfoUpdated.
     */
    @Bindable
    public String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    /**
     * Pay-button state. Each setter sends its BR id so bound views refresh at once, unlike message
     * and description, which wait for onInfoUpdated.
     */
    private boolean isButtonPayVisible;

    @Bindable
    public boolean isButtonPayVisible() {
        return this.isButtonPayVisible;
    }

    void setButtonPayVisible(boolean buttonPayVisible) {
        isButtonPayVisible = buttonPayVisible;
        notifyPropertyChanged(BR.buttonPayVisible);
    }

    private String buttonPayLabel;

    @Bindable
    public String getButtonPayLabel() {
        return buttonPayLabel;
    }

    public void setButtonPayLabel(String buttonPayLabel) {
        this.buttonPayLabel = buttonPayLabel;
        notifyPropertyChanged(BR.buttonPayLabel);
    }

    private boolean isButtonPayEnabled;

    @Bindable
    public boolean isButtonPayEnabled() {
        return isButtonPayEnabled;
    }

    public void setButtonPayEnabled(boolean enabled) {
        this.isButtonPayEnabled = enabled;
        notifyPropertyChanged(BR.buttonPayEnabled);
    }

    /**
     * A plain public field with no change notification, so a bound view sees a new value only when
     * the binding is re-evaluated for another reason.
     */
    public View.OnClickListener payButtonListener;

    @Bindable
    public String getDescription() {
        return description;
    }

    private void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }


    @Bindable
    public boolean isHintUIEnabled() {
        return hintUIEnabled;
    }

    /**
     * The three feature checks ask AvailableFeaturesChecker about the current peripheral, which
     * may be null here.
     */
    private boolean isTransientFeatureEnabled() {
        return AvailableFeaturesChecker.INSTANCE.isTransientEnabledForPeripheral(peripheral);
    }

    private boolean isBookingFeatureEnabled() {
        return AvailableFeaturesChecker.INSTANCE.isBookingEnabledForPeripheral(peripheral);
    }

    private boolean isSeasonalFeatureEnabled() {
        return AvailableFeaturesChecker.INSTANCE.isSubscriptionEnabledForPeripheral(peripheral);
    }

    /**
     * Block flags count only at ENTRY devices. For example, an exit device reporting the
     * subscription block still lists seasonals and still offers exit.
     */
    private boolean isTransientBlockStatusActive() {
        return peripheral != null && peripheral.getDeviceType() == JWBleDevice.DeviceType.ENTRY && peripheral.isTransientBlockStatusActive();
    }

    private boolean isSubscriptionAndBookingBlockStatusActive() {
        return peripheral != null && peripheral.getDeviceType() == JWBleDevice.DeviceType.ENTRY && peripheral.isSubscriptionBlockStatusActive();
    }

    /**
     * Binding and canTakeNewTicket rely on this. Transient entry needs the feature enabled for the
     * peripheral and no transient block at an entry.
     */
    @Bindable
    public boolean isTransientAllowed() {
        return !isTransientBlockStatusActive() && isTransientFeatureEnabled();
    }

    @Bindable
    public boolean isBookedAllowed() {
        return !isSubscriptionAndBookingBlockStatusActive() && isBookingFeatureEnabled();
    }

    @Bindable
    public boolean isSeasonalAllowed() {
        return !isSubscriptionAndBookingBlockStatusActive() && isSeasonalFeatureEnabled();
    }

    public void openSubscriptionPage() {
        SeasonalActivity.start(context, true);
    }

    /**
     * Needs a bound peripheral. The parking areas are fetched from the web first, and the booking
     * screen opens only on success. A failed fetch, a missing parking or a DAO error leaves the
     * user on this screen.
     */
    public void openPreBookingPage() {
        try {
            final DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
            if (dbParking == null) {
                return;
            }
            new ParkingAreasRetriever(
                    ParkingMapperKt.toParking(dbParking),
                    new ParkingAreasRetriever.Listener() {
                        @Override
                        public void onSuccess() {
                            BookingActivity.start(context, dbParking.getJwDatabaseId(), dbParking.getJwParkingId(), JMSPendingBooking.IncomingClass.PRE_BOOKING, DigitalTicketingActivity.class);
                        }

                        @Override
                        public void onFail() {
                        }
                    }
            ).fetchFromWeb(context);
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the main button. It is off while processing or finalizing. At a gate there must be
     * something usable: for entry, transient allowed or a seasonal or booking; for exit and
     * pass-by, an active ticket or a seasonal; for payment, an active ticket. Far away needs a
     * last valid pass. For example, at an exit with one seasonal and no tickets, it returns true.
     */
    @Bindable
    public boolean isEnabled() {
        if (isProcessing() || isFinalizing()) {
            return false;
        }

        if (status == Status.AT_GATE) {
            switch (getTransactionType()) {
                case INBOUND:
                    return (isTransientAllowed() || !getSeasonals().isEmpty() || !getBookedTickets().isEmpty());
                case OUTBOUND:
                case PASS_BY:
                    return (!getActiveTickets().isEmpty() || !getSeasonals().isEmpty());
                case PAYMENT:
                    return (!getActiveTickets().isEmpty());
            }
        } else if (status == Status.FAR_AWAY) {
            return lastValidPass != null;
        }

        return false;
    }

    /**
     * Binds to a peripheral seen near and recomputes the screen. It is ignored in showcase mode,
     * while processing, during the finalize delay, while resuming, or for a null peripheral. Once
     * accepted, it stores the peripheral, clears lastValidPass and hintUIEnabled, picks message,
     * description and button action for the transaction type, notifies the listener, and may then
     * start a transaction on its own.
     */
    private synchronized void updateBoundStatus(Status status, JPPeripheral peripheral) {

        synchronized (this) {

            if (isShowcaseActive()) return;

            if (isProcessing()) {
                return;
            }
            if (isFinalizing() && isWaitingFinalizing) {
                return;
            }
            if (isResumingTransientCard) {
                return;
            }

            if (peripheral == null) {
                return;
            }

            // Peripheral identity uses JPPeripheral.equals. A different device of the same type
            // still counts as a change.
            boolean peripheralChanged = ((this.peripheral == null) || (!this.peripheral.equals(peripheral)));

            // Repeated near events for the same peripheral and status are dropped once the screen
            // has been shown since the last onResume. For example, after onResume sets resumed to
            // false, the first repeat goes through and then sets it true again.
            if (status == this.status && resumed && !peripheralChanged) {
                return;
            }

            resumed = true;

            Status previousStatus = this.status;
            this.status = status;
            // Defaults for a status or transaction type the switch below does not handle: far-away
            // texts and no button action.
            int accessDeniedMessage = R.string.digitalTicketing_message_farAway;
            int accessDeniedDescription = R.string.digitalTicketing_description_farAway;
            DigitalTicketingButton.Action accessDeniedAction = DigitalTicketingButton.Action.NONE;
            Integer subDescription = null;

            this.peripheral = peripheral;
            lastValidPass = null;
            hintUIEnabled = false;

            TransactionType transactionType = getTransactionType();

            switch (this.status) {
                case AT_GATE:
                    switch (transactionType) {
                        case INBOUND:
                            accessDeniedMessage = R.string.digitalTicketing_message_entry_atGate;

                            // The no-title case at an entry: no new transient ticket can be taken
                            // and there are no seasonals or bookings.
                            if (!canTakeNewTicket() && getSeasonals().isEmpty() && getBookedTickets().isEmpty()) {

                                DBParking2 dbParking = null;
                                try {
                                    dbParking = getParkingByInstallationCode(this.peripheral.getInstallationCode());
                                } catch (DAOException e) {
                                    Timber.d("dbParking is null");
                                }

                                // The default text stays when the parking exists, has no block,
                                // and neither seasonal nor booking features are enabled. An
                                // unknown parking switches to the without-title text. Otherwise,
                                // the enabled features choose between the block-status texts and
                                // the "enable" texts, and every branch below turns the hint UI on.
                                accessDeniedDescription = R.string.digitalTicketing_description_bookingAndSubscription_disabled;
                                if (dbParking == null) {
                                    accessDeniedDescription = R.string.digitalTicketing_description_entry_withoutTitle;
                                } else if (isSubscriptionAndBookingBlockStatusActive()) {
                                    if (isSeasonalFeatureEnabled() && isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_bookingAndSubscription_blockStatus;
                                    } else if (isSeasonalFeatureEnabled() && !isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_subscription_blockStatus;
                                    } else if (!isSeasonalFeatureEnabled() && isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_booking_blockStatus;
                                    } else {
                                        hintUIEnabled = true;
                                    }
                                    // Appended as a second sentence only in the block-status
                                    // branch, when the transient block is also active.
                                    if (isTransientBlockStatusActive()) {
                                        subDescription = R.string.digitalTicketing_description_transient_blockStatus;
                                    }
                                } else {
                                    if (isSeasonalFeatureEnabled() && isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_bookingAndSubscription_enable;
                                    } else if (isSeasonalFeatureEnabled() && !isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_subscription_enable;
                                    } else if (!isSeasonalFeatureEnabled() && isBookingFeatureEnabled()) {
                                        hintUIEnabled = true;
                                        accessDeniedDescription = R.string.digitalTicketing_description_booking_enable;
                                    } else {
                                        hintUIEnabled = true;
                                    }
                                }
                            } else {
                                accessDeniedDescription = R.string.digitalTicketing_description_entry_atGate;
                                accessDeniedAction = DigitalTicketingButton.Action.START_PROCESSING;
                            }
                            break;

                        case OUTBOUND:
                            accessDeniedMessage = R.string.digitalTicketing_message_exit_atGate;
                            if (getActiveTickets().isEmpty() && getSeasonals().isEmpty()) {
                                accessDeniedDescription = R.string.digitalTicketing_description_exit_withoutTitle;
                            } else {
                                accessDeniedDescription = R.string.digitalTicketing_description_exit_atGate;
                                accessDeniedAction = DigitalTicketingButton.Action.START_PROCESSING;
                            }
                            break;

                        case PAYMENT:
                            accessDeniedMessage = R.string.digitalTicketing_message_pay_inField;
                            if (getActiveTickets().isEmpty()) {
                                accessDeniedDescription = R.string.digitalTicketing_description_pay_withoutTitle;
                            } else {
                                accessDeniedDescription = R.string.digitalTicketing_description_pay_inField;
                                accessDeniedAction = DigitalTicketingButton.Action.START_PROCESSING;
                            }
                            break;

                        case PASS_BY:
                            accessDeniedMessage = R.string.digitalTicketing_message_passBy_atGate;
                            if (getActiveTickets().isEmpty() && getSeasonals().isEmpty()) {
                                accessDeniedDescription = R.string.digitalTicketing_description_passBy_withoutTitle;
                            } else {
                                accessDeniedDescription = R.string.digitalTicketing_description_passBy_atGate;
                                accessDeniedAction = DigitalTicketingButton.Action.START_PROCESSING;
                            }
                            break;
                    }
                    break;

                case FAR_AWAY:
                    break;
            }

            // Both texts are localized here with arguments, the dispenser id and the parking name.
            // getParkingName already sees the new status and peripheral because they were assigned
            // above.
            String message = JWLocalizer.get(accessDeniedMessage, context, peripheral.getDispenserId());
            String description = JWLocalizer.get(accessDeniedDescription, context, getParkingName());
            if (null != subDescription) {
                description += " " + JWLocalizer.get(subDescription, context, getParkingName());

            }

            // The at-gate texts are sent before any automatic execution, which then reports its
            // own PROCESSING transition with this status as the previous one.
            notifyStatusUpdate(previousStatus, message, accessDeniedAction, description);

            // Automatic execution priority: a caller-supplied pass, then the notification start,
            // then free-hands mode. The first two are cleared once used, so later near events fall
            // back to free-hands mode only.
            if (this.status == Status.AT_GATE) {
                switch (transactionType) {
                    case INBOUND: {
                        if (passToUse != null) {
                            executeEntry(passToUse);
                            passToUse = null;
                        } else if (startedFromNotification) {
                            executeEntry();
                            startedFromNotification = false;
                        } else {
                            if (settings.isFreeHandsModeEnabled()) {
                                executeEntry();
                            }
                        }
                    }
                    break;

                    case PASS_BY: {
                        if (passToUse != null) {
                            executePassBy(passToUse);
                            passToUse = null;
                        } else if (startedFromNotification) {
                            executePassBy();
                            startedFromNotification = false;
                        } else {
                            if (settings.isFreeHandsModeEnabled()) {
                                executePassBy();
                            }
                        }
                    }
                    break;
                    // PAYMENT has no free-hands branch and no break after the notification branch.
                    // Control continues into the OUTBOUND case, where passToUse is null and
                    // startedFromNotification is false, so only free-hands mode can call
                    // executeExit. That call returns early if a payment is already processing or
                    // the device is not an exit device.
                    case PAYMENT:
                        if (passToUse != null) {
                            executePayment(passToUse);
                            passToUse = null;
                            break;
                        } else if (startedFromNotification) {
                            executePayment();
                            startedFromNotification = false;
                        }

                    case OUTBOUND: {
                        if (passToUse != null) {
                            executeExit(passToUse);
                            passToUse = null;
                        } else if (startedFromNotification) {
                            executeExit();
                            startedFromNotification = false;
                        } else {
                            if (settings.isFreeHandsModeEnabled()) {
                                executeExit();
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Localizes both resource ids without format arguments and forwards them to the String
     * overload.
     */
    void notifyStatusUpdate(Status previousStatus, int message, DigitalTicketingButton.Action action, int description) {
        synchronized (this) {
            notifyStatusUpdate(previousStatus, JWLocalizer.get(message, context), action, JWLocalizer.get(description, context));
        }
    }

    /**
     * The listener receives the old and new status, the button action, and a callback. Message,
     * description and the hint, enabled and parkingName bindings change only when the listener
     * calls onInfoUpdated. Without a listener, nothing is updated.
     */
    void notifyStatusUpdate(final Status previousStatus, final String message, final DigitalTicketingButton.Action action, final String description) {
        synchronized (this) {
            if (listener != null) {
                listener.onTransactionStatusChanged(previousStatus, this.status, action, new DigitalTicketingFragment.OnInfoUpdatedListener() {
                    @Override
                    public void onInfoUpdated() {
                        synchronized (this) {
                            setMessage(message);
                            setDescription(description);

                            notifyPropertyChanged(BR.hintUIEnabled);
                            notifyPropertyChanged(BR.enabled);
                            notifyPropertyChanged(BR.parkingName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests a status now, then waits on a new thread, 5 seconds in developer builds and 10
     * otherwise, before finalizeTransaction clears the waiting flag and requests a status again.
     * An interrupt is logged, and finalization still runs early.
     */
    void sleepAndFinalizeTransaction() {
        triggerStatus();

        new Thread(new Runnable() {
            @Override
            public void run() {
                final int sleepingInSeconds = BuildConfig.ENABLE_DEVELOPER_FEATURES ? 5 : 10;
                try {
                    Thread.sleep(sleepingInSeconds * 1000);
                } catch (InterruptedException e) {
                    Timber.e(e, "sleepAndFinalizeTransaction");
                }
                finalizeTransaction();
            }
        }).start();

    }

    /**
     * Clearing the flag re-opens near and far-away handling for a finalizing status. The following
     * trigger lets the SDK report where the user now is.
     */
    private void finalizeTransaction() {
        isWaitingFinalizing = false;
        triggerStatus();
    }

    /**
     * A new player is created for each sound. Beep and boop differ only in the raw resource they
     * play.
     */
    void playBeep() {
        JMSPlayerUtil playerUtil = new JMSPlayerUtil();
        playerUtil.play(context, R.raw.beep);
    }

    void playBoop() {
        JMSPlayerUtil playerUtil = new JMSPlayerUtil();
        playerUtil.play(context, R.raw.boop);
    }

    /**
     * In showcase mode a fixed demo name is used. While bound or in a transaction, the name comes
     * from the parking of the peripheral's installation. Far away, it comes from lastValidPass: a
     * ticket's parking, or for a seasonal the parking of the access identifier for its presence
     * installation code. Anything unresolved gives null.
     */
    @Bindable
    public String getParkingName() {
        if (isShowcaseActive()) {
            return JWLocalizer.get(R.string.parking_acme_name, context);
        }

        if (status == null) {
            return null;
        }

        switch (status) {
            case AT_GATE:
            case PROCESSING:
            case SUCCESSFULLY_PROCESSED:
            case SUCCESS:
            case ERROR:
            case SOFT_ERROR:
            case CANCELED: {
                if (peripheral != null) {
                    try {
                        DBParking2 dbParking = getParkingByInstallationCode(peripheral.getInstallationCode());
                        if (dbParking != null) {
                            return ParkingMapperKt.toParking(dbParking).getName();
                        }
                    } catch (DAOException e) {
                        Timber.e(e, "notifyParkingNameUpdate");
                    }
                }
            }
            break;

            case FAR_AWAY: {
                if (lastValidPass instanceof TransientCard) {
                    Parking parking = ((TransientCard) lastValidPass).getParking();
                    if (parking != null) {
                        return parking.getName();
                    }
                } else if (lastValidPass instanceof Seasonal) {
                    SeasonalStatus seasonalStatus = ((Seasonal) lastValidPass).getSeasonalStatus();
                    if (null != seasonalStatus) {
                        AccessIdentifier accessIdentifier = ((Seasonal) lastValidPass).getJPAccessIdentifier(seasonalStatus.getPresenceParkingInstallationCode());
                        if (accessIdentifier != null) {
                            return accessIdentifier.getParking().getName();
                        }
                    }
                }
            }
            break;
        }

        return null;
    }

    /**
     * Read under the lock so showcase start and stop on one thread are seen by BLE callbacks on
     * another.
     */
    private synchronized boolean isShowcaseActive() {
        synchronized (this) {
            return isShowcaseActive;
        }
    }

    public synchronized void showcaseStart() {
        synchronized (this) {
            isShowcaseActive = true;
        }
    }

    /**
     * Sets the far-away state directly, without the guards or the lastValidPass lookup that
     * onFarAway uses, so the demo screen never offers a pass.
     */
    public void showcaseFarAway() {
        Status previousStatus = status;
        this.status = Status.FAR_AWAY;
        peripheral = null;

        notifyStatusUpdate(previousStatus, R.string.digitalTicketing_message_farAway, DigitalTicketingButton.Action.NONE, R.string.digitalTicketing_description_farAway);
    }

    /**
     * Binds a fake peripheral and shows the entry at-gate texts with dispenser id 1, so the button
     * shows START_PROCESSING without a real device.
     */
    public void showcaseInboundAtGate() {
        Status previousStatus = status;
        this.status = Status.AT_GATE;
        peripheral = JPPeripheral.createFake();

        notifyStatusUpdate(previousStatus, JWLocalizer.get(R.string.digitalTicketing_message_entry_atGate, context, 1), DigitalTicketingButton.Action.START_PROCESSING, JWLocalizer.get(R.string.digitalTicketing_description_entry_atGate, context));
    }

    /**
     * The flag is cleared before onFarAway, whose showcase guard would otherwise return at once.
     * The real state is then rebuilt from a fresh SDK status.
     */
    public synchronized void showcaseStop() {
        synchronized (this) {
            isShowcaseActive = false;
        }
        onFarAway();
        triggerStatus();
    }

    /*****************
     * Listeners
     ****************/
    public interface DigitalTicketingViewModelListener {
        /**
         * execute calls this outside a gate when lastValidPass is set, which in practice is the
         * far-away screen's show-ticket action.
         */
        void onShowPass(JPPass pass);

        void openManualPayment(TransientCard pass);

        /**
         * The answer must come back through resumeDisposedByApp: the ticket to resume it, or null
         * to decline. Until then, BLE updates stay frozen.
         */
        void askToResumeDisposedByApp(TransientCard pass);

        /**
         * The chosen pass is expected to be passed to the executeEntry, executeExit, executePassBy
         * or executePayment overload that matches the peripheral's transaction type.
         */
        void proposePassSelection(final List<JPPass> passes, final JPPeripheral peripheral);

        void proposeVoucherSelection(final List<Voucher> vouchers);

        void proposeAbortButton();

        void hideAbortButton();

        void hideVoucherFabButton();

        /**
         * Implementations must call listener.onInfoUpdated, or the bound message, description and
         * flags keep their old values.
         */
        void onTransactionStatusChanged(Status previousStatus, Status newStatus, DigitalTicketingButton.Action action, DigitalTicketingFragment.OnInfoUpdatedListener listener);

        void showLoader(boolean show);
    }
}
