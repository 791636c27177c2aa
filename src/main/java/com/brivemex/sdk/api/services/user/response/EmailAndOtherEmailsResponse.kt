/*
 * Fixes the ResponseItem base to an EmailAndOtherEmailsDTO item with a concrete class.
 */
package com.brivemex.sdk.api.services.user.response

import com.brivemex.sdk.api.common.ResponseItem

class EmailAndOtherEmailsResponse : ResponseItem<EmailAndOtherEmailsDTO>()
