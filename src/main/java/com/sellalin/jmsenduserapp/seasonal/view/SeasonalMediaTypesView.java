/*
 * Shows a horizontal row of round, disabled image buttons, one per media type in a list, each with
 * the icon for that type. A data-binding adapter passes the list, the button size and the padding
 * from layout attributes to setMediaTypes, which rebuilds the row from scratch on each call.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard.MediaType;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.List;

public class SeasonalMediaTypesView extends LinearLayout {

	public SeasonalMediaTypesView(Context context) {
		super(context);
	}

	public SeasonalMediaTypesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeasonalMediaTypesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public SeasonalMediaTypesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * mediaTypes must not be null, because contains is called on it before the loop; size and
	 * itemsPadding are pixel values.
	 */
	public void setMediaTypes(List<MediaType> mediaTypes, float size, float itemsPadding){
		setOrientation(HORIZONTAL);
		// Each call clears earlier buttons first, so binding the view again replaces the row
		// instead of adding to it.
		removeAllViews();

		boolean isJPass = mediaTypes.contains(MediaType.JUNGLE_PASS);

		// Every button uses this one oval drawable as its background, so all circles share one
		// colour: primaryDark if the list has a JUNGLE_PASS entry anywhere, otherwise mediumGrey.
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor((isJPass ? WLColors.Type.primaryDark : WLColors.Type.mediumGrey).get());

		for(MediaType mediaType : mediaTypes){

			if(mediaType == null)
				continue;

			ImageButton imgButton = new ImageButton(getContext());
			imgButton.setBackground(shapeDrawable);
			// Disabled so the circles only display a type and cannot be clicked.
			imgButton.setEnabled(false);

			// A value not handled below still gets an empty coloured circle.
			switch (mediaType){
				case JUNGLE_PASS:
					imgButton.setImageResource(R.drawable.ic_jpass_logo_without_name);
					break;
				case LICENSE_PLATE:
					imgButton.setImageResource(R.drawable.seasonal_media_type_license_plate);
					break;
				case LONG_RANGE:
					imgButton.setImageResource(R.drawable.seasonal_media_type_long_range);
					break;
				case PROXIMITY:
					imgButton.setImageResource(R.drawable.seasonal_media_type_proximity);
					break;
				case MAG_STRIPE:
					imgButton.setImageResource(R.drawable.seasonal_media_type_magstripe);
			}

			// The view is added before its layout params are read, because addView gives the child
			// default LinearLayout params; before that, getLayoutParams would return null and the
			// cast below would fail.
			addView(imgButton);

			// The cast truncates, e.g. 12.7f becomes 12 px.
			int paddingInt = (int) itemsPadding;

			imgButton.setPadding(paddingInt, paddingInt, paddingInt, paddingInt);
			imgButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

			LayoutParams param = (LayoutParams) imgButton.getLayoutParams();

			param.width = (int)size;
			param.height = param.width;
			// The padding is reused as the gap to the right of every button, the last one
			// included.
			param.rightMargin = paddingInt;
		}
	}


	@androidx.databinding.BindingAdapter({"mediaTypes", "mediaTypeImageSize", "mediaTypeImagePadding"}) public
	static void loadMediaTypes(SeasonalMediaTypesView mediaTypesView, List<MediaType> mediaTypes, float size, float itemsPadding) {
		mediaTypesView.setMediaTypes(mediaTypes, size, itemsPadding);
	}

}
