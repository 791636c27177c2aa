package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;

/**
 * The import warning card at the top of the seasonals list: tapped or closed.
 */
public interface WarningCardClickListener {
    void onCardClick(ImportResult importResult, CardType cardType);

    void onCloseClick();
}
