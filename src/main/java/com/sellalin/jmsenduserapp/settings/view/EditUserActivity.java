/*
 * Hosts EditUserFragment in frame_container of the first_setup_activity layout, copying the
 * launching Intent's EXTRA_FORM_TYPE value into the fragment arguments so it knows which form to
 * build; hasParentActivity returns true.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class EditUserActivity extends JMSActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_setup_activity);

        Bundle bundle = new Bundle();
        // The value is copied unchecked; EditUserFragment.onCreate casts it to EditForm.
        bundle.putSerializable(EditUserFragment.EXTRA_FORM_TYPE, getIntent().getSerializableExtra(EditUserFragment.EXTRA_FORM_TYPE));

        EditUserFragment editUserFragment = new EditUserFragment();
        editUserFragment.setArguments(bundle);
        pushFragment(editUserFragment, R.id.frame_container);
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }
}
