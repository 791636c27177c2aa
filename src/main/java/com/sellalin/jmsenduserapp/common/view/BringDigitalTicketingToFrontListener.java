/*
 * Click listener that holds a JMSActivity and, on each click, passes it to
 * DigitalTicketingActivity.bringDigitalTicketingToFront with true as the second argument.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.view.View;

import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;

class BringDigitalTicketingToFrontListener implements View.OnClickListener {

    final JMSActivity activity;

    BringDigitalTicketingToFrontListener(JMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DigitalTicketingActivity.bringDigitalTicketingToFront(activity, true);
    }
}
