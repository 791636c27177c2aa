/*
 * Maps one seasonal record to a database table through ORMLite annotations, keyed by a
 * caller-supplied string id. Scalar fields map one-to-one onto columns named by the public
 * constants. Status and recurring payment settings are single foreign rows that are refreshed on
 * read. Cards and renewal costs come back as eager foreign collections when the record is read.
 * Separately, two unannotated lists hold children that callers gather for writing. A few accessors
 * turn null into a fixed value (an empty plate array, UNBLOCKED), so callers never see null there.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names are public constants so the annotations and any query code share one spelling;
 * changing a value renames the column, and an existing table would then no longer match.
 */
public class DBSeasonal {
	public static final String TABLE_PKEY_ID = "jwSeasonalId";
	public static final String TABLE_FKEY_RECURRING_PAYMENT_SETTINGS = "recurringPaymentSettings";
	public static final String TABLE_FKEY_STATUS = "status";
	/**
	 * On a foreign collection this name labels the collection only; no column for it is stored in
	 * this entity's own table.
	 */
	public static final String TABLE_FKEY_SEASONAL_CARDS = "seasonalCards";
	public static final String TABLE_FKEY_RENEWAL_COSTS = "seasonalRenewalCosts";
	public static final String TABLE_FIELD_JANUS_VIRTUAL_CARD_ID = "janusVirtualCardId";
	public static final String TABLE_FIELD_CONTRACT_NUMBER = "contractNumber";
	public static final String TABLE_FIELD_TYPE = "type";
	public static final String TABLE_FIELD_TYPE_DESCRIPTION = "typeDescription";
	public static final String TABLE_FIELD_TYPE_NAME = "typeName";
	public static final String TABLE_FIELD_CREATION_DATE = "creationDate";
	public static final String TABLE_FIELD_LAST_JMS_UPDATE_DATE = "lastJMSUpdateDate";
	public static final String TABLE_FIELD_UPDATE_SUCCESSFUL = "updateSuccessful";
	public static final String TABLE_FIELD_HAS_JP_MEDIA_TYPE = "hasJpMediaType";
    public static final String TABLE_FIELD_USABLE_FROM_JW = "usableFromJW";
    public static final String TABLE_FIELD_HAS_RECURRING_PERMISSION = "hasRecurringPermission";
	public static final String TABLE_FIELD_RENEWAL_COST_VALUE = "renewalCostValue";
	public static final String TABLE_FIELD_RENEWAL_COST_CURRENCY = "renewalCostCurrency";

	public static final String TABLE_FIELD_LICENSE_PLATES = "licensePlates";
	public static final String TABLE_FIELD_READY_FOR_RENEWAL = "readyForRenewal";
	public static final String TABLE_FIELD_HAS_LPR_MANAGEMENT = "hasLprManagement";

	public static final String TABLE_FIELD_ACCOUNT_REFERENCE_ID = "accountReferenceId";
	public static final String TABLE_FIELD_ACCOUNT_REFERENCE_NAME = "accountReferenceName";
	public static final String TABLE_FIELD_ACCOUNT_REFERENCE_ACCOUNT_NUMBER = "accountReferenceAccountNumber";
	public static final String TABLE_FIELD_ACCOUNT_REFERENCE_BLOCK_TYPE = "accountReferenceBlockType";
	public static final String TABLE_FIELD_PAYMENT_ERROR_STATUS = "paymentErrorStatus";
	public static final String TABLE_FIELD_PAYMENT_ERROR_REASON = "paymentErrorReason";
	public static final String TABLE_FIELD_AUTO_PAYMENT_REQUIRED = "autoPaymentRequired";
	public static final String TABLE_FIELD_NOTIFICATIONS_ENABLED = "notificationsEnabled";

	public static final String TABLE_FIELD_BALANCE_NOTIFICATION_THRESHOLD = "balanceNotificationThreshold";
	public static final String TABLE_FIELD_HAS_NOTIFICATION_PERMISSION = "hasNotificationPermission";
	public static final String TABLE_FIELD_HAS_AUTO_RECHARGE_PERMISSION = "hasAutoRechargePermission";

