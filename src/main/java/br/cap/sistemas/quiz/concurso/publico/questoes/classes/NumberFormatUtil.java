/*
 * Locale-aware helpers that parse and format numbers with zero to two fraction digits and report a
 * locale's grouping and decimal separators.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

class NumberFormatUtil {

    private static final int MAXIMUM_FRACTION_DIGITS = 2;
    private static final int MINIMUM_FRACTION_DIGITS = 0;
    private static final int ARABIC_DECIMAL_SEPARATOR_CODE = 0x66B;

    /**
     * Each call builds a new instance, so no formatter state is shared between callers.
     */
    private static NumberFormat getNumberFormattor(Locale locale) {
        NumberFormat numberFormat = DecimalFormat.getInstance(locale);
        numberFormat.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);
        numberFormat.setMinimumFractionDigits(MINIMUM_FRACTION_DIGITS);
        return numberFormat;
    }

    /**
     * Null, empty or unparsable text yields 0, and a parse failure only prints its stack trace.
     * parse reads the longest valid prefix, so "12,5abc" in a comma locale gives 12.5.
     */
    public static Number getNumber(String strValue, Locale locale) {
        NumberFormat numberFormat = getNumberFormattor(locale);
        Number number = 0;
        if (strValue != null && !strValue.isEmpty()) {
            try {
                number = numberFormat.parse(strValue);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * Rounds to at most two fraction digits and drops trailing zeros: in a pt-BR locale 1234.50
     * prints as "1.234,5".
     */
    public static String formatNumber(double value, Locale locale) {
        return getNumberFormattor(locale).format(value);
    }

    /**
     * Parses and then reformats, so text that fails to parse comes out as "0".
     */
    public static String formatNumber(String strValue, Locale locale) {
        return getNumberFormattor(locale)
                .format(getNumber(strValue, locale));
    }

    public static char getGroupingSeparator(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale)
                .getGroupingSeparator();
    }

    public static char getDecimalSeparator(Locale locale) {
        // Locales whose separator is ARABIC_DECIMAL_SEPARATOR_CODE report ',' instead; every other
        // locale gets its own separator.
        return DecimalFormatSymbols.getInstance(locale).getDecimalSeparator()==ARABIC_DECIMAL_SEPARATOR_CODE ? ',' : DecimalFormatSymbols.getInstance(locale)
                .getDecimalSeparator();
    }

}
