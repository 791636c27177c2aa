/*
 * Models a parking discount voucher with its code, parking, validity window, status and
 * timestamps, built through the nested Builder or faked for demos by createFake. Vouchers sort by
 * start of validity through both Comparable and Comparator, with null starts first, while equality
 * and hashing use jwId only. The Status and MediaType constants carry Gson names so that JSON
 * values map to them.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sellalin.jmsenduserapp.R;
import com.google.gson.annotations.SerializedName;
import com.brivemex.common.utils.JWLocalizer;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;

import timber.log.Timber;

public class Voucher implements Comparator<Voucher>, Comparable<Voucher>, Serializable {

    /**
     * 86,400,000 ms fits in an int. In getFakeEndValidity the product is at most 5 × 86,400,000 =
     * 432,000,000, still below the int limit of 2,147,483,647, before it is widened to long.
     */
    public static final int A_DAY_IN_MILLIS = 24 * 60 * 60 * 1000;
    private String jwId;
    private String jwParkingId;
    private String parkingName;
    private DateTime endValidity;
    private DateTime startValidity;
    private Status status;
    private String discountDescription;
    private Long discountIdentifier;
    private String codeImageUrl;
    private MediaType mediaType;
    private String voucherCode;
    private DateTime updatedAt;
    private DateTime createdAt;

    public String getJwId() {
        return jwId;
    }

    public String getJwParkingId() {
        return jwParkingId;
    }

    public DateTime getEndValidity() {
        return endValidity;
    }

    public DateTime getStartValidity() {
        return startValidity;
    }

    public Status getStatus() {
        return status;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public Long getDiscountIdentifier() {
        return discountIdentifier;
    }

    public String getCodeImageUrl() {
        return codeImageUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    private Voucher(Builder builder) {
        jwId = builder.jwId;
        jwParkingId = builder.jwParkingId;
        parkingName = builder.parkingName;
        endValidity = builder.endValidity;
        startValidity = builder.startValidity;
        status = builder.status;
        discountDescription = builder.discountDescription;
        discountIdentifier = builder.discountIdentifier;
        codeImageUrl = builder.codeImageUrl;
        mediaType = builder.mediaType;
        voucherCode = builder.voucherCode;
        updatedAt = builder.updatedAt;
        createdAt = builder.createdAt;
    }

    public enum MediaType {
        @SerializedName("QR_CODE") QR_CODE
    }

    public enum Status {
        @SerializedName("USED") USED,
        @SerializedName("PRINTED") PRINTED,
        @SerializedName(value = "EXPIRED") EXPIRED
    }

    /**
     * Ignores this instance and orders the two arguments the same way compareTo orders this
     * voucher against another.
     */
    @Override
    public int compare(Voucher lhs, Voucher rhs) {
        DateTime dateLhs = lhs.getStartValidity();
        DateTime dateRhs = rhs.getStartValidity();

        // When either start date is null, logs and orders null start dates first, equal to each
        // other.
        if (dateLhs == null) {
            Timber.e("compare: dateLhs is null when should be != null");
            return dateRhs == null ? 0 : -1;
        }
        if (dateRhs == null) {
            Timber.e("compare: dateRhs is null when should be != null");
            return 1;
        }

        // Ordering uses start date while equality uses jwId, so two different vouchers starting at
        // the same instant compare as 0, and a sorted set would keep only one of them.
        return dateLhs.compareTo(dateRhs);
    }

    @Override
    public int compareTo(Voucher another) {
        DateTime dateLhs = getStartValidity();
        DateTime dateRhs = another.getStartValidity();
        // Same null handling as compare: null start dates first, equal to each other.
        if (dateLhs == null) {
            Timber.e("compareTo: dateLhs is null when should be != null");
            return dateRhs == null ? 0 : -1;
        }
        if (dateRhs == null) {
            Timber.e("compareTo: dateRhs is null when should be != null");
            return 1;
        }
        return dateLhs.compareTo(dateRhs);
    }

    /**
     * Matches on jwId alone. The other voucher's jwId is dereferenced, so it must be non-null,
     * while a null jwId on this voucher just compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Voucher)) {
            return false;
        }
        Voucher comparedVoucher = (Voucher) obj;
        return comparedVoucher.getJwId().equals(getJwId());
    }

    /**
     * Agrees with equals by hashing only jwId, using 0 for a null id.
     */
    @Override
    public int hashCode() {
        return jwId != null ? jwId.hashCode() : 0;
    }

    /**
     * Builds a PRINTED QR-code voucher with random ids, a random discount identifier that may be
     * negative, and localized names and texts. Its start is two days back and its end one to five
     * days ahead, so it is inside its validity window when made.
     */
    public static Voucher createFake(@NonNull Context context) {
        return new Builder().setJwId(UUID.randomUUID().toString())
                .setParkingName(JWLocalizer.get(R.string.parking_acme_name, context))
                .setJwParkingId(UUID.randomUUID().toString())
                .setStartValidity(getFakeStartValidity())
                .setEndValidity(getFakeEndValidity())
                .setStatus(Status.PRINTED)
                .setCreatedAt(getFakeCreatedAt())
                .setUpdatedAt(getFakeCreatedAt())
                .setDiscountDescription(JWLocalizer.get(R.string.voucher_fakeDiscountDescription, context))
                .setDiscountIdentifier(new Random().nextLong())
                .setMediaType(MediaType.QR_CODE)
                .setVoucherCode(JWLocalizer.get(R.string.voucher_fakeVoucherCode, context))
                .build();
    }

    //Created one day before the start validity
    @NonNull
    private static DateTime getFakeCreatedAt() {
        // Calls getFakeStartValidity afresh and reads the clock again, so createdAt and updatedAt,
        // each set by its own call, may differ from each other and from the voucher's start minus
        // one day by a few milliseconds.
        return getFakeStartValidity().minusDays(1);
    }

    //End Validity is random in 1 to 5 days forward
    private static DateTime getFakeEndValidity() {
        // nextInt(5) yields 0 to 4, so the offset is one to five whole days; a draw of 3 puts the
        // end 4 × 86,400,000 ms ahead of now.
        long fakeEndValidity = System.currentTimeMillis() + (new Random().nextInt(5) + 1) * A_DAY_IN_MILLIS;
        return new JMSDate(fakeEndValidity, 0).toJodaDateTime();
    }

    //Start Validity is 2 days ago
    private static DateTime getFakeStartValidity() {
        long fakeStartValidity = System.currentTimeMillis() - 2 * A_DAY_IN_MILLIS;
        return new JMSDate(fakeStartValidity, 0).toJodaDateTime();
    }

    /**
     * No setter checks its input, so any field may be left null, including jwId, which equals
     * relies on.
     */
    public static class Builder {

        private String jwId;
        private String jwParkingId;
        private String parkingName;
        private DateTime endValidity;
        private DateTime startValidity;
        private Status status;
        private String discountDescription;
        private Long discountIdentifier;
        private String codeImageUrl;
        private MediaType mediaType;
        private String voucherCode;
        private DateTime updatedAt;
        private DateTime createdAt;

        public Builder setJwId(String jwId) {
            this.jwId = jwId;
            return this;
        }

        public Builder setJwParkingId(String jwParkingId) {
            this.jwParkingId = jwParkingId;
            return this;
        }

        public Builder setParkingName(String parkingName) {
            this.parkingName = parkingName;
            return this;
        }

        public Builder setEndValidity(DateTime endValidity) {
            this.endValidity = endValidity;
            return this;
        }

        public Builder setStartValidity(DateTime startValidity) {
            this.startValidity = startValidity;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setDiscountDescription(String discountDescription) {
            this.discountDescription = discountDescription;
            return this;
        }

        public Builder setDiscountIdentifier(Long discountIdentifier) {
            this.discountIdentifier = discountIdentifier;
            return this;
        }

        public Builder setCodeImageUrl(String codeImageUrl) {
            this.codeImageUrl = codeImageUrl;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
            return this;
        }

        public Builder setUpdatedAt(DateTime updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setCreatedAt(DateTime createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Voucher build() {
            return new Voucher(this);
        }
    }
}
