/*
 * Section that lists a parking's opening times under a schedule icon. A 24-hour opening type gives
 * one row with the localized 24-hours text and no value. Otherwise each schedule entry becomes one
 * row whose value holds its from and to times and whose title is a localized day name, shown only
 * where the day changes. A missing parking or profile, or a missing or empty schedule list, gives
 * the single not-available row.
 */
package com.sellalin.jmsenduserapp.parking.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfile;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfileOpeningHoursType;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingTimeSchedule;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParkingTimeScheduleView extends ParkingDetailsSectionView {


    public ParkingTimeScheduleView(Context context) {
        super(context);
    }

    public ParkingTimeScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkingTimeScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ParkingTimeScheduleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void loadCompany(Parking company) {
        ParkingProfile parkingProfile = company == null ? null : company.getParkingProfile();
        List<Item> items = new ArrayList<>();

        if (parkingProfile == null) {
            loadItems(null);
        } else {

            // The 24-hour check takes precedence over any schedule entries the profile also holds.
            if (parkingProfile.getOpeningHoursType() == ParkingProfileOpeningHoursType.HOURS_24) {

                String label = JWLocalizer.get(R.string.parking_timetable_24Hours, getContext());
                items.add(new Item(label, null));
                loadItems(items);

            } else {
                List<ParkingTimeSchedule> timeSchedules = parkingProfile.getTimeSchedules();

                if (timeSchedules == null || timeSchedules.isEmpty()) {
                    loadItems(null);
                } else {
                    // Holds the previous entry's raw label, so grouping only merges adjacent
                    // entries. Monday, Monday, Tuesday gives the titles Monday, none, Tuesday,
                    // while Monday, Tuesday, Monday shows Monday twice.
                    String previousLabel = null;
                    for (ParkingTimeSchedule timeSchedule : timeSchedules) {

                        // The day label is only shown on the first of consecutive entries for the same day
                        String label = null;
                        if (previousLabel == null || ! previousLabel.equals(timeSchedule.getLabel())) {
                            // Looks up a string resource named from the lowercased raw label, so
                            // "MONDAY" becomes "generic.day.monday"; Locale.ROOT keeps the
                            // lowercasing independent of the device language. An id of 0 means no
                            // such resource exists, and the raw label is shown instead.
                            int resourceId = getResources().getIdentifier("generic.day." + timeSchedule.getLabel().toLowerCase(Locale.ROOT), "string", getContext().getPackageName());
                            if (resourceId == 0) {
                                label = timeSchedule.getLabel();
                            } else {
                                label = JWLocalizer.get(resourceId, getContext());
                            }
                        }

                        // With only one time present, that time alone is the value; with both, for
                        // example 08:00 and 18:00, the value is "08:00 - 18:00". With both empty
                        // the value is empty, so the row shows only the title in regular type.
                        if (TextUtils.isEmpty(timeSchedule.getFrom())) {
                            items.add(new Item(label, timeSchedule.getTo()));
                        } else if (TextUtils.isEmpty(timeSchedule.getTo())) {
                            items.add(new Item(label, timeSchedule.getFrom()));
                        } else {
                            items.add(new Item(label, timeSchedule.getFrom() + " - " + timeSchedule.getTo()));
                        }

                        // Updated for every entry, including those whose title was suppressed.
                        previousLabel = timeSchedule.getLabel();
                    }

                    loadItems(items);
                }
            }
        }
    }

    @Override
    public String getNotAvailableLabel() {
        return JWLocalizer.get(R.string.parking_timetable_notAvailable, getContext());
    }

    @Override
    public int getIconResId() {
        return R.drawable.schedule;
    }
}
