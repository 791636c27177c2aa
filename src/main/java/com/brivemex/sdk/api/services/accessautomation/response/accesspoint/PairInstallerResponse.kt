/*
 * Single-item response that reuses PairDTO from the device model package.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.PairDTO

class PairInstallerResponse : ResponseItem<PairDTO>()
