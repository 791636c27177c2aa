/*
 * Entry points that build LegalFragment screens. The privacy policy and terms of service getters
 * each log a tracking action before creating the fragment. The generic getter logs nothing and
 * passes UNDEFINED together with the caller's extra URL.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.traking.Tracker
import com.sellalin.jmsenduserapp.traking.TrackerAction

object LegalFragmentsProvider {

    fun getPrivacyPolicyFragment(): JMSGenericFragment{
        Tracker.track(TrackerAction.SETTINGS_PRIVACY_POLICY)
        return LegalFragment.newInstance(LegalDocumentType.PP)
    }

    fun getTermsOfServiceFragment(): JMSGenericFragment{
        Tracker.track(TrackerAction.SETTINGS_TERMS_OF_SERVICE)
        return LegalFragment.newInstance(LegalDocumentType.TOS)
    }


    fun getGenericLegalsFragment(extraUrl:String): JMSGenericFragment{
        return LegalFragment.newInstance(LegalDocumentType.UNDEFINED, extraUrl)
    }
}
