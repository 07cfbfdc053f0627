// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

/** What a LineChart hands to an IFillFormatter (the app's formatters read the chart directly). */
public interface LineDataProvider {
}
