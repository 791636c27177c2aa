/*
 * Wraps the paged session payload in the common response item type.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.brivemex.sdk.api.common.ResponseItem

class PagedUserSessionsResponse : ResponseItem<PagedUserSessionsDTO>()
