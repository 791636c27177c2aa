/*
 * Backs one card in the seasonal-pass purchase list. It exposes data-binding properties derived
 * from a SeasonalToBuyDTO's authorization flags, purchase counts and cost, plus the values for the
 * shared pass-card header. buy() is the entry point: it checks for a parking and an earlier
 * purchase, then either calls doCall() directly or, for parkings with LPR management, first shows
 * a plate-selection popup whose OK and skip callbacks both end in doCall(). doCall() sends the buy
 * request with the plates gathered in licensePlateAlreadySelected and reports the outcome through
 * the Listener. The context is cast to JMSActivity for progress dialogs and for starting
 * activities for a result.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericPopupLogic
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.settings.view.AddLicensePlateActivity
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BuySeasonalCardViewModel(val context: Context, private val parking: Parking?, private val seasonalToBuy: SeasonalToBuyDTO) :
    PassCardHeaderViewModelInterface() {

    /**
     * Receives every purchase-flow event; while it is null each callback is skipped silently.
     */
    var listener: Listener? = null

    override fun getHeaderColor(): Int = WLColors.Type.seasonal.get()

    /**
     * Tints the seasonal menu icon with the light theme colour, or returns null when the drawable
     * cannot be loaded.
     */
    override fun getHeaderIcon(): Drawable? {
            val drawable = JMSUtils.getDrawable(context, R.drawable.icon_menu_seasonals)
            return if (drawable != null) {
                drawable.setColorFilter(WLColors.Type.light.get(), PorterDuff.Mode.SRC_ATOP)
                drawable
            } else {
                null
            }
        }

    override fun getHeaderLabel(): String? = seasonalToBuy.name

    override fun getImageUrl(): String? = null

    override fun isImageAvailable(): Boolean = false

    override fun getSubHeaderLabel(): String? = null

    @get:Bindable
    val description: String?
        get() = seasonalToBuy.description

    @get:Bindable
    val cost: SpannableStringBuilder
        get() {
            // A missing cost renders as an empty string rather than as a formatted zero price.
            return if (seasonalToBuy.cost == null)
                SpannableStringBuilder("")
            else {
                JMSUtils.formatPrice(seasonalToBuy.cost!!.value, seasonalToBuy.cost!!.currency)
            }
        }

    /**
     * True when the product needs no authorization, or when its authorization has already been
     * accepted.
     */
    @get:Bindable
    val isSealable: Boolean
        get() = !seasonalToBuy.isNeedAuthorization || seasonalToBuy.isAlreadyAccepted

    @get:Bindable
    val isPendingOrReadyToBuy: Boolean
        get() = isReadyToBuy || isPending

    @get:Bindable
    val isPendingOrReadyToBuyOrSoldOut: Boolean
        get() = isReadyToBuy || isPending || isSoldOut

    /**
     * Covers only products that need authorization and whose request was both sent and accepted;
     * products needing no authorization are never ready by this flag.
     */
    @get:Bindable
    val isReadyToBuy: Boolean
        get() = seasonalToBuy.isAlreadyAccepted && seasonalToBuy.isAlreadyRequested && seasonalToBuy.isNeedAuthorization

    /**
     * Requested but not yet accepted, for products that need authorization.
     */
    @get:Bindable
    val isPending: Boolean
        get() = seasonalToBuy.isNeedAuthorization && seasonalToBuy.isAlreadyRequested && !seasonalToBuy.isAlreadyAccepted

    @get:Bindable
    val labelToShow: String
        get() = when {
                // Order matters: pending outranks sold out, and the ready-to-buy text is the
                // fallback. Example: needs authorization, requested, not accepted, and sold out
                // gives the pending message.
                isPending -> JWLocalizer.get(R.string.buySeasonal_pending_message, context)
                isSoldOut -> JWLocalizer.get(R.string.buySeasonal_soldOut_message, context)
                else -> JWLocalizer.get(R.string.buySeasonal_readyToBuy_message, context)
            }


    /**
     * Authorization is needed and nothing has been requested or accepted yet.
     */
    @get:Bindable
    val isAskToBuy: Boolean
        get() = seasonalToBuy.isNeedAuthorization && !seasonalToBuy.isAlreadyRequested && !seasonalToBuy.isAlreadyAccepted

    @get:Bindable
    val buyButtonLabel: String
        get() = JWLocalizer.get(R.string.buySeasonal_buy, context)

    @get:Bindable
    val askToBuyLabel: String
        get() = JWLocalizer.get(R.string.buySeasonal_askToBuy, context)

    /**
     * Plates attached to the buy request; the popup's OK callback appends to it, and doCall()
     * empties it after the request succeeds or fails.
     */
    var licensePlateAlreadySelected: MutableList<String> = ArrayList()

    fun buy(view: View) {
        if (parking != null) {
            // An already purchased product goes straight to a popup, and onStartBuying is not
            // called.
            if (!seasonalToBuy.isAlreadyPurchased) {
                listener?.onStartBuying(view)
                // Without LPR management the request is sent with whatever the plate list already
                // holds.
                if (!parking.isHasLprManagement) doCall() else {
                    // The first callback receives the displayed values and the selected indices,
                    // the second handles skip, and the third opens the add-plate screen without
                    // sending the purchase.
                    JMSGenericPopupLogic.openPopupSelectLicensePlates(context, R.string.settings_licensePlates,
                        R.string.generic_ok,
                        R.string.generic_skip,
                        true,
                        licensePlateAlreadySelected, { listOfValuesToDisplay, listOfSelectedValues ->
                            // Keep only the plates whose position was selected in the popup
                            licensePlateAlreadySelected.addAll(listOfValuesToDisplay.withIndex().filter {
                                // Example: displayed [A, B, C] with selected indices [0, 2]
                                // appends "A" and "C".
                                listOfSelectedValues.contains(
                                    it.index
                                )
                            }.map {
                                it.value.toString()
                            })
                            doCall()
                        }, {
                            (context as JMSActivity).hideProgressDialog()
                            // Skipping hides the progress dialog and buys with no newly selected
                            // plates.
                            doCall()
                        }, {
                            // The purchase is not sent here; the new plate comes back to the
                            // activity under the NEW_LICENSE_PLATE request code.
                            val intent = Intent(context, AddLicensePlateActivity::class.java)
                            (context as JMSActivity).startActivityForResult(intent, ActivityForResultRequestCode.NEW_LICENSE_PLATE.requestCode)

                        })
                }

            } else {
                listener?.openPopupAlreadyPurchased()
            }
        } else {
            // With no parking, no request can be built, so the listener gets errorBuy at once.
            listener?.errorBuy()
        }
    }

    /**
     * Builds the request from the parking's JW id, the product profile id and the plate list. It
     * runs on the IO scheduler and delivers results on the main thread, where the dialog and
     * listener calls happen.
     */
    private fun doCall() {
        if (parking != null) {
            (context as JMSActivity).showProgressDialog()
            JWServicesFactory.Parking.seasonalService.buySeasonal(BuySeasonalRequest(parking.jwParkingId, seasonalToBuy.jmsProductProfileId, licensePlateAlreadySelected))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    (context as JMSActivity).hideProgressDialog()
                    // Emptying the list means the next purchase starts with no plates carried
                    // over.
                    licensePlateAlreadySelected.clear()
                    // The response item is wrapped as a SEASONAL_BUY OpenWith for the listener to
                    // open.
                    listener?.onProceedWithBuy(OpenWith(OpenWith.Type.SEASONAL_BUY, response.item))
                },
                { error ->
                    (context as JMSActivity).hideProgressDialog()
                    listener?.onBuyFailed()
                    licensePlateAlreadySelected.clear()
                })

        } else {
            // Reports both failure callbacks when no parking is set.
            listener?.onBuyFailed()
            listener?.errorBuy()
        }
    }

    /**
     * Only forwards the DTO to the listener; no request is sent from this card.
     */
    fun askToBuy() {
        listener?.onAskToBuy(seasonalToBuy)
    }

    /**
     * A maximum of zero or less never counts as sold out. Example: max 10 with 10 purchased gives
     * 0 <= 0, so sold out; max 10 with 9 purchased gives 1, so not sold out.
     */
    @get:Bindable
    val isSoldOut: Boolean
        get() = seasonalToBuy.maximumSubscriptionPurchases > 0 && seasonalToBuy.maximumSubscriptionPurchases - seasonalToBuy.numberOfPurchasedSubscriptions <= 0

    interface Listener {
        fun onStartBuying(view: View)
        fun onProceedWithBuy(openWith: OpenWith)
        fun onBuyFailed()
        fun onAskToBuy(seasonalToBuy: SeasonalToBuyDTO)
        fun errorBuy()
        fun openPopupAlreadyPurchased()
    }
}
