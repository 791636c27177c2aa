/*
 * Forwards NumberPicker value changes to one shared Listener, putting the source id fixed at
 * construction ahead of the picker and its old and new values, so a single
 * _internalCallbackOnValueChange can handle many pickers apart.
 */
package com.sellalin.jmsenduserapp.generated.callback;

import android.widget.NumberPicker;

public final class OnValueChangeListener implements android.widget.NumberPicker.OnValueChangeListener{
    final Listener mListener;
    final int mSourceId;
    public OnValueChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onValueChange(android.widget.NumberPicker callbackArg0, int callbackArg1, int callbackArg2) {
        mListener._internalCallbackOnValueChange(mSourceId , callbackArg0, callbackArg1, callbackArg2);
    }

    public interface Listener {
        void _internalCallbackOnValueChange(int sourceId , NumberPicker callbackArg0, int callbackArg1, int callbackArg2);
    }
}
