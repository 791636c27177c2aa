/*
 * Shows the settings for one secondary email as a preference screen, with a make-primary switch
 * and a delete button that each ask for confirmation before calling the presenter. The presenter
 * is either injected by newInstance or setPresenter, or built in onCreate from the "email"
 * argument. onCreate then loads the preference XML, so onCreateView can find and label its
 * entries. The presenter is started in onStart and stopped in onStop, and it calls back through
 * the contract methods to show or hide the loader, report errors or pop the fragment.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericSettingsFragment
import com.sellalin.jmsenduserapp.settings.EditSecondaryEmailContract
import com.sellalin.jmsenduserapp.settings.model.UserProvider
import com.sellalin.jmsenduserapp.settings.presenter.EditSecondaryEmailPresenter
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory

class EditSecondaryEmailFragment : JMSGenericSettingsFragment(), EditSecondaryEmailContract.View {

    /**
     * Set by newInstance or setPresenter, or in onCreate from the email argument when the fragment
     * is recreated without them.
     */
    private lateinit var presenter: EditSecondaryEmailContract.Presenter

    /**
     * Reads the email from the presenter, so it must not be called before onCreate has made sure
     * the presenter exists.
     */
    override fun getTitle(): String {
        return presenter.getEmail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super builds the list view. The preferences were already added in onCreate, which runs
        // before this method, so the init calls below can find them by key.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        initPreferenceCategory()
        initMakePrimaryPreference()
        initDeletePreference()

        return view
    }

    fun initPreferenceCategory() {
        // The safe cast yields null when the key is missing or the preference has another type,
        // and the title is then left unchanged.
        val preferencesCategory: PreferenceCategory? = findPreference<Preference>("preferences_group") as? PreferenceCategory
        preferencesCategory?.title = JWLocalizer.get(
            R.string.user_settings_emails_preferences,
            activity
        )
    }

    private fun initDeletePreference() {
        val deletePreference: ButtonPreference? =
            findPreference<Preference>("delete") as? ButtonPreference
        deletePreference?.title = JWLocalizer.get(
            R.string.user_settings_emails_delete,
            activity
        )
        // Returning true marks the click as handled. The delete only happens if the user confirms
        // with the positive button.
        deletePreference?.setOnPreferenceClickListener {

            //show modal to confirm
            val title: String = JWLocalizer.get(
                R.string.generic_warning,
                activity
            )
            val message: String = JWLocalizer.get(
                R.string.user_settings_emails_delete_message,
                activity
            )
            showYesNoAlertDialog(title, message) { presenter.deleteSecondaryEmail() }
            true
        }
    }

    private fun initMakePrimaryPreference() {
        val makePrimaryPreference: SwitchPreference? =
            findPreference<Preference>("make_primary") as? SwitchPreference
        makePrimaryPreference?.title = JWLocalizer.get(
            R.string.user_settings_emails_makePrimary,
            activity
        )
        // The switch is reset to unchecked each time the view is built, whatever value it held
        // before.
        makePrimaryPreference?.isChecked = false
        // The switch toggles itself before this listener runs, so it shows as checked while the
        // dialog is open. The negative button of showYesNoAlertDialog unchecks it again.
        makePrimaryPreference?.setOnPreferenceClickListener {

            //show modal to confirm
            val title: String = JWLocalizer.get(
                R.string.generic_warning,
                activity
            )
            val message: String = JWLocalizer.get(
                R.string.user_settings_emails_makePrimary_message,
                activity
            )
            showYesNoAlertDialog(title, message) { presenter.makePrimaryEmail() }
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated by the system has no injected presenter, so one is built from the
        // "email" argument, falling back to an empty string, with the application context rather
        // than the activity.
        if (!::presenter.isInitialized)
            presenter = EditSecondaryEmailPresenter(this, requireArguments().getString("email") ?: "", UserProvider(requireContext().applicationContext), JWServicesFactory.getUserService())
        (activity as? EditUserEmailActivity)?.enableSwipeRefresh(false)
        // This must run before onCreateView, because the init methods look up "preferences_group",
        // "delete" and "make_primary" in this resource.
        addPreferencesFromResource(R.xml.secondary_email)
        setHasOptionsMenu(false)
    }

    override fun onStart() {
        super.onStart()
        // start and stop are paired with the visible lifecycle, so the presenter starts again each
        // time the screen returns.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * This and the view callbacks below do nothing when the host activity is not a JMSActivity.
     */
    override fun showLoader() {
        (activity as? JMSActivity)?.showProgressDialog()
    }

    override fun hideLoader() {
        (activity as? JMSActivity)?.hideProgressDialog()
    }

    override fun pop() {
        (activity as? JMSActivity)?.popLastFragment()
    }

    override fun showGenericErrorDialog() {
        (activity as? JMSActivity)?.showOkAlertDialog(
            JWLocalizer.get(
                R.string.error_generic_message,
                activity
            ), JWLocalizer.get(
                R.string.generic_error,
                activity
            )
        )
    }

    override fun setPresenter(presenter: EditSecondaryEmailContract.Presenter) {
        this.presenter = presenter
    }

    companion object {
        /**
         * The email reaches the presenter, and the fragment arguments for a recreated fragment.
         */
        fun newInstance(email: String, context: Context): EditSecondaryEmailFragment {
            val fragment = EditSecondaryEmailFragment()
            fragment.arguments = Bundle().apply { putString("email", email) }
            // Uses the caller's context as given, unlike the onCreate path, which takes the
            // application context.
            fragment.presenter = EditSecondaryEmailPresenter(
                fragment, email, UserProvider(
                    context
                ), JWServicesFactory.getUserService()
            )
            return fragment
        }
    }

    /**
     * Shared by both confirmations. yesListener runs only on the positive button, before the
     * dialog is dismissed.
     */
    fun showYesNoAlertDialog(title: String?, message: String?, yesListener: () -> Unit?) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(
            JWLocalizer.get(
                R.string.generic_ok,
                activity
            )
        ) { dialog, _ ->
            yesListener()
            dialog.dismiss()
        }
        // On cancel, the make-primary switch is reset for both dialogs, undoing the toggle made by
        // clicking it.
        builder.setNegativeButton(
            JWLocalizer.get(
                R.string.generic_cancel,
                activity
            )
        ) { dialog, _ ->
            val makePrimaryPreference: SwitchPreference? =
                findPreference<Preference>("make_primary") as? SwitchPreference
            makePrimaryPreference?.isChecked = false
            dialog.dismiss()
        }
        builder.create().show()
    }
}
