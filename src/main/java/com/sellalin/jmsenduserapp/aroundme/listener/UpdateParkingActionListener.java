package com.sellalin.jmsenduserapp.aroundme.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * Told when the parking shown in the detail sheet has been refreshed.
 */
public interface UpdateParkingActionListener extends ViewModelActionListener {

    void updateParking();
}
