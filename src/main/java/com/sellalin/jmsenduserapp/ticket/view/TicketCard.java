/*
 * Card view for a ticket. It can show its header background image in grayscale, fades in the QR
 * code image when told the code image is ready, and attaches a click listener to the use-pass
 * button if the layout contains one. Each method looks up its child by id, so it has to be called
 * after the card's children are inflated.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener;

public class TicketCard extends CardView implements JpCodeImageGeneratorListener {
    public TicketCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketCard(Context context) {
        super(context);
    }

    public TicketCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Saturation 0 turns the background image grayscale; the ImageView with this id must exist.
     */
    public void setupHeaderBackgroundImageView() {

        ImageView backgroundImageView = (ImageView) findViewById(R.id.background_image_view);

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        backgroundImageView.setColorFilter(filter);
    }


    /**
     * Runs the fade-in on the QR code image, from fully transparent to fully opaque over 250 ms.
     */
    @Override
    public void onCodeImageGenerated() {
        // Fade in the qrcode view.

        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setFillAfter(true);    // do not put the view to invisible when the animation is over
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.setDuration(250);
        View qrCodeImageView = findViewById(R.id.image_view_qrcode);
        qrCodeImageView.startAnimation(fadeIn);
    }

    public void setUseClickListener(OnClickListener clickListener) {

        View use = findViewById(R.id.button_use_pass);

        // Layouts without a use button are skipped silently.
        if(use != null)
            use.setOnClickListener(clickListener);
    }
}
