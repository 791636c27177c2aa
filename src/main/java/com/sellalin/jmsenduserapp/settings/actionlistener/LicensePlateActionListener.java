package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel;

/**
 * The plates list: profile fetched, a plate tapped.
 */
public interface LicensePlateActionListener extends ViewModelActionListener, LicensePlateCardViewModel.Listener {
    void onLicensePlateFetch();
}
