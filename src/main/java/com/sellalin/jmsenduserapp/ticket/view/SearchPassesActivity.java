/*
 * Screen that hosts a SearchPassesFragment in its frame_container and sets the search activity
 * layout.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class SearchPassesActivity extends JMSActivity {



    public SearchPassesActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A new fragment is created on every onCreate call, including recreation.
        SearchPassesFragment fragment = new SearchPassesFragment();
        pushFragment(fragment, R.id.frame_container);
        setContentView(R.layout.tickets_search_activity);

    }
}
