/*
 * Shows and edits the user's badge: onCreateView builds the binding and a new view model, starts
 * loading the badge and keeps the host toolbar for later refreshes. The toolbar's save item is
 * shown only while the view model's isCanSave() is true, and it is redrawn after each change that
 * can affect that answer. Picture results from the camera or gallery arrive in onActivityResult,
 * are put into the picture view's file and passed to the view model. The expiration date comes
 * from a date picker that reopens until a future day is chosen, and badge load errors show a
 * dialog that finishes the host activity.
 */
package com.sellalin.jmsenduserapp.settings.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment
import com.sellalin.jmsenduserapp.common.view.components.DatePickerFragment
import com.sellalin.jmsenduserapp.common.view.listener.DatePickerCallback
import com.sellalin.jmsenduserapp.databinding.BlueBadgeFragmentBinding
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeListener
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.sellalin.jmsenduserapp.utils.imageHelper.ImagePickerView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts

import java.util.TimeZone

class BlueBadgeFragment : JMSGenericFragment(), BlueBadgeListener {

    var binding: BlueBadgeFragmentBinding? = null
    var viewModel: BlueBadgeViewModel? = null
    private var currentToolbar: Toolbar? = null
    /**
     * The picture view calls this to launch its camera or gallery intent, so the result returns to
     * onActivityResult with the same request code; being a var, it can be swapped before the view
     * is created.
     */
    var listenerPicture: (Intent, Int) -> Unit = { intent, requestCode -> startActivityForResult(intent, requestCode) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BlueBadgeFragmentBinding.inflate(inflater, container, false)
        // A new view model is built on every view creation, so a recreated view reloads the badge
        // through the call below.
        viewModel = BlueBadgeViewModel(requireActivity(), this)
        binding?.viewModel = viewModel
        binding?.picture?.listener = listenerPicture
        // Pull-to-refresh is turned off for the user; the container serves only as a loading
        // spinner driven by the image callbacks below.
        binding?.swipeContainer?.isEnabled = false
        binding?.swipeContainer?.setColorSchemeColors(WLColors.Type.primary.get())
        // The spinner stays on while a load is submitted or only an intermediate image exists,
        // even if that intermediate fails, and turns off on the final image, a failure or a
        // release.
        binding?.picture?.customControllerListener = (object : BaseControllerListener<ImageInfo>() {
            override fun onSubmit(id: String?, callerContext: Any?) {
                super.onSubmit(id, callerContext)
                binding?.swipeContainer?.isRefreshing = true
            }

            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                binding?.swipeContainer?.isRefreshing = false
                imageInfo?.let {
                    // The view is sized to the final image's dimensions; a null ImageInfo leaves
                    // the size as it was.
                    binding?.picture?.updateViewSize(it)
                }
            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                super.onIntermediateImageSet(id, imageInfo)
                binding?.swipeContainer?.isRefreshing = true
            }

            override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                super.onIntermediateImageFailed(id, throwable)
                binding?.swipeContainer?.isRefreshing = true
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                super.onFailure(id, throwable)
                binding?.swipeContainer?.isRefreshing = false
            }

            override fun onRelease(id: String?) {
                super.onRelease(id)
                binding?.swipeContainer?.isRefreshing = false
            }
        })
        viewModel?.getUserBlueBadge()
        // The toolbar belongs to the activity layout and may be absent; when it is null no save
        // item is ever refreshed.
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            invalidateToolbar(toolbar)
        }
        currentToolbar = toolbar
        return binding?.root
    }

    override fun invalidateToolbarCallback() {
        this.currentToolbar?.let {
            invalidateToolbar(it)
        }
    }

    /**
     * A null view model counts as not saveable. A menu with no save item, such as before
     * onCreateOptionsMenu has run, is skipped, so the call is harmless early on.
     */
    fun invalidateToolbar(toolbar: Toolbar) {
        val enableActionButton = viewModel?.isCanSave() ?: false
        toolbar.menu?.let { menu ->
            val itemSave = menu.findItem(R.id.save)
            if (itemSave != null) {
                // The title is rebuilt on every call in the light typeface; the primary color
                // applies when saving is allowed, otherwise the disabled color, though the item is
                // then hidden anyway.
                val colorRes = if (enableActionButton) WLColors.Type.primary.get() else WLColors.Type.primaryDisabled.get()
                val saveTitleSpannable = JMSUtils.applyTypeface(JWLocalizer.get(R.string.generic_save, activity), WLFonts.Type.light.typeface)
                // The span runs from 0 to the full length so the whole localized title is colored.
                saveTitleSpannable.setSpan(ForegroundColorSpan(colorRes), 0, saveTitleSpannable.length, 0)
                itemSave.title = saveTitleSpannable
                itemSave.isVisible = enableActionButton
            }
        }
        toolbar.invalidate()
    }


    /**
     * The save state may have changed while the fragment was paused, so the toolbar is refreshed
     * on return.
     */
    override fun onResume() {
        super.onResume()
        this.currentToolbar?.let {
            invalidateToolbar(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results for the two picture request codes are handled here; anything else goes
        // straight to super.
        if (Activity.RESULT_OK == resultCode) {
            if (ImagePickerView.REQUEST_TAKE_PICTURE == requestCode || ImagePickerView.REQUEST_PICK_PICTURE == requestCode) {
                if (ImagePickerView.REQUEST_TAKE_PICTURE == requestCode) {
                    // For the camera the view already owns the photo file, so it only needs to be
                    // shown and handed to the view model.
                    val picture = binding?.picture?.setImageOnView()
                    viewModel?.apply {
                        photoFile = binding?.picture?.photoFile
                    }
                    viewModel?.setImageUrl(picture.toString(), false)
                } else {
                    // When the result has no data or no Uri, the elvis return exits without
                    // calling super.
                    data?.let {
                        it.data?.let { uri ->

                            val mimeType: String? = requireActivity().contentResolver?.getType(uri)
                            if (mimeType == null || (!mimeType.startsWith("image/"))) {
                                (activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, activity), JWLocalizer.get(R.string.generic_error, activity))
                                return
                            }
                            // The gallery content is copied into a temporary file so both paths
                            // end with photoFile set on the view before the view model reads it.
                            binding?.picture?.createTempFile(Uri.parse(uri.toString()))
                            val photoUri = binding?.picture?.setImageOnView()

                            viewModel?.apply {
                                photoFile = binding?.picture?.photoFile
                            }

                            viewModel?.setImageUrl(photoUri.toString(), false)
                        }
                    } ?: return
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated first because invalidateToolbar can only find the save item once it
        // exists.
        inflater.inflate(R.menu.menu_blue_badge, menu)
        super.onCreateOptionsMenu(menu, inflater)
        this.currentToolbar?.let {
            invalidateToolbar(it)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // A tap while isCanSave() is false does nothing beyond the default handling.
                val checkEnable = viewModel?.isCanSave() ?: false
                if (checkEnable) {
                    viewModel?.postNewBlueBadge()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getTitle(): String = JWLocalizer.get(R.string.blueBadge_title, activity)

    override fun onErrorGetBlueBadgeInfo(message: String?) {
        // A null message falls back to the generic server error text; in both cases pressing OK
        // finishes the host, which is assumed to be a JMSActivity.
        if (message != null)
            (activity as JMSActivity).showOkAlertDialog(message, JWLocalizer.get(R.string.generic_error, activity)) { _, _ ->
                activity?.apply {
                    (this as JMSActivity).finish()
                }

            }

        else
            (activity as JMSActivity).showOkAlertDialog(JWLocalizer.get(R.string.blueBadge_genericServerError, activity), JWLocalizer.get(R.string.generic_error, activity)) { _, _ ->
                activity?.apply {
                    (this as JMSActivity).finish()
                }
            }
    }

    override fun openTimePicker() {
        // When the view model has no expiration date, a new DateTime supplies the picker's initial
        // fields.
        var expDate = viewModel?.getExpirationDate() ?: DateTime()

        val jmsDate = Date(expDate.year, expDate.month, expDate.day)

        recallDatePicker(jmsDate)
    }

    /**
     * Opens the picker and checks the choice. Midnight of the chosen day must be after the current
     * time, so today is rejected and tomorrow or later is accepted.
     */
    fun recallDatePicker(jmsDate: Date) {

        showDatePicker(jmsDate, object : DatePickerCallback {
            override fun onDateSelected(year: Int, month: Int, day: Int) {

                val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                val currentTime = java.util.Calendar.getInstance(TimeZone.getDefault())
                calendar.set(java.util.Calendar.YEAR, year)
                // The picker's month goes straight into Calendar.MONTH, so both are assumed to use
                // the same numbering.
                calendar.set(java.util.Calendar.MONTH, month)
                calendar.set(java.util.Calendar.DATE, day)
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                calendar.set(java.util.Calendar.MINUTE, 0)


                if (calendar.time.after(currentTime.time)) {

                    val dateTime = DateTime()
                    dateTime.year = year
                    dateTime.month = month
                    dateTime.day = day
                    dateTime.hour = 0
                    dateTime.minute = 0
                    // The chosen day at 00:00 is stored on the badge as an ISO-8601 string built
                    // through Joda-Time.
                    viewModel?.currentBlueBadge?.expirationDate = org.joda.time.DateTime(dateTime.getUnixTimestamp()).toDateTimeISO().toString()
                    viewModel?.badgeExpirationDateEmpty = false
                    // Bindings are notified and the toolbar redrawn because a set date can make
                    // the badge saveable.
                    viewModel?.notifyChange()
                    currentToolbar?.let {
                        invalidateToolbar(it)
                    }
                } else {
                    (activity as JMSActivity?)?.showOkAlertDialog(JWLocalizer.get(R.string.timePicker_invalidTime, activity), JWLocalizer.get(R.string.generic_warning, activity)) { dialog, _ ->
                        dialog.dismiss()
                        // After dismissal the picker reopens with the original date, not the
                        // rejected one.
                        recallDatePicker(jmsDate)
                    }
                }
            }
        })
    }

    private fun showDatePicker(date: Date?, datePickerCallback: DatePickerCallback) {
        val datePickerFragment = DatePickerFragment()

        // With a null date the picker keeps its own default.
        if (date != null)
            datePickerFragment.setDate(date)

        datePickerFragment.setDatePickerCallback(datePickerCallback)
        // Cancelling closes the picker without calling the callback, leaving the expiration date
        // unchanged.
        datePickerFragment.isCancelable = true
        datePickerFragment.show(requireFragmentManager(), "date_picker")
    }


    companion object {
        fun newInstance(): BlueBadgeFragment {

            return BlueBadgeFragment()
        }
    }
}
