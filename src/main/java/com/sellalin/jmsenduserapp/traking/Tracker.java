/*
 * Forwards app events to JWTracker, using the action's enum name in lower case as the event name;
 * the shorter overloads pass null for the missing details and parent trace.
 */
package com.sellalin.jmsenduserapp.traking;

import com.brivemex.common.tracking.JWTracker;
import com.brivemex.common.tracking.model.Trace;

import java.util.Map;

public class Tracker {
    public static Trace track(TrackerAction action, Map<Trace.DetailsKey, Object> details, Trace path) {
        return JWTracker.track(action.name().toLowerCase(), details, path);
    }

    public static Trace track(TrackerAction action, Map<Trace.DetailsKey, Object> details) {
        return track(action, details, null);
    }

    public static Trace track(TrackerAction action) {
        return track(action, null, null);
    }
}
