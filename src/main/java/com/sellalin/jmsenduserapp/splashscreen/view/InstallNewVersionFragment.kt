/*
 * Builds the view for the install prompt. The version string travels in the fragment's arguments
 * and is read when the view is created. It is then formatted into the localized label of the
 * install button, and a click on that button hands the host activity to Utils.openStore. The host
 * must be a JMSActivity, because onCreateView casts it in order to set up the toolbar and then
 * hide it.
 */
package com.sellalin.jmsenduserapp.splashscreen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bririno.erkit.Utils
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.brivemex.common.utils.JWLocalizer

class InstallNewVersionFragment : JMSGenericFragment() {

    companion object {
        /**
         * The version is stored under the same key as the activity's extra, so both hops share one
         * key.
         */
        fun newInstance(newVersionToInstall: String) : InstallNewVersionFragment {
            val fragment = InstallNewVersionFragment()
            val bundle = Bundle()
            bundle.putString(InstallNewVersionActivity.KEY_NEW_VERSION_TO_INSTALL, newVersionToInstall)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as JMSActivity).setupToolbar()
        (activity as JMSActivity).hideToolBar()
        val view = inflater.inflate(R.layout.install_new_version_fragment, container, false)
        val installButton= view.rootView.findViewById<Button>(R.id.button_install)
        val messageTextView= view.rootView.findViewById<TextView>(R.id.text_view_message)
        messageTextView.text= JWLocalizer.get(R.string.installNewAppVersion_message, activity!!)
        installButton.setOnClickListener { Utils.openStore(activity!!) }
        // requireArguments throws if the fragment was built without newInstance. The version is
        // passed to JWLocalizer.get as an extra argument for the button string.
        installButton.text=JWLocalizer.get(
            R.string.installNewAppVersion_button_install,
            activity!!,
            requireArguments().getString(InstallNewVersionActivity.KEY_NEW_VERSION_TO_INSTALL)
        )

        return view
    }


}
