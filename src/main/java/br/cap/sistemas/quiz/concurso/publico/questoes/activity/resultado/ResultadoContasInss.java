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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoInss;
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

/**
 * Result screen for INSS. It reads "SalarioBruto" and "cbGraficos" and shows the salary, the INSS
 * with its band and the net salary, plus a pie chart of INSS and net when asked for.
 */
public class ResultadoContasInss extends BaseActivity {

    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;

    private String vlUltimoSalario;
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
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoInss.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocontasinss);

        Intent mIntent = super.getIntent();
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

        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario.trim());
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioLiquido = SalarioDeContribuicao - ValorInss;

        vlSalarioBase.setText(formataValor(SalarioDeContribuicao));
        inssSobreSalarios.setText(formataValor(ValorInss));
        faixaInss.setText(Impostos.faixasInssString(SalarioDeContribuicao));
        totalLiquido.setText(formataValor(SalarioLiquido));

        if (cbGraphicos) {
            cwGrapicos.setVisibility(View.VISIBLE);

            mChart.setUsePercentValues(true);
            mChart.setExtraOffsets(5, 10, 5, 5);
            mChart.setDragDecelerationFrictionCoef(0.95f);
            mChart.setCenterTextTypeface(mTfLight);
            mChart.setCenterText(generateCenterSpannableText());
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

            setData();

            Legend l = mChart.getLegend();
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);
        } else {
            cwGrapicos.setVisibility(View.GONE);
        }
    }

    /** Two slices: INSS at index 0 and the net salary at index 1, named by the labels in that order. */
    private void setData() {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> labels = new ArrayList<>();

        entries.add(new Entry(ValorInss.floatValue(), 0));
        labels.add("Inss");
        entries.add(new Entry(SalarioLiquido.floatValue(), 1));
        labels.add("Liquido");

        PieDataSet dataSet = new PieDataSet(entries, "Cálculo Inss");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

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

        mChart.highlightValues(null);
        mChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(getString(R.string.t_resultado_texto));
        s.setSpan(new RelativeSizeSpan(1.6f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        return s;
    }

    /** Swaps the default-locale separators for Brazilian ones, e.g. "3,000.00" becomes "3.000,00". */
    private String formataValor(Double valor) {
        DecimalFormat df = new DecimalFormat(",##0.00");
        if (valor <= 999.99)
            return df.format(valor).replace(".", ",");
        return df.format(valor).replace(",", ";").replace(".", ",").replace(";", ".");
    }

    public void vinculaVariaveisForm() {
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
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
