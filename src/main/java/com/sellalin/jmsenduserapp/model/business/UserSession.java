/*
 * Groups the session the user is using now with their other sessions, which are bucketed by
 * platform through OtherSessions. Both levels are assembled with builders and then exposed
 * read-only. The lists are stored as passed, not copied, so changes made to them after build show
 * through the getters.
 */
package com.sellalin.jmsenduserapp.model.business;

import androidx.annotation.Nullable;

import java.util.List;

public class UserSession {
    @Nullable private Session currentSession;
    @Nullable private List<OtherSessions> otherSessions;

    @Nullable
    public Session getCurrentSession() {
        return currentSession;
    }

    @Nullable
    public List<OtherSessions> getOtherSessions() {
        return otherSessions;
    }

    private UserSession(Builder builder) {
        currentSession = builder.currentSession;
        otherSessions = builder.otherSessions;
    }

    /**
     * UNKNOWN gives a bucket for sessions whose platform fits none of the other three.
     */
    public enum Platform {ANDROID, IOS, BROWSER, UNKNOWN}

    /**
     * Holds one platform's sessions; a UserSession may hold several of these, each as one list
     * entry.
     */
    public static class OtherSessions {

        @Nullable private Platform platform;
        @Nullable private List<Session> sessions;

        @Nullable
        public Platform getPlatform() {
            return platform;
        }

        @Nullable
        public List<Session> getSessions() {
            return sessions;
        }

        private OtherSessions(Builder builder) {
            platform = builder.platform;
            sessions = builder.sessions;
        }

        public static class Builder {

            @Nullable private Platform platform;
            @Nullable private List<Session> sessions;

            public Builder setPlatform(@Nullable Platform platform) {
                this.platform = platform;
                return this;
            }

            public Builder setSessions(@Nullable List<Session> sessions) {
                this.sessions = sessions;
                return this;
            }

            public OtherSessions build() {
                return new OtherSessions(this);
            }
        }
    }

    public static class Builder {
        @Nullable private Session currentSession;
        @Nullable private List<OtherSessions> otherSessions;

        public Builder setCurrentSession(@Nullable Session currentSession) {
            this.currentSession = currentSession;
            return this;
        }

        public Builder setOtherSessions(@Nullable List<OtherSessions> otherSessions) {
            this.otherSessions = otherSessions;
            return this;
        }

        /**
         * Nothing is validated, so the current session and the list may both be null.
         */
        public UserSession build() {
            return new UserSession(this);
        }
    }
}
