/*
 * Holds a parking title's access mode, title type, identifier and binary data. It can be built
 * from a transient card, from a seasonal access identifier, or from a title received from the BLE
 * negotiation layer. The title constructor reads the type from the title's extras and decodes the
 * payload, and toBytes encodes id and data back into the same layout. Every type uses one format:
 * a length byte, the US-ASCII id, a length byte, then the binary data. For example, the bytes
 * 3,'A','B','C',2,0x10,0x20 decode to id "ABC" with two data bytes, and encoding that pair gives
 * the same seven bytes.
 */
package com.sellalin.jmsenduserapp.bluepass;

import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import timber.log.Timber;

public class BPTitlePayload {

    private AccessMode accessType;
    private JPTitleType titleType;
    private String id;
    private byte [] binaryData;

    public BPTitlePayload(TransientCard transientCard) {
        // Bookings get subscription access even though they come from a transient card; every
        // other transient card gets transient access.
        this.accessType = transientCard.getType() == TransientCard.Type.BOOKING ? AccessMode.SUBSCRIPTION : AccessMode.TRANSIENT;
        this.titleType = transientCard.getType() == TransientCard.Type.BOOKING ? JPTitleType.BOOKING : JPTitleType.TRANSIENT_CARD;
        this.id = transientCard.getReference();
        this.binaryData = transientCard.getTicketStatus().getBinaryData();
    }

    public BPTitlePayload(Seasonal seasonal, AccessIdentifier accessIdentifier) {
        this.accessType = AccessMode.SUBSCRIPTION;
        this.titleType = JPTitleType.SEASONAL;
        // The seasonal argument is not read; id and data come from the access identifier alone.
        this.id = accessIdentifier.getIdentifier();
        this.binaryData = accessIdentifier.getBinaryData();
    }

    public BPTitlePayload(Title title) {
        // A null title leaves all four fields null.
        if (title == null) {
            return;
        }
        this.accessType = title.getAccessMode();
        if (title.getExtra() != null) {
            this.titleType = ((JPTitleExtras) title.getExtra()).getTitleType();
        } else {
            // Without extras, the title is treated as a plain transient card.
            this.titleType = JPTitleType.TRANSIENT_CARD;
        }

        // A title without a payload keeps its access mode and type but gets no id or data.
        if (title.getPayload() == null) {
            return;
        }

        try {
            switch (titleType) {
                case TRANSIENT_CARD:
                case BOOKING:
                    parseTransientTitlePayload(title.getPayload());
                    break;
                case SEASONAL:
                    parseSeasonalTitlePayload(title.getPayload());
                    break;
            }
        } catch (Exception e) {
            // Parse failures, such as reading the second length byte past the array end, are
            // logged, and id and data stay as far as they were set.
            Timber.e(e, "BPTitlePayload: error parsing the payload.");
        }
    }

    private void parseTransientTitlePayload(byte[] data) {
        if (data == null) {
            return;
        }

        // At least one length byte is required for each of the two fields; shorter arrays leave id
        // and data unset.
        if (data.length < 2){
            return;
        }

        int offset = 0;

        // Lengths are single bytes read as unsigned values. A length that runs past the array end is
        // zero-padded by copyOfRange.
        int idLength = data[offset] & 0xFF;
        offset++;

        try {
            this.id = new String(Arrays.copyOfRange(data, offset, offset + idLength), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "parseBookedTitlePayload");
        }
        offset += idLength;

        //binary data
        int binaryDataLength = data[offset] & 0xFF;
        offset++;

        // Any bytes after the binary data are ignored.
        this.binaryData = Arrays.copyOfRange(data, offset, offset+binaryDataLength);
    }

    private void parseSeasonalTitlePayload(byte[] data) {
        //same than transient titles
        parseTransientTitlePayload(data);
    }

    public String getId() {
        return id;
    }

    public byte [] getBinaryData() {
        return binaryData;
    }

    /**
     * Returns null for any title type other than the three handled cases.
     */
    public byte [] toBytes() {
        switch (titleType) {
            case TRANSIENT_CARD:
            case BOOKING:
                return getTransientTitlePayloadToBytes();
            case SEASONAL:
                return getSeasonalTitlePayloadToBytes();
            default:
                return null;
        }
    }

    public AccessMode getAccessType() {
        return accessType;
    }

    public JPTitleType getTitleType() {
        return titleType;
    }

    private byte [] getTransientTitlePayloadToBytes() {

        byte [] idAsBytes = null;
        try {
            idAsBytes = id.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "getTransientTitlePayloadToBytes");
        }

        // The size is one length byte plus the id bytes plus one length byte plus the data bytes.
        // A null id or null data contributes a zero length byte and no content, so id "AB" with no
        // data gives 2,'A','B',0.
        byte [] result = new byte[1 + (idAsBytes == null ? 0 : idAsBytes.length) +1 + (binaryData == null ? 0 : binaryData.length)];

        int offset = 0;

        result[offset]  = idAsBytes == null ? 0 : (byte)idAsBytes.length;
        offset ++;

        if (idAsBytes != null) {
            System.arraycopy(idAsBytes, 0, result, offset, idAsBytes.length);
            offset += idAsBytes.length;
        }

        result[offset]  = binaryData == null ? 0 : (byte)binaryData.length;
        offset ++;

        if (binaryData != null) {
            System.arraycopy(binaryData, 0, result, offset, binaryData.length);
        }

        return result;
    }

    private byte [] getSeasonalTitlePayloadToBytes() {
        //same than transient titles
        return getTransientTitlePayloadToBytes();
    }
}
