/*
 * Hosts the payment history screen. It sets its layout and pushes a PaymentHistoryFragment into
 * frame_container, giving it a payments repository and Settings built from the application
 * context. PaymentHistoryFragment checks for this activity type before stopping its refresh
 * spinner.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Bundle
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.payments.data.PaymentRepositoryFactory
import com.sellalin.jmsenduserapp.utils.Settings

class PaymentsHistoryActivity: JMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_history_activity)
        pushFragment(PaymentHistoryFragment.newInstance(PaymentRepositoryFactory.providePaymentRepository(applicationContext), Settings.get(applicationContext)), R.id.frame_container)
    }

    override fun hasParentActivity(): Boolean {
        return true
    }
}
