/*
 * Shows a thirteenth-salary breakdown from values in the launching Intent: base salary, months
 * worked, and optionally a pension percentage with a dependent count and an advance amount.
 * onCreate runs initVar, then initView, which inflates the layout and reads the extras, reading
 * the optional ones only when their boolean flag is set. Then initCalculo binds the views and
 * prorates the salary by months. It then picks the first installment, takes INSS and IR from
 * Impostos.RetornaPensao or from calculaInss and calculaIrrf, and writes the gross, deduction and
 * net amounts. Back and Up hand navigation to ActivityUtilities with CalculoDecimoTerceiro.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoDecimoTerceiro;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.ItemsPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class ResultadoContasDecimoTerceiro extends BaseActivity {

    // Tag for the logs
    private final String TAG = getClass().getName();

    private Activity mActivity;
    private Context mContext;

    private AppCompatTextView vlValorBase;
    private AppCompatTextView vlSerPago1parcela;
    private AppCompatTextView vlSerPago;
    private AppCompatTextView totalLiquido;
    private AppCompatTextView dedPrimeiraParcela;
    private AppCompatTextView decimoTerceiro;
    private AppCompatTextView inssDecimoTerceiro;
    private AppCompatTextView irDecimoTerceiro;
    private AppCompatTextView totalDeDescontosDecimoTerceiro;
    private AppCompatTextView vlad13ferias;
    private CardView ly_pensao_card;
    private LinearLayout lyaddecimoterceiro;
    private LinearLayout lyPensao2;
    private AppCompatTextView valorpensao1;
    private AppCompatTextView valorpensao2;

    private String vlValorBaseCalculo;
    private String vlMesesTrabalhados;
    private String vl13adFerias;
    /**
     * Flags copied from the Intent; when a flag is false, its matching string fields stay null and
     * initCalculo never reads them.
     */
    private Boolean tbAd13Ferias;

    private Double SalarioDeContribuicao;
    private Double SalarioDecimoTerceiro;
    private Double SalarioDecimoTerceiroPrimeiraParcela;
    private Double SalarioBaseInformado;
    private Double SalarioDecimoTerceiroInss;
    private Double SalarioDecimoTerceiroIrrf;

    private Double ValorInss;
    private Double SalarioBaseIrpf = 0.00;
    /**
     * Starts at zero so the net amount subtracts no pension if the pension branch is skipped; that
     * branch also resets it to zero explicitly.
     */
    private Double ValorPensao = 0.00;
    private Double ValorIr;
    private Double ValorLiquido = 0.00;

    private Double PercentualPensao;
    private AdView adView;

    /**
     * Stays 0 when the pension path receives an empty dependent count.
     */
    private Integer NumDependentes = 0;
    private String vlnumdependentes;
    private String vlpercentual;
    private Boolean tbPensao;
    private String tbFeriasVencidas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Ferias!");
        initVar();
        initView();
        initCalculo();
    }

    // escolher a opção voltar do actionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoDecimoTerceiro.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed, so navigation happens only through ActivityUtilities.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoDecimoTerceiro.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocalculodecimoterceiro);

        Intent intent = super.getIntent();

        vlValorBaseCalculo = (String) intent.getSerializableExtra("ValorBaseCalculo");
        vlMesesTrabalhados = (String) intent.getSerializableExtra("MesesTrabalhados");

        Boolean PensaoAlimenticia = intent.getBooleanExtra("tbPensao", false);
        tbPensao = PensaoAlimenticia;

        // Pension extras are read only under this flag, so initCalculo reads them only under the
        // same tbPensao flag.
        if (PensaoAlimenticia) {
            vlpercentual = (String) intent.getSerializableExtra("PercentualPensao");
            vlnumdependentes = (String) intent.getSerializableExtra("NumDependentes");
        }

        Boolean vTbAd13Ferias = intent.getBooleanExtra("tbAd13Ferias", false);
        tbAd13Ferias = vTbAd13Ferias;

        if (vTbAd13Ferias) {
            vl13adFerias = (String) intent.getSerializableExtra("vl13adFerias");
        }

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculodecimoterceiro));
        enableUpButton();

        // Call function to make sure that ads are loaded and displayed
        showAds();
    }

    private void initCalculo() {
        vinculaVariaveisForm();

        // No locale is given, so grouping and decimal symbols follow the device's default locale.
        // The later replacement of '.' with ',' changes the output only where '.' is the decimal
        // separator.
        DecimalFormat df = new DecimalFormat(",##0.00");

        // Double.valueOf throws NumberFormatException for a blank or non-numeric base, and the
        // exception propagates out of onCreate.
        SalarioBaseInformado = Double.valueOf(vlValorBaseCalculo.trim());
        SalarioDeContribuicao = Double.valueOf(vlValorBaseCalculo.trim());

        vlValorBase.setText(df.format(SalarioBaseInformado));

        // INSS on the full base salary; in the pension branch this value is replaced by the one
        // from RetornaPensao.
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);

        SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;

        int qtdmesestrabalhados = Integer.parseInt(vlMesesTrabalhados.trim());

        // Prorated thirteenth: one twelfth of the base for each month worked. Example: a base of
        // 3000 and 8 months give 2000, and half of that, 1000, is the default first installment.
        SalarioDecimoTerceiro = (SalarioBaseInformado / 12) * qtdmesestrabalhados;
        SalarioDecimoTerceiroPrimeiraParcela = SalarioDecimoTerceiro / 2;

        if (tbAd13Ferias) {
            lyaddecimoterceiro.setVisibility(View.VISIBLE);
            vlad13ferias.setText(formataValor(Double.valueOf(vl13adFerias.trim())));

            // With an advance already paid, the entered advance becomes the first installment used
            // in the deductions below, while both first-installment rows display "0,00". It is
            // parsed here without trim, so surrounding spaces throw NumberFormatException.
            SalarioDecimoTerceiroPrimeiraParcela = Double.valueOf(vl13adFerias);

            dedPrimeiraParcela.setText("0,00");
            vlSerPago1parcela.setText("0,00");
        } else {
            lyaddecimoterceiro.setVisibility(View.GONE);

            SalarioDecimoTerceiroPrimeiraParcela = SalarioDecimoTerceiro / 2;
            dedPrimeiraParcela.setText(df.format(SalarioDecimoTerceiroPrimeiraParcela));
            vlSerPago1parcela.setText(df.format(SalarioDecimoTerceiroPrimeiraParcela));
        }

        if (tbPensao) {
            // The percentage is parsed without trim. An empty dependent count is allowed and
            // leaves NumDependentes at 0, but a non-numeric count throws NumberFormatException.
            PercentualPensao = Double.valueOf(vlpercentual);

            if (!vlnumdependentes.isEmpty()) {
                NumDependentes = Integer.valueOf(vlnumdependentes);
            }

            ItemsPensao itemsPensao = new ItemsPensao();
            // RetornaPensao works from the prorated thirteenth, not the base salary, and its INSS
            // and IR replace the amounts used in the totals below.
            itemsPensao = Impostos.RetornaPensao(SalarioDecimoTerceiro, PercentualPensao, NumDependentes);

            ly_pensao_card.setVisibility(View.VISIBLE);
            lyPensao2.setVisibility(View.VISIBLE);

            ValorPensao = itemsPensao.getPensao();
            ValorInss = itemsPensao.getInss();
            ValorIr = itemsPensao.getIr();
            ValorLiquido = itemsPensao.getLiquido();

            SalarioDecimoTerceiroInss = ValorInss;
            SalarioDecimoTerceiroIrrf = ValorIr;

            // Under 1000 only the '.' is replaced with ','; larger amounts are formatted by
            // formataValor.
            if (ValorPensao <= 999.99) {
                valorpensao1.setText(df.format(ValorPensao).replace(".", ","));
                valorpensao2.setText(df.format(ValorPensao).replace(".", ","));
            } else {
                valorpensao1.setText(formataValor(ValorPensao));
                valorpensao2.setText(formataValor(ValorPensao));
            }
        } else {
            ly_pensao_card.setVisibility(View.GONE);
            lyPensao2.setVisibility(View.GONE);

            // Without a pension, INSS and IRRF come straight from the prorated thirteenth; the
            // IRRF call passes that INSS with 0.0 as the second and fourth arguments.
            SalarioDecimoTerceiroInss = Impostos.calculaInss(SalarioDecimoTerceiro);
            SalarioDecimoTerceiroIrrf = Impostos.calculaIrrf(SalarioDecimoTerceiro, 0.0, SalarioDecimoTerceiroInss, 0.0);
            ValorPensao = 0.00;
        }

        decimoTerceiro.setText(df.format(SalarioDecimoTerceiro) + " [INSS:" + df.format(SalarioDecimoTerceiroInss) + "]");
        inssDecimoTerceiro.setText(df.format(SalarioDecimoTerceiroInss));
        irDecimoTerceiro.setText(df.format(SalarioDecimoTerceiroIrrf));

        // Total deductions count the first installment together with IRRF and INSS; pension enters
        // only the net figures below.
        totalDeDescontosDecimoTerceiro.setText(df.format(SalarioDecimoTerceiroPrimeiraParcela + SalarioDecimoTerceiroIrrf + SalarioDecimoTerceiroInss));
        // Net second payment is the thirteenth minus the first installment, INSS, IRRF and
        // pension. Example without a pension: 2000 - (1000 + INSS + IRRF). vlSerPago and
        // totalLiquido both receive this same figure.
        vlSerPago.setText(df.format(SalarioDecimoTerceiro - (SalarioDecimoTerceiroPrimeiraParcela + SalarioDecimoTerceiroInss + SalarioDecimoTerceiroIrrf + ValorPensao)));
        totalLiquido.setText(df.format(SalarioDecimoTerceiro - (SalarioDecimoTerceiroPrimeiraParcela + SalarioDecimoTerceiroInss + SalarioDecimoTerceiroIrrf + ValorPensao)));

    }

    // Mostra publicidade
    private void showAds() {
        // Full screen ad
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // Banner ad
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    /**
     * Binds every view that initCalculo uses, and relies on initView having set the
     * resultadocalculodecimoterceiro layout first.
     */
    public void vinculaVariaveisForm() {
        vlValorBase = (AppCompatTextView) findViewById(R.id.vlValorBase);
        vlSerPago1parcela = (AppCompatTextView) findViewById(R.id.vlSerPago1parcela);
        vlSerPago = (AppCompatTextView) findViewById(R.id.vlSerPago);
        totalLiquido = (AppCompatTextView) findViewById(R.id.totalLiquido);
        decimoTerceiro = (AppCompatTextView) findViewById(R.id.decimoTerceiro);
        inssDecimoTerceiro = (AppCompatTextView) findViewById(R.id.inssDecimoTerceiro);
        irDecimoTerceiro = (AppCompatTextView) findViewById(R.id.irDecimoTerceiro);
        dedPrimeiraParcela = (AppCompatTextView) findViewById(R.id.dedPrimeiraParcela);
        totalDeDescontosDecimoTerceiro = (AppCompatTextView) findViewById(R.id.totalDeDescontosDecimoTerceiro);
        vlad13ferias = (AppCompatTextView) findViewById(R.id.vlad13ferias);
        valorpensao1 = (AppCompatTextView) findViewById(R.id.valorpensao1);
        valorpensao2 = (AppCompatTextView) findViewById(R.id.valorpensao2);
        lyPensao2 = (LinearLayout) findViewById(R.id.lyPensao2);
        lyaddecimoterceiro = (LinearLayout) findViewById(R.id.lyaddecimoterceiro);
        ly_pensao_card = (CardView) findViewById(R.id.ly_pensao_card);

    }

}
