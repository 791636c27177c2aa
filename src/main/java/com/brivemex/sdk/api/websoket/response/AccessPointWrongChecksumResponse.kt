/*
 * Response wrapper whose data property carries an AccessPointWrongChecksumData payload.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointWrongChecksumResponse: ResponseData<AccessPointWrongChecksumData>()
