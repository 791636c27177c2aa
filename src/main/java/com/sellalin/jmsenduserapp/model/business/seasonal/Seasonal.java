/*
 * Models a seasonal parking pass that is assembled through the nested Builder, whose build step
 * copies every field and then derives the pass's state from its media flag and validity dates. The
 * date predicates compare validFrom and validTo with the current UTC clock on each call. The
 * derived state, by contrast, is written into the shared SeasonalStatus only once, at build time.
 * Query matching, ordering by validTo, identity by jwSeasonalId and lookup of access identifiers
 * by installation code support filtering and sorting of passes. A few setters let notification,
 * auto-recharge and plate settings change after construction, and createFake builds a random
 * sample pass.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import android.content.Context;
import android.text.TextUtils;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.RenewalCosts;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Acts both as its own natural ordering and as a Comparator, and both use the same validTo rule,
 * so sorting with either gives the same order.
 */
public class Seasonal implements Comparable<Seasonal>, Comparator<Seasonal>, JPPass
{
    private String jwSeasonalId;
    private long janusVirtualCardId;
    private String contractNumber;
    private SeasonalType seasonalType;
    /**
     * Held by reference, so when setCorrectState writes the derived state and clears entry dates
     * here, the SeasonalStatus object that was passed to the Builder is changed by build.
     */
    private SeasonalStatus seasonalStatus;
    private JMSDate creationDate;
    private JMSDate lastJMSUpdateDate;
    private boolean updateSuccessful;
    /**
     * When false at build time, setCorrectState marks the pass DISPOSED whatever its dates are;
     * isConvertible also reads this flag.
     */
    private boolean hasJpMediaType;
    private List<SeasonalCard>                      seasonalCards;
    private boolean                                 usableFormJW;
    private List<RenewalCosts>                      renewalCosts;
    private boolean                                 hasRecurringPermission;
    private SeasonalRecurringPaymentSettings        recurringPaymentSettings;
    private List<String>                            licensePlates;
    /**
     * Boxed: the setters map null to false, but if the Builder's setter is never called the field
     * stays null and getHasLprManagement returns null.
     */
    private Boolean                                 hasLprManagement;
    private PaymentError paymentError;
    private boolean                                 autoPaymentRequired;
    private boolean                                 notificationsEnabled;
    private int                                     balanceNotificationThreshold;
    private boolean                                 hasNotificationPermission;
    private List<Double>                            rechargeableValues;
    private boolean                                 hasAutoRechargePermission;
    private boolean                                 autoRechargeEnabled;
    private int                                     autoRechargeThreshold;
    private double                                  autoRechargeValue;
    private AccountReference                        accountReference;

    /**
     * Copies references only, so the lists and the status object are shared with whatever the
     * Builder was given; the state is not derived here but in build.
     */
    private Seasonal(Builder builder)
    {
        this.jwSeasonalId = builder.jwSeasonalId;
        this.janusVirtualCardId = builder.janusVirtualCardId;
        this.contractNumber = builder.contractNumber;
        this.seasonalType = builder.seasonalType;
        this.seasonalStatus = builder.seasonalStatus;
        this.creationDate = builder.creationDate;
        this.lastJMSUpdateDate = builder.lastJMSUpdateDate;
        this.updateSuccessful = builder.updateSuccessful;
        this.hasJpMediaType = builder.hasJpMediaType;
        this.seasonalCards = builder.seasonalCards;
        this.usableFormJW = builder.usableFormJW;
        this.renewalCosts = builder.renewalCosts;
        this.hasRecurringPermission = builder.hasRecurringPermission;
        this.recurringPaymentSettings = builder.recurringPaymentSettings;
        this.licensePlates = builder.licensePlates;
        this.hasLprManagement = builder.hasLprManagement;
        this.paymentError = builder.paymentError;
        this.autoPaymentRequired = builder.autoPaymentRequired;
        this.notificationsEnabled = builder.notificationsEnabled;
        this.balanceNotificationThreshold = builder.balanceNotificationThreshold;
        this.hasNotificationPermission = builder.hasNotificationPermission;
        this.rechargeableValues = builder.rechargeableValues;
        this.hasAutoRechargePermission = builder.hasAutoRechargePermission;
        this.autoRechargeEnabled = builder.autoRechargeEnabled;
        this.autoRechargeThreshold = builder.autoRechargeThreshold;
        this.autoRechargeValue = builder.autoRechargeValue;
        this.accountReference = builder.accountReference;
    }

