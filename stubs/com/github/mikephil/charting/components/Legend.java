// Stand-in for MPAndroidChart 2.x's Legend (a renderer part, not served here): keeps its spacing.
package com.github.mikephil.charting.components;

public class Legend {

    private float mXEntrySpace;
    private float mYEntrySpace;
    private float mYOffset;

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }
}
