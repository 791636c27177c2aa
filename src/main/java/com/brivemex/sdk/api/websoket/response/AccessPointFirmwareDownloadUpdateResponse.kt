/*
 * Typed ResponseData wrapper whose payload is AccessPointFirmwareDownloadUpdateData; it adds no
 * members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointFirmwareDownloadUpdateResponse : ResponseData<AccessPointFirmwareDownloadUpdateData>()
