/*
 * Computes and displays the INSS result from the salary sent by the form. onCreate reads the
 * extras in initView. initCalculo then binds the text views, works out INSS through Impostos and
 * the net salary as salary minus INSS, and writes each amount through formataValor. Up and Back
 * both return to CalculoInss.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoInss;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Result screen for INSS. It reads "SalarioBruto" and "cbGraficos" and shows the salary, the INSS
 * with its band and the net salary, plus a pie chart of INSS and net when asked for.
 */
public class ResultadoContasInss extends BaseActivity {

    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;

    /**
     * Raw salary text from the "SalarioBruto" extra, parsed only in initCalculo.
     */
    private String vlUltimoSalario;
    /**
     * false when the extra is absent.
     */
    private Boolean cbGraphicos;

    private AppCompatTextView vlSalarioBase;
    private AppCompatTextView inssSobreSalarios;
    private AppCompatTextView faixaInss;
    private AppCompatTextView totalLiquido;
    private CardView cwGrapicos;
    private PieChart mChart;

    private Double SalarioDeContribuicao;
    private Double ValorInss;
    private Double SalarioLiquido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Inss!");
        // Order matters: initView sets the layout and reads the extras, which initCalculo then
        // parses and displays.
        initVar();
        initView();
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoInss.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always opens CalculoInss.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoInss.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocontasinss);

        Intent mIntent = super.getIntent();
        // The value arrives as a String, hence the cast, and it must parse as a Double later.
        vlUltimoSalario = (String) mIntent.getSerializableExtra("SalarioBruto");
        cbGraphicos = mIntent.getBooleanExtra("cbGraficos", false);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculoinss));
        enableUpButton();
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    private void initCalculo() {
        vinculaVariaveisForm();

        // Needs dot-decimal text such as "3000.0", and trim drops stray spaces. Example: with INSS
        // of 300.0, net is 2700.0 and the screen shows "3.000,00", "300,00" and "2.700,00".
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario.trim());
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioLiquido = SalarioDeContribuicao - ValorInss;

        vlSalarioBase.setText(formataValor(SalarioDeContribuicao));
        inssSobreSalarios.setText(formataValor(ValorInss));
        faixaInss.setText(Impostos.faixasInssString(SalarioDeContribuicao));
        totalLiquido.setText(formataValor(SalarioLiquido));

        // The card is hidden when no chart was asked for, and then no chart setup runs.
        if (cbGraphicos) {
            cwGrapicos.setVisibility(View.VISIBLE);
            // Two slices, INSS and net. With 300 and 2700 they show as 10% and 90%.
            desenhaGrafico(mChart, "Cálculo Inss", Arrays.asList("Inss", "Liquido"), Arrays.asList(ValorInss, SalarioLiquido));
        } else {
            cwGrapicos.setVisibility(View.GONE);
        }
    }

    public void vinculaVariaveisForm() {
        // Called from initCalculo, after setContentView has put these views in place.
        vlSalarioBase = (AppCompatTextView) findViewById(R.id.vlSalarioBase);
        inssSobreSalarios = (AppCompatTextView) findViewById(R.id.inssSobreSalarios);
        faixaInss = (AppCompatTextView) findViewById(R.id.faixaInss);
        totalLiquido = (AppCompatTextView) findViewById(R.id.totalLiquido);
        cwGrapicos = (CardView) findViewById(R.id.cwGraphicos);
        mChart = (PieChart) findViewById(R.id.chart1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, not only on creation, and calls
        // loadFullScreenAd with this activity.
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
