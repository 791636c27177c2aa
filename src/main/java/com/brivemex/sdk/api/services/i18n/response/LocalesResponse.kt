/*
 * List response whose items are LocalDTO objects from the locales service.
 */
package com.brivemex.sdk.api.services.i18n.response

import com.brivemex.sdk.api.common.ResponseItems

class LocalesResponse : ResponseItems<LocalDTO>()
