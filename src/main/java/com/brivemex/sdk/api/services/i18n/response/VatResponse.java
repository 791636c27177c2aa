/*
 * Single-item wrapper carrying a VatDTO, the result type of getVat.
 */
package com.brivemex.sdk.api.services.i18n.response;

import com.brivemex.sdk.api.common.ResponseItem;

public class VatResponse extends ResponseItem<VatDTO> {
}
