/*
 * Base preference screen that, unless useFragmentTitle returns false, pushes its getTitle text to
 * the hosting activity in onStart. It also forwards fragment navigation and settings access to
 * that activity. Every helper casts getActivity to JMSActivity, so the fragment must be hosted by
 * one.
 */
package com.sellalin.jmsenduserapp.common.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.sellalin.jmsenduserapp.utils.Settings;

public abstract class JMSGenericSettingsFragment extends PreferenceFragmentCompat {

    public boolean useFragmentTitle() {
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
    }

    public abstract String getTitle();

    @Override
    public void onStart() {
        super.onStart();
        if (useFragmentTitle()) {
            setTitle();
        }
    }

    public void setTitle() {
        ((JMSActivity) getActivity()).setTitle(getTitle());
    }

    public void pushFragment(Fragment fragment, int containerId) {
        ((JMSActivity) getActivity()).pushFragment(fragment, containerId);
    }

    public Settings getSettings() {
        return ((JMSActivity) getActivity()).getSettings();
    }
}
