/*
 * Shows the history of one pass. The static start method launches it with the pass id and the name
 * of the parent activity class as extras. onCreate sets the layout, builds a TicketHistoryFragment
 * for that id and pushes it into frame_container. Up navigation simply finishes the activity.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

import timber.log.Timber;

/**
 * This is the UI that show the history of a ticket.
 */
public class TicketHistoryActivity extends JMSActivity {

    /**
     * parentActivityClass must not be null, since its name is read immediately.
     */
    public static void start(Context context, String id, Class<? extends JMSActivity> parentActivityClass)
    {
        Intent historyIntent = new Intent(context, TicketHistoryActivity.class);

        // Only the class name is stored, as a string extra.
        historyIntent.putExtra("parent_activity_class", parentActivityClass.getName());
        historyIntent.putExtra("pass_id", id);

        context.startActivity(historyIntent);
    }

    public TicketHistoryActivity() {
        // no op
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public View getRootView() {
        // The view with id main in ticket_history_activity serves as the root view.
        return findViewById(R.id.main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticket_history_activity);

        // Subclasses can override getDetailFragment; a null result is logged and no fragment is
        // shown.
        Fragment detailFragment = getDetailFragment();

        if (detailFragment != null) {
            pushFragment(detailFragment, R.id.frame_container);
        } else {
            Timber.e("onCreate: getDetailFragment() return null");
        }
    }

    protected Fragment getDetailFragment() {
        Intent intent = getIntent();
        // Without a pass_id extra this reads null, and null is passed to the fragment.
        String passID = intent.getStringExtra("pass_id");
        return TicketHistoryFragment.newInstance(passID);

    }

    @Override
    public boolean hasParentActivity() {
        // Always reports that this screen has a parent activity.
        return true;
    }
}
