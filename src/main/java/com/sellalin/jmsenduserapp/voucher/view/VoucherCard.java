/*
 * Card view for one voucher row that draws its own dotted separator and fades its QR image in. The
 * adapter calls setup once after inflating the card, when the separator child already exists. The
 * card is also registered as the code image listener, so onCodeImageGenerated runs when the QR
 * image is ready.
 */
package com.sellalin.jmsenduserapp.voucher.view;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.cardview.widget.CardView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.listener.JpCodeImageGeneratorListener;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class VoucherCard extends CardView implements JpCodeImageGeneratorListener {
    public VoucherCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public VoucherCard(Context context) {
        super(context);
    }

    public VoucherCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup() {

        View viewDottedLine = findViewById(R.id.view_separator_dotted);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(WLColors.Type.mediumGrey.get());
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setStrokeWidth(50f);
        // The 50-pixel stroke with a 30-on, 20-off pattern draws repeated 30-pixel dashes
        // separated by 20-pixel gaps along the rectangle's edges.
        shapeDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{30, 20}, 0));
        viewDottedLine.setBackground(shapeDrawable);
    }

    @Override
    public void onCodeImageGenerated() {
        final AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        // setFillAfter keeps the final alpha of 1 applied once the 250 ms animation ends.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnimation.setDuration(250);
        findViewById(R.id.image_view_qrcode).startAnimation(fadeInAnimation);
    }

}
