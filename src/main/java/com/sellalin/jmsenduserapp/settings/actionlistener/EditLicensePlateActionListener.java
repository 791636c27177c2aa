package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel;

/**
 * The edit-plate screen: make primary, delete, and their outcomes.
 */
public interface EditLicensePlateActionListener extends ViewModelActionListener, EditLicensePlateCardViewModel.Listener {
}
