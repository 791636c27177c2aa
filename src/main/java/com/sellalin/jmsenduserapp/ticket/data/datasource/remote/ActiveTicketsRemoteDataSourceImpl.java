/*
 * Loads the signed-in user's active transient cards from the ticket service, following pages until
 * the last one, and maps each item into a pass using the local parking, profile and card DAOs.
 * getJPPasses drives getObservableForAllActiveTransientCards, which gathers every page that
 * getPageAndNextOne emits, in order. It caches the mapped list in a shared, replayed flowable so
 * that repeated calls reuse one request. invalidateSharedObservable drops that cache so the next
 * call fetches again, while getPass fetches one card by its ticket id without any caching.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.remote;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.ticket.InMemoryCacheForCosts;
import com.sellalin.jmsenduserapp.ticket.data.JPPassRemoteDataSource;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.exception.OperationNotAllowedForGuestUser;
import com.brivemex.sdk.api.services.parking.ParkingServiceDao;
import com.brivemex.sdk.api.services.parking.TicketServiceDao;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardsListResponse;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ActiveTicketsRemoteDataSourceImpl implements JPPassRemoteDataSource {

    /**
     * The single shared instance, created by the first getInstance call.
     */
    private static ActiveTicketsRemoteDataSourceImpl instance;
    private final DBParkingProfileDao companyProfileDao;
    private final DBTransientCardDao transientCardDao;
    private final TicketServiceDao ticketService;
    private final ParkingServiceDao parkingService;
    private final Settings settings;
    private final DBParkingDao parkingDao;

    private ActiveTicketsRemoteDataSourceImpl(DBParkingProfileDao companyProfileDao,
                                              DBTransientCardDao transientCardDao,
                                              ParkingServiceDao parkingService,
                                              TicketServiceDao ticketService,
                                              DBParkingDao parkingDao,
                                              Settings settings) {
        this.companyProfileDao = companyProfileDao;
        this.transientCardDao = transientCardDao;
        this.parkingDao = parkingDao;
        this.ticketService = ticketService;
        this.parkingService = parkingService;
        this.settings = settings;
    }

    /**
     * Later calls return the existing instance and ignore the arguments passed, so the
     * collaborators given on the first call stay in use from then on.
     */
    public static ActiveTicketsRemoteDataSourceImpl getInstance(DBParkingProfileDao companyProfileDao,
                                                                DBTransientCardDao transientCardDao,
                                                                ParkingServiceDao parkingService,
                                                                TicketServiceDao ticketService,
                                                                DBParkingDao parkingDao,
                                                                Settings settings) {
        if (instance == null) {
            instance = new ActiveTicketsRemoteDataSourceImpl(companyProfileDao, transientCardDao, parkingService, ticketService, parkingDao, settings);
        }
        return instance;
    }
    //shared and replayed so that multiple subscribers don't repeat the request
    private Flowable<List<JPPass>> listFlowable;

    @Override
    public Single<List<JPPass>> getJPPasses() {
        // A missing user means a guest; the error is delivered through the returned Single rather
        // than thrown.
        final User user = settings.getUser();
        if(user == null){
            return Single.error(new OperationNotAllowedForGuestUser());
        }
        // The cost cache is cleared on every call, including calls that go on to reuse the cached
        // list below.
        InMemoryCacheForCosts.INSTANCE.clear();
        if (listFlowable == null) {
            // Built only when no cached flowable exists. The user id captured by the mapping
            // lambda is the one from the call that built it, and it stays in use until
            // invalidateSharedObservable is called.
            listFlowable = getObservableForAllActiveTransientCards()
                    .map(return_list -> {
                                List<JPPass> tickets = new ArrayList<>();
                                for (TransientCardDTO ticket : return_list) {
                                    tickets.add(TransientCardMapperKt.toTransientCard(ticket, companyProfileDao, parkingDao, transientCardDao, user.getUserId(), true));
                                }
                                return tickets;
                            }
                    )
                    .toFlowable()
                    .share()
                    .replay()
                    .autoConnect();
        }
        // The flowable carries one list, so firstOrError yields it as a Single.
        return listFlowable.firstOrError();
    }


    private Single<List<TransientCardDTO>> getObservableForAllActiveTransientCards() {
        // Paging starts at 1, and toList joins the items of all pages into one list in page order;
        // with a page size of 10 and pages of 10 and 4 items, the result holds 14 DTOs.
        return getPageAndNextOne(1)
                .flatMapIterable(new Function<TransientCardsListResponse, Iterable<TransientCardDTO>>() {
                    @Override
                    public Iterable<TransientCardDTO> apply(TransientCardsListResponse transientCardsListResponse) throws Exception {
                        // A response without a page or items contributes nothing instead of
                        // failing the whole list.
                        if (transientCardsListResponse.page == null || transientCardsListResponse.page.items == null) {
                            return new ArrayList<TransientCardDTO>();
                        }
                        return Arrays.asList(transientCardsListResponse.page.items);
                    }
                }).toList();
    }

    private Observable<TransientCardsListResponse> getPageAndNextOne(final int initialPage) {
        // concatMap keeps pages in order, and the next page is only requested after the current
        // response has arrived and been found not terminal.
        return ticketService.getActiveTransientCards(initialPage).toObservable().concatMap(new Function<TransientCardsListResponse, Observable<TransientCardsListResponse>>() {
            @Override
            public Observable<TransientCardsListResponse> apply(TransientCardsListResponse transientCardsListResponse) throws Exception {
                Timber.d("getPageAndNextOne.apply() called with: " + "response = [" + transientCardsListResponse + "]");
                if (isTerminalCase(transientCardsListResponse)) {
                    Timber.d("Terminal case");
                    return Observable.just(transientCardsListResponse);
                } else {
                    Timber.d("non terminal case");
                    // Emits this page first, then recurses with the next page number; the chain
                    // ends at the first terminal response.
                    return Observable.just(transientCardsListResponse).concatWith(getPageAndNextOne(initialPage + 1));
                }

            }

            // last page: missing page or items, or fewer items than the page size
            boolean isTerminalCase(TransientCardsListResponse response) {
                // With a page size of 10, a page of 4 items stops paging, while a full page of 10
                // leads to one more request. A page size of 0 or less is never terminal on its
                // own, so paging then continues until a response has no page or no items.
                return response.page == null || response.page.items == null || (response.page != null && response.page.items != null && response.page.items.length < response.page.size);
            }
        });
    }

    @Override
    public Maybe<JPPass> getPass(final JPPass pass) {
        // This check comes before the guest test and throws directly, so a wrong type surfaces at
        // call time rather than as an error of the Maybe.
        if (!(pass instanceof TransientCard)) {
            throw new IllegalArgumentException("pass must be an instance of TransientCard");
        }
        final User user = settings.getUser();
        if(user == null){
            return Maybe.error(new OperationNotAllowedForGuestUser());
        }
        final TransientCard transientCard = (TransientCard) pass;
        // A card without a ticket id cannot be looked up, so the Maybe completes empty and no
        // request is made.
        if (transientCard.getJwTicketId() == null) {
            return Maybe.empty();
        }
        return ticketService.getTransientCard(transientCard.getJwTicketId()).map(new Function<TransientCardResponse, JPPass>() {
            @Override
            public JPPass apply(TransientCardResponse jwTransientCardResponse) throws Exception {
                // Maps the single item with the mapper overload that takes no trailing flag,
                // unlike the list path.
                return TransientCardMapperKt.toTransientCard(jwTransientCardResponse.item, companyProfileDao, parkingDao, transientCardDao, user.getUserId());
            }
        }).toMaybe();
    }



    @Override
    public void invalidateSharedObservable() {
        // Subscribers that already hold the old Single still get its result; only later
        // getJPPasses calls build a new request.
        this.listFlowable = null;
    }


}
