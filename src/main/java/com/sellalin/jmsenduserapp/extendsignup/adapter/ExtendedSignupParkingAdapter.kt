/*
 * Feeds a RecyclerView with parking cards plus two synthetic rows: a spinner row, stored as a null
 * entry in the list, and a single "no parkings" row. When the list is empty, getItemCount reports
 * 1 so that row has a position, and getItemViewType picks TYPE_NO_ITEMS for it. To page in
 * results, callers call addLoadingItem before a fetch, then addParkings with RemoveLoader.YES to
 * drop the spinner and append the results; removeLoadingItem drops the spinner on its own. Several
 * methods lock on the list itself while reading or changing it.
 */
package com.sellalin.jmsenduserapp.extendsignup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.databinding.ExtendedSignupParkingCardBinding
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.common.utils.JWLocalizer

import timber.log.Timber

class ExtendedSignupParkingAdapter(var context: Context, var listener: ExtendedSignupParkingCardViewModel.Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    // A null entry marks the loading placeholder
    private val items = ArrayList<Parking?>()
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private val TYPE_ITEM = 1
    private val TYPE_LOADING = 2
    private var TYPE_NO_ITEMS = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {

        if (viewType == TYPE_LOADING) {

            return initLoadingViewHolder(parent)

        }

        if (viewType == TYPE_ITEM) {

            return initParkingItemiewHolder(parent)

        }

        if (viewType == TYPE_NO_ITEMS) {

            return initNoItemsViewHolder(parent)

        }

        // Reached only for a view type other than the three constants above.
        throw UnsupportedOperationException("view type not recognized")
    }

    private fun initLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {


        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_item, parent, false)
        return LoadingViewHolder(view)

    }

    private fun initNoItemsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_list, parent, false)
        val iconView = view.findViewById<ImageView>(R.id.sad_face_icon)
        // Swaps the empty_list layout's icon for the parking-specific drawable.
        iconView.setImageResource(R.drawable.no_passes)
        return NoItemsViewHolder(view)


    }

    private fun initParkingItemiewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        // Inflates with the adapter's context rather than parent.context, unlike the other two row
        // types.
        val binding = ExtendedSignupParkingCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ParkingCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {

        // Binding takes the same lock as addParkings and removeLoadingItem, so the list can't
        // change under it through those methods.
        synchronized(items) {

            if (holder is LoadingViewHolder) {

                bindLoadingView(holder)

            }

            if (holder is ParkingCardViewHolder) {

                bindParkingCard(holder, position)

            }

            if (holder is NoItemsViewHolder) {

                bindNoItems(holder)

            }

        }


    }

    private fun bindLoadingView(holder: LoadingViewHolder)
    {

        holder.progressBar.isIndeterminate = true

    }

    private fun bindNoItems(holder: NoItemsViewHolder)
    {


        holder.textView.text = JWLocalizer.get(R.string.extendedSignup_noParkingsFound, context)


    }

    private fun bindParkingCard(holder: ParkingCardViewHolder, position: Int)
    {
        val parking = getParking(position)
        // A null result, meaning placeholder or out of range, leaves the card bound to whatever
        // view model it last had.
        parking?.let {
            holder.setViewModel(ExtendedSignupParkingCardViewModel(it, listener))
        }

    }

    private fun getParking(position: Int): Parking?
    {

        // On an empty list, position 0 is the synthetic empty row, so this check returns null
        // instead of indexing.
        if (position < items.size) {

            return items[position]

        }
        return null
    }

    override fun getItemViewType(position: Int): Int
    {

        synchronized(items) {

            // For items [A, null], position 0 gives TYPE_ITEM and position 1 gives TYPE_LOADING. A
            // position past the end throws, and the catch turns it into TYPE_LOADING.
            return try {

                if (items.isEmpty()) {

                    TYPE_NO_ITEMS

                } else if (items[position] == null) {

                    TYPE_LOADING

                } else {

                    TYPE_ITEM
                }

            } catch (ex: Exception) {

                TYPE_LOADING
            }

        }


    }

    fun addLoadingItem()
    {

        // Allows at most one spinner, and none on an empty list where the empty row shows: [A]
        // becomes [A, null], while [A, null] and [] stay unchanged.
        if (!items.contains(null) && items.isNotEmpty()) {

            items.add(null)
            notifyItemInserted(items.size - 1)
        }

    }

    fun removeLoadingItem()
    {
        synchronized(items) {

            val indexToRemove = items.indexOf(null)

            if (indexToRemove != -1) {
                items.removeAt(indexToRemove)
                notifyItemRemoved(indexToRemove)
            } else {

                // With no placeholder present, a full refresh is posted to the UI thread only for
                // a JMSActivity context; otherwise only a warning is logged.
                if (context is JMSActivity) {
                    (context as JMSActivity).runOnUiThread { notifyDataSetChanged() }
                } else {

                    Timber.w("removeLoadingItem: " + "I would call notifyDataSetChanged() " + "but context is not an instance of " + JMSActivity::class.java.simpleName)
                }

            }
        }

    }

    override fun getItemCount(): Int
    {

        var count = 0
        count += items.size

        // 0 items gives 1, the empty row; 3 items gives 3.
        return if (count == 0) 1 else count
    }


    /**
     * Tells addParkings whether to drop the spinner placeholder before appending.
     */
    enum class RemoveLoader
    {
        YES, NO
    }

    fun getParkingsList(): ArrayList<Parking?>
    {

        // Returns the live backing list, so changes made through it skip both the lock and adapter
        // notifications.
        return items

    }

    fun addParkings(parkings: List<Parking>?, removeLoader: RemoveLoader)
    {
        synchronized(items) {
            val indexToRemove = items.indexOf(null)
            // With [A, null] plus [B], YES gives [A, B] and NO gives [A, null, B], leaving the
            // spinner in the middle.
            if (removeLoader == RemoveLoader.YES && indexToRemove != -1) {
                items.removeAt(indexToRemove)
            }
            parkings?.let { items.addAll(it) }
            notifyDataSetChanged()
        }

    }

    fun clearDataSet()
    {

        // Sends no notification; the next addParkings call refreshes the whole list.
        items.clear();
    }

    inner class ParkingCardViewHolder(private val binding: ExtendedSignupParkingCardBinding) : RecyclerView.ViewHolder(binding.root)
    {

        /**
         * Locks on the holder. The view model is set both through the generated property and by BR
         * id, then executePendingBindings applies it now, during bind, rather than on the next
         * frame.
         */
        @Synchronized
        fun setViewModel(viewModel: ExtendedSignupParkingCardViewModel)
        {
            binding.run {
                binding.viewModel = viewModel
                setVariable(BR.viewModel, viewModel)
                executePendingBindings()
            }
        }
    }

    inner class NoItemsViewHolder(v: View) : RecyclerView.ViewHolder(v)
    {

        var textView: TextView = v.findViewById(R.id.text_view)

    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {

        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    }


}
