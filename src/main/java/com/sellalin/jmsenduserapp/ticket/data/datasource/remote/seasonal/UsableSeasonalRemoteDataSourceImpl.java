/*
 * Loads the signed-in user's active seasonal passes from the seasonal service and maps each
 * returned item to a Seasonal, using the parking-profile and seasonal DAOs for the mapping.
 * getJPPasses keeps one replayed stream in listFlowable, so every call shares a single request and
 * its result until invalidateSharedObservable clears the stream. getPass always makes its own
 * request for one pass. Both methods answer with OperationNotAllowedForGuestUser when Settings has
 * no user.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.remote.seasonal;

import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.ticket.data.JPPassRemoteDataSource;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.exception.OperationNotAllowedForGuestUser;
import com.brivemex.sdk.api.services.parking.SeasonalServiceDao;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UsableSeasonalRemoteDataSourceImpl implements JPPassRemoteDataSource {

    private final DBParkingProfileDao companyProfileDao;
    private final DBSeasonalDao seasonalDao;
    private final Settings settings;

    /**
     * Cached, replayed list stream; null means the next getJPPasses call builds a new request.
     */
    private Flowable<List<JPPass>> listFlowable;

    private static UsableSeasonalRemoteDataSourceImpl instance = null;

    private SeasonalServiceDao seasonalService;

    private UsableSeasonalRemoteDataSourceImpl(DBParkingProfileDao companyProfileDao,
                                               DBSeasonalDao seasonalDao,
                                               SeasonalServiceDao seasonalService,
                                               Settings settings) {
        this.companyProfileDao = companyProfileDao;
        this.seasonalDao = seasonalDao;
        this.seasonalService = seasonalService;
        this.settings = settings;
    }

    /**
     * The first call fixes all four dependencies; later calls return that instance and ignore
     * their arguments.
     */
    public static UsableSeasonalRemoteDataSourceImpl getInstance(DBParkingProfileDao companyProfileDao,
                                                                 DBSeasonalDao seasonalDao,
                                                                 SeasonalServiceDao seasonalService,
                                                                 Settings settings) {

        if (instance == null) {
            instance = new UsableSeasonalRemoteDataSourceImpl(companyProfileDao, seasonalDao, seasonalService, settings);
        }
        return instance;
    }

    @Override
    public Single<List<JPPass>> getJPPasses() {
        // Checked before the cache, so a guest gets the error even when a list is already cached.
        if (settings.getUser() == null)
            return Single.error(new OperationNotAllowedForGuestUser());
        if (listFlowable == null) {
            // share, replay and autoConnect start the request on the first subscription and keep
            // its outcome, so later callers receive the same list, or the same error, without a
            // new request.
            listFlowable = seasonalService.getActiveJpSeasonalList(1, 0)
                    .map(new Function<SeasonalListResponse, List<JPPass>>() {
                        @Override
                        public List<JPPass> apply(SeasonalListResponse response) throws Exception {
                            List<JPPass> list = new ArrayList<>();
                            // Items are mapped in the order the response lists them.
                            for (SeasonalDTO r : response.page.items) {
                                list.add(SeasonalMapperKt.toSeasonal(r, seasonalDao, companyProfileDao));
                            }
                            return list;
                        }
                    })
                    .toFlowable()
                    .share()
                    .replay()
                    .autoConnect();
        }

        // Each returned Single, once subscribed, takes the one replayed list.
        return listFlowable.firstOrError();
    }

    @Override
    public Maybe<JPPass> getPass(JPPass pass) {
        // Any other pass type fails at once, before the guest check, instead of through the
        // returned Maybe.
        if (!(pass instanceof Seasonal))
            throw new IllegalArgumentException("pass must be an instance of TransientCard");

        if (settings.getUser() == null)
            return Maybe.error(new OperationNotAllowedForGuestUser());

        // Goes straight to the service by the pass's seasonal id and never reads or fills
        // listFlowable.
        return seasonalService.getSeasonal(((Seasonal) pass).getJwSeasonalId())
                .map(new Function<SeasonalResponse, JPPass>() {
                    @Override
                    public JPPass apply(SeasonalResponse response) throws Exception {
                        return SeasonalMapperKt.toSeasonal(response.item, seasonalDao, companyProfileDao);
                    }
                })
                .toMaybe();
    }

    @Override
    public void invalidateSharedObservable() {
        // Only drops the reference; callers already holding the old stream keep its result.
        listFlowable = null;
    }
}
