/*
 * Describes the current status of a seasonal card: its state, entry times, balance as a cost and
 * as a day count, reload value, validity window and the area where presence was last recorded. A
 * Builder fills the fields, and build() passes them through the private constructor. After
 * construction only the state, localEntryDateTime and entryDate can change. The state can also be
 * set from a Title.State, which is mapped to SeasonalState with DISPOSED as the fallback.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalStateMapperKt;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class SeasonalStatus {

    private String dbId;
    private SeasonalState state;
    /**
     * Kept as a DateTime in whatever zone the caller gives, unlike lastMobileUpdateDate, which is
     * stored as a string.
     */
    private DateTime localEntryDateTime;
    private JMSDate entryDate;
    /**
     * Stored as the raw string and parsed on every read by getLastMobileUpdateDate.
     */
    private String lastMobileUpdateDate;
    private Cost balance;
    /**
     * Boxed, so null means the value was not supplied, which is different from 0.
     */
    private Integer numberOfDaysBalance;
    private Integer reloadValue;
    private JMSDate validFrom;
    private JMSDate validTo;

    private Long presenceAreaJanusId;
    private String presenceAreaName;
    private String presenceAreaShortName;
    private String presenceParkingInstallationCode;
    /**
     * Boxed here, but the builder stores a primitive boolean, so a status built without
     * setPresenceElseWhere reports false, never null.
     */
    private Boolean presenceElseWhere;

    public SeasonalState getState() {
        return state;
    }

    /**
     * Maps the Title.State through toSeasonalState and stores the result. When the mapper throws
     * InvalidEnumValue for a value it cannot map, the state becomes DISPOSED instead of the
     * exception reaching the caller.
     */
    public void setState(Title.State state) {
        try {
            setState(SeasonalStateMapperKt.toSeasonalState(state));
        } catch (InvalidEnumValue exception) {
            // Falls back through the SeasonalState overload, so any logic added there also runs
            // for the fallback.
            setState(SeasonalState.DISPOSED);
        }
    }

    /**
     * This overload is chosen for SeasonalState arguments. Because both overloads take a reference
     * type, passing a bare null compiles only with a cast.
     */
    public void setState(SeasonalState state) {
        this.state = state;
    }

    public DateTime getLocalEntryDateTime() {
        return localEntryDateTime;
    }

    public void setLocalEntryDateTime(DateTime localEntryDateTime) {
        this.localEntryDateTime = localEntryDateTime;
    }

    /**
     * Treats a JMSDate whose UTC date is null the same as having no entry date, so callers need
     * only one null check.
     */
    public JMSDate getEntryDate() {
        return (entryDate == null || entryDate.getUtcDate() == null) ? null : entryDate;
    }

    public void setEntryDate(JMSDate entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * Parses on each call with Joda's ISO date-time formatter set to UTC. A null string gives
     * null, while a string that does not fit the formatter throws IllegalArgumentException.
     */
    public DateTime getLastMobileUpdateDate() {
        return lastMobileUpdateDate == null ? null : ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(lastMobileUpdateDate);
    }

    public Cost getBalance() {
        return balance;
    }

    public Integer getNumberOfDaysBalance() {
        return numberOfDaysBalance;
    }

    public Integer getReloadValue() {
        return reloadValue;
    }

    public JMSDate getValidFrom() {
        return validFrom;
    }

    public JMSDate getValidTo() {
        return validTo;
    }

    public String getDbId() {
        return dbId;
    }

    public Long getPresenceAreaJanusId() {
        return presenceAreaJanusId;
    }

    public String getPresenceAreaName() {
        return presenceAreaName;
    }

    public String getPresenceAreaShortName() {
        return presenceAreaShortName;
    }

    public String getPresenceParkingInstallationCode() {
        return presenceParkingInstallationCode;
    }

    public Boolean isPresenceElseWhere() {
        return presenceElseWhere;
    }

    /**
     * Copies all fifteen builder fields; the primitive presenceElseWhere is boxed on assignment.
     */
    private SeasonalStatus(Builder builder) {
        this.dbId = builder.dbId;
        this.state = builder.state;
        this.localEntryDateTime = builder.localEntryDateTime;
        this.entryDate = builder.entryDate;
        this.lastMobileUpdateDate = builder.lastMobileUpdateDate;
        this.balance = builder.balance;
        this.numberOfDaysBalance = builder.numberOfDaysBalance;
        this.reloadValue = builder.reloadValue;
        this.validFrom = builder.validFrom;
        this.validTo = builder.validTo;
        this.presenceAreaJanusId = builder.presenceAreaJanusId;
        this.presenceAreaName = builder.presenceAreaName;
        this.presenceAreaShortName = builder.presenceAreaShortName;
        this.presenceParkingInstallationCode = builder.presenceParkingInstallationCode;
        this.presenceElseWhere = builder.presenceElseWhere;
    }

    public static class Builder {

        private String dbId;
        private SeasonalState state;
        private DateTime localEntryDateTime;
        private JMSDate entryDate;
        private String lastMobileUpdateDate;
        private Cost balance;
        private Integer numberOfDaysBalance;
        private Integer reloadValue;
        private JMSDate validFrom;
        private JMSDate validTo;

        private Long presenceAreaJanusId;
        private String presenceAreaName;
        private String presenceAreaShortName;
        private String presenceParkingInstallationCode;
        private boolean presenceElseWhere;

        public Builder setDbId(String dbId) {
            this.dbId = dbId;
            return this;
        }

        public Builder setBalance(Cost balance) {
            this.balance = balance;
            return this;
        }

        public Builder setNumberOfDaysBalance(Integer numberOfDaysBalance) {
            this.numberOfDaysBalance = numberOfDaysBalance;
            return this;
        }

        public Builder setReloadValue(Integer reloadValue) {
            this.reloadValue = reloadValue;
            return this;
        }

        public Builder setValidFrom(JMSDate validFrom) {
            this.validFrom = validFrom;
            return this;
        }

        public Builder setValidTo(JMSDate validTo) {
            this.validTo = validTo;
            return this;
        }

        /**
         * Accepts only a SeasonalState. A Title.State must be mapped first, or applied afterwards
         * through the status's own setState.
         */
        public Builder setState(SeasonalState seasonalState) {
            this.state = seasonalState;
            return this;
        }

        public Builder setLocalEntryDateTime(DateTime localEntryDateTime) {
            this.localEntryDateTime = localEntryDateTime;
            return this;
        }

        public Builder setEntryDate(JMSDate entryDate) {
            this.entryDate = entryDate;
            return this;
        }

        public Builder setLastMobileUpdateDate(String lastMobileUpdateDate) {
            this.lastMobileUpdateDate = lastMobileUpdateDate;
            return this;
        }

        public Builder setPresenceAreaJanusId(Long presenceAreaJanusId) {
            this.presenceAreaJanusId = presenceAreaJanusId;
            return this;
        }

        public Builder setPresenceAreaName(String presenceAreaName) {
            this.presenceAreaName = presenceAreaName;
            return this;
        }

        public Builder setPresenceAreaShortName(String presenceAreaShortName) {
            this.presenceAreaShortName = presenceAreaShortName;
            return this;
        }

        public Builder setPresenceParkingInstallationCode(String presenceParkingInstallationCode) {
            this.presenceParkingInstallationCode = presenceParkingInstallationCode;
            return this;
        }

        public Builder setPresenceElseWhere(boolean presenceElseWhere) {
            this.presenceElseWhere = presenceElseWhere;
            return this;
        }

        /**
         * Creates a new status from the builder's current values on every call.
         */
        public SeasonalStatus build() {
            return new SeasonalStatus(this);
        }
    }
}
