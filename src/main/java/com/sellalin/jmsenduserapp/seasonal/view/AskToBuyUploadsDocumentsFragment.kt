/*
 * Lets the user attach one file to each document slot shown in a RecyclerView, either by taking a
 * photo or by picking a file, and then send them all through the view model. Choosing a source for
 * a slot stores that slot in currentDocumentItem. The flow then goes through a permission check
 * and an activity launch, and onActivityResult copies the result into a cache file.
 * finalizeImportFile validates that file on the slot and writes it back into the adapter. The
 * toolbar save icon is shown only while the view model reports isCanSave, so every change to a
 * slot ends by refreshing the toolbar. On a successful upload, the success alert finishes the host
 * activity or pops this fragment.
 */
package com.sellalin.jmsenduserapp.seasonal.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.databinding.AskToBuyUploadsDocumentsFragmentBinding
import com.sellalin.jmsenduserapp.seasonal.model.AskToBuyDocumentsUpload
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupCommonCardBuyDTO

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * Acts both as the page listener and as the listener for each card, so card actions such as remove
 * and pick come back here.
 */
class AskToBuyUploadsDocumentsFragment : JMSGenericFragment(), AskToBuyUploadsDocumentViewModel.Listener,
    AskToBuyUploadsDocumentCardItemViewModel.Listener {
    /**
     * Kept from onCreateView so that later callbacks can refresh the save icon without looking the
     * toolbar up again.
     */
    private var currentToolbar: Toolbar? = null
    var binding: AskToBuyUploadsDocumentsFragmentBinding? = null
    var viewModel: AskToBuyUploadsDocumentViewModel? = null

    /**
     * Slot that is waiting for a file; it is set before the camera or picker opens, read in
     * finalizeImportFile, and cleared once the file is accepted or an error alert is dismissed.
     */
    internal var currentDocumentItem: AskToBuyDocumentsUpload? = null
    /**
     * Request codes used to route results in onActivityResult and onRequestPermissionsResult; the
     * storage permission request uses the literal 100 instead.
     */
    internal val REQUEST_CODE_OPEN_DOCUMENT_PICKER = 1001
    private val REQUEST_CODE_TAKE_PHOTO = 1002
    private val REQUEST_CODE_CHECK_PERMISSION_CAMERA = 1003
    /**
     * Target file that the camera app writes into; it is reset on each openCamera call and read
     * back in processCapturedPhoto.
     */
    var photoFile: File? = null
    /**
     * Picker launch that is held while the storage permission request (code 100) is pending, and
     * run only if that permission is granted.
     */
    private var pendingImgPickerAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun invalidateToolbarCallback() {
        currentToolbar?.let {
            invalidateToolbar(it)
        }
    }

    override fun getTitle(): String {
        // A "mode" argument is required here; it picks the seasonal title or the special-group
        // title.
        val mode = arguments?.getSerializable("mode") as AskToBuyUploadsDocumentViewModel.Mode
        return if (mode == AskToBuyUploadsDocumentViewModel.Mode.SEASONAL_TO_BUY_DTO)
            JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_title, activity)
        else
            JWLocalizer.get(R.string.specialGroups_uploadDocuments_title, activity)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AskToBuyUploadsDocumentsFragmentBinding.inflate(inflater, container, false)

        // If the key is missing, Bundle.getBoolean reads it as false; only a null arguments bundle
        // makes the !! throw.
        val isSpecialGroup: Boolean = arguments?.getBoolean("isSpecialGroup")!!

        // Both DTO types are read from the same "seasonalToBuy" key, and the isSpecialGroup flag
        // decides which one is parsed; the other is passed as null.
        viewModel = AskToBuyUploadsDocumentViewModel(
            requireActivity(),
            this,
            this,
            if (!isSpecialGroup) arguments?.getParcelable<SeasonalToBuyDTO>("seasonalToBuy") else null,
            if (isSpecialGroup) arguments?.getParcelable<SpecialGroupCommonCardBuyDTO>("seasonalToBuy") else null,
            arguments?.getString("parkingId", "") ?: "",
            arguments?.getSerializable("mode") as AskToBuyUploadsDocumentViewModel.Mode
        )

        binding?.viewModel = viewModel

        binding?.recyclerView?.adapter = viewModel?.adapter
        binding?.recyclerView?.setHasFixedSize(false)

        val layoutManager = LinearLayoutManagerWrapper(activity).also {
            binding?.recyclerView?.layoutManager = it
        }
        // Uses the container's context for the margin dimension, so this view has to be inflated
        // into a parent.
        binding?.recyclerView?.addItemDecoration(ItemDecoration(container!!.context))

        // The restriction texts are localized HTML, so they are rendered as spanned text and not
        // shown as raw markup.
        binding?.firstParagraph?.text = HtmlCompat.fromHtml(
            JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_sizeRestrictions, activity),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding?.secondParagraph?.text = HtmlCompat.fromHtml(
            JWLocalizer.get(R.string.buySeasonal_askToBuy_uploadDocuments_typeRestrictions, activity),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // The toolbar belongs to the host activity and is found by id; if the menu is not inflated
        // yet, invalidateToolbar finds no save item and changes nothing.
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        toolbar?.let {
            invalidateToolbar(it)
        }
        currentToolbar = toolbar

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        currentToolbar?.let {
            invalidateToolbar(it)
        }
    }

    override fun hideLoader() {
        (activity as JMSActivity).hideProgressDialog()
    }

    override fun showLoader() {
        (activity as JMSActivity).showProgressDialog()
    }

    override fun showOkAlertDialog(success: Boolean, message: String) {
        // On success, OK closes the flow: it returns RESULT_OK when hosted by
        // AskToBuyUploadsDocumentsActivity, and otherwise pops back inside the current activity.
        if (success) {
            (activity as JMSActivity).showOkAlertDialog(
                JWLocalizer.get(message, activity),
                JWLocalizer.get(R.string.generic_success, activity), { dialog, _ ->
                    dialog?.dismiss()
                    if (activity is AskToBuyUploadsDocumentsActivity) {
                        (activity as JMSActivity?)?.setResult(Activity.RESULT_OK)
                        (activity as JMSActivity?)?.finish()
                    } else {
                        popLastFragment()
                    }
                }
            )
        } else {
            (activity as JMSActivity).showOkAlertDialog(
                JWLocalizer.get(message, activity),
                JWLocalizer.get(R.string.generic_error, activity)
            )
        }
    }


    /**
     * Tints the done icon with the white-label primary color and shows it only when the view model
     * allows saving; a null view model counts as not savable.
     */
    private fun invalidateToolbar(toolbar: Toolbar) {
        val showItemSave = viewModel?.isCanSave ?: false
        toolbar.menu?.run {
            findItem(R.id.save)?.let {
                val drawable = JMSUtils.getDrawable(activity!!, R.drawable.done)
                drawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN)
                it.icon = drawable
                it.isVisible = showItemSave
            }
        }
        toolbar.invalidate()
    }

    /**
     * A phone number edit can change whether saving is allowed, so the save icon is recomputed.
     */
    override fun afterModifyPhoneNumber() {
        invalidateToolbarCallback()
    }

    /**
     * Shows a three-button choice: camera, file storage, or cancel. Each of the first two records
     * the slot first, so the later result knows where the file belongs.
     */
    override fun openFilePicker(item: AskToBuyDocumentsUpload) {
        (activity as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_documentSelectionPopup_title,
                activity
            ),
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_documentSelectionPopup_message,
                activity
            ),
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_documentSelectionPopup_takePhoto,
                context
            ),
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_documentSelectionPopup_openInternalStorage,
                context
            ),
            JWLocalizer.get(R.string.generic_cancel, context),
            { dialog, _ ->
                currentDocumentItem = item
                checkPermissionCamera()
            },
            { dialog, _ ->
                currentDocumentItem = item
                checkPermissionImgPicker((activity)!!) {
                    val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    pickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    // The wildcard type opens the picker to every type, and EXTRA_MIME_TYPES then
                    // narrows the choice to ACCEPTED_FILES.
                    pickerIntent.type = "*/*"
                    pickerIntent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        AskToBuyDocumentsUpload.ACCEPTED_FILES
                    )

                    startActivityForResult(pickerIntent, REQUEST_CODE_OPEN_DOCUMENT_PICKER)
                }
            },
            { dialog, _ ->
                return@showOkAlertDialog
            }
        )
    }

    /**
     * Nothing is launched when no app handles ACTION_IMAGE_CAPTURE, and photoFile then stays null.
     */
    private fun openCamera() {
        photoFile = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        context?.let { context ->
            takePictureIntent.resolveActivity(context.packageManager)?.also {
                // The file is named "tempFile-<kind>-<millis>.jpg" in the app's external pictures
                // directory; importFileFromFile later strips the "tempFile-" prefix from it.
                val photoFileToSave = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "tempFile-${currentDocumentItem?.whatKindOfDocumentToUpload}-${System.currentTimeMillis()}.jpg"
                )
                photoFile = photoFileToSave
                photoFileToSave?.also {
                    // The authority passed here is the package name, so it must match the
                    // FileProvider authority that the app declares.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context,
                        context.packageName,
                        it
                    )
                    // With EXTRA_OUTPUT the camera writes the full image into photoFile, which is
                    // why the result Intent is not read for REQUEST_CODE_TAKE_PHOTO.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // Start the intent
                    startActivityForResult(
                        takePictureIntent,
                        REQUEST_CODE_TAKE_PHOTO
                    )
                }
            }
        }
    }

    /**
     * Because && binds tighter than ||, the camera opens directly on pre-M devices, or when
     * neither CAMERA nor WRITE_EXTERNAL_STORAGE is denied.
     */
    private fun checkPermissionCamera() {
        // Without a context the permission checks are skipped and the camera is opened directly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || (context?.checkSelfPermission(Manifest.permission.CAMERA) ?: PackageManager.PERMISSION_GRANTED)
            != PackageManager.PERMISSION_DENIED
            && (context?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ?: PackageManager.PERMISSION_GRANTED)
            != PackageManager.PERMISSION_DENIED
        ) {
            openCamera()
            return
        }

        // Both permissions are requested together; the result handler looks only at the first
        // grant result, which is CAMERA.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), REQUEST_CODE_CHECK_PERMISSION_CAMERA
        )
    }

    /**
     * Runs onGrantedAlready right away when the media or storage read permission is held.
     * Otherwise it either sends the user to the app settings screen, if a rationale is due, or
     * requests the permission and keeps the action for onRequestPermissionsResult.
     */
    internal fun checkPermissionImgPicker(
        activity: Activity,
        onGrantedAlready: () -> Unit

    ) {
        // Android 13 and later use READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On this branch the picker is not launched at all; the user is sent to the settings
            // screen and has to choose the storage option again after granting.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                createAndShowDialog(
                    labelRes = R.string.generic_warning,
                    messageRes = R.string.permissions_readExternalStorage_pickPicture,
                    positiveRes = R.string.generic_ok,
                    positiveListener = {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // The "package:<name>" URI makes the settings screen open on this
                                // app's details page.
                                data = Uri.fromParts("package", context?.packageName, null)
                            }

                        context?.startActivity(intent)
                    }
                )
            } else {
                // The action is kept only for this branch, because a granted result arrives later
                // in onRequestPermissionsResult under code 100.
                pendingImgPickerAction = onGrantedAlready
                requestPermissions(
                    arrayOf(permission),
                    100
                )
            }
        } else {
            onGrantedAlready()
        }
    }

    @Suppress("SameParameterValue")
    private fun getLocalized(@StringRes labelRes: Int): String = JWLocalizer.get(labelRes, context)

    private fun createAndShowDialog(
        @StringRes labelRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveRes: Int,
        positiveListener: () -> Unit,
        @StringRes negativeRes: Int? = null,
        negativeListener: (() -> Unit)? = null
    ) {
        // Builds no new dialog while dialog is showing; the negative button is added only when
        // both its label and its listener are given.
        if (dialog == null || dialog?.isShowing != true) {
            val builder = AlertDialog.Builder(context)
                .setTitle(getLocalized(labelRes))
                .setMessage(getLocalized(messageRes))
                .setPositiveButton(getLocalized(positiveRes)) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before the listener runs, so the listener can open
                    // another screen without the alert left behind.
                    positiveListener()
                }
            if (negativeRes != null && negativeListener != null) {
                builder.setNegativeButton(getLocalized(negativeRes)) { dialog, _ ->
                    dialog.dismiss()
                    negativeListener()
                }
            }
            builder.create()?.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are routed by the same codes used in checkPermissionCamera and
        // checkPermissionImgPicker.
        when (requestCode) {
            REQUEST_CODE_CHECK_PERMISSION_CAMERA -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only grantResults[0], the CAMERA result, decides whether the camera opens.
                    openCamera()
                } else {
                    (activity as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(R.string.generic_warning, activity),
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_cameraPermissionDenied_alertMessage,
                            activity
                        ),
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_cameraPermissionDenied_positiveButton,
                            context
                        ),
                        JWLocalizer.get(R.string.generic_cancel, context),
                        { dialog, _ ->
                            dialog?.dismiss()
                            // Retry goes through the full check again, which either opens the
                            // camera or requests the permissions once more.
                            checkPermissionCamera()
                        },
                        { dialog, _ ->
                            return@showOkAlertDialog
                        }
                    )
                }
            }
            100 -> {
                // The pending action is read and cleared before the grant is checked, so it runs
                // at most once and is dropped on denial.
                val action = pendingImgPickerAction
                pendingImgPickerAction = null
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    action?.invoke()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Content URIs ask the resolver for the type. Other URIs map the extension of the URI string,
     * so ".../photo.JPG" gives "jpg" and then "image/jpeg".
     */
    private fun getMimeType(uri: Uri): String? {
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context?.contentResolver?.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
    }

    /**
     * After confirmation, the slot is replaced by a fresh AskToBuyDocumentsUpload that keeps only
     * whatKindOfDocumentToUpload, so it shows as empty again.
     */
    override fun removeDocument(item: AskToBuyDocumentsUpload) {
        (activity as JMSActivity).showOkAlertDialog(
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_item_removeDocument_alertTitle,
                activity
            ),
            JWLocalizer.get(
                R.string.buySeasonal_askToBuy_uploadDocuments_item_removeDocument_alertMessage,
                activity
            ),
            JWLocalizer.get(R.string.generic_yes, context),
            JWLocalizer.get(R.string.generic_no, context),
            { dialog, _ ->
                dialog.dismiss()
                viewModel?.run {
                    viewModel!!.adapter?.let {
                        it.replaceItemIntoList(AskToBuyDocumentsUpload().apply {
                            this.whatKindOfDocumentToUpload = item.whatKindOfDocumentToUpload
                        })
                    }
                }
                // Removing a file can change isCanSave, so the save icon is refreshed.
                invalidateToolbarCallback()
            },
            { dialog, _ ->
                return@showOkAlertDialog
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflating the menu creates the save item, so the toolbar is refreshed right afterwards
        // to apply its tint and visibility.
        inflater.inflate(R.menu.menu_ask_to_buy_upload, menu)
        super.onCreateOptionsMenu(menu, inflater)

        currentToolbar?.let {
            invalidateToolbar(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.save -> {
                viewModel?.let {
                    // The upload is started only while the view model allows saving; the item
                    // result is still left to the superclass.
                    if (it.isCanSave) {
                        viewModel?.doCallUploadDocumentsForAskToBuy()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_PICKER) {
            // A canceled picker, or one that returns no URI, leaves currentDocumentItem as it was.
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                val uri: Uri = data.data!!
                importFileFromUri(uri)
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                processCapturedPhoto()
            }
        }
    }

    /**
     * Imports the captured photo with compression enabled; if photoFile is null, it shows the
     * import error alert and clears the pending slot.
     */
    private fun processCapturedPhoto() {
        val localCopy = photoFile
        if (localCopy != null) {
            importFileFromFile(localCopy, true)
        } else {
            (activity as JMSActivity).showOkAlertDialog(
                JWLocalizer.get(
                    R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertMessage,
                    activity
                ),
                JWLocalizer.get(
                    R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertTitle,
                    activity
                ),
                { dialog, _ ->
                    dialog.dismiss()
                    currentDocumentItem = null
                }
            )
        }
    }

    /**
     * For example, a content URI named "id card.pdf" with type application/pdf gives fileName "id
     * card", extension "pdf" and a copy at cacheDir/"id card.pdf". An empty name query or an
     * unreadable stream throws out of this call.
     */
    private fun importFileFromUri(uri: Uri) {
        val fileName = getFileName(uri)
        val fileExtension = getFileExtension(uri)

        val mineType = getMimeType(uri)

        val tempFile = copyToTempFile(uri, File(context?.cacheDir, "$fileName.$fileExtension"))
        finalizeImportFile(tempFile, fileName, fileExtension, mineType)
    }

    private fun importFileFromFile(
        localCopy: File,
        compressFile: Boolean
    ) {
        // A camera file "tempFile-ID-123.jpg" gives fileName "ID-123" and fileExtension "jpg".
        var fileName: String? = localCopy.nameWithoutExtension.removePrefix("tempFile-")
        var fileExtension: String? = localCopy.extension
        var mineType: String? = null
        val tempFile = Uri.fromFile(localCopy).let {
            mineType = getMimeType(it)

            // Only files whose MIME type contains "image" are recompressed; everything else is
            // used in place.
            if (compressFile && mineType != null) {
                // has a mimetype
                if (mineType?.contains("image")!!) {
                    // is an image
                    compressBitmapFromPhotoJustShot(
                        localCopy,
                        File(context?.cacheDir, "$fileName.$fileExtension")
                    ).let {
                        // The compressed copy keeps the same name in the cache directory, and
                        // name, extension and MIME type are read again from that new file.
                        fileName = it?.nameWithoutExtension
                        fileExtension = it?.extension
                        Uri.fromFile(it).let {
                            mineType = getMimeType(it)
                        }
                        it
                    }
                } else {
                    localCopy
                }
            } else {
                localCopy
            }
        }
        finalizeImportFile(tempFile, fileName, fileExtension, mineType)
    }

    /**
     * Attaches the file to the pending slot and accepts it only if isValidFileToUpload passes. A
     * null tempFile does nothing.
     */
    private fun finalizeImportFile(
        tempFile: File?,
        fileName: String?,
        fileExtension: String?,
        mineType: String?
    ) {
        // On failure, a size problem shows the size alert and returns. Any other invalid file
        // makes the inner branch yield null, which falls through to the elvis and shows the import
        // error alert.
        tempFile?.let {
            currentDocumentItem?.currentFile = it
            if (currentDocumentItem?.isValidFileToUpload() == true) {
                currentDocumentItem?.fileExtension = fileExtension
                currentDocumentItem?.fileName = fileName
                currentDocumentItem?.mimeType = mineType

                if (currentDocumentItem != null) {
                    // The slot is written back into the adapter and then cleared, so a later
                    // result cannot overwrite it.
                    viewModel?.adapter?.replaceItemIntoList(currentDocumentItem!!)
                    currentDocumentItem = null
                    invalidateToolbarCallback()
                }
            } else {
                (if (currentDocumentItem?.currentFile != null) {
                    // Size Exceed ?
                    if (currentDocumentItem?.isValidSizeForFile() == false) {
                        (activity as JMSActivity).showOkAlertDialog(
                            JWLocalizer.get(
                                R.string.buySeasonal_askToBuy_uploadDocuments_item_sizeExceed_alertMessage,
                                activity
                            ),
                            JWLocalizer.get(
                                R.string.buySeasonal_askToBuy_uploadDocuments_item_sizeExceed_alertTitle,
                                activity
                            ),
                            { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                                currentDocumentItem = null
                            }
                        )
                        return
                    }
                    null
                } else {
                    (activity as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertMessage,
                            activity
                        ),
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertTitle,
                            activity
                        ),
                        { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            currentDocumentItem = null
                        }
                    )
                }) ?: run {
                    (activity as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertMessage,
                            activity
                        ),
                        JWLocalizer.get(
                            R.string.buySeasonal_askToBuy_uploadDocuments_item_importError_alertTitle,
                            activity
                        ),
                        { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            currentDocumentItem = null
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns the display name from the resolver, with the last ".ext" removed unless
     * withExtension is set; for example, "archive.tar.gz" becomes "archive.tar". A null resolver
     * or cursor gives null, and an empty cursor throws.
     */
    private fun getFileName(uri: Uri, withExtension: Boolean = false): String? {
        context?.contentResolver?.let {
            val cursor = it.query(uri, null, null, null, null) ?: return null
            if (cursor.count <= 0) {
                cursor.close()
                throw IllegalArgumentException("Can't obtain file name, cursor is empty")
            }
            cursor.moveToFirst()
            val res = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            cursor.close()
            return if (withExtension)
                res
            else
                res.substringBeforeLast(".")
        }

        return null
    }

    /**
     * Content URIs get the extension from their MIME type; other URIs take it from the path, which
     * must be present.
     */
    private fun getFileExtension(uri: Uri): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context?.contentResolver?.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
        }
    }

    /**
     * Returns tempFile after a full copy; the return inside let exits the function, so the throw
     * is reached only when there is no resolver or no stream.
     */
    private fun copyToTempFile(
        uri: Uri,
        tempFile: File
    ): File? {
        context?.contentResolver?.let {
            it.openInputStream(uri)?.let { inputStream ->
                copyInputStreamToFile(inputStream, FileOutputStream(tempFile))
                return tempFile
            }
        }
        throw IOException("Unable to obtain input stream from URI")
    }

    /**
     * Decodes the whole photo into memory and re-encodes it as JPEG at quality 80 into tempFile;
     * the result is always JPEG, whatever the source format.
     */
    private fun compressBitmapFromPhotoJustShot(
        originalFile: File,
        tempFile: File
    ): File {
        val bitmap = BitmapFactory.decodeFile(originalFile.path)
        val bao = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao)
        FileOutputStream(tempFile).use { fos ->
            fos.write(bao.toByteArray())
        }
        return tempFile
    }

    /**
     * Copies in 8 KB chunks until read returns -1 at end of stream; the use blocks close both
     * streams even if a write throws.
     */
    private fun copyInputStreamToFile(
        inputStream: InputStream,
        outputStream: FileOutputStream
    ) {
        inputStream.use { input ->
            outputStream.use { fileOut ->
                val buffer = ByteArray(8192)
                var length: Int
                while (input.read(buffer).also { length = it } > 0) {
                    fileOut.write(buffer, 0, length)
                }
                fileOut.flush()
                fileOut.close()
            }
        }
        inputStream.close()
    }

    /**
     * Adds a top margin to every card and a double margin on each side; only the last card also
     * gets a double bottom margin. For example, with a margin of 8px the sides get 16px and the
     * last card gets 16px below it.
     */
    inner class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = margin
            outRect.left = margin * 2
            outRect.right = margin * 2
            if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
                outRect.bottom = margin * 2
            }
        }
    }

    companion object {
        /**
         * The args must hold "mode" and "isSpecialGroup", and they normally also hold
         * "seasonalToBuy" and "parkingId"; onCreateView and getTitle read them.
         */
        fun newInstance(args: Bundle): AskToBuyUploadsDocumentsFragment {
            return AskToBuyUploadsDocumentsFragment().apply {
                arguments = args
            }
        }
    }
}
