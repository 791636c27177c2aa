package com.sellalin.jmsenduserapp.aroundme.view.commons;

import com.sellalin.jmsenduserapp.aroundme.model.PlaceAutocomplete;

/**
 * A map screen that can be centred on a place picked in the search screen.
 */
public interface AroundMeCentrableFragment {

    void centerOn(PlaceAutocomplete place);
}
