/*
 * Base view model for a pass or contract card, exposing the data-binding properties a card layout
 * reads, while subclasses supply colours, labels, timer text, parking, cost and code id. A
 * targeted BLE peripheral, set through setCurrentPeripheral, decides whether the card is usable
 * and which use-button image and label appear. Once the runnable is posted to timerHandler, it
 * refreshes the status and timer properties every second until timerStopCondition turns true. The
 * code image is built off the main thread by switchCodeFormat and published through qrCodeImage.
 * Parking company info is served from the parking profile unless older than seven days, otherwise
 * reloaded through the application's parkings synchronizer.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.JMSApplication
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.JPPeripheral
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener
import com.sellalin.jmsenduserapp.utils.CodeGenerator
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.ble.common.device.JWBleDevice

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import timber.log.Timber

/**
 * Abstract class used as view model for a card (pass card or contract card). It provides data for the display of the card
 */
abstract class PassCardViewModel protected constructor(val context: Context) : PassCardHeaderViewModelInterface() {

    /**
     * Created on first use, which only happens in switchCodeFormat.
     */
    private val codeGenerator: CodeGenerator by lazy { CodeGenerator() }
    /**
     * Holds the synchronization message, visibility and dialog settings read by
     * synchronizingSectionText, isSynchronizingSectionVisible and helpSyncStatusListener; its
     * state changes through updateSynchronizingSection.
     */
    private val synchronizingSectionContentProvider: SynchronizingSectionContentProvider = SynchronizingSectionContentProvider()

    /**
     * Null means no peripheral is in range for this card; change it through setCurrentPeripheral
     * so the usable flag and use-button bindings are re-notified.
     */
    private var currentPeripheral: JPPeripheral? = null

    /**
     * Flipped by switchCodeFormat before each generation: true selects QR code, false selects Data
     * Matrix, so the first switch produces a QR code.
     */
    protected var showCodeIn2DFormat = false
    /**
     * Last generated code bitmap; set back to null when generation fails, in which case
     * qrCodeImage wraps a null bitmap.
     */
    protected var imageCodeBitmap: Bitmap? = null
    private var codeImageGenerateListener: JpCodeImageGeneratorListener? = null

    /**
     * Bound to the main looper so the timer runnable's property notifications run on the UI
     * thread.
     */
    protected val timerHandler: Handler = Handler(Looper.getMainLooper())

    var clickCardInterface: ClickCardInterface? = null

    @get:Bindable
    abstract val backgroundColor: Int

    @get:Bindable
    abstract val passColor: Int

    open val labelCost: String?
        @Bindable
        get() = null

    open val kindOfTicket: TransientCard.Type?
        @Bindable
        get() = null

    abstract val onClickCard: View.OnClickListener

    @get:Bindable
    open val displayAccountBalance: Boolean
        get() = false

    open val parkingAreaName: String?
        @Bindable
        get() = null

    @get:Bindable
    open val parkingHaveLprEnable: Boolean
        get() = false

    protected open val parkingInstallationCode: String?
        get() = null

    val parkingName: String?
        @Bindable
        get() {
            // With a parking, the name is shown unless it is null or empty, in which case
            // jwParkingId is used; without a parking, parkingInstallationCode is used, which is
            // null unless a subclass overrides it.
            val currentParking = parking
            return if (currentParking != null) {
                val name = currentParking.name
                if (TextUtils.isEmpty(name))
                    currentParking.jwParkingId
                else
                    name
            } else {
                parkingInstallationCode
            }
        }

    open val parkingAddress: String?
        @Bindable
        get() = parking?.address

    /**
     * Stored by setLicensePlate; the default licensePlates getter does not read it and returns an
     * empty list.
     */
    var currentLicensePlates: List<String> = emptyList()

    open val licensePlates: List<String>
        @Bindable
        get() = emptyList()

    open val isAddLicensePlated: Boolean
        @Bindable
        get() = false

    @get:Bindable
    abstract val contractId: String?

    @get:Bindable
    abstract val fabButtonColor: Int

    @get:Bindable
    abstract val rippleFabButtonClicked: Int

    @get:Bindable
    abstract val isFabButtonVisible: Boolean

    @get:Bindable
    abstract val timerLabel: SpannableStringBuilder

    @get:Bindable
    abstract val timerValueLabel: SpannableStringBuilder

    @get:Bindable
    abstract val typeIcon: Drawable

    /**
     * Cards report no header image by default.
     */
    override fun getImageUrl(): String? = null

    override fun isImageAvailable(): Boolean = false

    @get:Bindable
    abstract val statusHeaderIcon: Drawable?

    @get:Bindable
    abstract val statusHeaderLabel: String

    @get:Bindable
    abstract val name: String

    @get:Bindable
    abstract val typeName: String

