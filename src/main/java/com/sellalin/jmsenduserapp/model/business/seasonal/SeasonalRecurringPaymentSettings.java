/*
 * Holds the recurring payment setup for a seasonal card: an on/off flag, the next payment date as
 * an ISO string, a payment method, optional credit card or PayPal details and a three-value
 * status. Instances come either from the Builder or from an Android Parcel. writeToParcel and the
 * Parcel constructor must handle fields in the same order, because a Parcel is read back in
 * sequence. Only cardDetails can be changed after construction.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellalin.jmsenduserapp.model.business.CreditCard;
import com.sellalin.jmsenduserapp.model.business.PayPalDetails;
import com.sellalin.jmsenduserapp.model.business.Payment;

import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class SeasonalRecurringPaymentSettings implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<SeasonalRecurringPaymentSettings> CREATOR = new Creator<SeasonalRecurringPaymentSettings>() {
        @Override
        public SeasonalRecurringPaymentSettings createFromParcel(Parcel in) {
            return new SeasonalRecurringPaymentSettings(in);
        }

        @Override
        public SeasonalRecurringPaymentSettings[] newArray(int size) {
            return new SeasonalRecurringPaymentSettings[size];
        }
    };

    private String dbId;
    private boolean enabled;
    private String nextScheduledPaymentDate;
    private Payment.PaymentMethod paymentMethod;
    private CreditCard cardDetails;
    private PayPalDetails payPalDetails;
    private Status status;

    private SeasonalRecurringPaymentSettings(Builder builder) {
        this.dbId = builder.dbId;
        this.enabled = builder.enabled;
        this.nextScheduledPaymentDate = builder.nextScheduledPaymentDate;
        this.paymentMethod = builder.paymentMethod;
        this.cardDetails = builder.cardDetails;
        this.payPalDetails = builder.payPalDetails;
        this.status = builder.status;
    }

    /**
     * Reads in the exact order writeToParcel writes: enabled byte, date, card, payment method
     * name, status name, PayPal details. Enums travel as their names, so a null name restores
     * null. A name this build does not know makes valueOf throw IllegalArgumentException.
     */
    public SeasonalRecurringPaymentSettings(Parcel in) {
        // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
        this.enabled = in.readByte() != 0;
        this.nextScheduledPaymentDate = in.readString();
        this.cardDetails = in.readParcelable(CreditCard.class.getClassLoader());
        String enumName = in.readString();
        paymentMethod = enumName == null ? null : Payment.PaymentMethod.valueOf(enumName);
        String statusEnumName = in.readString();
        this.status = statusEnumName != null ? Status.valueOf(statusEnumName) : null;
        this.payPalDetails = in.readParcelable(PayPalDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.nextScheduledPaymentDate);
        dest.writeParcelable(this.cardDetails, flags);
        // Writes null instead of calling name() when no method is set, which matches the null
        // check on the reading side.
        dest.writeString(paymentMethod == null ? null : paymentMethod.name());
        dest.writeString(this.status != null ? this.status.name() : null);
        dest.writeParcelable(this.payPalDetails, flags);
    }

    public String getDbId() {
        return dbId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the raw stored string for callers that need it unparsed.
     */
    public String getNextScheduledPaymentDateString() {
        return nextScheduledPaymentDate;
    }

    /**
     * Parses the stored string on every call with Joda's ISO date-time formatter. withZone(UTC)
     * makes the result a UTC DateTime whatever offset the string carries. A null string gives
     * null, and a string that does not fit the formatter throws IllegalArgumentException.
     */
    public DateTime getNextScheduledPaymentDate() {
        return nextScheduledPaymentDate == null ? null : ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(nextScheduledPaymentDate);
    }

    public Payment.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public CreditCard getCardDetails() {
        return cardDetails;
    }

    /**
     * The only mutator; it replaces the card details after construction.
     */
    public void setCardDetails(CreditCard cardDetails) {
        this.cardDetails = cardDetails;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public PayPalDetails getPayPalDetails() {
        return payPalDetails;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        ACTIVE, PENDING, ERROR
    }

    public static class Builder {

        private String dbId;
        private boolean enabled;
        private boolean notificationsEnabled;
        private String nextScheduledPaymentDate;
        private Payment.PaymentMethod paymentMethod;

        /**
         * May stay null; writeParcelable and readParcelable carry a null value through the Parcel.
         */
        @Nullable
        private CreditCard cardDetails;
        @Nullable
        private PayPalDetails payPalDetails;

        private Status status;

        public Builder setDbId(String dbId) {
            this.dbId = dbId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setNotificationsEnabled(boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        public Builder setNextScheduledPaymentDate(String nextScheduledPaymentDate) {
            this.nextScheduledPaymentDate = nextScheduledPaymentDate;
            return this;
        }

        public Builder setPaymentMethod(Payment.PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public Builder setCardDetails(@Nullable CreditCard cardDetails) {
            this.cardDetails = cardDetails;
            return this;
        }

        public Builder setPayPalDetails(@Nullable PayPalDetails payPalDetails) {
            this.payPalDetails = payPalDetails;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public SeasonalRecurringPaymentSettings build() {
            return new SeasonalRecurringPaymentSettings(this);
        }
    }
}
