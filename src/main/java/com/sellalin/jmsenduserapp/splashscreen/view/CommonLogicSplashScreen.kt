/*
 * Runs the app's startup sequence as an abstract splash activity that concrete splash screens
 * extend. onCreate may schedule a marketing experience, then waits for the JW synchronization
 * before recording any deep link and checking a remote minimum-version file. Unless an update is
 * required, continueConfigureApplication either sends the user to region setup or loads the
 * white-label setup and syncs the user profile, after which start() chooses the next screen.
 * setupIntentLogin either returns an intent or launches a separate flow (terms, email
 * verification, active-pass fetch) whose result re-enters start() through onActivityResult or a
 * manager listener. commonDeepLink must be filled before start() runs, because its value is copied
 * onto the outgoing intent.
 */
package com.sellalin.jmsenduserapp.splashscreen.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.CommonDeepLink
import com.sellalin.jmsenduserapp.common.ServerObjectsSynchronizer
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity
import com.sellalin.jmsenduserapp.firstsetup.view.FetchActivePassesActivity
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity
import com.sellalin.jmsenduserapp.loginsignup.view.SocialSignUpRequestActivity
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceActivity
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.region.view.RegionActivity
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.ExtraModeCancelButtonAction
import com.sellalin.jmsenduserapp.termsConditionAgreement.view.TermsConditionAgreementActivity
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.Settings
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebaseMessagingService
import com.sellalin.jmsenduserapp.walkthrough.view.JMSWalkthroughActivity
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.JsonObject
import com.brivemex.common.whitelabel.JWWhiteLabel
import com.brivemex.sdk.api.JWPushNotificationParser
import com.brivemex.sdk.api.common.ErrorCode
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import timber.log.Timber
import java.util.concurrent.TimeUnit

abstract class CommonLogicSplashScreen : JMSActivity() {
    /**
     * Filled by checkTriggerFromDeepLink and attached to the next screen's intent as
     * "extraDeepLinkObject"; it keeps its initial type unless a recognized path matched.
     */
    private val commonDeepLink = CommonDeepLink()
    /**
     * Both managers are created only inside setupIntentLogin and kept in fields so
     * onActivityResult can hand them their results.
     */
    private var fetchActivePassesManager: FetchActivePassesActivity.Manager? = null
    private var verifyEmailManager: SocialSignUpRequestActivity.Manager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while JMSActivity's own
        // onCreate runs.
        forceSkipConfiguration = true
        super.onCreate(savedInstanceState)

        //Start marketing experience
        val marketingAreaExtraValue = intent.getIntExtra(MarketingExperienceActivity.EXTRA_MARKETING_AREA, -1)

        // Guards the values()[...] lookup: a missing extra gives -1, and an out-of-range ordinal
        // is skipped rather than throwing; with three areas only 0, 1 or 2 pass.
        if (marketingAreaExtraValue in 0 until MarketingExperienceManager.MarketingArea.values().size) {
            val marketingArea = MarketingExperienceManager.MarketingArea.values()[marketingAreaExtraValue]

            // Runs 2000 ms later on the looper of the thread calling onCreate, independently of
            // the synchronization below.
            Handler().postDelayed({
                MarketingExperienceManager.startMarketingExperience(this, marketingArea)
            }, 2000)
        }


