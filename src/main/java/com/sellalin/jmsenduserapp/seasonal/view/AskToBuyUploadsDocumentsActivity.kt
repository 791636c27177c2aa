/*
 * Hosts the document-upload fragment for an ask-to-buy seasonal purchase. start packs the card-buy
 * DTO, parking id, mode and parent class name into intent extras and launches the screen for a
 * result. onCreate copies those extras into a bundle for the fragment and pushes the fragment into
 * the frame container. The string keys written in start must match the ones read in onCreate.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel
import com.brivemex.sdk.api.services.parking.response.cardbuy.CommonCardBuyDTO

class AskToBuyUploadsDocumentsActivity : JMSActivity() {
    override fun getRootView(): View = findViewById(R.id.main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_setup_activity)

        // The keys mirror those written by start. isSpecialGroup is not read from the intent and
        // is always set to false here.
        val bundle = Bundle().also {
            it.putString("parent_activity_class", intent.getStringExtra("parent_activity_class"))
            it.putString("parkingId", intent.getStringExtra("parkingId"))
            it.putBoolean("isSpecialGroup", false)
            // The DTO travels as a Parcelable and the mode as a Serializable, so both must keep
            // those types for the round trip through the intent.
            it.putParcelable("seasonalToBuy", intent.getParcelableExtra("seasonalToBuy"))
            it.putSerializable("mode", intent.getSerializableExtra("mode"))
        }
        pushFragment(
            AskToBuyUploadsDocumentsFragment.newInstance(bundle),
            R.id.frame_container
        )
    }

    override fun avoidSnackbarForBluePassEvents() = true

    override fun avoidSnackbarForConnectionStatusEvents() = true

    override fun hasParentActivity() = true

    companion object {
        /**
         * The context is cast to JMSActivity, so passing any other Context throws
         * ClassCastException. The caller receives the result under the
         * ASK_TO_BUY_SEASONAL_UPLOAD_DOCUMENTS request code.
         */
        fun start(
            context: Context,
            commonCardBuyDTO: CommonCardBuyDTO,
            parkingId: String,
            mode: AskToBuyUploadsDocumentViewModel.Mode,
            parentActivityClass: Class<out JMSActivity?>
        ) {
            val intent = Intent(context, AskToBuyUploadsDocumentsActivity::class.java).also {
                it.putExtra("parent_activity_class", parentActivityClass.name)
                it.putExtra("seasonalToBuy", commonCardBuyDTO)
                it.putExtra("mode", mode)
                it.putExtra("parkingId", parkingId)
            }

            (context as JMSActivity).startActivityForResult(
                intent, ActivityForResultRequestCode.ASK_TO_BUY_SEASONAL_UPLOAD_DOCUMENTS.requestCode)
        }

    }

}
