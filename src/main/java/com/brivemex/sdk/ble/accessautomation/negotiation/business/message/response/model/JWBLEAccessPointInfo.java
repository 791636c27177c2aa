/*
 * Describes one access point's identity and versions, with its list of JWBLEAccessPointAuxInfo
 * accessories, and moves it through an Android Parcel. The Parcel constructor and writeToParcel
 * share one fixed field order. The two enums travel by writeValue/readValue, and the accessories
 * by writeList/readList, which rebuilds each entry through the accessory class's CREATOR. The list
 * is handed out directly, so a caller who changes it changes this object.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.util.LinkedList;
import java.util.List;

public class JWBLEAccessPointInfo implements Parcelable {

    private int accessIdx;
    private String accessId;
    private JWBleAccessPoint.AccessPointCategory category;
    private JWBleDevice.Brand manufacturer;
    private String board;
    private String configuration;
    private String firmware;
    private String hardware;
    /**
     * Starts as an empty LinkedList so it is non-null when the constructor receives null, and so
     * the Parcel constructor has a list for readList to fill.
     */
    private List<JWBLEAccessPointAuxInfo> accessories = new LinkedList<>();

    public JWBLEAccessPointInfo(int accessIdx,
                                String accessId,
                                JWBleAccessPoint.AccessPointCategory category,
                                JWBleDevice.Brand manufacturer,
                                String board,
                                String configuration,
                                String firmware,
                                String hardware,
                                List<JWBLEAccessPointAuxInfo> accessories) {
        this.accessIdx = accessIdx;
        this.accessId = accessId;
        this.category = category;
        this.board = board;
        this.manufacturer = manufacturer;
        this.configuration = configuration;
        this.firmware = firmware;
        this.hardware = hardware;
        // A null argument keeps the empty default. A non-null list is stored by reference, not
        // copied, so later changes made by the caller show up here.
        if (accessories != null)
            this.accessories = accessories;
    }

    /**
     * Reads accessIdx, accessId, board, configuration, firmware, hardware, category, manufacturer
     * and accessories in exactly the order writeToParcel writes them. Reordering either side
     * corrupts every field after the change.
     */
    protected JWBLEAccessPointInfo(Parcel in) {
        this.accessIdx = in.readInt();
        this.accessId = in.readString();
        this.board = in.readString();
        this.configuration = in.readString();
        this.firmware = in.readString();
        this.hardware = in.readString();
        // The class loader lets readValue resolve the enum class, and a null written by writeValue
        // comes back as null.
        this.category = (JWBleAccessPoint.AccessPointCategory) in.readValue(JWBLEAccessPointInfo.class.getClassLoader());
        this.manufacturer = (JWBleDevice.Brand) in.readValue(JWBLEAccessPointInfo.class.getClassLoader());
        // Appends into the empty list that the field initializer already created, so the result
        // holds exactly the entries that were written.
        in.readList(this.accessories, JWBLEAccessPointAuxInfo.class.getClassLoader());
    }

    public String getAccessId() {
        return this.accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public JWBleAccessPoint.AccessPointCategory getCategory() {
        return category;
    }

    public String getBoard() {
        return this.board;
    }

    public String getConfiguration() {
        return this.configuration;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public String getHardware() {
        return this.hardware;
    }

    public int getAccessIdx() {
        return this.accessIdx;
    }

    public JWBleDevice.Brand getManufacturer() { return this.manufacturer; }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<JWBLEAccessPointAuxInfo> getAccessories() {
        return this.accessories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.accessIdx);
        dest.writeString(this.accessId);
        dest.writeString(this.board);
        dest.writeString(this.configuration);
        dest.writeString(this.firmware);
        dest.writeString(this.hardware);
        // Category goes through writeValue here, whereas JWBleAccessPoint writes the same enum
        // type as its name string.
        dest.writeValue(this.category);
        dest.writeValue(this.manufacturer);
        dest.writeList(this.accessories);
    }

    public static final Parcelable.Creator<JWBLEAccessPointInfo> CREATOR = new Parcelable.Creator<JWBLEAccessPointInfo>() {
        @Override
        public JWBLEAccessPointInfo createFromParcel(Parcel source) {
            return new JWBLEAccessPointInfo(source);
        }

        @Override
        public JWBLEAccessPointInfo[] newArray(int size) {
            return new JWBLEAccessPointInfo[size];
        }
    };
}
