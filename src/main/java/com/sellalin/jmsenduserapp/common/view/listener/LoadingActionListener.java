package com.sellalin.jmsenduserapp.common.view.listener;

/**
 * The close button of a loading screen.
 */
public interface LoadingActionListener {
    void onClosePressed();
}
