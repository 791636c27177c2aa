/*
 * Binds ResponsePaginatedItems to PublicKeyDTO as a concrete, non-generic type for a paged list of
 * public keys.
 */
package com.brivemex.sdk.api.services.accessautomation.response.publickey

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.publickey.model.PublicKeyDTO

class PublicKeysResponse : ResponsePaginatedItems<PublicKeyDTO>()
