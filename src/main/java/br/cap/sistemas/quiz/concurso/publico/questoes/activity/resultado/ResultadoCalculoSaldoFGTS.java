/*
 * Estimates an FGTS balance from a gross salary and a number of months, both passed as String
 * extras. Each month deposits 8% of the salary, and the balance is that deposit times the months,
 * with no interest or salary changes. initView reads the extras after setting the layout, and
 * initCalculo binds the three result views and fills them.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSaldoFGTS;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ResultadoCalculoSaldoFGTS extends BaseActivity {
    private final String TAG = getClass().getName();

    private AppCompatTextView vlSaldoFGTS, vlNumeroMeses, vlValorFGTSMes;
    private Activity mActivity;
    private Context mContext;
    /**
     * Kept as the raw strings from the intent and parsed only in initCalculo, after trimming.
     */
    private String vlSalarioBruto, NumeroMeses;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "Iniciando Parte Calculo do Modulo Aumento!");
        initVar();
        initView();
        initCalculo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSaldoFGTS.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {    //used for Control Android Button
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSaldoFGTS.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocalculosaldofgts);

        Intent intent = super.getIntent();

        vlSalarioBruto = (String) intent.getSerializableExtra("vlSalarioBruto");
        NumeroMeses = (String) intent.getSerializableExtra("NumeroMeses");

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculosaldofgts));
        enableUpButton();

        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    private void initCalculo() {

        // US symbols fix the output shape: 240 becomes "240.00" and 1234.5 becomes "1,234.50". The
        // replace chain at the end then turns these into Brazilian separators.
        DecimalFormat df = new DecimalFormat(",##0.00", new DecimalFormatSymbols(Locale.US));

        vinculaVariaveisForm();

        // The rate is a percent, divided by 100 below: a salary of 3000 deposits 3000 × 8 / 100 =
        // 240 a month.
        double aliquota = 8;
        double ValorFGTSMes = (Double.parseDouble(vlSalarioBruto.trim()) * aliquota) / 100;
        // Months must be a whole number: "12.5" or an empty string throws NumberFormatException,
        // and a missing extra throws NullPointerException at trim. Ten months at 240 give 2400.
        double SaldoFGTS = ValorFGTSMes * Integer.parseInt(NumeroMeses.trim());

        // 2400.0 shows as "2.400,00".
        vlSaldoFGTS.setText(formataValor(SaldoFGTS));
        // Shows the month text as received, without the trimming applied for the calculation.
        vlNumeroMeses.setText(NumeroMeses);
        // Swaps separators through a placeholder: "1,234.50" becomes "1:234.50", then "1:234,50",
        // then "1.234,50". Replacing directly without ":" would turn both separators into the same
        // character.
        vlValorFGTSMes.setText(df.format(ValorFGTSMes).replace(",", ":").replace(".", ",").replace(":", "."));
    }

    /**
     * Método para fornecer as alocações das variaveis do layout
     */
    public void vinculaVariaveisForm() {

        vlSaldoFGTS = findViewById(R.id.vlSaldoFGTS);
        vlNumeroMeses = findViewById(R.id.vlNumeroMeses);
        vlValorFGTSMes = findViewById(R.id.vlValorFGTSMes);
    }
}
