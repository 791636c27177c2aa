/*
 * Concrete ResponseItem type whose item is a single Int value.
 */
package com.brivemex.sdk.api.services.accessautomation.response.statistics

import com.brivemex.sdk.api.common.ResponseItem

class CounterResponse: ResponseItem<Int>()
