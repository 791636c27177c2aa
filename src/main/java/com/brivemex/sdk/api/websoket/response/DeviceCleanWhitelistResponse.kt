/*
 * Response whose inherited data property holds a DeviceCleanWhitelistResultData payload.
 */
package com.brivemex.sdk.api.websoket.response

class DeviceCleanWhitelistResponse: ResponseData<DeviceCleanWhitelistResultData>()
