/*
 * ORMLite entity that maps one stored ticket or card row, with its column names kept as public
 * string constants so the same names serve both the field annotations and any code that refers to
 * columns. Reading a row fills the plain columns and, through foreignAutoRefresh, loads the linked
 * parking area and ticket status objects as well. Ticket details are reachable through a lazy
 * foreign collection that ORMLite injects. Two unannotated fields carry related detail and parking
 * objects in memory only. Several getters turn null into a fixed fallback.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.List;

/**
 * Class describing a transient card
 */
public class DBTransientCard {


    /**
     * These values are the actual table column names, so changing one renames the column ORMLite
     * expects, and tables created with the old name would no longer match.
     */
    public static final String TABLE_PKEY_ID = "id";
    public static final String TABLE_FKEY_AREA = "area";
    public static final String TABLE_FKEY_TICKET_STATUS = "ticketStatus";

    public static final String TABLE_FIELD_JW_TICKET_ID = "jwTicketId";
    public static final String TABLE_FIELD_IDENTIFIER = "identifier";
    public static final String TABLE_FIELD_DISPENSER_ID = "dispenserId";
    public static final String TABLE_FIELD_REFERENCE = "reference";
    public static final String TABLE_FIELD_MEDIA_TYPE = "mediaType";
    public static final String TABLE_FIELD_TYPE = "type";
    public static final String TABLE_FIELD_PLACES = "places";
    public static final String TABLE_FIELD_HISTORY_IS_UPDATE_SUCCESSFUL = "historyUpdateSuccessful";
    public static final String TABLE_FIELD_PARKING_INSTALLATION_CODE = "parkingInstallationCode";
    public static final String TABLE_FIELD_PARKING_QUALIFIER = "parkingQualifier";
    public static final String TABLE_FIELD_JW_PARKING_ID = "jwParkingId";
    public static final String TABLE_FIELD_JW_EVENT_ID = "jwEventId";
    public static final String TABLE_FIELD_EVENT_TITLE = "eventTitle";
    public static final String TABLE_FIELD_EVENT_IMAGE_URL = "eventImageUrl";
    public static final String TABLE_FIELD_USER_ID = "userId";
    public static final String TABLE_FIELD_SYNC_STATUS = "syncStatus";
    public static final String TABLE_FIELD_TICKET_DETAILS = "ticketDetails";
    public static final String TABLE_FIELD_CAN_BE_EXTENDED = "canBeExtended";
    public static final String TABLE_FIELD_ONSTREET_BAY_NUMBER = "bayNumber";
    public static final String TABLE_FIELD_ONSTREET_LICENCE_PLATE = "licencePlate";
    public static final String TABLE_PAY_WITH_JP = "payWithJp";
    public static final String TABLE_FIELD_QR_REFERENCE = "qrReference";
    public static final String TABLE_FIELD_LICENSE_PLATES = "licensePlates";
    public static final String TABLE_FIELD_HAS_LPR_MANAGEMENT = "hasLprManagement";
    public static final String TABLE_FIELD_JW_DATABASE_PARKING_ID = "jwDatabaseParkingId";
    public static final String TABLE_FIELD_RESTORABLE = "restorable";

    /**
     * With id = true the key is not generated, so the caller must set a unique string, through the
     * constructor or setId, before the row is created.
     */
    @DatabaseField(id = true, columnName = TABLE_PKEY_ID)
    private String id;

    @DatabaseField(columnName = TABLE_FIELD_JW_TICKET_ID)
    private String jwTicketId;

    /**
     * Only the area's id is stored in this column; foreignAutoRefresh makes ORMLite run an extra
     * query on each read to fill the rest of the area object.
     */
    @DatabaseField(foreign = true,  columnName = TABLE_FKEY_AREA, foreignAutoRefresh = true)
    private DBParkingArea area;

    @DatabaseField(columnName = TABLE_FIELD_IDENTIFIER)
    private String identifier;

    @DatabaseField(columnName = TABLE_FIELD_DISPENSER_ID)
    private String dispenserId;

    @DatabaseField(columnName = TABLE_FIELD_REFERENCE)
    private String reference;

    /**
     * ENUM_STRING stores the constant's name, so renaming a MediaType constant leaves existing
     * rows holding a name that no longer maps.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = TABLE_FIELD_MEDIA_TYPE)
    private MediaType mediaType;

    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = TABLE_FIELD_TYPE)
    private Type type;

    /**
     * Kept as a nullable Integer so an unset value can be stored as null; getPlaces hides this by
     * returning 0.
     */
    @DatabaseField(columnName = TABLE_FIELD_PLACES)
    private Integer places;

    /**
     * A primitive boolean, so it starts as false and cannot represent an unknown state.
     */
    @DatabaseField(columnName = TABLE_FIELD_HISTORY_IS_UPDATE_SUCCESSFUL)
    private boolean historyUpdateSuccessful;