    @get:Bindable
    val holostripeLabel: String
        get() {
            // Repeats typeName ten times separated by single spaces, e.g. "Day" gives "Day Day Day
            // Day Day Day Day Day Day Day"; an empty typeName gives nine spaces.
            val label = typeName
            return label + " " + label + " " + label +
                    " " + label + " " + label + " " + label +
                    " " + label + " " + label + " " + label +
                    " " + label
        }

    /**
     * The header interface is answered from the card's own bindables: pass colour, type icon, name
     * and contract id.
     */
    override fun getHeaderColor(): Int = passColor


    override fun getHeaderIcon(): Drawable = typeIcon


    override fun getHeaderLabel(): String = name

    override fun getSubHeaderLabel(): String? = contractId

    open val isCompanyInfoVisible: Boolean
        @Bindable
        get() = true

    @get:Bindable
    val useButtonImage: Drawable?
        get() {
            // Stays null when there is no peripheral, its device type is null, or the type is none
            // of the five mapped ones.
            var drawable: Drawable? = null
            if (currentPeripheral != null) {
                val deviceType = currentPeripheral!!.deviceType
                if (deviceType != null) {
                    when (deviceType) {
                        JWBleDevice.DeviceType.ENTRY -> drawable = JMSUtils.getDrawable(context, R.drawable.digital_ticketing_entry_at_gate)
                        JWBleDevice.DeviceType.PASS_BY_STATION -> drawable = JMSUtils.getDrawable(context, R.drawable.digital_ticketing_gate_open_barrier)
                        JWBleDevice.DeviceType.PAYMENT_STATION -> drawable = JMSUtils.getDrawable(context, R.drawable.digital_ticketing_near_payment_area)
                        JWBleDevice.DeviceType.EXIT -> drawable = JMSUtils.getDrawable(context, R.drawable.digital_ticketing_exit_at_gate)
                        JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT -> drawable = JMSUtils.getDrawable(context, R.drawable.digital_ticketing_pay_and_exit_at_gate)
                        else -> {
                        }
                    }
                }
            }
            return drawable
        }

