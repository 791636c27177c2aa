/*
 * Runs PermissionGranter on a Robolectric activity and records each listener call as a string, so
 * the test can check the order of the calls.
 */
package com.bririno.erkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionGranterTest {

    @Test
    public void aMissingPermissionIsRequestedAndAGrantedOneIsReportedAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        PermissionGranter granter = new PermissionGranter(activity, null, Manifest.permission.ACCESS_FINE_LOCATION);
        granter.setListener(new PermissionGranter.OnGrantListener() {
            public void permissionHasJustBeenGranted(int requestCode) { events.add("just granted " + requestCode); }
            public void permissionHasJustBeenDenied(int requestCode) { events.add("just denied " + requestCode); }
            public void permissionWereGranted() { events.add("granted"); }
            public void permissionWereDenied() { events.add("denied"); }
        });

        // The permission is not held yet, so this first check must request it from the activity.
        granter.checkPermission(7, "", "", 0, 0);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Plays back the user's answer to request 7, and the shadow grant that follows makes the
        // second check find the permission held.
        granter.setPermissionGranted(true, 7);
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        granter.checkPermission(7, "", "", 0, 0);

        // Expected order: denied from the first check, the just-granted call from the answer, then
        // granted from the second check.
        assertEquals(List.of("denied", "just granted 7", "granted"), events);
    }
}
