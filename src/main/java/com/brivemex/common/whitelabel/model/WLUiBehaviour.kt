/*
 * Describes how the app UI behaves: its display mode, whether map search and filtering are
 * visible, and which tutorial pages to show. The enums carry Gson SerializedName values, so
 * lowercase snake_case strings in the data map onto their constants.
 */
package com.brivemex.common.whitelabel.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WLUiBehaviour : Serializable {

    /**
     * For example, the string "single_parking" becomes SINGLE_PARKING.
     */
    enum class Mode {
        @SerializedName("multi_parking_map")
        MULTI_PARKING_MAP,
        @SerializedName("single_parking")
        SINGLE_PARKING,
        @SerializedName("multi_parking_list")
        MULTI_PARKING_LIST
    }

    /**
     * Defaults to the multi-parking map, with search and filter both visible.
     */
    val mode: Mode = Mode.MULTI_PARKING_MAP

    val mapSearchLocationVisible: Boolean = true

    val mapFilterParkingsVisible: Boolean = true

    enum class TutorialPage {
        @SerializedName("what_is_it")
        WHAT_IS_IT,
        @SerializedName("turn_ble_on")
        TURN_BLE_ON,
        @SerializedName("open_barrier")
        OPEN_BARRIER,
        @SerializedName("store_passes")
        STORE_PASSES,
        @SerializedName("mobile_payment")
        MOBILE_PAYMENT
    }

    /**
     * Ordered pages for the tutorial. It starts as null, which is not the same as an empty array.
     */
    var tutorialPages: Array<TutorialPage>? = null
        private set

    var useLoginLogoInTutorial: Boolean = false
        private set
}
