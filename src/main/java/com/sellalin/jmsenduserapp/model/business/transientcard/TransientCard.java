/*
 * Models one parking ticket or pass held by the user: its identifiers, parking, media, ticket
 * status, details and sync state. Instances come from the Builder, which rejects a missing
 * syncStatus and hands its fields to a private constructor, or from createFake, which fills a
 * sample card with random values. Cards are ordered by a date taken from their TicketStatus: the
 * entry date, else the scheduled entry date for bookings, else the creation date. Equality uses
 * the JW ticket id when both cards have one, and the id otherwise. convertAmount turns the ticket
 * amount into a local currency through two DAO lookups and marks the result as approximated when a
 * lookup fails.
 */
package com.sellalin.jmsenduserapp.model.business.transientcard;

import android.content.Context;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBExchangeRateDao;
import com.sellalin.dataaccess.model.DBBaseCurrency;
import com.sellalin.dataaccess.model.DBExchangeRate;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.brivemex.common.utils.JWLocalizer;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Implements both Comparator and Comparable with the same date rule, so sorting with the natural
 * order or with an instance as comparator gives the same result.
 */
public class TransientCard implements Comparator<TransientCard>, Comparable<TransientCard>, JPPass {

    /**
     * Used only by createFake; it skips the Builder's syncStatus check, so callers must set a sync
     * status themselves.
     */
    private TransientCard() {
    }

    /**
     * Returns the stored list itself when set, so changes to it affect this card; otherwise it
     * returns a new empty list on each call, and additions to that list are not kept.
     */
    public List<String> getLicensePlates() {
        if(licensePlates != null) {
            return licensePlates;
        }
        else {
            return new ArrayList<>();
        }
    }

    public void setLicensePlates(List<String> licensePlates) {
        this.licensePlates = licensePlates;
    }

    public enum MediaType {
        BLE_PASS, BARCODE, MAGNETIC, JUNGLE_PASS, LICENSE_PLATE, QRCODE
    }

    public enum Type {
        TRANSIENT_CARD, BOOKING, ON_STREET
    }

    public enum  SyncStatus {
        SYNCHRONIZED,
        NOT_SYNCHRONIZED,
        NOT_ASSOCIABLE,
        NOT_USABLE,
        NOT_FOUND
    }

    /**
     * Raw identifier; getJpPassId, the equals fallback and hashCode all derive from it.
     */
    private String id;
    private String reference;
    private Type type;
    private MediaType mediaType;
    private String dispenserId;
    private ParkingArea area;
    private TicketStatus ticketStatus;
    /**
     * Starts empty here, but the Builder path replaces it with the list that was passed in.
     */
    private List<TicketDetail> ticketDetails = new LinkedList<>();
    /**
     * Defaults to 1 both here and in the Builder, so a card that never sets it counts one place.
     */
    private int places = 1;
    private SyncStatus syncStatus;
    private String bayNumberOnStreet;
    private String licencePlateOnStreet;
    private String qrReference;
    private String eventTitle;
    private String eventImageUrl;
    private String userId;
    private String parkingInstallationCode;
    private String jwParkingId;
    private String jwDatabaseParkingId;
    private String jwEventId;
    private String jWTicketId; // JW Ticket Id
    private String identifier;
    private boolean deleted;
    private boolean restorable;
    /**
     * Boxed so null can mean "not provided"; canBeExtended() and isPayWithJP() read null as false.
     */
    private Boolean canBeExtended;
    private Boolean payWithJP;
    private boolean isHistoryUpdateSuccessful;
    private String parkingQualifier;
    private Parking parking;
    /**
     * Can remain null when neither setter is called, because only the setters map null to false.
     */
    private Boolean hasLprManagement;
    private List<String> licensePlates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getRestorable() {
        return restorable;
    }

