/*
 * Lets the user type an extra email address and hands it to a loading screen that adds it.
 * onCreate builds the loading-screen manager first and then, if the inherited viewModel is unset,
 * a view model whose Next callback puts the typed email under "EXTRA_EMAIL" and starts that screen
 * for a result. The result returns through onActivityResult, which gives the manager the first
 * claim on it. The manager's listener pops this fragment on success and only logs on failure.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.databinding.EnterEmailFragmentBinding
import com.sellalin.jmsenduserapp.seasonal.listener.EnterMailActionListener
import com.sellalin.jmsenduserapp.seasonal.view.MailFragment
import com.sellalin.jmsenduserapp.settings.viewmodel.SettingsEnterMailViewModel
import com.brivemex.common.utils.JWLocalizer

import timber.log.Timber

class SettingsEnterMailFragment : MailFragment() {

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.user_settings_emails_addSecondary, activity)
    }

    private var addSecondaryEmailManager: AddSecondaryEmailLoadingActivity.Manager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view model is built so that the Next callback finds a manager. If
        // the manager were null, the ?. call would skip the launch without any error.
        initAddSecondaryMailLoadingActivity()
        // Any view model that is already set is kept, so a new one is built only when none exists.
        if (viewModel == null) {
            viewModel = SettingsEnterMailViewModel(requireActivity(), object : EnterMailActionListener {
                override fun onNextClicked() {
                    val bundle = Bundle()
                    bundle.putString("EXTRA_EMAIL", viewModel.email)
                    addSecondaryEmailManager?.startForResult(this@SettingsEnterMailFragment, bundle)
                }
            })
        }

    }


    private fun initAddSecondaryMailLoadingActivity() {

        addSecondaryEmailManager = AddSecondaryEmailLoadingActivity.Manager(activity)
        addSecondaryEmailManager!!.setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<Void, Void> {

            override fun onSuccess(result: Void?) {
                Timber.d("onSuccess() called with: result = [$result]")
                // On success this screen is removed through popLastFragment. On failure it stays
                // in place and the failure is only logged.
                popLastFragment()
            }


            override fun onFailed(result: Void?) {
                Timber.d("onFailed() called with: error = [$result]")
            }
        })

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.enter_email_fragment, container, false)
        // The binding may be null. In that case the view is returned without a view model
        // attached.
        val binding = DataBindingUtil.bind<EnterEmailFragmentBinding>(view)
        binding?.viewModel = viewModel
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the manager returns true, the result belonged to the add-email screen and the
        // superclass never sees it.
        if (addSecondaryEmailManager?.onActivityResult(requestCode, resultCode, data) == true) return
        super.onActivityResult(requestCode, resultCode, data)
    }
}