    /**
     * Picks one state by precedence: no JP media type gives DISPOSED, then a past validTo gives
     * EXPIRED, then a future validFrom gives PENDING, and only after that does presence decide
     * between ACTIVE and NOT_ACTIVE. A pass with validTo yesterday and validFrom tomorrow
     * therefore ends up EXPIRED, because expiry is tested first.
     */
    private void setCorrectState()
    {
        // A null status only logs a warning; no state or entry date is touched.
        if (this.seasonalStatus == null)
        {
            Timber.w("setCorrectState: seasonalStatus is NULL");
        }
        else
        {
            if (!this.hasJpMediaType)
            {
                // that means the seasonal has been disposed of
                this.seasonalStatus.setState(SeasonalState.DISPOSED);
            }
            else
            {
                if (this.isExpired())
                {
                    this.seasonalStatus.setState(SeasonalState.EXPIRED);
                }
                else
                {
                    if (this.isPending())
                    {
                        this.seasonalStatus.setState(SeasonalState.PENDING);
                    }
                    else
                    {
                        // Implies that the seasonal now has a presence area or is currently present somewhere
                        if (!this.seasonalStatus.isPresenceElseWhere()
                                && this.seasonalStatus.getPresenceAreaJanusId() == null)
                        {
                            // Reached only when there is neither presence elsewhere nor a presence
                            // area id; either one alone is enough for ACTIVE.
                            this.seasonalStatus.setState(SeasonalState.NOT_ACTIVE);
                        }
                        else
                        {
                            this.seasonalStatus.setState(SeasonalState.ACTIVE);
                        }
                    }
                }
            }

            // As soon as the seasonal is no longer ACTIVE, it means it's not in entry/exit/parking anymore.
            // If that is the case, we must nullify the entry datetime.
            if (this.seasonalStatus.getState() != SeasonalState.ACTIVE)
            {
                // Both the entry date and the local entry date-time are cleared here, unlike
                // clearLocalTimestamps, which clears only the local one.
                this.seasonalStatus.setEntryDate(null);
                this.seasonalStatus.setLocalEntryDateTime(null);
            }
        }
    }

    /**
     * True for a pass that has no JP media type yet is flagged usable, which is the DISPOSED
     * condition of setCorrectState combined with the usable flag.
     */
    public boolean isConvertible()
    {
        return (!(this.hasJpMediaType()) && this.isUsableFormJW());
    }

    /**
     * Requires a status with neither bound set; a null status yields false, not true.
     */
    public boolean isAlwaysValid()
    {
        return (this.seasonalStatus != null && this.seasonalStatus.getValidFrom() == null && this.seasonalStatus.getValidTo() == null);
    }

    /**
     * Matches a per-period contract whose end is fixed but whose start is not, that is, validFrom
     * null and validTo set.
     */
    public boolean isValidFromFirstUse()
    {
        return (this.seasonalType != null && this.seasonalType.getType() == SeasonalType.Type.CONTRACT_PARKER_PER_PERIOD &&
                this.seasonalStatus != null && this.seasonalStatus.getValidFrom() == null
                && this.seasonalStatus.getValidTo() != null);
    }

    /**
     * Compares validFrom, in UTC, with the clock at call time, so the result can change between
     * calls; a missing status or validFrom is never pending.
     */
    public boolean isPending()
    {
        return (this.seasonalStatus != null
                && this.seasonalStatus.getValidFrom() != null
                && this.seasonalStatus.getValidFrom().toJodaUTCDateTime().isAfter(new DateTime(DateTimeZone.UTC)));
    }

    /**
     * A null status gives false here, and isExpired also gives false for it, so a pass without a
     * status is neither never-expiring nor expired.
     */
    public boolean neverExpires()
    {
        return (this.seasonalStatus != null && this.seasonalStatus.getValidTo() == null);
    }

    /**
     * A validTo equal to the current instant is not yet expired, because isBefore is strict.
     */
    public boolean isExpired()
    {
        // if there is no validTo date, it means it never expires
        return (this.seasonalStatus != null
                && this.seasonalStatus.getValidTo() != null
                && this.seasonalStatus.getValidTo().toJodaUTCDateTime().isBefore(new DateTime(DateTimeZone.UTC)));
    }

