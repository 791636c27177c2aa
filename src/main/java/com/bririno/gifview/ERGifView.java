/*
 * Custom View that draws an animated GIF through android.graphics.Movie, scaled to fit its measure
 * spec and centred. The movie comes from XML attributes, from synchronous decoding in
 * setMovieResource, or from ERGifLoader on a worker thread in setGif. onMeasure computes the scale
 * and scaled size, onLayout turns them into a centring offset, and onDraw advances the animation
 * clock, draws a frame and, while playing and visible, schedules the next draw. The pause flag,
 * loop flag and current time in milliseconds are shared between the public controls and this
 * drawing path.
 */
package com.bririno.gifview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bririno.bririno_mobile_gifview.R;

import java.io.IOException;
import java.io.InputStream;

public class ERGifView extends View {
    private static final int DEFAULT_MOVIE_DURATION = 1000;
    private float mLeft;
    private Movie movie;
    private int movieResourceId;
    /**
     * Position within the movie in milliseconds; set from the clock while playing, and by
     * setMovieTime, goToStart and goToEnd.
     */
    private int mCurrentAnimationTime = 0;
    private float mTop;
    /**
     * Uptime at which playback time zero falls; 0 means not started, and the first animated draw
     * sets it.
     */
    private long mMovieStart;
    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;
    private volatile boolean paused = false;
    private float mScale;
    /**
     * False while the view, its window or the screen is hidden; invalidateView then stops
     * scheduling frames.
     */
    private boolean mVisible = true;
    private boolean loop = true;
    /**
     * Counts setGif calls so each load callback can tell whether it still belongs to the newest
     * request.
     */
    private int gifRequest = 0;

    public ERGifView(Context context) {
        this(context, null);
    }

