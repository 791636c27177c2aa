/*
 * Feeds a RecyclerView with special group request cards, an indeterminate loading row and a
 * placeholder row for an empty list. One nullable list holds all row state: each non-null entry is
 * a card and a null entry is the loading row, while an empty list is drawn as a single placeholder
 * row. getItemCount and getItemViewType read that list to pick each row's kind, onCreateViewHolder
 * inflates that kind, and onBindViewHolder builds a fresh card view model on every bind. Callers
 * replace the cards with addSpecialGroups and show or hide the loading row with addLoadingItem and
 * removeLoadingItem.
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
import com.sellalin.jmsenduserapp.databinding.SpecialGroupRequestMadeCardBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestDTO

import timber.log.Timber

class SettingsSpecialGroupAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Placeholder row type; the card (0) and loading (1) types sit near the end of the class, and
     * all three must stay distinct so onCreateViewHolder can tell them apart.
     */
    private val TYPE_NO_ITEMS = 2

    var parking: Parking? = null
    /**
     * Copied into each card view model at bind time, so a new listener reaches only cards bound
     * after the change.
     */
    var listener: SpecialGroupRequestMadeCardViewModel.Listener? = null
    /**
     * A null entry marks the loading row; the RecyclerView callbacks read this list under its
     * lock.
     */
    private val dataSet = arrayListOf<SpecialGroupRequestDTO?>()

    /**
     * Any id other than the three row types throws, so getItemViewType must return only those.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            viewType == TYPE_LOADING -> {
                initLoadingViewHolder(parent)
            }
            viewType == TYPE_ITEM -> {
                initSpecialGroupRequestMadeCardViewHolder(parent)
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

    private fun initSpecialGroupRequestMadeCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: SpecialGroupRequestMadeCardBinding = SpecialGroupRequestMadeCardBinding.inflate(inflater, parent, false)
        return SpecialGroupRequestMadeCardViewHolder(binding)
    }

    private fun initLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_loading_item, parent, false)
        return LoadingViewHolder(view)
    }

    /**
     * Only one branch matches, set by the holder class that onCreateViewHolder built for the
     * position's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        synchronized(this.dataSet) {
            if (holder is SpecialGroupRequestMadeCardViewHolder) {
                bindSpecialGroupRequestMadeCard(holder, position)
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
        holder.textView.text = JWLocalizer.get(R.string.manageSpecialGroup_noItemFound, context)
    }

    private fun bindLoadingView(holder: LoadingViewHolder) {
        holder.progressBar.isIndeterminate = true
    }

    private fun bindSpecialGroupRequestMadeCard(holder: SpecialGroupRequestMadeCardViewHolder, position: Int) {
        // The !! holds because getItemViewType gives TYPE_ITEM only to positions with a non-null
        // entry.
        val dto = this.dataSet[position]!!
        val viewModel = SpecialGroupRequestMadeCardViewModel(context, dto)
        viewModel.listener = listener
        holder.setViewModel(viewModel)
    }

    /**
     * With [A, null], position 0 gives TYPE_ITEM and position 1 TYPE_LOADING; with an empty list
     * any position gives TYPE_NO_ITEMS. A position past the end is reported as loading instead of
     * throwing.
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
     * An empty list still reports one row, the placeholder, so the list is never drawn blank.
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
     * Replaces all cards with the given list and redraws everything; an empty input leaves only
     * the placeholder row. An item met twice in the input moves to its later place, so each
     * appears once: [A, B, A] ends as [B, A]. The result is true once any item was not already
     * held, which after the clear means true for any non-empty input and false for an empty one.
     */
    fun addSpecialGroups(
        specialGroupList: List<SpecialGroupRequestDTO>,
        removeLoader: SettingsSpecialGroupAdapter.RemoveLoader
    ): Boolean {
        var modified = false
        synchronized(this.dataSet) {
            dataSet.clear()
            val index = this.dataSet.indexOf(null)
            if (removeLoader == SettingsSpecialGroupAdapter.RemoveLoader.YES && index != -1) {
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
     * Drops the loading row if present. With none, it asks for a full redraw on the UI thread when
     * the context is a JMSActivity, and otherwise only logs a warning.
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
     * Returns null for the loading row and throws for a position outside the list, including the
     * placeholder's position 0 when the list is empty.
     */
    fun getItem(position: Int) = this.dataSet[position]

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
     * Like clearDataSet, empties the list without notifying the RecyclerView, so rows on screen
     * change only on a later notify call.
     */
    fun clear() {
        this.dataSet.clear()
    }

    class SpecialGroupRequestMadeCardViewHolder(val binding: SpecialGroupRequestMadeCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs the binding at once so a recycled card shows its new item before it is drawn, not
         * on the next frame.
         */
        @Synchronized
        fun setViewModel(viewModel: SpecialGroupRequestMadeCardViewModel) {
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

    fun remove(item: SpecialGroupRequestDTO) {
        val index = this.dataSet.indexOf(item)
        this.dataSet.removeAt(index)
        // Removing the last card leaves the count at 1, as the placeholder row takes its place.
        if (this.dataSet.isEmpty()) notifyItemChanged(index) else notifyItemRemoved(index)
    }

    private var TYPE_ITEM = 0

    private val TYPE_LOADING = 1

    fun onDestroy() {

    }

    /**
     * Tells addSpecialGroups whether to drop an existing loading row.
     */
    enum class RemoveLoader {
        YES,
        NO
    }
}
