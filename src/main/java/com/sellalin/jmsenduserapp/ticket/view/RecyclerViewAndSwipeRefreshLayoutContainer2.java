/*
 * A vertical LinearLayout that wires a RecyclerView and a SwipeRefreshLayout to a contract view
 * model. After inflation it finds both children, gives the list a linear layout manager with an
 * end-of-list scroll listener, and keeps pull-to-refresh disabled until setViewModel enables it.
 * setViewModel must run before the view is attached, shown or focused, because those callbacks
 * call start() on the view model directly; detaching calls stop(). Paging uses two flags:
 * isFetching blocks repeat page requests until pageLoaded() is called, and setEndReached(true)
 * stops further requests.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.LinearLayoutManagerWrapper;
import com.brivemex.common.whitelabel.model.style.WLColors;

/**
 * RecyclerView and SwipeRefreshLayout container.<br>
 *     The RecyclerView will load 'Items'
 */
public class RecyclerViewAndSwipeRefreshLayoutContainer2 extends LinearLayout implements RecyclerViewAndSwipeRefreshLayoutContainerContract.View {

    /**
     * Set only through setViewModel. The refresh listener checks it for null, but the lifecycle
     * callbacks and the scroll listener do not.
     */
    private RecyclerViewAndSwipeRefreshLayoutContainerContract.ViewModel viewModel;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer ;

    public RecyclerViewAndSwipeRefreshLayoutContainer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs after the child views exist, so both lookups can succeed here. The
        // layout must contain these ids with these types, or the casts fail.
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        initRecyclerView();

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        initSwipeContainer();

    }

    private void initSwipeContainer()
    {
        // Stays disabled until setViewModel applies the view model's isFetchDataFromWebAllowed
        // flag.
        swipeContainer.setEnabled(false);

        swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // A refresh gesture before any view model is set does nothing, and the spinner is
                // not cleared here.
                if(viewModel != null ) {
                    // Obsolete seasonal data is removed only when a network is available, so
                    // offline the existing entries stay in place.
                    if (JMSUtils.isNetworkAvailable()) {
                        SeasonalViewModel.cleanObsoleteNotJPSeasonals(getContext());

                    }

                    // true marks this as a user refresh rather than a page load.
                    viewModel.fetchData(true);
                }

            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Each time the view becomes visible, start() is called again, so the view model's start
        // must tolerate repeated calls.
        if (visibility == View.VISIBLE) {
            viewModel.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Regaining window focus, for example after a dialog closes, also calls start() again.
        if (hasWindowFocus) {
            viewModel.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModel.stop();
    }

    /**
     * Set by the view model through setEndReached; while true, scrolling never asks for another
     * page.
     */
    private boolean endReached = false;
    /**
     * Set true when a page request is sent and cleared only by pageLoaded(), so at most one page
     * request is outstanding.
     */
    private boolean isFetching = false;
    public static final double VISIBLE_THRESHOLD = 2.0; // nombre de d'element à afficher avant de défiler l'écran

    /**
     * Loads the next page when the list is scrolled close to its last item.
     */
    private void initRecyclerView()
    {
        recyclerView.setHasFixedSize(false);

        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy)
            {

                super.onScrolled(view, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Triggers when the last visible position plus the threshold reaches the item
                // count. With 20 items and position 18 visible, 20 <= 20 is true; at position 17,
                // 20 <= 19 is false.
                boolean endHasBeenReached = (totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD);
                if (!isFetching && endHasBeenReached && !endReached) {
                    // Set before calling loadPage, so further scroll events during the request are
                    // ignored even if loadPage answers synchronously.
                    isFetching = true;

                    viewModel.loadPage();
                }
            }
        });

    }

    @Override
    public void setViewModel(RecyclerViewAndSwipeRefreshLayoutContainerContract.ViewModel viewModel) {
        this.viewModel = viewModel;

        // The adapter comes from the view model, so the view model owns the list data.
        recyclerView.setAdapter(viewModel.getAdapter());

        // Pull-to-refresh is offered only when the view model allows fetching from the web.
        swipeContainer.setEnabled(viewModel.isFetchDataFromWebAllowed());

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewModel.start();
    }

    /**
     * Drives the spinner directly, unlike showLoadingWheel and hideLoadingWheel, which first check
     * that the swipe container exists.
     */
    public void setRefreshing(boolean refreshing) {
        swipeContainer.setRefreshing(refreshing);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void showLoadingWheel() {
        // The null check covers calls made before onFinishInflate has found the swipe container.
        if(swipeContainer != null)
            swipeContainer.setRefreshing(true);
    }

    @Override
    public void hideLoadingWheel() {

        if (swipeContainer != null)
            swipeContainer.setRefreshing(false);
    }

    @Override
    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    @Override
    public void pageLoaded()
    {
        // Re-enables paging; the next scroll near the end can request another page.
        isFetching = false;
    }
}
