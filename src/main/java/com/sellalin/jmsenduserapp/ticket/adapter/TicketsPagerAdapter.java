/*
 * Supplies a ViewPager with ticket list pages (active, booking, seasonal and history), each backed
 * by its own JPPassListViewModel. The constructor fixes the page list once from feature checks and
 * then builds view models only for the pages in that list. Every position the pager passes in is
 * an index into that list. instantiateItem inflates a list layout for a position and binds it to
 * the matching model, while onPageSelected starts that model and toggles the hosting activity's
 * search control. The active-passes model also serves the public methods for showcase, refresh and
 * single-ticket updates, and onDestroy releases every model that was built.
 */
package com.sellalin.jmsenduserapp.ticket.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalState;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.ticket.data.PassesRepositoriesFactory;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPassesRepositoryReadOnly;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainer2;
import com.sellalin.jmsenduserapp.ticket.viewmodel.JPPassListViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.JPPassListViewModel.Filter;
import com.sellalin.jmsenduserapp.ticket.viewmodel.JPPassListViewModel.TicketsViewViewModelBuilder;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.brivemex.common.utils.JWLocalizer;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts both as the pager's adapter and as its page change listener, so onPageSelected runs only if
 * the caller also registers it as a listener.
 */
public class TicketsPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final Activity activity;
    private JPPassListViewModel viewModelActivePasses;
    /**
     * The booking and seasonal models stay null when setupPages leaves their page out; the active
     * and history models are always built, since those pages are always added.
     */
    private JPPassListViewModel viewModelBookedPasses;
    private JPPassListViewModel viewModelSeasonals;
    private JPPassListViewModel viewModelHistory;
    /**
     * Set when the ACTIVE page is instantiated and null before that.
     */
    RecyclerViewAndSwipeRefreshLayoutContainer2 activeRecyclerViewAndSwipeRefreshLayoutContainer;
    /**
     * List order defines pager positions: ACTIVE first, HISTORY last, and any optional pages in
     * between.
     */
    private List<Page> pages = new LinkedList<>();

    public TicketsPagerAdapter(JMSActivity activity
            , JpPassCardClickListener listener
            , SeasonalDetailPaymentViewModel.Listener listenerSeasonalRenew) {
        this.activity = activity;
        Context appContext = activity.getApplicationContext();
        // Must run before the checks below, because they decide from the page list which view
        // models get built.
        setupPages();
        if (pages.contains(Page.ACTIVE)) {
            createActiveViewModel(activity, listener, listenerSeasonalRenew, appContext);
        }
        if (pages.contains(Page.BOOKING)) {
            createBookingViewModel(activity, listener, listenerSeasonalRenew, appContext);
        }
        if (pages.contains(Page.SEASONALS)) {
            createSeasonalsViewModel(activity, listener, listenerSeasonalRenew, appContext);
        }
        if (pages.contains(Page.HISTORY)) {
            createHistoryViewModel(activity, listener, appContext);
        }
    }

    private void createHistoryViewModel(JMSActivity activity, JpPassCardClickListener listener, Context appContext) {
        // History reads from the closed-passes repository and sets no filter, unlike the other
        // three lists.
        JPPassesRepositoryReadOnly repositoryHistory = PassesRepositoriesFactory.provideClosedRepository(appContext);
        viewModelHistory = new TicketsViewViewModelBuilder(activity, 0, 0)
                .setRepository(repositoryHistory)
                .setClickListenerCallback(listener)
                .build();
    }

    private void createSeasonalsViewModel(JMSActivity activity, JpPassCardClickListener listener, SeasonalDetailPaymentViewModel.Listener listenerSeasonalRenew, Context appContext) {
        // Returns false only for a seasonal whose state is NOT_ACTIVE or PENDING; transient cards
        // and any other pass return true.
        Filter filterSeasonals = new Filter() {
            @Override
            public boolean filter(JPPass ticket) {
                if (ticket instanceof Seasonal) {
                    SeasonalState state = ((Seasonal) ticket).getSeasonalStatus().getState();
                    if (state == SeasonalState.NOT_ACTIVE || state == SeasonalState.PENDING) {
                        return false;
                    }
                }
                return true;
            }
        };
        // This is the same active-passes provider the active and booking lists use; the three
        // lists differ only in filter and header strings.
        JPPassesRepositoryReadOnly repositorySeasonals = PassesRepositoriesFactory.provideActivePassesRepository(appContext);
        viewModelSeasonals = new TicketsViewViewModelBuilder(activity, R.string.passes_seasonals_header_singular, R.string.passes_seasonals_header_plural)
                .setRepository(repositorySeasonals)
                .setFilter(filterSeasonals)
                .setClickListenerCallback(listener)
                .setSeasonalRenewListener(listenerSeasonalRenew)
                .build();
    }

    private void createBookingViewModel(JMSActivity activity, JpPassCardClickListener listener, SeasonalDetailPaymentViewModel.Listener listenerSeasonalRenew, Context appContext) {
        // Returns false only for a transient card that is both NOT_ACTIVE and of type BOOKING;
        // every other pass, seasonals included, returns true.
        Filter filterBooked = new Filter() {
            @Override
            public boolean filter(JPPass ticket) {
                if (ticket instanceof TransientCard) {
                    TransientCard transientCard = (TransientCard) ticket;
                    Status status = transientCard.getTicketStatus().getStatus();
                    if ((status == Status.NOT_ACTIVE)
                            && (transientCard.getType() == TransientCard.Type.BOOKING)) {
                        return false;
                    }
                }
                return true;
            }
        };
        JPPassesRepositoryReadOnly repositoryBooked = PassesRepositoriesFactory.provideActivePassesRepository(appContext);
        viewModelBookedPasses = new TicketsViewViewModelBuilder(activity, R.string.passes_booked_header_singular, R.string.passes_booked_header_plural)
                .setRepository(repositoryBooked)
                .setFilter(filterBooked)
                .setClickListenerCallback(listener)
                .setSeasonalRenewListener(listenerSeasonalRenew)
                .build();
    }

    private void createActiveViewModel(JMSActivity activity, JpPassCardClickListener listener, SeasonalDetailPaymentViewModel.Listener listenerSeasonalRenew, Context appContext) {
        // Returns false for a NOT_ACTIVE card of type TRANSIENT_CARD, for a card of any type that
        // is ACTIVE or PAID, and for a seasonal whose state is ACTIVE. For example, a PAID BOOKING
        // card returns false, while a NOT_ACTIVE BOOKING card passes both checks and returns true.
        Filter activeFilter = new Filter() {
            @Override
            public boolean filter(JPPass ticket) {
                if (ticket instanceof TransientCard) {
                    TransientCard transientCard = (TransientCard) ticket;
                    Status status = transientCard.getTicketStatus().getStatus();
                    if ((status == Status.NOT_ACTIVE)
                            && (transientCard.getType() == TransientCard.Type.TRANSIENT_CARD)) {
                        return false;
                    }
                    if ((status == Status.ACTIVE) || (status == Status.PAID)) {
                        return false;
                    }
                } else if (ticket instanceof Seasonal) {
                    SeasonalState state = (((Seasonal) ticket).getSeasonalStatus().getState());
                    if (state == SeasonalState.ACTIVE) {
                        return false;
                    }
                }
                return true;
            }
        };
        JPPassesRepositoryReadOnly repositoryActive = PassesRepositoriesFactory.provideActivePassesRepository(appContext);
        viewModelActivePasses = new TicketsViewViewModelBuilder(activity, R.string.passes_active_header_singular, R.string.passes_active_header_plural)
                .setRepository(repositoryActive)
                .setFilter(activeFilter)
                .setClickListenerCallback(listener)
                .setSeasonalRenewListener(listenerSeasonalRenew)
                .build();
    }

    /**
     * Feature checks are read only here, so the page set and getCount stay fixed for the adapter's
     * lifetime. Example: booking off with no pending booked passes, and seasonals on, gives ACTIVE
     * at 0, SEASONALS at 1 and HISTORY at 2, for a count of 3.
     */
    private void setupPages() {
        pages.add(Page.ACTIVE);
        if (AvailableFeaturesChecker.INSTANCE.isBookingEnabled() || AvailableFeaturesChecker.INSTANCE.hasPendingBookedPasses()) {
            pages.add(Page.BOOKING);
        }
        if (AvailableFeaturesChecker.INSTANCE.isSeasonalEnabled() || AvailableFeaturesChecker.INSTANCE.hasPendingSeasonalPasses()) {
            pages.add(Page.SEASONALS);
        }
        pages.add(Page.HISTORY);
    }

    /**
     * Returns null until the pager has instantiated the ACTIVE page.
     */
    public RecyclerViewAndSwipeRefreshLayoutContainer2 getActiveRecyclerViewContainer() {
        return activeRecyclerViewAndSwipeRefreshLayoutContainer;
    }

    public void loadShowcase() {
        viewModelActivePasses.loadShowcase(activity);
    }

    /**
     * Clears any showcase set by loadShowcase before starting the active model.
     */
    public void fetchActivePasses() {
        viewModelActivePasses.removeShowcase();
        viewModelActivePasses.start();
    }

    /**
     * Passes true to fetchData rather than calling start(), which the other entry points use.
     */
    public void forceFetchActivePasses() {
        viewModelActivePasses.fetchData(true);
    }

    /**
     * Only the active-passes model is asked to update; the booking, seasonal and history models
     * are not told.
     */
    public void updateInfoSingleTicket(String ticketId, boolean avoidShowingProgress) {
        viewModelActivePasses.updateDataSingleTicket(ticketId, activity, avoidShowingProgress);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity check is enough to
     * match a view to its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    /**
     * Titles are localized strings in upper case, looked up through pages so they follow the same
     * order as the pages.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Page page = pages.get(position);
        if (page == Page.ACTIVE) {
            return JWLocalizer.get(R.string.tickets_active_title, activity).toUpperCase();

        } else if (page == Page.BOOKING) {
            return JWLocalizer.get(R.string.tickets_booked_title, activity).toUpperCase();

        } else if (page == Page.SEASONALS) {
            return JWLocalizer.get(R.string.tickets_seasonals_title, activity).toUpperCase();

        } else if (page == Page.HISTORY) {
            return JWLocalizer.get(R.string.tickets_history_title, activity).toUpperCase();

        } else {
            throw new IllegalArgumentException("unknown page key for the given position: position=[" + position + "]");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Timber.d("instantiateItem() called with: container = [" + container + "], position = [" + position + "]");
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        // Inflated without attaching, because the view is added to the container explicitly below
        // and destroyItem removes it again.
        View view = layoutInflater.inflate(R.layout.tickets_list2, container, false);
        RecyclerViewAndSwipeRefreshLayoutContainer2 recyclerViewAndSwipeRefreshLayoutContainer = view.findViewById(R.id.recycler_view_and_swipe_refresh_layout_container);
        Page page = pages.get(position);
        JPPassListViewModel viewModel;
        if (page == Page.ACTIVE) {
            viewModel = viewModelActivePasses;
            // Kept so getActiveRecyclerViewContainer can return it; replaced each time the pager
            // instantiates the ACTIVE page again.
            activeRecyclerViewAndSwipeRefreshLayoutContainer = recyclerViewAndSwipeRefreshLayoutContainer;

        } else if (page == Page.BOOKING) {
            viewModel = viewModelBookedPasses;

        } else if (page == Page.SEASONALS) {
            viewModel = viewModelSeasonals;

        } else if (page == Page.HISTORY) {
            viewModel = viewModelHistory;

        } else {
            throw new IllegalArgumentException("unknown page key for the given position: position=[" + position + "]");
        }
        // The model is rebound to the new container whenever the pager recreates this page.
        viewModel.setView(recyclerViewAndSwipeRefreshLayoutContainer);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * Empty, since only onPageSelected is needed from OnPageChangeListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Calls start() only on the selected page's model. Search is first turned on and is turned off
     * again only for HISTORY, so moving away from history brings it back. The cast requires the
     * hosting activity to be a PassesActivity.
     */
    @Override
    public void onPageSelected(int position) {
        Page page = pages.get(position);
        PassesActivity passesActivity = (PassesActivity) activity;
        passesActivity.setSearchVisibility(true);
        if (page == Page.ACTIVE) {
            viewModelActivePasses.start();

        } else if (page == Page.BOOKING) {
            viewModelBookedPasses.start();

        } else if (page == Page.SEASONALS) {
            viewModelSeasonals.start();

        } else if (page == Page.HISTORY) {
            viewModelHistory.start();
            passesActivity.setSearchVisibility(false);
        } else {
            throw new IllegalArgumentException("unknown page key for the given position: position=[" + position + "]");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each model is released only if it was built, which covers pages that setupPages left out.
     */
    public void onDestroy() {
        if (viewModelActivePasses != null) {
            viewModelActivePasses.onDestroy();

        }
        if (viewModelBookedPasses != null) {
            viewModelBookedPasses.onDestroy();

        }
        if (viewModelSeasonals != null) {
            viewModelSeasonals.onDestroy();

        }
        if (viewModelHistory != null) {
            viewModelHistory.onDestroy();
        }
    }

    /**
     * Keys for the pager pages; which of them appear, and at what positions, is decided by
     * setupPages.
     */
    private enum Page {
        ACTIVE,
        BOOKING,
        SEASONALS,
        HISTORY
    }

}
