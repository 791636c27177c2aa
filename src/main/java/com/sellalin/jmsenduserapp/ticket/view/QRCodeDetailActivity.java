/*
 * Shows a pass code full screen over a blurred image of the screen that opened it. start packs the
 * code, an optional pass id and type, and the parent class name into an intent, then asks the
 * caller for a blurred bitmap and launches only once it arrives. While the screen is shown the
 * window is forced to full brightness, and the brightness saved on the first resume is put back on
 * destroy. Up navigation to TicketDetailActivity carries the pass id back.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;

public class QRCodeDetailActivity extends JMSActivity {

    public static final String EXTRA_CODE_ID = "codeId";
    public static final String EXTRA_CODE_CONTENT = "codeContent";
    public static final String EXTRA_BITMAP_BACKGROUND = "bitmapBackground";
    /**
     * Starts at -1. For the window attribute, -1 also means "no
     * override" (follow the system brightness).
     */
    public float currentScreenBrightnessValue = -1.0f;
    /**
     * Set on the first onResume so later resumes don't overwrite the saved value with the forced
     * 1.0.
     */
    private boolean brightnessSaved = false;

    public static void start(final JMSActivity jmsActivity, final JPPass pass, final String codeId, final String codeContent, final Class<? extends JMSActivity> parentActivityClass) {
        final Intent intent = new Intent(jmsActivity, QRCodeDetailActivity.class);
        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra(EXTRA_CODE_ID, codeId);
        intent.putExtra(EXTRA_CODE_CONTENT, codeContent);
        // Only TransientCard and Seasonal passes add pass_id and pass_type; pass_type holds the
        // Class object itself as a Serializable extra, which QRCodeDetailFragment compares
        // against.
        if (pass != null) {

            if (pass instanceof TransientCard) {
                intent.putExtra("pass_id", ((TransientCard) pass).getId());
                intent.putExtra("pass_type", TransientCard.class);
            } else if (pass instanceof Seasonal) {
                intent.putExtra("pass_id", ((Seasonal) pass).getJwSeasonalId());
                intent.putExtra("pass_type", Seasonal.class);
            }
        }

        // The launch happens inside the blur callback, so nothing starts until the caller delivers
        // the bitmap, which travels inside the intent extras.
        jmsActivity.getBlurredView(new JMSActivity.BlurredViewListener() {
            @Override
            public void onBlurred(final long value, final Bitmap bmp) {
                intent.putExtra(EXTRA_BITMAP_BACKGROUND, bmp);
                jmsActivity.startActivity(intent);
                jmsActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideToolBar();

        // Remember the original brightness once, then force full brightness for scanning
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (!brightnessSaved) {
            brightnessSaved = true;
            currentScreenBrightnessValue = layoutParams.screenBrightness;
        }
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onDestroy() {
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Restores the value saved on the first resume, or -1, which returns the window to system
        // brightness, if the field was never changed.
        layoutParams.screenBrightness = currentScreenBrightnessValue;
        getWindow().setAttributes(layoutParams);

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker.track(TrackerAction.QR_OPENED);

        setContentView(R.layout.qrcode_detail_activity);

        pushFragment(QRCodeDetailFragment.newInstance(getIntent().getExtras()), R.id.frame_container);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        final String parentActivityClassAsString = getIntent().getStringExtra("parent_activity_class");

        Intent supportParentActivityIntent = super.getSupportParentActivityIntent();

        // The pass id is added only when the parent intent exists, this activity has extras and
        // start named TicketDetailActivity as the parent; other parents get the default intent
        // unchanged.
        if (supportParentActivityIntent != null && getIntent().getExtras() != null && TicketDetailActivity.class.getName().equals(parentActivityClassAsString)) {
            supportParentActivityIntent.putExtra("pass_id", getIntent().getExtras().getString("pass_id"));
        }

        return supportParentActivityIntent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applied after super so the closing transition fades instead of using the default
        // animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

}
