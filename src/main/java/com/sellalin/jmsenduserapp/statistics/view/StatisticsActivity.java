/*
 * Menu activity whose own setup only pushes a FullStatisticsFragment into its frame container when
 * it is created.
 */
package com.sellalin.jmsenduserapp.statistics.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;

public class StatisticsActivity extends JMSMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pushFragment(new FullStatisticsFragment(), R.id.frame_container);
    }

}
