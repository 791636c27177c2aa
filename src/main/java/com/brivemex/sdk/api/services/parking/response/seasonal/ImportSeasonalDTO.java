/*
 * Reports the result of importing seasonal contracts for an email address at a parking. It holds
 * an ok or error status, a message code, the contract ids newly imported, those imported before,
 * and a payment URL. Gson fills the fields and the getters return them unchanged. Both enums turn
 * wire strings into constants, and the message enum also accepts an upper-case alias when reading.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImportSeasonalDTO{

    private String email;

    /**
     * The JSON key is parking. The field can be renamed without affecting reading, but changing
     * the annotation value changes which key is read.
     */
    @SerializedName("parking")
    private String jwParkingId;

    private SeasonalStatus status;
    private SeasonalMessage message;

    /**
     * Ids newly imported, kept apart from alreadyImportedContracts. Either list is null when its
     * key is missing.
     */
    private List<String> importedContracts;
    private List<String> alreadyImportedContracts;

    private String contractPayThroughJWPaymentUrl;

    public String getEmail() {
        return email;
    }

    public String getJwParkingId() {
        return jwParkingId;
    }

    public SeasonalStatus getStatus() {
        return status;
    }

    public SeasonalMessage getMessage() {
        return message;
    }

    public List<String> getImportedContracts() {
        return importedContracts;
    }

    public List<String> getAlreadyImportedContracts() {
        return alreadyImportedContracts;
    }

    public String getContractPayThroughJWPaymentUrl() {
        return contractPayThroughJWPaymentUrl;
    }

    /**
     * Gson reads either the hyphenated value, for example verify-email, or the upper-case
     * alternate VERIFY_EMAIL into the same constant. It always writes the hyphenated form.
     */
    public enum SeasonalMessage {
        @SerializedName(alternate = "PARKING_NOT_REACHABLE", value = "parking-not-reachable")
        PARKING_NOT_REACHABLE("parking_not_reachable"),

        @SerializedName(alternate = "SERVER_ERROR", value = "server-error")
        SERVER_ERROR("server_error"),

        @SerializedName(alternate = "VERIFY_EMAIL", value = "verify-email")
        VERIFY_EMAIL("verify_email"),

        @SerializedName(alternate = "IMPORTED_BY_ANOTHER_USER", value = "imported-by-another-user")
        IMPORTED_BY_ANOTHER_USER("imported_by_another_user"),

        @SerializedName(alternate = "COMMAND_NOT_SUPPORTED", value = "command-not-supported")
        COMMAND_NOT_SUPPORTED("command_not_supported"),

        @SerializedName(alternate = "NOT_AVAILABLE", value = "not-available")
        NOT_AVAILABLE("not_available"),

        @SerializedName(alternate = "ERROR_ON_CONVERTING_CONTRACT", value = "error-on-converting-contract")
        ERROR_ON_CONVERTING_CONTRACT("error_on_converting_contract"),

        @SerializedName(alternate = "EMAIL_ALREADY_USED", value = "email-already-used")
        EMAIL_ALREADY_USED("email_already_used");

        private final String statusName;

        SeasonalMessage(String statusName) {
            this.statusName = statusName;
        }
    }


    /**
     * Only the strings error and ok are listed, and each maps to the constant of the same name.
     */
    public enum SeasonalStatus {

        @SerializedName(value = "error")
        ERROR("error"),

        @SerializedName(value = "ok")
        OK("ok");

        private final String statusName;

        SeasonalStatus(String statusName) {
            this.statusName = statusName;
        }
    }
}
