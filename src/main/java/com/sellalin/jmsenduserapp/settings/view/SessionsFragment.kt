/*
 * Shows the user's login sessions as a preference screen, with the current device's session in one
 * category and other active sessions in a second category that is built at runtime. On creation,
 * the view is hidden behind a progress dialog and the presenter is asked to update the sessions.
 * reloadSessions, part of the View contract the presenter receives, rebuilds both categories from
 * the presenter's current and active sessions, then reveals the view and hides the dialog.
 * Confirmed taps show the progress dialog and ask the presenter to delete one session or all of
 * them. Swipe-to-refresh in a SessionsActivity host requests a new update, and presenter start and
 * stop follow onStart and onStop.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericSettingsFragment
import com.sellalin.jmsenduserapp.model.business.Session
import com.sellalin.jmsenduserapp.model.business.UserSession
import com.sellalin.jmsenduserapp.settings.SessionsContract
import com.sellalin.jmsenduserapp.settings.presenter.SessionPresenter
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory

class SessionsFragment : JMSGenericSettingsFragment(), SessionsContract.View {

    /**
     * Set by newInstance, or in onCreate when the fragment is recreated. It must be assigned
     * before onCreateView, which uses it directly.
     */
    private lateinit var presenter: SessionsContract.Presenter

    override fun setPresenter(presenter: SessionsContract.Presenter) {
        this.presenter = presenter
    }

    override fun getTitle(): String {
        return JWLocalizer.get(R.string.user_settings_sessions, activity)!!
    }

    /**
     * The view is set INVISIBLE, not GONE, so it keeps its layout space; reloadSessions makes it
     * visible again once data has been applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (activity as JMSActivity).showProgressDialog()
        view?.visibility = View.INVISIBLE
        presenter.updateUserSessions()

        return view
    }

    /**
     * The current session is built before the active sessions, so the end-all entry sits under the
     * current session. The visibility check means later reloads, such as from swipe refresh, leave
     * an already visible view as it is.
     */
    override fun reloadSessions(areActiveSessionsPresent: Boolean) {
        initCurrentSession(areActiveSessionsPresent)
        initActiveSessions()
        view?.let { if (it.visibility == View.INVISIBLE) it.visibility = View.VISIBLE }
        (activity as JMSActivity).hideProgressDialog()
    }

    /**
     * Only a SessionsActivity host has a swipe layout to stop, so any other host is ignored.
     */
    override fun stopSwipeRefreshLoader() {
        val activity = activity
        if (activity is SessionsActivity)
            activity.setSwipeRefreshing(false)
    }

    /**
     * The category is looked up by its key and reused with its children cleared, or created and
     * added if it is absent. This keeps repeated reloads from stacking duplicate categories.
     */
    private fun initActiveSessions() {
        val preferenceScreen = findPreference<Preference>("sessions_preference_screen") as? PreferenceScreen
        var activityPreferenceCategory = preferenceScreen?.findPreference<PreferenceCategory>("activity_session_group")

        if (activityPreferenceCategory == null) {
            activityPreferenceCategory = PreferenceCategory(activity)
            activityPreferenceCategory.key = "activity_session_group"
            activityPreferenceCategory.setLayoutResource(R.layout.preference_category_layout)
            activityPreferenceCategory.title = JWLocalizer.get(R.string.user_settings_sessions_activeSessions, activity)
            preferenceScreen?.addPreference(activityPreferenceCategory)
        } else {
            activityPreferenceCategory.removeAll()
        }

        val activeSessions = presenter.getActiveSessions()
        // The test is true for both null and empty lists: null != false and true != false. A list
        // with one entry gives false != false, which is false, so the sessions get listed. When
        // the category is removed here, the next reload recreates it.
        if (activeSessions?.isEmpty() != false)
            preferenceScreen?.removePreference(activityPreferenceCategory)
        else
            activeSessions.forEach { otherSessions ->
                otherSessions.sessions!!.apply {
                    this.forEach {
                        val preference = SessionPreference(activity)
                        initPreferenceTitle(preference, otherSessions, it)
                        initPreferenceSummary(otherSessions, preference, it)
                        initPreferenceSubSummary(it, preference)
                        initPreferenceDate(preference, it)
                        activityPreferenceCategory.addPreference(preference)
                    }
                }
            }

    }

    /**
     * The category is emptied and refilled on every call. The single entry is not selectable, so
     * the current session cannot be ended from it; the end-all entry is added only when other
     * active sessions exist.
     */
    private fun initCurrentSession(areActiveSessionsPresent: Boolean) {
        val currentSessionPreferenceCategory =
            findPreference<Preference>("current_session_group") as? PreferenceCategory
        currentSessionPreferenceCategory?.title = JWLocalizer.get(R.string.user_settings_sessions_currentSession, activity)
        currentSessionPreferenceCategory?.removeAll()
        val preference = SessionPreference(activity)
        initCurrentSessionTitle(preference)
        initCurrentSessionSummary(preference)
        initCurrentSessionSubSummary(preference)
        initCurrentSessionDate(preference)
        preference.isSelectable = false
        currentSessionPreferenceCategory?.addPreference(preference)

        if (areActiveSessionsPresent) {
            val endAll = Preference(activity)
            endAll.layoutResource = R.layout.sessions_end_all
            endAll.title = JWLocalizer.get(R.string.user_settings_sessions_endAllSessions, activity)
            // Returning true marks the click as handled. Confirming shows the progress dialog
            // before deleteAllSessions so the user sees the work pending.
            endAll.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showYesNoAlertDialog(
                    JWLocalizer.get(R.string.generic_warning, activity),
                    JWLocalizer.get(R.string.user_settings_sessions_endAllSessions_message, activity)
                ) {
                    (activity as JMSActivity).showProgressDialog()
                    presenter.deleteAllSessions()
                }

                true
            }
            currentSessionPreferenceCategory?.addPreference(endAll)
        }
    }

    private fun initCurrentSessionTitle(currentSession: SessionPreference) {
        // If getCurrentSession returns null, Kotlin string interpolation inserts the text "null"
        // for the version.
        val appVersion = "${UserSession.Platform.ANDROID} ${presenter.getCurrentSession()?.appVersion}"
        currentSession.title = JWLocalizer.get(R.string.user_settings_sessions_item_version, activity, appVersion)
    }

    private fun initCurrentSessionSummary(currentSession: SessionPreference) {
        // Pairs the device model reported by Build.MODEL with the OS string held by the current
        // session.
        currentSession.summary = "${Build.MODEL} ${presenter.getCurrentSession()?.os}"
    }

    private fun initCurrentSessionSubSummary(currentSession: SessionPreference) {
        // The location text is chosen whenever geoIpLocation exists, even if its country is null.
        // The branch for other sessions instead checks the country itself.
        val subSummary = if (presenter.getCurrentSession()?.geoIpLocation != null)
            JWLocalizer.get(R.string.user_settings_sessions_item_location, activity,
                presenter.getCurrentSession()?.ip,
                presenter.getCurrentSession()?.geoIpLocation?.country)
        else
            JWLocalizer.get(R.string.user_settings_sessions_item_withoutLocation, activity, presenter.getCurrentSession()?.ip)
        currentSession.subSummary = subSummary
    }

    private fun initCurrentSessionDate(currentSession: SessionPreference) {
        // A null loginDate passes null on to the formatter.
        val date = DateFormatterUtil.getDateFormattedWithLocale(
            requireActivity(), R.string.generic_format_date, presenter.getCurrentSession()?.loginDate?.toJodaDateTime())
        currentSession.setDate(date)
    }

    private fun initPreferenceTitle(
        preference: SessionPreference, otherSessions: UserSession.OtherSessions, session: Session) {
        preference.title = JWLocalizer.get(R.string.user_settings_sessions_item_version_platform, activity,
            otherSessions.platform, session.appVersion)
    }

    private fun initPreferenceSummary(
        otherSessions: UserSession.OtherSessions, preference: SessionPreference, session: Session) {
        // Browser sessions combine browser, browser version and OS through one localized template;
        // every other platform shows just the OS.
        if (otherSessions.platform == UserSession.Platform.BROWSER)
            preference.summary = JWLocalizer.get(R.string.user_settings_sessions_item_browserAndOs, activity,
                session.browser, session.browserVersion, session.os)
        else
            preference.summary = session.os
    }

    private fun initPreferenceSubSummary(session: Session, preference: SessionPreference) {
        val subSummary = if (session.geoIpLocation?.country != null)
            JWLocalizer.get(R.string.user_settings_sessions_item_location, activity,
                session.ip, session.geoIpLocation?.country)
        else
            JWLocalizer.get(R.string.user_settings_sessions_item_withoutLocation, activity, session.ip)
        preference.subSummary = subSummary
    }

    private fun initPreferenceDate(preference: SessionPreference, session: Session) {
        preference.setDate(DateFormatterUtil.getDateFormattedWithLocale(
            requireActivity(), R.string.generic_format_date, session.loginDate?.toJodaDateTime()))
        // Each session preference gets its own listener that captures its session, so confirming
        // deletes exactly that session's id. The id is required to be non-null.
        preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showYesNoAlertDialog(
                JWLocalizer.get(R.string.generic_warning, activity),
                JWLocalizer.get(R.string.user_settings_sessions_endSession_message, activity)
            ) {
                (activity as JMSActivity).showProgressDialog()
                presenter.deleteSession(session.id!!)
            }

            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here only when newInstance did not set one, for example when
        // the system recreates the fragment through its no-argument constructor.
        if (!::presenter.isInitialized)
            setPresenter(SessionPresenter(this, JWServicesFactory.authenticationService))

        (activity as? SessionsActivity)?.apply {
            this.enableSwipeRefresh(true)
            // The refresh listener calls the same update path as onCreateView, so a swipe ends in
            // reloadSessions as well.
            this.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                presenter.updateUserSessions()
            })
        }

        // The XML supplies the preference screen and the current session category that are later
        // looked up by key.
        addPreferencesFromResource(R.xml.sessions)
        setHasOptionsMenu(false)
    }

    /**
     * The positive button runs yesListener before it dismisses the dialog; the negative button
     * only dismisses it.
     */
    internal fun showYesNoAlertDialog(title: String, message: String, yesListener: () -> Unit) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) {
            dialog, _ -> yesListener.invoke()
            dialog.dismiss()
        }
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, activity)) {
            dialog, _ -> dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    override fun onStart() {
        super.onStart()
        // Ties the presenter's work to the fragment's started state, paired with stop in onStop.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    companion object {
        /**
         * Builds the fragment with its presenter already attached, so onCreate skips creating
         * another one.
         */
        fun newInstance(): SessionsFragment {
            val fragment = SessionsFragment()
            fragment.setPresenter(SessionPresenter(fragment, JWServicesFactory.authenticationService))
            return fragment
        }
    }
}
