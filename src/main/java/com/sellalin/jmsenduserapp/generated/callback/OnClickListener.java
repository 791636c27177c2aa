/*
 * Adapts View clicks to one shared Listener, tagging each click with the source id fixed at
 * construction, so a single _internalCallbackOnClick can tell which view was clicked.
 */
package com.sellalin.jmsenduserapp.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg0);
    }
}
