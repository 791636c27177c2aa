/*
 * Defines the two sides of the paged list screen. The ViewModel supplies the adapter, loads pages
 * or refreshes, filters and is started or stopped; the View, here the nested interface, shows or
 * hides the loading wheel, records that the end was reached and acknowledges each loaded page.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.ticket.BaseView;
import com.sellalin.jmsenduserapp.ticket.BaseViewModel;

public interface RecyclerViewAndSwipeRefreshLayoutContainerContract {

    interface ViewModel extends BaseViewModel {

        RecyclerView.Adapter getAdapter();

        /**
         * Requests the next page; the View calls this from its scroll listener.
         */
        void loadPage();

        /**
         * The View calls this with true on pull-to-refresh.
         */
        void fetchData(boolean refresh);

        /**
         * Decides whether the View enables pull-to-refresh.
         */
        boolean isFetchDataFromWebAllowed();

        /**
         * @param query filter text (used in the search pass fragment)
         */
        void setFilter(String query);

        /**
         * The parameter is this contract's View interface, not an Android view.
         */
        void setView(View view);

        void stop();
    }

    interface View extends BaseView<ViewModel> {
        void showLoadingWheel();

        void hideLoadingWheel();

        void setEndReached(boolean endReached);

        /**
         * Must be called after each loadPage completes, or the View never requests another page.
         */
        void pageLoaded();
    }
}
