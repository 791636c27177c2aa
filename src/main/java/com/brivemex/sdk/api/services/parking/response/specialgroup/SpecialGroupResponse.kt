/*
 * Item response whose entries are special group card-buy records, without pagination.
 */
package com.brivemex.sdk.api.services.parking.response.specialgroup

import com.brivemex.sdk.api.common.ResponseItems

class SpecialGroupResponse : ResponseItems<SpecialGroupCommonCardBuyDTO>()
