/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v3.0.0-beta1 API), which is not
 * served here (it is published on JitPack only). Written from the app's calls.
 * A line chart view: it maps its data into the plot area (the view less its viewport offsets),
 * draws grid, filled areas, lines (straight or horizontal bezier), points and values, the axes
 * with their labels, legend and description, grows the lines up in animateY, and highlights the
 * point nearest a tap or drag. It always shows the whole range: it has no zoom or pan.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * Each onDraw recomputes the plot rectangle and the x and y ranges, and the later drawing steps
 * map values to pixels through px and py. onTouchEvent turns a touch back into an x value using
 * the rectangle and ranges left by the last draw, then highlights the nearest entry's x. animateY
 * drives phaseY, which py multiplies into every y before mapping, so the lines grow from zero.
 */
public class LineChart extends View {

    private static final int FILL_ALPHA = 85;
    private static final int GRID_BACKGROUND = Color.rgb(240, 240, 240);
    private static final int GRID_COLOR = Color.rgb(200, 200, 200);

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;

    private LineData data;
    private String description = "";
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean drawGridBackground = true;
    private float[] offsets;
    private float phaseY = 1f;
    private Float highlightX;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        highlightX = null;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    // The chart always shows its whole range (no zoom or pan), so these have nothing to switch.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** Fixed space in pixels between the view's edges and the plot area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[] {left, top, right, bottom};
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Grows the lines from the bottom to their values over durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN && highlightPerTap)
                || (action == MotionEvent.ACTION_MOVE && highlightPerDrag)) {
            highlightX = nearestX(xMin + (event.getX() - content.left) / content.width() * (xMax - xMin));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 16 * density;
        if (offsets != null) {
            content.set(offsets[0], offsets[1], getWidth() - offsets[2], getHeight() - offsets[3]);
        } else {
            // Without offsets set, the plot keeps a fixed 16 dp margin on every side;
            // MPAndroidChart instead works the offsets out from the axis labels and the legend.
            content.set(pad, pad, getWidth() - pad, getHeight() - pad);
        }
        if (drawGridBackground) {
            fillPaint.setColor(GRID_BACKGROUND);
            canvas.drawRect(content, fillPaint);
        }
        if (data == null || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        xMin = xAxis.getAxisMin(data.getXMin());
        xMax = xAxis.getAxisMax(data.getXMax());
        // The y range is taken from the left axis alone, and every data set is drawn against it;
        // in MPAndroidChart the right axis keeps its own range and each set follows the axis it
        // depends on.
        yMin = axisLeft.getAxisMin(data.getYMin());
        yMax = axisLeft.getAxisMax(data.getYMax());
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        drawGrid(canvas);
        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (highlightX != null) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(density);
            linePaint.setColor(Color.rgb(255, 187, 115));
            // Only a vertical line marks the highlight here; MPAndroidChart's line data sets by
            // default also draw a horizontal one through the point.
            canvas.drawLine(px(highlightX), content.top, px(highlightX), content.bottom, linePaint);
        }
        canvas.restore();
        drawAxes(canvas);
        drawLegendAndDescription(canvas);
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y * phaseY - yMin) / (yMax - yMin) * content.height();
    }

    private void drawGrid(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density / 2);
        linePaint.setColor(GRID_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float value : xAxis.labelValues(xMin, xMax)) {
                canvas.drawLine(px(value), content.top, px(value), content.bottom, linePaint);
            }
        }
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            // The grid for both y axes follows the left axis' label values and is drawn once if
            // either axis asks for it; MPAndroidChart draws each axis' grid from its own labels.
            for (float value : axisLeft.labelValues(yMin, yMax)) {
                float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        Entry previous = null;
        for (Entry entry : entries) {
            float x = px(entry.getX());
            float y = py(entry.getY());
            if (previous == null) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float middle = (px(previous.getX()) + x) / 2;
                line.cubicTo(middle, py(previous.getY()), middle, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            previous = entry;
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(previous.getX()), content.bottom);
            fill.lineTo(px(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(FILL_ALPHA);
                canvas.drawPath(fill, fillPaint);
            }
        }

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);

        fillPaint.setColor(set.getColor());
        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : entries) {
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(px(entry.getX()), py(entry.getY()), 4 * density, fillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", entry.getY()),
                        px(entry.getX()), py(entry.getY()) - 6 * density, textPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.GRAY);
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                // The x labels go under the plot here; MPAndroidChart's XAxis puts them above it
                // by default.
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            }
            float[] values = xAxis.labelValues(xMin, xMax);
            xAxis.applyLabelStyle(textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float value : values) {
                canvas.drawText(xAxis.formatLabel(value, step(values)), px(value),
                        content.bottom + textPaint.getTextSize(), textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, content.left, true);
        drawYAxis(canvas, axisRight, content.right, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        linePaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            float zero = content.bottom + yMin / (yMax - yMin) * content.height();
            canvas.drawLine(content.left, zero, content.right, zero, linePaint);
        }
        // Labels inside the plot sit just within its edge; outside ones just beyond it.
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float gap = 4 * density;
        textPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float textX = left == inside ? x + gap : x - gap;
        axis.applyLabelStyle(textPaint);
        float[] values = axis.labelValues(yMin, yMax);
        for (float value : values) {
            float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
            canvas.drawText(axis.formatLabel(value, step(values)), textX, y - gap / 2, textPaint);
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - 4 * density;
        if (legend.isEnabled()) {
            float x = 4 * density;
            float box = textPaint.getTextSize();
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            textPaint.setTypeface(null);
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                fillPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, fillPaint);
                x += box + 2 * density;
                canvas.drawText(set.getLabel(), x, baseline, textPaint);
                x += textPaint.measureText(set.getLabel()) + 8 * density;
            }
        }
        if (description != null && !description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - 4 * density, baseline, textPaint);
        }
    }

    private static float step(float[] values) {
        return values.length > 1 ? values[1] - values[0] : 0;
    }

    /** The x of the point nearest to x over all data sets. */
    private Float nearestX(float x) {
        Float nearest = null;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest - x)) {
                    nearest = entry.getX();
                }
            }
        }
        return nearest;
    }
}
