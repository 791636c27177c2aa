/*
 * Typed ResponseItems container for the country list that getCountries returns.
 */
package com.brivemex.sdk.api.services.i18n.response;

import com.brivemex.sdk.api.common.ResponseItems;

public class CountrisResponse extends ResponseItems<CountryDTO> {
}
