package com.bririno.synchronizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ERSynchronizerTest {

    @Test
    public void aRecordThatFailsOfflineIsKeptAndRetriedWhenTheNetworkComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        BlockingQueue<Integer> attempts = new LinkedBlockingQueue<>();
        AtomicInteger calls = new AtomicInteger();
        ERSynchronizer.init(app, "sync-test");
        ERSynchronizer synchronizer = ERSynchronizer.getInstance();
        synchronizer.setSynchronizeListener((record, callback) -> {
            attempts.add(record.getId());
            if (calls.incrementAndGet() == 1) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
                callback.synchronizedWithError(record.getId(), ERSynchronizer.SynchronizeCallback.ErrorType.NETWORK);
            } else {
                callback.synchronizedWithSuccess(record.getId());
            }
        });

        synchronizer.store("a payment");
        int id = attempts.poll(5, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals("\"a payment\"", synchronizer.getAllRecords(String.class.getName()).get(id));
        assertTrue(attempts.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, (int) attempts.poll(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50 && !synchronizer.getAllRecords(String.class.getName()).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(synchronizer.getAllRecords(String.class.getName()).isEmpty());
    }
}
