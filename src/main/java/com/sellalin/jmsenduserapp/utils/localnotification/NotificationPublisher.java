/*
 * Takes a scheduled broadcast that carries a ready-built notification and its id. It posts the
 * notification unless the user has turned notifications off, then deletes the row with that id
 * from the local notification table.
 */
package com.sellalin.jmsenduserapp.utils.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBLocalNotificationDAOImpl;
import com.sellalin.jmsenduserapp.utils.Settings;

import timber.log.Timber;

public class NotificationPublisher extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // A missing id extra falls back to 0, and 0 is then both the id posted and the row
        // deleted.
        int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);

        if(!Settings.get(context).notificationsDisabled()) {
            notificationManager.notify(notificationId, notification);
        }

        // Delete from db
        try {
            DBLocalNotificationDAOImpl dao = new DBLocalNotificationDAOImpl(context);
            dao.delete(notificationId);
        } catch (DAOException e) {
            // A failed delete is only logged; the notification has already been posted by then.
            Timber.e(e, "onReceive: delete notification from db");
        }

    }
}
