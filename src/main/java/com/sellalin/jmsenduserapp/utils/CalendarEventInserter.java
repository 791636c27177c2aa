/*
 * Asks for calendar write permission through a PermissionGranter bound to the activity and, once
 * it is granted, writes one calendar event for a booked transient card. The listener is set before
 * checkPermission runs. It sends both the already-granted and the just-granted callbacks to the
 * same insert routine, and does nothing on denial. The event runs from the ticket's scheduled
 * entry date to its exit date. Its title is built from the parking name, address and area name,
 * and it uses the device's default time zone.
 */
package com.sellalin.jmsenduserapp.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.bririno.erkit.PermissionGranter;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Util class to insert an event into the calendar
 */
public class CalendarEventInserter {

    /**
     * Shows a permission request. And if approved : inserts the event into the calendar
     *
     * @param activity              Activity, used for Permission Request
     * @param bookedTransientCard   TransientCard to book
     */
    public void insert(final JMSActivity activity, final TransientCard bookedTransientCard) {
        final PermissionGranter permissionGranter = new PermissionGranter(activity, activity.getRootView(), Manifest.permission.WRITE_CALENDAR);
        activity.createCalendarPermissionGranter(permissionGranter);
        // The listener is set before checkPermission is called at the end, so whichever callback
        // that call triggers finds it in place.
        permissionGranter.setListener(new PermissionGranter.OnGrantListener() {

            @Override public void permissionWereGranted() {
                permissionHasBeenGranted();
            }

            @Override public void permissionHasJustBeenGranted(int permissionCode) {
                permissionHasBeenGranted();
            }

            private void permissionHasBeenGranted() {
                // Calendar row id 1 is used as the target calendar, and no lookup of the device's
                // calendars is made.
                int calID = 1;
                long startMillis;
                long endMillis;
                ContentResolver cr = activity.getContentResolver();
                ContentValues values = new ContentValues();
                // These toUnixTime values go straight into DTSTART and DTEND, which the calendar
                // provider reads as milliseconds since the epoch.
                startMillis = bookedTransientCard.getTicketStatus().getScheduledEntryDate().toUnixTime();
                endMillis = bookedTransientCard.getTicketStatus().getScheduledExitDate().toUnixTime();
                Parking parking = bookedTransientCard.getParking();
                ParkingArea area = bookedTransientCard.getArea();

                String areaName;
                // With no area, the parking name stands in as the area name, so the title then
                // carries the parking name twice.
                if (area == null) {
                    areaName = parking.getName();
                } else {
                    areaName = area.getName();
                }
                String title = JWLocalizer.get(R.string.calendar_reservation, activity, parking.getName(), parking.getAddress(), areaName);
                values.put(CalendarContract.Events.DTSTART, startMillis);
                values.put(CalendarContract.Events.DTEND, endMillis);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.CALENDAR_ID, calID);
                // The calendar provider requires EVENT_TIMEZONE on insert, and the device's
                // default zone id fills it.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().getTimeZone().getID());
                Timber.d(Calendar.getInstance().getTimeZone().getID());
                // A SecurityException, for example when the permission is revoked between grant
                // and insert, is swallowed, so the event is simply not created.
                try {
                    cr.insert(CalendarContract.Events.CONTENT_URI, values);
                } catch (SecurityException ignored) {
                }
            }

            @Override public void permissionHasJustBeenDenied(int permissionCode) {
                //nothing todo
            }

            @Override public void permissionWereDenied() {
                //nothing todo
            }
        });

        // REQUEST_WRITE_CALENDAR is the request code. The dialog colour is primaryDark at
        // 0.784313725 alpha, which is 200/255.
        permissionGranter.checkPermission(JMSActivity.REQUEST_WRITE_CALENDAR,
            JWLocalizer.get(R.string.calendar_calendarPermission, activity),
            JWLocalizer.get(R.string.generic_ok, activity),
            WLColors.colorWithAlpha(0.784313725f, WLColors.Type.primaryDark.get()),
            WLColors.Type.light.get());

    }
}
