/*
 * Lists license plates through a LicensePlateViewModel, whose adapter feeds the recycler view. The
 * fragment also serves as the view model's action listener. Loading starts in onResume, and only
 * under LicensePlateActivity: showLoader starts the swipe spinner, load runs, and the
 * onLicensePlateFetch callback hides the spinner again. The menu's add item pushes
 * AddLicensePlateFragment, and tapping a plate pushes EditSecondaryLicensePlateFragment with that
 * plate.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.LicensePlatesFragmentBinding
import com.sellalin.jmsenduserapp.model.business.LicensePlate
import com.sellalin.jmsenduserapp.settings.actionlistener.LicensePlateActionListener
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateViewModel
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

/**
 * Lists the user's license plates.
 *
 */
class LicensePlatesFragment : JMSGenericFragment(), LicensePlateActionListener {
    /**
     * Both stay null until onCreateView, so every use goes through safe calls.
     */
    private var viewModel: LicensePlateViewModel? = null
    private var binding: LicensePlatesFragmentBinding? = null


    override fun getTitle(): String {
        // The !! throws if the localizer returns null.
        return JWLocalizer.get(R.string.settings_licensePlates, activity)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = LicensePlateViewModel(activity, this)
        // Registers this fragment so the view model's fetch and click callbacks reach the
        // overrides below.
        viewModel?.setListener(this)
        binding = LicensePlatesFragmentBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.recyclerView?.adapter = viewModel?.adapter
        // False because the list's size changes as plates are loaded.
        binding?.recyclerView?.setHasFixedSize(false)
        val lm = LinearLayoutManagerWrapper(activity)
        binding?.recyclerView?.layoutManager = lm


        // Pull-to-refresh is off, so the listener below never fires from a user gesture. The
        // spinner is still driven in code by showLoader and hideLoader.
        binding?.swipeContainer?.isEnabled = false
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())

        binding?.swipeContainer?.setOnRefreshListener{
            viewModel?.load()
        }

        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_item, menu)
        val item = menu.findItem(R.id.add)
        item?.title = JWLocalizer.get(R.string.user_settings_emails_addSecondary, activity)
        // activity!! throws if the fragment is detached when the menu is built.
        val drawable = JMSUtils.getDrawable(activity!!, R.drawable.plus)
        drawable?.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN)
        item?.icon = drawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            pushFragment(AddLicensePlateFragment(), R.id.frame_container)
        }

        return super.onOptionsItemSelected(item)
    }


    private fun showLoader() {
        binding?.swipeContainer?.isRefreshing = true
    }
    private fun hideLoader() {
        binding?.swipeContainer?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()

        // Under any other host activity, nothing loads and no spinner is shown.
        if (activity is LicensePlateActivity) {
            showLoader()
            viewModel?.load()
        }
    }


    /**
     * Ends the spinner started in onResume once the view model reports the fetch.
     */
    override fun onLicensePlateFetch() {
        hideLoader()
    }

    override fun licensePlateClicked(licensePlate: LicensePlate?) {
        // A null plate is ignored and nothing is pushed.
        licensePlate?.also {
            val activity = this.requireActivity()
            pushFragment(EditSecondaryLicensePlateFragment.newInstance(it, activity), R.id.frame_container)
        }
    }

    companion object {
        fun newInstance(): LicensePlatesFragment {
            return LicensePlatesFragment()
        }
    }
}
