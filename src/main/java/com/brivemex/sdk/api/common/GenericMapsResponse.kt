/*
 * Paginated response wrapper whose page items are string-keyed maps of arbitrary values.
 */
package com.brivemex.sdk.api.common

class GenericMapsResponse : ResponsePaginatedItems<Map<String, Any>>()
