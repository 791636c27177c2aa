/*
 * Typed ResponseItems container whose items deserialize as LegalDTO entries.
 */
package com.brivemex.sdk.api.services.i18n.response;

import com.brivemex.sdk.api.common.ResponseItems;

public class LegalsResponse extends ResponseItems<LegalDTO> {
}
