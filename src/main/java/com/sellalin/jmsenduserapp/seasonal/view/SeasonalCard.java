/*
 * A card view that adds nothing to TicketCard. Each constructor passes its arguments straight to
 * the matching parent constructor, so inflating it from XML works as it does for TicketCard.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sellalin.jmsenduserapp.ticket.view.TicketCard;

public class SeasonalCard extends TicketCard {

	public SeasonalCard(Context context) {
		super(context);
	}

	public SeasonalCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeasonalCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
