/*
 * Shows a list of parkings as data-bound cards inside a popup's RecyclerView. It has a single view
 * type. `addParkings` appends to an internal list and refreshes the whole view, and `clearDataSet`
 * empties that list. On each bind, `onBindViewHolder` builds a new view model from the parking,
 * the listener and the `isCardClickable` flag, then sets it on the holder's binding.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.jmsenduserapp.databinding.BlueBadgeMultisiteParkBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryListener
import com.sellalin.jmsenduserapp.settings.viewmodel.MultisiteParkingViewModel
import java.util.LinkedList

/**
 * `isCardClickable` defaults to true and is passed unchanged into every card's view model.
 */
class BlueBadgeMultisitePopupAdapter constructor(private val context: Context,
                                                 private val listener: BlueBadgeHistoryListener,
                                                 private val isCardClickable: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Parking>

    init {
        this.items = LinkedList<Parking>()
    }

    fun getItem(position: Int): Parking = items[position]

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so `onCreateViewHolder` only ever builds card
        // holders.
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_ITEM -> { initMultisiteCardViewHolder(parent) }
                else -> throw UnsupportedOperationException("view type not recognized")
            }

    private fun initMultisiteCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = BlueBadgeMultisiteParkBinding.inflate(layoutInflater, parent, false)
        return MultisiteCardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addParkings(list: List<Parking>): Boolean {

        synchronized(items) {

            // New parkings are added after any already present, so repeated calls build up the
            // list. The lock is taken on the same list object.
            items.addAll(list)
            notifyDataSetChanged()
        }

        return true
    }

    fun clearDataSet() {
        // Nothing is notified here, so the visible rows only change when a later call such as
        // `addParkings` refreshes the list.
        items.clear()
    }

    inner class MultisiteCardViewHolder(private val binding: BlueBadgeMultisiteParkBinding) : RecyclerView.ViewHolder(binding.root) {

        @Synchronized
        fun setViewModel(viewModel: MultisiteParkingViewModel?) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

    private fun bindMultisiteItem(holder: MultisiteCardViewHolder, position: Int) {
        val parking = items[position]
        // A fresh view model is created on every bind instead of being stored per item.
        holder.setViewModel(MultisiteParkingViewModel(context, listener, parking, isCardClickable))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MultisiteCardViewHolder) {
            bindMultisiteItem(holder, position)
        }
    }

    companion object {
        private val TYPE_ITEM = 1
    }
}
