package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * Next pressed on an e-mail entry screen.
 */
public interface EnterMailActionListener extends ViewModelActionListener {
    void onNextClicked();
}
