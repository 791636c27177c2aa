/*
 * Makes a generic ResponseItem whose item is a StatisticDTO of the same T.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

import com.brivemex.sdk.api.common.ResponseItem

class StatisticResponse<T> : ResponseItem<StatisticDTO<T>>()
