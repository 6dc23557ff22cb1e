// Stand-in for MPAndroidChart 2.x's PercentFormatter (not served here): marks the values as
// percentages; the stand-in chart draws no text.
package com.github.mikephil.charting.formatter;

/**
 * Formats nothing, unlike the library's formatter.
 */
public class PercentFormatter {
}
