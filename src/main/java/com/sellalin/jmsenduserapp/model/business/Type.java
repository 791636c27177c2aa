/*
 * Describes a product profile (name, description, type string and flags for authorization and
 * sale) keyed by an integer profile id. Instances come either from the Builder or from an Android
 * Parcel, and writeToParcel together with the Parcel constructor lets them pass between Android
 * components. Identity rests on the profile id alone: equals and hashCode ignore every other
 * field.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

public class Type implements Parcelable {
    @Nullable private String description;
    private int jmsProductProfileId;
    @Nullable private String name;
    private boolean needAuthorization;
    private boolean salable;
    @Nullable private String type;

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getJmsProductProfileId() {
        return jmsProductProfileId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public boolean isNeedAuthorization() {
        return needAuthorization;
    }

    public boolean isSalable() {
        return salable;
    }

    @Nullable
    public String getTypeString() {
        return type;
    }

    /**
     * Two Types with the same profile id are equal even if their names or flags differ, which
     * matches hashCode using only that id; Objects.equals boxes both ints and compares their
     * values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Type)) return false;
        Type type = (Type) o;
        return Objects.equals(this.getJmsProductProfileId(), type.getJmsProductProfileId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getJmsProductProfileId());
    }

    private Type(Builder builder) {
        description = builder.description;
        jmsProductProfileId = builder.jmsProductProfileId;
        name = builder.name;
        needAuthorization = builder.needAuthorization;
        salable = builder.salable;
        type = builder.type;
    }

    public static class Builder {

        @Nullable private String description;
        private int jmsProductProfileId;
        @Nullable private String name;
        private boolean needAuthorization;
        private boolean salable;
        @Nullable private String type;

        public Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }

        /**
         * If unset, the id stays 0, so every Type built without it is equal to every other such
         * Type.
         */
        public Builder setJmsProductProfileId(int jmsProductProfileId) {
            this.jmsProductProfileId = jmsProductProfileId;
            return this;
        }

        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder setNeedAuthorization(boolean needAuthorization) {
            this.needAuthorization = needAuthorization;
            return this;
        }

        public Builder setSalable(boolean salable) {
            this.salable = salable;
            return this;
        }

        public Builder setType(@Nullable String type) {
            this.type = type;
            return this;
        }

        public Type build() {
            return new Type(this);
        }

    }

    /**
     * Android looks this field up by name to rebuild Types from a Parcel; newArray only allocates,
     * leaving null slots.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one method without
     * the other shifts every later value. Any non-zero byte counts as true.
     */
    public Type(Parcel in) {
        description = in.readString();
        jmsProductProfileId = in.readInt();
        name = in.readString();
        needAuthorization = in.readByte() != 0x00;
        salable = in.readByte() != 0x00;
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeInt(jmsProductProfileId);
        dest.writeString(name);
        // Booleans travel as one byte each: 1 for true and 0 for false.
        dest.writeByte((byte) (needAuthorization ? 0x01 : 0x00));
        dest.writeByte((byte) (salable ? 0x01 : 0x00));
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

}
