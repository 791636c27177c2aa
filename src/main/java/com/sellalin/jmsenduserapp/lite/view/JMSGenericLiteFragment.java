/*
 * Controls the landing screen's floating action button from nearby BLE device detection. onNear
 * shows it only for devices that JPPeripheral.create accepts, and onFarAway hides it. The static
 * flag fabShouldBeVisible records the latest state, so onPageChanged can apply it again when pages
 * switch.
 */
package com.sellalin.jmsenduserapp.lite.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.lite.listener.PageChangedListener;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import timber.log.Timber;

public class JMSGenericLiteFragment extends JMSGenericFragment implements JWSdkBle.NearDeviceDetectionListener, PageChangedListener {

    /**
     * Static, so every instance of this fragment shares it; a newly shown page reads it in
     * onPageChanged.
     */
    private static boolean fabShouldBeVisible = false;

    @Override
    public void onPageChanged(final Activity activity) {
        if (activity != null) {
            if (fabShouldBeVisible) {
                ((LandingLiteActivity) activity).showFAB();
            } else {
                ((LandingLiteActivity) activity).hideFAB();
            }
        }
    }

    @Override
    public void onFarAway() {
        Timber.d("onFarAway() called with: ");
        hideFabButton();
    }

    @Override
    public void onNear(JWBleDevice bleDevice) {
        // A null result means the device is not one this code handles, and the button is left
        // unchanged.
        if (JPPeripheral.create(bleDevice) == null) {
            return;
        }
        showFabButton();
    }

    private void showFabButton() {
        // The flag is set before the UI work is queued, whereas hideFabButton clears it inside its
        // runnable.
        fabShouldBeVisible = true;
        Timber.d("fabShouldBeVisible to [ " + fabShouldBeVisible + "]");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity fragmentActivity = getActivity();
                // getActivity may be null or another activity when the runnable runs; the
                // instanceof check then skips the update.
                if (fragmentActivity instanceof LandingLiteActivity) {
                    ((LandingLiteActivity)fragmentActivity).showFAB();
                }
            }
        });
    }

    private void hideFabButton() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity fragmentActivity = getActivity();

                if (fragmentActivity instanceof LandingLiteActivity) {
                    ((LandingLiteActivity)fragmentActivity).hideFAB();
                }
                fabShouldBeVisible = false;
                Timber.d("fabShouldBeVisible to [ " + fabShouldBeVisible + "]");
            }
        });
    }
}
