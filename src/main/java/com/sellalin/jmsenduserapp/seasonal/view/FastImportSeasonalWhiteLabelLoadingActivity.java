/*
 * Runs a seasonal import for the parkings near a given position. Pages of parkings are fetched one
 * request after another and collected by id. A single import request is then sent for all
 * collected ids with the caller's email. Each returned item updates its parking and is grouped as
 * success, warning, error or payment required, and the groups are written as JSON into a result
 * Intent before the activity finishes. The search must finish before the import starts, because
 * the paging state and the grouping collections are fields shared by the callbacks; the nested
 * Manager reads the same extras back into an ImportResult.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.ImportSeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.ImportSeasonalParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FastImportSeasonalWhiteLabelLoadingActivity extends JMSLoadingActivity {

    /**
     * Input extras. onCreate goes on only when all three are present; otherwise it reports an
     * error without sending any request.
     */
    public final static String EXTRA_LATITUDE = "EXTRA_LATITUDE", EXTRA_LONGITUDE = "EXTRA_LONGITUDE", EXTRA_EMAIL = "EXTRA_EMAIL";

    /**
     * Holds the search and import subscriptions so onDestroy can cancel whichever one is still
     * running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String email;

    private Double latitude, longitude;

    /**
     * Parkings found by the search, keyed by parking id. A parking that comes back on two pages is
     * stored once, with the later copy replacing the earlier one. The sorted key set is what the
     * import request sends.
     */
    private TreeMap<String, ImportSeasonalParking> parkingsMap = new TreeMap<>();

    /**
     * Paging state for the search. page is the next page to request and grows by one after each
     * successful page; pageSize is the number of items in a full page.
     */
    private int pageSize = 2, page = 1;
    /**
     * Stays true while the last page came back full. Once it is false, getParkingRecursive moves
     * on to the import.
     */
    private boolean canLoadMore = true;

    /**
     * This map and the next three collections are filled by addImportSeasonalToList from the
     * import response and serialized by closeLoading. The warning, error and payment groups are
     * keyed by the item's message.
     */
    final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingMapGroupByMessage = new HashMap<>();

    final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingMapGroupByMessage = new HashMap<>();

    final Set<ImportSeasonalParking> successParkings = new HashSet<>();

    final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingPaymentRequired = new HashMap<>();

    /**
     * Starts empty and takes the first non-empty payment URL found in the import response; later
     * URLs don't replace it.
     */
    private String contractPayThroughJWPaymentUrl = "";

    public FastImportSeasonalWhiteLabelLoadingActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        loadingViewModel.setDescription(JWLocalizer.get(R.string.seasonals_import_loader_message, this));
        // Each extra is read only after all three are known to exist, so a partial Intent goes to
        // onError instead of starting a search with missing values.
        if (getIntent().hasExtra(EXTRA_LATITUDE) && getIntent().hasExtra(EXTRA_LONGITUDE) && getIntent().hasExtra(EXTRA_EMAIL)) {
            email = getIntent().getExtras().getString(EXTRA_EMAIL);
            latitude = getIntent().getExtras().getDouble(EXTRA_LATITUDE);
            longitude = getIntent().getExtras().getDouble(EXTRA_LONGITUDE);
            getParkingRecursive();
        } else {
            onError();
        }
    }

    /**
     * Fetches one page per call and calls itself again from the success callback, so requests run
     * strictly one after another; when canLoadMore is false it starts the import instead. Example
     * with pageSize 2: pages returning 2, 2 and 1 items take three requests, leaving page at 4,
     * and then the import runs.
     */
    private void getParkingRecursive() {
        if (canLoadMore) {
            compositeDisposable.add(JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                    .getParkingsForSeasonals(latitude, longitude, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchedParkingsResponse -> {
                        synchronized (parkingsMap) {
                            page++;
                            // A short page ends the search. A page that is exactly full looks the
                            // same as one with more to follow, so another request is made, and
                            // that one may return no items.
                            canLoadMore = searchedParkingsResponse.page.items.length == pageSize;
                            for (SearchedParkingDTO item : searchedParkingsResponse.page.items) {
                                ImportSeasonalParking parking = ImportSeasonalParkingMapperKt.toImportSeasonalParking(item);
                                parkingsMap.put(parking.getJwParkingId(), parking);
                            }
                        }
                        // Called after leaving the synchronized block, once page and canLoadMore
                        // are already set for the next request.
                        getParkingRecursive();
                    }, throwable -> {
                        if (throwable instanceof ResponseException) {
                            ResponseException responseException = (ResponseException) throwable;
                            onError(responseException.getJwErrorCode(), responseException.getJwErrorMessage());
                        } else {
                            onError();
                        }
                    }));

        } else getImportRecursiveParallel();


    }

    /**
     * Sends one import request with every parking id the search found. It then handles the
     * returned items in order and closes the screen with the grouped result.
     */
    private void getImportRecursiveParallel() {
        compositeDisposable.add(JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .importSeasonal(email, parkingsMap.keySet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(importSeasonalResponse -> {
                    for (ImportSeasonalDTO item : importSeasonalResponse.items) {
                        final ImportSeasonal importSeasonal = ImportSeasonalMapperKt.toImportSeasonal(item);
                        // Example: for items A with no URL, B with u and C with v, A gets the
                        // empty string and B and C both get u, because the field is set only while
                        // it is still empty.
                        if (importSeasonal.getContractPayThroughJWPaymentUrl() != null && !importSeasonal.getContractPayThroughJWPaymentUrl().isEmpty() && contractPayThroughJWPaymentUrl.isEmpty()) {
                            contractPayThroughJWPaymentUrl = importSeasonal.getContractPayThroughJWPaymentUrl();
                        }
                        // Looks up the parking the search found under the item's id and merges the
                        // item's imported and already-imported contracts into it, so the
                        // serialized parking carries them.
                        ImportSeasonalParking parking = parkingsMap.get(importSeasonal.getJwParkingId());
                        parking.setContractPayThroughJWPaymentUrl(contractPayThroughJWPaymentUrl);
                        parking.getImportedContracts().addAll(importSeasonal.getImportedContracts());
                        parking.getAlreadyImportedContracts().addAll(importSeasonal.getAlreadyImportedContracts());
                        // Grouping runs after the merge, so the parking stored in a group already
                        // holds the item's contracts.
                        addImportSeasonalToList(importSeasonal);
                    }
                    // Reached only after every item is handled, so the result covers the whole
                    // response; an empty response gives four empty groups.
                    closeLoading();

                }, throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException responseException = (ResponseException) throwable;
                        onError(responseException.getJwErrorCode(), responseException.getJwErrorMessage());
                    } else {
                        onError();
                    }
                }));
    }

    private void addImportSeasonalToList(final ImportSeasonal importSeasonal) {
        // Items with the NOT_NEW_SEASONAL message go into no group, although their contracts were
        // already merged into the parking.
        if (importSeasonal.getMessage() == ImportSeasonal.SeasonalMessage.NOT_NEW_SEASONAL) return;
        // Import cases without a branch here are added to no group.
        switch (importSeasonal.getImportCase()) {
            case SUCCESS_IMPORT:
                successParkings.add(parkingsMap.get(importSeasonal.getJwParkingId()));
                break;
            case IMPORT_WITH_WARNINGS:
                addParking(warningParkingMapGroupByMessage, importSeasonal);
                break;
            case IMPORT_WITH_ERRORS:
                addParking(errorParkingMapGroupByMessage, importSeasonal);
                break;
            case IMPORT_WITH_PAYMENT_REQUIRED:
                addParking(warningParkingPaymentRequired, importSeasonal);
                break;

        }
    }


    /**
     * Adds the item's parking to the set stored under the item's message, creating that set the
     * first time the message appears. Because it is a set, a parking already stored under that
     * message is kept once, as judged by its equals and hashCode.
     */
    private void addParking(Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> map, final ImportSeasonal importSeasonal) {
        if (!map.containsKey(importSeasonal.getMessage())) {
            map.put(importSeasonal.getMessage(), new HashSet<ImportSeasonalParking>() {
            });
        }
        map.get(importSeasonal.getMessage()).add(parkingsMap.get(importSeasonal.getJwParkingId()));
    }


    private void closeLoading() {

        // The explicit generic type makes Gson write the map keys and set values with their
        // declared types.
        final Type mapType = new TypeToken<Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>>>() {
        }.getType();


        // The extra keys here match the ones Manager.getImportResult reads, including the literal
        // key for the payment URL.
        Intent intent = new Intent();
        intent.putExtra("contractPayThroughJWPaymentUrl", contractPayThroughJWPaymentUrl);

        intent.putExtra(EXTRA_SUCCESS_LIST_JSON, new Gson().toJson(successParkings));
        intent.putExtra(EXTRA_WARNING_MAP_JSON, new Gson().toJson(warningParkingMapGroupByMessage, mapType));
        intent.putExtra(EXTRA_WARNING_PARKING_PAYMENT_JSON, new Gson().toJson(warningParkingPaymentRequired, mapType));
        intent.putExtra(EXTRA_ERROR_MAP_JSON, new Gson().toJson(errorParkingMapGroupByMessage, mapType));
        intent.putExtra(EXTRA_EMAIL, email);
        // The result code is RESULT_CANCELED. Manager parses result and error the same way, so the
        // caller gets the same ImportResult either way.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any page or import request still running, so no callback touches the
        // finished activity.
        compositeDisposable.dispose();
    }


    @Override
    public int getErrorIcon() {
        return R.drawable.icon_seasonal_error;
    }

    @Override
    public int getSuccessIcon() {
        return R.drawable.icon_seasonal_success;
    }

    /**
     * Result extra keys, written by closeLoading and read by Manager.
     */
    public final static String EXTRA_SUCCESS_LIST_JSON = "EXTRA_SUCCESS_LIST_JSON", EXTRA_WARNING_MAP_JSON = "EXTRA_WARNING_MAP_JSON", EXTRA_WARNING_PARKING_PAYMENT_JSON = "EXTRA_WARNING_PARKING_PAYMENT_JSON", EXTRA_ERROR_MAP_JSON = "EXTRA_ERROR_MAP_JSON";

    /**
     * Ties this activity to the IMPORT_SEASONAL request code and turns its returned Intent into an
     * ImportResult.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<ImportResult, ImportResult> {

        public Manager(Activity activity) {
            super(activity, FastImportSeasonalWhiteLabelLoadingActivity.class, ActivityForResultRequestCode.IMPORT_SEASONAL);
        }

        @Override
        public ImportResult parseDataForResult(Intent intent) {
            return getImportResult(intent);
        }

        @Override
        public ImportResult parseDataForError(Intent intent) {
            return getImportResult(intent);
        }

        private ImportResult getImportResult(final Intent intent) {
            // A null Intent gives null. A missing or empty JSON extra leaves the matching
            // collection empty, and email and the payment URL stay null when their extras are
            // absent.
            if (intent == null) return null;
            // Recupero come sono state importate i parcheggi
            final String successListJson = intent.getStringExtra(EXTRA_SUCCESS_LIST_JSON);
            final String errorMapJson = intent.getStringExtra(EXTRA_ERROR_MAP_JSON);
            final String warningMapJson = intent.getStringExtra(EXTRA_WARNING_MAP_JSON);
            final String paymentRequiredMapJson = intent.getStringExtra(EXTRA_WARNING_PARKING_PAYMENT_JSON);
            final String email = intent.getStringExtra(EXTRA_EMAIL);
            final String contractPayThroughJWPaymentUrl = intent.getStringExtra("contractPayThroughJWPaymentUrl");
            // Definisco le strutture dati
            final Type resultTypeMap = new TypeToken<Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>>>() {
            }.getType();
            final Type resultTypeSet = new TypeToken<Set<ImportSeasonalParking>>() {
            }.getType();
            HashSet<ImportSeasonalParking> successList = new HashSet<>();
            HashMap<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningMap = new HashMap<>();
            HashMap<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorMap = new HashMap<>();
            HashMap<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningPaymentRequiredMap = new HashMap<>();
            // Inizializzo le strutture dati con i rispettivi valori recuperati dall'intent
            // I parcheggi che non hanno riportato errori nell'import mappati come il ImportSeasonalParking
            if (!TextUtils.isEmpty(successListJson))
                successList = new Gson().fromJson(successListJson, resultTypeSet);
            // I parcheggi che hanno riportato la presenza di almeno un errore sono mappati con la seguente struttura dati: Map<Messaggio, Set di parcheggi>
            // Il Messaggio è un enum (ImportSeasonal.SeasonalMessage)
            // Il Set di parcheggi è la lista di parcheggi che hanno riportato l'errore relativo al messaggio specificato nella chiave
            if (!TextUtils.isEmpty(errorMapJson))
                errorMap = new Gson().fromJson(errorMapJson, resultTypeMap);
            // I parcheggi che hanno riportato dei warnings
            if (!TextUtils.isEmpty(warningMapJson))
                warningMap = new Gson().fromJson(warningMapJson, resultTypeMap);
            // I parcheggi per cui l'import ha richiesto un pagamento (IMPORT_WITH_PAYMENT_REQUIRED)
            if (!TextUtils.isEmpty(paymentRequiredMapJson))
                warningPaymentRequiredMap = new Gson().fromJson(paymentRequiredMapJson, resultTypeMap);
            // L'import result è il risultato finale dell'importazione, è formato da 6 elementi:
            // successList - la lista di parcheggi importati con successo
            // warningMap - la mappa di tutti i parcheggi che hanno riportato almeno un warning
            // errorMap - la mappa di tutti i parcheggi che hanno riportato almeno un errore
            // warningPaymentRequiredMap - la mappa dei parcheggi per cui l'import ha richiesto un pagamento
            // email - l'email usata per l'import
            // contractPayThroughJWPaymentUrl - l'url di pagamento del contratto
            return new ImportResult(successList, warningMap, errorMap, warningPaymentRequiredMap, email, contractPayThroughJWPaymentUrl);
        }
    }

    @Override
    protected boolean simulateLoading() {
        return false;
    }

}
