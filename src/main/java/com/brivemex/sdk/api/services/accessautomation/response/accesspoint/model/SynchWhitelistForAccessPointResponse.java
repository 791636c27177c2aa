/*
 * Binds the generic ResponseItems container to UuidmAndPublicKeyDTO, giving a concrete class that
 * a JSON deserializer can target.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.accessautomation.response.device.model.UuidmAndPublicKeyDTO;

public class SynchWhitelistForAccessPointResponse extends ResponseItems<UuidmAndPublicKeyDTO> {}
