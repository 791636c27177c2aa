/*
 * Answers app-wide feature questions from one singleton: most flags read the white-label feature
 * map on each access and count a missing map or key as false, while others are fixed constants or
 * follow the developer-features build flag. The per-peripheral checks take the peripheral's
 * installation code. They then either ask the white-label feature about that code or, when
 * isJunglePass holds, read the stored parking record's own allowance. setup must run first to
 * supply the DAOs and settings; until then the checks that need them fall back to their defaults.
 * isOlderThan compares dotted version strings with the installed app version.
 */
package com.sellalin.jmsenduserapp.utils

import android.content.Context
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBSeasonalDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.model.DBSeasonalStatus
import com.sellalin.dataaccess.model.DBStatus
import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.BuildConfig
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.JPPeripheral
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.brivemex.common.whitelabel.JWWhiteLabel
import com.brivemex.common.whitelabel.model.feature.WLFeature
import com.brivemex.sdk.api.JWSdkEnvironment
import timber.log.Timber

object AvailableFeaturesChecker {

    val isTransientEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            // The map is read on every get rather than cached, so a later white-label change shows
            // up on the next read.
            return features?.get(WLFeature.Key.TRANSIENT)?.enabled ?: false
        }

    fun isCCRequired(): Boolean {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.CC_REQUIRED)?.enabled ?: false
        }

    /**
     * Returns false for a null peripheral or one without an installation code. Otherwise it uses
     * the white-label answer for that code, which is false if absent. On the isJunglePass branch
     * it uses the stored parking's isTransientAllowed instead, which becomes true when parkingDao
     * is unset, no parking matches the code or the mapping yields null.
     */
    fun isTransientEnabledForPeripheral(peripheral: JPPeripheral?): Boolean {
        var transientEnabledForPeripheral = false
        peripheral?.let {
            it.installationCode?.let {
                if (!isJunglePass) {
                    transientEnabledForPeripheral = JWWhiteLabel.setup.features?.get(WLFeature.Key.TRANSIENT)?.isEnabledForInstallationCode(it) ?: false
                } else {
                    transientEnabledForPeripheral = parkingDao?.getForInstallationCode(it)?.toParking()?.isTransientAllowed ?: true
                }
            }
        }
        return transientEnabledForPeripheral
    }

    /**
     * Follows the developer-features build flag only.
     */
    fun isDigitalTicketingAbortButtonAvailable() = BuildConfig.ENABLE_DEVELOPER_FEATURES

    val isOnStreetEnabled: Boolean
        get() {
            var onStreetEnabled = false
            // settings stays null until setup runs, so the region test fails and on-street stays
            // false however the feature is configured.
            if (settings?.region == JWSdkEnvironment.Region.EU) {
                val features = JWWhiteLabel.setup.features
                onStreetEnabled = features?.get(WLFeature.Key.ON_STREET)?.enabled ?: false
            }
            return onStreetEnabled
        }

    /**
     * Initialized once with a fixed value, unlike the computed getters around it.
     */
    val isAddCreditCardEnabled: Boolean = true

    val isBookingEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.BOOKING)?.enabled ?: false
        }

    /**
     * Resolved the same way as isTransientEnabledForPeripheral, using the BOOKING key or the
     * parking's isBookingAllowed.
     */
    fun isBookingEnabledForPeripheral(peripheral: JPPeripheral?): Boolean {
        var bookingEnabledForPeripheral = false
        peripheral?.let {
            it.installationCode?.let {
                if (!isJunglePass) {
                    bookingEnabledForPeripheral = JWWhiteLabel.setup.features?.get(WLFeature.Key.BOOKING)?.isEnabledForInstallationCode(it) ?: false
                } else {
                    bookingEnabledForPeripheral = parkingDao?.getForInstallationCode(it)?.toParking()?.isBookingAllowed ?: true
                }
            }
        }
        return bookingEnabledForPeripheral
    }

    /**
     * Resolved the same way as isTransientEnabledForPeripheral, using the SUBSCRIPTION key or the
     * parking's isSeasonalAllowed.
     */
    fun isSubscriptionEnabledForPeripheral(peripheral: JPPeripheral?): Boolean {
        var subscriptionEnabledForPeripheral = false
        peripheral?.let {
            it.installationCode?.let {
                if (!isJunglePass) {
                    subscriptionEnabledForPeripheral = JWWhiteLabel.setup.features?.get(WLFeature.Key.SUBSCRIPTION)?.isEnabledForInstallationCode(it) ?: false
                } else {
                    subscriptionEnabledForPeripheral = parkingDao?.getForInstallationCode(it)?.toParking()?.isSeasonalAllowed ?: true
                }
            }
        }
        return subscriptionEnabledForPeripheral
    }

    /**
     * Set only by setup, which accepts null for it; while null, the isJunglePass branch of the
     * per-peripheral checks returns true.
     */
    private var parkingDao: DBParkingDao? = null

    val isEventEnabled: Boolean
        get() = BuildConfig.ENABLE_DEVELOPER_FEATURES

    /**
     * Tracks isBookingEnabled exactly, so editing cannot be on while booking is off.
     */
    val isBookingEditingEnabled: Boolean
        get() = isBookingEnabled

    val isGuestModeEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.GUEST_MODE)?.enabled ?: false
        }

    val isAnalyticsEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.ANALYTICS)?.enabled ?: false
        }

    val isRealTimeStatusEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.REALTIME_OCCUPANCY)?.enabled ?: false
        }

    const val isDeleteAccountEnabled = true

    val isInteractionButtonEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.INTERACTION_BUTTON)?.enabled ?: false
        }

    val isLogsEnabled: Boolean
        get() {
            // Needs both the developer-features build flag and a configured logs email; either one
            // missing gives false.
            return if (BuildConfig.ENABLE_DEVELOPER_FEATURES) JWWhiteLabel.setup.emails?.logs != null
            else false
        }

    val isVoucherEnabled: Boolean
        get() {
            val features = JWWhiteLabel.setup.features
            return features?.get(WLFeature.Key.B2C_VOUCHER)?.enabled ?: false
        }
    val isVoucherApplicationEnabled: Boolean
        get() {
            // Applying vouchers also requires a developer build, on top of the B2C_VOUCHER
            // feature.
            return isVoucherEnabled && BuildConfig.ENABLE_DEVELOPER_FEATURES
        }
    val isBlueBadgeEnabled: Boolean get() = true
    /**
     * Each social login reads its own flag from the white-label external services, and a missing
     * services block disables it.
     */
    fun isLoginWithFacebookEnabled(): Boolean {
        return JWWhiteLabel.setup.externalServices?.isFacebookEnabled ?: false
    }

    fun isLoginWithTwitterEnabled(): Boolean {
        return JWWhiteLabel.setup.externalServices?.isTwitterEnabled ?: false
    }

    fun isLoginWithLinkedinEnabled(): Boolean {
        return JWWhiteLabel.setup.externalServices?.isLinkedinEnabled ?: false
    }

    fun isLoginWithAppleEnabled(): Boolean {
        return JWWhiteLabel.setup.externalServices?.isAppleEnabled ?: false
    }

    fun isLoginWithGoogleEnabled(): Boolean {
        return JWWhiteLabel.setup.externalServices?.isGoogleEnabled ?: false
    }

    /**
     * Assigned in setup; until then hasPendingBookedPasses and hasPendingSeasonalPasses see null
     * and report false.
     */
    private var transientCardDao: DBTransientCardDao? = null
    private var seasonalDao: DBSeasonalDao? = null
    /**
     * Holds the region read by isOnStreetEnabled and the user that filters pending bookings.
     */
    private var settings : Settings? = null

    val isScanTransientEnabled: Boolean get() {
        // Scanning depends on transient: with transient off, the SCAN_TRANSIENT key is never
        // consulted.
        if(!isTransientEnabled) return false

        val features = JWWhiteLabel.setup.features

        return features?.get(WLFeature.Key.SCAN_TRANSIENT)?.enabled ?: false
    }

    val isLPRImportEnabled: Boolean get() {
        // LPR import is gated on transient in the same way.
        if (!isTransientEnabled) return false
        val features = JWWhiteLabel.setup.features
        return features?.get(WLFeature.Key.IMPORT_LPR)?.enabled ?: false
    }

    val isSeasonalEnabled: Boolean get() {
        val features = JWWhiteLabel.setup.features

        return features?.get(WLFeature.Key.SUBSCRIPTION)?.enabled ?: false
    }

    val isAskToBuySeasonalEnable: Boolean get() {
        if(!isSeasonalEnabled) return false

        val features = JWWhiteLabel.setup.features

        // Unlike most keys here, a missing entry defaults to true, but only once seasonal itself
        // is enabled.
        return features?.get(WLFeature.Key.ASK_TO_BUY_SUBSCRIPTION)?.enabled ?: true
    }


    val isSeasonalBuyEnabled: Boolean get() {
        if(!isSeasonalEnabled) return false

        val features = JWWhiteLabel.setup.features

        // Also defaults to true when the key is missing, behind the same seasonal gate.
        return features?.get(WLFeature.Key.BUY_SUBSCRIPTION)?.enabled ?: true
    }

    fun isManualPayWithJP() = false

    fun hasPendingBookedPasses(): Boolean {
        // Pending bookings are BOOKING cards in the NOT_ACTIVE state, narrowed to the current
        // settings user; a null DAO or an empty result gives false.
        val bookingList = transientCardDao?.getListForTypeAndStates(
            DBTransientCard.Type.BOOKING,
            DBStatus.NOT_ACTIVE
        )?.let {
            it.filterForUser(settings?.user, false)
        }

        return (bookingList?.size ?: 0) > 0
    }

    fun hasPendingSeasonalPasses(): Boolean {
        // Counts seasonal passes that are pending, not active or active, with no user filter, so a
        // single active pass makes this true.
        val seasonalList = seasonalDao?.getListJP(
            DBSeasonalStatus.DBSeasonalState.PENDING,
            DBSeasonalStatus.DBSeasonalState.NOT_ACTIVE,
            DBSeasonalStatus.DBSeasonalState.ACTIVE,
            )
        return (seasonalList?.size ?: 0) > 0
    }

    /**
     * @param minRequiredVersion should have two dots, e.g: 2.1.0
     *
     * @see isOlderThan(currentAppVersion: String, minRequiredVersion: String)
     * */
    fun isOlderThan(context: Context, minRequiredVersion: String): Boolean {
        // Any failure, such as the package lookup throwing or a null versionName making the !!
        // throw, is logged and ends in false, so an unreadable version never counts as outdated.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val currentAppVersion = packageInfo.versionName
            return isOlderThan(currentAppVersion!!, minRequiredVersion)
        } catch (ex: java.lang.Exception) {
            Timber.d("compare different version error %s", ex.message)
        }

        return false
    }

    /**
     * @param currentAppVersion should have two dots, e.g: 2.1.0
     *
     * @param minRequiredVersion should have two dots, e.g: 2.1.0
     * */
    fun isOlderThan(currentAppVersion: String, minRequiredVersion: String): Boolean {
        // Local helper that trims, splits on literal dots, drops trailing empty pieces and parses
        // each piece to Int. It calls the Regex overload of split, so it does not recurse. A
        // non-numeric piece such as "0-beta" throws NumberFormatException.
        fun String.split() = this.trim().split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }
                .map { it.toInt() }

        try {
            val currentVersionNumbers = currentAppVersion.split()
            val minRequiredNumbers = minRequiredVersion.split()

            // Compares major, then minor, then patch, and returns true at the first part that is
            // strictly smaller; equal or newer versions fall through to false. For example, 2.1.0
            // against 2.2.0 returns true at the minor step, while 3.0.0 against 2.9.9 stops at the
            // major step and returns false. Parts after the third are ignored.
            if (currentVersionNumbers[0] < minRequiredNumbers[0]) return true
            else if (currentVersionNumbers[0] == minRequiredNumbers[0]) {
                if (currentVersionNumbers[1] < minRequiredNumbers[1]) return true
                else if (currentVersionNumbers[1] == minRequiredNumbers[1]) {
                    if (currentVersionNumbers[2] < minRequiredNumbers[2]) return true
                }
            }
        } catch (ex: java.lang.Exception) {
            // A version with fewer than three parts throws IndexOutOfBounds here once the earlier
            // parts tie; that and any parse error are logged, and the result is false.
            Timber.d("compare different version error %s", ex.message)
        }

        return false
    }

    fun isAutomaticallyStartInteractionButtonAfterLaunchEnabled() = true

    /**
      * Do not show snackbar messages for bluepass payments.
     **/
    const val avoidSnackbarForBluePassEvents = true

    val askForAppRaring: Boolean get() = false

    val mobilePaymentAtExitStation: Boolean get() = true

    /**
     * Must run before the DAO- and settings-backed checks, and only parkingDao may be null.
     * Calling it again replaces all four references.
     */
    fun setup(transientCardDao: DBTransientCardDao, seasonalDao: DBSeasonalDao, parkingDao: DBParkingDao?, settings: Settings) {
        this.transientCardDao = transientCardDao
        this.seasonalDao = seasonalDao
        this.parkingDao = parkingDao
        this.settings = settings
    }

    /**
     * Chooses the parking-record branch of the per-peripheral checks.
     */
    val isJunglePass: Boolean get() = isApp(packageSuffix = "jpass")

    val isParkOmahaOffStreet: Boolean get() = isApp(packageSuffix = "parkomahaoffstreet")

    /**
     * Checks whether the base app id matches the given package suffix, with or without the develop prefix.
     */
    private fun isApp(packageSuffix: String): Boolean {
        // Compares the fixed base id with both forms of the suffix: for "jpass" the candidates are
        // com.develop.jpass and com.jpass.
        val baseAppId = "com.exampleparking"
        return baseAppId == "com.develop.$packageSuffix" || baseAppId == "com.$packageSuffix"
    }

    /**
     * Ignores the pass and returns true.
     */
    fun useDefaultPassColor(pass: JPPass) = true
}
