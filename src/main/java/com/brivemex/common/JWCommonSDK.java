package com.brivemex.common;

/**
 * Process-wide entry point of the common SDK. It keeps the app's Delegate, which the tracking,
 * synchronizer and settings classes ask for the user, the app version and the settings file.
 */
public class JWCommonSDK {

    public interface Delegate {
        String getUserId();
        String getAppVersion();
        String getSettingsFileName();
    }

    private static JWCommonSDK instance = null;

    private final Delegate delegate;

    private JWCommonSDK(final Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Must run before any tracking, synchronizer or settings call. Calling it again replaces the
     * Delegate.
     */
    public static void setup(final Delegate delegate) {
        instance = new JWCommonSDK(delegate);
    }

    public static JWCommonSDK getInstance() {
        return instance;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
