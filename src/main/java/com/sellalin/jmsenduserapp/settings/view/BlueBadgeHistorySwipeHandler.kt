/*
 * Asks the user to confirm deleting a blue badge request after its row is swiped in the history
 * list. On OK it shows the activity's progress dialog and asks the fragment's view model to delete
 * the request together with its parkings. On Cancel or dismissal it rebinds the row so the swiped
 * view returns to its place. It reaches the view model and adapter only through the fragment's
 * fields.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.AlertDialog
import android.content.DialogInterface

import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.settings.adapter.BlueBadgeHistoryAdapter
import com.brivemex.common.utils.JWLocalizer

class BlueBadgeHistorySwipeHandler(private val fragment: BlueBadgeHistoryFragment) :
        BlueBadgeHistoryAdapter.SwipeToDeleteCallback() {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, TouchDirection: Int) {
        val builder = AlertDialog.Builder(fragment.activity)

        builder.setTitle(JWLocalizer.get(R.string.generic_warning, fragment.activity))

        builder.setMessage(R.string.blueBadgeHistory_delete_message)

        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, fragment.activity)) {
            di: DialogInterface, i: Int ->
            (fragment.activity as? JMSActivity)?.showProgressDialog()
            // The item is looked up by the holder's current adapter position at the moment OK is
            // pressed; if no id is found, no delete is requested but the dialog still closes.
            var requestId =
                   fragment.viewModel?.adapter?.getItem(viewHolder.adapterPosition)?.id

            var parkings =
                fragment.viewModel?.adapter?.getItem(viewHolder.adapterPosition)?.parkings

            if (requestId != null) {
                fragment.viewModel?.deleteBlueBadgeRequest(requestId, parkings)
            }
            di.dismiss()

        }

        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, fragment.activity)) {
            di: DialogInterface, i: Int ->
            fragment.viewModel?.adapter?.notifyItemChanged(viewHolder.adapterPosition)
            di.dismiss()
        }

        // Covers closing by back press or an outside touch, which calls neither button handler.
        builder.setOnCancelListener {
            fragment.viewModel?.adapter?.notifyItemChanged(viewHolder.adapterPosition)
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

}
