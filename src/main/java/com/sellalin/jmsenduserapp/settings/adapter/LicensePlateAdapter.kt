/*
 * Fills a RecyclerView with a user's license plates: a header and card for the primary plate,
 * then, if any exist, a second header and one card per other plate. addSLicensePlate loads both
 * fields from a UserDTO and refreshes the whole list. getItemCount and getItemViewType derive the
 * row layout from those fields, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder builds a fresh view model for each row. Card view models copy the listener at
 * bind time, so cards bound before setListener keep the old listener until they are rebound.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.databinding.LicensePlateCardItemBinding
import com.sellalin.jmsenduserapp.databinding.LicensePlateHeaderBinding
import com.sellalin.jmsenduserapp.model.business.LicensePlate
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.authentication.response.UserDTO

import java.util.LinkedList

class LicensePlateAdapter(var context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no plate is loaded, and it switches the list to a single empty-state row whatever
     * otherLicencePlates holds.
     */
    private var primaryLicencePlate: String? = null
    private var otherLicencePlates = LinkedList<String>()
    private var listener: LicensePlateCardViewModel.Listener?  = null
    /**
     * These view-type codes are returned by getItemViewType and dispatched on in
     * onCreateViewHolder, so the three values must stay distinct.
     */
    private var TYPE_SECTION = 0
    private val TYPE_ITEM = 1
    private val TYPE_NO_ITEMS = 2

    fun setListener(listener: LicensePlateCardViewModel.Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_SECTION -> initSectionHeaderViewHolder(parent)
            TYPE_ITEM -> initLicensePlateCardViewHolder(parent)
            TYPE_NO_ITEMS -> initNoItemsViewHolder(parent)
            else -> throw UnsupportedOperationException("view type not recognized")
        }
    }

    private fun initNoItemsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_list, parent, false)
        return NoItemsViewHolder(view)
    }

    private fun initSectionHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LicensePlateHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        return SectionHeaderViewHolder(binding)
    }

    private fun initLicensePlateCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LicensePlateCardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return LicensePlateCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHeaderViewHolder) {
            bindSectionHeader(holder, position)
        }
        if (holder is LicensePlateCardViewHolder) {
            bindLicensePlateCard(holder, position)
        }

        if (holder is NoItemsViewHolder) {
            bindNoItems(holder)
        }
    }

    private fun bindNoItems(holder: NoItemsViewHolder) {
        holder.textView.text = JWLocalizer.get(R.string.settings_licensePlates_noItems, context)
    }

    private fun bindSectionHeader(holder: SectionHeaderViewHolder, position: Int) {
        // The flag is true only for the header at position 0, above the primary plate; the header
        // at position 2 gets false.
        val viewModel = LicensePlateHeaderViewModel(context, position == 0)
        holder.setViewModel(viewModel)
    }

    private fun bindLicensePlateCard(holder: LicensePlateCardViewHolder, position: Int) {
        // Cards sit at position 1 for the primary plate and from position 3 for the others,
        // because position 2 is a header. The !! holds because getItemViewType returns TYPE_ITEM
        // only when primaryLicencePlate is non-null.
        val item: LicensePlate = if (position == 1) {
            LicensePlate(primaryLicencePlate!!, true)
        } else {
            // With two other plates, positions 3 and 4 read indexes 0 and 1.
            LicensePlate(otherLicencePlates[position - 3])
        }
        val cardViewModel = LicensePlateCardViewModel(item)
        cardViewModel.listener = listener
        holder.setViewModel(cardViewModel)
    }

    override fun getItemViewType(position: Int): Int {
        if (primaryLicencePlate == null) {
            return TYPE_NO_ITEMS
        }
        // Position 2 exists only when getItemCount counts the second header, which happens only
        // when there are other plates.
        return if (position == 0 || position == 2) {
            TYPE_SECTION
        }else {
            TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        // A primary plate with no others gives 2 rows (header and card). A primary plate with
        // three others gives 2 + 3 + 1 = 6 rows, the extra row being the second header. No primary
        // plate gives 0, which becomes 1 below for the empty-state row.
        val total = if (primaryLicencePlate != null) (2 + if (otherLicencePlates.isEmpty()) 0 else otherLicencePlates.size + 1) else 0
        return if (total == 0) 1 else total
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addSLicensePlate(user: UserDTO): Boolean {
        // Clearing first stops plates from an earlier call from piling up. A null primary plate
        // still leaves only the empty-state row, even if other plates were added.
        clearDataSet()
        primaryLicencePlate = user.primaryLicensePlate
        otherLicencePlates.addAll(user.otherLicensePlates)
        notifyDataSetChanged()
        return true
    }

    /**
     * This does not notify the RecyclerView; addSLicensePlate calls it just before refilling the
     * data and notifying.
     */
    fun clearDataSet() {
        primaryLicencePlate = null
        otherLicencePlates.clear()
    }

    fun onDestroy() {
    }

    inner class LicensePlateCardViewHolder(private val binding: LicensePlateCardItemBinding): RecyclerView.ViewHolder(binding.root) {
        @Synchronized
        fun setViewModel(cardViewModel: LicensePlateCardViewModel) {
            binding.viewModel = cardViewModel
            binding.executePendingBindings()
        }

    }

    inner class SectionHeaderViewHolder(private val binding: LicensePlateHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        @Synchronized
        fun setViewModel(viewModel: LicensePlateHeaderViewModel) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

    private inner class NoItemsViewHolder(v: View) : RecyclerView.ViewHolder(
        v
    ) {
        val textView: TextView = v.findViewById(R.id.text_view)

    }
}
