/*
 * Draws a filled triangle that spans the whole view, pointing up when the arrow field is Up and
 * down otherwise. Colour and direction are fields set through setColor and setArrow and read on
 * each draw pass. Neither setter invalidates the view, so a change appears on the next redraw.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.brivemex.common.whitelabel.model.style.WLColors;

public class TutorialArrowView extends View {

    private Arrow arrow = Arrow.Up;
    /**
     * The default colour is read once per instance, when the view is created, from the light
     * white-label colour.
     */
    private int color = WLColors.Type.light.get();

    public enum Arrow {
        Up, Down
    }

    public TutorialArrowView(Context context) {
        super(context);
    }

    public TutorialArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TutorialArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TutorialArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint pntColors = new Paint();
        pntColors.setColor(color);
        pntColors.setStrokeWidth(4);
        pntColors.setStyle(Paint.Style.FILL);
        pntColors.setAntiAlias(true);

        Point p1;
        Point p2;
        Point p3;
        if (arrow == Arrow.Up) {
            p1 = new Point(getWidth() / 2, 0);
            p2 = new Point(getWidth(), getHeight());
            p3 = new Point(0, getHeight());
        } else {
            p1 = new Point(0, 0);
            p2 = new Point(getWidth(), 0);
            p3 = new Point(getWidth() / 2, getHeight());
        }

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();

        canvas.drawPath(path, pntColors);
    }

    public void setArrow(Arrow arrow) {
        this.arrow = arrow;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
