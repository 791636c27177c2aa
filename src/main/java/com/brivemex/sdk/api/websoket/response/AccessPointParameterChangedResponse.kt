/*
 * Typed ResponseData wrapper whose payload is AccessPointParameterChangedData; it adds no members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointParameterChangedResponse : ResponseData<AccessPointParameterChangedData>()
