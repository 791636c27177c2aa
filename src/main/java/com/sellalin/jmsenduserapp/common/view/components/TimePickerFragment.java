/*
 * A dialog fragment that shows a time picker and reports the chosen time to the callback given
 * through setTimePickerCallback. The picker starts at the time given through setTime, or at the
 * current hour and minute when none is set. Both setters must be called before the dialog is
 * created for their values to take effect. The fields are plain instance state, so a fragment the
 * system re-creates starts without them.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.sellalin.jmsenduserapp.aroundme.model.Time;
import com.sellalin.jmsenduserapp.common.view.listener.TimePickerCallback;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TimePickerCallback timePickerCallback;
    private Time time;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23, the range TimePickerDialog expects. For example, 3 pm gives 15.
        int hour;
        if(time != null){
            hour = time.getHour();
        }else{
            hour = c.get(Calendar.HOUR_OF_DAY);
        }
        int minute;
        if(time != null){
            minute = time.getMinute();
        }else{
            minute = c.get(Calendar.MINUTE);
        }

        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        // With cancelable off, the back key and taps outside the dialog do not dismiss it.
        timePickerDialog.setCancelable(false);
        // A null label and null listener replace the default cancel button, so it is not shown.
        // Combined with setCancelable(false), the picker closes by confirming a time.
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);
        return timePickerDialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With no callback set, the chosen time is dropped.
        if (timePickerCallback != null) {
            timePickerCallback.onTimeSelected(hourOfDay, minute);
        }
    }

    public void setTimePickerCallback(TimePickerCallback pCallback) {
        timePickerCallback = pCallback;
    }

    public void setTime(Time time) {
        this.time = time;
    }

}
