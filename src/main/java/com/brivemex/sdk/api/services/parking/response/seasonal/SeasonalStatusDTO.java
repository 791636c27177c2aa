/*
 * Models the current state of a seasonal contract: balance, presence area, validity window with
 * GMT offsets, day and reload counts, and binary data for each card. Gson fills the fields and
 * most getters return them directly. getBinaryDataPerCardIdentifier instead converts the stored
 * dash-separated strings into byte arrays on every call.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import java.util.HashMap;
import java.util.Map;

public class SeasonalStatusDTO {

    /**
     * getDisplayAccountBalance turns a missing flag into false, while getValue can still be null.
     */
    public class Balance{

        private Double value;
        private String currencyCode;
        private Boolean displayAccountBalance;

        public Double getValue() {
            return value;
        }

        public String getCurrency() {
            return currencyCode;
        }

        public boolean getDisplayAccountBalance() {
            return displayAccountBalance == null ? false : displayAccountBalance;
        }
    }

    public class PresenceAreaIdentifier {
        private Long janusAreaId;
        private String areaName;
        private String areaShortName;
        private String parkingInstallationCode;

        public Long getJanusAreaId() {
            return janusAreaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaShortName() {
            return areaShortName;
        }

        public String getParkingInstallationCode() {
            return parkingInstallationCode;
        }
    }

    private Balance balance;
    private PresenceAreaIdentifier presenceAreaIdentifier;
    /**
     * Stored as received; only getBinaryDataPerCardIdentifier reads it and converts it.
     */
    private Map<String, String> binaryDataPerCardIdentifier;

    private boolean presenceElseWhere;
    private Integer numberOfDaysBalance;
    private Integer reloadValue;
    private String validFrom;
    /**
     * The GMT offsets are primitive ints, so a missing one reads as 0.
     */
    private int validFromGmt;
    private String validTo;
    private int validToGmt;
    private String vvcExpiryDate;
    private int vvcExpiryDateGmt;

    public Balance getBalance() {
        return balance;
    }

    public Integer getNumberOfDaysBalance() {
        return numberOfDaysBalance;
    }

    public Integer getReloadValue() {
        return reloadValue;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public int getValidFromGmt() {
        return validFromGmt;
    }

    public String getValidTo() {
        return validTo;
    }

    public int getValidToGmt() {
        return validToGmt;
    }

    public String getVvcExpiryDate() {
        return vvcExpiryDate;
    }

    public int getVvcExpiryDateGmt() {
        return vvcExpiryDateGmt;
    }

    public boolean isPresenceElseWhere() {
        return presenceElseWhere;
    }

    public PresenceAreaIdentifier getPresenceAreaIdentifier() {
        return presenceAreaIdentifier;
    }

    /**
     * Builds a new HashMap on every call, so changes to the result do not reach this object.
     * Returns null when the raw map is null, and leaves out any key whose value is null.
     */
    public Map<String, byte[]> getBinaryDataPerCardIdentifier() {
        if(binaryDataPerCardIdentifier == null){
            return null;
        }

        Map<String, byte[]> result = new HashMap<>();
        for(String key : binaryDataPerCardIdentifier.keySet()){

            String value = binaryDataPerCardIdentifier.get(key);
            if(value == null)
                continue;

            // For example, 10-300-x gives bytes 10, 44 and 0. The cast keeps the low eight bits
            // (300 - 256 = 44), and an unparsable part becomes 0. A minus sign cannot reach
            // parseInt because it is the separator, and split drops trailing empty parts, so 1-2-
            // yields two bytes.
            String[] parts = value.split("-");
            byte[] bytes = new byte[parts.length];

            for(int i=0;i<parts.length;i++){
                try{
                    bytes[i] = (byte) Integer.parseInt(parts[i]);
                } catch(NumberFormatException e){
                    bytes[i] = 0x00;
                }
            }
            result.put(key, bytes);
        }
        return result;
    }
}
