/*
 * Describes one purchased service item: its type, status and dates, its owner's details, and its
 * subscription and recurring-payment settings, with its identifier inherited from IdDTO. Every
 * property defaults to null, so the class can be built with no arguments.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO

/**
 * Because this is a data class, the generated equals, hashCode and copy use only these constructor
 * properties, not fields inherited from IdDTO.
 */
data class SCProductItemDTO(
    var type: SCServiceTypeDTO? = null,
    var status: ServiceStatusDTO? = null,
    var purchaseDate: String? = null,
    var activationDate: String? = null,
    var expiringDate: String? = null,
    var recurringStatus: Boolean? = null,

    // Owner related information
    var userId: String? = null,
    var organizationId: String? = null,
    var roleConfigurationId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,


    var sku: String? = null,
    var substatus: ServiceSubStatusDTO? = null,
    var subscriptionFrequency: Int? = null,
    var subscriptionTrialPeriod: Int? = null,
    var recurringPaymentSettings: SCRecurringPaymentSettings? = null,

    var email: String? = null,
    var role: UserDTO.Role? = null,
    var isOrganizationOwner: Boolean? = null,
): IdDTO()
