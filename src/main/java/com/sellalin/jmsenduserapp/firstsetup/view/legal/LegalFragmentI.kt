/*
 * Child-to-host callbacks: LegalFragment dismisses itself on onDismissed and hides its loader on
 * created.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

interface LegalFragmentI {
    fun onDismissed()
    fun created()
}
