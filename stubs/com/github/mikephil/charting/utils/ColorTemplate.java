// Stand-in for MPAndroidChart 2.x's ColorTemplate (not served here): a few colour sets of its own.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 90, 90), Color.rgb(240, 170, 60), Color.rgb(90, 180, 90),
            Color.rgb(70, 130, 200), Color.rgb(150, 90, 180)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(160, 200, 230), Color.rgb(240, 200, 160), Color.rgb(180, 220, 170),
            Color.rgb(230, 170, 190), Color.rgb(210, 200, 240)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(200, 230, 140), Color.rgb(250, 220, 150), Color.rgb(150, 210, 230),
            Color.rgb(250, 160, 130), Color.rgb(190, 170, 230)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 60), Color.rgb(250, 130, 0), Color.rgb(240, 200, 0),
            Color.rgb(20, 150, 80), Color.rgb(30, 90, 180)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(190, 230, 240), Color.rgb(130, 200, 220), Color.rgb(80, 160, 190),
            Color.rgb(40, 110, 150), Color.rgb(20, 70, 110)};

    /**
     * Close to, but not exactly, the library's holo blue.
     */
    public static int getHoloBlue() {
        return Color.rgb(50, 180, 230);
    }
}
