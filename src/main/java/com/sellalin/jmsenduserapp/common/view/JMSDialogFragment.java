/*
 * Base dialog fragment that wraps a subclass-supplied content view in a shared layout with a title
 * and a row of buttons. By default it sizes the dialog window to 95% of the screen. onCreateView
 * builds this frame and caches the title and button-container views. setTitleVisibility and
 * addButton use those views without a null check, so they must run after onCreateView. Subclasses
 * override getContentView, getTitle and getSize.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class JMSDialogFragment extends JMSGenericFragment {
    /**
     * Fraction of each display dimension used in onStart; on a 1080 by 1920 display the dialog
     * window becomes 1026 by 1824 pixels.
     */
    public static final double DIALOG_SCREEN_SIZE_RATIO = 0.95;
    private TextView textViewTitle;
    private LinearLayout layoutButtonsContainer;

    public enum Size {
        NORMAL,
        FULL_SCREEN
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * FULL_SCREEN is the default; NORMAL skips both the full-screen theme and the resizing in
     * onStart, keeping the window's default size.
     */
    public Size getSize() {
        return Size.FULL_SCREEN;
    }

    @Override
    public void setTitle() {
        // The null check makes a call before onCreateView a no-op instead of a crash.
        if (textViewTitle != null) {
            textViewTitle.setText(getTitle());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getSize() == Size.FULL_SCREEN)
            setStyle(STYLE_NO_TITLE, R.style.DialogFullscreenTheme);

        return dialog;
    }

    protected void setTitleVisibility(boolean visible) {
        textViewTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout main = (LinearLayout) inflater.inflate(R.layout.dialog, container, false);
        textViewTitle = (TextView) main.findViewById(R.id.text_view_title);
        layoutButtonsContainer = (LinearLayout) main.findViewById(R.id.layout_buttons_container);
        View contentView = getContentView(inflater);
        // The content goes in at child index 2, so the layout's first two children stay above it.
        // Once it is added to the LinearLayout its params are LinearLayout.LayoutParams, which
        // makes the casts below valid. Zero height with weight 1 lets the content take whatever
        // vertical space the other children leave.
        main.addView(contentView, 2);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((LinearLayout.LayoutParams) layoutParams).height = 0;
        ((LinearLayout.LayoutParams) layoutParams).weight = 1;

        main.setBackgroundColor(WLColors.Type.light.get());

        return main;
    }

    /**
     * Subclasses supply the dialog body here; onCreateView adds whatever this returns as the
     * weighted middle child.
     */
    public View getContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Appends a wrap-content button to the button row with a left margin of R.dimen.margin, so
     * consecutive buttons are spaced apart. Call only after onCreateView, since the container is
     * assigned there.
     */
    public void addButton(String buttonTitle, View.OnClickListener onClickListener) {
        FlatButton button = new FlatButton(getActivity());
        button.setText(buttonTitle);
        button.setOnClickListener(onClickListener);
        layoutButtonsContainer.addView(button);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) layoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) layoutParams).leftMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.margin);
    }

    @Override
    public void onStart() {
        super.onStart();
        switch (getSize()) {
            case FULL_SCREEN:
                // The size is set in onStart because the dialog window exists by then; it is
                // derived from the activity's default display.
                Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = (int) (point.x * DIALOG_SCREEN_SIZE_RATIO);
                int height = (int) (point.y * DIALOG_SCREEN_SIZE_RATIO);
                getDialog().getWindow().setLayout(width, height);
                break;
        }
    }
}
