/*
 * Shows the result of the salary-average calculation. It reads a month count and up to twelve
 * monthly amounts, all passed as String extras, then sums them, divides by the count, and displays
 * each amount, the total and the average. When the "calcula" extra is true it also computes INSS
 * and IRRF on the total through Impostos and shows them in a separate card. onCreate fixes the
 * order: initVar supplies the context used for ads, initView inflates the layout and parses the
 * extras into the vlValor fields, and initCalculo binds the views and fills them. Up and back both
 * reopen the CalculoMediaSalarial input screen.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoMediaSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Objects;

public class ResultadoCalculoMediaSalarial extends BaseActivity {

    /**
     * Runtime class name, used as the log tag in onCreate.
     */
    private final String TAG = getClass().getName();

    private AppCompatTextView tv_valor1, tv_valor2, tv_valor3, tv_valor4, tv_valor5, tv_valor6,
            tv_valor7, tv_valor8, tv_valor9, tv_valor10, tv_valor11, tv_valor12,
            tv_mediasalaria, tv_meses, irSobreSalarios, inssSobreSalarios, tv_somasalarial;

    private Activity mActivity;
    private Context mContext;
    /**
     * Number of months, parsed from the "campos" extra; it selects which groups of three amounts
     * are read and shown, and it is the divisor of the average.
     */
    private int campos;
    private CardView card_impostos;
    private AdView adView;

    /**
     * Boxed values filled from the extras; a vlValorN whose group lies beyond campos is never
     * assigned and stays null.
     */
    private Double SomaDosSalarios, MediaSalarial, vlValor1, vlValor2, vlValor3, vlValor4,
            vlValor5, vlValor6, vlValor7, vlValor8, vlValor9, vlValor10, vlValor11, vlValor12, ValorInss, ValorIrrf;

    /**
     * Read with a default of false, so it is never null when unboxed in initCalculo.
     */
    private Boolean calcula;

    /**
     * Row groups whose visibility follows campos: ly_valorN is made visible once campos reaches N.
     */
    private LinearLayout ly_valor3, ly_valor6, ly_valor9, ly_valor12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "Iniciando Parte Calculo da MediaSalarial");
        // initVar must come first because initView hands mContext to AdsUtilities, and initView
        // must precede initCalculo, which looks up views in the layout initView inflates and uses
        // the values it parses.
        initVar();
        initView();
        initCalculo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens CalculoMediaSalarial through ActivityUtilities, the same target as
        // the back key; other items fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoMediaSalarial.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {    //used for Control Android Button
        // super.onBackPressed is not called, so the default back handling is replaced by opening
        // the input screen.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoMediaSalarial.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {

        // Inflated first so that findViewById(R.id.adsView) below and the lookups in
        // vinculaVariaveisForm find their views.
        setContentView(R.layout.resultadocalculomediasalarial);

        Intent intent = super.getIntent();

        // requireNonNull throws NullPointerException if the extra is missing, and parseInt throws
        // NumberFormatException for non-integers: "6" gives 6 while "6.0" fails.
        campos = Integer.parseInt((String) Objects.requireNonNull(intent.getSerializableExtra("campos")));
        calcula = intent.getBooleanExtra("calcula", false);

        // The blocks are cumulative thresholds, so campos 9 reads valor1 to valor9 through the
        // first three blocks. Each amount is trimmed before Double.valueOf, so " 1500.50 " parses,
        // but a comma decimal such as "1500,50" throws NumberFormatException.
        if (campos >= 3) {
            vlValor1 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor1"))).trim());
            vlValor2 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor2"))).trim());
            vlValor3 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor3"))).trim());
        }

        if (campos >= 6) {
            vlValor4 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor4"))).trim());
            vlValor5 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor5"))).trim());
            vlValor6 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor6"))).trim());
        }

        if (campos >= 9) {
            vlValor7 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor7"))).trim());
            vlValor8 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor8"))).trim());
            vlValor9 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor9"))).trim());
        }

        if (campos == 12) {
            vlValor10 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor10"))).trim());
            vlValor11 = Double.valueOf(((String) Objects.requireNonNull(intent.getSerializableExtra("valor11"))).trim());
            vlValor12 = Double.valueOf(((String) intent.getSerializableExtra("valor12")).trim());
        }

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculomediasalarial));
        enableUpButton();

        // Both ads use the application context; the banner goes into the adsView container of the
        // layout just inflated.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    private void initCalculo() {
        vinculaVariaveisForm(); // Vinculando as variáveis

        // Later rows start hidden; each block below sets the visibility of every row again, so the
        // last block that runs for the given campos decides what is shown.
        ly_valor6.setVisibility(View.GONE);
        ly_valor9.setVisibility(View.GONE);
        ly_valor12.setVisibility(View.GONE);

        // Grouping with two fixed decimals, using the device locale's symbols: 1234.5 becomes
        // "1,234.50" under a US locale and "1.234,50" under a Brazilian one.
        DecimalFormat df = new DecimalFormat(",##0.00");

        // Each later block recomputes SomaDosSalarios from scratch over more months instead of
        // adding to it; with campos 6 the second block replaces the three-month sum with the
        // six-month one.
        if (campos >= 3) {
            SomaDosSalarios = vlValor1 + vlValor2 + vlValor3;
            tv_valor1.setText(df.format(vlValor1));
            tv_valor2.setText(df.format(vlValor2));
            tv_valor3.setText(df.format(vlValor3));
            ly_valor3.setVisibility(View.VISIBLE);
            ly_valor6.setVisibility(View.GONE);
            ly_valor9.setVisibility(View.GONE);
            ly_valor12.setVisibility(View.GONE);
        }

        if (campos >= 6) {
            SomaDosSalarios = vlValor1 + vlValor2 + vlValor3 + vlValor4 + vlValor5 + vlValor6;
            tv_valor4.setText(df.format(vlValor4));
            tv_valor5.setText(df.format(vlValor5));
            tv_valor6.setText(df.format(vlValor6));
            ly_valor3.setVisibility(View.VISIBLE);
            ly_valor6.setVisibility(View.VISIBLE);
            ly_valor9.setVisibility(View.GONE);
            ly_valor12.setVisibility(View.GONE);
        }

        if (campos >= 9) {
            SomaDosSalarios = vlValor1 + vlValor2 + vlValor3 + vlValor4 + vlValor5 + vlValor6 + vlValor7 + vlValor8 + vlValor9;
            tv_valor7.setText(df.format(vlValor7));
            tv_valor8.setText(df.format(vlValor8));
            tv_valor9.setText(df.format(vlValor9));
            ly_valor3.setVisibility(View.VISIBLE);
            ly_valor6.setVisibility(View.VISIBLE);
            ly_valor9.setVisibility(View.VISIBLE);
            ly_valor12.setVisibility(View.GONE);
        }
        if (campos == 12) {
            SomaDosSalarios = vlValor1 + vlValor2 + vlValor3 + vlValor4 + vlValor5 + vlValor6 + vlValor7 + vlValor8 + vlValor9 + vlValor10 + vlValor11 + vlValor12;
            tv_valor10.setText(df.format(vlValor10));
            tv_valor11.setText(df.format(vlValor11));
            tv_valor12.setText(df.format(vlValor12));
            ly_valor3.setVisibility(View.VISIBLE);
            ly_valor6.setVisibility(View.VISIBLE);
            ly_valor9.setVisibility(View.VISIBLE);
            ly_valor12.setVisibility(View.VISIBLE);
        }

        // Dividing a Double by an int gives a double average over campos; for example 1000 + 2000
        // + 3000 over 3 gives 2000.00.
        MediaSalarial = (SomaDosSalarios / campos);

        // The tax card appears only when "calcula" was true; otherwise it is hidden and the tax
        // fields are left untouched.
        if (calcula) {
            card_impostos.setVisibility(View.VISIBLE);

            // INSS is taken on the total of all entered months, not on the average. It must come
            // before IRRF because its result is IRRF's third argument; the second and fourth
            // arguments are passed as zero.
            ValorInss = Impostos.calculaInss(SomaDosSalarios);

            ValorIrrf = Impostos.calculaIrrf(SomaDosSalarios, 0d, ValorInss, 0d);

            inssSobreSalarios.setText(df.format(ValorInss));
            irSobreSalarios.setText(df.format(ValorIrrf));
        } else {
            card_impostos.setVisibility(View.GONE);
        }

        tv_meses.setText(String.valueOf(campos));
        tv_mediasalaria.setText(df.format(MediaSalarial));
        tv_somasalarial.setText(df.format(SomaDosSalarios));

    }

    /**
     * Método para fornecer as alocações das variaveis do layout
     */
    public void vinculaVariaveisForm() {

        // Must run after setContentView: an id absent from the inflated layout makes findViewById
        // return null, and the later setText or setVisibility on that field throws.
        ly_valor3 = findViewById(R.id.ly_valor3);
        ly_valor6 = findViewById(R.id.ly_valor6);
        ly_valor9 = findViewById(R.id.ly_valor9);
        ly_valor12 = findViewById(R.id.ly_valor12);

        tv_meses = findViewById(R.id.tv_meses);
        tv_mediasalaria = findViewById(R.id.tv_mediasalaria);
        tv_valor1 = findViewById(R.id.tv_valor1);
        tv_valor2 = findViewById(R.id.tv_valor2);
        tv_valor3 = findViewById(R.id.tv_valor3);
        tv_valor4 = findViewById(R.id.tv_valor4);
        tv_valor5 = findViewById(R.id.tv_valor5);
        tv_valor6 = findViewById(R.id.tv_valor6);
        tv_valor7 = findViewById(R.id.tv_valor7);
        tv_valor8 = findViewById(R.id.tv_valor8);
        tv_valor9 = findViewById(R.id.tv_valor9);
        tv_valor10 = findViewById(R.id.tv_valor10);
        tv_valor11 = findViewById(R.id.tv_valor11);
        tv_valor12 = findViewById(R.id.tv_valor12);
        irSobreSalarios = findViewById(R.id.irSobreSalarios);
        inssSobreSalarios = findViewById(R.id.inssSobreSalarios);
        tv_somasalarial = findViewById(R.id.tv_somasalarial);
        card_impostos = findViewById(R.id.card_impostos);
    }
}
