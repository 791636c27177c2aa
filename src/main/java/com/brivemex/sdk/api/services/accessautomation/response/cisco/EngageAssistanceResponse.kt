/*
 * Fixes ResponseItem's type argument to EngageAssistanceDTO in a concrete class with no added
 * members.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.cisco.model.EngageAssistanceDTO

class EngageAssistanceResponse : ResponseItem<EngageAssistanceDTO>()
