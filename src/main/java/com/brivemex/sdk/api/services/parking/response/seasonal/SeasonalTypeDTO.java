/*
 * Describes a seasonal product kind as a Type constant plus a description and a name, all
 * read-only through getters. The nested Type enum is also the type of SeasonalToBuyDTO's type
 * field, so both classes share one set of constants.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;

public class SeasonalTypeDTO {

    private Type type;
    private String description;
    private String name;

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
    public String getName() {
        return name;
    }

    public enum Type {

        @SerializedName("CONTRACT_PARKER_PER_PERIOD")
        CONTRACT_PARKER_PER_PERIOD,

        @SerializedName("CONTRACT_PARKER_PER_USAGE")
        CONTRACT_PARKER_PER_USAGE,

        @SerializedName("VALUE_CARD")
        VALUE_CARD,

        @SerializedName("NUMBER_OF_ENTRIES")
        NUMBER_OF_ENTRIES,

        @SerializedName("NUMBER_OF_EXIT")
        NUMBER_OF_EXIT,

        @SerializedName("TIME_PER_PERIOD")
        TIME_PER_PERIOD,

        @SerializedName("POINTS_CARD")
        POINTS_CARD,

        @SerializedName("SERVICE_CARD")
        SERVICE_CARD,

        @SerializedName("MAINTENANCE_CARD")
        MAINTENANCE_CARD,

        @SerializedName("VALUE_CARD_LIMITED_ENTRIES")
        VALUE_CARD_LIMITED_ENTRIES,

        @SerializedName("BASE_CONTRACT")
        BASE_CONTRACT,

        @SerializedName("DAY_PASS")
        DAY_PASS,

    }

}
