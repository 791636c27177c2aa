/*
 * Types a plain list response whose items are HomeAssistantDTO records.
 */
package com.brivemex.sdk.api.services.accessautomation.response.homeassistant

import com.brivemex.sdk.api.common.ResponseItems

class HomeAssistantResponseItems : ResponseItems<HomeAssistantDTO>()
