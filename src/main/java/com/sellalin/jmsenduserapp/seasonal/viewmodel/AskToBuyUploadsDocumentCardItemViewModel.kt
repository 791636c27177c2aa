/*
 * Drives one requested-document row of an ask-to-buy upload list. The label, text color and button
 * colors all switch on whether the AskToBuyDocumentsUpload item currently has a file. Each getter
 * reads the item when called, so bindings show its state at the last refresh. Both button actions
 * only hand the item to the Listener, which performs the picking or removal.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.seasonal.model.AskToBuyDocumentsUpload
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors

class AskToBuyUploadsDocumentCardItemViewModel(
    private val context: Context,
    private val listener: Listener,
    private val item: AskToBuyDocumentsUpload
) : BaseObservable() {

    interface Listener {
        fun openFilePicker(item: AskToBuyDocumentsUpload)
        fun removeDocument(item: AskToBuyDocumentsUpload)
    }

    private var currentPhoneNumber: String? = null

    @get:Bindable
    val whatKindOfDocumentRequest: String
        get() = item.whatKindOfDocumentToUpload

    @get:Bindable
    val currentFileToUpload: Boolean
        get() = item.currentFile != null

    @get:Bindable
    val currentFileNameWithExtension: String
        get() = "${item.fileName}.${item.fileExtension}"


    /**
     * Shows the chosen file's name once one is set, otherwise the upload button caption.
     */
    @get:Bindable
    val labelToShowUploadOrSearchDocument: String
        get() =  if (currentFileToUpload) currentFileNameWithExtension else labelOpenPickerButton

    @get:Bindable
    val labelOpenPickerButton: String
        get() = JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_item_uploadButton, context)

    @get:Bindable
    val textColor: Int get() = if (currentFileToUpload) WLColors.Type.primaryDark.get() else WLColors.Type.secondaryText.get()

    /**
     * With a file, the button uses the error color because its action is removal.
     */
    @get:Bindable
    val fabButtonColor: Int get() = if (currentFileToUpload) WLColors.Type.error.get() else WLColors.Type.seasonal.get()

    /**
     * Lightens the same color that fabButtonColor picks by 0.25 for the pressed ripple.
     */
    @get:Bindable
    val rippleButtonPressedColor: Int get() = WLColors.lighten(if (currentFileToUpload) WLColors.Type.error.get() else WLColors.Type.seasonal.get(), 0.25)

    /**
     * Passes the row's item so the listener knows which document the picked file belongs to.
     */
    fun openFilePicker() = listener.openFilePicker(item)

    fun removeCurrentFile() = listener.removeDocument(item)

}
