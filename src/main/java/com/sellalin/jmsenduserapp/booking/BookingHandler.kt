/*
 * Reports a booking result to the user through a JMSActivity. On success it adds the ticket to the
 * calendar and clears the pending booking in Settings. It then shows a dialog whose OK button runs
 * onClose and either opens the ticket detail screen or, when editing, finishes the activity. On
 * error it hides the progress dialog, also clears the pending booking and shows a generic message,
 * extended with server details when there are any. Both methods do nothing for a null activity.
 */
package com.sellalin.jmsenduserapp.booking

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.sellalin.dataaccess.DAOException
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity
import com.sellalin.jmsenduserapp.utils.CalendarEventInserter
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.common.exceptions.ResponseException
import timber.log.Timber

class BookingHandler {

    /**
     * Java callers get overloads that drop isEdit and onClose from the right, which then default
     * to false and null.
     */
    @JvmOverloads
    fun onSuccess(parentActivity: Activity?, bookedTicket: TransientCard, parentActivityClass: Class<out JMSActivity>, isEdit: Boolean = false, onClose: (() -> Unit)? = null) {
        // A null activity returns silently, but a non-null Activity that is not a JMSActivity
        // makes this cast throw ClassCastException.
        val activity = parentActivity as JMSActivity? ?: return

        // Insert the event in calendar
        val calendarInserter = CalendarEventInserter()
        calendarInserter.insert(activity, bookedTicket)

        // Clean up the pending booking
        val settings = Settings.get(activity)
        settings.setPendingBooking(null)

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(JWLocalizer.get(R.string.generic_success, activity))
        builder.setMessage(JWLocalizer.get(R.string.booking_dialog_success, activity))
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, activity)) { _, _ ->
            onClose?.invoke()
            if (!isEdit) {
                TicketDetailActivity.start(
                        activity,
                        bookedTicket.id,
                        true,
                        parentActivityClass,
                        TicketDetailActivity::class.java)
            } else {
                activity.finish()
            }
        }
        val dialog = builder.create()
        // show returns at once, so the calendar insert and the pending-booking cleanup above are
        // already done whatever the user then taps.
        dialog.show()
    }

    fun onError(parentActivity: Activity?, t: Throwable?) {
        val activity = parentActivity as JMSActivity? ?: return

        activity.hideProgressDialog()

        // Clean up the pending booking
        val settings = Settings.get(activity)
        settings.setPendingBooking(null)

        var message = JWLocalizer.get(R.string.booking_dialog_genericError, activity)
        var details: String? = null
        // Only a ResponseException adds details. A DAOException is just logged, and any other
        // throwable, including null, gets the plain generic text.
        if (t is DAOException) {
            Timber.e(t, "onResponse: error while saving the parking ")
        } else if (t is ResponseException) {
            details = t.jwErrorMessage
        }
        // isEmpty treats null and "" alike, so no empty parentheses appear. With details "X" the
        // message becomes "<generic text> (X)".
        if (!TextUtils.isEmpty(details)) {
            message += " ($details)"
        }
        // The message is passed before the title.
        activity.showOkAlertDialog(
                message,
                JWLocalizer.get(R.string.generic_error, activity)
        )
    }

}
