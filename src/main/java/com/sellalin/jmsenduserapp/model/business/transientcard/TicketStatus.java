/*
 * Models the live state of a parking ticket: plate, amounts, status, scheduled, actual and payment
 * dates, raw binary data and sync timestamps, plus the timing rules built on them. Instances come
 * either from the Builder, which copies all its fields through the private constructor, or from
 * the id-only constructor, after which the public setters fill fields in place. The date getters
 * treat a JMSDate with no UTC value as null. The interval methods compare those dates with the
 * current UTC clock in milliseconds and clamp negative results to zero. The time-to-exit window in
 * minutes links payment and scheduled exit to the expiry checks and to the pay-difference warning.
 */
package com.sellalin.jmsenduserapp.model.business.transientcard;

import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.StatusMapperKt;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class TicketStatus {

    private String dbId;
    private String plate;

    private Cost toPay;
    private Cost amount;
    private Cost paid;

    private Status status;
    private ValidationResult validationResult;
    private JMSDate creationDate;
    private JMSDate scheduledEntryDate;
    private JMSDate scheduledExitDate;
    private JMSDate paymentDate;
    private DateTime localEntryDateTime;
    private DateTime localPaymentDateTime;
    private JMSDate entryDate;
    private JMSDate exitDate;
    private byte[] binaryData;
    private String lastMobileUpdateDate;
    private JMSDate lastPeripheralUpdateDate;
    private String lastJMSUpdateDate;
    /**
     * Set when a further amount is owed; read by showWarningNeedToPayDifference.
     */
    private boolean isDifferenceToBePaid = false;
    /**
     * Grace window in minutes after payment or scheduled exit; zero or less turns off the
     * payment-based window in getTimeToExitTimeInterval and isTimeToExitExpired.
     */
    private int timeToExitInMinutes = 10;
    private boolean isHidden = false;

    private TicketStatus(Builder builder) {
        dbId = builder.dbId;
        plate = builder.plate;
        toPay = builder.toPay;
        amount = builder.amount;
        paid = builder.paid;
        status = builder.status;
        validationResult = builder.validationResult;
        creationDate = builder.creationDate;
        scheduledEntryDate = builder.scheduledEntryDate;
        scheduledExitDate = builder.scheduledExitDate;
        paymentDate = builder.paymentDate;
        localEntryDateTime = builder.localEntryDateTime;
        localPaymentDateTime = builder.localPaymentDateTime;
        entryDate = builder.entryDate;
        exitDate = builder.exitDate;
        binaryData = builder.binaryData;
        lastMobileUpdateDate = builder.lastMobileUpdateDate;
        lastPeripheralUpdateDate = builder.lastPeripheralUpdateDate;
        lastJMSUpdateDate = builder.lastJMSUpdateDate;
        isDifferenceToBePaid = builder.isDifferenceToBePaid;
        timeToExitInMinutes = builder.timeToExitInMinutes;
        isHidden = builder.isHidden;
    }


    /**
     * Builds a ticket with only the id set; other fields start at null, false or the 10-minute
     * default and are filled later through the setters.
     */
    public TicketStatus(String id) {
        this.dbId = id;

    }

    public String getDbId() {
        return dbId;
    }

    public Cost getToPay() {
        return toPay;
    }

    public void setToPay(Cost cost) {
        this.toPay = cost;
    }

    public int getTimeToExitInMinutes() {
        return timeToExitInMinutes;
    }

    public void setTimeToExitInMinutes(int timeToExitInMinutes) {
        this.timeToExitInMinutes = timeToExitInMinutes;
    }

    public boolean isDifferenceToBePaid() {
        return isDifferenceToBePaid;
    }

    public void setDifferenceToBePaid(boolean differenceToBePaid) {
        isDifferenceToBePaid = differenceToBePaid;
    }

    public Cost getPaid() {
        return paid;
    }

    public Cost getAmount() {
        return amount;
    }

    public void setAmount(Cost amount) {
        this.amount = amount;
    }

    public void setPaid(Cost paidAmount) {
        this.paid = paidAmount;
    }

    public JMSDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(JMSDate creationDate) {
        this.creationDate = creationDate;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Converts the Title.State through StatusMapperKt.toStatus and stores the result via the
     * Status overload.
     */
    public void setStatus(Title.State state) {
        setStatus(StatusMapperKt.toStatus(state));
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getBinaryData.
     */
    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public void setValidationResult(ValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public DateTime getLocalEntryDateTime() {
        return localEntryDateTime;
    }

    public void setLocalEntryDateTime(DateTime localEntryDateTime) {
        this.localEntryDateTime = localEntryDateTime;
    }

    public DateTime getLocalPaymentDateTime() {
        return localPaymentDateTime;
    }

    public void setLocalPaymentDateTime(DateTime localPaymentDateTime) {
        this.localPaymentDateTime = localPaymentDateTime;
    }

    /**
     * Like the other JMSDate getters here, returns null both when the field is null and when it
     * holds no UTC value, so one null check covers both cases.
     */
    public JMSDate getScheduledEntryDate() {
        return scheduledEntryDate != null && scheduledEntryDate.getUtcDate() != null ? scheduledEntryDate : null;
    }

    public void setScheduledEntryDate(JMSDate scheduledEntryDate) {
        this.scheduledEntryDate = scheduledEntryDate;
    }

    public JMSDate getScheduledExitDate() {
        return scheduledExitDate != null && scheduledExitDate.getUtcDate() != null ? scheduledExitDate : null;
    }

    public void setScheduledExitDate(JMSDate scheduledExitDate) {
        this.scheduledExitDate = scheduledExitDate;
    }

    public JMSDate getPaymentDate() {
        return paymentDate != null && paymentDate.getUtcDate() != null ? paymentDate : null;
    }

    public void setPaymentDate(JMSDate paymentDate) {
        this.paymentDate = paymentDate;
    }

    public JMSDate getEntryDate() {
        return entryDate != null && entryDate.getUtcDate() != null ? entryDate : null;
    }

    /**
     * Returns the entry instant as epoch milliseconds, boxed so that a missing entry date comes
     * back as null rather than 0.
     */
    public Long getEntryDateLong() {
        return entryDate != null && entryDate.getUtcDate() != null ? entryDate.toJodaUTCDateTime().getMillis() : null;
    }

    public void setEntryDate(JMSDate entryDate) {
        this.entryDate = entryDate;
    }

    public JMSDate getExitDate() {
        return exitDate != null && exitDate.getUtcDate() != null ? exitDate : null;
    }

    public void setExitDate(JMSDate exitDate) {
        this.exitDate = exitDate;
    }

    public String getLastMobileUpdateDateAsString() {
        return lastMobileUpdateDate;
    }

    /**
     * Parses the stored text again on each call with Joda's ISO date-time format, which expects
     * date, time with milliseconds and an offset, and returns it in UTC; text that does not match
     * makes Joda throw IllegalArgumentException.
     */
    public DateTime getLastMobileUpdateDate() {
        if(lastMobileUpdateDate == null)
            return null;

        return  ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(lastMobileUpdateDate);
    }

    public void setLastMobileUpdateDate(String lastMobileUpdateDate) {
        this.lastMobileUpdateDate = lastMobileUpdateDate;
    }

    public JMSDate getLastPeripheralUpdateDate() {
        return lastPeripheralUpdateDate != null && lastPeripheralUpdateDate.getUtcDate() != null ? lastPeripheralUpdateDate : null;
    }

    public void setLastPeripheralUpdateDate(JMSDate lastPeripheralUpdateDate) {
        this.lastPeripheralUpdateDate = lastPeripheralUpdateDate;
    }


    public String getLastJMSUpdateDateAsString() {
        return lastJMSUpdateDate;
    }


    /**
     * Same parsing as getLastMobileUpdateDate, applied to the JMS timestamp string.
     */
    public DateTime getLastJMSUpdateDate() {
        if(lastJMSUpdateDate == null)
            return null;

        return  ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(lastJMSUpdateDate);
    }


    public void setLastJMSUpdateDate(String lastJMSUpdateDate) {
        this.lastJMSUpdateDate = lastJMSUpdateDate;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Length of the booked slot in milliseconds, or 0 unless both scheduled dates have a UTC
     * value; for example entry 10:00 and exit 11:30 give 5,400,000, while an exit before the entry
     * clamps to 0.
     */
    public long getBookedForTimeInterval() {
        return getScheduledEntryDate() != null && getScheduledExitDate() != null ? Math.max(0L, scheduledExitDate.toJodaUTCDateTime().getMillis() - scheduledEntryDate.toJodaUTCDateTime().getMillis()) : 0;
    }

    /**
     * Counts the milliseconds elapsed up to now from the payment date if there is one, otherwise
     * from entry; with no entry date it returns 0 even when a payment date exists. For example,
     * entry 09:00 and now 09:45 give 2,700,000 when unpaid, and 900,000 if paid at 09:30.
     */
    public long getOnGoingTimeInterval() {
        if(getEntryDate() == null) return 0;

        return  Math.max(0L, getPaymentDate() != null ? DateTime.now(DateTimeZone.UTC).getMillis() - paymentDate.toJodaUTCDateTime().getMillis() : DateTime.now(DateTimeZone.UTC).getMillis() - entryDate.toJodaUTCDateTime().getMillis());

    }

    /**
     * Remaining milliseconds from now until the scheduled exit, clamped to 0 once it has passed;
     * for example an exit at 18:00 checked at 17:20 gives 2,400,000.
     */
    public long getOnStreetTimeInterval() {
        return scheduledExitDate == null ? 0 : Math.max(0L, scheduledExitDate.toJodaUTCDateTime().getMillis() - DateTime.now(DateTimeZone.UTC).getMillis());
    }

    /**
     * Remaining milliseconds of the grace window that opens at payment: payment time plus
     * timeToExitInMinutes, minus now. With payment at 12:00 and the 10-minute default, 12:04 gives
     * 360,000 and 12:15 gives 0. No payment date, or a window of 0 or less, also gives 0.
     */
    public long getTimeToExitTimeInterval() {
        return getPaymentDate() == null || timeToExitInMinutes <= 0 ? 0 : Math.max(0L, paymentDate.toJodaUTCDateTime().plusMinutes(timeToExitInMinutes).getMillis() - DateTime.now(DateTimeZone.UTC).getMillis());
    }

    /**
     * Like getTimeToExitTimeInterval but anchored on the scheduled exit: an exit at 18:00 plus 10
     * minutes, checked at 17:55, gives 900,000; the minutes are added even when zero or negative.
     */
    public long getTimeToLeaveInterval() {
        return scheduledExitDate == null ? 0 : Math.max(0L, scheduledExitDate.toJodaUTCDateTime().plusMinutes(timeToExitInMinutes).getMillis() - DateTime.now(DateTimeZone.UTC).getMillis());
    }

    /**
     * True only when a scheduled exit exists and lies strictly before the current UTC time; the
     * grace minutes are not considered.
     */
    public boolean isExpired() {
        return scheduledExitDate != null && scheduledExitDate.toJodaUTCDateTime().isBefore(DateTime.now(DateTimeZone.UTC));
    }

    /**
     * True once a payment exists, the window is positive and its remaining time has reached 0,
     * which includes the exact end instant because the interval clamps to 0.
     */
    public boolean isTimeToExitExpired() {
        return getPaymentDate() != null && timeToExitInMinutes > 0 && getTimeToExitTimeInterval() == 0 ;
    }

    /**
     * Actual stay from entry to exit in milliseconds, or 0 if either is missing or the exit
     * precedes the entry.
     */
    public long getParkedForTimeInterval() {
        return entryDate != null && exitDate != null ? Math.max(0L, exitDate.toJodaUTCDateTime().getMillis() - entryDate.toJodaUTCDateTime().getMillis()) : 0;
    }

    /**
     * Mirrors every field of the ticket; fields left unset are null, except the two flags, which
     * start false, and timeToExitInMinutes.
     */
    public static class Builder {

        private String dbId;
        private String plate;
        private Cost toPay;
        private Cost amount;
        private Cost paid;
        private Status status;
        private ValidationResult validationResult;
        private JMSDate creationDate;
        private JMSDate scheduledEntryDate;
        private JMSDate scheduledExitDate;
        private JMSDate paymentDate;
        private DateTime localEntryDateTime;
        private DateTime localPaymentDateTime;
        private JMSDate entryDate;
        private JMSDate exitDate;
        private byte[] binaryData;
        private String lastMobileUpdateDate;
        private JMSDate lastPeripheralUpdateDate;

        private String lastJMSUpdateDate;
        private boolean isDifferenceToBePaid = false;
        private int timeToExitInMinutes = 10; // by default it is 10 minutes
        private boolean isHidden = false;


        public Builder setDbId(String dbId) {
            this.dbId = dbId;
            return this;
        }

        public Builder setPlate(String plate) {
            this.plate = plate;
            return this;
        }


        public Builder setToPay(Cost toPay) {
            this.toPay = toPay;
            return this;
        }

        public Builder setAmount(Cost amount) {
            this.amount = amount;
            return this;
        }

        public Builder setPaid(Cost paid) {
            this.paid = paid;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setValidationResult(ValidationResult validationResult) {
            this.validationResult = validationResult;
            return this;
        }

        public Builder setCreationDate(JMSDate creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public Builder setScheduledEntryDate(JMSDate scheduledEntryDate) {
            this.scheduledEntryDate = scheduledEntryDate;
            return this;
        }

        public Builder setScheduledExitDate(JMSDate scheduledExitDate) {
            this.scheduledExitDate = scheduledExitDate;
            return this;
        }

        public Builder setPaymentDate(JMSDate paymentDate) {
            this.paymentDate = paymentDate;
            return this;
        }

        public Builder setLocalEntryDateTime(DateTime localEntryDateTime) {
            this.localEntryDateTime = localEntryDateTime;
            return this;
        }

        public Builder setLocalPaymentDateTime(DateTime localPaymentDateTime) {
            this.localPaymentDateTime = localPaymentDateTime;
            return this;
        }

        public Builder setEntryDate(JMSDate entryDate) {
            this.entryDate = entryDate;
            return this;
        }

        public Builder setExitDate(JMSDate exitDate) {
            this.exitDate = exitDate;
            return this;
        }

        public Builder setBinaryData(byte[] binaryData) {
            this.binaryData = binaryData;
            return this;
        }

        public Builder setLastMobileUpdateDate(String lastMobileUpdateDate) {
            this.lastMobileUpdateDate = lastMobileUpdateDate;
            return this;
        }

        public Builder setLastPeripheralUpdateDate(JMSDate lastPeripheralUpdateDate) {
            this.lastPeripheralUpdateDate = lastPeripheralUpdateDate;
            return this;
        }

        public Builder setLastJMSUpdateDate(String lastJMSUpdateDate) {
            this.lastJMSUpdateDate = lastJMSUpdateDate;
            return this;
        }

        public Builder setDifferenceToBePaid(boolean isDifferenceToBePaid){
            this.isDifferenceToBePaid = isDifferenceToBePaid;
            return this;
        }

        public Builder setTimeToExitInMinutes(int timeToExitInMinutes) {
            this.timeToExitInMinutes = timeToExitInMinutes;
            return this;
        }

        public Builder setHidden(boolean isHidden) {
            this.isHidden = isHidden;
            return this;
        }

        /**
         * Each call yields a new ticket from the builder's current values; the binary array and
         * the other references are shared with the builder.
         */
        public TicketStatus build() {
            return new TicketStatus(this);
        }

    }

    /**
     * Warns only for a ticket whose status is PAID, and then when a difference is flagged or the
     * post-payment exit window has run out; any other status returns false without evaluating
     * either condition.
     */
    public boolean showWarningNeedToPayDifference(){
        return status != Status.PAID ? false : isDifferenceToBePaid() ||  isTimeToExitExpired() ;
    }

    /**
     * Groups the three disposed statuses (local app disposal, app disposal and plain disposal)
     * into one test.
     */
    public boolean isDisposed(){
        return status == Status.LOCALLY_DISPOSED_BY_APP || status == Status.DISPOSED_BY_APP || status == Status.DISPOSED;
    }
}
