/*
 * Types a plain list response whose items are nearby installers or organizations.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.organization.model.NearbyInstallerOrOrganizationDTO

class NearbyInstallersAndOrganizationsResponse : ResponseItems<NearbyInstallerOrOrganizationDTO>()
