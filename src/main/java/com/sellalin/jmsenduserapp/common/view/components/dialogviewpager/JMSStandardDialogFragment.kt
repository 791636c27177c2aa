/*
 * Shows a dialog page built from an arguments bundle: an optional icon, image, title and
 * description, a positive text button, a positive image button and a negative button. newInstance
 * writes each value into the bundle, and onViewCreated reads each one back and either binds it to
 * its view or hides that view. It then routes clicks to the CallBackButtons listener. The listener
 * is kept in a plain field, not in the bundle, so only the instance that newInstance built carries
 * it.
 */
package com.sellalin.jmsenduserapp.common.view.components.dialogviewpager

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.components.FlatButton
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton
import com.brivemex.common.whitelabel.model.style.WLColors

class JMSStandardDialogFragment : Fragment() {

    /**
     * Read when a click happens, not when the views are bound, so it may be assigned after the
     * view exists; while it is null, every button click does nothing.
     */
    var callBackButtons: CallBackButtons? = null

    companion object {
        const val EXTRA_ICON = "extraIcon"
        const val EXTRA_IMAGE = "extraImage"
        const val EXTRA_TITLE = "extraTitle"
        const val EXTRA_DESCRIPTION = "extraDescription"
        const val EXTRA_TEXT_BUTTON_NEGATIVE = "extraTextButtonNegative"
        const val EXTRA_TEXT_BUTTON_POSITIVE = "extraTextButtonPositive"
        const val EXTRA_IMAGE_BUTTON_POSITIVE = "extraImageButtonPositive"
        const val EXTRA_SHOW_TINT = "extraShowTint"

        /**
         * Nullable resource ids are written only when non-null, so their keys are simply missing.
         * Strings are always written, even as null. The tint flag defaults to true.
         */
        @JvmOverloads
        fun newInstance(
            context: Context,
            iconResId: Int? = null,
            imageResId: Int? = null,
            title: String? = null,
            description: String? = null,
            textPositiveButton: String? = null,
            imagePositiveButton: Int? = null,
            textNegativeButton: String? = null,
            extraShowTint: Boolean = true,
            callBackButtons: CallBackButtons? = null
        ): JMSStandardDialogFragment {

            val jmsStandardDialogFragment = JMSStandardDialogFragment()
            val bundle = Bundle()
            // When the key is left out, getInt later falls back to 0, and onViewCreated treats 0
            // as "hide this view".
            if (iconResId != null) {
                bundle.putInt(EXTRA_ICON, iconResId)
            }
            if (imageResId != null) {
                bundle.putInt(EXTRA_IMAGE, imageResId)
            }
            // A null string is stored as a null value, so getString returns null and the matching
            // view is hidden.
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_DESCRIPTION, description)
            bundle.putString(EXTRA_TEXT_BUTTON_NEGATIVE, textNegativeButton)

           if (imagePositiveButton != null )
           {
                bundle.putInt(EXTRA_IMAGE_BUTTON_POSITIVE, imagePositiveButton)
           }

            bundle.putString(EXTRA_TEXT_BUTTON_POSITIVE, textPositiveButton)

            bundle.putBoolean(EXTRA_SHOW_TINT, extraShowTint)

            jmsStandardDialogFragment.arguments = bundle
            jmsStandardDialogFragment.callBackButtons = callBackButtons
            return jmsStandardDialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.jms_standard_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // getInt yields 0 for a missing key, so the null check only catches a missing bundle. The
        // 0 test is the real "no icon" case; for example, newInstance(context, title = "Hi")
        // leaves the icon GONE.
        val extraIcon = arguments?.getInt(EXTRA_ICON)
        if (extraIcon != null && extraIcon != 0) {
            requireView().findViewById<AppCompatImageView>(R.id.icon).setImageResource(extraIcon)
            // Applies the white-label primary colour; the tint block below may clear it again.
            requireView().findViewById<AppCompatImageView>(R.id.icon).setColorFilter(WLColors.Type.primary.get())
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.icon).visibility = View.GONE
        }

        val extraImage = arguments?.getInt(EXTRA_IMAGE)
        if (extraImage != null && extraImage != 0) {
            requireView().findViewById<AppCompatImageView>(R.id.image).setImageResource(extraImage)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.image).visibility = View.GONE
        }

        val extraTitle = arguments?.getString(EXTRA_TITLE)
        if (extraTitle != null) {
            requireView().findViewById<JMSTextView>(R.id.titlePopup).text = extraTitle
        } else {
            requireView().findViewById<JMSTextView>(R.id.titlePopup).visibility = View.GONE
        }

        // With a bundle present, getBoolean never returns null and gives false for a missing key,
        // so the null test only guards a missing bundle. This block must run after the icon is
        // bound, because it removes the tint and colour filter set there.
        if (arguments?.getBoolean(EXTRA_SHOW_TINT) != null && !arguments?.getBoolean(EXTRA_SHOW_TINT)!!) {
            requireView().findViewById<AppCompatImageView>(R.id.icon).drawable.setTintList(null)
            requireView().findViewById<AppCompatImageView>(R.id.icon).clearColorFilter()
        }


        val extraDescription = arguments?.getString(EXTRA_DESCRIPTION)
        if (extraDescription != null) {
            requireView().findViewById<JMSTextView>(R.id.descriptionPopup).text =
                extraDescription
        } else {
            requireView().findViewById<JMSTextView>(R.id.descriptionPopup).visibility = View.GONE
        }

        val extraTextButtonPositive = arguments?.getString(EXTRA_TEXT_BUTTON_POSITIVE)
        if (extraTextButtonPositive != null) {
            requireView().findViewById<RaisedButton>(R.id.buttonPositive).text =
                extraTextButtonPositive
        } else {
            requireView().findViewById<RaisedButton>(R.id.buttonPositive).visibility = View.GONE
        }

        // Uses the same rule that 0 means absent. The text button and the image button can both be
        // visible, and both trigger callBackPositive.
        val extraImageButtonPositive = arguments?.getInt(EXTRA_IMAGE_BUTTON_POSITIVE)
        if (extraImageButtonPositive != null && extraImageButtonPositive != 0) {
            requireView().findViewById<AppCompatImageView>(R.id.imageButtonPositive).setImageResource(extraImageButtonPositive)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.imageButtonPositive).visibility = View.GONE
        }


        val extraTextButtonNegative = arguments?.getString(EXTRA_TEXT_BUTTON_NEGATIVE)
        if (extraTextButtonNegative != null) {
            requireView().findViewById<FlatButton>(R.id.buttonNegative).text = extraTextButtonNegative
        } else {
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            requireView().findViewById<FlatButton>(R.id.buttonNegative).visibility = View.INVISIBLE
        }

        // Lets a long description scroll inside its own text view.
        requireView().findViewById<JMSTextView>(R.id.descriptionPopup)?.movementMethod = ScrollingMovementMethod()

        requireView().findViewById<RaisedButton>(R.id.buttonPositive)?.setOnClickListener {
            callBackButtons?.callBackPositive()
        }

        requireView().findViewById<AppCompatImageView>(R.id.imageButtonPositive)?.setOnClickListener {
            callBackButtons?.callBackPositive()
        }

        requireView().findViewById<FlatButton>(R.id.buttonNegative)?.setOnClickListener {
            callBackButtons?.callBackNegative()
        }

    }


    /**
     * The positive callback fires from either the positive text button or the positive image
     * button; the negative callback fires only from the flat button.
     */
    interface CallBackButtons {
        fun callBackNegative()
        fun callBackPositive()
    }
}
