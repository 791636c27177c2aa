/*
 * Backs a booking form through data binding. It keeps the entry and exit date and time, the chosen
 * parking area and the number of places, and turns them into bound strings and drawables. Each
 * change calls notifyPropertyChanged and, once one is attached, the button-state listener. Setting
 * parking picks a default area, and prefillForm loads known dates and lowers the change flag.
 * getPrice shows the booking cost only while that flag is down. Subclasses supply the areas, the
 * clickability rules and the date/time setters.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View.OnClickListener
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener
import com.sellalin.jmsenduserapp.aroundme.listener.ButtonBookEnableCheckListener
import com.sellalin.jmsenduserapp.aroundme.model.Date
import com.sellalin.jmsenduserapp.aroundme.model.DateTime
import com.sellalin.jmsenduserapp.aroundme.model.Time
import com.sellalin.jmsenduserapp.booking.BookingFormContract
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.sellalin.jmsenduserapp.model.business.parking.ParkingWithBookingCostInfos
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.common.utils.JWLocalizer
import java.text.SimpleDateFormat

abstract class BookingFormViewModel(context: Context, actionListener: BookingActionListener?, internal val view: BookingFormContract.View?) : JMSViewModel<BookingActionListener>(context, actionListener), BookingFormContract.Presenter {

    /**
     * Null until setButtonStateListener is called, so every checkButtonState call before that is
     * skipped.
     */
    private var buttonStateListener: ButtonBookEnableCheckListener? = null

    private var selectedNumberOfPlaces: String? = null
    /**
     * While true, getPrice returns null, so a cost given for other dates is not shown. Only
     * prefillForm lowers it.
     */
    var dateTimeHasBeenChanged: Boolean = false

    // Reassigning a value that was already set marks the date/time as changed
    internal var enterDate: Date? = null
        set(value) {
            // The setters only ever raise the flag; prefillForm clears it, as its dates are the
            // ones the known cost was given for.
            if (field != null) dateTimeHasBeenChanged = true
            field = value
        }
    internal var enterTime: Time? = null
        set(value) {
            if (field != null) dateTimeHasBeenChanged = true
            field = value
        }
    internal var exitDate: Date? = null
        set(value) {
            if (field != null) dateTimeHasBeenChanged = true
            field = value
        }
    internal var exitTime: Time? = null
        set(value) {
            if (field != null) dateTimeHasBeenChanged = true
            field = value
        }

    /**
     * Read by the parking setter, eraseForm, the click listeners and several bindable getters, so
     * it must be usable as soon as parking is set.
     */
    abstract val areas: List<ParkingArea>

    @get:Bindable
    abstract val isEntryTimeClickable: Boolean
    @get:Bindable
    abstract val isEntryDateClickable: Boolean
    abstract var onEntryDateClick: OnClickListener?

    fun prefillForm(entryDateTime: DateTime?, exitDateTime: DateTime?) {
        enterDate = entryDateTime?.run { Date(year, month, day) }
        enterTime = entryDateTime?.run { Time(hour, minute) }
        exitDate = exitDateTime?.run { Date(year, month, day) }
        exitTime = exitDateTime?.run { Time(hour, minute) }
        // Cleared after the four assignments, because each setter raises the flag when it replaces
        // a non-null value.
        dateTimeHasBeenChanged = false
        notifyPropertyChanged(BR.formattedEntryDateAndTime)
        notifyPropertyChanged(BR.formattedExitDateAndTime)
    }

    var parking: Parking? = null
        set(value) {
            field = value
            if (areas.isEmpty())
                setSelectedArea(null)
            else if (areas.size == 1)
                setSelectedArea(areas[0])
            else {
                setSelectedArea(null)
                if (value is ParkingWithBookingCostInfos) {
                    value.lowerBookingCostInfo?.let { lowerBookingCostInfo ->
                        setSelectedArea(areas.first { it.id == lowerBookingCostInfo.areadId })
                    }
                }
            }
            notifyPropertyChanged(BR.drawableRightForArea)
            notifyPropertyChanged(BR.areasDropDownMenuVisible)
            buttonStateListener?.checkButtonState()
        }

    private var selectedArea: ParkingArea? = null

    fun getSelectedArea(): ParkingArea? = selectedArea

    /**
     * Public entry for pickers. It refreshes the area text and the book button, then asks the
     * listener to recheck the button state.
     */
    fun setSelectedArea(area: ParkingArea?) {
        selectedArea = area
        notifyPropertyChanged(BR.areaText)
        notifyPropertyChanged(BR.bookButtonEnabled)
        buttonStateListener?.checkButtonState()
    }

    var onExitDateClick: OnClickListener = OnClickListener {
        // Passes the current exit date, which may be null.
        view?.showExitDatePicker(exitDate)
    }

    fun eraseForm() {
        // Nulling already-set fields through the setters raises dateTimeHasBeenChanged, so
        // getPrice returns null after an erase until prefillForm runs.
        exitDate = null
        exitTime = null
        enterDate = null
        enterTime = null
        // Assigned without the setter; the notifications below are sent once here
        selectedArea = if (areas.size == 1) areas[0] else null
        notifyPropertyChanged(BR.formattedEntryDateAndTime)
        notifyPropertyChanged(BR.formattedExitDateAndTime)
        notifyPropertyChanged(BR.bookButtonEnabled)
        notifyPropertyChanged(BR.areaText)
        buttonStateListener?.checkButtonState()
    }

    var onAreaClick: OnClickListener = OnClickListener {
        // With exactly one area there is nothing to choose, so the click is ignored.
        if (areas.size != 1)
            view?.showParkingAreaPicker()
    }

    var onPlacesClick: OnClickListener = OnClickListener {
        // Gated on the area count as well, not on a number of places.
        if (areas.size != 1)
            view?.showPlacesPicker()
    }

    fun getPrice(): String? {
        // For example, after prefillForm and setting a ParkingWithBookingCostInfos, the selected
        // area's cost comes back formatted by JMSUtils.formatPrice. Changing any date or time then
        // yields null.
        if(dateTimeHasBeenChanged) return null
        if (parking is ParkingWithBookingCostInfos) {
            // selectedArea may be null here; the lookup decides what a null area returns.
            val cost = (parking as ParkingWithBookingCostInfos).getBookingCostInfo(selectedArea)?.cost
            return if(cost != null) JMSUtils.formatPrice(cost.value, cost.currency)?.toString() else null
        }
        return null
    }

    @Bindable
    fun getAarea(): ParkingArea? = selectedArea

    @Bindable
    fun getSelectParkingArea(): String = JWLocalizer.get(R.string.booking_selectParkingArea, context)

    @Bindable
    fun getSelectNumberOfPlaces(): String = JWLocalizer.get(R.string.booking_selectNumberOfPlaces, context)

    @Bindable
    fun getSelectEnterDateAndTime(): String = JWLocalizer.get(R.string.booking_selectEnterDateAndTime, context)

    @Bindable
    fun getSelectExitDateAndTime(): String = JWLocalizer.get(R.string.booking_selectExitDateAndTime, context)

    /**
     * True for zero areas as well, though the dropdown is then hidden by
     * isAreasDropDownMenuVisible.
     */
    @Bindable
    fun isSelectParkingAreaClickable(): Boolean = areas.size != 1

    @Bindable
    fun getDrawableRightForArea(): Drawable? = if (isSelectParkingAreaClickable()) JMSUtils.getDrawable(context, R.drawable.dropdown_triangle) else null

    @Bindable
    fun getDrawableRightForEntryDate(): Drawable? = if (isEntryDateClickable) JMSUtils.getDrawable(context, R.drawable.dropdown_triangle) else null

    @Bindable
    fun isAreasDropDownMenuVisible(): Boolean = areas.isNotEmpty()

    @Bindable
    fun getFormattedEntryDateAndTime(): String = formatDateTime(enterDate, enterTime)

    @Bindable
    fun getFormattedExitDateAndTime(): String = formatDateTime(exitDate, exitTime)

    /**
     * Returns an empty string unless both date and time are set. Reading a complete value also
     * re-notifies bookButtonEnabled and rechecks the button, so the getter has side effects. DAILY
     * schedules show the date alone, and other types append the time. The patterns come localized
     * from JWLocalizer.
     */
    private fun formatDateTime(date: Date?, time: Time?): String {
        var dateTimeString = ""
        if (date != null && time != null) {

            notifyPropertyChanged(BR.bookButtonEnabled)
            buttonStateListener?.checkButtonState()
            val dateFormat = SimpleDateFormat(JWLocalizer.get(R.string.generic_format_date, context))
            if (parking?.bookingScheduleType == Parking.BookingScheduleType.DAILY) {
                dateTimeString += dateFormat.format(date.date)
            } else {
                val timeFormat = SimpleDateFormat(JWLocalizer.get(R.string.generic_format_time, context))
                dateTimeString += dateFormat.format(date.date) + " " +
                        timeFormat.format(time.date)
            }
        }
        return dateTimeString
    }

    /**
     * For subclasses to call after changing the date/time fields, so both formatted texts and the
     * book button refresh together.
     */
    internal fun updateDateTimeFields() {
        notifyPropertyChanged(BR.formattedEntryDateAndTime)
        notifyPropertyChanged(BR.formattedExitDateAndTime)
        notifyPropertyChanged(BR.bookButtonEnabled)
        buttonStateListener?.checkButtonState()
    }

    @Bindable
    fun getAreaText(): String = selectedArea?.name ?: ""

    /**
     * Fixed choices from one to five places.
     */
    private val places = listOf("1", "2", "3", "4", "5")
    fun getPlaces() = places

    fun selectedNumberOfPlace(numberOfPlace: String) {
        selectedNumberOfPlaces = numberOfPlace
        notifyPropertyChanged(BR.numberOfPlaces)
        buttonStateListener?.checkButtonState()
    }

    @Bindable
    fun getNumberOfPlaces(): String = if (IS_NUMBER_OF_PLACES_HIDDEN) "1" else selectedNumberOfPlaces ?: ""

    @Bindable
    fun getSelectedNumberOfPlaces(): String? = if (IS_NUMBER_OF_PLACES_HIDDEN) "1" else null

    fun setButtonStateListener(buttonStateListener: ButtonBookEnableCheckListener) {
        this.buttonStateListener = buttonStateListener
    }

    var licensePlateAlreadySelected: MutableList<String> = ArrayList()


    abstract fun setExitDate(year: Int, month: Int, dayOfMonth: Int)
    abstract fun setEnterDate(year: Int, month: Int, dayOfMonth: Int)
    abstract fun setEnterTime(hourOfDay: Int, minute: Int)
    abstract fun setExitTime(hourOfDay: Int, minute: Int)


    /**
     * Each getter returns copy() of its field, or null when the field is unset.
     */
    fun getEnterDate() = enterDate?.copy()
    fun getExitDate() = exitDate?.copy()
    fun getExitTime() = exitTime?.copy()
    fun getEnterTime() = enterTime?.copy()

    companion object {
        // While hidden, the number of places is always one
        val IS_NUMBER_OF_PLACES_HIDDEN = true
    }
}
