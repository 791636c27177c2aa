/*
 * Describes a seasonal product that can be bought. It adds a product profile id, a cost, an
 * authorization flag, documents to upload and purchase counters to the shared card-buy data of
 * CommonCardBuyDTO. It implements Android Parcelable: the Parcel constructor and writeToParcel
 * each pass to the parent first, then handle this class's own fields, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivemex.sdk.api.services.parking.response.cardbuy.CommonCardBuyDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

public class SeasonalToBuyDTO extends CommonCardBuyDTO implements Parcelable {

    private SeasonalTypeDTO.Type type;
    private long jmsProductProfileId;
    private CostDTO cost;
    private boolean needAuthorization;
    private boolean alreadyPurchased;
    private String[] documentsToUpload;
    private int maximumSubscriptionPurchases;
    private int numberOfPurchasedSubscriptions;

    public SeasonalToBuyDTO() {
    }

    /**
     * Reads this class's fields in exactly the order writeToParcel writes them, after super(in)
     * has read the parent's: long, byte, string array, byte, int, int. Any non-zero byte becomes
     * true. Changing the order on one side only shifts every later read onto the wrong field.
     */
    protected SeasonalToBuyDTO(Parcel in) {
        super(in);
        jmsProductProfileId = in.readLong();
        needAuthorization = in.readByte() != 0;
        documentsToUpload = in.createStringArray();
        alreadyPurchased = in.readByte() != 0;
        maximumSubscriptionPurchases = in.readInt();
        numberOfPurchasedSubscriptions = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must write first because the Parcel constructor calls super(in) before
        // reading these fields. Each boolean is stored as one byte, 1 for true and 0 for false.
        super.writeToParcel(dest, flags);
        dest.writeLong(jmsProductProfileId);
        dest.writeByte((byte) (needAuthorization ? 1 : 0));
        dest.writeStringArray(documentsToUpload);
        dest.writeByte((byte) (alreadyPurchased ? 1 : 0));
        dest.writeInt(maximumSubscriptionPurchases);
        dest.writeInt(numberOfPurchasedSubscriptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<SeasonalToBuyDTO> CREATOR = new Creator<SeasonalToBuyDTO>() {
        @Override
        public SeasonalToBuyDTO createFromParcel(Parcel in) {
            return new SeasonalToBuyDTO(in);
        }

        @Override
        public SeasonalToBuyDTO[] newArray(int size) {
            return new SeasonalToBuyDTO[size];
        }
    };

    public SeasonalTypeDTO.Type getType() {
        return type;
    }

    public long getJmsProductProfileId() {
        return jmsProductProfileId;
    }

    public CostDTO getCost() {
        return cost;
    }

    public boolean isNeedAuthorization() {
        return needAuthorization;
    }

    public boolean isAlreadyPurchased() {
        return alreadyPurchased;
    }

    public String[] getDocumentsToUpload() {
        return documentsToUpload;
    }

    public int getMaximumSubscriptionPurchases() {
        return maximumSubscriptionPurchases;
    }

    public int getNumberOfPurchasedSubscriptions() {
        return numberOfPurchasedSubscriptions;
    }

}
