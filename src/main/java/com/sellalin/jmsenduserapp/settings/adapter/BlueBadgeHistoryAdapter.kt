/*
 * Runs a RecyclerView list of blue badge requests that shows one of three row kinds: a card per
 * request, a single spinner row for a null placeholder entry, or a no-items message when the list
 * is empty. All rows come from one `items` list, and several of its methods lock on that list.
 * `addHistory` replaces the contents. `addLoadingItem` and `removeLoadingItem` add and remove the
 * null placeholder, and `deleteItemById` drops a single request. `getItemCount` and
 * `getItemViewType` turn the list into rows, reporting one extra row when the list is empty. A
 * nested abstract swipe callback paints the red delete background and label behind a row swiped
 * left.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.databinding.BlueBadgeHistoryItemBinding
import com.sellalin.jmsenduserapp.model.business.BlueBadgeRequest
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryItemListener
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts
import java.util.LinkedList
import timber.log.Timber

/**
 * Each card view model is built with the `context` and `listener` passed in here; the card holder
 * also inflates its layout from this `context`.
 */
class BlueBadgeHistoryAdapter constructor(private val context: Context,
                                          private val listener: BlueBadgeHistoryItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null entry marks the loading row. `addLoadingItem` keeps at most one of them and adds it
     * only at the end.
     */
    private val items: MutableList<BlueBadgeRequest?>

    init {
        this.items = LinkedList<BlueBadgeRequest?>()
    }

    private fun initLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.layout_loading_item, parent, false)
        return LoadingViewHolder(view)
    }

    private fun initNoItemsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.empty_list, parent, false)
        val sadFaceIcon = view.findViewById<View>(R.id.sad_face_icon)
        sadFaceIcon.visibility = View.VISIBLE
        return NoItemsViewHolder(view)
    }

    private fun initBlueBadgeCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = BlueBadgeHistoryItemBinding.inflate(layoutInflater, parent, false)
        return BlueBadgeCardViewHolder(binding)
    }

    /**
     * Returns null for the loading row and throws for a position outside the list.
     */
    fun getItem(position: Int): BlueBadgeRequest? = items[position]
    fun deleteItemById(id: String) {
        var index = -1
        for ((i, item) in items.withIndex()) {
            // Null placeholders are skipped, and a request with a null id never matches. Only the
            // first request whose id matches is removed.
            val isEqual = item != null && item.id?.compareTo(id) == 0
            if (isEqual) {
                index = i
                break
            }
        }
        if (index >= 0) {
            items.removeAt(index)
        }

        // Refreshes the whole list even when no id matched.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        // Reads the list under the same lock that `addHistory` and `removeLoadingItem` take.
        synchronized(items) {
            return try {
                when {
                    // An empty list still reports one row from `getItemCount`, so position 0 shows
                    // the no-items view.
                    items.isEmpty() -> TYPE_NO_ITEMS
                    items[position] != null -> TYPE_ITEM
                    else -> TYPE_LOADING
                }
            } catch (ex: Exception) {
                // A position past the end of the list, such as one left from a list that has since
                // shrunk, falls back to the loading row instead of crashing.
                TYPE_LOADING

            }

        }

    }

    /**
     * The `viewType` values come from `getItemViewType`, so only the three constants below can
     * reach this method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_NO_ITEMS -> {
                    initNoItemsViewHolder(parent)
                }
                TYPE_ITEM -> {
                    initBlueBadgeCardViewHolder(parent)
                }
                TYPE_LOADING -> {
                    initLoadingViewHolder(parent)
                }
                else -> throw UnsupportedOperationException("view type not recognized")
            }

    fun addLoadingItem() {
        // Skipping an empty list keeps the no-items view in place, and the `contains` check stops
        // a second spinner row being added.
        if (items.contains(null) || items.isEmpty()) {
            return
        }
        items.add(null)
        // With three requests, the placeholder lands at index 3 and only that row is inserted.
        notifyItemInserted(items.size - 1)
    }

    fun removeLoadingItem() {
        synchronized(items) {
            // `indexOf(null)` finds the single placeholder entry.
            val loadingItemIndex = items.indexOf(null)
            if (loadingItemIndex != -1) {
                items.removeAt(loadingItemIndex)
                notifyItemRemoved(loadingItemIndex)
            } else {
                // When there is no placeholder, the list is still redrawn. The redraw is posted to
                // the UI thread, but only when the context is an activity of that type; otherwise
                // a warning is logged instead.
                if (context is JMSActivity) {
                    context.runOnUiThread({ notifyDataSetChanged() })
                } else {
                    Timber.w("removeLoadingItem: I would call notifyDataSetChanged() but context is not " +
                            "an instance of " + JMSActivity::class.java.simpleName)
                }
            }
        }
    }

    /**
     * The placeholder counts as a row, so three requests plus a loader give four rows. An empty
     * list gives one row, which holds the no-items view.
     */
    override fun getItemCount(): Int {
        var additionalSize = 0
        additionalSize += items.size  // loading item & items.size

        if (additionalSize == 0) { //items.size == 0
            // an empty list still gets one row, so that the no-items view can be inflated.
            additionalSize = 1
        }
        return additionalSize
    }

    fun addHistory(list: List<BlueBadgeRequest>?, removeLoader: RemoveLoader): Boolean {

        synchronized(items) {

            // The list is cleared before the lookup, so the incoming list replaces the old
            // contents instead of being appended. A null `list` leaves the adapter empty.
            items.clear()
            val loadingItemIndex = items.indexOf(null)
            if (removeLoader == RemoveLoader.YES && loadingItemIndex != -1) {
                items.removeAt(loadingItemIndex)
            }
            if (list != null) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }

        return true
    }

    enum class RemoveLoader {
        YES,
        NO;
    }

    inner class BlueBadgeCardViewHolder(private val binding: BlueBadgeHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binding runs on the main thread, and `executePendingBindings` applies the new view model
         * at once, so a recycled card never shows the old request's data.
         */
        @Synchronized
        fun setViewModel(viewModel: BlueBadgeHistoryItemViewModel?) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

    private inner class NoItemsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var textView: TextView = v.findViewById(R.id.text_view)
    }

    private inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar) as ProgressBar
    }

    private fun bindLoadingView(holder: LoadingViewHolder) {
        holder.progressBar.isIndeterminate = true
    }

    private fun bindNoItems(holder: NoItemsViewHolder) {
        holder.textView.text = JWLocalizer.get(R.string.blueBadgeHistory_noItems, context)
        holder.textView.visibility = View.VISIBLE
    }

    private fun bindBlueBadgeItem(holder: BlueBadgeCardViewHolder, position: Int) {
        val history = items[position]
        // A null entry gives a null view model, but card holders are only created for positions
        // that hold a request.
        val viewModel = history?.let { BlueBadgeHistoryItemViewModel(context, listener, it) }
        holder.setViewModel(viewModel)
    }

    /**
     * The holder's class decides which bind method runs; each holder class matches one view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LoadingViewHolder) {
            bindLoadingView(holder)
        }
        if (holder is BlueBadgeCardViewHolder) {
            bindBlueBadgeItem(holder, position)
        }
        if (holder is NoItemsViewHolder) {
            bindNoItems(holder)
        }
    }

    /**
     * Clears the list without notifying the RecyclerView, so the caller must trigger a refresh
     * itself.
     */
    fun clearDataSet() {
        items.clear()
    }

    /**
     * Drag directions are 0 and swipe is left only, so rows can be swiped but never reordered.
     * Subclasses still have to supply `onSwiped`.
     */
    abstract class SwipeToDeleteCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        private val background: ColorDrawable = ColorDrawable()

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        /**
         * When a row is swiped left, `dX` is negative and measures how far the row has moved.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                                 actionState: Int, isCurrentlyActive: Boolean) {

            val itemView = viewHolder.itemView
            val itemHeight = itemView.bottom - itemView.top

            background.color = WLColors.Type.error.get()
            // The background covers only the space the row has left uncovered. For example, with
            // right = 1080 and dX = -200, it spans x 880 to 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(c)

            val textPaint = TextPaint()
            textPaint.isAntiAlias = true
            // If no context is available, the text size falls back to 0.
            textPaint.textSize = (recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.text_size_medium) ?: 0).toFloat()
            textPaint.color = WLColors.Type.light.get()
            textPaint.typeface = WLFonts.Type.regular.typeface

            val text = JWLocalizer.get(R.string.blueBadgeHistory_delete, recyclerView.context)

            val textBounds = Rect()

            textPaint.getTextBounds(text, 0, text.length, textBounds)

            val textWidth = textBounds.width()
            val textLift = textBounds.height()

            // The label's right edge sits one double margin inside the row's right edge.
            val xStart = itemView.right - textWidth - (recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.margin_double)
                    ?: 0)
            // This is the text baseline, and it centres the label vertically. For a row at top 0
            // with height 100 and text height 30: 0 + 35 + 30 = 65.
            val yStart = itemView.top + (itemHeight - textLift) / 2 + textLift

            c.drawText(text, 0, text.length, xStart.toFloat(), yStart.toFloat(), textPaint)

            // The superclass call runs after the background and label are drawn, so the item view
            // is then drawn at its swiped offset on top of them.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

    }

    companion object {

        /**
         * These values must match the `when` branches in `onCreateViewHolder`; any other value
         * throws there.
         */
        private val TYPE_NO_ITEMS = 0
        private val TYPE_ITEM = 1
        private val TYPE_LOADING = 2
    }

}
