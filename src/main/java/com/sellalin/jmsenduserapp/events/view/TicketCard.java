/*
 * A CardView that can show its header image in greyscale: setupHeaderBackgroundImageView looks up
 * the child with id background_image_view and applies a colour filter built from a matrix with
 * saturation set to zero. The card's children must already exist when it is called, as they do
 * once the holder's binding has been inflated, since a missing child gives findViewById a null
 * result and setColorFilter then throws.
 */
package com.sellalin.jmsenduserapp.events.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.sellalin.jmsenduserapp.R;

public class TicketCard extends CardView {

    public TicketCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketCard(@NonNull Context context) {
        super(context);
    }

    public TicketCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupHeaderBackgroundImageView() {
        ImageView headerImageView = findViewById(R.id.background_image_view);
        ColorMatrix matrixGrey = new ColorMatrix();
        matrixGrey.setSaturation(0f);

        ColorMatrixColorFilter filterGrey = new ColorMatrixColorFilter(matrixGrey);

        headerImageView.setColorFilter(filterGrey);
    }
}
