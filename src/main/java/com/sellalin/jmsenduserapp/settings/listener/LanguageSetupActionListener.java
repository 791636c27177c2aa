package com.sellalin.jmsenduserapp.settings.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * Language or currency lists: loading, load error, selection saved.
 */
public interface LanguageSetupActionListener extends ViewModelActionListener {
    void onUpdated();

    void showProgressDialog();

    void hideProgressDialog();

    void onErrorResponse();
}
