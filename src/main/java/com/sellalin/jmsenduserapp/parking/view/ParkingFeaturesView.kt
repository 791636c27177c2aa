/*
 * Shows a row with a leading icon and a vertical column that lists either a parking's features or
 * a set of license plates as uppercase tag chips wrapped in a FlowLayout. The XML attribute
 * isForLicensePlate, read once in setup, picks the mode. That choice in turn sets the padding, the
 * leading icon's visibility and the chip padding. Callers feed data through loadCompany and
 * setLicensePlates, and each call clears the column and rebuilds it from the stored parking and
 * plate list. The leading icon's height is matched to one line of text by a deferred measurement
 * of a temporary text view.
 */
package com.sellalin.jmsenduserapp.parking.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView
import com.sellalin.jmsenduserapp.model.business.mappers.parking.string
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfileFeaturesType
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts
import com.nex3z.flowlayout.FlowLayout
import java.security.InvalidParameterException

class ParkingFeaturesView : LinearLayout {

    private lateinit var imageViewIcon: ImageView
    private lateinit var layoutItems: LinearLayout
    /**
     * Both flags are set from XML attributes in setup, stay false when the view is built without
     * attributes, and are not written anywhere else.
     */
    private var isCustomIcon = false
    private var isForLicensePlate = false
    private var licensePlates: List<String> = emptyList()
    /**
     * Kept so setLicensePlates can rebuild the column with the last parking passed in.
     */
    private var currentParking: Parking? = null


