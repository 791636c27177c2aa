package com.sellalin.jmsenduserapp.statistics.listener;

import com.github.mikephil.charting.data.LineData;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.statistics.model.XAxisItem;

import java.util.List;

/**
 * A graph page: fetching started and ended, axis labels and chart data built, the approximation
 * warning tapped.
 */
public interface GraphFragmentActionListener extends ViewModelActionListener {
    void onStartFetchingData();

    void onEndFetchingData();

    void onXAxisDataSetCreated(List<XAxisItem> newXAxisItems);

    void onChartDataSetCreated(LineData newLineData);

    void onApproximatedWarningClick();
}
