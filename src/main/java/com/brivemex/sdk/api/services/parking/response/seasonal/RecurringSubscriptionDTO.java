/*
 * Extends the seasonal contract model with alternative credit cards read from the alternativeCards
 * key. It inherits every other field and getter of SeasonalDTO.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO;

import java.util.List;

public class RecurringSubscriptionDTO extends SeasonalDTO {

    //Lista di carte di credito alternative
    @SerializedName("alternativeCards")
    public List<CreditCardDTO> alternativeCards;

    public List<CreditCardDTO> getAlternativeCards() {
        return alternativeCards;
    }

}
