/*
 * Concrete ResponseItem type for a response that holds one ClientDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.site.model.ClientDTO

class ClientResponse: ResponseItem<ClientDTO>()
