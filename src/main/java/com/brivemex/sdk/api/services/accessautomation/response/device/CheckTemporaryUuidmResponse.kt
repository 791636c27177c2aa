package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.CheckTemporaryUuidmDTO

class CheckTemporaryUuidmResponse : ResponseItem<CheckTemporaryUuidmDTO>()
