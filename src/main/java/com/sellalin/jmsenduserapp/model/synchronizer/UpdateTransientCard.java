/*
 * Carries the fields for updating a transient card: identifiers, user, time to exit and a binary
 * payload. A time to exit of zero is stored as null both in the constructor and in the setter, and
 * getBinaryData returns an empty array rather than null.
 */
package com.sellalin.jmsenduserapp.model.synchronizer;

import java.io.Serializable;

public class UpdateTransientCard implements Serializable {

    private String id;
    private String jwTicketId;
    private final String userId;
    private Integer timeToExitInMinutes;
    private byte[] binaryData;

    /**
     * Example: passing 0 for timeToExitInMinutes gives a null from getTimeToExitInMinutes(), while
     * 30 is kept as 30.
     */
    public UpdateTransientCard(String id, String jwTicketId, String userId, Integer timeToExitInMinutes, byte[] binaryData) {
        this.id = id;
        this.jwTicketId = jwTicketId;
        this.userId = userId;
        if (timeToExitInMinutes != null && timeToExitInMinutes == 0) {
            this.timeToExitInMinutes = null;
        } else {
            this.timeToExitInMinutes = timeToExitInMinutes;
        }
        this.binaryData = binaryData;
    }

    public String getId() {
        return id;
    }

    /**
     * An unset payload yields a fresh empty array on each call.
     */
    public byte[] getBinaryData() {
        return binaryData == null ? new byte[0] : binaryData;
    }

    public String getJwTicketId() {
        return jwTicketId;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getTimeToExitInMinutes() {
        return timeToExitInMinutes;
    }

    public void setTimeToExitInMinutes(Integer timeToExitInMinutes) {
        if (timeToExitInMinutes != null && timeToExitInMinutes == 0) {
            this.timeToExitInMinutes = null;
        } else {
            this.timeToExitInMinutes = timeToExitInMinutes;
        }
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }
}
