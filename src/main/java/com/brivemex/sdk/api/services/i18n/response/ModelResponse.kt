/*
 * Binds ResponseItem's payload to a list of ModelItemDTO, adding no members.
 */
package com.brivemex.sdk.api.services.i18n.response

import com.brivemex.sdk.api.common.ResponseItem

class ModelResponse : ResponseItem<List<ModelItemDTO>>() {

}
