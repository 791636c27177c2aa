/*
 * Builds one upload slot per required document for an ask-to-buy request, then sends the filled
 * slots to a remote service. The init block takes the document names from the seasonal DTO when it
 * is present, otherwise from the special group DTO, and puts one adapter item per name. Getters
 * marked Bindable expose the phone hint, the phone field's visibility and the save state to data
 * binding. The text watcher stores the typed phone number and notifies the listener on each edit.
 * doCallUploadDocumentsForAskToBuy picks the service by mode and reports the result through the
 * listener on the main thread.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter
import com.sellalin.jmsenduserapp.seasonal.adapter.AskToBuyDocumentAdapter
import com.sellalin.jmsenduserapp.seasonal.model.AskToBuyDocumentsUpload
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupCommonCardBuyDTO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Mode decides which service is called on submit. In SEASONAL_TO_BUY_DTO mode, seasonalToBuyDTO
 * must be non-null, and in SPECIAL_GROUP_DTO mode, specialGroupCommonCardBuyDTO must be non-null,
 * because the submit code dereferences them with !!.
 */
class AskToBuyUploadsDocumentViewModel(private val context: Context,
                                        private val listener: Listener,
                                        private val adapterListener: AskToBuyUploadsDocumentCardItemViewModel.Listener,
                                        private val seasonalToBuyDTO: SeasonalToBuyDTO?,
                                        private val specialGroupCommonCardBuyDTO: SpecialGroupCommonCardBuyDTO?,
                                        private val parkingId: String,
                                        private val mode: Mode = Mode.SEASONAL_TO_BUY_DTO) : BaseObservable()
{
    enum class Mode
    {
        SEASONAL_TO_BUY_DTO,
        SPECIAL_GROUP_DTO
    }

    /**
     * Document names that line up by index with the adapter items built in init.
     */
    private var documentsToUpload: Array<String> = arrayOf()

    /**
     * Set from which DTOs are present, not from mode. It picks where init reads the item count.
     */
    private val isSpecialGroup = specialGroupCommonCardBuyDTO != null && seasonalToBuyDTO == null

    @get:Bindable
    var currentPhoneNumber: String? = null
        private set

    @get:Bindable
    val insertPhoneNumberHint: String?
        get() = JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_telephoneNumber_hint, context)

    /**
     * Special group mode hides the phone field, and that request sends no phone number.
     */
    @get:Bindable
    val isTelephoneNumberVisible: Boolean
        get() = mode != Mode.SPECIAL_GROUP_DTO

    /**
     * Constant true, so isCanSave depends only on the adapter's document check.
     */
    @get:Bindable
    val isValidCurrentPhoneNumber: Boolean
        get() = true

    /**
     * Relies on adapter being non-null. Init always sets it before any binding can read this.
     */
    @get:Bindable
    val isCanSave: Boolean
        get() = adapter?.allDocumentsIsValid()!! && isValidCurrentPhoneNumber

    interface Listener
    {
        fun showLoader()

        fun hideLoader()

        fun showOkAlertDialog(success: Boolean,
                              message: String)

        // Called after every change to the phone text, once currentPhoneNumber has already been
        // updated.
        fun afterModifyPhoneNumber()
    }

    var adapter: AskToBuyDocumentAdapter? = null

    init
    {
        // Names that are null become empty strings, so every array entry is a String.
        if(specialGroupCommonCardBuyDTO != null)
        {
            documentsToUpload += specialGroupCommonCardBuyDTO.documentsToUpload.map { it.name ?: "" }
        }
        // Seasonal documents take precedence over the special group ones
        if(seasonalToBuyDTO != null)
        {
            // Assignment replaces the special group names instead of adding to them. With both
            // DTOs present, isSpecialGroup is false, so the count also comes from the seasonal
            // list.
            documentsToUpload = seasonalToBuyDTO.documentsToUpload
        }
        adapter = AskToBuyDocumentAdapter(context, adapterListener).apply {
            // The count comes from the same DTO that filled documentsToUpload, so indexing the
            // array stays in range. For example, a seasonal DTO with 3 names gives indices 0 to 2
            // and three items.
            val length = if(isSpecialGroup)
                         {
                             specialGroupCommonCardBuyDTO?.documentsToUpload?.size!!
                         }
                         else {
                             seasonalToBuyDTO?.documentsToUpload?.size!!
                         }
            // Each new item is labelled with the document name at its index. The adapter items and
            // documentsToUpload therefore keep the same order.
            items = ArrayList<AskToBuyDocumentsUpload>(length).apply {
                for (index in 0 until length)
                {
                    this.add(AskToBuyDocumentsUpload().apply {
                        whatKindOfDocumentToUpload = documentsToUpload[index]
                    })
                }
            }
        }
    }

    fun doCallUploadDocumentsForAskToBuy() {
        // Without a network, only an error dialog is shown. The loader never appears and no
        // request is made.
        if(JMSUtils.isNetworkAvailable())
        {
            listener.showLoader()

            // The seasonal request sends the phone number and the seasonal id. The special group
            // request sends the special group id and no phone number.
            if(mode == Mode.SEASONAL_TO_BUY_DTO)
            {
                // The request runs on the IO scheduler and results are observed on the main
                // thread, so the listener callbacks can touch the UI.
                JWServicesFactory.Parking.getSeasonalService()
                    .uploadDocumentsSeasonalAskToBuy(parkingId,
                        adapter!!.items.map { it.toAskToBuyDocumentsUploadRequest() },
                        currentPhoneNumber,
                        seasonalToBuyDTO!!.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   // The loader is hidden before the dialog on both success and
                                   // error, so it never stays on screen over the alert.
                                   listener.hideLoader()
                                   listener.showOkAlertDialog(true,
                                       JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_success, context))
                               },
                               {
                                   listener.hideLoader()
                                   // The server's message is shown when a ResponseException
                                   // carries a non-empty one. Any other failure gets the generic
                                   // localized error text.
                                   if(it is ResponseException)
                                   {
                                       if(it.jwErrorMessage.isNullOrEmpty())
                                       {
                                           listener.showOkAlertDialog(false,
                                               JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_error, context))
                                       }
                                       else
                                       {
                                           listener.showOkAlertDialog(false,
                                               it.jwErrorMessage)
                                       }
                                   }
                                   else
                                   {
                                       listener.showOkAlertDialog(false,
                                           JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_error, context))
                                   }
                               })
            }
            else
            {
                // This branch submits the same document list as a special group registration
                // request.
                JWServicesFactory.Parking.getParkingService()
                    .askToRegisterToSpecialGroup(parkingId,
                        specialGroupCommonCardBuyDTO!!.id,
                        adapter!!.items.map { it.toAskToBuyDocumentsUploadRequest() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   listener.hideLoader()
                                   // Success uses the special group text, while failures below
                                   // reuse the seasonal error text.
                                   listener.showOkAlertDialog(true,
                                       JWLocalizer.get(R.string.manageSpecialGroup_uploadDocuments_success, context))
                               },
                               {
                                   listener.hideLoader()
                                   if(it is ResponseException)
                                   {
                                       if(it.jwErrorMessage.isNullOrEmpty())
                                       {
                                           listener.showOkAlertDialog(false,
                                               JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_error, context))
                                       }
                                       else
                                       {
                                           listener.showOkAlertDialog(false,
                                               it.jwErrorMessage)
                                       }
                                   }
                                   else
                                   {
                                       listener.showOkAlertDialog(false,
                                           JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_error, context))
                                   }
                               })
            }
        }
        else
        {
            listener.showOkAlertDialog(false,
                JWLocalizer.get(R.string.error_noNetworkConnection, context))
        }
    }

    /**
     * Replacing this watcher after it is attached to a field has no effect on that field, since
     * the field keeps the old instance.
     */
    var currentPhoneNumberTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // The whole current text is stored, including an empty string after the field is
            // cleared.
            currentPhoneNumber = s.toString()
            listener.afterModifyPhoneNumber()
        }
    }
}
