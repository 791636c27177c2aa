/*
 * Carries a name, an address and three validity flags; only `valid` is non-null.
 */
package com.brivemex.sdk.api.services.i18n.response

class VatDTO(
    val name : String?,
    val address : String?,
    val valid : Boolean,
    val vatServiceAvailable : Boolean?,
    val validVies : Boolean? = false,
)