    @get:Bindable
    val useButtonLabel: String?
        get() {
            var string: String? = null
            if (currentPeripheral != null) {
                val deviceType = currentPeripheral!!.deviceType
                if (deviceType != null) {
                    when (deviceType) {
                        JWBleDevice.DeviceType.ENTRY -> string = JWLocalizer.get(R.string.pass_useToEnter, context)

                        JWBleDevice.DeviceType.PASS_BY_STATION -> string = JWLocalizer.get(R.string.pass_useToPassBy, context)

                        JWBleDevice.DeviceType.PAYMENT_STATION -> string = JWLocalizer.get(R.string.pass_useToPay, context)

                        JWBleDevice.DeviceType.EXIT -> string = JWLocalizer.get(R.string.pass_useToExit, context)

                        JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT -> {
                            // Both card kinds get the pay-and-exit image, but a seasonal card is
                            // labelled only "use to exit" for a combined payment and exit station.
                            if (this !is SeasonalCardViewModel) {
                                string = JWLocalizer.get(R.string.pass_useToPayAndExit, context)
                            } else {
                                string = JWLocalizer.get(R.string.pass_useToExit, context)
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
            return string
        }

    abstract val timerStopCondition: Boolean

    @get:Bindable
    open val contractPayThroughJWInfoLabel: String
        get() = ""

    @get:Bindable
    open val contractPayThroughJWInfoVisibility: Boolean
        get() = false

    open val isCostVisible: Boolean
        @Bindable
        get() = true

    val isUsable: Boolean
        /**
         * True exactly when a peripheral has been set through setCurrentPeripheral.
         */
        @Bindable
        get() = currentPeripheral != null

    open val isLicensePlateSectionVisible: Boolean
        @Bindable
        get() = false

    abstract val parking: Parking?

    protected abstract val cost: Cost?

    open val costValueLabel: SpannableStringBuilder?
        @Bindable
        get() = if (cost == null) {
            // Returns an empty builder rather than null when there is no cost; otherwise formats
            // the cost value with its currency.
            SpannableStringBuilder("")
        } else {
            JMSUtils.formatPrice(cost!!.value, cost!!.currency)
        }

    @get:Bindable
    open val infoSectionViewModel: PassInfoSectionViewModel = PassInfoSectionViewModel()

    @Bindable
    abstract fun getQRCodeBackgroundColor(): Int

    /**
     * Defaults to qrCodeId; switchCodeFormat encodes this value, while passId shows qrCodeId.
     */
    open val qrCodeContent: String?
        get() = qrCodeId

    abstract val qrCodeId: String

    open val passId: String
        @Bindable
        get() = qrCodeId

    @get:Bindable
    open val isQrCodeVisible: Boolean
        get() = true

    val qrCodeImage: Drawable
        /**
         * A new BitmapDrawable is built on every read from whatever imageCodeBitmap holds at that
         * moment.
         */
        @Bindable
        get() = BitmapDrawable(context.resources, imageCodeBitmap)

    val synchronizingSectionText: String?
        @Bindable
        get() {
            // Null when the provider currently has no message id, otherwise the localized message.
            val ticketMessageStringId = synchronizingSectionContentProvider.ticketMessageStringId
            return if (ticketMessageStringId != null) {
                JWLocalizer.get(ticketMessageStringId, context)
            } else null
        }

    val isSynchronizingSectionVisible: Boolean
        @Bindable
        get() = synchronizingSectionContentProvider.isSynchronizationSectionVisible

    val helpSyncStatusIcon: Drawable
        @Bindable
        get() {
            // The help icon is tinted with the white-label primaryDark colour using SRC_ATOP, so
            // only its opaque pixels take the colour.
            val drawable = JMSUtils.getDrawable(context, R.drawable.help)
            drawable?.setColorFilter(WLColors.Type.primaryDark.get(), PorterDuff.Mode.SRC_ATOP)
            return drawable
        }

    abstract fun showSynchronizingStatusIcon(): Boolean

    /**
     * Refreshes the synchronizing section with the current user and the given pass
     */
    fun updateSynchronizingSection(pass: JPPass) {
        // The provider is given the current user from Settings and the pass; whenever it calls
        // back, the section's visibility and text bindings are re-read.
        synchronizingSectionContentProvider.updateWith(Settings.get(context).user, pass) {
            notifyPropertyChanged(BR.synchronizingSectionVisible)
            notifyPropertyChanged(BR.synchronizingSectionText)
        }
    }

    open fun updateInfoSection(type: PassInfoSectionViewModel.Type) {
        // Resets the info section for the given type using this card's pass colour.
        infoSectionViewModel.resetViewModel(type, passColor, context)
    }

    //region Timer - ProgressRing
    /**
     * A runnable used to refresh the UI for every second
     */
    protected var runnable: Runnable = object : Runnable {
        override fun run() {
            // The next tick is scheduled before notifying, so the tick on which timerStopCondition
            // becomes true still refreshes the UI once but posts nothing further.
            if (!timerStopCondition) {
                timerHandler.postDelayed(this, 1000)
            }

            // Refresh UI (data binding property ids)
            notifyPropertyChanged(BR.statusHeaderIcon)
            notifyPropertyChanged(BR.statusHeaderLabel)
            notifyPropertyChanged(BR.timerLabel)
            notifyPropertyChanged(BR.timerValueLabel)
            notifyPropertyChanged(BR.warningMessage)
        }
    }

    fun stopTimer() {
        // Removes any pending tick; posting runnable again restarts the one-second loop.
        timerHandler.removeCallbacks(runnable)
    }
    //endregion

    /**
     * Set the peripheral currently targeted by this card
     *
     * @param peripheral The peripheral
     */
    open fun setCurrentPeripheral(peripheral: JPPeripheral?) {
        // Notifies all three bindings that depend on the peripheral, so the button appears,
        // disappears or changes together.
        currentPeripheral = peripheral
        notifyPropertyChanged(BR.usable)
        notifyPropertyChanged(BR.useButtonImage)
        notifyPropertyChanged(BR.useButtonLabel)
    }

    @Bindable
    fun setLicensePlate(licensePlates: List<String>) {
        // Stores the list and notifies the license plate binding.
        currentLicensePlates = licensePlates
        notifyPropertyChanged(BR.licensePlate)
    }

    val infoSectionViewModelVisible: Boolean
        @Bindable
        get() = infoSectionViewModel.isVisible

    open fun canBeDeleted(): Boolean = false

    /**
     * Checks the last update date of the parking profile. If missing or too old (or if forced), the parking info is reloaded from the backend
     */
    protected fun fetchAndUpdateCompanyInfo(parking: Parking, fetchCompanyCallback: FetchCompanyCallback, forced: Boolean) {
        // Reloads when forced, when there is no profile or timestamp, or when the timestamp is
        // more than seven days old: a profile updated eight days ago is before the cutoff and is
        // fetched, while one updated two days ago is returned at once through onUpdate with the
        // same parking.
        if (forced || parking.parkingProfile == null || parking.parkingProfile.lastUpdateTimestamp == null
                || parking.parkingProfile.lastUpdateTimestamp.before(Date(Date().time - COMPANY_PROFILE_CACHE_TIME))) {
            fetchFromWeb(parking, fetchCompanyCallback)
        } else {
            // No need to update
            fetchCompanyCallback.onUpdate(parking)
        }
    }

    /**
     * Loads and updates the parking info with the backend
     */
    private fun fetchFromWeb(parking: Parking, fetchCompanyCallback: FetchCompanyCallback) {
        // The synchronizer is asked to update this parking; on success the updated parking goes to
        // onUpdate, otherwise onError is called with no detail.
        JMSApplication.getStaticInstance().parkingsSynchronizer.updateParking(parking, true) { updatedParking, success ->
            if (success) {
                fetchCompanyCallback.onUpdate(updatedParking)
            } else {
                fetchCompanyCallback.onError()
            }
        }
    }

    /**
     * Receives either the fresh or cached parking, or an error signal, from
     * fetchAndUpdateCompanyInfo.
     */
    interface FetchCompanyCallback {
        fun onUpdate(parking: Parking)

        fun onError()
    }

    abstract fun onClickFabButton()

    //region 2D Barcode
    private val qrCodeFormat: CodeGenerator.CodeFormat
        get() = if (showCodeIn2DFormat) CodeGenerator.CodeFormat.QR_CODE else CodeGenerator.CodeFormat.DATA_MATRIX

    /**
     * Code images are always requested at the small size.
     */
    private val qrCodeSize: CodeGenerator.CodeSize
        get() = CodeGenerator.CodeSize.SMALL

    /**
     * The listener is told each time a code image attempt finishes, whether it succeeded or
     * failed.
     */
    fun setCodeImageGenerateListener(codeImageGenerateListener: JpCodeImageGeneratorListener?) {
        this.codeImageGenerateListener = codeImageGenerateListener
    }

    protected fun switchCodeFormat() {
        // Content is captured before the format flips; a null content is encoded as an empty
        // string, and the new format comes from the flipped showCodeIn2DFormat.
        val currentQrCodeContent = qrCodeContent
        showCodeIn2DFormat = !showCodeIn2DFormat
        val DataMatrixImg = codeGenerator.execute(qrCodeSize, if (currentQrCodeContent != null) currentQrCodeContent else "", qrCodeFormat,
                WLColors.Type.primaryDark.get(), getQRCodeBackgroundColor())
        DataMatrixImg
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newBitmap ->
                    imageCodeBitmap = newBitmap
                    // Success stores the bitmap and notifies the image binding on the main thread
                    // before informing the listener.
                    notifyPropertyChanged(BR.qrCodeImage)
                    if (codeImageGenerateListener != null) {
                        codeImageGenerateListener!!.onCodeImageGenerated()
                    }
                }) { throwable ->
                    imageCodeBitmap = null
                    // On failure the image is cleared and logged, and the listener is still
                    // called, so callers cannot tell success from failure through it.
                    Timber.e(throwable)
                    notifyPropertyChanged(BR.qrCodeImage)
                    if (codeImageGenerateListener != null) {
                        codeImageGenerateListener!!.onCodeImageGenerated()
                    }
                }
    }
    //endregion

    var helpSyncStatusListener: View.OnClickListener = View.OnClickListener {
        when {
            // The dialog is shown only when the provider asks for it; the message id is read with
            // !!, so the provider must supply it whenever isDialogToShow is true.
            synchronizingSectionContentProvider.isDialogToShow -> {
                val dialog = AlertDialog.Builder(context)
                        .setMessage(JWLocalizer.get(synchronizingSectionContentProvider.dialogMessageMessageStringId!!, context))
                        .setTitle(JWLocalizer.get(R.string.generic_warning, context))

                if (synchronizingSectionContentProvider.hasDialogPositiveButton()) {
                    // A provider-supplied positive label is used if present, falling back to the
                    // generic OK text; the click action comes from the provider.
                    dialog.setPositiveButton(
                            JWLocalizer.get(synchronizingSectionContentProvider.dialogPositiveLabel
                                    ?: R.string.generic_ok, context),
                            synchronizingSectionContentProvider.getDialogPositiveAction())
                }

                if (synchronizingSectionContentProvider.hasDialogNegativeButton()) {
                    // The negative button always uses the generic cancel text with the provider's
                    // action.
                    dialog.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context),
                            synchronizingSectionContentProvider.getDialogNegativeAction())
                }

                dialog.show()
            }
        }
    }

    var addLicensePlateListener: View.OnClickListener = View.OnClickListener {
        // Opens plate selection with null for the already-selected plates; nothing happens if no
        // clickCardInterface is set.
        clickCardInterface?.openPopupSelectionPlates(null)
    }

    /**
     * Implemented by the screen hosting the card to open the license plate selection popup.
     */
    interface ClickCardInterface {
        fun openPopupSelectionPlates(licensePlatesAlreadySelected: List<String>?)
    }

    companion object {
        /**
         * 24 × 3600 × 1000 × 7 = 604,800,000 milliseconds, i.e. seven days, the age beyond which a
         * parking profile is reloaded.
         */
        private val COMPANY_PROFILE_CACHE_TIME: Long = 24L * 3600 * 1000 * 7
    }
}
