/*
 * Smooths RSSI by keeping the last 60 samples and dropping roughly the weakest and strongest
 * tenth. The rest are averaged in linear power and converted back to dB, and the sample recomputes
 * its distance from that value. One instance keeps a single window, so samples of different
 * beacons offered to it are mixed.
 */
package com.brivemex.sdk.ble.common.filters;

import com.brivemex.sdk.ble.common.device.BeaconSample;
import com.brivemex.sdk.ble.common.device.BeaconSampleFiltered;
import com.brivemex.sdk.ble.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.queue.CircularFifoQueue;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class BeaconFilterAverage implements BeaconFilter {

    private static final int RSSI_STAT_WINDOW = 60;
    private CircularFifoQueue<BeaconSample> samples = new CircularFifoQueue<>(RSSI_STAT_WINDOW);

    @Override
    public BeaconSampleFiltered offerSample(BeaconSample sample) {
        samples.add(sample);

        // A trimmed mean computation
        List<BeaconSample> fixedSamples = new ArrayList<>(samples.size());
        fixedSamples.addAll(samples);

        Collections.sort(fixedSamples, new Comparator<BeaconSample>() {
            @Override
            public int compare(BeaconSample o1, BeaconSample o2) {
                return o1.getRssi() - o2.getRssi();
            }
        });

        // Find average values
        DescriptiveStatistics stat = new DescriptiveStatistics();
        // With 60 samples i runs from 6 to 53, averaging 48 values; with 1 to 5 samples the bounds
        // cover every sample.
        for (int i = (int) Math.floor(samples.size() * 0.10f); i < (int) Math.ceil(samples.size() * 0.90f); ++i) {
            stat.addValue(fromLogarithmic(fixedSamples.get(i).getRssi()));
        }

        // Averaging in linear units, -60 and -70 dBm become 1e-6 and 1e-7, whose mean 5.5e-7 is
        // about -62.6 dBm rather than -65.
        double avgRssi = toLogarithmic(stat.getMean());
        double distance = sample.recomputeDistance(avgRssi);
        return new BeaconSampleFiltered(sample, avgRssi, distance);
    }

    private static double fromLogarithmic(double dbValue) {
        return Math.pow(10, dbValue / 10.0);
    }

    private static double toLogarithmic(double value) {
        // A non-positive mean is clamped to 0.00001, which converts to -50 dB.
        if (value <= 0) {
            Log.G.warn("Domain error.");
            return toLogarithmic(0.00001);
        }
        return 10.0 * Math.log10(value);
    }
}
