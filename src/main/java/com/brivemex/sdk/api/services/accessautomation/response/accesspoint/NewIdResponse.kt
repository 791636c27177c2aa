/*
 * Binds ResponseWithNullableItem to NewIdDTO, whose newId field is itself nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseWithNullableItem
import com.brivemex.sdk.api.services.accessautomation.response.NewIdDTO

class NewIdResponse : ResponseWithNullableItem<NewIdDTO>()
