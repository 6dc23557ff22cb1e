/*
 * Works out a month's gross and net pay from the form's extras and shows each part as its own row,
 * hiding rows that were not asked for. initView keeps the Intent in extras and reads the chart
 * flag. initCalculo then reads every other key straight from that Intent. It derives the day and
 * hour values first and builds the gross from pay, premiums and deductions. After that it takes
 * the vale-transporte share, INSS and IRRF, and finally fills the views. horas parses each count
 * and mostraItem shows or hides a row, both reading the same Intent.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSalarioLiquido;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Result screen for the net salary. It reads the extras CalculoSalarioLiquido sends, which are
 * the ones the severance screens read, and turns them into amounts the same way: a 30-day month
 * of 8-hour days, insalubridade on the minimum wage, night hours at 20 % more, late hours and
 * missed days deducted, and the vale-transporte share capped at 6 %. Overtime is paid at 50, 80
 * and 100 % on the salary for the days worked plus commission. INSS and IRRF are taken on the
 * gross.
 */
public class ResultadoContasSalarioLiquido extends BaseActivity {

    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;

    /**
     * Set in initView before initCalculo runs; initCalculo and horas read every key from it, and a
     * key the form did not send makes them throw.
     */
    private Intent extras;
    private Boolean cbGraphicos;

