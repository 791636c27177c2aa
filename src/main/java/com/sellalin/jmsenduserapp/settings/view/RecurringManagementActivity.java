/*
 * Hosts the recurring-management screen. It sets its layout, pushes the fragment from newInstance
 * into the frame container, and reports that it has a parent activity.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class RecurringManagementActivity extends JMSActivity {

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recurring_management_activity);
        pushFragment(RecurringManagementFragment.Companion.newInstance(), R.id.frame_container);
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

}
