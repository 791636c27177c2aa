/*
 * Typed ResponseData wrapper whose payload is AccessPointNewIdData; it adds no members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointNewIdResponse : ResponseData<AccessPointNewIdData>()
