/*
 * Draws a horizontal row of round, disabled icon buttons, one for each media type of a pass, and
 * exposes it to data binding through the mediaTypes, iconSize and iconSpacing attributes. Each
 * call rebuilds the row from scratch, so binding a new list to the same view replaces the old
 * icons.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.List;

public class TicketMediaTypesView extends LinearLayout
{
	public TicketMediaTypesView(Context context)
	{
		super(context);
	}
	
	public TicketMediaTypesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public TicketMediaTypesView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	public TicketMediaTypesView(Context context, AttributeSet attrs, int defStyleAttr,
		int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public void setMediaTypes(List<TransientCard.MediaType> mediaTypes, float buttonSize,
		float buttonMargin)
	{
		this.setOrientation(HORIZONTAL);
		this.removeAllViews();
		
		// If the list contains JUNGLE_PASS, every circle in the row is coloured primaryDark;
		// otherwise every circle is mediumGrey.
		boolean isJPass = mediaTypes.contains(TransientCard.MediaType.JUNGLE_PASS);
		// All buttons built in this call share this one oval drawable as their background.
		ShapeDrawable timeLimitedPasBackground = new ShapeDrawable(new OvalShape());
		timeLimitedPasBackground.getPaint().setColor(
			(isJPass ? WLColors.Type.primaryDark : WLColors.Type.mediumGrey).get());
		
		for (TransientCard.MediaType type : mediaTypes)
		{
			// Null entries add no button, so the row can hold fewer buttons than the list has
			// entries.
			if (type == null)
			{
				continue;
			}
			ImageButton img = new ImageButton(getContext());
			img.setBackground(timeLimitedPasBackground);
			img.setEnabled(false);
			// BARCODE and QRCODE use the same scan icon. A type with no case here gets a button
			// that has only the background.
			switch (type)
			{
				case JUNGLE_PASS:
				{
					img.setImageResource(R.drawable.ic_jpass_logo_without_name);
					break;
				}
				case BARCODE:
				{
					img.setImageResource(R.drawable.fab_scan);
					break;
				}
				case LICENSE_PLATE:
				{
					img.setImageResource(R.drawable.seasonal_media_type_license_plate);
					break;
				}
				case QRCODE:
				{
					img.setImageResource(R.drawable.fab_scan);
					break;
				}
			}
			
			// The view is added before it is sized because addView assigns default LinearLayout
			// params; before that, getLayoutParams returns null, and the cast below relies on
			// those params.
			addView(img);
			int margin = (int)buttonMargin;
			img.setPadding(margin, margin, margin, margin);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LinearLayout.LayoutParams lp = (LayoutParams)img.getLayoutParams();
			// Sizes are truncated to whole pixels, so a buttonSize of 40.7 gives a 40 by 40
			// square. The same margin value is used both as inner padding and as the gap to the
			// next icon.
			lp.width = (int)buttonSize;
			lp.height = lp.width;
			lp.rightMargin = margin;
		}
	}
	
	@BindingAdapter({"mediaTypes", "iconSize", "iconSpacing"})
	public static void loadMediaTypes(TicketMediaTypesView mediaTypesLayout,
		List<TransientCard.MediaType> mediaTypes, float iconSize, float iconSpacing)
	{
		mediaTypesLayout.setMediaTypes(mediaTypes, iconSize, iconSpacing);
	}
}
