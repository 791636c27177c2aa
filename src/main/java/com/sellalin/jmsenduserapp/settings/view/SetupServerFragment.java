/*
 * Shows the server setup form through data binding, with a SetupServerViewModel that calls back to
 * this fragment. When continue is pressed, a progress dialog shows while the application runs a
 * synchronization. When the synchronization completes, an invalid-authentication broadcast goes
 * out and the login screen replaces the current activity.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.SetupServerFragmentBinding;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.settings.listener.SetupServerActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel;
import com.brivemex.common.utils.JWLocalizer;

public class SetupServerFragment extends JMSGenericFragment implements SetupServerActionListener {

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.setupJWServer_header, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SetupServerFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.setup_server_fragment, container, false);
        // The view model gets this fragment as its listener, so its continue action reaches
        // onContinuePressed.
        binding.setViewModel(new SetupServerViewModel(getActivity(), this));
        return binding.getRoot();
    }

    @Override
    public void onContinuePressed() {
        JMSActivity activity = (JMSActivity) getActivity();
        activity.showProgressDialog();
        // The callback keeps the activity it started from, as the fragment may be detached (the
        // screen left or turned) when synchronisation finishes.
        JMSApplication.get(activity).startJWSynchronization(true, () -> {
            activity.hideProgressDialog();

            // Tells receivers of this action that the current authentication is no longer valid
            // before the login screen opens.
            activity.sendBroadcast(new Intent("com.lnerparking.ACTION_INVALID_AUTHENTICATION"));

            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Finishing removes this activity, so pressing back from the login screen does not
            // return here.
            activity.finish();
        });
    }
}
