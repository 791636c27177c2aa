/*
 * Binds ResponseItem to PublicKeyDTO as a concrete, non-generic type for a single public key
 * result.
 */
package com.brivemex.sdk.api.services.accessautomation.response.publickey

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.publickey.model.PublicKeyDTO

class PublicKeyResponse : ResponseItem<PublicKeyDTO>()
