/*
 * Holds the outcome of a seasonal-pass import: the parkings that succeeded, and parkings grouped
 * by message under errors, warnings and payment warnings, plus a mail value and a payment URL. The
 * boolean and count methods scan every set in a map, so a message key whose set is empty counts as
 * nothing. clearContractPayThroughJWPaymentUrl moves all payment-warning parkings into the success
 * set and empties that map, after which no payment warnings are reported. The constructor keeps
 * the sets and maps it is given, so that method changes the caller's collections.
 */
package com.sellalin.jmsenduserapp.seasonal.model;

import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ImportResult {

    private final Set<ImportSeasonalParking> successParkings;
    private final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingsMap;
    private final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingsMap;
    private final Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningPaymentParkingMap;
    private final String mail;
    private String contractPayThroughJWPaymentUrl;


    /**
     * The warning map comes before the error map here, unlike the field order; swapping these
     * arguments silently swaps the two categories.
     */
    public ImportResult(Set<ImportSeasonalParking> successParkings,
                        Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningParkingsMap,
                        Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> errorParkingsMap,
                        Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> warningPaymentParkingMap,
                        String mail,
                        String contractPayThroughJWPaymentUrl) {
        this.mail = mail;
        this.successParkings = successParkings;
        this.errorParkingsMap = errorParkingsMap;
        this.warningParkingsMap = warningParkingsMap;
        this.warningPaymentParkingMap = warningPaymentParkingMap;
        this.contractPayThroughJWPaymentUrl = contractPayThroughJWPaymentUrl;
    }

    public Set<ImportSeasonalParking> getSuccessParkings() {
        return successParkings;
    }

    public Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> getErrorParkingsMap() {
        return errorParkingsMap;
    }

    public Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> getWarningParkingsMap() {
        return warningParkingsMap;
    }

    public Map<ImportSeasonal.SeasonalMessage, Set<ImportSeasonalParking>> getWarningPaymentParkingMap() {return warningPaymentParkingMap;}

    public String getMail() {
        return mail;
    }

    public boolean errorsOccurredOnImport() {
        // Returns true as soon as one message has a non-empty set; a map whose keys all have empty
        // sets gives false.
        for (ImportSeasonal.SeasonalMessage errorTitle : this.errorParkingsMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.errorParkingsMap.get(errorTitle);
            if (!errorParkings.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean successOccurredOnImport() {
        return !successParkings.isEmpty();
    }

    public boolean warningsOccurredOnImport() {
        for (ImportSeasonal.SeasonalMessage errorTitle : this.warningParkingsMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.warningParkingsMap.get(errorTitle);
            if (!errorParkings.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean warningsOccurredParkingPayment() {
        for (ImportSeasonal.SeasonalMessage errorTitle : this.warningPaymentParkingMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.warningPaymentParkingMap.get(errorTitle);
            if (!errorParkings.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public int countWarningsOccurredParkingPayment() {
        int counter = 0;
        for (ImportSeasonal.SeasonalMessage errorTitle : this.warningPaymentParkingMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.warningPaymentParkingMap.get(errorTitle);
            // Sums set sizes across messages, so a parking listed under two messages counts twice;
            // e.g. {M1: {p1, p2}, M2: {p2}} gives 3.
            counter = counter + errorParkings.size();
        }
        return counter;
    }

    public int countErrorsOccurredOnImport() {
        int counter = 0;
        for (ImportSeasonal.SeasonalMessage errorTitle : this.errorParkingsMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.errorParkingsMap.get(errorTitle);
            counter = counter + errorParkings.size();
        }
        return counter;
    }

    public int countWarningsOccurredOnImport() {
        int counter = 0;
        for (ImportSeasonal.SeasonalMessage errorTitle : this.warningParkingsMap.keySet()) {
            Set<ImportSeasonalParking> errorParkings = this.warningParkingsMap.get(errorTitle);
            counter = counter + errorParkings.size();
        }
        return counter;
    }

    public String getContractPayThroughJWPaymentUrl() {
        return contractPayThroughJWPaymentUrl;
    }

    public void clearContractPayThroughJWPaymentUrl() {
        // Sets the URL to an empty string rather than null, so callers checking for a URL must
        // test for emptiness.
        this.contractPayThroughJWPaymentUrl = "";
        Collection<Set<ImportSeasonalParking>> values = this.warningPaymentParkingMap.values();
        for (Set<ImportSeasonalParking>  set: values) {
            // Set semantics keep a parking already in the success set from being added twice;
            // successParkings must be a mutable set.
            this.successParkings.addAll(set);
        }
        // Cleared only after the copy; afterwards warningsOccurredParkingPayment returns false and
        // countWarningsOccurredParkingPayment returns 0.
        this.warningPaymentParkingMap.clear();
    }
}
