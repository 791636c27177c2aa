package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

/**
 * The selectable parkings list: a page fetched, the selection count changed, done pressed.
 */
public interface SelectParkingActionListener extends ViewModelActionListener {
    void onParkingsFetch();

    void shouldDoneButtonBeEnabled(int selectedCount);

    void onDoneClicked();
}