    private Double SalarioBaseInformado;
    private Double SalarioDiasTrabalhados;
    private Double ValorComissao;
    private Double ValorHoraExtra50;
    private Double ValorHoraExtra80;
    private Double ValorHoraExtra100;
    private Double ValorAdNoturno;
    private Double ValorAdInsalubridade;
    private Double ValorDescontoHora;
    private Double ValorDescontoDia;
    private Double VtDescontoDoSalario;
    private Double SalarioBruto;
    private Double ValorInss;
    private Double ValorIrrf;
    private Double ValorLiquido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Salario Liquido!");
        initVar();
        initView();
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSalarioLiquido.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoSalarioLiquido.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocontassalarioliquido);
        extras = super.getIntent();
        cbGraphicos = extras.getBooleanExtra("cbGraficos", false);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculosalarioliquido));
        enableUpButton();
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    private void initCalculo() {
        // Parsed with Double.valueOf, so the text must use a dot decimal, as in "3000.00".
        SalarioBaseInformado = Double.valueOf(extras.getStringExtra("SalarioBruto").trim());
        // A month counts as 30 days of 8 hours: 3000 gives 100,00 a day and 12,50 an hour.
        int dias = Math.min(Integer.parseInt(extras.getStringExtra("DiasTrabalhados").trim()), 30);
        Double SalarioPorDia = SalarioBaseInformado / 30;
        Double ValorHoraNormal = SalarioPorDia / 8;
        // Days above 30 were cut to 30, so the pay for days worked never exceeds the informed
        // salary; 20 days of 3000 give 2000,00.
        SalarioDiasTrabalhados = SalarioPorDia * dias;

        boolean comissao = extras.getBooleanExtra("tbComissao", false);
        boolean valeTransporte = extras.getBooleanExtra("tbValeTransporte", false);
        // The commission text is parsed only when its toggle is on, so the key may be absent
        // otherwise; it is not trimmed, so surrounding spaces make Double.valueOf throw.
        ValorComissao = comissao ? Double.valueOf(extras.getStringExtra("vlComissao")) : 0.0;

        // Overtime hours are worth the salary for the days worked plus commission over the hours
        // of those days, with the premium each key names; no day worked leaves no hour to pay.
        Double ValorHoraExtra = dias == 0 ? 0.0 : (SalarioDiasTrabalhados + ValorComissao) / (dias * 8);
        // Example: 3000 over 30 days with no commission is 12,50 an hour. So 10 hours at 50 % add
        // 187,50, at 80 % they add 225,00 and at 100 % they add 250,00.
        ValorHoraExtra50 = ValorHoraExtra * 1.5 * horas("QtdHorasExtras50");
        ValorHoraExtra80 = ValorHoraExtra * 1.8 * horas("QtdHorasExtras80");
        ValorHoraExtra100 = ValorHoraExtra * 2.0 * horas("QtdHorasExtras100");

        // Band "1", "2" or "3" is 10, 20 or 40 % of the minimum wage.
        String faixa = extras.getStringExtra("tFaixaInsalubridade");
        // Any other text, "0" included, gives 0 %; a null band throws on equals, so the form must
        // always send the key.
        int percentual = faixa.equals("1") ? 10 : faixa.equals("2") ? 20 : faixa.equals("3") ? 40 : 0;
        // Example: band "2" adds a fifth of Impostos.getSalarioMinimo().
        ValorAdInsalubridade = Impostos.getSalarioMinimo() * percentual / 100;

        // Night hours are worth the salary with insalubridade over 240 hours, plus 20 %.
        ValorAdNoturno = (SalarioBaseInformado + ValorAdInsalubridade) / (30 * 8) * 1.2 * horas("QtdHorasNoturnas");

        // Late hours cost the plain hourly rate with no premium; 4 hours on a 3000 salary take
        // 50,00.
        ValorDescontoHora = ValorHoraNormal * horas("QtdHorasEmAtraso");
        // horas also parses days here; each missed day takes a whole day's salary, 100,00 in the
        // 3000 example.
        ValorDescontoDia = SalarioPorDia * horas("QtdDiasDeFalta");

        Double ValorTotalHoraExtra = ValorHoraExtra50 + ValorHoraExtra80 + ValorHoraExtra100;
        // Example: 3000 for 30 days, 10 hours at 50 % and one missed day give 3000 + 187,50 −
        // 100,00 = 3087,50, with no commission, night hours or insalubridade.
        SalarioBruto = SalarioDiasTrabalhados + ValorComissao + ValorTotalHoraExtra + ValorAdNoturno
                + ValorAdInsalubridade - (ValorDescontoHora + ValorDescontoDia);

        // The employee pays 22 days of fares, at most 6 % of the salary with overtime and absences.
        VtDescontoDoSalario = 0.0;
        if (valeTransporte) {
            // Read only when the toggle is on. Double.parseDouble needs a dot decimal, and the
            // daily fare is multiplied by a fixed 22 days whatever dias is.
            double valorTotalPassagens = Double.parseDouble(extras.getStringExtra("vlTransporteDiario")) * 22;
            // Commission, night hours and insalubridade stay out of this base. Example: a fare of
            // 10,00 costs 220,00 a month and 6 % of 3000 is 180,00, so the employee pays 180,00.
            double seisPorCento = (SalarioBaseInformado + ValorTotalHoraExtra - (ValorDescontoHora + ValorDescontoDia)) * 6 / 100;
            VtDescontoDoSalario = Math.min(valorTotalPassagens, seisPorCento);
        }

        ValorInss = Impostos.calculaInss(SalarioBruto);
        // IRRF gets no dependants and no other deductions here, only the gross and its INSS.
        ValorIrrf = Impostos.calculaIrrf(SalarioBruto, ValorInss, 0.0, 0.0);
        // The vale-transporte share comes off the net but never lowers the INSS or IRRF base.
        ValorLiquido = SalarioBruto - (ValorInss + ValorIrrf + VtDescontoDoSalario);

        ((AppCompatTextView) findViewById(R.id.vlSalarioBase)).setText(formataValor(SalarioBaseInformado));
        ((AppCompatTextView) findViewById(R.id.vlDiasTrabalhados)).setText(String.valueOf(dias));
        ((AppCompatTextView) findViewById(R.id.vlSalarioDias)).setText(formataValor(SalarioDiasTrabalhados));
        mostraItem(R.id.lyComissao, R.id.vlComissao, comissao, ValorComissao);
        boolean horasExtras = extras.getBooleanExtra("tbHorasExtras", false);
        // Overtime and absence rows need both their toggle and a positive amount, so a toggle left
        // with zero hours shows no row.
        mostraItem(R.id.lyHorasExtras50, R.id.vlHorasExtras50, horasExtras && ValorHoraExtra50 > 0, ValorHoraExtra50);
        mostraItem(R.id.lyHorasExtras80, R.id.vlHorasExtras80, horasExtras && ValorHoraExtra80 > 0, ValorHoraExtra80);
        mostraItem(R.id.lyHorasExtras100, R.id.vlHorasExtras100, horasExtras && ValorHoraExtra100 > 0, ValorHoraExtra100);
        mostraItem(R.id.lyAdicionalNoturno, R.id.vlAdicionalNoturno, extras.getBooleanExtra("tbAdicionalNoturno", false), ValorAdNoturno);
        mostraItem(R.id.lyAdicionalInsalubridade, R.id.vlAdicionalInsalubridade, extras.getBooleanExtra("tbAdicionalInsalubridade", false), ValorAdInsalubridade);
        boolean faltas = extras.getBooleanExtra("tbTemFaltas", false);
        mostraItem(R.id.lyDescontoHoras, R.id.vlDescontoHorasDeAtraso, faltas && ValorDescontoHora > 0, ValorDescontoHora);
        mostraItem(R.id.lyDescontoDiasDeFalta, R.id.vlDescontoFaltaDias, faltas && ValorDescontoDia > 0, ValorDescontoDia);
        mostraItem(R.id.layout_valetransporte, R.id.vlDescontoSalario, valeTransporte, VtDescontoDoSalario);
        ((AppCompatTextView) findViewById(R.id.totalDeVencimentos)).setText(formataValor(SalarioBruto));
        ((AppCompatTextView) findViewById(R.id.inssSobreSalarios)).setText(formataValor(ValorInss));
        ((AppCompatTextView) findViewById(R.id.irSobreSalarios)).setText(formataValor(ValorIrrf));
        ((AppCompatTextView) findViewById(R.id.totalDeDesconto)).setText(formataValor(ValorInss + ValorIrrf + VtDescontoDoSalario));
        ((AppCompatTextView) findViewById(R.id.totalLiquido)).setText(formataValor(ValorLiquido));

        CardView cwGrapicos = (CardView) findViewById(R.id.cwGraphicos);
        if (cbGraphicos) {
            cwGrapicos.setVisibility(View.VISIBLE);
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Double> valores = new ArrayList<>();
            labels.add("Inss");
            valores.add(ValorInss);
            labels.add("Irrf");
            valores.add(ValorIrrf);
            // The pie has three slices, or four when a vale-transporte share was taken; labels and
            // values are added in pairs so their positions match.
            if (VtDescontoDoSalario > 0) {
                labels.add("Vale Transporte");
                valores.add(VtDescontoDoSalario);
            }
            labels.add("Liquido");
            valores.add(ValorLiquido);
            desenhaGrafico((PieChart) findViewById(R.id.chart1), "Cálculo Salário Líquido", labels, valores);
        } else {
            cwGrapicos.setVisibility(View.GONE);
        }
    }

    /** A whole number of hours or days sent as text; the form sends "0" for what was not asked. */
    private int horas(String chave) {
        // Integer.parseInt rejects empty text and decimals, and a missing key throws on trim, so
        // every count must arrive as a whole number.
        return Integer.parseInt(extras.getStringExtra(chave).trim());
    }

    /** Shows an item's row with its amount, or hides the row when the item was not asked for. */
    private void mostraItem(int linha, int valor, boolean pedido, Double quantia) {
        // The amount text is set whether or not the row shows, so a hidden row still holds a
        // formatted value.
        findViewById(linha).setVisibility(pedido ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) findViewById(valor)).setText(formataValor(quantia));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the full-screen ad that the next screen's onCreate may show.
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
