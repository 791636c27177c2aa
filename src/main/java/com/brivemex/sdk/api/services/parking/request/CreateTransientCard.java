/*
 * Declares getters for a card's creation times, installation code, ticket identifier, media type,
 * reference, exit minutes and raw bytes.
 */
package com.brivemex.sdk.api.services.parking.request;

public interface CreateTransientCard {
    int getCreationDateGmtInMillis();

    Long getCreationDate();

    String getInstallationCode();

    String getTicketIdentifier();

    String getMediaType();

    String getReference();

    Integer getTimeToExitInMinutes();

    byte[] getBinaryData();
}
