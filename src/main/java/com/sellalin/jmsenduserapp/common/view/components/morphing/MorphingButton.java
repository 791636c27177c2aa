/*
 * A button whose background is built on its first morph: a StateListDrawable holding a pressed
 * GradientDrawable and a normal one. Each morph sets the pressed layer's colour and radius at
 * once. It then hands the normal layer to a MorphingAnimation that starts from the params of the
 * previous morph. Params is a builder whose package-private fields the animation reads directly.
 */
package com.sellalin.jmsenduserapp.common.view.components.morphing;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that morphs (size, corner radius, fill colour) into the shape given by Params.
 */
public class MorphingButton extends AppCompatButton {

    /**
     * The params of the last morph, used as the starting point of the next one; null before the
     * first morph.
     */
    private Params current;
    private GradientDrawable normal;
    private GradientDrawable pressed;

    public MorphingButton(Context context) {
        super(context);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MorphingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Morphs from the current shape to params; with a duration of 0 the change is immediate.
     */
    public void morph(Params params) {
        // The drawables are built once, so every later morph animates the same normal layer.
        if (normal == null) {
            normal = new GradientDrawable();
            pressed = new GradientDrawable();
            StateListDrawable background = new StateListDrawable();
            // The first matching state wins, and the empty state set matches everything, so the
            // pressed entry must be added first.
            background.addState(new int[]{android.R.attr.state_pressed}, pressed);
            background.addState(new int[]{}, normal);
            setBackground(background);
        }
        // The pressed look changes immediately, with no animation.
        pressed.setColor(params.colorPressed);
        pressed.setCornerRadius(params.cornerRadius);
        // A null text leaves the current label in place.
        if (params.text != null) {
            setText(params.text);
        }

        // On the first morph the start is the button's current size with a corner radius of 0;
        // before layout, getWidth and getHeight return 0, so the button grows from nothing.
        Params from = current != null ? current : Params.create()
                .width(getWidth()).height(getHeight()).color(params.colorStartFill);
        // current is replaced before the animation runs, so a morph started mid-animation begins
        // from the previous target, not from the shape on screen.
        current = params;
        new MorphingAnimation(this, normal, from, params).start();
    }

    /**
     * Any field left unset stays 0 or null, so sizes morph toward 0 and colours toward fully
     * transparent.
     */
    public static class Params {
        int duration;
        int cornerRadius;
        int width;
        int height;
        int color;
        int colorPressed;
        int colorStartFill;
        int colorEndFill;
        String text;
        /**
         * The label that is scaled during the morph; it need not be this button's own text.
         */
        TextView textView;
        TypeScale.TypeOfScale typeOfScale;
        MorphingAnimation.Listener listener;

        /**
         * The constructor is private, so create() is the only way to obtain Params.
         */
        private Params() {
        }

        public static Params create() {
            return new Params();
        }

        public Params duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }

        public Params colorPressed(int colorPressed) {
            this.colorPressed = colorPressed;
            return this;
        }

        public Params colorStartFill(int colorStartFill) {
            this.colorStartFill = colorStartFill;
            return this;
        }

        public Params colorEndFill(int colorEndFill) {
            this.colorEndFill = colorEndFill;
            return this;
        }

        public Params text(String text) {
            this.text = text;
            return this;
        }

        public Params setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public Params setTypeOfScaleTextView(TypeScale.TypeOfScale typeOfScale) {
            this.typeOfScale = typeOfScale;
            return this;
        }

        public Params animationListener(MorphingAnimation.Listener listener) {
            this.listener = listener;
            return this;
        }
    }
}