    /**
     * The argument is unboxed into a boolean field, so passing null throws a NullPointerException.
     */
    public void setRestorable(Boolean restorable) {
        this.restorable = restorable;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * There is no setter; the value can only be set through Builder.setJWTicketId.
     */
    public String getJwTicketId() {
        return jWTicketId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Parking getParking() {
        return parking;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public ParkingArea getArea() {
        return area;
    }

    public void setArea(ParkingArea area) {
        this.area = area;
    }

    public TicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(TicketStatus ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public List<TicketDetail> getTicketDetails() {
        return ticketDetails;
    }

    public String getDispenserId() {
        return dispenserId;
    }

    public boolean isHistoryUpdateSuccessful() {
        return isHistoryUpdateSuccessful;
    }

    public Integer getPlaces() {
        return places;
    }

    /**
     * The argument is unboxed into an int field, so null throws a NullPointerException.
     */
    public void setPlaces(Integer places) {
        this.places = places;
    }

    /**
     * A card counts as a guest card exactly when no user id is set.
     */
    public boolean isGuestTransient() {
        return userId == null;
    }

    public String getParkingInstallationCode() {
        return parkingInstallationCode;
    }

    public String getParkingQualifier() {
        return parkingQualifier;
    }

    public String getJwParkingId() {
        return jwParkingId;
    }

    public String getJwEventId() {
        return jwEventId;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public boolean canBeExtended() {
        return canBeExtended != null && canBeExtended;
    }

    public String getUserId() {
        return userId;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prefixes the id to form the pass id, so id "42" gives "transientcard_42"; a null id gives
     * "transientcard_null" through string concatenation.
     */
    @Override
    public String getJpPassId() {
        return "transientcard_" + getId();
    }

    public String getLicencePlateOnStreet() {
        return licencePlateOnStreet;
    }

    public String getBayNumberOnStreet() {
        return bayNumberOnStreet;
    }

    public String getQrReference() {
        return qrReference;
    }

    public String getJwDatabaseParkingId() {
        return jwDatabaseParkingId;
    }

    public void setJwDatabaseParkingId(String jwDatabaseParkingId) {
        this.jwDatabaseParkingId = jwDatabaseParkingId;
    }

    @Override
    public boolean matchWithQuery(String query) {

        final boolean matchesParkingName = getParking() != null
                && getParking().getName().toLowerCase().contains(query.toLowerCase());

        return "".equals(query) || getIdentifier().toLowerCase().startsWith(query.toLowerCase()) || matchesParkingName;
    }

    /**
     * Maps an unset flag to false, so callers never get null.
     */
    public Boolean isPayWithJP() {
        return payWithJP == null ? false : payWithJP;
    }

    public void setPayWithJP(Boolean payWithJP) {
        this.payWithJP = payWithJP;
    }

    public Boolean getHasLprManagement() {
        return hasLprManagement;
    }

    /**
     * Stores false for null, so after this setter the getter never returns null.
     */
    public void setHasLprManagement(Boolean hasLprManagement) {
        if(hasLprManagement != null) {
            this.hasLprManagement = hasLprManagement;
        }
        else {
            this.hasLprManagement = false;
        }
    }

    @Override
    public int compare(TransientCard lhs, TransientCard rhs) {
        JMSDate dateLhs = lhs.getTicketStatus().getEntryDate();
        if (dateLhs == null && lhs.getType() == Type.BOOKING) {
            dateLhs = lhs.getTicketStatus().getScheduledEntryDate();
        }
        if (dateLhs == null) {
            dateLhs = lhs.getTicketStatus().getCreationDate();
        }
        JMSDate dateRhs = rhs.getTicketStatus().getEntryDate();
        if (dateRhs == null && rhs.getType() == Type.BOOKING) {
            dateRhs = rhs.getTicketStatus().getScheduledEntryDate();
        }
        if (dateRhs == null) {
            dateRhs = rhs.getTicketStatus().getCreationDate();
        }
        // A side with no resolvable date is logged and sorts first; two such sides compare equal.
        if(dateLhs == null) {
            Timber.e("compare: dateLhs is null when should be != null");
            return dateRhs == null ? 0 : -1;
        }
        if(dateRhs == null) {
            Timber.e("compare: dateRhs is null when should be != null");
            return 1;
        }
        return dateLhs.compareTo(dateRhs);
    }

    @Override
    public int compareTo(TransientCard otherTransientCard) {
        JMSDate dateLhs = this.getTicketStatus().getEntryDate();
        if (dateLhs == null && this.getType() == Type.BOOKING) {
            dateLhs = this.getTicketStatus().getScheduledEntryDate();
        }
        if (dateLhs == null) {
            dateLhs = this.getTicketStatus().getCreationDate();
        }
        JMSDate dateRhs = otherTransientCard.getTicketStatus().getEntryDate();
        if (dateRhs == null && otherTransientCard.getType() == Type.BOOKING) {
            dateRhs = otherTransientCard.getTicketStatus().getScheduledEntryDate();
        }
        if (dateRhs == null) {
            dateRhs = otherTransientCard.getTicketStatus().getCreationDate();
        }
        if(dateLhs == null) {
            Timber.e("compare: dateLhs is null when should be != null");
            return dateRhs == null ? 0 : -1;
        }
        if(dateRhs == null) {
            Timber.e("compare: dateRhs is null when should be != null");
            return 1;
        }
        return dateLhs.compareTo(dateRhs);
    }

    /**
     * Hashes the jWTicketId when set. Otherwise "null_" plus the id is hashed, so "null_5" is
     * hashed when only id 5 is set.
     */
    @Override
    public int hashCode() {
        return (jWTicketId != null ? jWTicketId : "null_" + id).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        if(!(obj instanceof TransientCard)) {
            return false;
        }

        // Ticket ids are compared only when both cards carry one; if either lacks it, the plain
        // ids decide, so a card with a ticket id can equal one without if their ids match. In that
        // fallback the other card's id must be non-null.
        if (this.jWTicketId != null  && ((TransientCard) obj).jWTicketId != null){
            return this.jWTicketId.equals(((TransientCard) obj).jWTicketId);
        }
        else{
            return((TransientCard) obj).id.equals(this.id);
        }
    }

    /**
     * Returns the ticket amount in expectedLocalCurrency. A same-currency amount is taken as it
     * is; otherwise the base currency record is looked up by payment date and source currency,
     * then its rate to the target currency is applied, so 10.0 EUR at rate 1.1 gives 11.0. A null
     * amount gives 0.0 with no approximation flag.
     */
    public ConvertedCost convertAmount(String expectedLocalCurrency, DBBaseCurrencyDao baseCurrencyDao, DBExchangeRateDao exchangeRateDao) {

        // Starts at zero, so any failed lookup leaves a cost of 0.0 and the flag tells the caller
        // that the figure is not real.
        double localConvertedCost = 0.0;
        boolean isApproximated = false;
        Cost cost = getTicketStatus().getAmount();
        if (cost != null) {
            if (cost.getCurrency().equals(expectedLocalCurrency)) {
                localConvertedCost += cost.getValue();
            } else {
                try {
                    // The payment date must be set when the currencies differ, because it is
                    // converted to a UTC Joda DateTime for the base currency lookup.
                    DateTime searchDate = getTicketStatus().getPaymentDate().toJodaUTCDateTime();
                    DBBaseCurrency baseCurrency = baseCurrencyDao.get(searchDate, cost.getCurrency());
                    if(baseCurrency != null) {
                        // exists, get the exchange rate
                        try {
                            // The rate is found by the base currency record's id and the target
                            // currency code, so it depends on the record picked for the payment
                            // date.
                            DBExchangeRate exchangeRate = exchangeRateDao.get(baseCurrency.getId(), expectedLocalCurrency);
                            if(exchangeRate != null) {
                                // exists, apply the exchange rate
                                localConvertedCost += cost.getValue() * exchangeRate.getExchangeRate();
                            }
                            else {
                                // No rate for this pair: the value is not added and the result is
                                // flagged.
                                isApproximated = true;
                            }
                        } catch (DAOException e) {
                            Timber.e(e, "run: baseCurrencyDao exception");
                            isApproximated = true;
                        }
                    }
                    else {
                        // No base currency record matches the date and currency, so nothing is
                        // added and the result is flagged.
                        isApproximated = true;
                    }
                }
                catch (DAOException e) {
                    // A DAO failure in the base currency lookup is logged and treated like a
                    // missing record rather than passed on to the caller.
                    Timber.e(e, "run: baseCurrencyDao exception");
                    isApproximated = true;
                }
            }
        }

        return new ConvertedCost(localConvertedCost, isApproximated);
    }


    /**
     * Clears only the device-side entry and payment times, leaving the server dates on
     * TicketStatus unchanged; ticketStatus must be non-null.
     */
    public void clearLocalTimestamps() {
        getTicketStatus().setLocalEntryDateTime(null);
        getTicketStatus().setLocalPaymentDateTime(null);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the card that created it;
     * its constructor is package-private, so outside callers get instances only from
     * convertAmount.
     */
    public class ConvertedCost {
        private double cost;
        private boolean isApproximated;

        ConvertedCost(double cost, boolean isApproximated) {
            this.cost = cost;
            this.isApproximated = isApproximated;
        }

        public boolean isApproximated() {
            return isApproximated;
        }

        public double getCost() {
            return cost;
        }
    }

    /**
     * Every field is optional except syncStatus, which build() requires; unset fields keep
     * defaults such as places 1 and an empty LinkedList of details.
     */
    public static class Builder {
        private String id;
        private String jwTicketId;
        private String qrReference;
        private String identifier;
        private String dispenserId;
        private String reference;
        private Parking parking;
        private Type type;
        private boolean isHistoryUpdateSuccessful;
        private MediaType mediaType;
        private ParkingArea area;
        private TicketStatus ticketStatus;
        private List<TicketDetail> ticketDetails = new LinkedList<>();
        private int places = 1;
        private String userId;
        private String parkingInstallationCode;
        private String jwParkingId;
        private String jwDatabaseParkingId;
        private String parkingQualifier;
        private SyncStatus syncStatus;
        private String jwEventId;
        private boolean deleted;
        private String eventTitle;
        private String eventImageUrl;
        private boolean restorable;
        private Boolean canBeExtended;
        private String licencePlateOnStreet;
        private String bayNumberOnStreet;
        private Boolean payWithJP;
        private Boolean hasLprManagement;
        private List<String> licensePlates;

        public Builder setId(String id) {
            this.id = id;
            return this;

        }

        public Builder setQrReference(String qrReference) {
            this.qrReference = qrReference;
            return this;
        }
        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;

        }

        public Builder setJWTicketId(String jwTicketId) {
            this.jwTicketId = jwTicketId;
            return this;
        }

        public Builder setDispenserId(String dispenserId) {
            this.dispenserId = dispenserId;
            return this;
        }

        public Builder setReference(String reference) {
            this.reference = reference;
            return this;

        }

        public Builder setParking(Parking parking) {
            this.parking = parking;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setHistoryUpdateSuccessful(boolean isHistoryUpdateSuccessful) {
            this.isHistoryUpdateSuccessful = isHistoryUpdateSuccessful;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setArea(ParkingArea area) {
            this.area = area;
            return this;
        }

        public Builder setTicketStatus(TicketStatus ticketStatus) {
            this.ticketStatus = ticketStatus;
            return this;

        }

        /**
         * The list is stored by reference and later given to the card, so the caller and the card
         * share it.
         */
        public Builder setTicketDetails(List<TicketDetail> ticketDetails) {
            this.ticketDetails = ticketDetails;
            return this;

        }

        public Builder setPlaces(int places) {
            this.places = places;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSyncStatus(SyncStatus syncStatus) {
            this.syncStatus = syncStatus;
            return this;

        }

        public Builder setParkingInstallationCode(String parkingInstallationCode) {
            this.parkingInstallationCode = parkingInstallationCode;
            return this;
        }

        public Builder setJWParkingId(String jWParkingId) {
            this.jwParkingId = jWParkingId;
            return this;
        }

        public Builder setJWDatabaseParkingId(String jwDatabaseParkingId) {
            this.jwDatabaseParkingId = jwDatabaseParkingId;
            return this;
        }

        public Builder setParkingQualifier(String parkingQualifier) {
            this.parkingQualifier = parkingQualifier;
            return this;
        }

        public Builder setJwEventId(String jwEventId) {
            this.jwEventId = jwEventId;
            return this;
        }

        public Builder setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
            return this;
        }

        public Builder setEventImageUrl(String eventImageUrl) {
            this.eventImageUrl = eventImageUrl;
            return this;
        }

        public Builder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }
        public Builder setRestorable(boolean restorable){
            this.restorable = restorable;
            return this;
        }

        public Builder setCanBeExtended(Boolean canBeExtended) {
            this.canBeExtended = canBeExtended;
            return this;
        }

        public Builder setLicencePlateOnStreet(String licencePlateOnStreet) {
            this.licencePlateOnStreet = licencePlateOnStreet;
            return this;
        }

        public Builder setPayWithJp(Boolean payWithJP) {
            this.payWithJP = payWithJP;
            return this;
        }

        public Builder setBayNumberOnStreet(String bayNumberOnStreet) {
            this.bayNumberOnStreet = bayNumberOnStreet;
            return this;
        }

        public Builder setLicensePlates(List<String> licensePlates) {
            this.licensePlates = licensePlates;
            return this;
        }

        /**
         * Stores false for null, matching the card's own setter, but the field stays null if this
         * is never called.
         */
        public Builder setHasLprManagement(Boolean hasLprManagement) {
            if(hasLprManagement != null) {
                this.hasLprManagement = hasLprManagement;
            }
            else {
                this.hasLprManagement = false;
            }
            return this;
        }

        /**
         * syncStatus is the only field checked; a missing one throws InvalidParameterException,
         * and any other field may be left null.
         */
        public TransientCard build() {
            if(syncStatus == null) {
                throw new InvalidParameterException("syncStatus cannot be null");
            }

            return new TransientCard(this);
        }
    }


    /**
     * Copies each Builder field by plain assignment, so the lists are shared with the Builder and
     * not copied.
     */
    private TransientCard(Builder builder) {
        id = builder.id;
        identifier = builder.identifier;
        dispenserId = builder.dispenserId;
        reference = builder.reference;
        type = builder.type;
        isHistoryUpdateSuccessful = builder.isHistoryUpdateSuccessful;
        mediaType = builder.mediaType;
        area = builder.area;
        ticketStatus = builder.ticketStatus;
        ticketDetails = builder.ticketDetails;
        places = builder.places;
        jWTicketId = builder.jwTicketId;
        qrReference = builder.qrReference;
        restorable = builder.restorable;
        parking = builder.parking;
        userId = builder.userId;
        jwParkingId = builder.jwParkingId;
        jwDatabaseParkingId = builder.jwDatabaseParkingId;
        parkingQualifier = builder.parkingQualifier;
        parkingInstallationCode = builder.parkingInstallationCode;
        syncStatus = builder.syncStatus;
        jwEventId = builder.jwEventId;
        eventTitle = builder.eventTitle;
        eventImageUrl = builder.eventImageUrl;
        canBeExtended = builder.canBeExtended;
        licencePlateOnStreet = builder.licencePlateOnStreet;
        bayNumberOnStreet = builder.bayNumberOnStreet;
        deleted = builder.deleted;
        payWithJP = builder.payWithJP;
        licensePlates = builder.licensePlates;
        hasLprManagement = builder.hasLprManagement;
    }

    /**
     * Builds a sample card with one random id used as id, identifier, reference and TicketStatus
     * key. An active card is created 1 to 4 hours ago, gets a local entry time of now and the
     * ACTIVE status; an inactive one is created now, exits 2 to 24 hours later and is CONSUMED.
     */
    public static TransientCard createFake(Context context, boolean isActive) {

        Random random = new Random();

        final TransientCard transientCard = new TransientCard();
        transientCard.setUserId("xxx");
        // Set directly because this path does not go through the Builder check.
        transientCard.setSyncStatus(SyncStatus.SYNCHRONIZED);

        // nextInt(999999) yields 0 to 999998, so the id has at most six digits.
        transientCard.setId(Integer.toString(random.nextInt(999999)));
        transientCard.setIdentifier(transientCard.getId());
        transientCard.setReference(transientCard.getId());
        // Writes the current value back, so restorable stays false.
        transientCard.setRestorable(transientCard.getRestorable());
        transientCard.setType(Type.TRANSIENT_CARD);
        transientCard.setMediaType(MediaType.JUNGLE_PASS);

        Parking parking = new Parking.Builder()
                .setName(JWLocalizer.get(R.string.parking_acme_name, context))
                .setAddress(JWLocalizer.get(R.string.parking_acme_address, context))
                .setJwParkingId("123456789")
                .setJwDatabaseId("123456789")
                .build();
        transientCard.setParking(parking);

        TicketStatus ticketStatus = new TicketStatus(transientCard.getId());
        long creation_ts = System.currentTimeMillis();

        if (isActive) {
            // creation date is now minus 1-4hours
            creation_ts -= (random.nextInt(4) + 1) * 60 * 60 * 1000;
        }
        JMSDate jmsCreation_ts = new JMSDate(creation_ts, 0);
        ticketStatus.setCreationDate(jmsCreation_ts);
        ticketStatus.setEntryDate(jmsCreation_ts);
        if (!isActive) {
            // nextInt(12) + 1 times two hours gives 2 to 24 hours in 2-hour steps; a draw of 5
            // gives 12 hours, which is 43,200,000 ms. The largest value, 86,400,000, still fits in
            // an int.
            long exitDate_ts = creation_ts + (random.nextInt(12) + 1) * 2 * 60 * 60 * 1000;

            ticketStatus.setExitDate(new JMSDate(exitDate_ts, 0));
        } else {
            // Only active cards get a local entry time, the one field that clearLocalTimestamps
            // later clears.
            ticketStatus.setLocalEntryDateTime(new DateTime());
        }
        // nextInt(100) * 0.01 gives 0.00 to 0.99 USD; a draw of 37 gives 0.37.
        ticketStatus.setAmount(new Cost(random.nextInt(100)*0.01D, "USD"));
        ticketStatus.setStatus(isActive ? Status.ACTIVE : Status.CONSUMED);

        transientCard.setTicketStatus(ticketStatus);
        return transientCard;
    }


    public enum CreationType {
        FROM_DB, UPDATE
    }
}
