// Stand-in for MPAndroidChart 2.x's PieData (not served here): the slice labels and their data
// set, with the value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {

    private final List<String> mXVals;
    private final PieDataSet mDataSet;
    private PercentFormatter mFormatter;
    private float mValueTextSize;
    private int mValueTextColor;
    private Typeface mValueTypeface;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    /**
     * Takes only PercentFormatter; the library accepts any ValueFormatter.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        mFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }
}
