/*
 * Adds a shortcut that starts a tutorial showcase builder on any JMSActivity.
 */
package com.sellalin.jmsenduserapp.tutorial

import android.view.View
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.brivemex.common.utils.JWLocalizer

/**
 * Returns the builder unbuilt so callers can keep chaining settings before build and show.
 */
fun JMSActivity.showCaseStep(
	layoutResId: Int,
	messageLabelId: Int,
	targetView: View,
	onNextClickListener: View.OnClickListener?
): JMSTutorial.JMSShowcaseBuilder = JMSTutorial.JMSShowcaseBuilder(this)
	.targetView(targetView)
	.layoutResId(layoutResId)
	.messageLabel(JWLocalizer.get(messageLabelId, this))
	.onNextClickListener(onNextClickListener)
