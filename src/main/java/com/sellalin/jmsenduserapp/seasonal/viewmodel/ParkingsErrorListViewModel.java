/*
 * Builds the list shown after a seasonal import, grouping parkings under localized section
 * headers. The constructor creates the adapter, attaches the listener and fills it once from
 * buildDataSet for the given card type. The error, warning and payment-warning types produce one
 * header per message that has parkings, each followed by those parkings. Any other type produces a
 * single success header followed by the successful parkings. Every parking item starts selected,
 * and the verify-email header shows the address in bold.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal.SeasonalMessage;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.parking.business.SelectableParking;
import com.sellalin.jmsenduserapp.seasonal.adapter.ParkingsErrorListAdapter;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ImportResult;
import com.sellalin.jmsenduserapp.seasonal.model.ParkingsErrorsSectionOrItem;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ParkingsErrorListViewModel extends JMSViewModel {

    private ParkingsErrorListAdapter adapter;

    /**
     * The data set is built once here; nothing later rebuilds it, so a new import result needs a
     * new view model.
     */
    public ParkingsErrorListViewModel(Context context, ImportResult importResult, ViewModelActionListener actionListener, ParkingsErrorListAdapter.Listener listener, CardType cardType) {
        super(context, actionListener);
        adapter = new ParkingsErrorListAdapter(context, cardType);
        adapter.setListener(listener);
        adapter.setDataSet(buildDataSet(importResult, cardType));
        adapter.notifyDataSetChanged();
    }

    /**
     * Output is flat: a header item followed by its parking items, repeated per message, in the
     * iteration order of the maps and sets returned by ImportResult.
     */
    private List<ParkingsErrorsSectionOrItem> buildDataSet(ImportResult importResult, CardType cardType) {
        List<ParkingsErrorsSectionOrItem> result = new ArrayList<>();
        Map<SeasonalMessage, Set<ImportSeasonalParking>> errorParkingsMap = importResult.getErrorParkingsMap();
        Map<SeasonalMessage, Set<ImportSeasonalParking>> warningParkingsMap = importResult.getWarningParkingsMap();
        Map<SeasonalMessage, Set<ImportSeasonalParking>> warningPaymentParkingMap = importResult.getWarningPaymentParkingMap();
        Set<ImportSeasonalParking> successParking = importResult.getSuccessParkings();
        // These three types pick their own message map; every other card type falls to the success
        // branch.
        if (cardType == CardType.ERROR || cardType == CardType.WARNING || cardType == CardType.WARNING_PAYMENT) {
            Map<SeasonalMessage, Set<ImportSeasonalParking>> map = null;
            if (cardType == CardType.ERROR) {
                map = errorParkingsMap;
            } else if (cardType == CardType.WARNING) {
                map = warningParkingsMap;
            }else if(cardType == CardType.WARNING_PAYMENT){
                map = warningPaymentParkingMap;
            }
            // The map for the chosen type is expected to be non-null, since its entries are
            // iterated directly.
            for (Map.Entry<SeasonalMessage, Set<ImportSeasonalParking>> entry : map.entrySet()) {
                Set<ImportSeasonalParking> importSeasonalParkings = entry.getValue();
                SeasonalMessage seasonalMessage = entry.getKey();
                // Messages with a null or empty parking set add nothing, so no header is left
                // without items.
                if (importSeasonalParkings != null && !importSeasonalParkings.isEmpty()) {
                    // The import email is passed along so the verify-email header can embed and
                    // bold it.
                    ParkingsErrorsSectionOrItem currentSection = getSectionObjectForError(seasonalMessage, importResult.getMail());
                    if (currentSection != null) {
                        result.add(currentSection);
                        for (ImportSeasonalParking parking : importSeasonalParkings) {
                            ParkingsErrorsSectionOrItem selectable = getItemForParking(parking);
                            if (selectable != null) {
                                // Items start selected, so the whole list is preselected when
                                // shown.
                                selectable.getItem().setSelected(true);
                                result.add(selectable);
                            } else {
                                Timber.w("buildDataSet: something go wrong building the selectableParking for parking with jwId=[" + parking.getJwParkingId() + "]");
                            }
                        }
                    } else {
                        Timber.w("buildDataSet: something go wrong building the section item for error=[" + seasonalMessage + "]");
                    }
                }
            }
        } else {
            // One success header, then each successful parking; an empty success set gives a
            // header alone.
            result.add(new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_import_success, context)));
            //results card
            for (ImportSeasonalParking parking : successParking) {
                ParkingsErrorsSectionOrItem selectable = getItemForParking(parking);
                if (selectable != null) {
                    selectable.getItem().setSelected(true);
                    result.add(selectable);
                } else {
                    Timber.w("buildDataSet: something go wrong building the selectableParking for parking with jwId=[" + parking.getJwParkingId() + "]");
                }
            }
        }
        return result;
    }

    /**
     * Wraps the import parking in a new SelectableParking each time; items are not shared between
     * rows.
     */
    private ParkingsErrorsSectionOrItem getItemForParking(ImportSeasonalParking parking) {
        return new ParkingsErrorsSectionOrItem(new SelectableParking(parking));
    }

    private ParkingsErrorsSectionOrItem getSectionObjectForError(SeasonalMessage seasonalMessage, String mail) {
        // A null message falls back to the generic error text instead of reaching the switch.
        if (seasonalMessage == null)
            return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_genericError, context));
        switch (seasonalMessage) {
            case VERIFY_EMAIL: {
                return buildStringForVerifyEmail(mail);
            }
            // Both messages share the text about an import made by another user.
            case IMPORTED_BY_ANOTHER_USER:
            case EMAIL_ALREADY_USED: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_importedByAnotherUser, context));
            }
            case COMMAND_NOT_SUPPORTED: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_notSupported, context));
            }
            case NOT_AVAILABLE: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_noSeasonalsAvailable, context));
            }
            case NOT_NEW_SEASONAL: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_noNewSeasonals, context));
            }
            case PARKING_NOT_REACHABLE: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_parkingNotReachable, context));
            }
            // SERVER_ERROR has no return of its own and falls through to the generic error text in
            // default.
            case SERVER_ERROR: {
            }
            default: {
                return new ParkingsErrorsSectionOrItem(JWLocalizer.get(R.string.seasonals_importNotCompleted_genericError, context));
            }
        }
    }

    @NonNull
    private ParkingsErrorsSectionOrItem buildStringForVerifyEmail(String mail) {
        String result = JWLocalizer.get(R.string.seasonals_importNotCompleted_verifyEmail, context, mail);
        // Only the first '@' is used; text without one is returned with no styling.
        int startIndice = result.indexOf('@');
        if (startIndice != -1) {
            // bold the whole word that contains the e-mail address
            int endIndice = result.toCharArray().length;
            for (int i = startIndice; i < result.toCharArray().length; i++) {
                if (result.charAt(i) == ' ') {
                    endIndice = i;
                    break;
                }
            }
            // Scans backward from the '@'; start stays 0 when no space precedes it, so the bold
            // then starts at the beginning of the text.
            int atIndice = startIndice;
            startIndice = 0;
            for (int i = atIndice; i >= 0; i--) {
                if (result.charAt(i) == ' ') {
                    startIndice = i;
                    break;
                }
            }
            SpannableString toReturn = new SpannableString(result);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
            // edge of the span.
            toReturn.setSpan(new JMSUtils.JMSTypefaceSpannable(WLFonts.Type.bold.getTypeface()), startIndice, endIndice, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return new ParkingsErrorsSectionOrItem(toReturn);
        }
        return new ParkingsErrorsSectionOrItem(result);
    }

    /**
     * Returns the adapter already filled in the constructor, ready to attach to a list view.
     */
    public ParkingsErrorListAdapter getAdapter() {
        return adapter;
    }
}