    public ERGifView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.gifMoviewViewStyle);
    }

    public ERGifView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setViewAttributes(context, attributeSet, defStyleAttr);
    }

    private void setViewAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Movie drawing needs a software layer in hardware-accelerated windows.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.GifMoviewView, defStyleAttr, 0);
        // -1 means the gif attribute is absent, and then nothing is decoded here.
        this.movieResourceId = attributes.getResourceId(R.styleable.GifMoviewView_gif, -1);
        this.paused = attributes.getBoolean(R.styleable.GifMoviewView_paused, false);
        this.loop = attributes.getBoolean(R.styleable.GifMoviewView_loop, true);
        attributes.recycle();
        if (this.movieResourceId != -1) {
            // Decoded synchronously, on the thread that inflates the view.
            this.movie = decodeRawResource(this.movieResourceId);
        }
    }

    /**
     * Package-private so ERGifLoader can call it from its worker thread; the stream is closed even
     * if decoding throws.
     */
    Movie decodeRawResource(int resourceId) {
        InputStream inputStream = getResources().openRawResource(resourceId);
        try {
            return Movie.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setGif(int resourceId) {
        ERGifLoader eRGifLoader = new ERGifLoader();
        // Pre-increment before capturing: setGif(a) then setGif(b) gives requests 1 and 2, so a
        // late result for request 1 is dropped.
        final int request = ++this.gifRequest;
        eRGifLoader.setListener(new ERGifLoader.GifLoaderListener() {
            @Override
            public void onGifLoaded(Movie movie) {
                if (request != ERGifView.this.gifRequest) {
                    return;
                }
                ERGifView.this.movie = movie;
                // Layout is requested because the new movie may have other dimensions; invalidate
                // draws it.
                ERGifView.this.requestLayout();
                ERGifView.this.invalidate();
            }
        });
        eRGifLoader.execute(this, resourceId);
    }

    public void setMovieResource(int resourceId) {
        this.movieResourceId = resourceId;
        // Decodes on the calling thread and leaves gifRequest unchanged, so a pending setGif
        // result can still replace this movie.
        this.movie = decodeRawResource(this.movieResourceId);
        requestLayout();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public Movie getMovie() {
        return this.movie;
    }

    /**
     * Visible only while paused; when playing, updateAnimationTime recomputes the time from the
     * clock on the next draw.
     */
    public void setMovieTime(int time) {
        this.mCurrentAnimationTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Shifts the start back by the paused position so playback resumes where it stopped:
            // paused at 300 ms with uptime 10000 gives a start of 9700.
            this.mMovieStart = SystemClock.uptimeMillis() - this.mCurrentAnimationTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Movie movie = this.movie;
        if (movie != null) {
            int width = movie.width();
            int height = this.movie.height();
            // Ratio of movie size to available size per axis; the larger one decides the scale
            float widthRatio;
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            // EXACTLY divides by the offered size, so the movie can be scaled up as well as down.
            // AT_MOST only scales it down to fit.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                widthRatio = (float) width / View.MeasureSpec.getSize(widthMeasureSpec);
            } else if (widthMode == View.MeasureSpec.AT_MOST) {
                // Math.min caps the divisor at the movie width, so the ratio is at least 1 and the
                // movie is never enlarged: a 50-wide movie in AT_MOST 100 keeps ratio 1.
                widthRatio = (float) width / Math.min(View.MeasureSpec.getSize(widthMeasureSpec), width);
            } else {
                // UNSPECIFIED: scale down only if a positive size hint is smaller than the movie.
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
                widthRatio = widthSize > 0 && width > widthSize ? (float) width / widthSize : 1.0f;
            }
            float heightRatio;
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == View.MeasureSpec.EXACTLY) {
                heightRatio = (float) height / View.MeasureSpec.getSize(heightMeasureSpec);
            } else if (heightMode != View.MeasureSpec.AT_MOST) {
                int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
                heightRatio = heightSize > 0 && height > heightSize ? (float) height / heightSize : 1.0f;
            } else {
                heightRatio = (float) height / Math.min(View.MeasureSpec.getSize(heightMeasureSpec), height);
            }
            // The tighter axis decides. A 200x100 movie in an exact 100x100 spec gives
            // widthRatio=2 and heightRatio=1, so the scale is 0.5 and the measured size is 100x50.
            float scale = 1.0f / Math.max(widthRatio, heightRatio);
            this.mScale = scale;
            this.mMeasuredMovieWidth = (int) (width * scale);
            this.mMeasuredMovieHeight = (int) (height * scale);
            setMeasuredDimension(this.mMeasuredMovieWidth, this.mMeasuredMovieHeight);
            return;
        }
        // Without a movie the view falls back to its suggested minimum size.
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centring offsets in view pixels: a 100x50 movie in a 100x100 view gives mLeft 0 and mTop
        // 25.
        this.mLeft = (getWidth() - this.mMeasuredMovieWidth) / 2.0f;
        this.mTop = (getHeight() - this.mMeasuredMovieHeight) / 2.0f;
        this.mVisible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.movie != null) {
            // While playing, each draw advances the clock and requests the next frame, which keeps
            // the animation running; paused draws reuse the stored time.
            if (!this.paused) {
                updateAnimationTime();
                drawMovieFrame(canvas);
                invalidateView();
            } else {
                drawMovieFrame(canvas);
            }
        }
    }

    public void goToStart() {
        this.mCurrentAnimationTime = 0;
        // Resetting the start as well keeps the next clock update from jumping back to the old
        // position.
        this.mMovieStart = SystemClock.uptimeMillis();
        invalidateView();
    }

    public void goToEnd() {
        invalidate();
        this.paused = true;
        this.loop = false;
        // With paused set, updateAnimationTime does not overwrite this value, and loop is off so a
        // later resume counts on from here instead of wrapping.
        this.mCurrentAnimationTime = Integer.MAX_VALUE;
    }

    private void invalidateView() {
        if (this.mVisible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // postInvalidateOnAnimation schedules the redraw for the next animation frame;
                // older versions fall back to invalidate.
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateAnimationTime() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.mMovieStart == 0) {
            this.mMovieStart = uptimeMillis;
        }
        int duration = this.movie.duration();
        // duration() can be 0, e.g. for a single-frame image. DEFAULT_MOVIE_DURATION keeps the
        // modulo from dividing by zero.
        if (duration == 0) {
            duration = DEFAULT_MOVIE_DURATION;
        }
        // Looping wraps the elapsed time into one period: 2500 ms elapsed with duration 1000 gives
        // 500. Without looping the raw elapsed time is used.
        this.mCurrentAnimationTime = (int) (this.loop ? (uptimeMillis - this.mMovieStart) % duration : uptimeMillis - this.mMovieStart);
    }

    private void drawMovieFrame(Canvas canvas) {
        this.movie.setTime(this.mCurrentAnimationTime);
        // restore undoes the scale so later drawing is unaffected.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(this.mScale, this.mScale);
        // Dividing the offsets by mScale cancels the canvas scale, so the movie lands at mLeft and
        // mTop in view pixels; an mTop of 25 at scale 0.5 is drawn at 50 scaled units.
        this.movie.draw(canvas, this.mLeft / this.mScale, this.mTop / this.mScale);
        canvas.restore();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Each of these three callbacks overwrites mVisible, so the latest one decides;
        // invalidateView restarts the frame loop when the view becomes visible again.
        this.mVisible = screenState == View.SCREEN_STATE_ON;
        invalidateView();
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        this.mVisible = visibility == View.VISIBLE;
        invalidateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.mVisible = visibility == View.VISIBLE;
        invalidateView();
    }
}