    @DatabaseField(columnName = TABLE_FIELD_PARKING_INSTALLATION_CODE)
    private String parkingInstallationCode;

    @DatabaseField(columnName = TABLE_FIELD_PARKING_QUALIFIER)
    private String parkingQualifier;

    @DatabaseField(columnName = TABLE_FIELD_JW_PARKING_ID)
    private String jwParkingId;

    @DatabaseField(columnName = TABLE_FIELD_JW_EVENT_ID)
    private String jwEventId;

    @DatabaseField(columnName = TABLE_FIELD_EVENT_TITLE)
    private String eventTitle;

    @DatabaseField(columnName = TABLE_FIELD_EVENT_IMAGE_URL)
    private String eventImageUrl;

    @DatabaseField(columnName = TABLE_FIELD_USER_ID)
    private String userId;

    /**
     * When the field is null on insert, ORMLite writes NOT_SYNCHRONIZED; the text must stay equal
     * to a SyncStatus constant name.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = TABLE_FIELD_SYNC_STATUS, defaultValue = "NOT_SYNCHRONIZED")
    private SyncStatus syncStatus;

    /**
     * Same pattern as area: the status id is stored here, and the full status object is fetched on
     * each read.
     */
    @DatabaseField(foreign = true,  columnName = TABLE_FKEY_TICKET_STATUS, foreignAutoRefresh = true)
    private DBTicketStatus ticketStatus;

    /**
     * eager = false means the collection is not loaded up front; iterating it queries
     * DBTicketDetail rows that point back to this card, and it stays null on objects built with a
     * constructor rather than read through a DAO.
     */
    @ForeignCollectionField(columnName = TABLE_FIELD_TICKET_DETAILS, eager = false)
    private ForeignCollection<DBTicketDetail> ticketDetails;

    @DatabaseField(columnName = TABLE_FIELD_CAN_BE_EXTENDED)
    private Boolean canBeExtended;

    @DatabaseField(columnName = TABLE_FIELD_ONSTREET_BAY_NUMBER)
    private String bayNumber;

    @DatabaseField(columnName = TABLE_FIELD_ONSTREET_LICENCE_PLATE)
    private String licencePlate;

    @DatabaseField(columnName = TABLE_PAY_WITH_JP)
    private Boolean payWithJp;

    @DatabaseField(columnName = TABLE_FIELD_QR_REFERENCE)
    private String qrReference;

    /**
     * SERIALIZABLE writes the whole array as Java-serialized bytes in one column, so individual
     * plates cannot be matched in a query.
     */
    @DatabaseField(columnName = TABLE_FIELD_LICENSE_PLATES, dataType = DataType.SERIALIZABLE)
    private String[] licensePlates;

    /**
     * The default applies only to rows written by ORMLite; an object built in memory keeps null
     * here until it is set.
     */
    @DatabaseField(columnName = TABLE_FIELD_HAS_LPR_MANAGEMENT, defaultValue = "false")
    private Boolean hasLprManagement;

    @DatabaseField(columnName = TABLE_FIELD_JW_DATABASE_PARKING_ID)
    private String jwDatabaseParkingId;

    @DatabaseField(columnName = TABLE_FIELD_RESTORABLE)
    private Boolean restorable;


    /**
     * List of ticket details to store in database along with the ticket
     */
    private List<DBTicketDetail> ticketDetailsToStore;

    /**
     * Parking to store in database along with the ticket
     */
    private DBParking2 parkingToStore;

    /**
     * ORMLite needs this no-argument constructor to build instances when it reads rows.
     */
    public DBTransientCard() {
    }

