/*
 * Shows every value of the SDK's region enum as a card and tracks which one is selected. Each bind
 * builds a fresh card view model with the adapter as its listener, so a click comes back to
 * regionClicked. That method updates selectedRegion and rebinds all rows, so the checked state
 * follows the stored selection.
 */
package com.sellalin.jmsenduserapp.region.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.brivemex.sdk.api.JWSdkEnvironment
import com.sellalin.jmsenduserapp.databinding.RegionCardItemBinding
import com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel

/**
 * One card per region, with a radio button on the selected one. It starts on the given region and
 * the last card clicked becomes selectedRegion.
 */
class RegionAdapter(private val context: Context, var selectedRegion: JWSdkEnvironment.Region?) :
    RecyclerView.Adapter<RegionAdapter.RegionViewHolder>(), RegionCardViewModel.Listener {

    /**
     * Positions follow the enum's declaration order, so the item count and every index come from
     * this array.
     */
    private val regions = JWSdkEnvironment.Region.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(RegionCardItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        val viewModel = RegionCardViewModel(context, regions[position])
        viewModel.listener = this
        holder.binding.viewModel = viewModel
        holder.binding.radioButton.isChecked = regions[position] == selectedRegion
        // The last card has no separator below it.
        holder.binding.viewSeparator.visibility = if (position == regions.size - 1) View.GONE else View.VISIBLE
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = regions.size

    override fun regionClicked(region: JWSdkEnvironment.Region, radioButton: RadioButton) {
        selectedRegion = region
        radioButton.isChecked = true
        // Rebinding every row unchecks the previously selected card. The clicked button is checked
        // first, so it shows as selected before the rebind.
        notifyDataSetChanged()
    }

    class RegionViewHolder(val binding: RegionCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
