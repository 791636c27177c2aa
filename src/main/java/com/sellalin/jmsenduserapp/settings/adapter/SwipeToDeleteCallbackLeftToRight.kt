/*
 * Configures ItemTouchHelper for rows that can be swiped right but never dragged, and subclasses
 * decide what a swipe does.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Right swipe only, with drag disabled; subclasses supply onSwiped.
 */
abstract class SwipeToDeleteCallbackLeftToRight : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

    /**
     * The zero drag flags already disable dragging, and no move is accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }
}
