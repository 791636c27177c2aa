/*
 * A Payer is built through the Builder or rebuilt from a Parcel, and carries four strings between
 * Android components. The Parcel constructor reads them in exactly the order writeToParcel writes
 * them: email, first name, last name, payer id. Reordering one side without the other swaps the
 * fields.
 */
package com.sellalin.jmsenduserapp.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PayPal account that paid, carried by PayPalDetails.
 */
public class Payer implements Parcelable {

    private String email;
    private String firstname;
    private String lastname;
    /**
     * This field has no getter; it only travels through the builder and the parcel.
     */
    private String payer_id;

    private Payer(Builder builder) {
        email = builder.email;
        firstname = builder.firstname;
        lastname = builder.lastname;
        payer_id = builder.payer_id;
    }

    /**
     * This is reached only through CREATOR. A null string written by writeToParcel reads back as
     * null.
     */
    protected Payer(Parcel in) {
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        payer_id = in.readString();
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(payer_id);
    }

    /**
     * Android finds this field by its name to rebuild a Payer from a Parcel; newArray serves
     * arrays of them.
     */
    public static final Creator<Payer> CREATOR = new Creator<Payer>() {
        @Override
        public Payer createFromParcel(Parcel in) {
            return new Payer(in);
        }

        @Override
        public Payer[] newArray(int size) {
            return new Payer[size];
        }
    };

    /**
     * Fields that are never set stay null. build() copies the values, so the builder can be
     * reused.
     */
    public static class Builder {
        private String email;
        private String firstname;
        private String lastname;
        private String payer_id;

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFirstname(String firstname) {
            this.firstname = firstname;
            return this;
        }

        public Builder setLastname(String lastname) {
            this.lastname = lastname;
            return this;
        }

        public Builder setPayer_id(String payer_id) {
            this.payer_id = payer_id;
            return this;
        }

        public Payer build() {
            return new Payer(this);
        }
    }
}
