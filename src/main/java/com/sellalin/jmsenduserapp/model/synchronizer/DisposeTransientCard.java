package com.sellalin.jmsenduserapp.model.synchronizer;

import java.io.Serializable;

/**
 * Dispose payload for a transient card of a user, queued through ERSynchronizer until the server
 * takes it.
 */
public class DisposeTransientCard implements Serializable {

    private final String id;
    private final String jwTicketId;
    private final String userId;

    public DisposeTransientCard(String id, String jwTicketId, String userId) {
        this.id = id;
        this.jwTicketId = jwTicketId;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getJwTicketId() {
        return jwTicketId;
    }

    public String getUserId() {
        return userId;
    }
}
