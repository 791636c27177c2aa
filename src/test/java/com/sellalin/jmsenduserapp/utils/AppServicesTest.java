/*
 * Robolectric tests of what the application has set up once it starts, and of the services it runs
 * alongside its screens. Push messages are passed as bundles to JPFirebaseMessagingService, and
 * each test then reads the notification posted with id 0 and the intent saved in its content
 * intent, whose target depends on the message's "type" and "itemId". Other tests cover the review
 * prompt's pause and its "not ask again" choice, generated QR codes decoded back with ZXing, empty
 * code content, and the image picker copying a picked image into an app file. Every test reads the
 * application and notification manager from fields set up for that test's instance.
 */
package com.sellalin.jmsenduserapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.tracking.JWTracker;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellalin.dataaccess.DatabaseHelper;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.StartApp;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeHistoryActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.SplashScreenActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.utils.firebase.JPFirebaseMessagingService;
import com.sellalin.jmsenduserapp.utils.imageHelper.ImagePickerView;
import com.sellalin.jmsenduserapp.utils.localnotification.NotificationPublisher;
import com.sellalin.jmsenduserapp.utils.localnotification.NotificationPublisherIntentProvider;
import com.sellalin.jmsenduserapp.utils.review.ReviewAppProposer;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the app sets up when it starts, and the services it runs beside its screens. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * Robolectric creates the application from the manifest before each test; the cast holds only
     * if that application class is JMSApplication.
     */
    private final JMSApplication app = (JMSApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void startUpSetsUpTheSdksStoresAndServicesAndReconfiguresTheSdkFromSettings() {
        // These first checks cover only state left by the application's own start-up; nothing is
        // started by the test before them.
        assertEquals("dbwl.sqlite", DatabaseHelper.DATABASE_NAME);
        assertEquals("parking", JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId());
        assertNotNull(JWSynchronizer.getInstance());
        assertNotNull(JWTracker.getInstance());
        assertNotNull(app.getStorageTitles());
        assertNotNull(app.getParkingsSynchronizer());
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(FirebaseApp.getInstance());
        assertEquals(NotificationPublisher.class.getName(),
                NotificationPublisherIntentProvider.INSTANCE.getNotificationPublisherIntent().getComponent().getClassName());

        // as the splash screen does
        BackendStandIn backend = new BackendStandIn(0).start();
        // Points the app at the started backend and then resynchronizes, as the splash screen
        // would, so the SDK's base URL must become the backend's base URL with "v2/" appended.
        StartApp.pointAtStandIn(app, backend);
        app.startJWSynchronization(false, null);
        assertEquals(backend.baseUrl() + "v2/", JWSdkAPI.INSTANCE.getConfiguration().getBaseUrl());
        backend.stop();
    }

    @Test
    public void aPushMessageIsShownAndOpensTheScreenOfItsType() {
        // With no item id the key is left out of the bundle, and the body text given by receive()
        // becomes the notification text read below.
        receive("BLUE_BADGE_REQUEST_RESPONSE", null);
        // Every check here reads the notification posted with id 0, so the service must post under
        // that id.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Your request was answered", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(BlueBadgeHistoryActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anAutoPaymentPushOpensItsTicketToPayAndNeedsItsItem() {
        // The first message carries an item id that is present but empty, and no notification is
        // shown for it.
        receive("TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED", "");
        assertEquals(0, shadowOf(notifications).size());

        receive("TRANSIENT_PAY_WITH_JP_AUTO_PAYMENT_NOT_ENABLED", "t-7");
        Intent open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(TicketDetailActivity.class.getName(), open.getComponent().getClassName());
        // The item id travels to the ticket screen as "pass_id", together with a flag asking it to
        // open payment.
        assertEquals("t-7", open.getStringExtra("pass_id"));
        assertTrue(open.getBooleanExtra("openPayment", false));
    }

    @Test
    public void aLegalUpdatePushOpensTheSettingsOnItsDocumentInANewTaskAndAnUntypedOneOpensTheApp() {
        receive("LEGAL_UPDATE_NOTIFICATION", "http://example.com/terms");
        Intent open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainSettingsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://example.com/terms", open.getStringExtra("extraUrl"));
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0); // no screen of the app is shown

        // The second push also posts with id 0, so the notification read next is the one from this
        // message, which has no known type and opens the splash screen.
        receive("SPECIAL_OFFER", null);
        open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyPushIsShownAndOpensTheScreenOfItsType() {
        Bundle message = new Bundle(); // no notification part, only data
        message.putString("type", "BLUE_BADGE_REQUEST_RESPONSE");
        // create() runs the service's onCreate before the message is delivered, as when the system
        // starts it.
        Robolectric.buildService(JPFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(BlueBadgeHistoryActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private void receive(String type, String itemId) {
        Bundle message = new Bundle();
        // In Firebase Messaging's bundle format the "gcm.n." keys make up the notification part,
        // so this message has a notification with a body, unlike the data-only one above.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Your request was answered");
        message.putString("type", type);
        // A null item id omits the key while an empty one stores it, which lets the tests tell the
        // two apart.
        if (itemId != null) message.putString("itemId", itemId);
        Robolectric.buildService(JPFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void theReviewPromptComesAfterItsPauseAndNeverAfterNotAskAgain() {
        Settings settings = app.getSettings();
        // A last showing 31 days back puts the prompt past its pause, so the first call shows it.
        settings.setReviewAppDialogLastShow(DateTime.now().minusDays(31));
        JMSActivity activity = Robolectric.buildActivity(BookingActivity.class,
                new Intent(app, BookingActivity.class).putExtra("EXTRA_JW_TICKET_ID", "t-1")).setup().get();
        // Clearing earlier dialogs means the next lookup returns only what the review proposer
        // shows, not anything shown while the booking screen was set up.
        ShadowAlertDialog.reset();

        ReviewAppProposer.INSTANCE.showReviewDialogIfNeeded(activity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(JWLocalizer.get(R.string.ratingOnStore_popup_title, app), shadowOf(prompt).getTitle().toString());
        // The neutral button is the choice that sets the permanent dismissal checked below; idling
        // the looper lets any work it posted run first.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.hasUserDismissedReviewDialogPermanently());

        ShadowAlertDialog.reset();
        // The date is reset to 31 days back, so the pause cannot be why no dialog appears; only
        // the permanent dismissal can.
        settings.setReviewAppDialogLastShow(DateTime.now().minusDays(31));
        ReviewAppProposer.INSTANCE.showReviewDialogIfNeeded(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aQrCodeBitmapDecodesBackToItsText() throws Exception {
        // blockingGet waits for the generated bitmap, so the test runs in a straight line with no
        // scheduler setup.
        Bitmap code = new CodeGenerator().execute(CodeGenerator.CodeSize.SMALL, "JP-TICKET-42",
                CodeGenerator.CodeFormat.QR_CODE, Color.BLACK, Color.WHITE).blockingGet();
        // The pixels are copied row by row with the width as stride, giving the ARGB array that
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The PURE_BARCODE hint tells ZXing the image holds only the code, unrotated and on a
        // plain background, which fits a generated bitmap.
        assertEquals("JP-TICKET-42", new QRCodeReader().decode(scanned,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void anEmptyCodeIsRefused() {
        // test() subscribes with a TestObserver, and the empty content must end in
        // EmptyContentException rather than a bitmap.
        new CodeGenerator().execute(CodeGenerator.CodeSize.BIG, "", CodeGenerator.CodeFormat.QR_CODE, Color.BLACK, Color.WHITE)
                .test().assertError(CodeGenerator.EmptyContentException.class);
    }

    @Test
    public void aPickedImageIsCopiedIntoTheAppAndShown() throws Exception {
        JMSActivity activity = Robolectric.buildActivity(JMSActivity.class).setup().get();
        // The media permission is granted before the click, so the steps that follow run without
        // any permission request to answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ImagePickerView picker = new ImagePickerView(activity);
        List<Intent> asked = new ArrayList<>();
        // The listener is a Kotlin function type, so it must return Unit; it also checks the
        // request code and keeps each intent it is asked to start.
        picker.setListener((intent, requestCode) -> {
            assertEquals(ImagePickerView.REQUEST_PICK_PICTURE, (int) requestCode);
            asked.add(intent);
            return kotlin.Unit.INSTANCE;
        });
        picker.performClick();
        // The negative button of the source dialog is the choice that leads to the gallery pick
        // checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent passed to the listener wraps the actual pick in EXTRA_INTENT, which must ask
        // for any image through ACTION_GET_CONTENT.
        Intent pick = asked.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The content resolver serves three bytes for the picked Uri, so a photo file longer than
        // zero shows they were copied into the app's file.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        picker.createTempFile(picked);
        assertEquals(Uri.fromFile(picker.getPhotoFile()), picker.setImageOnView());
        assertTrue(picker.getPhotoFile().length() > 0);
    }
}
