/*
 * Shows an unemployment-insurance estimate built from values in the launching Intent: three
 * monthly salaries as strings and a months-worked count. onCreate runs initVar first. Then
 * initView inflates the layout, copies the extras into fields and sets up the toolbar and ads.
 * Then initCalculo binds the text views, averages the salaries, picks an installment value from
 * salary bands and an installment count from month bands, and writes the mean, installment, count
 * and total. Back and the toolbar Up button both hand navigation to ActivityUtilities with
 * CalculoSeguroDesemprego.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSeguroDesemprego;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ResultadoCalculoSeguroDesemprego extends BaseActivity {

    // Tag for the logs
    private final String TAG = getClass().getName();

    private Activity mActivity;
    private Context mContext;

    private AppCompatTextView vlSalarioMedio;
    private AppCompatTextView vlParcelas;
    private AppCompatTextView vlNumeroParcelas;
    private AppCompatTextView vlTotalDeParcelas;

    private String vlSalarioUltimo;
    private String vSalarioAntipenultimo;
    private String vlSalarioPenultimo;
    private String vlQuantidadeMesesTrabalhados;

    private boolean tbSeguroDesemprego;

    private AdView adView;
    /**
     * Band limits for the mean salary. Up to ValorAte1 the installment is 80 percent of the mean.
     * From ValorAte2 to ValorAte3 it is half the excess over ValorAte1 plus valorAditivo. From
     * ValorAte3 up it is the fixed valorParcelaMaxima.
     */
    private Double ValorAte1 = 1480.25;
    private Double ValorAte2 = 1480.26;
    private Double ValorAte3 = 2467.33;
    private Double valorAditivo = 1184.2;
    private Double valorParcelaMaxima = 1677.74;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo SeguroDesemprego");
        initVar();
        initView();
        initCalculo();
    }

    // escolher a opção voltar do actionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSeguroDesemprego.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed, so leaving this screen depends only on
        // ActivityUtilities.invokeNewActivity.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSeguroDesemprego.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocalculosegurodesemprego);

        Intent intent = super.getIntent();

        // Each extra is read as a Serializable and cast to String, so a different type throws
        // ClassCastException here. A missing extra leaves the field null, and the trim in
        // initCalculo then throws NullPointerException.
        vlSalarioUltimo = (String) intent.getSerializableExtra("SalarioUltimo");
        vSalarioAntipenultimo = (String) intent.getSerializableExtra("SalarioAntipenultimo");
        vlSalarioPenultimo = (String) intent.getSerializableExtra("SalarioPenultimo");
        vlQuantidadeMesesTrabalhados = (String) intent.getSerializableExtra("QuantidadeMesesTrabalhados");
        Boolean isSeguroDesemprego_v = intent.getBooleanExtra("SeguroDesemprego", false);
        tbSeguroDesemprego = isSeguroDesemprego_v;

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculosegurodesemprego));
        enableUpButton();

        // Call function to make sure that ads are loaded and displayed
        showAds();
    }

    private void initCalculo() {
        // Binding views here works only because initView has already set the content view.
        vinculaVariaveisForm();

        DecimalFormat df = new DecimalFormat(",##0.00", new DecimalFormatSymbols(Locale.US));

        // Arithmetic mean of the three salaries; a blank or non-numeric string makes parseDouble
        // throw NumberFormatException out of onCreate. Example: 1000, 1200 and 1400 give 1200.
        Double vlSalarioMedio_v = (Double.parseDouble(vlSalarioPenultimo.trim()) + Double.parseDouble(vSalarioAntipenultimo.trim()) + Double.parseDouble(vlSalarioUltimo.trim())) / 3;

        Double parcelas = 0.00;

        // Example: a mean of 1200 falls in this band and gives 960, which the floor below then
        // raises to 998.
        if (vlSalarioMedio_v <= ValorAte1) {
            parcelas = (vlSalarioMedio_v * 0.80);
        }

        // Example: a mean of 2000 gives (2000 - 1480.25) * 0.5 + 1184.2 = 1444.075. At exactly
        // ValorAte3 this branch and the next both match, and both give 1677.74.
        if (vlSalarioMedio_v >= ValorAte2 && vlSalarioMedio_v <= ValorAte3) {
            parcelas = ((vlSalarioMedio_v - ValorAte1) * 0.50) + valorAditivo;
        }

        if (vlSalarioMedio_v >= ValorAte3) {
            parcelas = valorParcelaMaxima;
        }

        // valor mínimo da parcela
        if (parcelas < 998.00) {
            parcelas = 998.00;
        }

        // Parsed without trim, so surrounding spaces throw NumberFormatException. Fewer than 6
        // months leaves nParcelas at 0, making the total 0 while the installment still shows at
        // least 998.
        int MesesServidos = Integer.parseInt(vlQuantidadeMesesTrabalhados);
        int nParcelas = 0;

        if (MesesServidos >= 6 && MesesServidos <= 11) {
            nParcelas = 3;
        }

        if (MesesServidos >= 12 && MesesServidos <= 23) {
            nParcelas = 4;
        }
        if (MesesServidos >= 24) {
            nParcelas = 5;
        }

        // Below 1000 the US-format string has no grouping comma, so replacing the decimal '.' with
        // ',' is enough; for example, 998 becomes "998,00".
        if (vlSalarioMedio_v <= 999.99) {
            vlSalarioMedio.setText(df.format(vlSalarioMedio_v).replace(".", ","));
        } else {
            // Swaps separators through a temporary ';', so "1,677.74" becomes "1.677,74". df uses
            // the US symbols, so it always emits ',' for grouping and '.' for decimals.
            vlSalarioMedio.setText(df.format(vlSalarioMedio_v).replace(",", ";").replace(".", ",").replace(";", "."));
        }

        vlNumeroParcelas.setText(String.valueOf(nParcelas));

        if (parcelas <= 999.99) {
            vlParcelas.setText(df.format(parcelas).replace(".", ","));
        } else {
            vlParcelas.setText(df.format(parcelas).replace(",", ";").replace(".", ",").replace(";", "."));
        }

        // Example: 4 installments of 998 give 3992, which is shown as "3.992,00" after the
        // separator swap.
        Double ValorTotalParcelas = nParcelas * parcelas;
        if (ValorTotalParcelas <= 999.99) {
            vlTotalDeParcelas.setText(df.format(ValorTotalParcelas).replace(".", ","));
        } else {
            vlTotalDeParcelas.setText(df.format(ValorTotalParcelas).replace(",", ";").replace(".", ",").replace(";", "."));
        }
    }

    // Mostra publicidade
    private void showAds() {
        // Full screen ad
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // Banner ad
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void vinculaVariaveisForm() {
        vlSalarioMedio = (AppCompatTextView) findViewById(R.id.vlSalarioMedio);
        vlParcelas = (AppCompatTextView) findViewById(R.id.vlParcelas);
        vlNumeroParcelas = (AppCompatTextView) findViewById(R.id.vlNumeroParcelas);
        vlTotalDeParcelas = (AppCompatTextView) findViewById(R.id.vlTotalDeParcelas);
    }
}