    constructor(context: Context) : super(context) {
        setup(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        setup(attrs)
    }


    /**
     * Rebuilds the column from scratch on every call. In plate mode the parking is only stored,
     * and the column stays empty while the plate list is empty.
     */
    fun loadCompany(parking: Parking?) {
        currentParking = parking
        layoutItems.removeAllViews()
        // True when the parking, its profile or its feature list is null, or when the list is
        // empty. For example, a profile with an empty featuresType list shows only the
        // not-available row.
        if (!isForLicensePlate && (parking == null || parking.parkingProfile?.featuresType?.isEmpty() != false)) {
            addItemLayout(
                Item(JWLocalizer.get(R.string.parking_features_notAvailable, context)),
                WLFonts.Type.regular
            )
            return

        }
        if (!isForLicensePlate && parking != null && parking.parkingProfile?.featuresType != null) {

            val featuresTitle = JWLocalizer.get(R.string.parking_features, context)
            addItemLayout(Item(featuresTitle), WLFonts.Type.semibold)
            val features = parking.parkingProfile.featuresType
            addFeaturesLayout(features)
            return
        }
        if (isForLicensePlate && !licensePlates.isEmpty()) {
            addLicensePlates(licensePlates)

        }

    }

    /**
     * Stores the list and re-renders with the current parking, so plates can be set before or
     * after loadCompany.
     */
    fun setLicensePlates(licensePlates: List<String>) {
        this.licensePlates = licensePlates
        loadCompany(currentParking)

    }



    /**
     * Features whose string lookup throws InvalidParameterException get no chip, and the rest keep
     * their list order.
     */
    private fun addFeaturesLayout(features: List<ParkingProfileFeaturesType>) {

        val flowLayout: FlowLayout = setupContainer()

        for (feature in features) {
            val string = try {
                feature.string(context)
            } catch (e: InvalidParameterException) {
                continue
            }
            continueToSetupCard(string, flowLayout)
        }
        layoutItems.addView(flowLayout)

    }

    private fun addLicensePlates(licensePlates: List<String>) {
        val flowLayout: FlowLayout = setupContainer()
        for (licensePlate in licensePlates) {
            continueToSetupCard(licensePlate, flowLayout)
        }
        layoutItems.addView(flowLayout)

    }

    /**
     * Returns a detached full-width FlowLayout. The caller fills it with chips and then attaches
     * it to layoutItems.
     */
    private fun setupContainer(): FlowLayout {
        layoutItems.removeAllViews()
        val flowLayout = FlowLayout(context)
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.LEFT
        if (!isForLicensePlate) {
            layoutParams.setMargins(0, 0, 0, 0)
        }


        flowLayout.layoutParams = layoutParams
        flowLayout.setChildSpacing(margin)
        // The last row keeps the spacing of the rows above instead of spreading its chips.
        flowLayout.setChildSpacingForLastRow(FlowLayout.SPACING_ALIGN)
        return flowLayout
    }

    /**
     * Builds one chip: a horizontal layout with the tag background holding a square icon followed
     * by the uppercased text. The chip is added to flowLayout with a bottom margin of one margin
     * unit.
     */
    private fun continueToSetupCard(string: String, flowLayout: FlowLayout) {
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        val layoutFeatureItem = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.setMargins(0, 0, 0, margin)
        layoutFeatureItem.layoutParams = layoutParams
        layoutFeatureItem.orientation = LinearLayout.HORIZONTAL
        layoutFeatureItem.gravity = Gravity.CENTER_VERTICAL

        val textView = JMSTextView(context)
        val layoutParamsTextView = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // In feature mode the icon precedes the text, so the text's left padding is halved. Plate
        // chips hide the icon and pad both sides equally. With margin 16px this gives 8,8,16,8
        // versus 16,8,16,8.
        if (!isForLicensePlate) {
            textView.setPadding(
                margin / 2,
                margin / 2,
                margin,
                margin / 2
            )
        } else {
            textView.setPadding(
                margin,
                margin / 2,
                margin,
                margin / 2
            )
        }

        textView.layoutParams = layoutParamsTextView
        textView.text = string.toUpperCase()
        textView.typeface = WLFonts.Type.bold.typeface
        textView.setTextColor(WLColors.Type.primaryDark.get())
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat()
        )

        val imageView = ImageView(context)
        // The icon box is a square three margins wide. With margin 16px it is 48px, and its
        // padding leaves a 24x32px area for the drawable.
        val layoutParamsImageView = LinearLayout.LayoutParams(margin * 3, margin * 3)
        imageView.setPadding(margin, margin / 2, margin / 2, margin / 2)
        imageView.layoutParams = layoutParamsImageView
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // With customIcon set, the chip shows the same drawable as the leading icon.
        if (isCustomIcon) {
            imageView.setImageResource(getIconResId())
        } else {
            imageView.setImageDrawable(JMSUtils.getValidInvalidIcon(context, true))
        }

        if (isForLicensePlate) {
            imageView.visibility = View.GONE
        }

        layoutFeatureItem.setBackgroundResource(R.drawable.tag_background)
        layoutFeatureItem.addView(imageView)
        layoutFeatureItem.addView(textView)
        // View elevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutFeatureItem.elevation =
                context.resources.getDimensionPixelSize(R.dimen.features_elevation).toFloat()
        }
        flowLayout.addView(layoutFeatureItem)
    }

    /**
     * Adds one text row. The title fills the remaining width through zero width plus weight 1, and
     * an optional value sits to its right after one margin.
     */
    private fun addItemLayout(item: Item, fontType: WLFonts.Type) {
        val layoutItem = LinearLayout(context)
        layoutItem.orientation = LinearLayout.HORIZONTAL
        val textView = JMSTextView(context)
        textView.tag = "textViewTitle"
        textView.typeface = WLFonts.Type.semibold.typeface
        textView.setTextColor(WLColors.Type.primaryDark.get())
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat()
        )
        textView.text = item.title
        layoutItem.addView(textView)
        // addView without params gives the child LinearLayout.LayoutParams, which makes this cast
        // hold.
        val layoutTextViewTitle = textView.layoutParams as LinearLayout.LayoutParams
        layoutTextViewTitle.width = 0
        layoutTextViewTitle.weight = 1f
        // The title stays semibold only when a value follows, and a lone title switches to
        // regular.
        if (!TextUtils.isEmpty(item.value)) {
            val textViewValue = JMSTextView(context)
            textViewValue.typeface = WLFonts.Type.regular.typeface
            textViewValue.setTextColor(WLColors.Type.primaryDark.get())
            textViewValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat()
            )
            textViewValue.text = item.value
            layoutItem.addView(textViewValue)
            val layoutTextViewValue = textViewValue.layoutParams as LinearLayout.LayoutParams
            layoutTextViewValue.leftMargin = context.resources.getDimensionPixelSize(R.dimen.margin)
        } else {
            textView.typeface = WLFonts.Type.regular.typeface
        }
        // Retries the icon sizing when an earlier measurement left a zero height or width.
        if (imageViewIcon.layoutParams.height == 0 || imageViewIcon.layoutParams.width == 0) {
            getImageHeightAndWidth()
        }

        layoutItems.addView(layoutItem)

    }

    /**
     * Runs once from setup. Adding the icon before layoutItems places it on the left, and
     * layoutItems must be created here because loadCompany uses it unconditionally.
     */
    private fun setupLayout() {
        orientation = HORIZONTAL
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin)
        if (!isForLicensePlate) {
            setPadding(margin, margin * 2, margin, margin * 2)
        } else {
            setPadding(0, margin * 2, margin, margin * 2)
        }

        imageViewIcon = ImageView(context)
        imageViewIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        imageViewIcon.setImageResource(getIconResId())
        addView(imageViewIcon)
        val layoutIconParams = imageViewIcon.layoutParams as LinearLayout.LayoutParams
        layoutIconParams.width = context.resources.getDimensionPixelSize(R.dimen.margin_double)
        layoutIconParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.margin)

        if (getIconResId() == 0 || isForLicensePlate) {
            imageViewIcon.visibility = View.GONE
        }
        layoutItems = LinearLayout(context)
        layoutItems.orientation = LinearLayout.VERTICAL
        addView(layoutItems)
        val layoutItemsParams = layoutItems.layoutParams as LinearLayout.LayoutParams
        layoutItemsParams.width = LinearLayout.LayoutParams.MATCH_PARENT

        getImageHeightAndWidth()


    }

    // Sizes the icon to the height of a single text line by measuring a temporary text view
    private fun getImageHeightAndWidth() {

        // Uses the same typeface and size as a semibold title, so its measured height equals one
        // title line.
        val fakeTextView = JMSTextView(context)
        fakeTextView.typeface = WLFonts.Type.semibold.typeface
        fakeTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat()
        )
        fakeTextView.setSingleLine()
        fakeTextView.text = ""
        addView(fakeTextView)

        // Deferred with post because measuredHeight stays 0 until a measure pass has run on the
        // temporary view. Removing that view afterwards requests a new layout that picks up the
        // resized icon.
        post {
            val layoutIconParams = imageViewIcon.layoutParams as LinearLayout.LayoutParams
            layoutIconParams.height = fakeTextView.measuredHeight
            layoutIconParams.width = context.resources.getDimensionPixelSize(R.dimen.margin_double)
            removeView(fakeTextView)
        }
    }

    private fun setup(attrs: AttributeSet?) {
        attrs?.run {
            // Attributes are read before setupLayout because the padding and the icon visibility
            // depend on isForLicensePlate.
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ParkingFeaturesView)
            isForLicensePlate =
                typedArray.getBoolean(R.styleable.ParkingFeaturesView_isForLicensePlate, false)
            isCustomIcon = typedArray.getBoolean(R.styleable.ParkingFeaturesView_customIcon, false)
            typedArray.recycle()

        }
        setupLayout()
    }

    @DrawableRes
    fun getIconResId(): Int {
        return if (isForLicensePlate) R.drawable.ic_license_plate else R.drawable.features
    }

    /**
     * A title with an optional value. A null or empty value gives a single-text row.
     */
    inner class Item(val title: String, val value: String? = null)


}