    /**
     * With a null status all three predicates are false, so the pass counts as valid. With
     * validFrom tomorrow it is pending and invalid, and with validTo yesterday it is expired and
     * invalid.
     */
    public boolean isValid()
    {
        return this.isAlwaysValid() || (!this.isPending() && !this.isExpired());
    }

    public JMSDate getCreationDate()
    {
        return this.creationDate;
    }

    public JMSDate getLastJMSUpdateDate()
    {
        return this.lastJMSUpdateDate;
    }

    public long getJanusVirtualCardId()
    {
        return this.janusVirtualCardId;
    }

    public String getContractNumber()
    {
        return this.contractNumber;
    }

    public boolean isUpdateSuccessful()
    {
        return this.updateSuccessful;
    }

    public SeasonalType getSeasonalType()
    {
        return this.seasonalType;
    }

    public List<SeasonalCard> getSeasonalCards()
    {
        return this.seasonalCards;
    }

    public SeasonalStatus getSeasonalStatus()
    {
        return this.seasonalStatus;
    }

    public String getJwSeasonalId()
    {
        return this.jwSeasonalId;
    }

    public List<RenewalCosts> getRenewalCosts()
    {
        return renewalCosts;
    }

    public boolean hasRecurringPermission()
    {
        return hasRecurringPermission;
    }

    public SeasonalRecurringPaymentSettings getRecurringPaymentSettings()
    {
        return recurringPaymentSettings;
    }

    @Override
    public String getJpPassId()
    {
        // Prefixes the id, so jwSeasonalId "123" yields "seasonal_123"; through string
        // concatenation, a null id yields "seasonal_null".
        return "seasonal_" + this.getJwSeasonalId();
    }

    @Override
    public boolean matchWithQuery(String query)
    {
        // An empty query matches every pass; any other query is checked against the id prefix and
        // the parking names.
        boolean matches = false;

        if ("".equals(query) || this.filterSeasonalsForQuery(query))
        {
            matches = true;
        }

        return matches;
    }

    public List<String> getLicensePlates()
    {
        // A null list is replaced by a new empty list on each call, so in that case elements added
        // to the returned list are not kept.
        return (this.licensePlates != null ? this.licensePlates : new ArrayList<String>());
    }

    public void setLicensePlates(List<String> licensePlates)
    {
        this.licensePlates = licensePlates;
    }

    public PaymentError getPaymentError()
    {
        return paymentError;
    }

    public boolean isAutoPaymentRequired()
    {
        return autoPaymentRequired;
    }

    /**
     * Case-insensitive prefix test on the id: query "ab" matches id "ABC12" but not "XAB1"; when
     * that fails, the parking names are searched.
     */
    private boolean filterSeasonalsForQuery(String query)
    {
        return (this.getJwSeasonalId().toLowerCase().startsWith(query.toLowerCase())
                || this.queryMatchInCompanies(query));
    }

    /**
     * Case-insensitive substring search over the parking names of each access identifier on each
     * card. The break leaves only the inner loop, so later cards are still scanned, and the result
     * stays true once it has been set.
     */
    private boolean queryMatchInCompanies(String query)
    {
        String companyName;
        boolean queryMatch = false;

        for (SeasonalCard seasonalCard : this.getSeasonalCards())
        {
            for (AccessIdentifier accessIdentifier : seasonalCard.getAccessIdentifiers())
            {
                companyName = accessIdentifier.getParking().getName();
                if (companyName.toLowerCase().contains(query.toLowerCase()))
                {
                    queryMatch = true;
                    break;
                }
            }
        }

        return queryMatch;
    }

    /**
     * Orders by validTo ascending. If either side has no status or no validTo, it logs an error;
     * a missing date orders before a present one, and two missing dates compare as equal.
     */
    @Override
    public int compare
    (
        Seasonal lhs,
        Seasonal rhs
    )
    {
        int compareResult;
        JMSDate dateLhs;
        JMSDate dateRhs;

        dateLhs = (lhs.getSeasonalStatus() != null ? lhs.getSeasonalStatus().getValidTo() : null);
        dateRhs = (rhs.getSeasonalStatus() != null ? rhs.getSeasonalStatus().getValidTo() : null);

        if (dateLhs == null)
        {
            Timber.e("compare: dateLhs is null when should be != null");
            compareResult = (dateRhs == null ? 0 : -1);
        }
        else if (dateRhs == null)
        {
            Timber.e("compare: dateRhs is null when should be != null");
            compareResult = 1;
        }
        else
        {
            // Reached only when both passes have a validTo, so the JMSDate ordering alone decides
            // the result.
            compareResult = dateLhs.compareTo(dateRhs);
        }

        return compareResult;
    }

