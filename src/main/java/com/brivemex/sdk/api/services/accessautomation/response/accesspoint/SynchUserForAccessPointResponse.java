/*
 * Fixes ResponseItem to SynchUserForAccessPoinDTO, so its payload holds the uuidm and public key
 * list.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;

public class SynchUserForAccessPointResponse extends ResponseItem<SynchUserForAccessPoinDTO> {}
