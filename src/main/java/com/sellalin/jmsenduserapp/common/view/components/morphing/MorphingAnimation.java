/*
 * Runs a single morph of a MorphingButton. A ValueAnimator runs from 0 to 1 over the target's
 * duration and moves the layout width, height and corner radius from the from params to the to
 * params. Along the way it blends the fill from the target's start colour to its end colour and
 * scales the target's label. At the end it sets the target's plain colour and calls the target's
 * listener. Only geometry is taken from from; every colour, the label and the listener come from
 * to.
 */
package com.sellalin.jmsenduserapp.common.view.components.morphing;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Animates a view from its current size, corner radius and fill to those of the target params,
 * scaling the params' label up or down along the way.
 */
public class MorphingAnimation {

    public interface Listener {
        void onAnimationEnd();
    }

    private final View view;
    private final GradientDrawable background;
    private final MorphingButton.Params from;
    private final MorphingButton.Params to;

    MorphingAnimation(View view, GradientDrawable background, MorphingButton.Params from, MorphingButton.Params to) {
        this.view = view;
        this.background = background;
        this.from = from;
        this.to = to;
    }

    void start() {
        final TextView label = to.textView;
        // UP grows the label from nothing to full size, and DOWN shrinks it from full size to
        // nothing; with no scale type the label is left as it is.
        final float labelFrom = to.typeOfScale == TypeScale.TypeOfScale.UP ? 0f : 1f;
        final float labelTo = to.typeOfScale == TypeScale.TypeOfScale.UP ? 1f : 0f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(to.duration);
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            // The layout params are rewritten on every frame, so the view is laid out again at
            // each step; a view without params keeps its size.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = (int) (from.width + (to.width - from.width) * f);
                lp.height = (int) (from.height + (to.height - from.height) * f);
                view.setLayoutParams(lp);
            }
            background.setCornerRadius(from.cornerRadius + (to.cornerRadius - from.cornerRadius) * f);
            background.setColor(blend(to.colorStartFill, to.colorEndFill, f));
            if (label != null && to.typeOfScale != null) {
                float scale = labelFrom + (labelTo - labelFrom) * f;
                label.setScaleX(scale);
                label.setScaleY(scale);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // to.color can differ from colorEndFill, in which case the fill jumps to it when
                // the animation ends.
                background.setColor(to.color);
                if (to.listener != null) {
                    to.listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private static int blend(int from, int to, float f) {
        // Each 8-bit channel is blended on its own and truncated; for example, red going from 0x00
        // to 0xFF at f = 0.5 gives 0x7F.
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
