/*
 * Shows whether the user qualifies for the PIS wage bonus. It reads a minimum wage and twelve
 * monthly salaries as String extras, averages them over twelve months, and compares the average
 * with twice the minimum wage. onCreate runs initVar, initView and initCalculo in that order, so
 * the context exists for the ads and the layout exists before the views are looked up. Up and back
 * both reopen the CalculoPIS input screen.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPIS;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class ResultadoCalculoPIS extends BaseActivity {
    private final String TAG = getClass().getName();

    private AppCompatTextView vlFraseResposta, vlMediaSalarial, vlSalarioMinimo;
    private Activity mActivity;
    private Context mContext;
    private AdView adView;

    private Double MediaSalarial, vlSalario1, vlSalario2, vlSalario3, vlSalario4, vlSalario5, vlSalario6, vlSalario7,
            vlSalario8, vlSalario9, vlSalario10, vlSalario11, vlSalario12, SomaDosSalarios, VlSalarioMinimo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "Iniciando Parte Calculo do PIS!");
        initVar();
        initView();
        initCalculo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item opens CalculoPIS through ActivityUtilities, the same target as the
                // back key; other items go to the superclass.
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoPIS.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {    //used for Control Android Button
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoPIS.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocalculopis);

        Intent intent = super.getIntent();

        // Every extra is required: a missing one makes trim throw NullPointerException. Text that
        // Double.valueOf cannot parse, such as a comma decimal, throws NumberFormatException.
        VlSalarioMinimo = Double.valueOf(((String) intent.getSerializableExtra("SalarioMinimo")).trim());
        vlSalario1 = Double.valueOf(((String) intent.getSerializableExtra("Salario1")).trim());
        vlSalario2 = Double.valueOf(((String) intent.getSerializableExtra("Salario2")).trim());
        vlSalario3 = Double.valueOf(((String) intent.getSerializableExtra("Salario3")).trim());
        vlSalario4 = Double.valueOf(((String) intent.getSerializableExtra("Salario4")).trim());
        vlSalario5 = Double.valueOf(((String) intent.getSerializableExtra("Salario5")).trim());
        vlSalario6 = Double.valueOf(((String) intent.getSerializableExtra("Salario6")).trim());
        vlSalario7 = Double.valueOf(((String) intent.getSerializableExtra("Salario7")).trim());
        vlSalario8 = Double.valueOf(((String) intent.getSerializableExtra("Salario8")).trim());
        vlSalario9 = Double.valueOf(((String) intent.getSerializableExtra("Salario9")).trim());
        vlSalario10 = Double.valueOf(((String) intent.getSerializableExtra("Salario10")).trim());
        vlSalario11 = Double.valueOf(((String) intent.getSerializableExtra("Salario11")).trim());
        vlSalario12 = Double.valueOf(((String) intent.getSerializableExtra("Salario12")).trim());

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculopis));
        enableUpButton();

        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    private void initCalculo() {
        // Runs after initView has set the layout, so the three lookups find their views.
        vinculaVariaveisForm();

        DecimalFormat df = new DecimalFormat(",##0.00");

        // All twelve months are always summed, and a month entered as 0 still counts toward the
        // divisor below.
        SomaDosSalarios = vlSalario1 + vlSalario2 + vlSalario3 + vlSalario4 + vlSalario5 + vlSalario6 + vlSalario7 + vlSalario8 + vlSalario9
                + vlSalario10 + vlSalario11 + vlSalario12;

        // The divisor is fixed at 12: eleven months at 2000 and one at 0 give 22000 / 12 ≈
        // 1833.33.
        MediaSalarial = SomaDosSalarios / 12;

        // The average uses df with the device locale's symbols, while the minimum wage goes
        // through formataValor, so the two can show different separators.
        vlMediaSalarial.setText(df.format(MediaSalarial));
        // Shown in the Brazilian form, e.g. "1.412,00", whatever the device locale.
        vlSalarioMinimo.setText(formataValor(VlSalarioMinimo));

        // The limit is inclusive: with a minimum wage of 1000, an average of exactly 2000
        // qualifies and 2000.01 does not.
        if (MediaSalarial <= (VlSalarioMinimo * 2)) {
            vlFraseResposta.setText("Você tem direito ao Abono do PIS, pois recebeu menos que até dois salarios minimos/mes no ano passado");
        } else {
            vlFraseResposta.setText("Você não direito ao Abono do PIS, pois recebeu mais de até dois salarios minimos/mes no ano passado");
        }
    }

    /**
     * Método para fornecer as alocações das variaveis do layout
     */
    public void vinculaVariaveisForm() {
        // Must run after setContentView; these three are the only views this screen writes to.
        vlFraseResposta = findViewById(R.id.vlFraseResposta);
        vlMediaSalarial = findViewById(R.id.vlMediaSalarial);
        vlSalarioMinimo = findViewById(R.id.vlSalarioMinimo);
    }
}
