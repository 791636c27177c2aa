/*
 * A checkable horizontal button, built in code from a hidden small progress bar followed by an
 * all-caps label. Its checked state is kept in mChecked and added to the drawable state as
 * state_checked, so a state-list background can react to it. The label color mirrors the state:
 * light when checked, primary when not. Each click toggles the state before the normal click
 * handling runs. showProgressBar shows or hides the spinner beside the text.
 */
package com.sellalin.jmsenduserapp.common.view.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class SubmitButton extends LinearLayout implements Checkable {

    /**
     * Merged into the drawable state while checked. onCreateDrawableState reserves one extra slot
     * for it.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked = false;
    private ProgressBar progressBar;
    private JMSTextView textView;

    public SubmitButton(Context context) {
        super(context);
        setup();
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the value actually changes, but the label
        // color is reapplied on every call.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
        setTextColor();
    }

    @Override
    public void setEnabled(boolean isEnabled){
        super.setEnabled(isEnabled);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means an OnClickListener already sees the new checked value.
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot than requested so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setText(final String pStr){
        textView.setText(pStr);
    }

    public void setTextColor(){
        if(mChecked) {
            textView.setTextColor(WLColors.Type.light.get());
        }else{
            textView.setTextColor(WLColors.Type.primary.get());
        }
    }

    private void setup() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same raised_button_padding dimension is applied to all four sides.
        setPadding(JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding),
                JMSUtils.getDimensionInDp(getContext(), R.dimen.raised_button_padding));


        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        // The spinner's drawable is tinted with the primary color. SRC_IN keeps its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        progressBar.setScaleX(1.5f);
        progressBar.setScaleY(1.5f);
        // The bar starts GONE, so it takes no space until showProgressBar(true) places it to the
        // left of the label.
        progressBar.setVisibility(GONE);
        // addView gives the bar LinearLayout params, which the next line casts in order to set a
        // right margin between the bar and the label.
        addView(progressBar);
        ((LayoutParams) progressBar.getLayoutParams()).rightMargin = JMSUtils.getDimensionInDp(getContext(), R.dimen.margin);


        textView = new JMSTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, JMSUtils.getDimensionInDp(getContext(), R.dimen.text_size_normal));
        textView.setTypeface(WLFonts.Type.regular.getTypeface());
        textView.setAllCaps(true);
        addView(textView);
        ((LayoutParams) progressBar.getLayoutParams()).rightMargin = JMSUtils.getDimensionInDp(getContext(), R.dimen.margin);
    }

    public void showProgressBar(boolean isShow) {
        if(!isShow){
            progressBar.setVisibility(GONE);
        }else{
            progressBar.setVisibility(VISIBLE);
        }
        // setVisibility already requests a layout when switching to or from GONE. invalidate
        // additionally asks for a redraw.
        invalidate();
    }
}
