/*
 * Makes a generic ResponseItem whose item is a StatisticsByPeriodDTO of the same T.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

import com.brivemex.sdk.api.common.ResponseItem

class StatisticResponseByPeriod<T> : ResponseItem<StatisticsByPeriodDTO<T>>()
