/*
 * Lists credit cards in a RecyclerView through data binding. `set` swaps in a copy of the given
 * list and redraws everything, and `remove` deletes a single card with a removal notification.
 * Every row uses one layout, and its holder binds to that inflated view.
 */
package com.sellalin.jmsenduserapp.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.databinding.CreditCardsItemBinding
import com.sellalin.jmsenduserapp.model.business.CreditCard

class CreditCardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var creditCards: MutableList<CreditCard> = mutableListOf()

    fun set(creditCards: List<CreditCard>) {
        // `toMutableList` makes a new list, so a later `remove` never changes the list the caller
        // passed in.
        this.creditCards = creditCards.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.credit_cards_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {
            holder.binding?.creditCard = creditCards[position]
        }
    }

    override fun getItemCount(): Int = creditCards.size

    fun getItem(position: Int): CreditCard = creditCards[position]

    fun remove(creditCard: CreditCard) {
        // The card is found with `equals`, so the first equal card is the one removed, and only
        // that row is animated out.
        val index = creditCards.indexOf(creditCard)
        creditCards.removeAt(index)
        notifyItemRemoved(index)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * `bind` attaches to the view already inflated in `onCreateViewHolder` rather than
         * inflating a new one.
         */
        val binding: CreditCardsItemBinding? = CreditCardsItemBinding.bind(itemView)
    }

}
