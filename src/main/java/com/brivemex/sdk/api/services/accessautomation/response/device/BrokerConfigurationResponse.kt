/*
 * Binds the ResponseItem wrapper to BrokerConfigurationDTO as the payload type for broker
 * settings.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.BrokerConfigurationDTO

class BrokerConfigurationResponse : ResponseItem<BrokerConfigurationDTO>()
