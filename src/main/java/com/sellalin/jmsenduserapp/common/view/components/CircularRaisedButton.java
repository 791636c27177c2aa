/*
 * Button with a circular raised background that, after normal drawing, writes an extra string
 * along the upper arc of a circle inset from its edges. setup applies padding, text colors, text
 * size, font and all-caps at construction. setCircularText and setGap supply the arc text and its
 * extra inset, and draw reads both on every pass.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class CircularRaisedButton extends AppCompatButton {

    private String circularText;
    /**
     * Extra inset in px between the view edge and the text arc, added on top of the measured text
     * height.
     */
    private int gap = 5;

    public CircularRaisedButton(Context context) {
        super(context, null, android.R.attr.borderlessButtonStyle);
        setup(null, 0);
    }

    public CircularRaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
        setup(attrs, 0);
    }

    public CircularRaisedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs, defStyle);
    }

    private void setup(AttributeSet attrs, int defStyle) {
        setPadding(
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding)
        );
        setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors));
        setBackgroundResource(R.drawable.circular_raised_button);
        setTextColor(getResources().getColorStateList(R.color.raised_button_text_colors));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, JMSUtils.getDimensionInDp(getContext(), R.dimen.text_size_normal));
        setTypeface(WLFonts.Type.regular.getTypeface());
        setAllCaps(true);
    }

    public void setCircularText(String circularText) {
        this.circularText = circularText;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public void draw(Canvas canvas) {
        // The arc text is painted after the normal button drawing, so it sits on top of the
        // background and label.
        super.draw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        int mOffset = 180;
        // The arc fits a square whose side is the smaller measured dimension, anchored at the
        // top-left corner.
        int mSize = Math.min(getMeasuredWidth(), getMeasuredHeight());

        Paint myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        myPaint.setColor(WLColors.Type.light.get());
        myPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_medium));
        myPaint.setTypeface(WLFonts.Type.regular.getTypeface());
        myPaint.setTextAlign(Paint.Align.CENTER);

        Rect bounds = new Rect();
        // circularText must be set before the first draw, since its length and bounds are read
        // here; its height becomes the arc inset.
        myPaint.getTextBounds(circularText, 0, circularText.length(), bounds);
        int textHeight = bounds.height();

        int padding = textHeight;
        // E.g. a 200 px square with 20 px text height and gap 5 gives an arc rectangle from 25 to
        // 175 on both axes.
        RectF rectf = new RectF(padding + gap, padding + gap, mSize - padding - gap, mSize - padding - gap);

        // upper half of the circle, text follows the arc
        Path path = new Path();
        // Angles run clockwise from the right, so starting at 180 and sweeping 180 traces from the
        // left point over the top to the right, and the text reads left to right along the upper
        // half.
        path.addArc(rectf, mOffset, 180);

        canvas.drawTextOnPath(circularText, path, 0, 0, myPaint);
    }


}