        //Synchronize JW data
        JMSApplication.get(this).startJWSynchronization(false) {
            // Deep link parsing comes first because the version check can reach start()
            // synchronously through its catch block, and start() copies commonDeepLink.
            checkTriggerFromDeepLink()
            checkNewVersion()
        }

    }

    /**
     * Uses one-second timeouts; a network failure, a response without a body or a missing version
     * entry all continue startup instead of blocking it.
     */
    private fun checkNewVersion() {
        try {
            val okHttpClient = OkHttpClient.Builder()
                    .followRedirects(false)
                    .connectTimeout(1, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.SECONDS)
                    .writeTimeout(1, TimeUnit.SECONDS)
                    .addNetworkInterceptor(StethoInterceptor())

            // A null settings or an unusable base URL (Retrofit requires a trailing '/') throws
            // here and lands in the catch, which continues startup.
            val retrofit = Retrofit.Builder()
                    .client(okHttpClient.build())
                    .baseUrl(settings!!.appVersionsUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            val service = retrofit.create(LastVersionAppService::class.java)
            service.getAppVersions().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // body() is null for non-2xx responses, so a 404 makes rootObject and
                    // appObject null and falls through to continueConfigureApplication.
                    val rootObject = response.body()
                    val whiteLabelsObject = rootObject?.getAsJsonObject("whiteLabels")
                    val whiteLabelConfig = JWWhiteLabel.setup.configuration
                    // Expects JSON shaped like {"whiteLabels": {"<jwAppId>":
                    // {"androidMinRequiredVersion": "..."}}}, keyed by this app's white-label id.
                    val appObject = whiteLabelsObject?.getAsJsonObject(whiteLabelConfig!!.jwAppId)
                    if (appObject != null && appObject.has("androidMinRequiredVersion")) {
                        val minVersion = appObject.get("androidMinRequiredVersion")
                        val minVersionString = minVersion.asString
                        // When the installed version is older, the update screen opens and the
                        // splash finishes, so no further startup steps run.
                        if (AvailableFeaturesChecker.isOlderThan(this@CommonLogicSplashScreen, minVersionString)) {
                            InstallNewVersionActivity.start(this@CommonLogicSplashScreen, minVersionString)
                            finish()
                        } else {
                            continueConfigureApplication()
                        }
                    } else {
                        continueConfigureApplication()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    continueConfigureApplication()
                }

            })
        } catch (e: Exception) {
            continueConfigureApplication()
        }
    }

    /**
     * A null settings or an unconfigured region sends the user to RegionActivity; otherwise
     * profile sync waits until JWWhiteLabel.load completes.
     */
    fun continueConfigureApplication() {
        //If region not configured, ask for region first
        if (settings != null && settings!!.regionConfigured) {
            JWWhiteLabel.load {
                getUserProfile()
            }
        } else {
            startActivity(Intent(this, RegionActivity::class.java))
            finish()
        }
    }

    private fun getUserProfile() {
        // start() is reached either from the completion callback or directly when synchronizeUser
        // returns null.
        if (ServerObjectsSynchronizer.synchronizeUser(this, true, true, {
                    start()
                })  == null){
            start()
        }
    }

    /**
     * Also re-entered after a successful terms agreement or email verification, so it recomputes
     * the route from the current settings each time.
     */
    fun start() {
        val intent: Intent?
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("itemId") != null) {
            val type: String = getIntent().getStringExtra("type") ?: ""

             when (JPFirebaseMessagingService.MessageTypeJP.values().firstOrNull { it.name == type }) {
                JPFirebaseMessagingService.MessageTypeJP.LEGAL_UPDATE_NOTIFICATION -> {
                    intent = Intent(this, MainSettingsActivity::class.java)
                    intent.putExtra("extraUrl", getIntent().getStringExtra("itemId"))
                }
                 else -> intent = setupIntentLogin()
            }
        } else {
            intent = setupIntentLogin()
        }
        // A null intent means setupIntentLogin launched another flow itself and the splash waits
        // for its result or has already finished.
        if (intent != null) {
            startActivity(intent)
            finish()
        } else {
            Timber.w("Intent not initialized")
        }
    }

    /**
     * On success the returned user is stored in settings and start() runs again, this time routing
     * a verified user.
     */
    private fun setupVerifyEmailManager() {
        verifyEmailManager?.setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode> {
            override fun onSuccess(result: User) {
                Timber.d("onSuccess() called with: result = [$result]")
                settings?.setUser(result, this@CommonLogicSplashScreen)
                start()
            }

            override fun onFailed(error: ErrorCode?) {
                Timber.d("onFailed() called with: error = [$error]")
                error ?: finish()
            }
        })
    }

    /**
     * Returns null whenever it launches a screen itself. It checks lite mode first, then a
     * logged-in user, guest mode and whether the walkthrough was seen.
     */
    private fun setupIntentLogin(): Intent? {


        var intent: Intent? = null

        if (!settings!!.isShowingLiteVersion) {
            if (settings?.user != null) {
                //EMAIL VERIFICATION
                if (settings?.user != null && !settings!!.user!!.isEmailVerified) {
                    this.verifyEmailManager = SocialSignUpRequestActivity.Manager(this)
                    setupVerifyEmailManager()

                    verifyEmailManager!!.startForResult(this, SocialSignUpRequestActivity.getBundle(true))
                    return null
                }
                //EMAIL VERIFICATION

                if (settings?.user == null || settings?.user?.agreement == null ||
                        !settings!!.user!!.agreement!!.isValid) {
                    TermsConditionAgreementActivity.start(this, false, null, null, null, null, true,
                            ExtraModeCancelButtonAction.LOGOUT, CommonLogicSplashScreen::class.java)
                } else if (settings?.user != null && settings!!.user!!.isEmailVerified && settings!!.hasUserFetchedActivePassesAtLogin()) {
                    // Evaluates as: card not required, OR (an expiration date exists AND it is not
                    // in the past). A past date with a card required opens the lost-pass flow.
                    if (!AvailableFeaturesChecker.isCCRequired() || settings!!.user!!.creditCardExpirationDate != null &&
                            !JMSUtils.getJodaDateTimeFromString(settings!!.user!!.creditCardExpirationDate)!!.isBeforeNow) {
                        intent = Intent(this, JMSMenuActivity.getHomeActivity())
                    } else {
                        FirstSetupActivity.goToManageLostPass(this, Settings.get(this).user, null, null)
                        finish()
                    }
                } else if (settings?.user != null && settings!!.user!!.isEmailVerified && !settings!!.hasUserFetchedActivePassesAtLogin()) {
                    fetchActivePassesManager = FetchActivePassesActivity.Manager(this)
                    fetchActivePassesManager!!.setListener(object : JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode> {
                        override fun onSuccess(result: User) {
                            startActivity(Intent(this@CommonLogicSplashScreen, JMSMenuActivity.getHomeActivity()))
                            finish()
                        }

                        override fun onFailed(error: ErrorCode?) {
                            finish()
                        }
                    })
                    fetchActivePassesManager!!.startForResult(null)
                } else {
                    intent = Intent(this, LoginActivity::class.java)
                }
            } else if (settings!!.isLoginSkipped && AvailableFeaturesChecker.isGuestModeEnabled) {
                intent = Intent(this, JMSMenuActivity.getHomeActivity())
            } else if (settings!!.wasWalkTroughSaw()) {
                intent = Intent(this, LoginActivity::class.java)
            } else {
                intent = Intent(this, JMSWalkthroughActivity::class.java)
                intent.putExtra("EXTRA_KEY_GO_TO", JMSWalkthroughActivity.GoToOnDone.LOGIN)
            }
        } else if (settings!!.wasWalkTroughSaw()) {
            intent = Intent(this, LandingLiteActivity::class.java)
        } else {
            intent = Intent(this, JMSWalkthroughActivity::class.java)
            intent.putExtra("EXTRA_KEY_GO_TO", JMSWalkthroughActivity.GoToOnDone.LITE_ACTIVITY)
        }

        // Safe calls because intent is null when a flow was launched above.
        intent?.putExtra("extraDeepLinkObject", commonDeepLink)

        // With a recognized deep link, CLEAR_TOP closes any activities above an existing instance
        // of the target.
        if (commonDeepLink.enumType != CommonDeepLink.CommonDeepLinkEnum.NONE) {
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return intent
    }

    /**
     * Detaching the listener keeps a late pass-fetch result from calling startActivity or finish
     * on this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (fetchActivePassesManager != null) {
            fetchActivePassesManager!!.setListener(null)
            fetchActivePassesManager = null
        }
    }

    /**
     * The terms result is handled first; then each manager may consume the result by returning
     * true, and only unclaimed results reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityForResultRequestCode.TERMS_CONDITION_AGREEMENT.requestCode && resultCode == Activity.RESULT_OK) {
            this.start()
            return
        }

        if (fetchActivePassesManager != null && fetchActivePassesManager!!.onActivityResult(requestCode, resultCode, data))
            return

        if (verifyEmailManager != null && verifyEmailManager!!.onActivityResult(requestCode, resultCode, data))
            return

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only ACTION_VIEW intents with data are inspected, and paths are matched by substring. A
     * blank or unknown itemType leaves itemType null because valueOf's exception is swallowed.
     */
    private fun checkTriggerFromDeepLink() {

        val intent = getIntent() ?: return

        val deeplinkUri = intent.dataString ?: return


        if (Intent.ACTION_VIEW == intent.action && intent.dataString != null) {
            val itemId = intent.data?.getQueryParameter("itemId")
            val itemTypeStr = intent.data?.getQueryParameter("itemType")
            var itemType: JWPushNotificationParser.ItemType? = null
            try {
                itemType = if (itemTypeStr != null && !itemTypeStr.isBlank())
                    JWPushNotificationParser.ItemType.valueOf(itemTypeStr)
                else
                    null
            } catch (e: Exception) {
            }

            // "/ticket" is tested first, so a URI containing both "/ticket" and
            // "/bluebadge-expired" never sets BLUE_BADGE_EXPIRED.
            if (deeplinkUri.contains("/ticket")) {
                if (deeplinkUri.contains("/booking")) {

                } else {

                }
            } else if (deeplinkUri.contains("/bluebadge-expired")) {
                commonDeepLink.enumType = CommonDeepLink.CommonDeepLinkEnum.BLUE_BADGE_EXPIRED
            }
        }
    }

    /**
     * The relative path resolves against settings.appVersionsUrl, which is used as the base URL in
     * checkNewVersion.
     */
    interface LastVersionAppService {

        @GET("apps-mobile/junglepass/app-versions.json")
        fun getAppVersions(): Call<JsonObject>
    }
}
