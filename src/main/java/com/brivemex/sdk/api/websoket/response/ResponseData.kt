/*
 * Generic Response subclass whose data holds a payload bounded by Data, and stays null until set.
 */
package com.brivemex.sdk.api.websoket.response

import com.brivemex.sdk.api.common.Response

open class ResponseData<D: Data>: Response() {

    var data: D? = null

}
