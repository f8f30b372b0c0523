/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.PieData), which no registry
 * serves. Only the members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * The single data set of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<PieDataSet>());
        getDataSets().add(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
