/*
 * Callback, in the ViewModelActionListener family, fired when a blue badge history item is
 * clicked; it receives that item's list of parkings.
 */
package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;

import java.util.List;

public interface BlueBadgeHistoryItemListener extends ViewModelActionListener {

    void onItemClick(List<Parking> parkings);
}
