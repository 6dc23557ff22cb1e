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
     * The separator is accepted only while the field text and the text kept so far hold none.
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

            if (isCharAllowed(currentChar, destStr + strBuilder)) {
                strBuilder.append(currentChar);
            }
        }
        // An edit that would leave more than two digits after the separator is replaced by
        // nothing. Edits before the separator are kept.
        if (is2DigitFractionRequired) {

            String newStr = destStr.substring(0, dstart) + strBuilder + destStr.substring(dend);
            int index = newStr.indexOf(DECIMAL_SEPARATOR);

            if (index != -1) {
                String decimalPlacesStr = newStr.substring(index + 1);
                if (decimalPlacesStr.length() > ALLOWED_DECIMAL_PLACES) {
                    return "";
                }
            }
        }
        // The returned text replaces the inserted source range.
        return strBuilder.toString();

    }

}
