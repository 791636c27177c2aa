/*
 * Checks under Robolectric, with a plain Application in place of the app's own class, that
 * resource ids from the app, its data-access module, the cardview library and the beacon SDK
 * resolve to the expected text or entry name.
 */
package com.sellalin.jmsenduserapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void resourcesResolveByTheirIdsIncludingThoseTheFirstCommitPins() {
        Context context = RuntimeEnvironment.getApplication();
        // The id must resolve to this exact text, so changing the app's label breaks this
        // assertion.
        assertEquals("Parking", context.getString(R.string.appName));
        // ids written in the first commit's own R.java files name their resources in the apk
        assertEquals("ormlite_config", context.getResources().getResourceEntryName(com.sellalin.dataaccess.R.raw.ormlite_config));
        // An attribute id resolves by entry name just as a layout or raw file does.
        assertEquals("cardBackgroundColor", context.getResources().getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor));
        assertEquals("beacon_row", context.getResources().getResourceEntryName(com.brivemex.sdk.ble.R.layout.beacon_row));
    }
}
