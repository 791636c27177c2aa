/*
 * Typed ResponseData wrapper whose payload is AccessPointCommandResultData; it adds no members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointCommandResultResponse : ResponseData<AccessPointCommandResultData>()
