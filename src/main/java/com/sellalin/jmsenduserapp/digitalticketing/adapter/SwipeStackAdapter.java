/*
 * Base for the swipe-stack adapters: it keeps the Context used to inflate cards and uses each
 * position as that item's id.
 */
package com.sellalin.jmsenduserapp.digitalticketing.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

abstract class SwipeStackAdapter extends BaseAdapter {

    protected final Context context;

    SwipeStackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
