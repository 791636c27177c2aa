/*
 * List response of AccessPointRemoteControlSettingsDTO, which lives in this package and so needs
 * no import.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItems

class AccessPointsRemoteControlSettingsResponse :
    ResponseItems<AccessPointRemoteControlSettingsDTO>()
