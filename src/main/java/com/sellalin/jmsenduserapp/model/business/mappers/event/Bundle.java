/*
 * Value object for a titled, unit-priced offer with start and end dates and offsets. It is
 * assembled through its nested Builder and carried between Android components as a Parcelable.
 * Outside code gets only getters. Fields are set either by the private constructor from a Builder
 * or by the Parcel constructor. writeToParcel and the Parcel constructor must move the same seven
 * fields in the same order for a parcelled Bundle to come back intact.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.event;

import android.os.Parcel;
import android.os.Parcelable;

public class Bundle implements Parcelable {

    private String id;
    private String endDate;
    private int endDateOffset;
    private String startDate;
    private int startDateOffset;
    private String title;
    private int unitPrice;

    /**
     * Reachable only through Builder.build(). Any field the builder never set stays null for
     * strings and 0 for ints, so a bare build() yields a Bundle with every field empty.
     */
    private Bundle(Builder builder) {
        id = builder.id;
        endDate = builder.endDate;
        endDateOffset = builder.endDateOffset;
        startDate = builder.startDate;
        startDateOffset = builder.startDateOffset;
        title = builder.title;
        unitPrice = builder.unitPrice;
    }

    public String getId() {
        return id;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getEndDateOffset() {
        return endDateOffset;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStartDateOffset() {
        return startDateOffset;
    }

    public String getTitle() {
        return title;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read onto the wrong data.
     */
    public Bundle(Parcel in) {
        id = in.readString();
        endDate = in.readString();
        endDateOffset = in.readInt();
        startDate = in.readString();
        startDateOffset = in.readInt();
        title = in.readString();
        unitPrice = in.readInt();
    }

    /**
     * Each setter returns the same builder so calls can be chained. build() does not reset it, so
     * one builder can produce several Bundles, each with the values current at that call.
     */
    public static class Builder {
        private String id;
        private String endDate;
        private int endDateOffset;
        private String startDate;
        private int startDateOffset;
        private String title;
        private int unitPrice;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setEndDateOffset(int endDateOffset) {
            this.endDateOffset = endDateOffset;
            return this;
        }

        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setStartDateOffset(int startDateOffset) {
            this.startDateOffset = startDateOffset;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Bundle build() {
            return new Bundle(this);
        }

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(endDate);
        dest.writeInt(endDateOffset);
        dest.writeString(startDate);
        dest.writeInt(startDateOffset);
        dest.writeString(title);
        dest.writeInt(unitPrice);
    }

    /**
     * Android looks this static field up by name when unparcelling a Bundle, as happens for the
     * elements of Event's readArrayList. It delegates to the Parcel constructor above.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Bundle createFromParcel(Parcel in) {
            return new Bundle(in);
        }

        @Override
        public Bundle[] newArray(int size) {
            return new Bundle[size];
        }
    };
}
