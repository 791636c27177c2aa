/*
 * Binds ResponseItem to AllDeviceAccessPointsDTO, so one response carries the own and other
 * access-point lists.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.AllDeviceAccessPointsDTO

class AllDeviceAccessPointsResponse : ResponseItem<AllDeviceAccessPointsDTO>()
