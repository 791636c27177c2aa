package com.sellalin.jmsenduserapp.utils.review

import android.os.Handler
import android.os.Looper

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.brivemex.common.utils.JWLocalizer
import com.stepstone.apprating.AppRatingDialog
import com.stepstone.apprating.listener.RatingDialogListener

import java.lang.ref.WeakReference

import org.joda.time.DateTime
import org.joda.time.Seconds

/**
<pre>
Use this class to display a dialog to the user in order to:
- ask him/her to review the app on the store

The responsibility of this class is to be initialised and called. Then it takes care of all logic about how many times to show the dialog by using a ReviewAppConfiguration implementation.

HOW TO USE IT

1 - Init in your Application#onCreate:
ReviewAppProposer.init(configuration, reviewAppConfigurationStorage, ratingDialogListenerDelegate)
This is needed only once when the app starts

2 - Decide when to show it, for example when your Activity#onPause is called
ReviewAppProposer.showReviewDialogIfNeeded(jmsActivity)

3 - Then the ReviewAppProposer takes care of everything by itself

INTERNALS

The configuration is set calling ReviewAppProposer.init. Then every time a user "opens the app" this
class decides whether to show or not review dialog, based on configuration settings.

</pre>
*/


object ReviewAppProposer : RatingDialogListener {

    /**
     * All three stay null until init. checkPreconditions throws while any of them is missing.
     */
    private var ratingDialogListenerDelegate: RatingDialogListener? = null
    private var reviewAppStorage: ReviewAppConfigurationStorage? = null
    private var configuration: ReviewAppConfiguration? = null
    /**
     * Only the three button callbacks below clear this flag. While it is true, no further dialog
     * is shown.
     */
    private var dialogVisible: Boolean = false


    /**
     * Initialises the class, so that it can work. It must be called once at app first start, for
     * example in#Application.onCreate
     * @param configuration rules of whether showing the dialog or not
     * @param reviewAppConfigurationStorage storage of the review dialog state
     * @param ratingDialogListenerDelegate when dialog is shown and the user interact
     */
    fun init(
            configuration: ReviewAppConfiguration, reviewAppConfigurationStorage:
            ReviewAppConfigurationStorage, ratingDialogListenerDelegate: RatingDialogListener
    ) {
        this.configuration = configuration
        this.reviewAppStorage = reviewAppConfigurationStorage
        this.ratingDialogListenerDelegate = ratingDialogListenerDelegate
    }

    /**
     * This is the main method: it checks if the user should use the app to give a review,
     *  given the constraints defined in ReviewAppConfiguration. If yes, the Dialog is shown.
     * @param jmsActivity the activity showing the dialog
     */
    fun showReviewDialogIfNeeded(jmsActivity: JMSActivity?) {
        checkPreconditions()
        // isPauseIntervalExpired may write the current time to storage on its first read.
        if (dialogCanBeShown() && isPauseIntervalExpired()) {
            // With a null activity nothing is shown and the last-show time is not updated, so the
            // next call tries again.
            if (jmsActivity != null) {
                showReviewDialog(WeakReference(jmsActivity))
                // This starts the next pause interval whichever button the user later chooses.
                updateLastOpenDate()
            }
        }
    }

    /**
     * Use this method to delay the showing of the dialog by 30 seconds.
     *
     * @param jmsActivity
     */
    fun showReviewDialogIfPossibleWithin30seconds(jmsActivity: JMSActivity?) {
        // Converted to 30 * 1000 = 30000 ms in showReviewDialogIfPossibleWithin.
        val seconds = Seconds.seconds(30)
        showReviewDialogIfPossibleWithin(seconds, jmsActivity)
    }

