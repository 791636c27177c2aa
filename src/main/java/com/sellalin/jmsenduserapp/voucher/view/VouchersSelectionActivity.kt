/*
 * Hosts the voucher selection screen for one ticket and gives two launch helpers that start it for
 * a result under the MOBILE_PAYMENT request code. Each helper puts the ticket id and two origin
 * flags into the intent. The lazily built fragment receives those extras as its arguments. Every
 * result reaching this activity is forwarded to that same fragment instance, which decides whether
 * to finish the activity.
 */
package com.sellalin.jmsenduserapp.voucher.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment

class VouchersSelectionActivity : JMSActivity() {

    /**
     * Created on first access from the intent extras, so onCreate and onActivityResult work with
     * the same instance.
     */
    val fragment by lazy {
        VouchersSelectionFragment().apply {
            arguments = intent.extras
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.vouchers_selection_activity)
        super.onCreate(savedInstanceState)
        pushFragment(fragment, R.id.frame_container)

        // The toolbar stays hidden until the fragment receives a non-empty voucher list and shows
        // it again.
        hideToolBar()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        // The fragment handles the MOBILE_PAYMENT code by copying the result onto this activity
        // and finishing it. It passes other codes to its loader.
        fragment.onActivityResult(
                requestCode,
                resultCode,
                data
        )
    }

    override fun hasParentActivity(): Boolean {
        return true
    }

    override fun avoidSnackbarForConnectionStatusEvents(): Boolean = true

    override fun avoidSnackbarForBluePassEvents(): Boolean = true

    companion object {
        /**
         * The fragment reads the "pass_id", "fromDetails" and "fromDigitalTicketing" extras. With
         * both flags left false, payment is started with PassesActivity as its target.
         */
        fun startForResult(
                context: Activity,
                ticketId: String,
                fromDetails: Boolean = false,
                fromDigitalTicketing: Boolean = false) {
            Intent(context,
                    VouchersSelectionActivity::class.java).apply {
                putExtra("fromDetails", fromDetails)
                putExtra("fromDigitalTicketing", fromDigitalTicketing)
                putExtra("pass_id", ticketId)
                context.startActivityForResult(
                        this,
                        ActivityForResultRequestCode.MOBILE_PAYMENT.requestCode
                )
            }
        }

        /**
         * Starting through the fragment delivers the result to that fragment's onActivityResult
         * rather than its activity's.
         */
        fun startForResult(fragment: JMSGenericFragment,
                ticketId: String,
                fromDetails: Boolean = false,
                fromDigitalTicketing: Boolean = false) {
            Intent(
                    fragment.activity,
                    VouchersSelectionActivity::class.java
            ).run {
                putExtra("fromDetails", fromDetails)
                putExtra("fromDigitalTicketing", fromDigitalTicketing)
                putExtra("pass_id", ticketId)
                fragment.startActivityForResult(
                        this,
                        ActivityForResultRequestCode.MOBILE_PAYMENT.requestCode
                )
            }
        }
    }
}
