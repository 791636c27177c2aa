package com.bririno.licensesview.adapter;

import com.bririno.licensesview.view.LicenseTextFragment;

/**
 * Opens the text of the licence picked in the list.
 */
public interface LicensesNavigator {
    void pushLicenseFragment(LicenseTextFragment fragment, String title);
}
