/*
 * A Fresco drawee view that shows an image from a URI and, when tapped, lets the user either take
 * a photo with the camera or pick an existing image. Each choice first checks its runtime
 * permission, then builds an intent and hands it with a request code to the listener, so the
 * hosting screen does the launching. Both paths share photoFile: the camera writes into it, and
 * createTempFile copies a picked image into it. setImageOnView then rotates the file by its EXIF
 * tag, rewrites it and displays it. The host has to forward permission results to
 * onRequestPermissionsResult, and activity results back to these methods, for either flow to
 * finish.
 */
package com.sellalin.jmsenduserapp.utils.imageHelper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.AttributeSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.BindingAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sellalin.jmsenduserapp.R
import com.brivemex.common.utils.JWLocalizer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

class ImagePickerView : SimpleDraweeView,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Replaced by a fresh temp JPEG on each capture or copy, then read by saveToFile,
     * resetOrientation, getOrientationDegree and setImageOnView; null until the first one.
     */
    var photoFile: File? = null
    /**
     * Receives each ready-made intent and its request code so the host can start it for a result;
     * while null, takePicture and pickPicture build intents that go nowhere.
     */
    var listener: ((Intent, Int) -> Unit)? = null
    /**
     * When set before loadImage, it takes the place of the default listener that resizes the view.
     */
    var customControllerListener: ControllerListener<ImageInfo>? = null
    /**
     * Kept so createAndShowDialog can refuse to open a second dialog over one still showing.
     */
    private var dialog: AlertDialog? = null

    companion object {
        /**
         * 100 and 99 come back through onRequestPermissionsResult, while 101 and 102 are the codes
         * the host sees with its activity results.
         */
        const val REQUEST_STORAGE_PERMISSION = 100
        const val REQUEST_CAMERA_PERMISSION = 99
        const val REQUEST_TAKE_PICTURE = 101
        const val REQUEST_PICK_PICTURE = 102

        /**
         * Lets data binding set "loadImage" on the view: a null URL clears the picture, and any
         * other string is parsed and loaded.
         */
        @JvmStatic
        @BindingAdapter("loadImage")
        public fun ImagePickerView.setUrlImage(urlImage: String?) {
            if (urlImage != null) {
                download(urlImage)
            } else {
                setImageBitmap(null)
            }
        }
    }

    constructor(context: Context) : this(context, null) {
        setup(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup(attrs)
    }

    /**
     * If the XML gives a string for the first attribute of the ImageViewPicker styleable, that
     * image is loaded at inflation; the TypedArray is recycled either way.
     */
    fun setup(attr: AttributeSet?) {
        setOnClickListener {
            setupPicture(context)
        }
        attr?.let {
            val styles: TypedArray = context.obtainStyledAttributes(attr, R.styleable.ImageViewPicker)
            if (styles.getString(0) != null) {
                download(styles.getString(0))
            }
            styles.recycle()
        }
    }

    fun download(urlImage: String?) {
        val uri = Uri.parse(urlImage)
        loadImage(uri)
    }

    /**
     * The positive button takes a picture and the negative one picks an existing image.
     */
    private fun setupPicture(context: Context) {
        createAndShowDialog(R.string.blueBadge_setupPicture_title,
                R.string.blueBadge_setupPicture_message,
                R.string.blueBadge_setupPicture_take,
                { checkPermissionAndTakePicture(context) },
                R.string.blueBadge_setupPicture_pick,
                { checkPermissionAndPickPicture(context) })
    }

    private fun getLocalized(labelRes: Int): String {
        return JWLocalizer.get(labelRes, context)
    }

    /**
     * From API 33 on, image reads need READ_MEDIA_IMAGES instead of the storage permission; the
     * cast means the view must sit in an Activity context or it throws.
     */
    private fun checkPermissionAndPickPicture(context: Context) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
        checkPermission(context as Activity,
                permission,
                REQUEST_STORAGE_PERMISSION,
                R.string.permissions_readExternalStorage_pickPicture) {
            pickPicture()
        }
    }

    private fun checkPermissionAndTakePicture(context: Context) {
        checkPermission(context as Activity, Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION, R.string.permissions_camera_takePicture) {
            takePicture()
        }
    }

    /**
     * Runs onGrantedAlready at once when the permission is held. If the system wants a rationale,
     * a dialog whose OK opens this app's settings screen is shown instead of asking again.
     * Otherwise the request goes out, and its answer arrives in onRequestPermissionsResult under
     * the given code.
     */
    private fun checkPermission(activity: Activity, permission: String,
                                code: Int, messageLabelRes: Int,
                                onGrantedAlready: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // explain to the user why
                createAndShowDialog(R.string.generic_warning,
                        messageLabelRes,
                        R.string.generic_ok, {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                })
            } else {
                // request the permission.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), code)
            }
        } else {
            onGrantedAlready()
        }
    }

    private fun createAndShowDialog(
            labelRes: Int,
            messageRes: Int,
            positiveRes: Int,
            positiveListener: () -> Unit, negativeRes: Int? = null,
            negativeListener: (() -> Unit)? = null) {
        // A null dialog also passes, because isShowing then yields null, which is not true.
        if (dialog?.isShowing != true) {
            val builder = AlertDialog.Builder(context)
                    .setTitle(getLocalized(labelRes))
                    .setMessage(getLocalized(messageRes))
                    .setPositiveButton(getLocalized(positiveRes),
                            { dialog, _ ->
                                dialog.dismiss()
                                positiveListener()
                            })
            // The negative button appears only when both its label and its action are given, so
            // the warning dialog in checkPermission has just OK.
            if (negativeRes != null && negativeListener != null) {
                builder.setNegativeButton(getLocalized(negativeRes), { dialog, _ ->
                    dialog.dismiss()
                    negativeListener()
                })
            }
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Does nothing when no app can handle image capture. The FileProvider authority used here is
     * the package name, and getUriForFile throws if no provider with that authority covers the
     * file.
     */
    private fun takePicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            createNewFile()
            photoFile?.let {
                val photoURI = FileProvider.getUriForFile(context,
                        context.packageName,
                        it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                listener?.invoke(takePictureIntent, REQUEST_TAKE_PICTURE)
            }
        }
    }

    /**
     * createTempFile puts random characters between the package-name prefix and ".jpg". If the
     * external Pictures directory is unavailable, it falls back to the default temp directory.
     */
    private fun createNewFile() {
        photoFile = File.createTempFile(context.packageName, ".jpg", context
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    /**
     * Copies a picked image into a new photoFile, re-encoded as JPEG, so setImageOnView treats it
     * the same as a camera shot.
     */
    fun createTempFile(uri: Uri) {
        createNewFile()
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        bitmap?.let {
            saveToFile(bitmap)
        }
    }

    /**
     * Quality 65 on the 0–100 scale. The file is overwritten in place, and use closes the stream
     * even if the write throws.
     */
    private fun saveToFile(bitmap: Bitmap): File? {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 65, bytes)
        FileOutputStream(photoFile).use { out ->
            out.write(bytes.toByteArray())
            out.flush()
        }
        return photoFile
    }

    private fun pickPicture() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, getLocalized(R.string.generic_pickPicture))
        listener?.invoke(chooserIntent, REQUEST_PICK_PICTURE)
    }

    /**
     * Only a single-permission request that was granted continues; a denial or an unknown code
     * leaves the view unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_CAMERA_PERMISSION) {
                takePicture()
            } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
                pickPicture()
            }
        }
    }

    /**
     * Returns the URI of the rotated file after loading it; with no file, it clears the view and
     * returns null.
     */
    fun setImageOnView(): Uri? {
        return if (photoFile != null) {
            val uri = Uri.fromFile(resetOrientation())
            loadImage(uri)
        } else {
            setImageBitmap(null)
            null
        }
    }

    /**
     * A new hierarchy is built on each call, with the image fitted to the centre and a centred
     * placeholder while loading. The same URI is handed back to the caller.
     */
    fun loadImage(fileUri: Uri): Uri {
        val actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        val hierarchy = GenericDraweeHierarchyBuilder(context.resources)
                .setActualImageScaleType(actualImageScaleType)
                .build()

        val request = ImageRequestBuilder.newBuilderWithSource(fileUri)
                .setProgressiveRenderingEnabled(true)
                .build()

        // Context.getDrawable(int) exists only from API 21, so older devices go through
        // ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hierarchy.setPlaceholderImage(context.getDrawable(R.drawable.ic_img_thumb), ScalingUtils.ScaleType.CENTER_INSIDE)
        } else {
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.ic_img_thumb), ScalingUtils.ScaleType.CENTER_INSIDE)
        }

        val builder = Fresco.newDraweeControllerBuilder().setImageRequest(request)
        // Without a custom listener, resize the view once the image is set
        builder.setControllerListener(customControllerListener ?: object : BaseControllerListener<ImageInfo>() {

            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                if (imageInfo != null) {
                    updateViewSize(imageInfo)
                }
            }
        })
        val controller = builder.build()
        this.hierarchy = hierarchy
        this.controller = controller
        return fileUri
    }

    /**
     * For example, a 800×600 image gives a ratio of about 1.333, so a 300-pixel-wide view becomes
     * 225 pixels high.
     */
    fun updateViewSize(imageinfo: ImageInfo) {
        // The view keeps its width and takes the image's proportions; with a wrap_content height
        // the drawee derives the height from this ratio.
        aspectRatio = imageinfo.width.toFloat() / imageinfo.height
    }

    /**
     * Decodes the whole file, turns it upright and writes it back over photoFile.
     */
    private fun resetOrientation(): File? {
        val bmo = BitmapFactory.decodeFile(photoFile?.absolutePath)
        val rotation = getOrientationDegree()
        val correctBmo = rotateBitmap(bmo, rotation)
        return saveToFile(correctBmo)
    }

    /**
     * Maps the EXIF orientation to clockwise degrees. A missing tag, a mirrored value, no file or
     * an IOException all give 0, which means no rotation.
     */
    private fun getOrientationDegree(): Int {
        try {
            photoFile?.let {
                val path = photoFile?.absolutePath
                val exif =
                        if (path == null) null else ExifInterface(path)
                val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                return when {
                    orientation == ExifInterface.ORIENTATION_ROTATE_90 ->
                        90
                    orientation == ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    orientation == ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Rotates about the centre with filtering. For 90 or 270 degrees the sides swap, so 4000×3000
     * becomes 3000×4000.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        if (degree == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.setRotate(degree.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

}
