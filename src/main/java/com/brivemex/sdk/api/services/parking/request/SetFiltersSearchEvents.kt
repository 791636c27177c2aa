package com.brivemex.sdk.api.services.parking.request

import java.io.Serializable

class SetFiltersSearchEvents : Serializable
