package com.sellalin.jmsenduserapp.settings;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.StandInSession;

/** The app of a {@link StandInSession}, with what the settings screens' tests do on it (their views: {@link com.sellalin.jmsenduserapp.utils.Screens}). */
public final class LoggedInApp {
    public final JMSApplication app;
    public final Settings settings;
    private final StandInSession session;

    public LoggedInApp(StandInSession session) {
        this.session = session;
        app = session.app;
        settings = app.getSettings();
    }

    public void logIn() {
        session.logIn();
    }

    public UserDTO profile() {
        return JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item;
    }
}
