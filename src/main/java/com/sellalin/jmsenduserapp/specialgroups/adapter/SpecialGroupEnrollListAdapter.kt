/*
 * Drives a RecyclerView of special group cards that can be enrolled in, plus a loading row and an
 * empty-list placeholder. One nullable list is the only row state: non-null entries become cards
 * through a fresh card view model per bind, a null entry is the loading row, and an empty list
 * counts as one placeholder row. getItemCount and getItemViewType decide each row's kind from that
 * list, onCreateViewHolder inflates it and onBindViewHolder fills it. addSpecialGroups swaps in a
 * new card list, and addLoadingItem and removeLoadingItem toggle the trailing loading row.
 */
package com.sellalin.jmsenduserapp.specialgroups.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.databinding.SpecialGroupCardBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupCommonCardBuyDTO

import timber.log.Timber

class SpecialGroupEnrollListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Placeholder type; card (0) and loading (1) ids are declared near the class end and must
     * differ from it.
     */
    private val TYPE_NO_ITEMS = 2
    var listener: SpecialGroupCardViewModel.Listener? = null
    var parking: Parking? = null

    /**
     * Public, so callers can read it directly, but they then bypass the lock the adapter's own
     * methods take on it.
     */
    val dataSet = arrayListOf<SpecialGroupCommonCardBuyDTO?>()

    /**
     * Unknown view type ids throw, so every id from getItemViewType must appear here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == TYPE_LOADING -> {
                initLoadingViewHolder(parent)
            }
            viewType == TYPE_ITEM -> {
                initSpecialGroupCardViewHolder(parent)
            }
            viewType == TYPE_NO_ITEMS -> {
                initNoItemsViewHolder(parent)
            }
            else -> throw UnsupportedOperationException("view type not recognized")
        }
    }

    private fun initNoItemsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.empty_list, parent, false)
        return NoItemsViewHolder(view)
    }

    private fun initSpecialGroupCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: SpecialGroupCardBinding = SpecialGroupCardBinding.inflate(inflater, parent, false)
        return SpecialGroupCardViewHolder(binding)
    }

    private fun initLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_loading_item, parent, false)
        return LoadingViewHolder(view)
    }

    /**
     * The holder's class, chosen in onCreateViewHolder, picks the single bind step that runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        synchronized(this.dataSet) {
            if (holder is SpecialGroupCardViewHolder) {
                bindSpecialGroupCard(holder, position)
            }

            if (holder is LoadingViewHolder) {
                bindLoadingView(holder)
            }
            if (holder is NoItemsViewHolder) {
                bindNoItems(holder)
            }
        }
    }


    private fun bindNoItems(holder: NoItemsViewHolder) {
        holder.textView.text =
            JWLocalizer.get(R.string.specialGroupList_noItemsFound, context)
    }

    private fun bindLoadingView(holder: LoadingViewHolder) {
        holder.progressBar.isIndeterminate = true
    }

    private fun bindSpecialGroupCard(holder: SpecialGroupCardViewHolder, position: Int) {
        // A card holder is created only for TYPE_ITEM, which getItemViewType gives only to
        // non-null entries, so the !! holds.
        val dto = this.dataSet[position]!!
        val viewModel = SpecialGroupCardViewModel(context, dto)
        viewModel.listener = listener
        holder.setViewModel(viewModel)
    }

    /**
     * For [X, Y, null], positions 0 and 1 are cards and 2 is loading; an index past the end also
     * counts as loading, and an empty list yields the placeholder type.
     */
    override fun getItemViewType(position: Int): Int {
        synchronized(this.dataSet) {
            return when {
                this.dataSet.isEmpty() -> TYPE_NO_ITEMS
                else -> {
                    try{
                        this.dataSet[position]?.let {
                            TYPE_ITEM
                        } ?: run {
                            TYPE_LOADING
                        }
                    }catch (e: IndexOutOfBoundsException){
                        TYPE_LOADING
                    }
                }
            }
        }
    }

    /**
     * Reports 1 for an empty list so the placeholder row has a slot.
     */
    override fun getItemCount(): Int {
        synchronized(this.dataSet) {
            return when {
                this.dataSet.isEmpty() -> 1
                else -> this.dataSet.size
            }
        }
    }

    /**
     * Clears the cards and refills them in input order, keeping one copy of each repeated item at
     * its last place: [X, Y, X] becomes [Y, X]. Equality is by equals. Returns true once an item
     * is newly added, so any non-empty input yields true and an empty one false, leaving only the
     * placeholder.
     */
    fun addSpecialGroups(
        specialGroupList: List<SpecialGroupCommonCardBuyDTO>,
        removeLoader: SpecialGroupEnrollListAdapter.RemoveLoader
    ): Boolean {
        var modified = false
        synchronized(this.dataSet) {
            dataSet.clear()
            val index = this.dataSet.indexOf(null)
            if (removeLoader == SpecialGroupEnrollListAdapter.RemoveLoader.YES && index != -1) {
                this.dataSet.removeAt(index)
            }
            for (item in specialGroupList) {
                if (!this.dataSet.contains(item)) {
                    modified = true
                } else {
                    this.dataSet.remove(item)
                }
                this.dataSet.add(item)
            }
            notifyDataSetChanged()
        }
        return modified
    }

    fun clearDataSet() {
        this.dataSet.clear()
    }

    /**
     * Removing the loading row updates only that slot; with no loading row, a full redraw is
     * posted to the UI thread for a JMSActivity context, else a warning is logged.
     */
    fun removeLoadingItem() {
        synchronized(this.dataSet) {
            val index = this.dataSet.indexOf(null)
            when {
                index != -1 -> {
                    this.dataSet.removeAt(index)
                    // A lone loading row gives way to the placeholder row, so the count stays 1.
                    if (this.dataSet.isEmpty()) notifyItemChanged(index) else notifyItemRemoved(index)
                }
                this.context is JMSActivity -> {
                    this.context.runOnUiThread {
                        notifyDataSetChanged()
                    }
                }
                else -> {
                    Timber.w(
                        "removeLoadingItem: I would call notifyDataSetChanged() but context is not an instance of %s",
                        JMSActivity::class.java.simpleName
                    )
                }
            }
        }
    }

    /**
     * Keeps at most one loading row, always at the end.
     */
    fun addLoadingItem() {
        synchronized(this.dataSet) {
            // None is added to an empty list, where the placeholder row is shown.
            if (!this.dataSet.contains(null) && this.dataSet.isNotEmpty()) {
                this.dataSet.add(null)
                notifyItemInserted(this.dataSet.size - 1)
            }
        }
    }

    /**
     * Neither clear nor clearDataSet notifies the RecyclerView, so the screen updates only on a
     * later notify call.
     */
    fun clear() {
        this.dataSet.clear()
    }

    class SpecialGroupCardViewHolder(val binding: SpecialGroupCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Executing pending bindings at once shows the new card data before the row is drawn.
         */
        @Synchronized
        fun setViewModel(viewModel: SpecialGroupCardViewModel) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
        }
    }

    private class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    private class NoItemsViewHolder(v: View) : RecyclerView.ViewHolder(
        v
    ) {
        var textView: TextView = v.findViewById(R.id.text_view)
    }

    private var TYPE_ITEM = 0
    private val TYPE_LOADING = 1

    fun onDestroy() {}

    /**
     * Passed to addSpecialGroups to choose whether an existing loading row is dropped.
     */
    enum class RemoveLoader {
        YES,
        NO
    }
}
