/*
 * View model for a data-bound screen that shows the user's current license plate and offers two
 * actions: import and change plate. The starting plate comes from the activity's settings user.
 * The change action opens a single-choice dialog listing the user's plates plus a final "new
 * plate" entry. Choosing OK either stores the picked plate, which refreshes the bound licensePlate
 * and btnEnable values, or hands off to the Listener. Both click handlers forward to the Listener
 * given through setListener; until one is set, the Listener calls are skipped.
 */
package com.sellalin.jmsenduserapp.scanner.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.BR
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.common.utils.JWLocalizer
import java.util.Locale

class ImportLprViewModel(val context: Context, var parking: Parking): BaseObservable() {


    interface Listener {
        fun onAddNewLicensePlate()
        fun onClickImport()
    }

    //region Members
    private var currentLicensePlate: String? = null
    var importBtnClick: View.OnClickListener
    var changeLicensePlateListener: View.OnClickListener
    private var listener: Listener? = null
    //endregion

    //region Constructors
    init {
        // The context must be a JMSActivity; any other Context makes this cast throw
        // ClassCastException.
        val settings = (context as JMSActivity).settings
        currentLicensePlate = settings.user?.licensePlate

        importBtnClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
               listener?.onClickImport()
            }
        }

        changeLicensePlateListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialogBuilder = AlertDialog.Builder(context)
                dialogBuilder.setCancelable(false)
                // Position picked in the dialog; stays 0 until the user taps an item
                var selectedPosition = 0
                val licensePlates = java.util.ArrayList<String?>()
                val sets = (context as JMSActivity).settings
                val user = sets.user
                // Without a primary plate the dialog is skipped and the user goes straight to
                // adding a new plate.
                if (user != null && user.licensePlate != null) {
                    licensePlates.add(user.licensePlate)
                    licensePlates.addAll(user.otherLicensePlates ?: listOf<String>())

                    // Each entry is uppercased in place so the dialog shows plates in one case;
                    // null entries stay null.
                    for (i in 0 until licensePlates.size) {
                        licensePlates.set(i, licensePlates.get(i)?.uppercase(Locale.getDefault()))
                    }

                    // indexOf returns -1 when the current plate is not in the list, which leaves
                    // no item pre-checked in the dialog.
                    val checkedItem = licensePlates.indexOf(currentLicensePlate)
                    // The new-plate entry is appended after the indexOf lookup, so it is never the
                    // checked item and is always the last index. For example, plates ["AB1","CD2"]
                    // give a list of size 3 where index 2 means a new plate.
                    licensePlates.add(JWLocalizer.get(R.string.parkingSession_newLicensePlate, context).uppercase(Locale.getDefault()))
                    dialogBuilder.setSingleChoiceItems(licensePlates.toTypedArray(), checkedItem, DialogInterface.OnClickListener { dialog, which ->
                        selectedPosition = which
                    })
                    dialogBuilder.setTitle(JWLocalizer.get(R.string.settings_licensePlates, context))

                    dialogBuilder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, context), object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            p0?.dismiss()
                            // The last entry is the "new license plate" option
                            if (selectedPosition < licensePlates.size - 1) {
                                // With the three-entry example, positions 0 and 1 land here and
                                // set that plate; position 2 goes to the listener instead.
                                setLicensePlate(licensePlates.get(selectedPosition))
                                notifyPropertyChanged(BR.licensePlate)
                            } else {
                                listener?.onAddNewLicensePlate()
                            }
                        }
                    })

                    dialogBuilder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context), object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            p0?.dismiss()
                        }
                    })

                    val alertDialog = dialogBuilder.create()
                    alertDialog.show()
                } else {
                    listener?.onAddNewLicensePlate()
                }

            }
        }

    }
    //endregion

    //region Labels
    @Bindable
    fun getChangeLabel(): String {
        return JWLocalizer.get(R.string.parkingSession_change, context).uppercase(Locale.getDefault())
    }

    @Bindable
    fun getVehicleLabel(): String {
        return JWLocalizer.get(R.string.importLPR_vehicle, context)
    }

    fun getImportLprBtnLabel(): String {
        return JWLocalizer.get(R.string.importLPR_button_title, context).uppercase(Locale.getDefault())
    }
    //endregion

    //region Getters

    @Bindable
    fun getLicensePlate(): String? {
        // Yields an empty string instead of null when the plate is null or blank, so bound views
        // always get text.
        return if (isLicensePlateAvaiable()) {
            currentLicensePlate
        }else {
            ""
        }

    }

    @Bindable
    fun isBtnEnable(): Boolean {
        // The button is enabled exactly when a non-blank plate is set.
        return !(getLicensePlate().isNullOrBlank())
    }


    private fun isLicensePlateAvaiable(): Boolean {
        return !(currentLicensePlate.isNullOrBlank())
    }

    //endregion

    //region Setters

    @Bindable
    fun setLicensePlate(number: String?) {
        // Both properties are notified because btnEnable is derived from the plate value.
        currentLicensePlate = number
        notifyPropertyChanged(BR.licensePlate)
        notifyPropertyChanged(BR.btnEnable)
    }

    fun setListener(listener: Listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener
    }

    //endregion



}