    /**
     * Same ordering as compare, with this pass as the left side: a validTo on the 3rd sorts before
     * one on the 10th, and a pass with no validTo sorts before both.
     */
    @Override
    public int compareTo(Seasonal another)
    {
        int compareResult;
        JMSDate dateThis;
        JMSDate dateOther;

        dateThis = (this.getSeasonalStatus() != null ? this.getSeasonalStatus().getValidTo() : null);
        dateOther = (another.getSeasonalStatus() != null ? another.getSeasonalStatus().getValidTo() : null);

        if (dateThis == null)
        {
            Timber.e("compareTo: dateLhs is null when should be != null");
            // A missing date on this side gives -1 against a present date and 0 against another
            // missing date.
            compareResult = (dateOther == null ? 0 : -1);
        }
        else if (dateOther == null)
        {
            Timber.e("compareTo: dateRhs is null when should be != null");
            compareResult = 1;
        }
        else
        {
            compareResult = dateThis.compareTo(dateOther);
        }

        return compareResult;
    }

    /**
     * Identity is the jwSeasonalId alone, so two passes with the same id are equal whatever their
     * status or cards are; hashCode uses the same id, which keeps HashSet and HashMap lookups
     * consistent with equals.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean areEqual = false;

        if (other instanceof Seasonal)
        {
            areEqual = ((Seasonal) other).getJwSeasonalId().equals(this.getJwSeasonalId());
        }

        return areEqual;
    }

    @Override
    public int hashCode()
    {
        // Zero for a null id, otherwise the String hash of the id.
        return (this.getJwSeasonalId() != null ? this.getJwSeasonalId().hashCode() : 0);
    }

    public boolean hasJpMediaType()
    {
        return hasJpMediaType;
    }

    public boolean isUsableFormJW()
    {
        return usableFormJW;
    }

    /**
     * Restricts the search to cards whose media type is JUNGLE_PASS.
     */
    public AccessIdentifier getJPAccessIdentifier(String installationCode)
    {
        return getAccessIdentifier(installationCode, SeasonalCard.MediaType.JUNGLE_PASS);
    }

