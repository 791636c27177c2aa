/*
 * Detail screen for a parking ticket that tracks whether the session was extended or stopped, and
 * reports that back when it closes. The detail fragment calls onExtendParkingSession or
 * onStopParkingSession with a pass id. Back navigation returns RESULT_OK with that id if the
 * session was extended. Up navigation does the same, or returns the stop request code if only a
 * stop happened. Activity results are forwarded to the detail fragment.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.ticket.listener.ExtendParkingSession;

public class TicketDetailActivity extends JPPassDetailActivity implements ExtendParkingSession {

    private boolean extendParkingSessionSuccess = false;
    private boolean stopParkingSessionSuccess = false;
    /**
     * The pass id reported by the last extend or stop callback; it starts as an empty string.
     */
    private String jwTicketDetailExtend = "";
    private TicketsDetailFragment fragment;


    @Override
    protected Fragment getDetailFragment() {
         // The fragment is kept so onActivityResult can forward results to it, and this activity
         // is passed in as the extend/stop callback.
         fragment = TicketsDetailFragment.newInstance(getIntent(), this);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // The result is set before the activity finishes, so the caller receives it.
        if (extendParkingSessionSuccess) {
            Intent intent = new Intent();
            intent.putExtra("pass_id", jwTicketDetailExtend);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Without an extension, back behaves as normal and sets no result here; a stop alone
            // is not reported on back.
            super.onBackPressed();
        }
    }

    @Override
    public void onExtendParkingSession(String jwTicketDetailExtend) {
        extendParkingSessionSuccess = true;
        this.jwTicketDetailExtend = jwTicketDetailExtend;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (extendParkingSessionSuccess || stopParkingSessionSuccess) {
            Intent intent = new Intent();
            intent.putExtra("pass_id", jwTicketDetailExtend);
            // When both flags are set, the extension wins and RESULT_OK is returned.
            if (extendParkingSessionSuccess)
                setResult(RESULT_OK, intent);
            else if (stopParkingSessionSuccess)
                setResult(ActivityForResultRequestCode.STOP_PARKING_SESSION.getRequestCode(), intent);
        }
        // The activity finishes whether or not a result was set.
        finish();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the detail fragment
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStopParkingSession(String jwTicketDetailExtend) {
        // Records the stop for onSupportNavigateUp; onBackPressed ignores this flag.
        stopParkingSessionSuccess = true;
        this.jwTicketDetailExtend = jwTicketDetailExtend;
    }
}
