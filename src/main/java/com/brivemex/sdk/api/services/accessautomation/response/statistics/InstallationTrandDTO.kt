/*
 * Declares no properties or members, so it carries only its type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.statistics

class InstallationTrandDTO