    /**
     * Walks the cards in list order and returns the first access identifier whose parking
     * installation code equals the given code; a null mediaType accepts cards of any type. A null
     * installationCode, or no match, gives null.
     */
    private AccessIdentifier getAccessIdentifier
    (
        String installationCode,
        SeasonalCard.MediaType mediaType
    )
    {
        AccessIdentifier result = null;
        if (installationCode != null)
        {
            for (SeasonalCard card: seasonalCards)
            {
                if (mediaType == null || card.getMediaType() == mediaType)
                {
                    for (AccessIdentifier ai: card.getAccessIdentifiers())
                    {
                        if (ai.getParking().getInstallationCode().equals(installationCode))
                        {
                            return ai;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when some JUNGLE_PASS card grants access at the installation with this code.
     */
    public boolean isJPValidForSite(String installationCode)
    {
        return getJPAccessIdentifier(installationCode) != null;
    }

    public String getNameLabel()
    {
        // Falls back to "---" when the type is missing or its name is null or empty, since
        // TextUtils.isEmpty treats both alike.
        String name = "---";
        if (getSeasonalType() != null && !TextUtils.isEmpty(getSeasonalType().getName()))
        {
            name = getSeasonalType().getName();
        }
        return name;
    }

    public String getDescriptionLabel()
    {
        // Unlike getNameLabel, the fallback here is null, so callers must handle a missing
        // description.
        String description = null;
        if (getSeasonalType() != null && !TextUtils.isEmpty(getSeasonalType().getDescription()))
        {
            description = getSeasonalType().getDescription();
        }
        return description;
    }

    /**
     * Maps each listed contract type to its localized string. A null type gives "---", and any
     * enum value not listed in the switch gives the unknown-type string.
     */
    public String getTypeLabel(Context ctx)
    {
        String result = "---";
        if (getSeasonalType() != null && getSeasonalType().getType() != null)
        {
            switch (getSeasonalType().getType())
            {
                case BASE_CONTRACT:
                    result = JWLocalizer.get(R.string.seasonal_contractType_baseContract, ctx);
                    break;
                case CONTRACT_PARKER_PER_PERIOD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_contractParkerPerPeriod, ctx);
                    break;
                case CONTRACT_PARKER_PER_USAGE:
                    result = JWLocalizer.get(R.string.seasonal_contractType_contractParkerPerUsage, ctx);
                    break;
                case MAINTENANCE_CARD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_maintenanceCard, ctx);
                    break;
                case NUMBER_OF_ENTRIES:
                    result = JWLocalizer.get(R.string.seasonal_contractType_numberOfEntries, ctx);
                    break;
                case NUMBER_OF_EXIT:
                    result = JWLocalizer.get(R.string.seasonal_contractType_numberOfExit, ctx);
                    break;
                case POINTS_CARD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_pointsCard, ctx);
                    break;
                case SERVICE_CARD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_serviceCard, ctx);
                    break;
                case TIME_PER_PERIOD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_timePerPeriod, ctx);
                    break;
                case VALUE_CARD:
                    result = JWLocalizer.get(R.string.seasonal_contractType_valueCard, ctx);
                    break;
                case VALUE_CARD_LIMITED_ENTRIES:
                    result = JWLocalizer.get(R.string.seasonal_contractType_valueCardLimitedEntries, ctx);
                    break;
                default:
                    result = JWLocalizer.get(R.string.seasonal_contractType_unknown, ctx);
                    break;
            }
        }
        return result;
    }

    /**
     * Only the local entry date-time is cleared; the entry date and the derived state stay as they
     * are.
     */
    public void clearLocalTimestamps()
    {
        if (this.seasonalStatus != null)
        {
            this.seasonalStatus.setLocalEntryDateTime(null);
        }
    }

    public Boolean getHasLprManagement()
    {
        return hasLprManagement;
    }

    /**
     * Null is stored as false, so after this call the getter never returns null.
     */
    public void setHasLprManagement(Boolean hasLprManagement)
    {
        if (hasLprManagement != null)
        {
            this.hasLprManagement = hasLprManagement;
        }
        else
        {
            this.hasLprManagement = false;
        }
    }

    public boolean isNotificationsEnabled()
    {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled)
    {
        this.notificationsEnabled = notificationsEnabled;
    }

    public int getBalanceNotificationThreshold()
    {
        return balanceNotificationThreshold;
    }

    public void setBalanceNotificationThreshold(int balanceNotificationThreshold)
    {
        this.balanceNotificationThreshold = balanceNotificationThreshold;
    }

    public boolean isHasNotificationPermission()
    {
        return hasNotificationPermission;
    }

    public List<Double> getRechargeableValues()
    {
        return rechargeableValues;
    }

    public boolean isHasAutoRechargePermission()
    {
        return hasAutoRechargePermission;
    }

    public boolean isAutoRechargeEnabled()
    {
        return autoRechargeEnabled;
    }

    public int getAutoRechargeThreshold()
    {
        return autoRechargeThreshold;
    }

    public double getAutoRechargeValue()
    {
        return autoRechargeValue;
    }

    public void setAutoRechargeEnabled(boolean autoRechargeEnabled)
    {
        this.autoRechargeEnabled = autoRechargeEnabled;
    }

    public void setAutoRechargeThreshold(int autoRechargeThreshold)
    {
        this.autoRechargeThreshold = autoRechargeThreshold;
    }

    public void setAutoRechargeValue(double autoRechargeValue)
    {
        this.autoRechargeValue = autoRechargeValue;
    }

    public AccountReference getAccountReference()
    {
        return accountReference;
    }

    /**
     * Collects values through chained setters that each return the same builder, and fields left
     * unset keep the Java defaults of null, false or 0. Each call to build creates a new Seasonal
     * that shares the same list and status references.
     */
    public static class Builder
    {
        private String                              jwSeasonalId;
        private long                                janusVirtualCardId;
        private String                              contractNumber;
        private SeasonalType                        seasonalType;
        private SeasonalStatus                      seasonalStatus;
        private JMSDate                             creationDate;
        private JMSDate                             lastJMSUpdateDate;
        private boolean                             updateSuccessful;
        private boolean                             hasJpMediaType;
        private List<SeasonalCard>                  seasonalCards;
        private boolean                             usableFormJW;
        private List<RenewalCosts>                  renewalCosts;
        private boolean                             hasRecurringPermission;
        private SeasonalRecurringPaymentSettings    recurringPaymentSettings;
        private List<String>                        licensePlates;
        private Boolean                             hasLprManagement;
        private String                              contractPayThroughJWPaymentUrl;
        private PaymentError                        paymentError;
        private boolean                             autoPaymentRequired;
        private boolean                             notificationsEnabled;
        private int                                 balanceNotificationThreshold;
        private boolean                             hasNotificationPermission;
        private List<Double>                        rechargeableValues;
        private boolean                             hasAutoRechargePermission;
        private boolean                             autoRechargeEnabled;
        private int                                 autoRechargeThreshold;
        private double                              autoRechargeValue;
        private AccountReference                    accountReference;

        public Builder setJWSeasonalId(String jwSeasonalId)
        {
            this.jwSeasonalId = jwSeasonalId;
            return (this);
        }

        /**
         * Takes a boxed Long and unboxes it into the primitive field, so passing null throws a
         * NullPointerException.
         */
        public Builder setJanusVirtualCardId(Long janusVirtualCardId)
        {
            this.janusVirtualCardId = janusVirtualCardId;
            return (this);
        }

        public Builder setContractNumber(String contractNumber)
        {
            this.contractNumber = contractNumber;
            return (this);
        }

        public Builder setSeasonalType(SeasonalType seasonalType)
        {
            this.seasonalType = seasonalType;
            return (this);
        }

        public Builder setHasJpMediaType(boolean hasJpMediaType)
        {
            this.hasJpMediaType = hasJpMediaType;
            return (this);
        }

        public Builder setCreationDate(JMSDate creationDate)
        {
            this.creationDate = creationDate;
            return (this);
        }

        public Builder setSeasonalCards(List<SeasonalCard> seasonalCards)
        {
            this.seasonalCards = seasonalCards;
            return (this);
        }

        public Builder setLastJMSUpdateDate(JMSDate lastJMSUpdateDate)
        {
            this.lastJMSUpdateDate = lastJMSUpdateDate;
            return (this);
        }

        public Builder setUpdateSuccessful(boolean updateSuccessful)
        {
            this.updateSuccessful = updateSuccessful;
            return (this);
        }

        public Builder setSeasonalStatus(SeasonalStatus seasonalStatus)
        {
            this.seasonalStatus = seasonalStatus;
            return (this);
        }

        public Builder setUsableFormJW(boolean usableFormJW)
        {
            this.usableFormJW = usableFormJW;
            return (this);
        }

        public Builder setHasRecurringPermission(boolean hasRecurringPermission)
        {
            this.hasRecurringPermission = hasRecurringPermission;
            return (this);
        }

        public Builder setRecurringPaymentSettings(SeasonalRecurringPaymentSettings recurringPaymentSettings)
        {
            this.recurringPaymentSettings = recurringPaymentSettings;
            return (this);
        }

        public Builder setRenewalCosts(List<RenewalCosts> renewalCosts)
        {
            this.renewalCosts = renewalCosts;
            return (this);
        }

        public Builder setLicensePlates(List<String> licensePlates)
        {
            this.licensePlates = licensePlates;
            return this;
        }

        /**
         * Same null-to-false mapping as the setter on Seasonal.
         */
        public Builder setHasLprManagement(Boolean hasLprManagement)
        {
            if (hasLprManagement != null)
            {
                this.hasLprManagement = hasLprManagement;
            }
            else
            {
                this.hasLprManagement = false;
            }
            return this;
        }

        public Builder setContractPayThroughJWPaymentUrl(String contractPayThroughJWPaymentUrl)
        {
            this.contractPayThroughJWPaymentUrl = contractPayThroughJWPaymentUrl;
            return this;
        }

        public Builder setPaymentError(PaymentError paymentError)
        {
            this.paymentError = paymentError;
            return this;
        }

        public Builder setAutoPaymentRequired(boolean autoPaymentRequired)
        {
            this.autoPaymentRequired = autoPaymentRequired;
            return this;
        }

        public Builder setNotificationsEnabled(boolean notificationsEnabled)
        {
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        public Builder setBalanceNotificationThreshold(int balanceNotificationThreshold)
        {
            this.balanceNotificationThreshold = balanceNotificationThreshold;
            return this;
        }

        public Builder setHasNotificationPermission(boolean hasNotificationPermission)
        {
            this.hasNotificationPermission = hasNotificationPermission;
            return this;
        }

        public Builder setRechargeableValues(List<Double> rechargeableValues)
        {
            this.rechargeableValues = rechargeableValues;
            return this;
        }

        public Builder setAutoRechargePermission(boolean hasAutoRechargePermission)
        {
            this.hasAutoRechargePermission = hasAutoRechargePermission;
            return this;
        }

        public Builder setAutoRechargeEnabled(boolean autoRechargeEnabled)
        {
            this.autoRechargeEnabled = autoRechargeEnabled;
            return this;
        }

        public Builder setAutoRechargeThreshold(int autoRechargeThreshold)
        {
            this.autoRechargeThreshold = autoRechargeThreshold;
            return this;
        }

        public Builder setAutoRechargeValue(double autoRechargeValue)
        {
            this.autoRechargeValue = autoRechargeValue;
            return this;
        }

        public Builder setAccountReference(AccountReference accountReference)
        {
            this.accountReference = accountReference;
            return this;
        }

        public Seasonal build()
        {
            Seasonal seasonal = new Seasonal(this);
            // The state is derived once here, from the clock at build time. Later calls to
            // isExpired or isPending read the clock again, so as time passes they can disagree
            // with the stored state.
            seasonal.setCorrectState();
            return (seasonal);
        }
    }

    /**
     * Builds a random sample pass with one JUNGLE_PASS card, one access identifier at a generated
     * parking, validTo 25 days ahead and a balance of 5.0 USD.
     */
    public static Seasonal createFake(Context ctx)
    {
        // Each random id, card number, installation code and description is drawn from 0 to
        // 999998, so two fakes can collide.
        Random random = new Random();

        SeasonalCard.Builder seasonalCardBuilder = new SeasonalCard.Builder();
        seasonalCardBuilder
        .cardNumber(Integer.toString(random.nextInt(999999)))
        .janusSeasonalCardId((long) random.nextInt(999999))
        .mediaType(SeasonalCard.MediaType.JUNGLE_PASS);

        AccessIdentifier.Builder accessIdentifierBuilder = new AccessIdentifier.Builder();
        // The installation code is random, so isJPValidForSite matches the fake only for that
        // generated code.
        accessIdentifierBuilder.parking(
                new Parking.Builder()
                        .setName(JWLocalizer.get(R.string.parking_acme_name, ctx))
                        .setAddress(JWLocalizer.get(R.string.parking_acme_address, ctx))
                        .setInstallationCode(Integer.toString(random.nextInt(999999)))
                        .build())
        ;

        ArrayList<AccessIdentifier> accessIdentifiers = new ArrayList<>();
        accessIdentifiers.add(accessIdentifierBuilder.build());
        seasonalCardBuilder.accessIdentifiers(accessIdentifiers);
        List<SeasonalCard> seasonalCards = new ArrayList<>();
        seasonalCards.add(seasonalCardBuilder.build());

        // No validFrom is set, so with validTo 25 days ahead the fake is neither pending nor
        // expired.
        SeasonalStatus seasonalStatus = new SeasonalStatus.Builder()
                .setValidTo(new JMSDate(new DateTime().plusDays(25).getMillis(), 0))
                .setBalance(new Cost(5.0, "USD", true))
                .build();

        SeasonalType seasonalType = new SeasonalType.Builder()
                .setType(SeasonalType.Type.BASE_CONTRACT)
                .setDescription(Integer.toString(random.nextInt(999999)))
                .build();

        // ctx must be a JMSActivity, or the cast throws a ClassCastException. While the showcase
        // runs, hasJpMediaType is false, so build marks the fake DISPOSED.
        return new Seasonal.Builder()
                .setSeasonalCards(seasonalCards)
                .setContractNumber(Integer.toString(random.nextInt(999999)))
                .setHasJpMediaType(!((JMSActivity) ctx).isShowcaseRunning())
                .setJWSeasonalId(Integer.toString(random.nextInt(999999)))
                .setJanusVirtualCardId((long) random.nextInt(999999))
                .setUpdateSuccessful(true)
                .setUsableFormJW(true)
                .setCreationDate(new JMSDate())
                .setSeasonalStatus(seasonalStatus)
                .setSeasonalType(seasonalType)
                .build();
    }
}
