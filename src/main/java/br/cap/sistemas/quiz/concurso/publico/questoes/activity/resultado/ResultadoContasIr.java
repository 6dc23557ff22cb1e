/*
 * Turns the income-tax form's text extras into amounts and shows them on one result screen.
 * onCreate runs initVar, initView and initCalculo in that order. initView needs mContext for the
 * ads, and it loads the layout and the extras that initCalculo then binds, parses and computes
 * from. INSS comes from the gross salary. IRRF comes from the gross together with INSS, the
 * dependants' deduction and the other deductions. The net subtracts only INSS and IRRF. Back and
 * Up both reopen the form and finish this screen.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIr;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Result screen for the monthly income tax. It reads "SalarioBruto", "DeduzDependentes" (a count,
 * "" for none), "OutraDeducoes" and "cbGraficos", and shows the INSS, the deductions, the IRRF and
 * the net salary, plus a pie chart of INSS, IRRF and net when asked for.
 */
public class ResultadoContasIr extends BaseActivity {

    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;

    /**
     * Raw extras exactly as sent; initView fills them and initCalculo dereferences them, so a
     * missing extra throws there.
     */
    private String vlUltimoSalario;
    private String vlDependentes;
    private String vlOutrasDeducoes;
    private Boolean cbGraphicos;

    private AppCompatTextView vlSalarioBase;
    private AppCompatTextView inssSobreSalarios;
    private AppCompatTextView deducaoDependentes;
    private AppCompatTextView outrasDeducoes;
    private AppCompatTextView irSobreSalarios;
    private AppCompatTextView totalLiquido;
    private CardView cwGrapicos;
    private PieChart mChart;

    /**
     * Amounts set once in initCalculo and read both by the text views and by the chart.
     */
    private Double SalarioDeContribuicao;
    private Double ValorInss;
    private Double DeducaoDependentes;
    private Double OutrasDeducoes;
    private Double ValorIrrf;
    private Double SalarioLiquido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Ir!");
        initVar();
        initView();
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Opens the form with an Intent that carries no extras and finishes this screen, so
            // the result does not stay on the back stack behind the form.
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoIr.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is routed the same way as Up; super is not called, so the default back behaviour
        // never runs.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoIr.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocontasir);

        Intent mIntent = super.getIntent();
        // getSerializableExtra is cast to String, so the sender must put these three values as
        // Strings; any other type fails with a ClassCastException.
        vlUltimoSalario = (String) mIntent.getSerializableExtra("SalarioBruto");
        vlDependentes = (String) mIntent.getSerializableExtra("DeduzDependentes");
        vlOutrasDeducoes = (String) mIntent.getSerializableExtra("OutraDeducoes");
        // A missing flag reads as false, which hides the chart card.
        cbGraphicos = mIntent.getBooleanExtra("cbGraficos", false);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculoir));
        enableUpButton();
        // Shows the full-screen ad that an earlier screen's onResume loaded into the shared
        // AdsUtilities instance; this screen's own load happens only later, in onResume.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    private void initCalculo() {
        vinculaVariaveisForm();

        // Double.valueOf accepts Java's dot decimal notation only, so the form must already have
        // converted a typed comma; "3000.00" gives 3000.0.
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario.trim());
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        // No dependants arrive as "", which deducts nothing.
        int dependentes = vlDependentes.isEmpty() ? 0 : Integer.parseInt(vlDependentes);
        // Example: "2" deducts twice Impostos.getIrpfDependente(); the count is not trimmed before
        // Integer.parseInt, so spaces around it throw.
        DeducaoDependentes = dependentes * Impostos.getIrpfDependente();
        OutrasDeducoes = Double.valueOf(vlOutrasDeducoes.trim());
        ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, ValorInss, DeducaoDependentes, OutrasDeducoes);
        // Dependants and other deductions only lower the IRRF base inside calculaIrrf; the net
        // takes off INSS and IRRF alone.
        SalarioLiquido = SalarioDeContribuicao - ValorInss - ValorIrrf;

        vlSalarioBase.setText(formataValor(SalarioDeContribuicao));
        inssSobreSalarios.setText(formataValor(ValorInss));
        deducaoDependentes.setText(formataValor(DeducaoDependentes));
        outrasDeducoes.setText(formataValor(OutrasDeducoes));
        irSobreSalarios.setText(formataValor(ValorIrrf));
        totalLiquido.setText(formataValor(SalarioLiquido));

        if (cbGraphicos) {
            cwGrapicos.setVisibility(View.VISIBLE);
            // The labels and values lists are matched by position, so INSS, IRRF and net must stay
            // in the same order in both.
            desenhaGrafico(mChart, "Cálculo Ir", Arrays.asList("Inss", "Irrf", "Liquido"), Arrays.asList(ValorInss, ValorIrrf, SalarioLiquido));
        } else {
            cwGrapicos.setVisibility(View.GONE);
        }
    }

    public void vinculaVariaveisForm() {
        vlSalarioBase = (AppCompatTextView) findViewById(R.id.vlSalarioBase);
        inssSobreSalarios = (AppCompatTextView) findViewById(R.id.inssSobreSalarios);
        deducaoDependentes = (AppCompatTextView) findViewById(R.id.deducaoDependentes);
        outrasDeducoes = (AppCompatTextView) findViewById(R.id.outrasDeducoes);
        irSobreSalarios = (AppCompatTextView) findViewById(R.id.irSobreSalarios);
        totalLiquido = (AppCompatTextView) findViewById(R.id.totalLiquido);
        cwGrapicos = (CardView) findViewById(R.id.cwGraphicos);
        mChart = (PieChart) findViewById(R.id.chart1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches a fresh full-screen ad into the shared instance, ready for the next
        // screen's showFullScreenAd.
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
