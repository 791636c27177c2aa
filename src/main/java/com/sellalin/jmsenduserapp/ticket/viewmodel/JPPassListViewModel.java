/*
 * Runs a list of passes shown in a RecyclerView whose view also handles swipe-to-refresh and
 * paging. The builder sets the repository, the adapter options, an optional exclusion filter and a
 * count callback. setView links the view and this view model in both directions, start loads data,
 * and stop clears the subscriptions collected in disposables. Data is loaded on an io thread,
 * handed to the main thread, and passed through updateDataSet into the adapter. Which operations
 * do anything depends on the repository kind: non-paged repositories support fetching and query
 * filtering, paged ones support fetching and loading more pages.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.ticket.adapter.JPPassListAdapter;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPNotPagedPassesRepositoryReadOnly;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPagedPassesRepositoryReadOnly;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPassesRepositoryReadOnly;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.listener.TicketsActivitySnackBarShower;
import com.sellalin.jmsenduserapp.ticket.view.RecyclerViewAndSwipeRefreshLayoutContainerContract;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidParameterException;
import java.util.LinkedList;
import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

public class JPPassListViewModel implements RecyclerViewAndSwipeRefreshLayoutContainerContract.ViewModel
{
	/**
	 * Collects the fetch, page and filter subscriptions so stop can cancel them all at once.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private final JPPassesRepositoryReadOnly repository;
	private RecyclerViewAndSwipeRefreshLayoutContainerContract.View view;
	private JPPassListAdapter recycleViewAdapter;
	private final boolean isFetchDataFromWebAllowed;
	/**
	 * The next page to request. It starts at 1 and grows only when a page reply says the end has
	 * not been reached.
	 */
	private int page = 1;
	private Filter filter;
	private UpdateDataComplete updateDataComplete;
	/**
	 * Set while placeholder passes are shown; start then skips fetching so real data does not
	 * replace them.
	 */
	private boolean loadShowcase = false;
	
	private JPPassListViewModel(TicketsViewViewModelBuilder builder)
	{
		repository = builder.repository;
		recycleViewAdapter = new JPPassListAdapter(builder.context,
			builder.headerString, builder.headerStringPlural,
			builder.ticketCardClickListener, builder.seasonalRenewListener);
		// Search mode on the adapter is the opposite of web fetching: a list that may not fetch
		// from the web is shown in search mode.
		recycleViewAdapter.setSearch(!builder.isFetchDataFromWebAllowed);
		isFetchDataFromWebAllowed = builder.isFetchDataFromWebAllowed;
		filter = builder.filter;
		updateDataComplete = builder.updateDataComplete;
	}
	
	@Override
	public void start()
	{
		if (!loadShowcase)
		{
			fetchData(false);
		}
	}
	
	public void updateDataSingleTicket(String ticketId, final Context context,
		final boolean isEditTicket)
	{
		// Fetches one card from the ticket service and maps it to a TransientCard using the
		// profile, parking and card DAOs and the user id from the activity settings. It then
		// stores the card, calls the cache invalidation, and passes the card to the adapter's
		// updateDataByTicketId together with isEditTicket. context is cast to JMSActivity for the
		// settings and to hide the progress dialog on success, on a storage failure and on a
		// request failure.
		JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(ticketId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<TransientCardResponse>()
			{
				@Override
				public void accept(TransientCardResponse transientCardResponse)
				{
					DBParkingProfileDao parkingProfileDAO;
					DBTransientCardDao transientDBdao;
					try
					{
						parkingProfileDAO = DAOFactoryProxy.INSTANCE
							.getParkingProfileDAO(context);
						transientDBdao = DAOFactoryProxy.INSTANCE
							.getTransientCardDAO(context);
						DBParkingDao parkingDAO = DAOFactoryProxy.INSTANCE
							.getParkingDAO(context);
						TransientCard it = TransientCardMapperKt.toTransientCard(
							transientCardResponse.item, parkingProfileDAO, parkingDAO,
							transientDBdao,
							((JMSActivity)context).getSettings().getUser().getUserId());
						transientDBdao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(it));
						JMSUtils.invalidatePassesRepositoriesCaches(context);
						JMSActivity jmsActivity = (JMSActivity)context;
						if (jmsActivity != null)
						{
							jmsActivity.hideProgressDialog();
						}
						recycleViewAdapter.updateDataByTicketId(it, isEditTicket);
					}
					catch (DAOException e)
					{
						Timber.e(e, "updateDataSingleTicket: storing card failed");
						((JMSActivity)context).hideProgressDialog();
					}
				}
			}, new Consumer<Throwable>()
			{
				@Override
				public void accept(Throwable throwable)
				{
					Timber.e(throwable, "updateDataSingleTicket: request failed");
					((JMSActivity)context).hideProgressDialog();
				}
			});
	}
	
	@Override
	public void fetchData(boolean ignoreCache)
	{
		// The request below is made whether or not the snackbar appears; if it fails, the only
		// effect is that the loading wheel is hidden.
		TicketsActivitySnackBarShower.INSTANCE.showSnackbarIfNoInternetAccess();
		// The two repository kinds return different shapes: the non-paged one returns a plain
		// list, the paged one a pair of an end-reached flag and the list.
		if (repository instanceof JPNotPagedPassesRepositoryReadOnly)
		{
			disposables.add(((JPNotPagedPassesRepositoryReadOnly)repository).getJPPasses(ignoreCache)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>()
				{
					// Runs on the calling thread when the chain is subscribed, so the wheel
					// appears before the io work starts.
					@Override
					public void accept(Disposable disposable) throws Exception
					{
						if (view != null)
						{
							view.showLoadingWheel();
						}
					}
				})
				.subscribeWith(new DisposableSingleObserver<List<JPPass>>()
				{
					@Override
					public void onSuccess(List<JPPass> list)
					{
						// Each success replaces the adapter's whole data set with the filtered
						// list.
						updateDataSet(list);
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
					
					@Override
					public void onError(Throwable e)
					{
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
				}));
		}
		else if (repository instanceof JPPagedPassesRepositoryReadOnly)
		{
			disposables.add(((JPPagedPassesRepositoryReadOnly)repository).getJPPasses(ignoreCache)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>()
				{
					@Override
					public void accept(Disposable disposable) throws Exception
					{
						if (view != null)
						{
							view.showLoadingWheel();
						}
					}
				})
				.subscribeWith(new DisposableSingleObserver<Pair<Boolean, List<JPPass>>>()
				{
					@Override
					public void onSuccess(Pair<Boolean, List<JPPass>> res)
					{
						if (view != null)
						{
							// The flag from this reply tells the view whether further pages may be
							// requested.
							view.setEndReached(res.getFirst());
						}
						updateDataSet(res.getSecond());
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
					
					@Override
					public void onError(Throwable e)
					{
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
				}));
		}
		else
		{
			// Any other repository implementation is skipped with a warning, and no loading wheel
			// is shown.
			Timber.w("fetchData: unknown repository implementation");
		}
	}
	
	/**
	 * Drops each pass for which the builder's filter returns true, so the filter picks exclusions
	 * rather than matches; with no filter, every pass is kept. The adapter is then fully refreshed
	 * and the count callback gets the kept count. For example, 5 fetched passes with 2 excluded
	 * report 3.
	 */
	private void updateDataSet(List<JPPass> res)
	{
		List<JPPass> ret = new LinkedList<>();
		for (JPPass jpPass : res)
		{
			if (filter != null && filter.filter(jpPass))
			{
				continue;
			}
			ret.add(jpPass);
		}
		recycleViewAdapter.updateDataSet(ret);
		recycleViewAdapter.notifyDataSetChanged();
		if (updateDataComplete != null)
		{
			updateDataComplete.updateTotalCount(ret.size());
		}
	}
	
	@Override
	public void loadPage()
	{
		if (repository instanceof JPPagedPassesRepositoryReadOnly)
		{
			TicketsActivitySnackBarShower.INSTANCE.showSnackbarIfNoInternetAccess();
			// The boolean passed is false only for page 1, so page 1 is requested with false and
			// page 3 with true.
			disposables.add(((JPPagedPassesRepositoryReadOnly)repository).getJPPasses(page != 1,
				page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>()
				{
					@Override
					public void accept(Disposable disposable) throws Exception
					{
						// A loading row is appended while the page is in flight and removed again
						// on both success and error.
						recycleViewAdapter.addLoadingItem();
					}
				})
				.subscribeWith(new DisposableSingleObserver<Pair<Boolean, List<JPPass>>>()
				{
					@Override
					public void onSuccess(Pair<Boolean, List<JPPass>> res)
					{
						boolean endReached = res.getFirst();
						if (view != null)
						{
							view.setEndReached(endReached);
						}
						// The counter advances only while more pages remain, so once the end is
						// reached a later call asks for the same page again.
						if (!endReached)
						{
							page++;
						}
						// updateDataSet replaces the adapter contents with this reply's filtered
						// list.
						updateDataSet(res.getSecond());
						if (view != null)
						{
							view.pageLoaded();
						}
						recycleViewAdapter.removeLoadingItem();
					}
					
					@Override
					public void onError(Throwable e)
					{
						recycleViewAdapter.removeLoadingItem();
						if (view != null)
						{
							view.pageLoaded();
						}
					}
				}));
		}
		else
		{
			// A non-paged repository has a single list, so the view is told there is nothing more
			// to load.
			if (view != null)
			{
				view.setEndReached(true);
			}
		}
	}
	
	@Override
	public RecyclerView.Adapter getAdapter()
	{
		return recycleViewAdapter;
	}
	
	@Override
	public void stop()
	{
		// clear disposes the current subscriptions but leaves the container usable, so a later
		// start can subscribe again.
		disposables.clear();
	}
	
	public void onDestroy()
	{
		recycleViewAdapter.onDestroy();
	}
	
	@Override
	public boolean isFetchDataFromWebAllowed()
	{
		return isFetchDataFromWebAllowed;
	}
	
	@Override
	public void setFilter(final String query)
	{
		// Filters locally: it loads the full list, splits it into single passes, keeps those whose
		// matchWithQuery accepts the query, and collects them back into one list for the adapter.
		// Unlike fetchData, this path skips the builder's filter and the count callback.
		if (repository instanceof JPNotPagedPassesRepositoryReadOnly)
		{
			disposables.add(((JPNotPagedPassesRepositoryReadOnly)repository).getJPPasses()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>()
				{
					@Override
					public void accept(Disposable disposable) throws Exception
					{
						if (view != null)
						{
							view.showLoadingWheel();
						}
					}
				})
				.toObservable()
				.flatMapIterable(new Function<List<JPPass>, Iterable<JPPass>>()
				{
					@Override
					public Iterable<JPPass> apply(List<JPPass> list) throws Exception
					{
						return list;
					}
				})
				.filter(new Predicate<JPPass>()
				{
					@Override
					public boolean test(JPPass jpPass) throws Exception
					{
						return jpPass.matchWithQuery(query);
					}
				})
				.toList()
				.subscribeWith(new DisposableSingleObserver<List<JPPass>>()
				{
					@Override
					public void onSuccess(List<JPPass> list)
					{
						recycleViewAdapter.updateDataSet(list);
						recycleViewAdapter.notifyDataSetChanged();
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
					
					@Override
					public void onError(Throwable e)
					{
						if (view != null)
						{
							view.hideLoadingWheel();
						}
					}
				}));
		}
		else
		{
			Timber.w(
				"setFilter: filter not available for repository not instance of JPNotPagedPassesRepositoryReadOnly");
		}
	}
	
	@Override
	public void setView(RecyclerViewAndSwipeRefreshLayoutContainerContract.View view)
	{
		this.view = view;
		// Registers this view model on the view in turn so the view can call back into it; the
		// view passed in must not be null.
		this.view.setViewModel(this);
	}
	
	/**
	 * Shows five placeholder cards, the first created with true and the other four with false. It
	 * also sets loadShowcase, so start will not fetch over them until removeShowcase runs.
	 */
	public void loadShowcase(Context context)
	{
		loadShowcase = true;
		List<JPPass> fakeList = new LinkedList<>();
		fakeList.add(TransientCard.createFake(context, true));
		fakeList.add(TransientCard.createFake(context, false));
		fakeList.add(TransientCard.createFake(context, false));
		fakeList.add(TransientCard.createFake(context, false));
		fakeList.add(TransientCard.createFake(context, false));
		recycleViewAdapter.updateDataSet(fakeList);
		recycleViewAdapter.notifyDataSetChanged();
	}
	
	public void removeShowcase()
	{
		// Clears the flag and empties the adapter; real data appears only after the next start or
		// fetchData.
		loadShowcase = false;
		recycleViewAdapter.clearDataSet();
		recycleViewAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returning true removes the pass from the displayed list.
	 */
	public interface Filter
	{
		boolean filter(JPPass pass);
	}
	
	/**
	 * Receives the number of passes kept after filtering on each fetch or page load.
	 */
	public interface UpdateDataComplete
	{
		void updateTotalCount(int totalCount);
	}
	
	/**
	 * Collects the options for the view model. headerString and headerStringPlural default to -1,
	 * and web fetching is allowed by default.
	 */
	public static class TicketsViewViewModelBuilder
	{
		private final Context context;
		private JPPassesRepositoryReadOnly repository;
		private int headerString = -1;
		private int headerStringPlural = -1;
		private JpPassCardClickListener ticketCardClickListener = null;
		private boolean isFetchDataFromWebAllowed = true;
		private Filter filter;
		private UpdateDataComplete updateDataComplete;
		private SeasonalDetailPaymentViewModel.Listener seasonalRenewListener;
		
		public TicketsViewViewModelBuilder(Context context)
		{
			this.context = context;
		}
		
		public TicketsViewViewModelBuilder(Context context, int headerString,
			int headerStringPlural)
		{
			this.context = context;
			this.headerString = headerString;
			this.headerStringPlural = headerStringPlural;
		}
		
		public TicketsViewViewModelBuilder setRepository(JPPassesRepositoryReadOnly repository)
		{
			this.repository = repository;
			return this;
		}
		
		public TicketsViewViewModelBuilder setFilter(Filter filter)
		{
			this.filter = filter;
			return this;
		}
		
		public TicketsViewViewModelBuilder setUpdateDataComplete(
			UpdateDataComplete updateDataComplete)
		{
			this.updateDataComplete = updateDataComplete;
			return this;
		}
		
		public TicketsViewViewModelBuilder setClickListenerCallback(
			JpPassCardClickListener ticketCardClickListener)
		{
			this.ticketCardClickListener = ticketCardClickListener;
			return this;
		}
		
		public TicketsViewViewModelBuilder setSeasonalRenewListener(
			SeasonalDetailPaymentViewModel.Listener seasonalRenewListener)
		{
			this.seasonalRenewListener = seasonalRenewListener;
			return this;
		}
		
		public TicketsViewViewModelBuilder setFetchDataFormWebAllowed(
			boolean isFetchDataFromWebAllowed)
		{
			this.isFetchDataFromWebAllowed = isFetchDataFromWebAllowed;
			return this;
		}
		
		/**
		 * Requires a repository and a context that is a JMSActivity. The constructor then builds
		 * the adapter from the context, the header values and the listeners.
		 */
		public JPPassListViewModel build() throws InvalidParameterException
		{
			if (repository == null)
			{
				throw new InvalidParameterException("repository cannot be null");
			}
			
			if (!(context instanceof JMSActivity))
			{
				throw new InvalidParameterException(
					"context must be an instance of JMSActivity");
			}
			
			return new JPPassListViewModel(this);
		}
	}
}
