/*
 * Describes a seasonal product type: a free-text description, a name and one of twelve Type kinds.
 * It is built through the Builder and passed between Android components as a Parcelable. All three
 * fields travel as strings, in the order description, name, type name.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import android.os.Parcel;
import android.os.Parcelable;

public class SeasonalType implements Parcelable {

    private String description;
    private String name;
    private Type type;

    private SeasonalType(Builder builder) {
        this.description = builder.description;
        this.name = builder.name;
        this.type = builder.type;
    }

    /**
     * Must read in the same order writeToParcel writes. A null type name restores null, and a name
     * missing from Type throws IllegalArgumentException.
     */
    protected SeasonalType(Parcel in) {
        this.description = in.readString();
        this.name = in.readString();
        String enumName = in.readString();
        this.type = enumName == null ? null : Type.valueOf(enumName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.name);
        // Sends the enum's name rather than its ordinal, so reordering Type does not change what
        // an existing Parcel decodes to, but renaming a constant does.
        dest.writeString(type == null ? null : type.name());
    }

    public String getDescription() {
        return description;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeasonalType> CREATOR = new Creator<SeasonalType>() {
        @Override
        public SeasonalType createFromParcel(Parcel in) {
            return new SeasonalType(in);
        }

        @Override
        public SeasonalType[] newArray(int size) {
            return new SeasonalType[size];
        }
    };

    public enum Type {
        CONTRACT_PARKER_PER_PERIOD, CONTRACT_PARKER_PER_USAGE, VALUE_CARD, NUMBER_OF_ENTRIES, NUMBER_OF_EXIT, TIME_PER_PERIOD, POINTS_CARD, SERVICE_CARD, MAINTENANCE_CARD, VALUE_CARD_LIMITED_ENTRIES, BASE_CONTRACT, DAY_PASS
    }

    /**
     * Setters return the same builder and may be called in any order; fields left unset stay null.
     */
    public static class Builder {

        private String description;
        private Type type;
        private String name;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Creates a new SeasonalType from the builder's current values on each call.
         */
        public SeasonalType build() {
            return new SeasonalType(this);
        }
    }
}
