/*
 * Handles incoming Firebase messages by turning their "type" data field into a MessageTypeJP and
 * posting a local notification. A TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED message with a
 * non-empty itemId gets a ticket-detail notification. Any other message gets a notification whose
 * target activity depends on its type, with the splash screen as the fallback. The parsed type is
 * kept in a field that onMessageReceived writes and sendNotificationForAutopilot reads, so that
 * method must only run after parsing. Both paths post with notification ID 0, so a new
 * notification replaces the one shown before.
 */
package com.sellalin.jmsenduserapp.utils.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.background.DigitalTicketingBackgroundNotificationsHandler;
import com.sellalin.jmsenduserapp.background.TicketDetailsForAutopilotNotificationHandler;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeActivity;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeHistoryActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.SplashScreenActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;

public class JPFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Constant names must match the "type" value exactly; any other value leaves the type null.
     */
    public enum MessageTypeJP {
        TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED,
        BLUE_BADGE_EXPIRATION_REMINDER,
        BLUE_BADGE_REQUEST_RESPONSE,
        LEGAL_UPDATE_NOTIFICATION
    }

    /**
     * Type of the latest message; sendNotificationForAutopilot switches on this field, not on a
     * parameter.
     */
    public MessageTypeJP messageTypeJP=null;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        try {
            // valueOf throws for a missing or unknown type name. That is caught and logged, and
            // the field is cleared.
            messageTypeJP = MessageTypeJP.valueOf(message.getData().get("type"));
        } catch (Exception e) {
            messageTypeJP = null;
            Log.d("messageType", "invalid message type jp");
        }

        // try to convert the message type in a JP deatiled type
        try {
            messageTypeJP = MessageTypeJP.valueOf(message.getData().get("type"));
        } catch (Exception e) {
            Log.d("messageType", "invalid message type jp");
        }

        // Null when the message has no notification payload, and then the posted notification has
        // no text.
        String body = message.getNotification() != null ? message.getNotification().getBody() : null;

        // This type is handled only here; a missing or empty itemId posts nothing and skips the
        // generic notification as well.
        if(messageTypeJP==MessageTypeJP.TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED) {
            String itemId = message.getData().get("itemId");
            if ((itemId != null) && (itemId.compareTo("") !=0)) {
                TicketDetailsForAutopilotNotificationHandler.INSTANCE.createNotificationChannel(this);
                sendNotificationForAutopilot(body, itemId);
            }

            return;
        }

        // Channel setup runs for every message that is not an autopilot one, before the
        // notification is posted.
        DigitalTicketingBackgroundNotificationsHandler.INSTANCE.createNotificationChannel(this);

        sendNotification(body, messageTypeJP, message);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


    /**
     * Picks the target activity from the type; a null or unmatched type opens the splash screen.
     */
    private void sendNotification(String messageBody, MessageTypeJP messageType, RemoteMessage remoteMessage) {
        Intent intent;

        if(messageType == MessageTypeJP.BLUE_BADGE_EXPIRATION_REMINDER) {
            intent = new Intent(this, BlueBadgeActivity.class);
        } else if(messageType == MessageTypeJP.BLUE_BADGE_REQUEST_RESPONSE) {
            intent = new Intent(this, BlueBadgeHistoryActivity.class);
        } else if(messageType == MessageTypeJP.LEGAL_UPDATE_NOTIFICATION) {
            // The itemId value is passed on as "extraUrl". When the app is in the background, the
            // settings screen starts in a new, cleared task.
            intent = new Intent(this, MainSettingsActivity.class);
            intent.putExtra("extraUrl", remoteMessage.getData().get("itemId"));
            if(JMSApplication.getStaticInstance().isApplicationIsInBackground()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }


        } else {
            intent = new Intent(this, SplashScreenActivity.class);
        }

        // Every target also gets CLEAR_TOP.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE keeps its
        // intent from being changed by whoever sends it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id comes from the white-label app id.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId())
                        .setSmallIcon(R.drawable.status_bar_icon)
                        .setContentTitle(JWLocalizer.get(R.string.appName, this))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void sendNotificationForAutopilot(String messageBody, String itemId) {
        // Only the autopilot type posts here; any other type does nothing.
        switch (messageTypeJP) {
            case TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED:

                Intent intent = new Intent(this, TicketDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The item id goes out as "pass_id", together with three boolean extras for the
                // ticket detail screen.
                intent.putExtra("pass_id", itemId);
                intent.putExtra("EXTRA_AFTER_BOOKING_OPERATION", false);
                intent.putExtra("setAsDefault", false);
                intent.putExtra("openPayment", true);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this, JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId())
                                .setSmallIcon(R.drawable.status_bar_icon)
                                .setContentTitle(JWLocalizer.get(R.string.appName, this))
                                .setContentText(messageBody)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

                break;

            default:
                break;
        }

    }
}
