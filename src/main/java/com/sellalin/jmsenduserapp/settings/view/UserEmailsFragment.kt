/*
 * Shows the user's primary email address and any secondary addresses as preference items, taking
 * all of the data from a presenter. The presenter is set either by newInstance or, if it is still
 * unset, in onCreate. It is started in onStart and stopped in onPause, and it is asked for fresh
 * user data on every onResume and on pull-to-refresh when the host is EditUserEmailActivity.
 * reloadEmails and stopSwipeRefreshLoader form the contract's View side: one redraws both sections
 * from the presenter and the other ends the refresh spinner. Tapping a secondary address opens an
 * edit screen for it, and the add menu item opens SettingsEnterMailFragment.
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

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSGenericSettingsFragment
import com.sellalin.jmsenduserapp.settings.UserEmailsContract
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.sellalin.jmsenduserapp.settings.presenter.UserEmailsPresenter
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory

class UserEmailsFragment : JMSGenericSettingsFragment(), UserEmailsContract.View {


    override fun getTitle(): String {
        return JWLocalizer.get(R.string.user_settings_emails, activity)!!
    }

    private var primaryEmailPreferenceCategory: PreferenceCategory? = null
    private var secondaryEmailsPreferenceCategory: PreferenceCategory? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The categories come from the screen that onCreate filled from R.xml.emails. as? leaves a
        // field null when its key is missing or has another type, and the matching reload method
        // then does nothing.
        primaryEmailPreferenceCategory = findPreference("primary_email_group") as? PreferenceCategory
        secondaryEmailsPreferenceCategory = findPreference("secondary_email_group") as? PreferenceCategory

        return view
    }


    private fun reloadPrimaryEmail() {
        if (primaryEmailPreferenceCategory == null) return

        primaryEmailPreferenceCategory?.title = JWLocalizer.get(R.string.user_settings_emails_primary, activity)

        // The primary address is a fixed item inside the category. Its title is set to the
        // presenter's value, and it is not selectable, so tapping it does nothing.
        val primaryEmailPreference: ButtonPreference? = findPreference("primary_email") as? ButtonPreference
        primaryEmailPreference?.title = presenter.getPrimaryEmail()
        primaryEmailPreference?.isSelectable = false
    }

    private fun reloadSecondaryEmails() {
        if (secondaryEmailsPreferenceCategory == null) return

        if (presenter.userHasSecondaryEmail()) {

            secondaryEmailsPreferenceCategory!!.isVisible = true
            secondaryEmailsPreferenceCategory!!.title = JWLocalizer.get(R.string.user_settings_emails_secondary, activity)
            // The old rows are removed before the list is rebuilt, because reloads happen on every
            // onResume. For example, two addresses reloaded three times still give two rows, not
            // six.
            secondaryEmailsPreferenceCategory!!.removeAll()

            for (email in presenter.getSecondaryEmails()) {
                val pref = ButtonPreference(activity)
                pref.title = email
                pref.setLayoutResource(R.layout.preference_layout)
                secondaryEmailsPreferenceCategory!!.addPreference(pref)
                // The handler reads the address back from the tapped preference's title, so the
                // title must hold exactly the email.
                pref.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                    override fun onPreferenceClick(preference: Preference): Boolean {
                        pushFragment(
                            EditSecondaryEmailFragment.newInstance(
                                preference.title.toString(),
                                requireActivity()
                            ), R.id.frame_container
                        )
                        // Returning true marks the click as handled.
                        return true
                    }
                }
            }
        } else {
            // With no secondary emails, the whole section is hidden from the screen, including
            // its heading.
            secondaryEmailsPreferenceCategory!!.isVisible = false
        }

    }

    override fun reloadEmails() {
        reloadPrimaryEmail()
        reloadSecondaryEmails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A presenter is created here only when newInstance did not already set one, as when the
        // fragment is created through its no-argument constructor. This one is built with a
        // UserProvider made from the application context.
        if (!::presenter.isInitialized)
            setPresenter(UserEmailsPresenter(this, UserProvider(requireContext().applicationContext), JWServicesFactory.getUserService(), JWServicesFactory.getAuthenticationService()))
        addPreferencesFromResource(R.xml.emails)
        setHasOptionsMenu(true)

        (activity as? EditUserEmailActivity)?.let {
            // Pull-to-refresh is wired only when the host is EditUserEmailActivity. In any other
            // host, the screen is redrawn only on resume.
            it.enableSwipeRefresh(true)
            it.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.updateUser()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Cached data is drawn at once. Then the spinner is shown and fresh data is requested, and
        // stopSwipeRefreshLoader is expected to end the spinner.
        reloadEmails()
        (activity as? EditUserEmailActivity)?.let {
            it.setSwipeRefreshing(true)
            presenter.updateUser()
        }
    }

    override fun stopSwipeRefreshLoader() {
        (activity as? EditUserEmailActivity)?.let {
            it.setSwipeRefreshing(false)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    private lateinit var presenter: UserEmailsContract.Presenter
    /**
     * newInstance calls this on the new fragment before onCreate runs, which lets onCreate's
     * isInitialized check skip building a default presenter.
     */
    override fun setPresenter(presenter: UserEmailsContract.Presenter) {
        this.presenter = presenter
    }


    companion object {
        fun newInstance(userProvider: UserProvider) =
            UserEmailsFragment().apply {
                setPresenter(
                    UserEmailsPresenter(
                        this,
                        userProvider,
                        JWServicesFactory.getUserService(),
                        JWServicesFactory.getAuthenticationService()
                    )
                )
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_item, menu)
        val menuItem = menu.findItem(R.id.add)
        menuItem?.title = JWLocalizer.get(R.string.user_settings_emails_addSecondary, activity)

        // activity!! throws if the fragment is detached. The plus icon is tinted with the primary
        // colour, with SRC_IN keeping the icon's shape.
        val icon = JMSUtils.getDrawable(activity!!, R.drawable.plus)
        icon?.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN)
        menuItem?.icon = icon
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add item pushes the address-entry screen. The item is then still passed to super,
        // whose return value becomes the result.
        if (item.itemId == R.id.add) {

            pushFragment(
                SettingsEnterMailFragment(),
                R.id.frame_container
            )
        }
        return super.onOptionsItemSelected(item)
    }
}
