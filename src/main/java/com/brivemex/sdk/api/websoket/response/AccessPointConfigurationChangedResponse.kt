/*
 * Typed ResponseData wrapper whose payload is AccessPointConfigurationChangedData; it adds no
 * members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointConfigurationChangedResponse : ResponseData<AccessPointConfigurationChangedData>()
