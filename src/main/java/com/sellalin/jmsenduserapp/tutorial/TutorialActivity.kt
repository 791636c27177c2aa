/*
 * Runs the app's how-to tour as a chain of screens. startShowcase shows the opening step, whose
 * Next button starts the around-me showcase in the inherited fragment. Each later step is a
 * separate activity launched for a result with a step-specific request code. onActivityResult maps
 * each finished step to the next one: digital ticketing, passes, statistics, vouchers, seasonal
 * and finally home. Steps whose feature is disabled are skipped. Cancelling any step goes straight
 * home, and both home exits clear the settings flag so the tour does not start again
 * automatically.
 */
package com.sellalin.jmsenduserapp.tutorial

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_AROUND_ME
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_DIGITAL_TICKETING
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_PASSES
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_PREBOOKING
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_SEASONAL
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_STATISTICS
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode.HOW_TO_FULL_VOUCHERS
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity
import com.sellalin.jmsenduserapp.statistics.view.StatisticsActivity
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity
import com.sellalin.jmsenduserapp.tutorial.view.TutorialWhereToParkActivity
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity
import com.github.amlcurran.showcaseview.FillShowcaseDrawer
import com.brivemex.common.utils.JWLocalizer

class TutorialActivity : TutorialWhereToParkActivity() {