	public static final String TABLE_FIELD_AUTO_RECHARGE_ENABLED = "autoRechargeEnabled";
	public static final String TABLE_FIELD_AUTO_RECHARGE_THRESHOLD = "autoRechargeThreshold";
	public static final String TABLE_FIELD_AUTO_RECHARGE_VALUE = "autoRechargeValue";


	/**
	 * Stored by constant name (ENUM_STRING on the type field), so renaming a constant leaves
	 * existing rows unreadable, while reordering constants is harmless.
	 */
	public enum Type {
		CONTRACT_PARKER_PER_PERIOD,
		CONTRACT_PARKER_PER_USAGE,
		VALUE_CARD,
		NUMBER_OF_ENTRIES,
		NUMBER_OF_EXIT,
		TIME_PER_PERIOD,
		POINTS_CARD,
		SERVICE_CARD,
		MAINTENANCE_CARD,
		VALUE_CARD_LIMITED_ENTRIES,
		BASE_CONTRACT,
		DAY_PASS
	}

	/**
	 * A missing block type is treated as UNBLOCKED by both the getter and the setter below.
	 */
	public enum BlockType {
		UNBLOCKED,
		TOTALLY,
		AT_ENTRY,
		AT_EXIT
	}

	/**
	 * With id = true the key is never generated; there is no setter, so a new record must be built
	 * with the String constructor before it is created, or its key stays null.
	 */
	@DatabaseField(
			id = true,
			columnName = DBSeasonal.TABLE_PKEY_ID
	)
	private String jwSeasonalId;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_JANUS_VIRTUAL_CARD_ID
	)
	private Long janusVirtualCardId;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_CONTRACT_NUMBER
	)
	private String contractNumber;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_TYPE,
			dataType = DataType.ENUM_STRING
	)
	private Type type;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_TYPE_DESCRIPTION
	)
	private String typeDescription;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_TYPE_NAME
	)
	private String typeName;

	/**
	 * Dates are kept as raw strings; nothing in this class parses or checks their format.
	 */
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_CREATION_DATE
	)
	private String creationDate;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_LAST_JMS_UPDATE_DATE
	)
	private String lastJMSUpdateDate;

	/**
	 * Primitive flags read as false on a freshly constructed object until set.
	 */
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_UPDATE_SUCCESSFUL
	)
	private boolean updateSuccessful;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_HAS_JP_MEDIA_TYPE
	)
	private boolean hasJpMediaType;

    @DatabaseField(
            columnName = DBSeasonal.TABLE_FIELD_USABLE_FROM_JW
    )
    private boolean usableFromJW;

    @DatabaseField(
            columnName = DBSeasonal.TABLE_FIELD_HAS_RECURRING_PERMISSION
    )
    private boolean hasRecurringPermission;

	/**
	 * Deprecated fields stay mapped so their columns remain part of the table; this class has no
	 * accessors for them, so only ORMLite reads or writes them.
	 */
	@Deprecated
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_RENEWAL_COST_VALUE
	)
	private Double renewalCostValue;

	@Deprecated
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_RENEWAL_COST_CURRENCY
	)
	private String renewalCostCurrency;

	/**
	 * Only the status id is stored in this row; foreignAutoRefresh makes ORMLite load the full
	 * status row on each query, and setting a status here does not save the status object itself.
	 */
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FKEY_STATUS,
			canBeNull = true,
			foreign = true,
			foreignAutoRefresh = true
	)
	private DBSeasonalStatus status;

	/**
	 * Same pattern as status: one id column here, with the settings row fetched on read and saved
	 * through its own table.
	 */
	@DatabaseField(
			columnName = TABLE_FKEY_RECURRING_PAYMENT_SETTINGS,
			canBeNull = true,
			foreign = true,
			foreignAutoRefresh = true
	)
	private DBSeasonalRecurringPaymentSettings recurringPaymentSettings;

	/**
	 * Eager means the cards are loaded together with this record; on an object built with new the
	 * field stays null, and there is no setter for it.
	 */
	@ForeignCollectionField(
			columnName = DBSeasonal.TABLE_FKEY_SEASONAL_CARDS,
			eager = true
	)
	private ForeignCollection<DBSeasonalCard> seasonalCards;

	/**
	 * The child class needs a foreign field back to this entity for ORMLite to fill this
	 * collection.
	 */
	@ForeignCollectionField(
			columnName = DBSeasonal.TABLE_FKEY_RENEWAL_COSTS,
			eager = true
	)
	private ForeignCollection<DBSeasonalRenewalCost> seasonalRenewalCosts;

	/**
	 * Neither list is annotated, so ORMLite ignores them: they only carry children in memory for a
	 * separate save step, and both start empty.
	 */
	List<DBSeasonalCard> seasonalCardsToStore = new ArrayList<>();
	List<DBSeasonalRenewalCost> seasonalRenewalCostsToStore = new ArrayList<>();

	/**
	 * SERIALIZABLE stores the whole array as one serialized value, so single plates cannot be
	 * matched in a query on this column.
	 */
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_LICENSE_PLATES,
			dataType = DataType.SERIALIZABLE
	)
	private String[] licensePlates;

	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_READY_FOR_RENEWAL
	)
	@Deprecated
	private boolean readyForRenewal;

	/**
	 * A wrapper Boolean, so the getter can return null on an object built in memory and never set,
	 * even though the column default is false.
	 */
	@DatabaseField(
			columnName = DBSeasonal.TABLE_FIELD_HAS_LPR_MANAGEMENT,
			defaultValue = "false"
	)
	private Boolean hasLprManagement;

	@DatabaseField(
			columnName = TABLE_FIELD_ACCOUNT_REFERENCE_ID
	)
	private String accountReferenceId;

	@DatabaseField(
			columnName = TABLE_FIELD_ACCOUNT_REFERENCE_NAME
	)
	private String accountReferenceName;

	/**
	 * Integer rather than int, so a missing account number stays null instead of reading as 0.
	 */
	@DatabaseField(
			columnName = TABLE_FIELD_ACCOUNT_REFERENCE_ACCOUNT_NUMBER
	)
	private Integer accountReferenceAccountNumber;

	@DatabaseField(
			columnName = TABLE_FIELD_ACCOUNT_REFERENCE_BLOCK_TYPE
	)
	private BlockType accountReferenceBlockType;

	@DatabaseField(
			columnName = TABLE_FIELD_PAYMENT_ERROR_REASON
	)
	private String paymentErrorReason;

	@DatabaseField(
			columnName = TABLE_FIELD_PAYMENT_ERROR_STATUS
	)
	private boolean paymentErrorStatus;

	@DatabaseField(
			columnName = TABLE_FIELD_AUTO_PAYMENT_REQUIRED
	)
	private boolean autoPaymentRequired;

	@DatabaseField(
			columnName = TABLE_FIELD_NOTIFICATIONS_ENABLED
	)
	private boolean notificationsEnabled;

	/**
	 * A primitive int, so an unset threshold reads as 0; its units are not fixed here.
	 */
	@DatabaseField(
			columnName = TABLE_FIELD_BALANCE_NOTIFICATION_THRESHOLD
	)
	private int balanceNotificationThreshold;

	@DatabaseField(
			columnName = TABLE_FIELD_HAS_NOTIFICATION_PERMISSION
	)
	private boolean hasNotificationPermission;

	@DatabaseField(
			columnName = TABLE_FIELD_HAS_AUTO_RECHARGE_PERMISSION
	)
	private boolean hasAutoRechargePermission;

	@DatabaseField(
			columnName = TABLE_FIELD_AUTO_RECHARGE_ENABLED
	)
	private boolean autoRechargeEnabled;

	@DatabaseField(
			columnName = TABLE_FIELD_AUTO_RECHARGE_THRESHOLD
	)
	private int autoRechargeThreshold;

	/**
	 * Stored as a double; callers pass whatever amount they use, and this class does not check it.
	 */
	@DatabaseField(
			columnName = TABLE_FIELD_AUTO_RECHARGE_VALUE
	)
	private double autoRechargeValue;

	public DBSeasonal() {
	}

	/**
	 * The only way, apart from ORMLite itself, to assign the primary key.
	 */
	public DBSeasonal( String jwSeasonalId ) {
		this.jwSeasonalId = jwSeasonalId;
	}

	public ForeignCollection<DBSeasonalRenewalCost> getSeasonalRenewalCosts() {
		return seasonalRenewalCosts;
	}

	public void setSeasonalRenewalCosts( ForeignCollection<DBSeasonalRenewalCost> seasonalRenewalCosts ) {
		this.seasonalRenewalCosts = seasonalRenewalCosts;
	}

	public String getJwSeasonalId() {
		return jwSeasonalId;
	}

	public Long getJanusVirtualCardId() {
		return janusVirtualCardId;
	}

	public void setJanusVirtualCardId( Long janusVirtualCardId ) {
		this.janusVirtualCardId = janusVirtualCardId;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber( String contractNumber ) {
		this.contractNumber = contractNumber;
	}

	public Type getType() {
		return type;
	}

	public void setType( Type type ) {
		this.type = type;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription( String typeDescription ) {
		this.typeDescription = typeDescription;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName( String typeName ) {
		this.typeName = typeName;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate( String creationDate ) {
		this.creationDate = creationDate;
	}

	public boolean isUpdateSuccessful() {
		return updateSuccessful;
	}

	public void setUpdateSuccessful( boolean updateSuccessful ) {
		this.updateSuccessful = updateSuccessful;
	}

	/**
	 * ORMLite maps fields directly, so accessor names like this one without a get/is prefix do not
	 * affect persistence.
	 */
	public boolean hasJpMediaType() {
		return hasJpMediaType;
	}

	public String getLastJMSUpdateDate() {
		return lastJMSUpdateDate;
	}

	public void setLastJMSUpdateDate( String lastJMSUpdateDate ) {
		this.lastJMSUpdateDate = lastJMSUpdateDate;
	}

	public void setHasJpMediaType( boolean hasJpMediaType ) {
		this.hasJpMediaType = hasJpMediaType;
	}

	public DBSeasonalStatus getStatus() {
		return status;
	}

	public void setStatus( DBSeasonalStatus status ) {
		this.status = status;
	}

	/**
	 * Returns null until the record has been read from the database; new cards to save go through
	 * seasonalCardsToStore instead.
	 */
	public ForeignCollection<DBSeasonalCard> getSeasonalCards() {
		return seasonalCards;
	}

	public boolean isUsableFromJW() {
        return usableFromJW;
    }

    public void setUsableFromJW( boolean usableFromJW ) {
        this.usableFromJW = usableFromJW;
    }

    public boolean hasRecurringPermission() {
        return hasRecurringPermission;
    }

    public void setHasRecurringPermission( boolean hasRecurringPermission ) {
        this.hasRecurringPermission = hasRecurringPermission;
    }

	public void setRecurringPaymentSettings( DBSeasonalRecurringPaymentSettings recurringPaymentSettings ) {
		this.recurringPaymentSettings = recurringPaymentSettings;
	}

	public DBSeasonalRecurringPaymentSettings getRecurringPaymentSettings() {
		return recurringPaymentSettings;
	}

	/**
	 * Replaces the list outright; passing null is accepted, and the getter then returns null.
	 */
	public void setSeasonalCardsToStore( List<DBSeasonalCard> seasonalCardsToStore ) {
		this.seasonalCardsToStore = seasonalCardsToStore;
	}

	public List<DBSeasonalCard> getSeasonalCardsToStore() {
		return seasonalCardsToStore;
	}

	public void setSeasonalRenewalCostsToStore( List<DBSeasonalRenewalCost> seasonalRenewalCostsToStore ) {
		this.seasonalRenewalCostsToStore = seasonalRenewalCostsToStore;
	}

	public List<DBSeasonalRenewalCost> getSeasonalRenewalCostsToStore() {
		return seasonalRenewalCostsToStore;
	}

	/**
	 * Never returns null: a null field, for example from a row whose column is empty, yields a
	 * zero-length array. Otherwise the stored array itself comes back, so changes to it change
	 * this entity.
	 */
	public String[] getLicensePlates() {
		if( licensePlates != null ) {
			return licensePlates;
		}

		return new String[0];
	}

	/**
	 * Null becomes an empty array, so a record saved after setLicensePlates(null) stores an empty
	 * array rather than null.
	 */
	public void setLicensePlates( String[] licensePlates ) {
		if( licensePlates != null ) {
			this.licensePlates = licensePlates;
		} else {
			this.licensePlates = new String[0];
		}
	}

	public Boolean getHasLprManagement() {
		return hasLprManagement;
	}

	public void setHasLprManagement( Boolean hasLprManagement ) {
		this.hasLprManagement = hasLprManagement;
	}

	public String getAccountReferenceId() {
		return accountReferenceId;
	}

	public void setAccountReferenceId( String accountReferenceId ) {
		this.accountReferenceId = accountReferenceId;
	}

	public String getAccountReferenceName() {
		return accountReferenceName;
	}

	public void setAccountReferenceName( String accountReferenceName ) {
		this.accountReferenceName = accountReferenceName;
	}

	public Integer getAccountReferenceAccountNumber() {
		return accountReferenceAccountNumber;
	}

	public void setAccountReferenceAccountNumber( Integer accountReferenceAccountNumber ) {
		this.accountReferenceAccountNumber = accountReferenceAccountNumber;
	}

	/**
	 * A null field, such as an older row with no stored value, is reported as UNBLOCKED, so
	 * callers can switch on the result without a null check.
	 */
	public BlockType getAccountReferenceBlockType() {
		if( accountReferenceBlockType == null ) {
			return DBSeasonal.BlockType.UNBLOCKED;
		} else {
			return accountReferenceBlockType;
		}
	}

	/**
	 * Null is replaced with UNBLOCKED before storing, so rows written through this setter always
	 * carry a block type.
	 */
	public void setAccountReferenceBlockType( BlockType accountReferenceBlockType ) {
		if( accountReferenceBlockType == null ) {
			this.accountReferenceBlockType = DBSeasonal.BlockType.UNBLOCKED;
		} else {
			this.accountReferenceBlockType = accountReferenceBlockType;
		}
	}

	public String getPaymentErrorReason() {
		return paymentErrorReason;
	}

	public void setPaymentErrorReason( String paymentErrorReason ) {
		this.paymentErrorReason = paymentErrorReason;
	}

	/**
	 * Only the flag is kept here; paymentErrorReason is set separately and is not cleared when
	 * this becomes false.
	 */
	public boolean isPaymentErrorStatus() {
		return paymentErrorStatus;
	}

	public void setPaymentErrorStatus( boolean paymentErrorStatus ) {
		this.paymentErrorStatus = paymentErrorStatus;
	}

	public boolean isAutoPaymentRequired() {
		return autoPaymentRequired;
	}

	public void setAutoPaymentRequired( boolean autoPaymentRequired ) {
		this.autoPaymentRequired = autoPaymentRequired;
	}

	public boolean isNotificationsEnabled() {
		return notificationsEnabled;
	}

	public void setNotificationsEnabled( boolean notificationsEnabled ) {
		this.notificationsEnabled = notificationsEnabled;
	}

	public int getBalanceNotificationThreshold() {
		return balanceNotificationThreshold;
	}

	public void setBalanceNotificationThreshold( int balanceNotificationThreshold ) {
		this.balanceNotificationThreshold = balanceNotificationThreshold;
	}

	public boolean isHasNotificationPermission() {
		return hasNotificationPermission;
	}

	public void setHasNotificationPermission( boolean hasNotificationPermission ) {
		this.hasNotificationPermission = hasNotificationPermission;
	}

	public boolean isHasAutoRechargePermission() {
		return hasAutoRechargePermission;
	}

	public void setHasAutoRechargePermission( boolean hasAutoRechargePermission ) {
		this.hasAutoRechargePermission = hasAutoRechargePermission;
	}

	public boolean isAutoRechargeEnabled() {
		return autoRechargeEnabled;
	}

	public void setAutoRechargeEnabled( boolean autoRechargeEnabled ) {
		this.autoRechargeEnabled = autoRechargeEnabled;
	}

	/**
	 * Kept apart from autoRechargeEnabled and the permission flag; this class does not require
	 * them to agree with one another.
	 */
	public int getAutoRechargeThreshold() {
		return autoRechargeThreshold;
	}

	public void setAutoRechargeThreshold( int autoRechargeThreshold ) {
		this.autoRechargeThreshold = autoRechargeThreshold;
	}

	public double getAutoRechargeValue() {
		return autoRechargeValue;
	}

	public void setAutoRechargeValue( double autoRechargeValue ) {
		this.autoRechargeValue = autoRechargeValue;
	}
}
