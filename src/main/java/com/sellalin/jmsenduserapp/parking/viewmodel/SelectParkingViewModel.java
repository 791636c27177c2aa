/*
 * Lists parkings near a coordinate for selection, paging through the seasonal or the transient
 * search service depending on TypeOfSearch. loadParkings clears the adapter and resets paging,
 * then loadMoreParkings fetches one page at a time. Each page is mapped to ImportSeasonalParking
 * off the main thread and handed to the adapter on the main thread. The loading flag keeps
 * requests from overlapping, and canLoadMore stops paging after a short page; the listener hears
 * of every finished fetch and of selection counts that decide whether the done button is enabled.
 */
package com.sellalin.jmsenduserapp.parking.viewmodel;

import android.content.Context;

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.ImportSeasonalParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.parking.adapter.SelectableParkingsAdapter;
import com.sellalin.jmsenduserapp.seasonal.listener.SelectParkingActionListener;
import com.google.android.gms.maps.model.LatLng;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectParkingViewModel extends JMSViewModel<SelectParkingActionListener> {
    public enum TypeOfSearch {
        SUBSCRIPTION,
        TRANSIENT
    }

    /**
     * Page numbers start at 1; a reply with exactly pageSize items means another page may follow.
     */
    private int pageSize = 10;
    private int page = 1;
    private boolean canLoadMore = true;
    private SelectableParkingsAdapter adapter;
    private boolean loading = false;

    private LatLng latLng;
    private TypeOfSearch typeOfSearch;

    public SelectParkingViewModel(Context context,
        SelectParkingActionListener actionListener,
        LatLng latLng,
        TypeOfSearch typeOfSearch) {
        super(context, actionListener);

        this.latLng = latLng;
        this.typeOfSearch = typeOfSearch;

        // The callback passes the selected count to the listener for the done button. adapter is
        // still null while this constructor assigns it, so the count falls back to 0 then.
        adapter =
            new SelectableParkingsAdapter(context, () -> actionListener.shouldDoneButtonBeEnabled(
                adapter == null ? 0 : adapter.getSelectedParkings().size()));
    }

    public SelectableParkingsAdapter getAdapter() {
        return adapter;
    }

    public void loadParkings() {
        adapter.clear();
        page = 1;
        canLoadMore = true;
        loadMoreParkings();
    }

    public void loadMoreParkings() {
        // A call while a page is loading is ignored, so a second request for the same page can't
        // start.
        if (loading) return;

        // With nothing left to load, the listener is still told the fetch has finished.
        if (!canLoadMore) {
            actionListener.onParkingsFetch();
            return;
        }

        loading = true;

        Single<SearchedParkingsResponse> parkingsRequest;

        // Both services take latitude, longitude, page and size; without latLng both coordinates
        // are sent as 1.0.
        if (typeOfSearch == TypeOfSearch.SUBSCRIPTION) {
            parkingsRequest = JWServicesFactory.Parking.INSTANCE.getSeasonalService().getParkingsForSeasonals(
                latLng != null ? latLng.latitude : 1.0,
                latLng != null ? latLng.longitude : 1.0, page, pageSize);
        } else {
            parkingsRequest = JWServicesFactory.Parking.INSTANCE.getTicketService().getParkingForTransient(
                latLng != null ? latLng.latitude : 1.0,
                latLng != null ? latLng.longitude : 1.0, page, pageSize);
        }

        parkingsRequest
            .subscribeOn(Schedulers.io())
            .map(new Function<SearchedParkingsResponse, List<ImportSeasonalParking>>() {
            @Override public List<ImportSeasonalParking> apply(
                SearchedParkingsResponse searchedParkingsResponse) throws Exception {
                List<ImportSeasonalParking> parkings = new ArrayList<>();

                for (SearchedParkingDTO seasonalDTO : searchedParkingsResponse.page.items) {
                    parkings.add(ImportSeasonalParkingMapperKt.toImportSeasonalParking(seasonalDTO));
                }

                return parkings;
            }
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<ImportSeasonalParking>>() {
                @Override public void accept(List<ImportSeasonalParking> parkings) throws Exception {
                    // Example with pageSize 10: a reply of 10 items moves to page 2 and keeps
                    // paging. A reply of 7 also moves on but sets canLoadMore false, so the next
                    // call only notifies the listener.
                    page++;
                    canLoadMore = parkings.size() == pageSize;

                    adapter.updateDataSet(parkings);
                    adapter.notifyDataSetChanged();
                    actionListener.onParkingsFetch();
                    loading = false;
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable error) throws Exception {
                    Timber.d("onErrorResponse, " + error);
                    // On error page and canLoadMore stay unchanged, so the next loadMoreParkings
                    // asks for the same page again; loading is reset so that call is allowed.
                    adapter.updateDataSet(new ArrayList<ImportSeasonalParking>());
                    actionListener.onParkingsFetch();
                    loading = false;
                }
            });
    }

    public void filterParkingsFor(String stringFilter) {
        adapter.filterParkingsFor(stringFilter);
    }

    public List<ImportSeasonalParking> getSelectedParkings() {
        return adapter.getSelectedParkings();
    }

    public interface CardClickCallback {
        void onCardClick();
    }
}
