/*
 * Decides whether a ticket screen shows a synchronization warning and, if so, which message string
 * ids and dialog button actions to offer, based on the kind of pass, the logged-in user and the
 * pass's sync state. updateWith dispatches on the pass type to a decision routine, which calls at
 * most one setup method that overwrites all the shared mutable fields, or doNothing, which clears
 * them. Callers then read the public properties and helper methods to build a ticket banner and an
 * alert dialog. onDone runs only after the fields are updated, so reads belong there or later.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel

import android.content.DialogInterface

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer

import timber.log.Timber

class SynchronizingSectionContentProvider {

    // content visibility
    var isSynchronizationSectionVisible = false
        private set

    // content
    var ticketMessageStringId: Int? = null
        private set
    var dialogMessageMessageStringId: Int? = null
        private set
    /**
     * Nullable string resource id for the dialog's positive button text, set to a value only in
     * the not-associable case.
     */
    private var positiveLabel: Int? = null
    /**
     * Dialog button callbacks stored as Kotlin lambdas; a null entry means that button is not
     * offered, as reported by hasDialogPositiveButton and hasDialogNegativeButton.
     */
    private var positiveFunction: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var negativeFunction: ((dialog: DialogInterface, which: Int) -> Unit)? = null

    /**
     * A pass that is neither a TransientCard nor a Seasonal throws IllegalArgumentException before
     * onDone is called, leaving the previous state unchanged.
     */
    fun updateWith(user: User?, pass: JPPass, onDone: () -> Unit) {
        when (pass) {
            is TransientCard -> initWithTransientCard(pass, user)
            is Seasonal      -> initWithSeasonal(pass)
            else             -> throw IllegalArgumentException("Unknown implementation for $pass parameter")
        }
        onDone()
    }

    private fun initWithSeasonal(seasonal: Seasonal) {
        // For seasonal passes only the update result matters; the user is not checked, so the
        // warning can appear for guests too.
        if (seasonal.isUpdateSuccessful)
            doNothing()
        else
            setupSynchronizingSeasonalCase()
    }

    /**
     * Like each setup method, this assigns all six fields so nothing from a previous case carries
     * over; only a dismiss action is offered.
     */
    private fun setupSynchronizingSeasonalCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_synchronizing
        dialogMessageMessageStringId            = R.string.ticket_warning_description_notUpdated
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    private fun initWithTransientCard(transientCard: TransientCard, user: User?) {
        val isLoggedInUser                      = (user != null)

        // Without a user the section is hidden, whatever the card's state.
        if (!isLoggedInUser) {
            doNothing()
            return
        }

        // let's extract some useful information
        val transientCardUserId                 = transientCard.userId
        val transientCardSyncStatus: TransientCard.SyncStatus = transientCard.syncStatus
        val transientCardJwTicketId             = transientCard.jwTicketId
        val transientCardIsHistoryUpdateSuccess = transientCard.isHistoryUpdateSuccessful

        // let's decide what to do
        when {
            transientCardUserId == null && transientCardSyncStatus == TransientCard.SyncStatus.NOT_USABLE ->
                setupNotUsableCase()
            transientCardUserId == null ->
                setupForGuestTicketCase(transientCard)
            transientCardJwTicketId == null && transientCardSyncStatus == TransientCard.SyncStatus.NOT_SYNCHRONIZED ->
                setupForAssociatingCase()
            transientCardJwTicketId == null &&
            (transientCardSyncStatus == TransientCard.SyncStatus.NOT_ASSOCIABLE || transientCardSyncStatus == TransientCard.SyncStatus.NOT_FOUND) ->
                setupForNotAssociableCase(transientCard)
            transientCardJwTicketId != null && transientCardSyncStatus == TransientCard.SyncStatus.SYNCHRONIZED &&  transientCardIsHistoryUpdateSuccess ->
                doNothing()
            transientCardJwTicketId != null && transientCardSyncStatus == TransientCard.SyncStatus.SYNCHRONIZED && !transientCardIsHistoryUpdateSuccess ->
                setupSynchronizingNotUpdatedCase()
            transientCardJwTicketId != null && transientCardSyncStatus == TransientCard.SyncStatus.NOT_SYNCHRONIZED &&  transientCardIsHistoryUpdateSuccess ->
                setupSynchronizingSendingUpdateCase()
            transientCardJwTicketId != null && transientCardSyncStatus == TransientCard.SyncStatus.NOT_SYNCHRONIZED && !transientCardIsHistoryUpdateSuccess ->
                setupSynchronizingSendingUpdateAndNotUpdatedCase()
            else -> Timber.w( "\"|unhandled case:" +
                  "\n                     | isLoggedInUser = $isLoggedInUser" +
                  "\n                     | transientCard.userId = ${transientCard.userId}" +
                  "\n                     | transientCard.syncStatus = ${transientCard.syncStatus}" +
                  "\n                     | transientCard.jwTicketId = ${transientCard.jwTicketId}" +
                  "\n                     | transientCard.isHistoryUpdateSuccessful = ${transientCard.isHistoryUpdateSuccessful} "
            )
        }
    }

    private fun setupNotUsableCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_notUsable
        dialogMessageMessageStringId            = R.string.ticket_warning_description_notUsable
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    private fun setupSynchronizingSendingUpdateAndNotUpdatedCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_synchronizing
        dialogMessageMessageStringId            = R.string.ticket_warning_description_sendingUpdateAndNotUpdated
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    private fun setupSynchronizingSendingUpdateCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_synchronizing
        dialogMessageMessageStringId            = R.string.ticket_warning_description_sendingUpdate
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    private fun setupSynchronizingNotUpdatedCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_synchronizing
        dialogMessageMessageStringId            = R.string.ticket_warning_description_notUpdated
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    private fun setupForNotAssociableCase(transientCard: TransientCard) {
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_notAssociable
        dialogMessageMessageStringId            = R.string.ticket_warning_description_notAssociable
        positiveFunction                        = getFunctionToAssociateTheTransientCard(transientCard)
        // positiveLabel is a string resource id; the other cases reset it to null.
        positiveLabel                           = R.string.generic_retry
        negativeFunction                        = getFunctionToDisposeDialog()
    }

    /**
     * The positive button offers synchronizing the card and the negative one a plain dismiss, with
     * no custom positive label.
     */
    private fun setupForGuestTicketCase(transientCard: TransientCard) {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_guest
        dialogMessageMessageStringId            = R.string.ticket_warning_description_guest
        positiveFunction                        = getFunctionToAssociateTheTransientCard(transientCard)
        negativeFunction                        = getFunctionToDisposeDialog()
    }

    private fun setupForAssociatingCase() {
        positiveLabel                           = null
        isSynchronizationSectionVisible         = true
        ticketMessageStringId                   = R.string.ticket_warning_message_synchronizing
        dialogMessageMessageStringId            = R.string.ticket_warning_description_associating
        positiveFunction                        = getFunctionToDisposeDialog()
        negativeFunction                        = null
    }

    /**
     * The returned lambda captures this card; when clicked, it calls
     * PassesSynchronizer.synchronizeWithJW and then dismisses the dialog.
     */
    private fun getFunctionToAssociateTheTransientCard(transientCard: TransientCard): (DialogInterface, Int) -> Unit {
        return { dialog, _ ->
            PassesSynchronizer.synchronizeWithJW(transientCard)
            dialog.dismiss()
        }
    }

    /**
     * Shared dismiss-only action, used as the positive button in informational cases and as the
     * negative button where synchronizing is offered.
     */
    private fun getFunctionToDisposeDialog(): (DialogInterface, Int) -> Unit {
        return { dialog, _ ->
            dialog.dismiss()
        }
    }

    /**
     * Resets every field so the section and dialog are hidden and no old action survives from an
     * earlier update.
     */
    private fun doNothing() {
        isSynchronizationSectionVisible         = false
        dialogMessageMessageStringId            = null
        ticketMessageStringId                   = null
        negativeFunction                        = null
        positiveFunction                        = null
        positiveLabel                           = null
    }

    // region Kotlin Helpers
    val dialogPositiveLabel
        get()               = positiveLabel
    fun hasDialogPositiveButton()
                            = (positiveFunction != null)
    fun hasDialogNegativeButton()
                            = (negativeFunction != null)

    /**
     * Wraps the stored lambda in a platform DialogInterface.OnClickListener for dialog builders,
     * creating a new wrapper on each call, and returns null when the current case has no such
     * action.
     */
    fun getDialogPositiveAction(): DialogInterface.OnClickListener? {
        return positiveFunction?.let { f ->
            DialogInterface.OnClickListener { dialog, which -> f(dialog, which) }
        }
    }

    fun getDialogNegativeAction(): DialogInterface.OnClickListener? {
        return negativeFunction?.let { f ->
            DialogInterface.OnClickListener { dialog, which -> f(dialog, which) }
        }
    }
    /**
     * Every setup method sets both a message id and a positive action, and doNothing clears both,
     * so after a handled update this is true exactly when isSynchronizationSectionVisible is true.
     */
    val isDialogToShow
        get()               = ((hasDialogPositiveButton() || hasDialogPositiveButton()) && (dialogMessageMessageStringId != null))
    // endregion
}
