/*
 * Same pattern for LoginDTO: a concrete ResponseItem subclass adding no members.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.cisco.model.LoginDTO

class LoginResponse : ResponseItem<LoginDTO>()
