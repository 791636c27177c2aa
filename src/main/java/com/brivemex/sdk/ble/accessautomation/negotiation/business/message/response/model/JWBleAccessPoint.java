/*
 * Models one access point with an index, a category, an activation status and an optional access
 * id, and carries it through an Android Parcel. Both nested enums map a single byte to a constant
 * through fromId, while the Parcel path stores them by constant name instead of by byte. Status
 * and access id can be changed after construction; index and category cannot.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JWBleAccessPoint implements Parcelable {

    public enum AccessPointCategory {
        GATE( (byte) 0x64 ),
        DOOR( (byte) 0x65 ),
        BARRIER( (byte) 0x66 ),
        GARAGE( (byte) 0x67 ),
        BOLLARD( (byte) 0x68 ),
        MULTICOM( (byte) 0xF0 );

        private byte id;
        AccessPointCategory(byte id) { this.id = id; }
        public byte getId() { return this.id; }

        /**
         * Linear scan that compares signed bytes, so 0xF0 must arrive as (byte) 0xF0, which is
         * -16, to match MULTICOM. Any byte not listed returns null, and callers must handle that.
         */
        public static AccessPointCategory fromId(byte id) {
            for(AccessPointCategory i : values()) {
                if(i.id == id) {
                    return i;
                }
            }
            return null;
        }
    }

    public enum AccessPointActivationStatus {
        S00_NOT_ACTIVE((byte) 0x00),
        S01_ACTIVE_AND_AVAILABLE((byte) 0x01),
        S02_ACTIVE_AND_NOT_AVAILABLE((byte) 0x02),
        S03_ACTIVE_WITH_ACCESS_ID_ERROR((byte) 0x03),
        S04_NOT_ACTIVE_BUT_ALREADY_REGISTERED((byte) 0x04),
        S05_NOT_AVAILABLE((byte) 0x05);

        private byte id;
        AccessPointActivationStatus(byte id) { this.id = id; }
        public byte getId() { return this.id; }

        /**
         * Same lookup as the category enum. A byte such as 0x06, outside the listed 0x00 to 0x05,
         * yields null.
         */
        public static AccessPointActivationStatus fromId(byte id) {
            for(AccessPointActivationStatus i : values()) {
                if(i.id == id) {
                    return i;
                }
            }
            return null;
        }
    }

    private int idx;
    private AccessPointCategory category;
    private AccessPointActivationStatus status;
    private String accessId;

    public JWBleAccessPoint(int idx,
                            AccessPointCategory category,
                            AccessPointActivationStatus status,
                            String accessId) {
        this.idx = idx;
        this.category = category;
        this.status = status;
        // An empty access id is turned into null, so instances built through this constructor
        // never return "" from getAccessId.
        this.accessId = ((accessId == null) || (accessId.isEmpty())) ? null : accessId;
    }

    public int getIdx() {
        return idx;
    }

    public AccessPointCategory getCategory() {
        return category;
    }

    public AccessPointActivationStatus getStatus() {
        return status;
    }
    public void setStatus(AccessPointActivationStatus status) { this.status = status; }

    public String getAccessId() {
        return accessId;
    }
    /**
     * Stores the value as given, without the constructor's rule that turns an empty string into
     * null.
     */
    public void setAccessId(String accessId) { this.accessId = accessId; }

    protected JWBleAccessPoint(Parcel in) {
        idx = in.readInt();
        String tmpCategory = in.readString();
        // A null round-trips as a null string. A non-null name goes through valueOf, which throws
        // IllegalArgumentException if no constant has that name, so writer and reader must agree
        // on constant names.
        category = tmpCategory == null ? null : AccessPointCategory.valueOf(tmpCategory);
        String tmpStatus = in.readString();
        status = tmpStatus == null ? null : AccessPointActivationStatus.valueOf(tmpStatus);
        accessId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        // Writes the constant's name rather than its byte id, which is what the reading
        // constructor's valueOf depends on.
        dest.writeString(category == null ? null : category.name());
        dest.writeString(status == null ? null : status.name());
        dest.writeString(accessId);
    }

    public static final Parcelable.Creator<JWBleAccessPoint> CREATOR = new Parcelable.Creator<JWBleAccessPoint>() {
        @Override
        public JWBleAccessPoint createFromParcel(Parcel source) {
            return new JWBleAccessPoint(source);
        }

        @Override
        public JWBleAccessPoint[] newArray(int size) {
            return new JWBleAccessPoint[size];
        }
    };
}
