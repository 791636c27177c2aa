/*
 * Fixes the single-item wrapper ResponseItem to AccessPointComponentWithRecognizedTypeDTO, naming
 * that pairing as its own concrete response class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentWithRecognizedTypeDTO;

public class AccessPointComponentStandardTypeResponse extends ResponseItem<AccessPointComponentWithRecognizedTypeDTO> {}
