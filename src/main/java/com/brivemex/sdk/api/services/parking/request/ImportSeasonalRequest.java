/*
 * Holds the list of ImportSeasonalElementRequest entries passed in, keeping the same list object.
 */
package com.brivemex.sdk.api.services.parking.request;

import java.util.List;

public class ImportSeasonalRequest {

    private List<ImportSeasonalElementRequest> companyMails;

    public ImportSeasonalRequest(List<ImportSeasonalElementRequest> companyMails) {
        this.companyMails = companyMails;
    }
}
