package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * The server setup screen: continue pressed with a valid server.
 */
public interface SetupServerActionListener extends ViewModelActionListener {
    void onContinuePressed();
}
