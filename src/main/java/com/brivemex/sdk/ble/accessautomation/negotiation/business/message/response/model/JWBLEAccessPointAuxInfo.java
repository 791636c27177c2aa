/*
 * Holds one auxiliary entry of an access point, a numeric type and a firmware string, and carries
 * it across an Android Parcel. writeToParcel and the Parcel constructor must keep the same order,
 * int then string. CREATOR is what the framework and Parcel.readList use to rebuild instances.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JWBLEAccessPointAuxInfo implements Parcelable {

    private int type;
    private String firmware;

    public JWBLEAccessPointAuxInfo(int type,
                                  String firmware) {
        this.type = type;
        this.firmware = firmware;
    }

    /**
     * Reads type before firmware, matching writeToParcel. Reading them in the other order would
     * read a string where an int was written, and both fields would come back wrong.
     */
    protected JWBLEAccessPointAuxInfo(Parcel in) {
        this.type = in.readInt();
        this.firmware = in.readString();
    }

    public int getType() {
        return this.type;
    }

    public String getFirmware() {
        return this.firmware;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.firmware);
    }

    public static final Parcelable.Creator<JWBLEAccessPointAuxInfo> CREATOR = new Parcelable.Creator<JWBLEAccessPointAuxInfo>() {
        @Override
        public JWBLEAccessPointAuxInfo createFromParcel(Parcel source) {
            return new JWBLEAccessPointAuxInfo(source);
        }

        @Override
        public JWBLEAccessPointAuxInfo[] newArray(int size) {
            return new JWBLEAccessPointAuxInfo[size];
        }
    };
}
