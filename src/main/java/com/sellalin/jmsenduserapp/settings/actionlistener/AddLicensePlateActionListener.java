package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel;

/**
 * The add-plate screen: text edited, save pressed.
 */
public interface AddLicensePlateActionListener extends ViewModelActionListener, AddLicensePlateViewModel.Listener {
}
