/*
 * Hosts DeleteReactivateAccountFragment in the frame_container of the first_setup_activity layout,
 * uses R.id.main as its root view, and reports having a parent activity.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class DeleteReactivateAccountActivity extends JMSActivity {

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.first_setup_activity);

        pushFragment(new DeleteReactivateAccountFragment(), R.id.frame_container);
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }
}
