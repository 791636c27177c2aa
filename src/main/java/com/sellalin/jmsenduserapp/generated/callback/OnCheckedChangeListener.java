/*
 * Adapts CompoundButton's checked-change callback to one shared Listener: each instance keeps a
 * fixed source id and passes it to _internalCallbackOnCheckedChanged, together with the button and
 * its new checked state, so a single Listener can serve many buttons and still tell them apart.
 */
package com.sellalin.jmsenduserapp.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg0, boolean callbackArg1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg0, callbackArg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg0, boolean callbackArg1);
    }
}
