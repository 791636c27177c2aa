/*
 * Response wrapper whose items are ModelItemDTO entries, returned by getMeasurementsModel.
 */
package com.brivemex.sdk.api.services.i18n.response

import com.brivemex.sdk.api.common.ResponseItems

class MeasurementsResponseItem : ResponseItems<ModelItemDTO>()
