package com.sellalin.jmsenduserapp.ticket.listener;

import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

/**
 * Taps on a pass card: the card itself, its "use" button at a near gate, and its pay button.
 */
public interface JpPassCardClickListener {

    void onClick(JPPass jpPass);

    void onClickToUse(JPPass jpPass, JPPeripheral peripheral);

    void onPayButtonClicked(PassCardViewModel passCardViewModel);
}
