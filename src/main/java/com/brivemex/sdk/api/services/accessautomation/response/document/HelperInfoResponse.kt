/*
 * Single-item response type fixed to HelperInfoDTO, with no members of its own.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

import com.brivemex.sdk.api.common.ResponseItem

class HelperInfoResponse : ResponseItem<HelperInfoDTO>()
