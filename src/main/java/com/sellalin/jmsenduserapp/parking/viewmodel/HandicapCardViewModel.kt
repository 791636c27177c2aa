/*
 * Drives a card that shows the user's blue badge request status for one parking and lets them
 * submit a request. The bindable getters map the nullable status to a label and a color; null
 * means no request yet and gives the "ask to register" text and a card-background color. Clicking
 * the card while the status is null checks for a logged-in user, then sends a request with the
 * parkingId on an IO thread and handles the reply on the main thread. On success it updates the
 * status, which refreshes the bindings through notifyChange, and then updates the stored parking
 * record. On failure it picks an error dialog by exception type and error code, and one of these
 * dialogs opens settings through the Listener. The context is cast to JMSActivity for every
 * dialog, so it must be one.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.Bindable

import com.sellalin.dataaccess.model.DBParking2
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toStatus
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.parking.Parking.BlueBadgeStatus
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.ErrorCode
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HandicapCardViewModel(
        context: Context,
        val listener: ViewModelActionListener,
        var blueBadgeStatus: BlueBadgeStatus?,
        var parkingId: String?,
        val listenerCard: HandicapCardViewModel.Listener
) : JMSViewModel<ViewModelActionListener>(context, listener)
{

    /**
     * Setting parking calls notifyChange so that getLabelDescription, which reads the parking
     * name, is evaluated again by the bindings.
     */
    var parking: Parking? = null
        set(value)
        {
            field = value
            notifyChange()
        }

    // Only a card without a request yet can start one
    val cardClick = View.OnClickListener {
        if (blueBadgeStatus == null)
            askBlueBadgeRequest()
    }

    /**
     * Notifies so that getLabelStatus and getStatusColor are evaluated again; setting null puts
     * the card back in the ask state, where cardClick starts a request again.
     */
    fun setBlueBadgeRequestStatus(blueBadgeStatus: BlueBadgeStatus?) {
        this.blueBadgeStatus = blueBadgeStatus
        notifyChange()
    }

    /**
     * Each known status maps to its own text, for example ACCEPTED gives the active label; null
     * and any other value fall through to the register-button text.
     */
    @Bindable
    fun getLabelStatus(): String {
        when (blueBadgeStatus) {
            BlueBadgeStatus.PENDING -> return JWLocalizer.get(R.string.handicap_statusPending, context)
            BlueBadgeStatus.ACCEPTED -> return JWLocalizer.get(R.string.handicap_statusActive, context)
            BlueBadgeStatus.DECLINED -> return JWLocalizer.get(R.string.handicap_statusDeclined, context)
            else -> {}
        }

        return JWLocalizer.get(R.string.blueBadge_statusAskForRegisterButton, context)
    }

    @Bindable
    fun getLabelDescription(): String {
        // While parking is unset, parking?.name passes null as the argument.
        return JWLocalizer.get(R.string.blueBadge_statusAskForRegisterMessage, context, parking?.name)
    }

    /**
     * Uses the same status mapping as getLabelStatus but returns colors; only the fallback color
     * is read from a context resource.
     */
    @Bindable
    fun getStatusColor(): Int {
        when (blueBadgeStatus) {
            BlueBadgeStatus.PENDING -> return WLColors.Type.warning.get()
            BlueBadgeStatus.ACCEPTED -> return WLColors.Type.primary.get()
            BlueBadgeStatus.DECLINED -> return WLColors.Type.error.get()
            else -> {}
        }
        return ContextCompat.getColor(context, R.color.backgroundCardHandicapAsk)

    }

    /**
     * Requires getSettings to return non-null, because the !! throws otherwise, and requires
     * context to be a JMSActivity.
     */
    private fun askBlueBadgeRequest() {
        val settings = getSettings()

        // With no user it shows the login dialog and returns before the progress dialog, so no
        // request is sent.
        if (settings!!.getUser() == null) {
            (context as JMSActivity).showGoToLoginDialog(context, R.string.generic_dialog_notLoggedIn)
            return
        }

        (context as JMSActivity).showProgressDialog()
        val body = BlueBadgeBody()
        body.parkingId = parkingId

        // The call runs on the IO scheduler, and both callbacks run on the main thread because
        // they touch dialogs and bound state; each callback hides the progress dialog first.
        JWServicesFactory
                .userService
                .createBlueBadgeRequest(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    (context as JMSActivity).hideProgressDialog()
                    (context as JMSActivity).showOkAlertDialog(
                            JWLocalizer.get(R.string.blueBadge_createRequest, context),
                            JWLocalizer.get(R.string.generic_success, context)
                    )
                    // The card status comes from the response status, converted by toStatus.
                    setBlueBadgeRequestStatus(response.item.status.toStatus())
                    //save in DB
                    val parking: DBParking2? = DAOFactoryProxy.getParkingDAO(context).get(parkingId)
                    if (parking != null) {
                        // Writes PENDING into the stored record and saves it through
                        // insertOrUpdate.
                        parking.setBlueBadgeRequestStatus(DBParking2.BlueBadgeStatus.PENDING)
                        DAOFactoryProxy.getParkingDAO(context).insertOrUpdate(parking)
                    }


                }, { ex ->
                    (context as JMSActivity).hideProgressDialog()
                    // A ResponseException carries a server error code and message; any other
                    // throwable gets the generic error text.
                    if (ex is ResponseException) {

                        // For a missing badge it shows a two-button dialog: confirm dismisses it
                        // and calls goToSettings, and cancel only dismisses it.
                        if (ex.jwErrorCode == ErrorCode.BLUE_BADGE_NOT_EXISTS)
                            (context as JMSActivity).showOkAlertDialog(
                                    JWLocalizer.get(R.string.generic_error, context),
                                    JWLocalizer.get(R.string.blueBadge_error_notExists, context),
                                    JWLocalizer.get(R.string.generic_go_to_settings, context),
                                    JWLocalizer.get(R.string.generic_cancel, context),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog?.dismiss()
                                        listenerCard.goToSettings()

                                    },
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog?.dismiss()

                                    })
                        else
                            (context as JMSActivity).showOkAlertDialog(
                                    ex.jwErrorMessage,
                                    JWLocalizer.get(R.string.generic_error, context)
                            )
                    } else {
                        (context as JMSActivity).showOkAlertDialog(
                                JWLocalizer.get(R.string.error_generic_message, context),
                                JWLocalizer.get(R.string.generic_error, context)
                        )


                    }
                })
    }

    /**
     * The host implements this to open settings when the request fails because no blue badge
     * exists.
     */
    interface Listener {
        fun goToSettings()
    }

}
