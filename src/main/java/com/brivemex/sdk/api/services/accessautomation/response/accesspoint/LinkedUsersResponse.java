/*
 * Reuses the authentication package's UserDTO as the element type of a ResponseItems response.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;

public class LinkedUsersResponse extends ResponseItems<UserDTO> {}
