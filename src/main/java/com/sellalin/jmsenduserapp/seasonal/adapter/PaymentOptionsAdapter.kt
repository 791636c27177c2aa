/*
 * Lists renewal-cost payment options below a single header row. Adapter position 0 is always the
 * header and position n shows dataSet[n - 1], so the item count is one more than the data size.
 * addRenewalCosts replaces the whole data set and triggers a full refresh. The listener from
 * setListenerCard is copied onto each card's view model only when that card is bound, so rows
 * bound earlier keep whatever listener was set at that time.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.databinding.PaymentOptionCardBinding
import com.sellalin.jmsenduserapp.model.business.RenewalCosts
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel
import com.brivemex.common.utils.JWLocalizer

class PaymentOptionsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Looked up once per holder; bindHeader writes the localized description into it.
         */
        var textViewHeader: TextView = v.findViewById<View>(R.id.text_view_header) as TextView
    }

    protected var listener: PaymentOptionCardViewModel.Listener? = null
    /**
     * Only changed through addRenewalCosts, which clears it and refills it in one step.
     */
    private val dataSet: MutableList<RenewalCosts> = ArrayList()

    fun setListenerCard(listener: PaymentOptionCardViewModel.Listener) {
        this.listener = listener
    }

    // One extra row for the header
    override fun getItemCount(): Int {
        return dataSet.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_ITEM) {
            return initPaymentOptionCardViewHolder(parent)
        } else if (viewType == TYPE_HEADER ) {
            initHeaderViewHolder(parent)
        } else {
            throw UnsupportedOperationException("view type not recognized")
        }
    }

    private fun initPaymentOptionCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PaymentOptionCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return PaymentOptionCardViewHolder(binding)
    }


    private fun initHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val contactView: View = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_header, parent, false)
        return HeaderViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        synchronized(dataSet) {
            when(holder) {
                is PaymentOptionCardViewHolder -> bindRenewalCostCard(holder, position)
                is HeaderViewHolder -> bindHeader(holder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        synchronized(dataSet) {
            // Position 0 is the header even when dataSet is empty, so an empty adapter still shows
            // one header row.
            return if (position == 0) TYPE_HEADER else TYPE_ITEM
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        val textViewHeader: TextView = holder.textViewHeader
        // With no options the header keeps the text from its layout; with three options the
        // description is formatted with the count 3.
        if (dataSet.isNotEmpty()) {
            textViewHeader.text = JWLocalizer.get(R.string.paymentOptions_description, context, arrayOf<Any>(dataSet.size))
        }
    }

    private fun bindRenewalCostCard(holder: PaymentOptionCardViewHolder, position: Int) {
        // For example, adapter position 1 reads dataSet[0] and position 3 reads dataSet[2].
        val currentRenewalCost = getCurrentRenewalCost(position)
        // The listener may still be null here if setListenerCard has not been called before
        // binding.
        val viewModel = PaymentOptionCardViewModel(context, currentRenewalCost).apply {
            this.listener = this@PaymentOptionsAdapter.listener
        }
        holder.setViewModel(viewModel)
    }

    // Adapter positions are shifted by the header row
    private fun getCurrentRenewalCost(position: Int): RenewalCosts {
        return dataSet[position - 1]
    }

    fun addRenewalCosts(renewalCosts: List<RenewalCosts>): Boolean {
        synchronized(this) {
            dataSet.run {
                clear()
                addAll(renewalCosts)
                // A full refresh is needed because both the header text and every card position
                // depend on the list's contents.
                notifyDataSetChanged()
            }
            // Always returns true; the result carries no success or failure information.
            return true
        }
    }

    companion object {
        /**
         * Header and item types must differ because getItemViewType and onCreateViewHolder choose
         * holders from these two values.
         */
        private val TYPE_HEADER = 0
        private val TYPE_ITEM = 1
    }

    inner class PaymentOptionCardViewHolder(private val binding: PaymentOptionCardBinding) : RecyclerView.ViewHolder(binding.root) {

        @Synchronized
        fun setViewModel(viewModel: PaymentOptionCardViewModel) {
            binding.viewModel = viewModel
            // Forces the binding to run now so a recycled card does not briefly show the previous
            // renewal cost.
            binding.executePendingBindings()
        }
    }
}
