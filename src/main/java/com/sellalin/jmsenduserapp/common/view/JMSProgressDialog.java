/*
 * Non-cancelable progress dialog with a transparent window, whose content is a logo tinted in the
 * primary colour that pulses in scale. showDialog and hideDialog check a showing flag, so repeated
 * calls do nothing, and they swallow exceptions from show and dismiss. The static setup can
 * animate the same layout inside other views.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class JMSProgressDialog extends ProgressDialog {
    /**
     * Set true even when show() threw, so after a failed show, only hideDialog re-enables
     * showDialog.
     */
    private boolean showing = false;

    JMSProgressDialog(Context context) {
        super(context);
    }

    void hideDialog() {
        if (showing) {
            try {
                dismiss();
            } catch (Exception e) {
                // ignored
            }

            showing = false;
        }
    }

    void showDialog() {
        if (!showing) {
            try {
                show();
            } catch (Exception e) {
                // ignored
            }

            // Read after show(), because the dialog's window content is created during the first
            // show.
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            showing = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.progress_dialog);
        setup(findViewById(R.id.progess_dialog_view), getContext());
    }

    public static void setup(View view, Context context) {
        ImageView p = view.findViewById(R.id.view_p);
        // mutate() keeps the tint from affecting other users of the same drawable resource.
        Drawable imageDrawable = JMSUtils.getDrawable(context, R.drawable.marker_p_logo).mutate();
        imageDrawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        p.setImageDrawable(imageDrawable);
        // Each axis scales from 0.25 to 1 and back. setDuration on the set gives each leg 500 ms,
        // repeated forever, which makes a pulse.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(p, View.SCALE_X, 0.25f, 1.0f);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(p, View.SCALE_Y, 0.25f, 1.0f);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ObjectAnimator.REVERSE);
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(500);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
        mAnimatorSet.start();
        // The animation restarts when the view is attached again and is cancelled on detach, so it
        // does not keep running for a view that is off screen.
        p.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mAnimatorSet.isStarted()) {
                    mAnimatorSet.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mAnimatorSet.cancel();
            }
        });
    }
}
