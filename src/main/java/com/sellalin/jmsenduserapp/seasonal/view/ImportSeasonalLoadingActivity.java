/*
 * Imports the seasonal contracts of a parking list handed in by the caller, for the caller's
 * email, using one request and no search. On a background thread the response items are mapped and
 * written to the app settings. On the main thread the settings list is read back when non-empty,
 * and each item merges its contracts into its parking and joins a success, warning, error or
 * payment-required group. closeLoading writes the groups as JSON into the result Intent, and the
 * nested Manager parses them back into an ImportResult.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.ImportSeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImportSeasonalLoadingActivity extends JMSLoadingActivity {

    /**
     * Input extras: the email and an array of Parcelable parkings to import. Both are needed
     * before any request is sent.
     */
    public final static String EXTRA_PARKINGS = "EXTRA_PARKINGS", EXTRA_EMAIL = "EXTRA_EMAIL";

    /**
     * Holds the single import subscription so onDestroy can drop it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String email;

    /**
     * Input parkings keyed by parking id. Its key set is the list of ids sent to the server, and
     * response items are matched back to their parkings through it.
     */
    private Map<String, ImportSeasonalParking> parkingsMap = new HashMap<>();

    /**
     * Decides whether the mapped response is written to the app settings; nothing in this class
     * sets it to false.
     */
    private boolean saveImportListOnCache = true;

    /**
     * Starts empty and keeps the first non-empty payment URL found among the processed items.
     */
    private String contractPayThroughJWPaymentUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingViewModel.setDescription(JWLocalizer.get(R.string.seasonals_import_loader_message, this));
        loadingViewModel.setMessage(JWLocalizer.get(R.string.generic_wait, this));
        // Email is checked first and then the parkings. A missing extra at either level ends in
        // onError with no request sent.
        if (getIntent().hasExtra(EXTRA_EMAIL)) {
            email = getIntent().getExtras().getString(EXTRA_EMAIL);
            if (getIntent().hasExtra(EXTRA_PARKINGS)) {
                // Each array element is cast to ImportSeasonalParking, so the caller must put only
                // that type in the array. Distance is cleared before the parking is stored, and a
                // repeated id keeps the last parking.
                for (Parcelable item : getIntent().getExtras().getParcelableArray(EXTRA_PARKINGS)) {
                    ImportSeasonalParking parking = (ImportSeasonalParking) item;
                    parking.setDistance(null);
                    parkingsMap.put(parking.getJwParkingId(), parking);
                }
                compositeDisposable.add(JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                        .importSeasonal(email, parkingsMap.keySet())
                        .subscribeOn(Schedulers.io())
                        .map(importSeasonalResponse -> {
                            // The list keeps the response order, so items are later grouped and
                            // assigned the payment URL in that order.
                            List<ImportSeasonal> list = new ArrayList<>();
                            for(ImportSeasonalDTO dto : importSeasonalResponse.items )
                                list.add(ImportSeasonalMapperKt.toImportSeasonal(dto));
                            // An empty response is written too, so no earlier cached list is
                            // left in place.
                            if (saveImportListOnCache) {
                                JMSApplication.getStaticInstance().getSettings().setImportSeasonalsList(list);
                            }
                            return list;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ImportSeasonal>>() {
                            @Override
                            public void accept(List<ImportSeasonal> importSeasonals) {
                                // If the settings hold a non-empty list, that list is processed
                                // instead of the mapped response. Since the mapped response is
                                // always cached first, this is the same list.
                                if (!JMSApplication.getStaticInstance().getSettings().getImportSeasonalList().isEmpty())
                                    importSeasonals = JMSApplication.getStaticInstance().getSettings().getImportSeasonalList();
                                // These groups are local to this callback and handed to
                                // closeLoading, so each response starts from empty collections.
                                final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingMapGroupByMessage = new HashMap<>();
                                final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingMapGroupByMessage = new HashMap<>();
                                final Set<ImportSeasonalParking> successParkings = new HashSet<>();
                                final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingPaymentRequired = new HashMap<>();
                                // Example: for items A with u, B with no URL and C with v, A, B
                                // and C all get u, because the field is filled only while it is
                                // empty and each parking then receives its current value.
                                for (ImportSeasonal importSeasonal : importSeasonals) {
                                    if (importSeasonal.getContractPayThroughJWPaymentUrl() != null && !importSeasonal.getContractPayThroughJWPaymentUrl().isEmpty() && contractPayThroughJWPaymentUrl.isEmpty()) {
                                        contractPayThroughJWPaymentUrl = importSeasonal.getContractPayThroughJWPaymentUrl();
                                    }
                                    // The item's parking id must be one of the ids sent, because
                                    // the parking found here is changed in place and then grouped.
                                    ImportSeasonalParking parking = parkingsMap.get(importSeasonal.getJwParkingId());
                                    parking.setContractPayThroughJWPaymentUrl(contractPayThroughJWPaymentUrl);
                                    parking.getImportedContracts().addAll(importSeasonal.getImportedContracts());
                                    parking.getAlreadyImportedContracts().addAll(importSeasonal.getAlreadyImportedContracts());
                                    // Grouping runs after the contracts are merged, so every
                                    // grouped parking already carries them.
                                    addImportSeasonalToList(importSeasonal, errorParkingMapGroupByMessage, warningParkingMapGroupByMessage, warningParkingPaymentRequired, successParkings);
                                }
                                // The same map type serves all three grouped maps, so Gson writes
                                // each with its declared key and value types.
                                final Type mapType = new TypeToken<Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>>>() {
                                }.getType();
                                closeLoading(errorParkingMapGroupByMessage, warningParkingMapGroupByMessage, warningParkingPaymentRequired, successParkings, mapType);
                            }

                            // Places the item's parking by its import case. Every item is
                            // considered here whatever its message, and cases without a branch go
                            // to no group.
                            private void addImportSeasonalToList(final ImportSeasonal importSeasonal, final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingMapGroupByMessage, final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingMapGroupByMessage, final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingPaymentRequired, final Set<ImportSeasonalParking> successParkings) {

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


                            // Adds the parking under the item's message, creating the set the
                            // first time that message is used. A set keeps a parking once under a
                            // message, as judged by its equals and hashCode.
                            private void addParking(Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> map, final ImportSeasonal importSeasonal) {
                                if (!map.containsKey(importSeasonal.getMessage())) {
                                    map.put(importSeasonal.getMessage(), new HashSet<ImportSeasonalParking>() {
                                    });
                                }
                                map.get(importSeasonal.getMessage()).add(parkingsMap.get(importSeasonal.getJwParkingId()));
                            }
                        }, throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                onError(responseException.getJwErrorCode(), responseException.getJwErrorMessage());
                            } else {
                                onError();
                            }
                        }));
            } else onError();
        } else onError();
    }

    /**
     * Writes each group as JSON under the keys Manager reads, including the literal payment URL
     * key, and finishes the activity. Example: one success item and two error items with the same
     * message and different parkings give a success list of one parking and an error map with one
     * key holding two parkings.
     */
    private void closeLoading(final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingMapGroupByMessage, final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingMapGroupByMessage, final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingPaymentRequired, final Set<ImportSeasonalParking> successParkings, final Type mapType) {
        Intent intent = new Intent();
        intent.putExtra("contractPayThroughJWPaymentUrl", contractPayThroughJWPaymentUrl);

        intent.putExtra(EXTRA_SUCCESS_LIST_JSON, new Gson().toJson(successParkings));
        intent.putExtra(EXTRA_WARNING_MAP_JSON, new Gson().toJson(warningParkingMapGroupByMessage, mapType));
        intent.putExtra(EXTRA_WARNING_PARKING_PAYMENT_JSON, new Gson().toJson(warningParkingPaymentRequired, mapType));
        intent.putExtra(EXTRA_ERROR_MAP_JSON, new Gson().toJson(errorParkingMapGroupByMessage, mapType));
        intent.putExtra(EXTRA_EMAIL, email);
        // The result code is RESULT_CANCELED. Manager parses result and error the same way, so the
        // caller gets the same ImportResult whichever path handles it.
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
        // clear() drops an import still in flight when the activity is destroyed, and keeps the
        // container usable for later additions, unlike dispose().
        compositeDisposable.clear();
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
     * Result extra keys shared by closeLoading and Manager.getImportResult.
     */
    public final static String EXTRA_SUCCESS_LIST_JSON = "EXTRA_SUCCESS_LIST_JSON", EXTRA_WARNING_MAP_JSON = "EXTRA_WARNING_MAP_JSON", EXTRA_WARNING_PARKING_PAYMENT_JSON = "EXTRA_WARNING_PARKING_PAYMENT_JSON", EXTRA_ERROR_MAP_JSON = "EXTRA_ERROR_MAP_JSON";

    /**
     * Starts this activity under the IMPORT_SEASONAL request code and converts its returned Intent
     * into an ImportResult.
     */
    public static class Manager extends JMSLoadingDialogFragmentManager<ImportResult, ImportResult> {

        public Manager(Activity activity) {
            super(activity, ImportSeasonalLoadingActivity.class, ActivityForResultRequestCode.IMPORT_SEASONAL);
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
            // A null Intent gives null. Each JSON extra that is missing or empty leaves an empty
            // collection, and email and the payment URL stay null when their extras are absent.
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
