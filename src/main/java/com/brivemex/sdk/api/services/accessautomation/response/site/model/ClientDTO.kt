/*
 * A class with no properties or members; only its type exists.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site.model

class ClientDTO
