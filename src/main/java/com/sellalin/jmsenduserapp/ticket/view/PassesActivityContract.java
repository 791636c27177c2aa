/*
 * A passes screen contract: a view model that starts and stops, and an empty view.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import com.sellalin.jmsenduserapp.ticket.BaseViewModel;

public interface PassesActivityContract {

    interface ViewModel extends BaseViewModel {

        void stop();
    }

    interface View {
    }
}
