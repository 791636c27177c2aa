/*
 * Builds and shows a non-cancelable AlertDialog that lets the user pick one or several entries
 * from a list. The list can end with an optional action entry that runs its own callback instead
 * of being selected. The license plate entry point gathers the user's plates from the JMSActivity
 * settings and passes them to the generic builder. The generic builder appends the action label,
 * can uppercase the entries, and then gives the shared builder and position list to the single- or
 * multiple-selection helper. The helpers record tapped indices in that list. The positive button
 * removes the action entry and reports the values with those indices.
 */
package com.sellalin.jmsenduserapp.common.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sellalin.jmsenduserapp.R
import com.brivemex.common.utils.JWLocalizer
import java.util.Locale

/**
 *
 * Logic popup
 *
 */
class JMSGenericPopupLogic {
    /**
     * Nothing is stored between calls. Each popup keeps its state in local lists that its click
     * listeners capture, so two open popups never share selections.
     */
    companion object {

        /**
         * Open popup select license plate
         *
         * If multipleSelection == true a multiple selection popup is shown,
         * otherwise a single selection popup is shown.
         */
        fun openPopupSelectLicensePlates(
            context: Context,
            title: Int,
            positiveButton: Int,
            negativeButton: Int,
            multipleSelection: Boolean,
            alreadyPlatesSelected: List<String>?,
            callBackPositive: ((List<Any>, List<Int>) -> Unit)?,
            callBackNegative: (() -> Unit)?,
            callBackNewLicensePlate: (() -> Unit)?
        ) {
            // Plates are collected only when the user has a main plate. Other plates are skipped
            // if the main plate is null, and a missing settings or user object leaves the list
            // empty.
            val licensePlatesToShow = mutableListOf<Any>()

            // Any other Context gives no popup and no callback, because the plates come from
            // JMSActivity settings.
            if (context !is JMSActivity) return

            context.settings?.user?.let {
                if (it.licensePlate != null) {
                    licensePlatesToShow.add(it.licensePlate!!)
                    if (it.otherLicensePlates != null) licensePlatesToShow.addAll(it.otherLicensePlates!!)
                }
            }

            /**
             * Add new license plate option
             */
            val hasItemAddOption =
                Pair(first = true, second = R.string.parkingSession_newLicensePlate)

            // Uppercasing is forced here, so the plates passed as already selected are matched
            // against uppercased entries. The pair's resource id is positive, so its localized
            // text becomes the last entry.
            openGenericPopupSelectionValues(
                context = context,
                title = title,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                multipleSelection = multipleSelection,
                alreadyValuesSelected = alreadyPlatesSelected,
                listOfValuesToShow = licensePlatesToShow,
                lastValueIsNewElement = hasItemAddOption,
                valuesIsInUpperCase = true,
                callBackValuesSelected = callBackPositive,
                callBackCancelPopup = callBackNegative,
                callBackNewValuePressed = callBackNewLicensePlate
            )
        }


        /**
         * 
         * This methods works for all type of value list.
         * 
         * Create a multi Selection or single Selection popup with values.
         */


        fun openGenericPopupSelectionValues(
            context: Context,
            title: Int,
            positiveButton: Int,
            negativeButton: Int,
            multipleSelection: Boolean,
            alreadyValuesSelected: List<Any>?,
            listOfValuesToShow: MutableList<Any>,
            lastValueIsNewElement: Pair<Boolean, Int> = Pair(first = false, second = 0),
            valuesIsInUpperCase: Boolean = false,
             /**
             * return a list of values and a list with a list of position selected
             */
            callBackValuesSelected: ((List<Any>, List<Int>) -> Unit)?,


            callBackCancelPopup: (() -> Unit)?,


            callBackNewValuePressed: (() -> Unit)?
        ) {

            // The builder is created before the context check, so a non-JMSActivity context
            // returns with nothing shown. Because the dialog is non-cancelable, back or outside
            // taps cannot close it; only the buttons or the action entry can.
            val alertBuilder = AlertDialog.Builder(context)
            alertBuilder.setCancelable(false)

            /**
             * list of position to knows what values has been selected
             */
            val selectPositions = ArrayList<Int>()

            if (context !is JMSActivity) return else {

                // The action label is appended to the caller's own list, so the list must be
                // mutable and is changed in place. A flag of true with an id of zero or less falls
                // back to the new license plate text. A false flag adds nothing, whatever the id.
                if (lastValueIsNewElement.first &&
                    lastValueIsNewElement.second > 0
                ) {
                    val value = JWLocalizer.get(lastValueIsNewElement.second, context)

                    listOfValuesToShow.add(value)
                } else
                    if (lastValueIsNewElement.first) {
                        val newValueAddedByUser = JWLocalizer.get(
                            R.string.parkingSession_newLicensePlate, context
                        )
                        listOfValuesToShow.add(newValueAddedByUser)
                    }

                // Uppercasing runs after the action label is appended, so the label is uppercased
                // too. Entries are replaced in the caller's list by their uppercased string form.
                if(valuesIsInUpperCase){
                    for(i in 0 until listOfValuesToShow.size) {
                        val value = listOfValuesToShow[i]
                        // javaPrimitiveType is non-null only for boxed primitives such as Int or
                        // Boolean, so those become strings as well. For example, Int 5 becomes the
                        // String "5", which no longer equals an Int 5 passed as already selected.
                        // Other object types are kept as they are.
                        if(value::class.javaPrimitiveType != null || value is String || value is CharSequence){
                            listOfValuesToShow[i] = value.toString().uppercase(Locale.getDefault())
                        }
                    }
                }

                // Both helpers register their items on the same builder and fill the same
                // selectPositions list, which the positive button later reads. They must run
                // before create().
                if (!multipleSelection)
                    manageSingleSelection(
                        alreadyValuesSelected = alreadyValuesSelected,
                        listOfValuesToShow = listOfValuesToShow,
                        alertBuilder = alertBuilder,
                        selectPositions = selectPositions,
                        lastValueIsNewElement = lastValueIsNewElement,
                        callBackNewValuePressed = callBackNewValuePressed
                    )
                else
                    manageMultipleSelection(
                        alreadyValuesSelected = alreadyValuesSelected,
                        listOfValuesToShow = listOfValuesToShow,
                        alertBuilder = alertBuilder,
                        selectPositions = selectPositions,
                        lastValueIsNewElement = lastValueIsNewElement,
                        callBackNewValuePressed = callBackNewValuePressed
                    )



                alertBuilder.setTitle(JWLocalizer.get(title, context))

                // The listener runs only after the user confirms. By then selectPositions holds
                // whatever the selection helper recorded.
                alertBuilder.setPositiveButton(
                    JWLocalizer.get(positiveButton, context),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()

                            // This removes the entry appended above, so the list passed to the
                            // callback holds only real values. The indices still match, because
                            // the action entry was always the last one.
                            if (lastValueIsNewElement.first) {
                                listOfValuesToShow.removeLast()
                            }
                            // A single selection starts from the value checked at opening. In
                            // multiple selection positions come only from taps, as callers append
                            // them to the list they passed as already selected.
                            callBackValuesSelected?.let {
                                it(listOfValuesToShow, selectPositions)

                            }

                        }
                    })

                // On cancel no values are reported, and the list keeps the uppercasing and the
                // appended entry.
                alertBuilder.setNegativeButton(
                    JWLocalizer.get(negativeButton, context),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            callBackCancelPopup?.let {
                                it()
                            }
                        }

                    })

                // create() fixes the items, checked states and buttons set above. Later changes to
                // listOfValuesToShow do not change the shown rows.
                val alert = alertBuilder.create()
                alert.show()
            }

        }


        /**
         * Param for call a single Selection popup
         */
        private fun manageSingleSelection(
            alreadyValuesSelected: List<Any>?,
            listOfValuesToShow: MutableList<Any>,
            alertBuilder: AlertDialog.Builder,
            /**
             * list of position to knows what values has been selected
             */
            selectPositions: ArrayList<Int>,
            /**
             * If first is true the last value is an action item
             *  that calls callBackNewValuePressed
             */
            lastValueIsNewElement: Pair<Boolean, Int>,

            callBackNewValuePressed: (() -> Unit)?
        ) {

            // -1 tells setSingleChoiceItems that no row starts checked. Only the first
            // already-selected value is used, even if more are passed.
            var checkedItem = -1
            if (!alreadyValuesSelected.isNullOrEmpty()) {

                // indexOf compares with equals and returns the first match. For example, with
                // ["AB1","CD2",label] and already selected ["CD2"], checkedItem is 1 and
                // selectPositions starts as [1]. A value that is not in the list leaves -1 and no
                // position.
                checkedItem = listOfValuesToShow.indexOf(alreadyValuesSelected[0])
                if (checkedItem != -1) selectPositions.add(checkedItem)
            }


            /**
             * manage a single selection popup
             */
            alertBuilder.setSingleChoiceItems(
                listOfValuesToShow.map { it.toString() }.toTypedArray(), //Fill value list Array<String>
                checkedItem, //Select value in list by index
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        when {
                            // This branch relies on the action entry being last. The index check
                            // alone is not enough, because without the flag the last row is a
                            // normal value. If no callback is given, the tap neither dismisses the
                            // dialog nor changes the positions.
                            which == listOfValuesToShow.size - 1 && lastValueIsNewElement.first -> { //Last Element is selected
                                callBackNewValuePressed?.let {
                                    dialog.dismiss()
                                    it()
                                }
                            } else -> {                                    //Select value
                            // Clearing first keeps at most one index. Continuing the example, a
                            // tap on row 0 gives [0], and confirming reports the two plates with
                            // [0].
                            selectPositions.clear()
                            selectPositions.add(which)
                        }
                        }
                    }
                })
        }


        /**
         * Param for call a multiple Selection popup
         */
        private fun manageMultipleSelection(
            alreadyValuesSelected: List<Any>?,
            listOfValuesToShow: MutableList<Any>,
            alertBuilder: AlertDialog.Builder,
            /**
             * list of position to knows what values has been selected
             */
            selectPositions: ArrayList<Int>,
            /**
             *
             * If first is true the last value is an action item
             *  that calls callBackNewValuePressed
             */
            lastValueIsNewElement: Pair<Boolean, Int>,

            callBackNewValuePressed: (() -> Unit)?
        ) {

            // There is one flag per row, including the action row. It is built in list order,
            // because setMultiChoiceItems reads it by index.
            val arrayCheckItems = ArrayList<Boolean>()

            if (!alreadyValuesSelected.isNullOrEmpty()) {
                val valuesChecked = ArrayList<Int>()
                alreadyValuesSelected.forEach {
                    // For a duplicated value, indexOf checks only its first occurrence, so later
                    // copies start unchecked.
                    val indx = listOfValuesToShow.indexOf(it)
                    if (indx != -1) valuesChecked.add(indx)
                }
                // Values not found in the list are ignored. For example, with three rows and
                // matches at 0 and 2, the flags are [true,false,true].
                for (i in 0 until listOfValuesToShow.size) {

                    if (valuesChecked.contains(i)) {
                        arrayCheckItems.add(true)
                    } else {
                        arrayCheckItems.add(false)
                    }

                }
            } else {
                // With no prior selection, every row starts unchecked. The array still has to
                // match the number of items.
                listOfValuesToShow.forEach { _ ->
                    arrayCheckItems.add(false)
                }
            }
            /**
             * manage a multiple selection popup
             */
            alertBuilder.setMultiChoiceItems(
                listOfValuesToShow.map { it.toString() }.toTypedArray(), //Fill value list Array<String>
                arrayCheckItems.toBooleanArray(), //Array Boolean items selected
                object : DialogInterface.OnMultiChoiceClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
                        when {
                            // The action row triggers its callback instead of being toggled. The
                            // dialog closes without calling either button callback.
                            which == listOfValuesToShow.size - 1 && lastValueIsNewElement.first -> {
                                callBackNewValuePressed?.let {
                                    dialog.dismiss()
                                    it()
                                }
                            }
                            else -> {
                                /**
                                 * set value selected in array list with
                                 */
                                arrayCheckItems[which] = isChecked

                                // An uncheck removes only the first matching index. A row that was
                                // checked at opening has no entry here, so unchecking it removes
                                // nothing.
                                if (!isChecked) {
                                    val iterator = selectPositions.iterator()
                                    // The loop breaks right after removeAt. Going on with the
                                    // iterator after that change would throw
                                    // ConcurrentModificationException.
                                    for (i in iterator) {
                                        if (i == which) {
                                            selectPositions.removeAt(selectPositions.indexOf(i))
                                            break
                                        }
                                    }
                                } else {
                                    // Indices are appended in tap order and not sorted. For
                                    // example, checking 2, then checking 0, then unchecking 2
                                    // leaves [0].
                                    selectPositions.add(which)

                                }

                            }
                        }
                    }
                })
        }


        /** Overload with valuesIsInUpperCase = false
         *
         */
        fun openGenericPopupSelectionValues(
            context: Context,
            title: Int,
            positiveButton: Int,
            negativeButton: Int,
            multipleSelection: Boolean,
            alreadyValuesSelected: List<Any>?,
            listOfValuesToShow: MutableList<Any>,
            lastValueIsNewElement: Pair<Boolean, Int>,
            callBackValuesSelected: ((List<Any>,List<Int>) -> Unit)?,
            callBackCancelPopup: (() -> Unit)?,
            callBackNewValuePressed: (() -> Unit)?
        ) {
            // The named valuesIsInUpperCase argument makes this call resolve to the full version
            // instead of back to this overload. The action entry still follows the given pair.
            return openGenericPopupSelectionValues(
                context = context,
                title = title,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                multipleSelection = multipleSelection,
                alreadyValuesSelected = alreadyValuesSelected,
                listOfValuesToShow = listOfValuesToShow,
                lastValueIsNewElement = lastValueIsNewElement,
                valuesIsInUpperCase = false,
                callBackValuesSelected = callBackValuesSelected,
                callBackCancelPopup = callBackCancelPopup,
                callBackNewValuePressed = callBackNewValuePressed
            )
        }



        /** Overload with the default lastValueIsNewElement and valuesIsInUpperCase = false
         *
         */
        fun openGenericPopupSelectionValues(
            context: Context,
            title: Int,
            positiveButton: Int,
            negativeButton: Int,
            multipleSelection: Boolean,
            alreadyValuesSelected: List<Any>?,
            listOfValuesToShow: MutableList<Any>,
            callBackValuesSelected: ((List<Any>,List<Int>) -> Unit)?,
            callBackCancelPopup: (() -> Unit)?,
            callBackNewValuePressed: (() -> Unit)?
        ) {
            // lastValueIsNewElement is left out, so its default (false, 0) applies and no action
            // entry is added. Passing valuesIsInUpperCase again selects the full version.
            return openGenericPopupSelectionValues(
                context = context,
                title = title,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                multipleSelection = multipleSelection,
                alreadyValuesSelected = alreadyValuesSelected,
                listOfValuesToShow = listOfValuesToShow,
                valuesIsInUpperCase = false,
                callBackValuesSelected = callBackValuesSelected,
                callBackCancelPopup = callBackCancelPopup,
                callBackNewValuePressed = callBackNewValuePressed
            )
        }

    }


}
