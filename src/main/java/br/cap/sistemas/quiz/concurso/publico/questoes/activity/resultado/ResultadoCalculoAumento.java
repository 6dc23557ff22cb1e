/*
 * Shows the result of a salary raise. It reads the salary and percentage strings plus two flags
 * from the Intent and applies the raise. If the taxes flag is set, it computes INSS and IRRF on
 * the raised salary and on a proportional 13th salary and vacation pay. If the charts flag is set,
 * it draws a pie chart. Control runs onCreate → initVar → initView (layout, extras, toolbar, ads)
 * → initCalculo, which binds views through vinculaVariaveisForm, fills them, then calls setData.
 * setData reads tax fields set earlier in initCalculo, so the tax block must run before the chart
 * block. Up and Back reopen the CalculoAumento form.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoAumento;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class ResultadoCalculoAumento extends BaseActivity {

    /**
     * Percentage of raise, parsed from vlPercentual in initCalculo; 10 means 10%.
     */
    private Double ValorPercentualAumento = 0.0;
    private String vlUltimoSalario;
    private String vlPercentual;
    /**
     * Both flags come from getBooleanExtra with a false default, so they are never null when
     * unboxed in the comparisons.
     */
    private Boolean cbImpostos;
    private Boolean cbGraphicos;

    /**
     * These, and the tax values below, are assigned only when cbImpostos is true.
     */
    private Double Salario13;
    private Double SalarioFerias;
    private Double SalarioFeriasUmTerco;

    private Double ValorInss;
    private Double ValorIrrf;
    private Double Salario13Inss;
    private Double Salario13Irrf;
    private Double SalarioFeriasInss;
    private Double SalarioFeriasUmTercoInss;
    private Double SalarioFeriasIrrf;

    private AppCompatTextView vlSalarioBase;
    private AppCompatTextView vlSalarioRejustado;
    private AppCompatTextView vlSalarioContribuicao;
    private AppCompatTextView vlSalario13;
    private AppCompatTextView vlSalarFeriasReajustado;

    private AppCompatTextView totalLiquido;
    private AppCompatTextView inssSobreSalarios;
    private AppCompatTextView irSobreSalarios;
    private AppCompatTextView inssSobreDecimoTerceiro;
    private AppCompatTextView irSobreDecimoTeceiro;
    private AppCompatTextView inssSobreSalarioFerias;
    private AppCompatTextView irSobreSalarioFerias;

    private ScrollView ns_impostos;
    private CardView cwGrapicos;
    private CardView cwGraphicos_2;
    /**
     * Points at chart1 or chart2 depending on cbImpostos, and is assigned only when charts are
     * enabled.
     */
    private PieChart mChart;

    private Activity mActivity;
    private Context mContext;

    //Ads
    private AdView adView;
    private final String TAG = this.getClass().getName();
    /**
     * Salary as entered, before the raise.
     */
    private Double SalarioDeContribuicao;
    private Double SalarioBaseAumento;
    private Double SalarioBaseIrpf;
    /**
     * Raised salary minus INSS and IRRF.
     */
    private Double SalarioLiquido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Aumento!");
        //instância as variáveis
        initVar();
        //chamando as varaiveis do resultadocalculoaumento
        initView();
        //Chamada da tela de calculo
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoAumento.class, true);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoAumento.class, true);
    }

    /**
     * instância as variaveris para a activity.
     */
    private void initVar() {

        mActivity = this;
        mContext = getApplicationContext();
    }

    /**
     * Pega a view do layout "resultadocalculoaumento.xml" para gerar na tela
     */
    private void initView() {

        setContentView(R.layout.resultadocalculoaumento);

        // os dados do formulário estão sendo transferidos para estas variáveis
        Intent iCalculoAumento = super.getIntent();
        // The salary and percentage stay as raw strings here and are trimmed and parsed in
        // initCalculo.
        vlUltimoSalario = (String) iCalculoAumento.getSerializableExtra("vlSalarioBase");
        vlPercentual = (String) iCalculoAumento.getSerializableExtra("vlPercentual");
        // The chart flag is read under the key "cbGraficos".
        cbImpostos = iCalculoAumento.getBooleanExtra("cbImpostos", false);
        cbGraphicos = iCalculoAumento.getBooleanExtra("cbGraficos", false);
        // Initializing Toolbar and setting it as the actionbar
        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculo_aumento));

        // Use this to display the Back button
        enableUpButton();

        //Exibe o AD
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));

    }

    /**
     * Função para realizar o calculo do salário reajustado e dos impostos.
     */
    private void initCalculo() {

        // Must run first, since every view written below is bound here. The tax section starts
        // hidden and is shown only when cbImpostos is set.
        vinculaVariaveisForm();
        ns_impostos.setVisibility(View.GONE);

        Date d = new Date();

        // Date.getMonth() counts from 0 for January, so mes is the number of months already
        // completed this year.
        int mes = d.getMonth();

        DecimalFormat df1 = new DecimalFormat(",##0.00");

        //	 Operação para calcular o salário base
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario.trim());

        //Operação para obter a % de aumento
        ValorPercentualAumento = Double.valueOf(vlPercentual.trim());

        // Salário base com o aumento aplicado
        SalarioBaseAumento  = SalarioDeContribuicao + ( ( SalarioDeContribuicao * ValorPercentualAumento )/100 );
        // Example: salary 2000 with a 20% raise gives 2000 + (2000 × 20)/100 = 2400.
        vlSalarioRejustado.setText(df1.format(SalarioBaseAumento));

        vlSalarioBase.setText(df1.format(SalarioDeContribuicao));

        if( cbImpostos == true ){

            ns_impostos.setVisibility(View.VISIBLE);


            // INSS is computed on the raised salary, and its result is passed to calculaIrrf as a
            // deduction.
            ValorInss = Impostos.calculaInss(SalarioBaseAumento);

            //Inss aplicado ao valor do aumento
            SalarioBaseIrpf = SalarioBaseAumento - ValorInss;

            //IRRF aplicado sobre l valor do aumento ja reduzido ao valor de inss
            ValorIrrf = Impostos.calculaIrrf(SalarioBaseAumento, 0.0, ValorInss, 0.0);

            inssSobreSalarios.setText(df1.format(ValorInss));
            irSobreSalarios.setText(df1.format(ValorIrrf));

            //Liquido sobre o salario
            SalarioLiquido =   SalarioBaseAumento - (ValorInss + ValorIrrf);
            // Example: with the raised salary of 2400, net pay is 2400 minus the INSS and IRRF
            // values computed above.
            totalLiquido.setText(df1.format(SalarioLiquido));

            //Salario Base utilizado para calculo 13 sobre o valor do aumento
            Log.d(TAG, "Mês Corrente" + mes);
            // In January (mes 0) there is no proportional amount, so the three values are zeroed.
            // This keeps the format calls below from receiving null.
            if(mes !=  0){

                // Proportional 13th is one twelfth of the raised salary per month completed before
                // this one; mes counts from 0. Example: with mes = 5, 2400/12 × 5 = 1000.
                Salario13 = (SalarioBaseAumento / 12) * mes;
                Salario13Inss = Impostos.calculaInss(Salario13);
                Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.0, Salario13Inss, 0.0);
            } else {
                Salario13 = 0.0;
                Salario13Inss = 0.0;
                Salario13Irrf = 0.0;
            }
            vlSalario13.setText(df1.format(Salario13));
            inssSobreDecimoTerceiro.setText(df1.format(Salario13Inss));
            irSobreDecimoTeceiro.setText(df1.format(Salario13Irrf));

            if(mes !=  0) {
                // Vacation pay uses the same proportional base as the 13th, plus one third.
                // Example: a base of 1000 gives a third of 333.33 and a displayed 1333.33.
                SalarioFerias = (SalarioBaseAumento / 12) * mes;
                SalarioFeriasUmTerco = SalarioFerias / 3;
                SalarioFeriasInss = Impostos.calculaInss(SalarioFerias);
                SalarioFeriasUmTercoInss = Impostos.calculaInss(SalarioFeriasUmTerco);
                // IRRF is taken on vacation pay plus the third together, using the sum of both
                // INSS amounts as the deduction.
                SalarioFeriasIrrf = Impostos.calculaIrrf( (SalarioFerias + SalarioFeriasUmTerco), 0.0, (SalarioFeriasInss + SalarioFeriasUmTercoInss), 0.0 );
            } else {
                SalarioFerias = 0.0;
                SalarioFeriasUmTerco = 0.0;
                SalarioFeriasInss = 0.0;
                SalarioFeriasUmTercoInss = 0.0;
                SalarioFeriasIrrf = 0.0;
            }
            // The vacation fields show the combined value of pay and third, not the parts
            // separately.
            vlSalarFeriasReajustado.setText(df1.format(SalarioFerias + SalarioFeriasUmTerco));
            inssSobreSalarioFerias.setText(df1.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
            irSobreSalarioFerias.setText(df1.format(SalarioFeriasIrrf));

            //Salário de contribuição com o aumento
            vlSalarioContribuicao.setText(df1.format(SalarioBaseAumento));
        }

        //IMPLEMENTAÇÃO DO GRAFICO
        if(cbGraphicos == true) {

            //############### MONTANDO COMPONNETES GRAFICOS DA ATIVIDADE ##################

            if(cbImpostos==true){
                // With taxes, the chart goes in the second card (chart2); without, it goes in the
                // first card (chart1). Only one card is visible at a time.
                mChart = (PieChart) findViewById(R.id.chart2);
                cwGrapicos.setVisibility(View.GONE);
                cwGraphicos_2.setVisibility(View.VISIBLE);

            }else{
                mChart = (PieChart) findViewById(R.id.chart1);
                cwGrapicos.setVisibility(View.VISIBLE);
                cwGraphicos_2.setVisibility(View.GONE);

            }


            // Slices are shown as shares of the sum of the entries, not as currency values.
            mChart.setUsePercentValues(true);
            mChart.setExtraOffsets(5, 10, 5, 5);

            mChart.setDragDecelerationFrictionCoef(0.95f);

            // mTfLight is not declared in this class; it comes from BaseActivity.
            mChart.setCenterTextTypeface(mTfLight);
            mChart.setCenterText(generateCenterSpannableText());

            mChart.setDrawHoleEnabled(true);
            mChart.setHoleColor(Color.WHITE);

            mChart.setTransparentCircleColor(Color.WHITE);
            mChart.setTransparentCircleAlpha(110);

            // The 3-point gap between the hole radius (58) and the transparent circle (61) draws a
            // translucent white ring around the hole.
            mChart.setHoleRadius(58f);
            mChart.setTransparentCircleRadius(61f);

            mChart.setDrawCenterText(true);

            mChart.setRotationAngle(0);
            // enable rotation of the chart by touch
            mChart.setRotationEnabled(true);
            mChart.setHighlightPerTapEnabled(true);

            // This runs after the chart is configured. When cbImpostos is true it reads ValorInss
            // and ValorIrrf, which the tax block has already set.
            setData();

            Legend l = mChart.getLegend();
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);

        }else {

            // Only the first card is hidden here; the second card keeps whatever visibility the
            // layout gives it.
            cwGrapicos.setVisibility(View.GONE);

        }

    }

    /**
     * Builds entries whose x-indexes match positions in labels. With taxes: Inss 0, Irpf 1, Valor
     * Aumento 2. Without: Valor Original 0, Valor Aumento 1.
     */
    private void setData() {

        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> labels = new ArrayList<>();

        if( cbImpostos == true ){

            // Each Double is converted to the float the chart API needs by parsing its string
            // form.
            float valorInssImpostos = Float.parseFloat(ValorInss.toString());
            float valorIrpfImpostos = Float.parseFloat(ValorIrrf.toString());
            entries.add(new Entry(valorInssImpostos, 0));
            entries.add(new Entry(valorIrpfImpostos, 1));
            labels.add("Inss");
            labels.add("Irpf");
        } else {

            float valorOriginal = Float.parseFloat(SalarioDeContribuicao.toString());
            entries.add(new Entry(valorOriginal, 0));
            labels.add("Valor Original");
        }

        PieDataSet dataSet = new PieDataSet(entries, "Cálculo Aumento");
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        float valorAumento = Float.parseFloat(SalarioBaseAumento.toString());
        // o índice da entrada corresponde à posição do rótulo "Valor Aumento"
        entries.add(new Entry(valorAumento, labels.size()));
        labels.add("Valor Aumento");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        if(cbImpostos == true){
            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());

        // This list replaces the JOYFUL_COLORS set earlier, so the slices take their colors from
        // it in order.
        dataSet.setColors(colors);

        // The labels list supplies the x-values that the entries' indexes refer to.
        // PercentFormatter shows each slice with a percent sign.
        PieData data = new PieData(labels, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // invalidate forces the chart to redraw with the new data.
        mChart.invalidate();

    }

    /**
     * Enlarges the center text 1.6 times and makes it bold across the whole string.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString(getString(R.string.t_resultado_texto));
        s.setSpan(new RelativeSizeSpan(1.6f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        return s;
    }

    /**
     * Binds every result view and container. It must run before any setText or setVisibility call
     * in initCalculo.
     */
    public void vinculaVariaveisForm(){

        vlSalarioBase = (AppCompatTextView)findViewById(R.id.vlSalarioBase);

        vlSalarioRejustado = (AppCompatTextView)findViewById(R.id.vlSalarioRejustado);
        vlSalario13 = (AppCompatTextView)findViewById(R.id.vlSalario13);
        vlSalarFeriasReajustado = (AppCompatTextView)findViewById(R.id.vlSalarFeriasReajustado);
        vlSalarioContribuicao = (AppCompatTextView)findViewById(R.id.vlSalarioContribuicao);
        totalLiquido = (AppCompatTextView)findViewById(R.id.totalLiquido);

        inssSobreSalarios = (AppCompatTextView)findViewById(R.id.inssSobreSalarios);
        irSobreSalarios = (AppCompatTextView)findViewById(R.id.irSobreSalarios);
        inssSobreDecimoTerceiro = (AppCompatTextView)findViewById(R.id.inssSobreDecimoTerceiro);
        irSobreDecimoTeceiro = (AppCompatTextView)findViewById(R.id.irSobreDecimoTeceiro);
        inssSobreSalarioFerias = (AppCompatTextView)findViewById(R.id.inssSobreSalarioFerias);
        irSobreSalarioFerias = (AppCompatTextView)findViewById(R.id.irSobreSalarioFerias);
        ns_impostos = (ScrollView)findViewById(R.id.ns_impostos);
        cwGrapicos = (CardView)findViewById(R.id.cwGraphicos);
        cwGraphicos_2= (CardView)findViewById(R.id.cwGraphicos_2);

    }

    /**
     * Loads a full-screen ad on each resume. The showFullScreenAd call in initView runs earlier,
     * during onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }


}
