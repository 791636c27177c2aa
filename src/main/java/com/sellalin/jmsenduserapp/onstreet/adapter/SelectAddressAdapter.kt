/*
 * Shows parking areas as selectable address cards in a RecyclerView, with an optional search
 * filter. addParkingAreas replaces the full list and ends any search. search fills a second,
 * filtered list and sets isSearchActive, which getItemCount and getCurrentParkingArea both read,
 * so counts and positions stay in step. Each bind builds a fresh card view model carrying the
 * current listener, so cards bound before setListenerCard get a null listener. The selected
 * position lives in the companion object, shared by every instance, and is reset to -1 on
 * construction, reload and search.
 */
package com.sellalin.jmsenduserapp.onstreet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.databinding.SelectAddressCardBinding
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressCardViewModel

class SelectAddressAdapter(private val context: Context, private
val currentAreaId: String?, val requiredUserInfo: List<Parking.RequiredUserInfo>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var listener: SelectAddressCardViewModel.Listener? = null

    protected var isSearchActive: Boolean = false

    private val dataSet: MutableList<ParkingArea> = ArrayList()
    private val dataSetFilter: MutableList<ParkingArea> = ArrayList()

    init {
        lastSelectedPosition = -1
    }

    fun setListenerCard(listener: SelectAddressCardViewModel.Listener) {
        this.listener = listener
    }

    /**
     * Returns -1 until a row whose area id equals currentAreaId has been bound, since only binding
     * sets the value.
     */
    fun getLatSelectedPosition(): Int {
        return (lastSelectedPosition)
    }

    override fun getItemCount(): Int {
        return (if (isSearchActive) dataSetFilter.size else dataSet.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns TYPE_ITEM for every position, so the exception is reached only
        // if another view type is passed in.
        return when (viewType) {
            TYPE_ITEM -> initSelectAddressCardViewHolder(parent)
            else -> throw UnsupportedOperationException("view type not recognized")
        }
    }

    private fun initSelectAddressCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SelectAddressCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectAddressCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        if (holder is SelectAddressCardViewHolder) {
            bindSelectAddressCostCard(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    private fun bindSelectAddressCostCard(holder: SelectAddressCardViewHolder, position: Int) {
        val parkingArea = getCurrentParkingArea(position)
        val viewModel = SelectAddressCardViewModel(context, parkingArea, currentAreaId, requiredUserInfo)
        viewModel.listener = listener
        // Records the row of the current area; with no currentAreaId nothing is recorded and the
        // position stays -1.
        if (currentAreaId != null && parkingArea.id == currentAreaId) {
            lastSelectedPosition = position
        }
        holder.setViewModel(viewModel)
    }

    private fun getCurrentParkingArea(position: Int): ParkingArea {
        val list: MutableList<ParkingArea> = if (isSearchActive) dataSetFilter else dataSet
        return (list[position])
    }

    fun addParkingAreas(parkingAreas: List<ParkingArea>): Boolean {
        synchronized(this) {
            // Both lists are emptied and search is turned off, so getItemCount at once reflects
            // the new areas.
            dataSet.clear() // Clear the data.
            dataSetFilter.clear() // Clear the data.
            isSearchActive = false
            lastSelectedPosition = -1
            this.dataSet.addAll(parkingAreas)
            notifyDataSetChanged()
        }
        return (true)
    }

    fun search(query: String?) {
        lastSelectedPosition = -1
        // An empty or null query shows the full list again; the old filtered list is kept but is
        // not read while isSearchActive is false.
        if (query.isNullOrEmpty()) {
            // we reset search text.
            isSearchActive = false
            notifyDataSetChanged()
            return
        }
        isSearchActive = true
        dataSetFilter.clear()
        for (parkingArea in dataSet) {
            // With SPOT_NUMBER required, matching is case-insensitive on name or shortName, so
            // "main" matches "Main St"; each area is added at most once.
            if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER)
                    || requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.SPOT_NUMBER) && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) {
                if (!parkingArea.name.isNullOrEmpty() && parkingArea.name!!.contains(query, true)) {
                    dataSetFilter.add(parkingArea)
                } else if (!parkingArea.shortName.isNullOrEmpty() && parkingArea.shortName!!.contains(query, true)) {
                    dataSetFilter.add(parkingArea)
                }
            } else if (requiredUserInfo != null && requiredUserInfo.contains(Parking.RequiredUserInfo.LICENSE_PLATE)) {
                if (!parkingArea.address.isNullOrEmpty() && parkingArea.address!!.contains(query, true)) {
                    dataSetFilter.add(parkingArea)
                } else if (!parkingArea.name.isNullOrEmpty() && parkingArea.name!!.contains(query, true)) {
                    dataSetFilter.add(parkingArea)
                } else if (!parkingArea.shortName.isNullOrEmpty() && parkingArea.shortName!!.contains(
                        query,
                        true
                    )
                ) {
                    dataSetFilter.add(parkingArea)
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class SelectAddressCardViewHolder(private val binding: SelectAddressCardBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {

        /**
         * Locks on the holder while it assigns the view model and runs pending bindings, so the
         * card updates at once.
         */
        @Synchronized
        fun setViewModel(viewModel: SelectAddressCardViewModel) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }

    }

    companion object {
        private const val TYPE_ITEM = 0
        var lastSelectedPosition = -1
    }
}
