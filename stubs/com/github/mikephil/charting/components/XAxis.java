/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v3.0.0-beta1 API), which is not
 * served here (it is published on JitPack only). Written from the app's calls.
 * The horizontal axis, drawn along the bottom of the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
