package com.sellalin.jmsenduserapp;

/**
 * Build flags of the app, as the build would generate them: a release build of the full app.
 */
public final class BuildConfig {
    public static final boolean ENABLE_DEVELOPER_FEATURES = false;
    public static final boolean ENABLE_MARKETING_EXPERIENCE = true;
    public static final boolean DEFAULT_AS_LITE_VERSION = false;
}
