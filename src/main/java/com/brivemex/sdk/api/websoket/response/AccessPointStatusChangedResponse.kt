/*
 * Typed response whose data property holds an AccessPointStatusChangedData payload.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointStatusChangedResponse: ResponseData<AccessPointStatusChangedData>()
