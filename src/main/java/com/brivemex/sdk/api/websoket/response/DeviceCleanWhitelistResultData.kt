/*
 * Holds entries to add, uuidm strings to remove and an error string; the arrays and their elements
 * are nullable, and deviceId passes to DeviceData.
 */
package com.brivemex.sdk.api.websoket.response

import com.brivemex.sdk.api.services.accessautomation.response.device.model.UuidmsToRemoveAndAddDTO

class DeviceCleanWhitelistResultData(notification: Notification? = null, deviceId: String, val uuidmAndPublicKeysToAdd: Array<UuidmsToRemoveAndAddDTO.UuidmAndPublicKeyToAdd?>?, val uuidmToRemove: Array<String?>?, val error: String?): DeviceData(notification, deviceId)
