/*
 * Shows the lost-ticket warning step of first setup. onCreateView shows the toolbar, inflates a
 * data-bound layout and attaches a ManageLostTicketViewModel that reports navigation to the
 * hosting activity. The back key closes the app's task instead of going back, and the options-menu
 * callback hides the toolbar back button, so this step offers no way back.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.ManageLostTicketFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.ManageLostTicketViewModel;
import com.brivemex.common.utils.JWLocalizer;

public class ManageLostTicketFragment extends FirstSetupStepFragment<ManageLostTicketViewModel> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((JMSActivity) getActivity()).showToolBar();

        ManageLostTicketFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.manage_lost_ticket_fragment, container, false);
        // The host activity is cast to FirstSetupNavigationListener, so it must implement that
        // interface or this line throws ClassCastException.
        viewModel = new ManageLostTicketViewModel(getActivity(), (FirstSetupNavigationListener) getActivity());
        binding.setViewModel(viewModel);

        binding.getRoot().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key events delivered to the focused root view reach here. Back finishes
                // this activity and every activity below it with the same affinity, and the event
                // is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finishAffinity();
                    return true;
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.warning_manageLostTicket_header, getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ((JMSActivity) getActivity()).hideBackButton();
    }
}
