/*
 * Base observable view model that keeps the Context it was built with and a typed action listener
 * for subclasses to call.
 */
package com.sellalin.jmsenduserapp.common.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.utils.Settings;

public class JMSViewModel<AL extends ViewModelActionListener> extends BaseObservable {

    protected final AL      actionListener;
    public final Context context;

    public JMSViewModel(final Context context, final AL actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    public AL getActionListener() {
        return this.actionListener;
    }

    /**
     * Casts context to JMSActivity, so a view model built with any other Context throws
     * ClassCastException here.
     */
    public Settings getSettings() {
        return ((JMSActivity) this.context).getSettings();
    }

}