    fun startShowcase(forced: Boolean) {
        // A showcase already on screen is never stacked with a second one.
        if (isShowcaseRunning) return

        // Runs automatically only while settings still ask for the tour, or whenever a caller
        // forces it.
        if (settings.isNeededToRunShowcase || forced) {
            val fillShowcaseDrawer = FillShowcaseDrawer()
            // The radius is half the measured root width, so a 1080 px wide root gives 540. Before
            // layout the measured width is 0, so the radius would be 0.
            fillShowcaseDrawer.gradientRadius = rootView.measuredWidth / 2
            val icons: Array<Drawable> = arrayOf(
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_entry_at_gate),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_processing),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_open_barrier),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_success),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_already_parked),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_near_payment_area),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_payment_processing),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_payment_success),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_exit_at_gate),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_pay_and_exit_at_gate),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_processing),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_open_barrier),
                JMSUtils.getDrawable(this, R.drawable.digital_ticketing_gate_success)
            )
            // The Next click hands control to the around-me showcase; the skip listener leads
            // home.
            showCaseStep(
								R.layout.how_to_start,
								R.string.howTo_step4_message,
								rootView,
								View.OnClickListener { startAroundMeShowcase() }
            ).showcaseDrawer(fillShowcaseDrawer)
                    .titleLabel(JWLocalizer.get(R.string.howTo_start_title, this))
                    .messageLabel(JWLocalizer.get(R.string.howTo_start_message, this))
                    .buttonNextLabel(JWLocalizer.get(R.string.generic_ok, this))
                    .icons(icons)
                    .onSkipClickListener(View.OnClickListener { startHome() })
                    .firstStep(true)
                    .skippable(false)
                    .build(this)
                    .show()
        }
    }

    fun startHome() {
        // Clearing the flag first keeps startShowcase from running on its own again.
        settings.setNeedToRunShowcase(false)
        // finish() removes the tutorial, so Back from home does not return to it.
        startActivity(Intent(this, JMSMenuActivity.getHomeActivity()))
        finish()
    }

    fun startDigitalTicketingShowcase() {
        val digitalTicketing = Intent(this, DigitalTicketingActivity::class.java)
        // Every step screen receives the tutorial's class name and the how-to flag. The request
        // code is what tells onActivityResult which step just ended.
        digitalTicketing.putExtra(PARENT_ACTIVITY_CLASS_KEY, javaClass.name)
        digitalTicketing.putExtra(HOW_TO_KEY, true)
        startActivityForResult(digitalTicketing, HOW_TO_FULL_DIGITAL_TICKETING.requestCode)
    }

    fun startPassesShowcase() {
        val passes = Intent(this, PassesActivity::class.java)
        passes.putExtra(PARENT_ACTIVITY_CLASS_KEY, javaClass.name)
        passes.putExtra(HOW_TO_KEY, true)
        startActivityForResult(passes, HOW_TO_FULL_PASSES.requestCode)
    }

    fun startAroundMeShowcase() {
        tutorialWhereToParkFragment.startShowcaseContainerWhereParkMenu()
    }

    private fun startStatisticsShowcase() {
        // When analytics is off, this step falls through to vouchers. For example, with analytics
        // and vouchers both off, the chain goes straight to seasonal.
        if (!AvailableFeaturesChecker.isAnalyticsEnabled){
            startVouchersShowcase()
            return
        }
        val statistics: Intent = Intent(this, StatisticsActivity::class.java)
        statistics.putExtra(PARENT_ACTIVITY_CLASS_KEY, javaClass.name)
        statistics.putExtra(HOW_TO_KEY, true)
        startActivityForResult(statistics, HOW_TO_FULL_STATISTICS.requestCode)
    }

    fun startVouchersShowcase() {
        // When vouchers are off, this step falls through to the seasonal step.
        if (!AvailableFeaturesChecker.isVoucherEnabled){
            startSeasonalShowcase()
            return
        }
        val vouchers: Intent = Intent(this, VouchersActivity::class.java)
        vouchers.putExtra(PARENT_ACTIVITY_CLASS_KEY, javaClass.name)
        vouchers.putExtra(HOW_TO_KEY, true)
        startActivityForResult(vouchers, HOW_TO_FULL_VOUCHERS.requestCode)
    }

    private fun startSeasonalShowcase() {
        // When the seasonal feature is off, the chain goes straight to the final step.
        if (!AvailableFeaturesChecker.isSeasonalEnabled){
            startFinalShowcase()
            return
        }
        val seasonal: Intent = Intent(this, SeasonalActivity::class.java)
        seasonal.putExtra(PARENT_ACTIVITY_CLASS_KEY, javaClass.name)
        seasonal.putExtra(HOW_TO_KEY, true)
        startActivityForResult(seasonal, HOW_TO_FULL_SEASONAL.requestCode)
    }

    private fun startFinalShowcase() {
        settings.setNeedToRunShowcase(false)
        val intent: Intent = Intent(this, JMSMenuActivity.getHomeActivity())
        // The extra tells the home activity that it is being opened as the tour's last step.
        intent.putExtra(HOW_TO_LAST_STEP_KEY, true)
        startActivity(intent)
        finish()
    }

    // A completed tutorial step starts the next one; a cancelled step ends the tutorial
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancellation is checked before the request code, so a cancelled step from any screen
        // ends the tour through startHome.
        if (resultCode == Activity.RESULT_CANCELED) {
            startHome()
        } else {

            // A result that is neither OK nor cancelled only resets isShowcaseRunning, which lets
            // startShowcase run again.
            if (requestCode == HOW_TO_FULL_PASSES.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // Passes completed leads to statistics, which may itself fall through to later
                    // steps.
                    startStatisticsShowcase()
                } else
                    isShowcaseRunning = false
            } else if (requestCode == HOW_TO_FULL_AROUND_ME.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // The around-me step completes and leads to digital ticketing.
                    startDigitalTicketingShowcase()
                } else
                    isShowcaseRunning = false
            } else if (requestCode == HOW_TO.requestCode || requestCode == HOW_TO_FULL_STATISTICS.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    startVouchersShowcase()
                } else
                    isShowcaseRunning = false
            } else if (requestCode == HOW_TO.requestCode || requestCode == HOW_TO_FULL_VOUCHERS.requestCode) {
                if (resultCode == Activity.RESULT_OK)
                    startSeasonalShowcase()
                else
                    isShowcaseRunning = false
            } else if (requestCode == HOW_TO.requestCode || requestCode == HOW_TO_FULL_PREBOOKING.requestCode) {
                // A finished prebooking request also continues with the seasonal step.
                if (resultCode == Activity.RESULT_OK)
                    startSeasonalShowcase()
                else
                    isShowcaseRunning = false
            } else if (requestCode == HOW_TO.requestCode || requestCode == HOW_TO_FULL_SEASONAL.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    startFinalShowcase()
                } else
                    isShowcaseRunning = false
            }else if (requestCode == HOW_TO.requestCode || requestCode == HOW_TO_FULL_DIGITAL_TICKETING.requestCode) {
                // Digital ticketing completed leads to the passes step.
                if (resultCode == Activity.RESULT_OK) {
                    startPassesShowcase()
                } else
                    isShowcaseRunning = false
            }
        }
        // Runs after the branches, so the base class receives every result, including those
        // handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These overrides give fixed answers to the base class: snackbars for blue-pass events are
     * avoided here, and those for connection-status events are not.
     */
    override fun avoidSnackbarForBluePassEvents(): Boolean = true

    override fun avoidSnackbarForConnectionStatusEvents(): Boolean = false

    companion object {
        /**
         * Intent extra keys; the screens that read them must use the same strings.
         */
        private const val PARENT_ACTIVITY_CLASS_KEY = "parent_activity_class"
        private const val HOW_TO_KEY = "how_to"
        private const val HOW_TO_LAST_STEP_KEY = "how_to_last_step"
    }

}
