/*
 * Asks the user, through a dialog that cannot be cancelled, whether guest transient cards should
 * be linked to their account. With no cards it shows only an informational message and an OK
 * button. With one or more it picks singular or plural wording, links every given card through
 * PassesSynchronizer on OK, and calls onDone after either OK or Cancel.
 */
package com.sellalin.jmsenduserapp.loginsignup

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer
import com.brivemex.common.utils.JWLocalizer

@JvmOverloads
fun askToBindGuestTransientCardsTo(
    transientCards: List<TransientCard>,
    context: Context,
    user: User,
    transientCardDAO: DBTransientCardDao,
    parkingDAO: DBParkingDao,
    onDone: (() -> Unit)? = null
) {
    AlertDialog.Builder(context).apply {
        // Since the dialog is not cancelable, it closes only through its buttons, so a back press
        // or outside tap cannot skip the card choice.
        setCancelable(false)
        if (transientCards.isEmpty())
            with(
                JWLocalizer.get(
                    R.string.user_settings_noGuestTransientCardsDialog,
                    context,
                    transientCards.size
                )
            ) {
                setMessage(this)
                setPositiveButton(
                    JWLocalizer.get(R.string.generic_ok, context)
                ) { dialog, _ -> dialog.dismiss() }
            }
        else {
            // Exactly one card selects the singular text, and two or more select the plural one;
            // both receive the count.
            if (transientCards.size == 1)
                setMessage(
                    JWLocalizer.get(
                        R.string.user_settings_bindGuestTransientCardsDialog_singular,
                        context,
                        transientCards.size
                    )
                )
            else
                setMessage(
                    JWLocalizer.get(
                        R.string.user_settings_bindGuestTransientCardsDialog_plural,
                        context,
                        transientCards.size
                    )
                )
            setPositiveButton(
                JWLocalizer.get(R.string.generic_ok, context)
            ) { _, _ ->

                PassesSynchronizer.linkAllGuestUsableTransientCardsToUser(
                    transientCards
                )
                // onDone runs after the link call returns. The dialog closes on its own here,
                // because AlertDialog buttons dismiss it by default.
                onDone?.invoke()
            }

            setNegativeButton(
                JWLocalizer.get(R.string.generic_cancel, context)
            ) { dialog, _ ->
                // If user does not want to bind any card, action occurs here
                onDone?.invoke()
                dialog.dismiss()
            }
        }
        show()
    }
}
