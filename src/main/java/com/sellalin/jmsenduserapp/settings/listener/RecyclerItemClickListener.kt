/*
 * Wraps a GestureDetector as a RecyclerView touch listener. Events reach the detector only while a
 * row is under the finger. A completed single tap is reported with that row's adapter position,
 * and a long press is reported from the detector's own callback.
 */
package com.sellalin.jmsenduserapp.settings.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns taps and long presses on a RecyclerView's rows into item clicks with their adapter position.
 */
class RecyclerItemClickListener(
    context: Context?,
    recyclerView: RecyclerView?,
    private val listener: OnItemClickListener
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onLongItemClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on tap-up is what makes onInterceptTouchEvent report a click.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            // onLongPress gets no RecyclerView, so it uses the one from the constructor. If that
            // is null or there is no row under the press, nothing is reported.
            val child = recyclerView?.findChildViewUnder(e.x, e.y) ?: return
            listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Only the tap's up event is consumed, so scrolls still reach the list.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child))
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
