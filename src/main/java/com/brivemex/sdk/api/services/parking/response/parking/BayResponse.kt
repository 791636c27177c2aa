/*
 * List response of BayDTO items, adding nothing to ResponseItems.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import androidx.annotation.Keep
import com.brivemex.sdk.api.common.ResponseItems

@Keep
class BayResponse : ResponseItems<BayDTO>() {
}
