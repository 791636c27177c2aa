package com.sellalin.jmsenduserapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

/**
 * Blurs what a view shows: the view is drawn into a bitmap scaled down by the scale factor, then
 * box-blurred (once for FAST, three times for GAUSSIAN, which comes close to a gaussian blur).
 */
public class BlurEngine {

    public enum Algorithm {
        FAST,
        GAUSSIAN
    }

    public enum Repeat {
        NO
    }

    public interface StatusListener {
        void finish(long elapsed);
    }

    private static final int DEFAULT_RADIUS = 8;
    private static final int DEFAULT_SCALE_FACTOR = 8;

    private final Context context;
    private int blurRadius = DEFAULT_RADIUS;
    private int scaleFactor = DEFAULT_SCALE_FACTOR;
    private StatusListener statusListener;
    private View source;
    private ImageView destination;
    private Algorithm algorithm;
    private Runnable pending;

    public BlurEngine(Context context) {
        this.context = context;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Sets what start() blurs: the source view's image goes into the destination view.
     */
    public void blur(View source, ImageView destination, Algorithm algorithm) {
        this.source = source;
        this.destination = destination;
        this.algorithm = algorithm;
    }

    /**
     * Blurs once, after the source view's next layout pass; the listener is told the time taken.
     */
    public void start(Repeat repeat) {
        if (source == null) return;
        stop();
        pending = () -> {
            pending = null;
            long begin = SystemClock.elapsedRealtime();
            Bitmap bitmap = blurView(source, algorithm, scaleFactor);
            if (bitmap != null && destination != null) {
                destination.setImageBitmap(bitmap);
            }
            if (statusListener != null) {
                statusListener.finish(SystemClock.elapsedRealtime() - begin);
            }
        };
        source.post(pending);
    }

    public void stop() {
        if (pending != null && source != null) {
            source.removeCallbacks(pending);
        }
        pending = null;
    }

    /**
     * The view's image scaled down by scale and blurred; null when the view has no size yet.
     */
    public Bitmap blurView(View view, Algorithm algorithm, int scale) {
        int scaleDown = Math.max(1, scale);
        int width = view.getWidth() / scaleDown;
        int height = view.getHeight() / scaleDown;
        if (width <= 0 || height <= 0) return null;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scaleDown, 1f / scaleDown);
        view.draw(canvas);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int passes = algorithm == Algorithm.GAUSSIAN ? 3 : 1;
        int radius = Math.max(1, blurRadius / 2);
        for (int i = 0; i < passes; i++) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box blur pass along rows (horizontal) or columns, averaging each channel over
     * 2 * radius + 1 pixels, clamped at the edges.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                pixels[horizontal ? l * width + i : i * width + l] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
