/*
 * Response wrapper whose single item is a string-keyed map of arbitrary values.
 */
package com.brivemex.sdk.api.common

class GenericMapResponse : ResponseItem<Map<String, Any>>()