    /**
     * See showReviewDialogIfPossibleWithin30seconds(JMSActivity)
     */
    fun showReviewDialogIfPossibleWithin(seconds: Seconds, jmsActivity: JMSActivity?) {
        // Checked now so a missing init fails at the caller. It is checked again when the delayed
        // call runs.
        checkPreconditions()
        val mainHandler = Handler(Looper.getMainLooper())
        val activityReference = WeakReference(jmsActivity)
        // All conditions are evaluated on the main thread when the delay ends, not at scheduling
        // time.
        mainHandler.postDelayed(
                Runnable {
                    val activity = activityReference.get()
                    showReviewDialogIfNeeded(
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) activity else null
                    )
                },
                (seconds.seconds * 1000).toLong()
        )
    }

    internal fun updateLastOpenDate() {
        reviewAppStorage?.setAppReviewDialogLastShow(DateTime())
    }

    internal fun dialogCanBeShown():
            Boolean {
        // The !! relies on callers having run checkPreconditions first.
        return !dialogVisible && !reviewAppStorage!!
                .hasUserDismissedReviewDialogPermanently()
    }

    internal fun showReviewDialog(jmsActivityReference: WeakReference<JMSActivity>) {
        val jmsActivity = jmsActivityReference.get()
        if (jmsActivity != null) {
            // Set before building, so a second call cannot open another dialog on top.
            dialogVisible = true
            AppRatingDialog.Builder()
                .setPositiveButtonText(
                    JWLocalizer.get(R.string.ratingOnStore_popup_submit, jmsActivity)
                )
                .setNegativeButtonText(
                    JWLocalizer.get(R.string.ratingOnStore_popup_remind, jmsActivity)
                )
                .setNeutralButtonText(
                    JWLocalizer.get(R.string.ratingOnStore_popup_notAskAgaing, jmsActivity)
                )
                .setTitle(
                    JWLocalizer.get(R.string.ratingOnStore_popup_title, jmsActivity)
                )
                .setDescription(
                    JWLocalizer.get(R.string.ratingOnStore_popup_message, jmsActivity)
                )
                .setCommentTextVisibleVisible(false)
                .setRatingBarVisible(false)
                .setWindowAnimation(R.style.MyDialogSlideVerticalAnimation)
                .create(jmsActivity)
                .show()
        }
    }

    private fun isPauseIntervalExpired(): Boolean {
        val today = getToday()
        val appReviewDialogLastShow = reviewAppStorage!!
            .getAppReviewDialogLastShow()
        // Example: last shown at day 0 with an interval of 30 gives a boundary of day 30 at the
        // same time of day.
        val expirationDate = appReviewDialogLastShow.plusDays(configuration!!.getShowIntervalInDay())
        // isAfter is strict, so the dialog is not shown at exactly the boundary instant.
        return today.isAfter(expirationDate)
    }

    private fun getToday(): DateTime {
        // Current instant in the default time zone.
        return DateTime()
    }

    /**
     * Throws ReviewAppException unless init has set all three fields.
     */
    private fun checkPreconditions() {
        if (configuration == null) {
            throw ReviewAppException(
                    "No ReviewAppConfiguration set. Call " + "ReviewAppProposer.init(...) in " +
                            "your Application subclass"
            )
        }
        if (reviewAppStorage == null) {
            throw ReviewAppException(
                    "No ReviewAppConfigurationStorage set. Call " + "ReviewAppProposer.init(...) " +
                            "in your Application subclass"
            )
        }
        if (ratingDialogListenerDelegate == null) {
            throw ReviewAppException(
                    "No RatingDialogListener set. Call " + "ReviewAppProposer.init(...) in your " +
                            "Application subclass"
            )
        }
    }

    /**
     * Forwards to the delegate, then clears the flag even when no delegate is set. The other two
     * buttons follow the same rule.
     */
    override fun onPositiveButtonClicked(rate: Int, comment: String) {
        if (ratingDialogListenerDelegate != null) {
            ratingDialogListenerDelegate!!.onPositiveButtonClicked(rate, comment)
        }
        dialogVisible = false
    }

    override fun onNegativeButtonClicked() {
        if (ratingDialogListenerDelegate != null) {
            ratingDialogListenerDelegate!!.onNegativeButtonClicked()
        }
        dialogVisible = false
    }

    override fun onNeutralButtonClicked() {
        if (ratingDialogListenerDelegate != null) {
            ratingDialogListenerDelegate!!.onNeutralButtonClicked()
        }
        dialogVisible = false
    }
}