    public DBTransientCard(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getJwTicketId() {
        return jwTicketId;
    }

    public void setJwTicketId(final String jwTicketId) {
        this.jwTicketId = jwTicketId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public String getDispenserId() {
        return dispenserId;
    }

    public void setDispenserId(final String dispenserId) {
        this.dispenserId = dispenserId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(final String jwActiveTicketReference) {
        this.reference = jwActiveTicketReference;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(final MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public Type getType() {
        return type;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    /**
     * Unboxes with a fallback: a null column yields 0, so callers cannot tell an unset value from
     * a stored zero.
     */
    public int getPlaces() {
        return places == null ? 0 : places;
    }

    public void setPlaces(final Integer places) {
        this.places = places;
    }

    /**
     * Follows the get prefix instead of is, matching the naming used across this class.
     */
    public boolean getHistoryUpdateSuccessful() {
        return historyUpdateSuccessful;
    }

    public void setHistoryUpdateSuccessful(final boolean historyUpdateSuccessful) {
        this.historyUpdateSuccessful = historyUpdateSuccessful;
    }

    public String getParkingInstallationCode() {
        return parkingInstallationCode;
    }

    public void setParkingInstallationCode(final String parkingInstallationCode) {
        this.parkingInstallationCode = parkingInstallationCode;
    }

    public String getParkingQualifier() {
        return parkingQualifier;
    }

    public void setParkingQualifier(final String parkingQualifier) {
        this.parkingQualifier = parkingQualifier;
    }

    public String getJwParkingId() {
        return jwParkingId;
    }

    public void setJwParkingId(final String jwParkingId) {
        this.jwParkingId = jwParkingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(final SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public DBParkingArea getArea() {
        return area;
    }

    public void setArea(final DBParkingArea area) {
        this.area = area;
    }

    public DBTicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(final DBTicketStatus ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    /**
     * Returns the ORMLite-managed collection, which is distinct from the in-memory list returned
     * by getTicketDetailsToStore.
     */
    public ForeignCollection<DBTicketDetail> getTicketDetails() {
        return ticketDetails;
    }

    /**
     * The backing field has no DatabaseField annotation, so ORMLite never writes or reads it, and
     * the value is lost when the card is reloaded from the database.
     */
    public List<DBTicketDetail> getTicketDetailsToStore() {
        return ticketDetailsToStore;
    }

    public void setTicketDetailsToStore(final List<DBTicketDetail> ticketDetailsToStore) {
        this.ticketDetailsToStore = ticketDetailsToStore;
    }

    public DBParking2 getParkingToStore() {
        return parkingToStore;
    }

    public void setParkingToStore(final DBParking2 parkingToStore) {
        this.parkingToStore = parkingToStore;
    }

    public String getJwEventId() {
        return jwEventId;
    }

    public void setJwEventId(final String jwEventId) {
        this.jwEventId = jwEventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(final String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(final String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    public void setCanBeExtended(final Boolean canBeExtended) {
        this.canBeExtended = canBeExtended;
    }

    public Boolean getCanBeExtended() {
        return canBeExtended;
    }

    /**
     * This accessor pair carries the on-street suffix, while the field and column are named
     * bayNumber.
     */
    public void setBayNumberOnStreet(final String bayNumber) {
        this.bayNumber = bayNumber;
    }

    public void setLicencePlateOnStreet(final String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getBayNumberOnStreet() {
        return bayNumber;
    }

    public String getLicencePlateOnStreet() {
        return licencePlate;
    }

    /**
     * Returns a Boolean that may be null, so unboxing it directly in a condition throws a
     * NullPointerException.
     */
    public Boolean isPayWithJp() {
        return payWithJp;
    }

    public void setPayWithJp(final Boolean payWithJp) {
        this.payWithJp = payWithJp;
    }

    public String getQrReference() {
        return qrReference;
    }

    public void setQrReference(final String qrReference) {
        this.qrReference = qrReference;
    }

    /**
     * Never returns null: a missing value yields a new empty array. Otherwise the stored array
     * itself is returned, so changes to its elements change this entity.
     */
    public String[] getLicensePlates() {
        if (licensePlates != null) {
            return licensePlates;
        }
        return new String[0];
    }

    /**
     * A null argument is replaced by an empty array, so once this setter has run the column holds
     * a serialized empty array rather than null.
     */
    public void setLicensePlates(final String[] licensePlates) {
        if (licensePlates != null) {
            this.licensePlates = licensePlates;
        } else {
            this.licensePlates = new String[0];
        }
    }

    /**
     * May be null for an instance that has not been read back after insert, because the column
     * default of false is applied only by the database write.
     */
    public Boolean getHasLprManagement() {
        return hasLprManagement;
    }

    public void setHasLprManagement(final Boolean hasLprManagement) {
        this.hasLprManagement = hasLprManagement;
    }

    public String getJwDatabaseParkingId() {
        return jwDatabaseParkingId;
    }

    public void setJwDatabaseParkingId(final String jwDatabaseParkingId) {
        this.jwDatabaseParkingId = jwDatabaseParkingId;
    }

    /**
     * Null is treated as false: for example, a row whose restorable column was never set reads as
     * false here, while setRestorable(null) still stores null.
     */
    public Boolean getRestorable() {
        return restorable == null ? false : restorable;
    }

    public void setRestorable(final Boolean restorable) {
        this.restorable = restorable;
    }


    /**
     * The warning is suppressed because some constants may not be referenced in code but can still
     * appear as stored names in the mediaType column.
     */
    @SuppressWarnings("unused")
    public enum MediaType {
        BLE_PASS,
        BARCODE,
        MAGNETIC,
        JUNGLE_PASS,
        LICENSE_PLATE,
        QRCODE,
    }

    /**
     * Stored by name in the type column, so constant names must stay stable.
     */
    public enum Type {
        TRANSIENT_CARD, BOOKING,
        ON_STREET,
    }

    /**
     * Stored by name in the syncStatus column; NOT_SYNCHRONIZED is also the column default
     * declared on the syncStatus field.
     */
    public enum SyncStatus {
        SYNCHRONIZED,
        NOT_SYNCHRONIZED,
        NOT_ASSOCIABLE,
        NOT_USABLE,
        NOT_FOUND
    }
}
