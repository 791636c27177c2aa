/*
 * Draws a tiled map pattern over the whole view, leaving a transparent circle in the center
 * outlined in the primary brand color. onSizeChanged allocates an off-screen bitmap and canvas
 * that match the view size. onDraw clears that bitmap, tiles the pattern, erases the hole with a
 * clearing paint, strokes the outline and copies the result onto the view's canvas in one step.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class CircleMapOverlay extends View {

	/**
	 * Hole radius as a fraction of the shorter side; e.g. a 400x600 view gives dim 400 and a
	 * radius of (int)(400*0.45) = 180 px.
	 */
	private static final float RADIUS_RATIO = 0.45F;
	/**
	 * Off-screen canvas and bitmap, recreated whenever the size changes; onDraw uses them
	 * directly, so onSizeChanged must have run before the first draw.
	 */
	Canvas cv;
	Bitmap bm;
	Paint eraser;
	private final Context context;

	public CircleMapOverlay(Context context) {
		super(context);
		Init();
		this.context = context;
	}

	public CircleMapOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
		this.context = context;
	}

	public CircleMapOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Init();
		this.context = context;
	}

	private void Init() {
		//setup the "eraser"
		eraser = new Paint();
		// CLEAR mode zeroes every pixel it covers, which is how the circle becomes fully
		// transparent in the off-screen bitmap.
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		eraser.setAntiAlias(true);
	}

	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		// Reallocates only when the size actually changes; the old bitmap is replaced rather than
		// resized.
		if( newWidth != oldWidth || newHeight != oldHeight ) {
			bm = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888 );
			cv = new Canvas(bm);
		}
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();

		float dim = w > h ? h : w;  // shortest dimension
		int r = (int) (dim * RADIUS_RATIO); // the radius of the hole

		// clear the bitmap from previous drawing
		bm.eraseColor(Color.TRANSPARENT);

		Rect dest = new Rect(0, 0, w, h);

		//Draw the map pattern
		BitmapDrawable patternDrawable = (BitmapDrawable) JMSUtils.getDrawable(context, R.drawable.pattern_map);

		// The drawable is cast to BitmapDrawable, so the pattern resource must be a bitmap or this
		// cast throws.
		Bitmap patternBmp = patternDrawable.getBitmap();

		Paint patternPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

		BitmapShader patternBMPshader = new BitmapShader(patternBmp,
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		patternPaint.setShader(patternBMPshader);
		cv.drawRect(dest, patternPaint);

		//cut the hole
		cv.drawCircle(w / 2, h / 2, r, eraser);

		// A 3 px anti-aliased stroke on the same center and radius as the hole outlines it in the
		// primary brand color.
		Paint p = new Paint();
		p.setColor(WLColors.Type.primary.get());
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(3.0f);
		p.setAntiAlias(true);
		cv.drawCircle(w / 2, h / 2, r, p);

		// Drawing happens off-screen and is copied in one step, so the CLEAR erase affects only
		// the bitmap and not the view's canvas.
		canvas.drawBitmap(bm, 0, 0, null);

		super.onDraw(canvas);
	}
}
