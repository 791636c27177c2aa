/*
 * Hosts TutorialWhereToParkFragment in the frame container of a layout without a navigation bar.
 * The intent extras are passed to the fragment as its arguments.
 */
package com.sellalin.jmsenduserapp.tutorial.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class TutorialWhereToParkActivity extends JMSActivity {

    /**
     * Public so other code can reach the fragment instance created in onCreate.
     */
    public TutorialWhereToParkFragment tutorialWhereToParkFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_without_nav_bar);

        tutorialWhereToParkFragment = new TutorialWhereToParkFragment();
        // A null intent leaves the fragment without arguments.
        tutorialWhereToParkFragment.setArguments(getIntent() == null ? null : getIntent().getExtras());
        pushFragment(tutorialWhereToParkFragment, R.id.frame_container);

        if (getIntent().getBooleanExtra("how_to", false)) {
        }
    }
}
