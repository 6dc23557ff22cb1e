package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

/**
 * EditText that admits only digits plus, when enabled, one separator and two fraction digits,
 * using a fixed locale. The same locale is used to parse the value back.
 */
public class NumericEditText extends AppCompatEditText {

    /**
     * preferred locale object describing your locale
     */
    private Locale PREFFERD_LOCALE = Locale.GERMANY;

    /**
     * should we allow 1 separator followed by 2 digits, false if only digits are to be accepted
     */
    private boolean is2DigitFractionRequired = true;

    Context context;

    public NumericEditText(Context context) {
        super(context);
        this.context = context;
        setInputFilter();
    }

    public NumericEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setInputFilter();
    }

    public NumericEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setInputFilter();
    }

    /**
     * Set whether integer or Float.
     *
     * @param is2DigitFractionRequired false for Integer, true for float
     */
    public void setAllow2DigitFraction(boolean is2DigitFractionRequired) {
        this.is2DigitFractionRequired = is2DigitFractionRequired;
        // A new filter is built so the changed mode applies. Filters only act on later edits, so
        // text already entered is not checked again.
        setInputFilter();
    }

    /**
     * create and set the input filter
     */
    private void setInputFilter() {
        InputFilter localDecimalInputFilter = new LocalDecimalInputFilter(PREFFERD_LOCALE, is2DigitFractionRequired);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = localDecimalInputFilter;
        // setFilters replaces the whole filter array, so any filters set before, such as from XML,
        // are dropped.
        setFilters(filters);
    }

    public Number getNumber() {
        String enteredValue = getText().toString();
        // Parses with the same locale as the filter, so the accepted separator matches what the
        // parser expects.
        return NumberFormatUtil.getNumber(enteredValue, PREFFERD_LOCALE);
    }

    public float getFloat() {
        return getNumber().floatValue();
    }

    public double getDouble() {
        return getNumber().doubleValue();
    }

    public long getLong() {
        return getNumber().longValue();
    }

    public int getInt() {
        return getNumber().intValue();
    }
}
