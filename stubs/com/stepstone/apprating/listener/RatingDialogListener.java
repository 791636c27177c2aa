/*
 * Stand-in for AppRating (com.stepstone.apprating:app-rating), which is not served here.
 * The host activity of an AppRatingDialog implements this to hear which button was pressed.
 */
package com.stepstone.apprating.listener;

public interface RatingDialogListener {

    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
