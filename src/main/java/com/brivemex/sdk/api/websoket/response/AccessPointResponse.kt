/*
 * ResponseData wrapper whose payload is the base AccessPointData, with no subclass fields.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointResponse: ResponseData<AccessPointData>()
