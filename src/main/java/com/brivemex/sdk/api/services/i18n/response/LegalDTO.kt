/*
 * Has no properties or members, so it exists only as a type.
 */
package com.brivemex.sdk.api.services.i18n.response

class LegalDTO
