package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

/**
 * Keeps only digits and a single decimal separator for the given locale. Grouping separators are
 * dropped from typed or pasted text.
 */
class LocalDecimalInputFilter implements InputFilter {

    private final int ALLOWED_DECIMAL_PLACES = 2;

    private final Locale PREFFERD_LOCALE;
    private final char DECIMAL_SEPARATOR;
    private final char GROUPING_SEPARATOR;
    private boolean is2DigitFractionRequired = false;

    public LocalDecimalInputFilter(Locale prefferedLocale,
                                   boolean is2DigitFractionRequired) {
        PREFFERD_LOCALE = prefferedLocale;
        DECIMAL_SEPARATOR = NumberFormatUtil
                .getDecimalSeparator(prefferedLocale);
        GROUPING_SEPARATOR = NumberFormatUtil
                .getGroupingSeparator(prefferedLocale);
        this.is2DigitFractionRequired = is2DigitFractionRequired;
    }

    /**
     * The separator is accepted only while the existing field text does not already contain one.
     */
    private boolean isCharAllowed(char c, String dest) {
        return (DECIMAL_SEPARATOR == c && !dest.contains(String.valueOf(c)))
                || Character.isDigit(c);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        StringBuilder strBuilder = new StringBuilder(end - start);

        String destStr = dest.toString();

        // keep only digits and a single decimal separator
        for (int i = start; i < end; i++) {

            char currentChar = source.charAt(i);

            if (isCharAllowed(currentChar, destStr)) {
                strBuilder.append(currentChar);
            }
        }
        // Once two digits follow the separator, every insertion is replaced by nothing. This also
        // blocks typing before the separator.
        if (is2DigitFractionRequired) {

            int index = destStr.indexOf(DECIMAL_SEPARATOR);

            if (index != -1) {
                String decimalPlacesStr = destStr.substring(index + 1);
                if (decimalPlacesStr.length() == ALLOWED_DECIMAL_PLACES) {
                    return "";
                }
            }
        }
        // The returned text replaces the inserted source range.
        return strBuilder.toString();

    }

}
