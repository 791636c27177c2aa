/*
 * Hosts the credit card screen as a child activity. onCreate builds a CreditCardsFragment from the
 * app Settings and the credit card DAO, copies the parent_activity_class extra into its arguments,
 * and pushes it into the frame container. start is how callers supply that extra.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.utils.Settings

class CreditCardsActivity : JMSActivity() {
    override fun hasParentActivity(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the payments history layout for its frame_container slot.
        setContentView(R.layout.payments_history_activity)
        val args = Bundle()
        // If the extra is absent, null is stored under the key.
        args.putString("parent_activity_class", intent.getStringExtra("parent_activity_class"))
        val creditCardsFragment = CreditCardsFragment.newInstance(
            Settings.get(applicationContext),
            DAOFactoryProxy.getCreditCardDAO(this)
        )
        creditCardsFragment.arguments=args
        pushFragment(creditCardsFragment, R.id.frame_container)
    }

    companion object {
        fun start(context: Context, parentActivityClass: String) {
            val intent = Intent(context, CreditCardsActivity::class.java)
            intent.putExtra("parent_activity_class", parentActivityClass)
            context.startActivity(intent)
        }
    }
}
