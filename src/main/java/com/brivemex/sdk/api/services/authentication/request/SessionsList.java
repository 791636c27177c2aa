/*
 * Body listing session ids; the constructor copies the caller's list, which must not be null.
 */
package com.brivemex.sdk.api.services.authentication.request;

import java.util.ArrayList;
import java.util.List;

public class SessionsList {

    private List<String> sessionIds = new ArrayList<>();

    public SessionsList(List<String> sessionIds) {
        this.sessionIds.addAll(sessionIds);
    }
}
