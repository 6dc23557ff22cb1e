/*
 * Shared base for the app's screens, with helpers that are called after setContentView.
 * initToolbar installs the layout's toolbar as the action bar, and setToolbarTitle and
 * enableUpButton then act on that action bar. Amounts travel as text: converteValor turns a typed
 * value into dot-decimal text for intent extras, and formataValor turns a computed Double back
 * into comma-decimal text for display. desenhaGrafico fills a result screen's pie chart from a
 * list of labels and a list of values at the same positions. Field initializers run in textual
 * order, so brasil must stay above nf, which reads it.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.data.preference.PrefKey;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parent of every screen: the toolbar set as the action bar, the pt-BR locale and R$ format, the
 * chart typeface and the law library's stored filter and sort choice.
 */
public class BaseActivity extends AppCompatActivity {

    /** The app's package; ContextoDados builds its backup path from it. */
    public static String PackageName;

    /** Declared here so that subclasses can read it in their own field initializers. */
    protected Locale brasil = new Locale("pt", "BR");

    /** R$ amounts with no space after the symbol, e.g. "R$1.500,00". */
    protected NumberFormat nf = new DecimalFormat("R$#,##0.00", new DecimalFormatSymbols(brasil));

    /**
     * Light sans-serif face used by desenhaGrafico for the chart's center text and its slice value
     * labels.
     */
    protected Typeface mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /** LeiDocumentoTipo shown by the law library; "todas" shows every type. */
    protected String TipoDocumento = "todas";

    /**
     * Set only by initToolbar, and null on a screen that never calls it.
     */
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen refreshes the static PackageName here, so it holds a value once the first
        // screen has been created.
        super.onCreate(savedInstanceState);
        PackageName = getPackageName();
    }

    public void initToolbar(boolean isTitleEnabled) {
        // Must run after setContentView with a layout that contains R.id.toolbar, because the
        // toolbar is looked up in the current content view.
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(isTitleEnabled);
    }

    public void setToolbarTitle(String title) {
        // The null check keeps the call harmless on a screen with no action bar. The title only
        // shows when initToolbar ran with titles enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void enableUpButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Pressing the arrow reaches the screen's onOptionsItemSelected as android.R.id.home,
            // and the screens here handle it by opening their parent screen.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /** The stored sort choice of the law library (the id of one of R.id.rdb_opcao1..4), "" when none. */
    public String getOrdem() {
        // Read from the private preference file named by PrefKey.APP_PREF_NAME, which is the same
        // for every screen because the name is fixed.
        return getSharedPreferences(PrefKey.APP_PREF_NAME, MODE_PRIVATE).getString("ordem", "");
    }

    /**
     * A typed amount as the forms send it: ",00" is added to text without a comma and the comma is
     * read as the decimal point, e.g. "1500" gives "1500.0" and "1500,5" gives "1500.5". Text that
     * does not parse is sent with its comma made a dot, as the forms do.
     */
    protected String converteValor(String texto) {
        // Example: "2500" becomes "2500,00", then "2500.00", and parses to 2500.0. A null texto
        // throws NullPointerException at contains.
        String valor = (texto.contains(",") ? texto : texto + ",00").replace(",", ".");
        try {
            return String.valueOf(Double.parseDouble(valor));
        } catch (NumberFormatException e) {
            return valor;
        }
    }

    /**
     * An amount as the result screens show it: the US format with its separators swapped, e.g.
     * "3,000.00" becomes "3.000,00" and "281.64" becomes "281,64".
     */
    protected String formataValor(Double valor) {
        DecimalFormat df = new DecimalFormat(",##0.00", new DecimalFormatSymbols(Locale.US));
        // Below 1000 the US pattern inserts no grouping comma, so swapping the dot alone is
        // enough. From 1000 up, the temporary ";" keeps the two swaps from undoing each other. A
        // null valor throws NullPointerException when it is unboxed here.
        if (valor <= 999.99)
            return df.format(valor).replace(".", ",");
        return df.format(valor).replace(",", ";").replace(".", ",").replace(";", ".");
    }

    /**
     * Sets up the pie chart of a result screen the way ResultadoCalculoAumento does and gives it
     * one slice per value, named by the label at the same position.
     */
    protected void desenhaGrafico(PieChart mChart, String titulo, List<String> labels, List<Double> valores) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // Slice i gets x-index i, so labels.get(i) names valores.get(i). Both lists must have the
        // same length and the same order.
        for (int i = 0; i < valores.size(); i++) {
            entries.add(new Entry(valores.get(i).floatValue(), i));
        }

        // Percent mode makes each slice show its share of the total: values 300 and 2700 appear as
        // 10% and 90% through the PercentFormatter set below.
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setCenterTextTypeface(mTfLight);
        SpannableString centro = new SpannableString(getString(R.string.t_resultado_texto));
        centro.setSpan(new RelativeSizeSpan(1.6f), 0, centro.length(), 0);
        centro.setSpan(new StyleSpan(Typeface.BOLD), 0, centro.length(), 0);
        mChart.setCenterText(centro);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        PieDataSet dataSet = new PieDataSet(entries, titulo);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // The pastel template colors come first and holo blue last, and they are given to the
        // slices in that order.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(labels, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);
        // Clears any highlight left from earlier data before the redraw that invalidate requests.
        mChart.highlightValues(null);
        mChart.invalidate();

        Legend l = mChart.getLegend();
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }
}
