/*
 * Loads one page of the signed-in user's closed transient cards from the ticket service and maps
 * each item into a pass using the local parking, profile and card DAOs. getJPPasses(page) caches
 * the mapped list of a single page in a shared, replayed flowable, together with the number of the
 * page it belongs to. Repeated calls for that page reuse one request, while a call for another
 * page replaces the cache. invalidateSharedObservable drops the cache, and looking up a single
 * closed pass is not supported.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.remote;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.ticket.data.JPPagedPassRemoteDataSource;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.exception.OperationNotAllowedForGuestUser;
import com.brivemex.sdk.api.services.parking.ParkingServiceDao;
import com.brivemex.sdk.api.services.parking.TicketServiceDao;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClosedTicketsRemoteDataSourceImpl implements JPPagedPassRemoteDataSource {

    /**
     * Created by the first getInstance call; later calls ignore their arguments and return this
     * same instance.
     */
    private static ClosedTicketsRemoteDataSourceImpl instance;
    private final DBParkingProfileDao companyProfileDao;
    private final DBTransientCardDao transientCardDao;
    private final ParkingServiceDao parkingService;
    private final TicketServiceDao ticketService;
    private final DBParkingDao parkingDao;
    private final Settings settings;

    private ClosedTicketsRemoteDataSourceImpl(DBParkingProfileDao companyProfileDao,
                                              DBTransientCardDao transientCardDao,
                                              ParkingServiceDao parkingService,
                                              TicketServiceDao ticketService,
                                              DBParkingDao parkingDao,
                                              Settings settings) {
        this.companyProfileDao = companyProfileDao;
        this.transientCardDao = transientCardDao;
        this.parkingService = parkingService;
        this.ticketService = ticketService;
        this.parkingDao = parkingDao;
        this.settings = settings;
    }

    public static ClosedTicketsRemoteDataSourceImpl getInstance(DBParkingProfileDao companyProfileDao,
                                                                DBTransientCardDao transientCardDao,
                                                                ParkingServiceDao parkingService,
                                                                TicketServiceDao ticketService,
                                                                DBParkingDao parkingDao,
                                                                Settings settings) {
        if (instance == null) {
            instance = new ClosedTicketsRemoteDataSourceImpl(companyProfileDao, transientCardDao, parkingService, ticketService, parkingDao, settings);
        }
        return instance;
    }
    //shared and replayed so that multiple subscribers don't repeat the request
    private Flowable<List<JPPass>> listFlowable;
    /**
     * Page number of the cached flowable; it starts at 0 and only means something while
     * listFlowable is set.
     */
    private int listPage;

    @Override
    public Single<List<JPPass>> getJPPasses() {
        // The no-argument form asks for page 1, so it shares the cache with explicit calls for
        // page 1.
        return getJPPasses(1);
    }

    @Override
    public Single<List<JPPass>> getJPPasses(int page) {
        final User user = settings.getUser();
        if(user == null){
            // A missing user means a guest; the error goes through the Single rather than being
            // thrown.
            return Single.error(new OperationNotAllowedForGuestUser());
        }
        // The shared list is built again when a different page is requested than the one it holds.
        if (listFlowable == null || listPage != page) {
            listPage = page;
            listFlowable = getObservableForClosedTransientCards(page)
                    .map(return_list -> {
                                List<JPPass> tickets = new ArrayList<>();
                                for (TransientCardDTO ticket : return_list) {
                                    TransientCard transientCard = TransientCardMapperKt.toTransientCard(ticket, companyProfileDao, parkingDao, transientCardDao, user.getUserId(), true);
                                    tickets.add(transientCard);
                                }
                                return tickets;
                            }
                    )
                    .toFlowable()
                    .share()
                    .replay()
                    .autoConnect();
        }

        return listFlowable.firstOrError();
    }



    /**
     * @return closed transient cards of the given page
     */
    private Single<List<TransientCardDTO>> getObservableForClosedTransientCards(int page) {
        // Only the requested page is fetched; unlike the active source, no following pages are
        // requested.
        return getPage(page)
                //map  to extract array of items of list items retrieved
                .flatMapIterable(new Function<TransientCardsListResponse, Iterable<TransientCardDTO>>() {
                    @Override
                    public Iterable<TransientCardDTO> apply(TransientCardsListResponse page) throws Exception {
                        // Expects each response to carry a page with an items array; there is no
                        // fallback to an empty list here.
                        return Arrays.asList(page.page.items);
                    }
                })
                .toList();
    }


    /**
     * @return observable page of closed transient cards
     */
    private Observable<TransientCardsListResponse> getPage(int page) {
        return ticketService.getClosedTransientCards(page).toObservable();
    }



    @Override
    public Maybe<JPPass> getPass(JPPass pass) {
        // Always thrown directly rather than delivered through the Maybe, so callers must not send
        // closed passes here.
        throw new UnsupportedOperationException("unsupported operation for closed passes");
    }


    @Override
    public void invalidateSharedObservable() {
        // listPage is left as it is; the null flowable alone forces the next call to fetch again,
        // whatever page it asks for.
        this.listFlowable = null;
    }


}
