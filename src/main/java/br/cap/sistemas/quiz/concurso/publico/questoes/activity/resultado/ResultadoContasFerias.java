/*
 * Shows the result of a holiday-pay calculation. It reads the inputs from the launching Intent and
 * works out the holiday pay and its one-third bonus, plus an optional sold-days allowance and an
 * optional 13th-salary advance. It then fills the result layout and, if asked, a pie chart.
 * onCreate runs initVar, initView and initCalculo in that order: initView inflates the layout and
 * reads the extras, and initCalculo binds the views, computes through Impostos and writes the
 * text. The Double fields it fills are shared with setData, which must run after them to build the
 * chart, and Back and Up both go to CalculoFerias.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoFerias;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.ItemsPensao;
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

public class ResultadoContasFerias extends BaseActivity {

    /**
     * Holds the runtime class name, which is used as the log tag in onCreate.
     */
    private final String TAG   = this.getClass().getName();
    private Context mContext;
    private Activity mActivity;
    private AdView adView;

    private AppCompatTextView vlValorBase,vlSerPago,vlad13ferias,inssSobreSalarios,totalDeDescontos,vlAbonoPenuniario,vlUmtercoPecuniario,
            totalLiquido, feriasProporcionais, umtercodeFerias,DiasFerias,AbonoPenuniario,Adiana13,valorpensao1,valorpensao2, Dependentes;

    private AppCompatTextView totalDeFerias,inssSobreFerias,irSobreFerias,totalDeDescontosSobreFerias;

    private String vlValorBaseCalculo;
    private String diasdeferias;
    private String vlpercentual;
    private String vlnumdependentes;
    /**
     * These Boolean fields come from getBooleanExtra, so a missing extra reads as false, never
     * null.
     */
    private Boolean tbPensao,tbvendeferias,tbAd13Ferias,cbGraphicos;
    /**
     * SalarioVendaFerias and its third start at 0.0 and keep that value when no days are sold.
     * ValorPensao also starts at 0.0 and is set in both branches of initCalculo, so the totals and
     * the chart always add a defined pension.
     */
    private Double SalarioDeContribuicao,SalarioFerias,SalarioFeriasUmTerco,SalarioVendaFeriasUmTerco=0.0,SalarioVendaFerias=0.0;
    private Double ValorInss,ValorPensao=0.0,ValorLiquido=0.0,ValorIr=0.0,SalarioBaseIrpf=0.0,ValorPago=0.0;
    private Double SalarioFeriasInss,SalarioFeriasIrrf,SalarioDecimoTerceiroAdFerias,PercentualPensao;
    private int NumDependentes=0;

    private LinearLayout lyPensao1,lyPensao2,lyad13Ferias,lyAbonoFerias;
    private String tbFeriasVencidas;
    private CardView cwGrapicos;

    private PieChart mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Ferias!");

        // Order matters: initVar sets mActivity and mContext, which the ad calls in initView use.
        // initView inflates the layout and reads the extras that initCalculo parses.
        initVar();
        initView();
        initCalculo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            case android.R.id.home:
                // Up goes to CalculoFerias through ActivityUtilities, the same target as
                // onBackPressed, so both exits behave alike.
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoFerias.class, true);
                return true;

            default : return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the default back handling does not run. Back takes the same
        // route to CalculoFerias as the Up button.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoFerias.class, true);
    }


    private void initVar(){

        mActivity = this;
        mContext = getApplicationContext();

    }

    private void initView(){

        // The layout must be inflated before vinculaVariaveisForm runs in initCalculo; otherwise
        // each findViewById there finds no view.
        setContentView(R.layout.resultadocalculoferias);

        Intent it = super.getIntent();

        // Amounts and counts arrive as Strings through getSerializableExtra and are parsed later
        // in initCalculo.
        vlValorBaseCalculo =(String)it.getSerializableExtra("ValorBaseCalculo");
        diasdeferias       = (String)it.getSerializableExtra("diasdeferias");
        tbPensao           = it.getBooleanExtra("tbPensao", false);
        tbvendeferias      = it.getBooleanExtra("tbvendeferias", false);

        // The pension percentage is read only when the pension flag is set. Otherwise vlpercentual
        // stays null, and it is parsed only under the same flag.
        if(tbPensao==true){
            vlpercentual   = (String)it.getSerializableExtra("PercentualPensao");
        }
        vlnumdependentes   = (String)it.getSerializableExtra("NumDependentes");
        tbAd13Ferias       = it.getBooleanExtra("tbAd13Ferias",false);
        cbGraphicos        = it.getBooleanExtra("cbGraficos",false);

        initToolbar(true);

        setToolbarTitle(getString(R.string.t_resultado_calculoferias));

        enableUpButton();



        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }


    /**
     * Computes every value in one pass and writes it straight to the views. For the pie chart,
     * setData relies on SalarioFeriasInss, SalarioFeriasIrrf, ValorPago and ValorPensao being set
     * here first.
     */
    private void initCalculo() {

        vinculaVariaveisForm();

        // The pattern gives grouping plus exactly two decimals. The separator characters follow
        // the default locale.
        DecimalFormat decf = new DecimalFormat(",##0.00");

        SalarioDeContribuicao = Double.valueOf(vlValorBaseCalculo.trim());

        vlValorBase.setText(decf.format(SalarioDeContribuicao));

        /* Calculo das Ferias Propocionais e Um Terço. */

        SalarioFerias =(SalarioDeContribuicao/30)*Integer.valueOf(diasdeferias);
         // The daily rate times the days gives the holiday pay, and a third of it is the bonus.
         // Example: base 3000 with 30 days gives 3000/30*30 = 3000 and a bonus of 1000.
         // SalarioDeContribuicao is then overwritten with 4000, so from here on it means gross
         // holiday pay, not the base.
         SalarioFeriasUmTerco=SalarioFerias/3;

         SalarioDeContribuicao = SalarioFerias + SalarioFeriasUmTerco;

        Dependentes.setText(vlnumdependentes);
        DiasFerias.setText(diasdeferias);

        // Boolean.toString writes the flags as the literal text "true" or "false".
        AbonoPenuniario.setText(tbvendeferias.toString());
        Adiana13.setText(tbAd13Ferias.toString());


        if (tbvendeferias) {

            // The sold days are valued at a third of the holiday pay, plus their own third.
            // Continuing the example: 3000/3 = 1000 and 1000/3 = 333.33, which raises
            // SalarioDeContribuicao from 4000 to 5333.33.
            SalarioVendaFerias = SalarioFerias/3;
            SalarioVendaFeriasUmTerco= SalarioVendaFerias/3;
            lyAbonoFerias.setVisibility(View.VISIBLE);

            /***** Mostra o Abbono Pecuniário *******/
            if(SalarioVendaFerias<=999.99){
                // Below 1000 no grouping separator appears, so the replace touches only the
                // decimal mark. Where the locale uses a point, the value is shown with a comma.
                // Larger values go through formataValor instead.
                vlAbonoPenuniario.setText(decf.format(SalarioVendaFerias).replace(".", ","));
            }else{
                 vlAbonoPenuniario.setText(formataValor(SalarioVendaFerias));
            }

            /***** Mostra o um Terço do Abbono *******/
            if(SalarioVendaFeriasUmTerco<=999.99){
                vlUmtercoPecuniario.setText(decf.format(SalarioVendaFeriasUmTerco).replace(".", ","));
            }else{
                 vlUmtercoPecuniario.setText(formataValor(SalarioVendaFeriasUmTerco));
            }

            SalarioDeContribuicao=SalarioDeContribuicao+(SalarioVendaFerias+ SalarioVendaFeriasUmTerco);
        } else {
            lyAbonoFerias.setVisibility(View.GONE);
        }


        if (tbAd13Ferias) {
            lyad13Ferias.setVisibility(View.VISIBLE);
            // The advance is half of the base salary. It re-reads the original extra because
            // SalarioDeContribuicao no longer holds the base: base 3000 gives 1500.
            SalarioDecimoTerceiroAdFerias = (Double.parseDouble(vlValorBaseCalculo) / 2);
        } else {
            lyad13Ferias.setVisibility(View.GONE);
            SalarioDecimoTerceiroAdFerias = 0.0;
        }


        if (tbPensao == true) {

            PercentualPensao =Double.valueOf(vlpercentual);

            // An empty string leaves NumDependentes at its initial 0.
            if(!vlnumdependentes.isEmpty()) {
                NumDependentes = Integer.parseInt(vlnumdependentes);
            }

            ItemsPensao itemsPen = new ItemsPensao();

            // In the pension case, INSS, IR and the pension all come from one ItemsPensao built on
            // the full SalarioDeContribuicao, which includes any sold-days amount.
            itemsPen=Impostos.RetornaPensao(SalarioDeContribuicao, PercentualPensao, NumDependentes);
             lyPensao1.setVisibility(View.VISIBLE);
             lyPensao2.setVisibility(View.VISIBLE);
             ValorPensao = itemsPen.getPensao();
             ValorInss   = itemsPen.getInss();
             ValorIr     = itemsPen.getIr();
             ValorLiquido= itemsPen .getLiquido();

            ValorInss = ValorInss ;
            SalarioBaseIrpf = ValorIr ;


           // The same pension amount is shown in both pension rows, using the formatting rule for
           // values below and above 1000 used for the allowance.
           if(ValorPensao<=999.99){
               valorpensao1.setText(decf.format(ValorPensao).replace(".",","));
               valorpensao2.setText(decf.format(ValorPensao).replace(".",","));
           }else{
               valorpensao1.setText(formataValor(ValorPensao));
               valorpensao2.setText(formataValor(ValorPensao));
           }


            SalarioFeriasInss = ValorInss;

            SalarioFeriasIrrf= ValorIr;


        } else {
            lyPensao1.setVisibility(View.GONE);
            lyPensao2.setVisibility(View.GONE);
        // Without a pension, the INSS and IRRF that are displayed are computed on the holiday pay
        // plus its third only, without the sold-days amount. This differs from the pension branch.
        ValorInss       = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioBaseIrpf = SalarioDeContribuicao- ValorInss;

        SalarioFeriasInss= Impostos.calculaInss((SalarioFerias + SalarioFeriasUmTerco));
        // The holiday INSS is computed on the line above because its result is passed into
        // calculaIrrf.
        SalarioFeriasIrrf= Impostos.calculaIrrf((SalarioFerias + SalarioFeriasUmTerco), 0.0, SalarioFeriasInss, 0.0);
            // The pension is zeroed so that the shared total and net formulas below work unchanged
            // in both branches.
            ValorPensao = 0.0;
        }



        feriasProporcionais.setText(decf.format(SalarioFerias));
        umtercodeFerias.setText(decf.format(SalarioFeriasUmTerco));
        // Gross total is holiday pay, any sold days, and the 13th advance. Example with no sale
        // and the advance: 4000 + 1500 = 5500.
        totalDeFerias.setText(decf.format(SalarioDeContribuicao+SalarioDecimoTerceiroAdFerias));

        inssSobreFerias.setText(decf.format(SalarioFeriasInss));
        irSobreFerias.setText(decf.format(SalarioFeriasIrrf));
        // Deductions are INSS plus IRRF plus pension, with the pension being 0.0 when no pension
        // applies.
        totalDeDescontosSobreFerias.setText(decf.format(SalarioFeriasIrrf+SalarioFeriasInss+ValorPensao));

        vlad13ferias.setText(decf.format(SalarioDecimoTerceiroAdFerias));

        // Net equals gross total minus the deductions on the line above. The same net is written
        // to vlSerPago and totalLiquido, and stored in ValorPago on the next lines.
        vlSerPago.setText(decf.format((SalarioDeContribuicao+SalarioDecimoTerceiroAdFerias)-(
                        SalarioFeriasInss+SalarioFeriasIrrf+ValorPensao)));

        totalLiquido.setText(decf.format((SalarioDeContribuicao+SalarioDecimoTerceiroAdFerias)-(
                        SalarioFeriasInss+SalarioFeriasIrrf+ValorPensao)));

        // ValorPago is kept in a field because setData reads it for the net slice of the chart.
        ValorPago = (SalarioDeContribuicao+SalarioDecimoTerceiroAdFerias)-(SalarioFeriasInss+SalarioFeriasIrrf+ValorPensao);

        if(cbGraphicos) {

            cwGrapicos.setVisibility(View.VISIBLE);

            // With percent values on, each slice shows its share of the sum of entries. Because
            // net = gross minus INSS, IRRF and pension, the slices add up to the gross total, and
            // each percentage is a share of that gross.
            mChart.setUsePercentValues(true);
            mChart.setExtraOffsets(5, 10, 5, 5);

            mChart.setDragDecelerationFrictionCoef(0.95f);

            // mTfLight is not declared here, so it is inherited from BaseActivity.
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

            // The data must be set before the legend is read and adjusted, since the legend
            // entries come from the data set.
            setData();

            Legend l = mChart.getLegend();
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);


        }  else {
            cwGrapicos.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one pie entry per amount. Each entry's index matches its label's position in xVals,
     * so the pension entry (index 3) and its label "Pensão" are added together, and only when the
     * pension flag is set.
     */
    private void setData() {

        float Salario_deducao_inss          = 0,Salario_deducao_ir=0,Salario_valorpago=0;

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // The Double fields are turned into floats through their string form, because chart
        // entries take float values.
        Salario_deducao_inss  = Float.parseFloat(SalarioFeriasInss.toString());
        Salario_deducao_ir    = Float.parseFloat(SalarioFeriasIrrf.toString());
        Salario_valorpago     = Float.parseFloat(ValorPago.toString());

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Inss");
        xVals.add("Irff");
        xVals.add("Liquido");


        yVals1.add(new Entry(Salario_deducao_inss, 0));
        yVals1.add(new Entry(Salario_deducao_ir, 1));
        yVals1.add(new Entry(Salario_valorpago, 2));

        if(tbPensao) {

            float Salario_deducao_pen = 0;

            Salario_deducao_pen = Float.parseFloat(ValorPensao.toString());

            yVals1.add(new Entry(Salario_deducao_pen, 3));
            xVals.add("Pensão");
        }


        PieDataSet dataSet = new PieDataSet(yVals1, "Cálculo Ferias");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take colors from the start of this list in order, so the first PASTEL colors
        // paint the few slices drawn.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        if (tbPensao) {
            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());


        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter adds a percent sign to the slice values, which setUsePercentValues has
        // already turned into shares.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        mChart.setData(data);

        // undo all highlights

        mChart.highlightValues(null);

        // invalidate forces a redraw so that the new data and the cleared highlights show at once.
        mChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString(getString(R.string.t_resultado_texto));

        // Both spans cover the whole string, making all of the center text 1.6 times larger and
        // bold.
        s.setSpan(new RelativeSizeSpan(1.6f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        return s;
    }


    /**
     * Caches each result view in a field. It must run after setContentView, and before any setText
     * or visibility change in initCalculo.
     */
    public void vinculaVariaveisForm(){

		vlValorBase    = (AppCompatTextView)findViewById(R.id.vlValorBase);
        vlSerPago      = (AppCompatTextView)findViewById(R.id.vlSerPago);
        vlad13ferias   = (AppCompatTextView)findViewById(R.id.vlad13ferias);
        inssSobreSalarios= (AppCompatTextView)findViewById(R.id.inssSobreSalarios);
        totalDeDescontos= (AppCompatTextView)findViewById(R.id.totalDeDescontos);
        totalLiquido   = (AppCompatTextView)findViewById(R.id.totalLiquido);

        feriasProporcionais=(AppCompatTextView)findViewById(R.id.feriasProporcionais);
        umtercodeFerias   = (AppCompatTextView)findViewById(R.id.umtercodeFerias);
        totalDeFerias     = (AppCompatTextView)findViewById(R.id.totalDeFerias);
        inssSobreFerias   = (AppCompatTextView)findViewById(R.id.inssSobreFerias);
        irSobreFerias     = (AppCompatTextView)findViewById(R.id.irSobreFerias);
        totalDeDescontosSobreFerias=(AppCompatTextView)findViewById(R.id.totalDeDescontosSobreFerias);
        valorpensao1      = (AppCompatTextView)findViewById(R.id.valorpensao1);
        valorpensao2  = (AppCompatTextView)findViewById(R.id.valorpensao2);

        Dependentes    = (AppCompatTextView)findViewById(R.id.Dependentes);
        DiasFerias     = (AppCompatTextView)findViewById(R.id.DiasFerias);
        AbonoPenuniario= (AppCompatTextView)findViewById(R.id.AbonoPenuniario);
        Adiana13       = (AppCompatTextView)findViewById(R.id.Adiana13);
        vlAbonoPenuniario =(AppCompatTextView)findViewById(R.id.vlAbonoPenuniario);
        vlUmtercoPecuniario=(AppCompatTextView)findViewById(R.id.vlUmtercoPecuniario);

        lyPensao1      = (LinearLayout)findViewById(R.id.lyPensao1);
        lyPensao2      = (LinearLayout)findViewById(R.id.lyPensao2);
        lyad13Ferias   = (LinearLayout)findViewById(R.id.lyad13Ferias);
        lyAbonoFerias  = (LinearLayout)findViewById(R.id.lyAbonoFerias);

        cwGrapicos     = (CardView)findViewById(R.id.cwGraphicos);
        mChart=(PieChart) findViewById(R.id.chart1);



    }


    @Override
    public void onResume() {
        super.onResume();

         // A full-screen ad is loaded on every resume. mActivity is already set because onCreate
         // runs before onResume.
         AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }




}
