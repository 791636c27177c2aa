package com.sellalin.jmsenduserapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivemex.sdk.api.JWSdkEnvironment;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.utils.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test (surefire runs it only when named):
 * {@code mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the app from its manifest against the backend stand-in on 127.0.0.1, follows the first-launch flow
 * to its first screen, writes target/start/screen.png and prints the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** How long the flow may stay on one screen, starting nothing, before it counts as settled. */
    private static final long QUIET_MS = 5000;

    @Test
    public void start() throws Exception {
        JMSApplication app = (JMSApplication) RuntimeEnvironment.getApplication();
        BackendStandIn backend = new BackendStandIn(0).start();
        try {
            pointAtStandIn(app, backend);
            System.out.println("Application: " + app.getClass().getName() + ", backend stand-in: " + backend.baseUrl());

            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (next != null) {
                System.out.println("Started: " + next.getComponent().getClassName());
                screen = start(next);
                next = waitForNextStart(app, screen);
            }
            show(screen);
        } finally {
            backend.stop();
        }
    }

    /** Points the app's own Settings at the stand-in, as the server setup screen stores them. */
    public static void pointAtStandIn(JMSApplication app, BackendStandIn backend) {
        Settings settings = app.getSettings();
        settings.setEnvironment(JWSdkEnvironment.Environment.CUSTOM);
        settings.setServer(BackendStandIn.HOST);
        settings.setPort(backend.getPort());
        settings.setUseHttps(false);
        settings.setUseSelfSigned(false);
        settings.setAppVersionsUrl(backend.baseUrl());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the flow starts, or null once the screen stays, not finishing, for QUIET_MS. */
    private static Intent waitForNextStart(JMSApplication app, Activity current) throws InterruptedException {
        long since = System.currentTimeMillis();
        // a finishing screen is still on its way somewhere: give it longer
        while (System.currentTimeMillis() - since < (current.isFinishing() ? 6 : 1) * QUIET_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + screen.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("Visible texts:");
        printTexts(decor);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
