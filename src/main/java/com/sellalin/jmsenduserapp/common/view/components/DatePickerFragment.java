/*
 * Dialog fragment that shows a platform date picker preset to a stored date, or to today when none
 * is set, and limited to dates from now on. It relays the picked year, month and day to a
 * callback. setDate must be called before the dialog is created for the preset to apply; the
 * callback is read only when a date is set.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.sellalin.jmsenduserapp.aroundme.model.Date;
import com.sellalin.jmsenduserapp.common.view.listener.DatePickerCallback;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DatePickerCallback datePickerCallback;
    private Date date;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        Calendar c = Calendar.getInstance();

        int year = date != null ? date.getYear() : c.get(Calendar.YEAR);
        // The month goes to the picker unchanged, and the picker counts months from zero, so the
        // stored date's month must use the same base.
        int month = date != null ? date.getMonth() : c.get(Calendar.MONTH);
        int dayOfMonth = date != null ? date.getDay() : c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(getActivity(), this, year, month, dayOfMonth);

        // Back and outside taps can't dismiss the fragment, and the negative button gets no label
        // and no listener.
        setCancelable(false);
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);
        // The minimum is the current moment, so past days are disabled while today stays
        // selectable.
        picker.getDatePicker().setMinDate(System.currentTimeMillis());

        return picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // With no callback set, the selection is dropped silently.
        if(datePickerCallback != null) {
            datePickerCallback.onDateSelected(year, month, day);
        }
    }

    public void setDatePickerCallback(DatePickerCallback datePickerCallback) {
        this.datePickerCallback = datePickerCallback;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
