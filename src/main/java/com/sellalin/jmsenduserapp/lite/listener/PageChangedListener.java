package com.sellalin.jmsenduserapp.lite.listener;

import android.app.Activity;

/**
 * Implemented by the lite tabs that need to know when their page is the one shown.
 */
public interface PageChangedListener {

    void onPageChanged(Activity activity);
}
