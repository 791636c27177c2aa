/*
 * Stand-in for AppRating (com.stepstone.apprating:app-rating), which is not served here.
 * A plain AlertDialog written from the app's calls: title, description, an optional star bar and
 * comment field, three buttons. Each button reports to the host activity when it implements
 * RatingDialogListener.
 */
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

public class AppRatingDialog {

    private final FragmentActivity activity;
    private final Builder builder;

    private AppRatingDialog(FragmentActivity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /**
     * This stub builds a plain AlertDialog each time, so the dialog is not restored after a
     * configuration change, unlike the library, which shows it through a DialogFragment.
     */
    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);

        TextView description = new TextView(activity);
        description.setText(builder.description);
        content.addView(description);

        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        if (builder.ratingBarVisible) {
            content.addView(ratingBar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        EditText comment = new EditText(activity);
        if (builder.commentVisible) {
            content.addView(comment);
        }

        final RatingDialogListener listener =
                activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(builder.positiveText, (d, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClicked((int) ratingBar.getRating(), comment.getText().toString());
                    }
                })
                .setNegativeButton(builder.negativeText, (d, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .setNeutralButton(builder.neutralText, (d, which) -> {
                    if (listener != null) {
                        listener.onNeutralButtonClicked();
                    }
                })
                .create();
        if (builder.windowAnimation != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(builder.windowAnimation);
        }
        dialog.show();
    }

    public static class Builder {

        private String positiveText;
        private String negativeText;
        private String neutralText;
        private String title;
        private String description;
        private boolean commentVisible = true;
        private boolean ratingBarVisible = true;
        private int windowAnimation;

        public Builder setPositiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutralText = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentTextVisibleVisible(boolean visible) {
            commentVisible = visible;
            return this;
        }

        public Builder setRatingBarVisible(boolean visible) {
            ratingBarVisible = visible;
            return this;
        }

        public Builder setWindowAnimation(int animationStyle) {
            windowAnimation = animationStyle;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
