/*
 * Computes and shows a Brazilian termination settlement from values in the launching Intent: the
 * leaving month's salary balance, the proportional thirteenth salary, proportional and optionally
 * overdue vacation with its third, and optional pension, transport, overtime, absence, night-shift
 * and insalubridade items. onCreate runs initVar, initView and initCalculo in turn. initView reads
 * the extras, and initCalculo binds the views, parses the dd/MM/yyyy dates and prices the optional
 * items, then funcRescTipo1 prices each block and totals them. The methods share state only
 * through fields: three running salary bases, a Calendar set to the leaving date, and accumulators
 * for earnings, deductions and net pay. Tax, pension and minimum-wage figures come from Impostos.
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
import android.widget.TableLayout;
import android.widget.TextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte2;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.ItemsPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * All work runs once from onCreate and nothing is recomputed afterwards, so a new calculation
 * needs a new launch of this activity with new extras.
 */
public class RescisaoCalculoTipo1  extends BaseActivity {


    private final String TAG = this.getClass().getName();
    // componentes de tela
    private TextView dtAdmissao;
    private TextView dtAfastamento;
    private TextView mtAfastamento;
    private TextView vlSalarioBase;
    private TextView feriasVencidas;
    private TextView avPrevio;
    private TextView vlSerPago;
    private TextView vlSalarioContribuicao;
    private TextView totalSalario;
    private TextView inssSobreSalarios;
    private TextView irSobreSalarios;
    private TextView totalDeDescontos;
    private TextView decimoTerceiro;
    private TextView totalDecimoTerceiro;
    private TextView inssSobreDecimoTerceiro;
    private TextView irSobreDecimoTerceiro;
    private TextView totalDeDescontosSobreDecimoTerceiro;
    private TextView decimoTerceiroIndenizado;
    private TextView feriasProporcionais;
    private TextView umtercodeFerias;
    private TextView totalDeFerias;
    private TextView inssSobreFerias;
    private TextView irSobreFerias;
    private TextView totalDeDescontosSobreFerias;
    private TextView vlferiasVencidas;
    private TextView umtercodeFeriasVencidas;
    private TextView feriasProporcionais_ly2;
    private TextView umtercodeFerias_ly2;
    private TextView totalDeFerias_ly2;
    private TextView inssSobreFerias_ly2;
    private TextView irSobreFerias_ly2;
    private TextView totalDeDescontosSobreFerias_ly2;
    private TextView vlferiasVencidas_ly1;
    private TextView umtercodeFeriasVencidas_ly1;
    private TextView feriasProporcionais_ly1;
    private TextView umtercodeFerias_ly1;
    private TextView totalDeFerias_ly1;
    private TextView inssSobreFerias_ly1;
    private TextView irSobreFerias_ly1;
    private TextView totalDeDescontosSobreFerias_ly1;
    private TextView feriasProporcionais_ly3;
    private TextView umtercodeFerias_ly3;
    private TextView totalDeFerias_ly3;
    private TextView inssSobreFerias_ly3;
    private TextView irSobreFerias_ly3;
    private TextView totalDeDescontosSobreFerias_ly3;
    private TextView feriasIndenizadas_ly1;
    private TextView umtercodeFeriasIndenizadas_ly1;
    private TextView feriasIndenizadas_ly3;
    private TextView umtercodeFeriasIndenizadas_ly3;
    private TextView vlSalarioAviso;
    private TextView totalDeVencimentos;
    private TextView totalDeDesconto;
    private TextView totalLiquido;
    private TextView vlAvisoIndenizado;
    private TextView totalOutrosDescontos;
    private TextView ttOutrosDescontos;
    private TextView ttOutrosVencimentos;
    private TextView vlQuebraDeContrato;
    private TextView inssSobreFeriasVencidas;
    private TextView inssSobreFeriasVencidas_ly1;
    private LinearLayout lyHorasExtras50;
    private LinearLayout lyHorasExtras80;
    private LinearLayout lyHorasExtras100;
    private TextView vlHorasExtras50;
    private TextView vlHorasExtras80;
    private TextView vlHorasExtras100;
    private TextView valorTotalHorasExtras;
    private LinearLayout ly_valortotalhoraextra;
    private LinearLayout lyDescontoHoras;
    private LinearLayout lyDescontoDiasDeFalta;
    private TextView vlDescontoHorasDeAtraso;
    private TextView vlDescontoFaltaDias;
    private TextView txtFaltaDias;
    private TextView txtHorasDeAtraso;
    private TextView valorTotalDescontoFaltas;
    private LinearLayout ly_valortotaldescontofaltas;
    private TextView vlDescontoSalario;
    private TextView vlSaldoFGTS;
    private TextView vlNumeroMeses;
    private TextView vlValorFGTSMes;
    private TextView vlValorFGTSMulta;
    private TextView vlValorFGTSTotal;
    private TextView valorpensao2;
    private LinearLayout  lyPensao2;
    private LinearLayout  lyPensaoSalarios;
    private TextView vlPensaoSalario;
    private LinearLayout  lyPensaoDecimoTerceiro;
    private TextView vlPensaoDecimoTerceiro;
    private LinearLayout  lyPensaoFerias_ly3;
    private TextView vlPensaoFerias_ly3;
    private LinearLayout  lyPensaoFerias_ly2;
    private TextView vlPensaoFerias_ly2;
    private LinearLayout  lyPensaoFerias_ly1;
    private TextView vlPensaoFerias_ly1;
    private LinearLayout  lyPensaoFerias;
    private TextView vlPensaoFerias;
    private LinearLayout  lyDescontoAdDec13;
    private LinearLayout  lyMultaForaDoPraso;
    private TextView valordesconto13;
    private TextView valorcredito477multa;

    private LinearLayout  lyAdicionalNoturno;
    private LinearLayout  lyAdicionalNoturno2;
    private TextView vlAdcionalNoturno;
    private LinearLayout  lyAdicionalInsalubridade;
    private TextView vlAdicionalInsalubridade;

    private LinearLayout ly_feriasvencidas;

    /**
     * Reason text and id from the extras. The text is only displayed. The id, together with
     * cbPensaoFolha, decides whether PercentualPensao is read, and only the ids "1", "2" and "4"
     * do so.
     */
    private String txtMotivoRescisao = "";
    private String idMotivoRescisao = "";
    private String vlDataInicial = "";
    private String vlDataFinal = "";
    private String vlDataFimContrato = "";
    private String vlPercentualPensao = "";
    private String vlad13FeriasValor = "";


    /**
     * Notice text from the extras, displayed as is. Only the exact, case-sensitive value
     * "indenizado" makes funcRescTipo1 deduct SalarioIndelizacao as paid notice.
     */
    private String txtMotivoRescisaoAviso = "";
    private String idMotivoRescisaoAviso = "";


    /**
     * Options from the extras, each defaulting to false when its key is absent. cbResNoPrazo works
     * inverted: false adds a one-salary credit to the settlement, and true hides that row.
     */
    private Boolean cbResNoPrazo = false;
    private Boolean cbPensaoFolha = false;
    private Boolean cbad13Ferias = false;
    private Boolean tbValeTransporte = false;
    private Boolean tbAdicionalNoturno = false;
    private Boolean tbAdicionalInsalubridade = false;
    private Boolean tbHorasExtras = false;
    private Boolean tbTemFaltas = false;
    private Boolean tbFeriasVencidas = false;
    private Boolean tbFGTSCalcula = false;

    /**
     * Set to the leaving date in initCalculo and read again for the month length in funcRescTipo1.
     */
    private Calendar cal;
    private  Activity  mActivity;
    private Context mContext;
    private AdView adView;
    private AdRequest adRequest;

    // Variaveis de Classe
    private GregorianCalendar gc;
    /**
     * dataAtual and dataFim both hold the leaving date, while dataInicio and dataInicioFerias both
     * hold the admission date.
     */
    private LocalDate dataAtual;
    private LocalDate dataInicio;
    private LocalDate dataFim;
    private LocalDate dataInicioFerias;
    private LocalDate dataInicioFeriasTempo1;
    private LocalDate dataInicioFeriasTempo2;

    /**
     * Running base for the salary balance. It starts as the last salary and gains the
     * insalubridade amount in initCalculo. funcRescTipo1 then prorates it by leaving day, adds
     * overtime and night-shift amounts and subtracts absences. INSS, IRRF and pension on the
     * salary balance come from its final value.
     */
    private Double SalarioDeContribuicao; // base da Rescisao trabalhista
    /**
     * Base for the thirteenth salary, vacation, transport cap and out-of-time credit: the last
     * salary plus overtime minus absences, without the insalubridade or night-shift amounts.
     */
    private Double SalarioBaseInformado;
    private Double Salario13;
    private Double Salario13Inss;
    private Double Salario13Irrf;
    private Double SalarioFerias;
    private Double SalarioFeriasInss;
    private Double SalarioFeriasInssVencidas;
    private Double SalarioFeriasUmTerco;
    private Double SalarioFeriasIrrf;
    private Double SalarioFeriasIrrfVencidas;

    private Double SalarioFeriasVencidas;
    private Double SalarioFeriasUmTercoVencidas;
    private Double SalarioDeAvisoPrevio;
    private Double ValorPensao;
    private Double ValorInss;
    private Double ValorIrrf;
    /**
     * Net amount. After every step of funcRescTipo1 it equals TotalDeVencimentos minus
     * TotalDeDescontos, because each item adds its gross to earnings, its deductions to
     * TotalDeDescontos and their difference here. A new item must keep that pairing, or the
     * displayed figures disagree.
     */
    private Double ValorLiquido = 0.0;
    private Double TotalDeVencimentos;
    private Double TotalDeDescontos;
    private Double TotalDePensao;
    private Double Salario13IndenizadoInss;
    private Double Salario13Indenizado;
    private Double SalarioFeriasUmTercoInss;
    private Double SalarioFeriasIndenizadasInss;
    private Double SalarioFeriasIndenizadasUmTercoInss;
    private Double SalarioFeriasIndenizadas;
    private Double SalarioFeriasIndenizadasUmTerco;
    /**
     * Base for paid notice. It follows SalarioBaseInformado step for step in this class, so it
     * also excludes the insalubridade and night-shift amounts.
     */
    private Double SalarioIndelizacao;

    // controle de porcentagem para pensao por pensao
    private Double PercentualPensao = 0.0;
    /**
     * Never assigned after its declaration here, so every RetornaPensao call passes zero
     * dependants.
     */
    private Integer NumDependentes = 0;
    /**
     * Holds the result of the latest Impostos.RetornaPensao call. Each pension block reads it at
     * once, before the next call replaces it.
     */
    private ItemsPensao item;
    private String Label13;
    private String LabelFerias;
    private Double SalarioBaseIrpf;

    // Variaveis de Horas Extras
    private Integer HorasTrabalhadas;
    /**
     * Set twice. initCalculo divides the bare salary by the calendar days of the leaving month for
     * overtime and absences. funcRescTipo1 then replaces it with the base including insalubridade
     * over at most 30 days, for proration.
     */
    private Double SalarioPorDia;
    private Double ValorHoraNormal;
    private String QtdHorasExtras50;
    private String QtdHorasExtras80;
    private String QtdHorasExtras100;
    private Double ValorHoraExtra50;
    private Double ValorHoraExtra80;
    private Double ValorHoraExtra100;
    private Double ValorTotalHoraExtra;
    // Variaveis de Horas Extras

    // Variaveis de Demais vencimentos
    private String vlUltimoSalario;
    private String vlTransporteDiario;
    private String QtdHorasNoturnas;
    private String tFaixaInsalubridade;
    private Double ValorAdNoturno;
    private Double ValorAdInsalubridade;
    private Double VtDescontoDoSalario;
    // Variaveis de Demais vencimentos

    private String QtdHorasEmAtraso;
    private String QtdDiasDeFalta;

    private Double ValorTotalDescontoFalta;
    private Double ValorDescontoHora;
    private Double ValorDescontoDia;

    /**
     * Pattern ",##0.00" groups every three digits and always writes two decimals, using the
     * default locale's separator symbols. DecimalFormat rounds half-even by default.
     */
    private DecimalFormat df;

    /**
     * Order matters. initVar must set mActivity, the Calendar and df before the others use them.
     * initView must set the layout and read the extras before initCalculo binds views and parses
     * values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Rescisao Tipo 1!");

        initVar();
        initView();
        initCalculo();

    }


    /**
     * Toolbar up (android.R.id.home) leads to RescisaoParte2 the same way as the back key. Any
     * other item goes to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Does not call the superclass. Back navigation goes through invokeNewActivity with the same
     * arguments as the up button.
     */
    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
    }

    /**
     * Creates shared helpers. mActivity is this instance and serves as the source for navigation.
     * cal is later set to the leaving date and read by both calculation methods.
     */
    private void initVar() {

        mActivity = this;
        mContext = getApplicationContext();
        gc = new GregorianCalendar();
        cal = Calendar.getInstance();
        df = new DecimalFormat(",##0.00");
    }

    /**
     * Sets the layout, then copies every input from the Intent into fields, and ends by setting up
     * the toolbar and ads. String extras arrive through getSerializableExtra with a cast or
     * through getStringExtra. Each is null when its key is absent, and a serializable value of
     * another type makes the cast throw ClassCastException.
     */
    private void initView() {

        // Must precede every findViewById here and in vinculaVariaveisForm, since those return
        // null before a layout is set.
        setContentView(R.layout.rescisaoresultadotipo1);

        item = new ItemsPensao();

        Intent extras = super.getIntent();
        txtMotivoRescisao = (String) extras.getSerializableExtra("txtMotivoRescisao");
        idMotivoRescisao = (String) extras.getSerializableExtra("idMotivoRescisao");

        vlDataInicial = (String) extras.getSerializableExtra("DataInicial");
        vlDataFinal = (String) extras.getSerializableExtra("DataFinal");
        vlUltimoSalario = (String) extras.getSerializableExtra("vlUltimoSalario");
        vlDataFimContrato = (String) extras.getSerializableExtra("DataFimContrato");
        txtMotivoRescisaoAviso = (String) extras.getSerializableExtra("txtMotivoRescisaoAviso");
        idMotivoRescisaoAviso = (String) extras.getSerializableExtra("idMotivoRescisaoAviso");

        // vlUltimoSalario must be present, because isEmpty is called on it directly. An empty
        // value skips the trim and later makes Double.valueOf throw NumberFormatException in
        // initCalculo.
        if(!vlUltimoSalario.isEmpty()){
            vlUltimoSalario = vlUltimoSalario.trim();
        }
        tbFeriasVencidas = extras.getBooleanExtra("tbFeriasVencidas", false);
        tbFGTSCalcula = extras.getBooleanExtra("tbFGTSCalcula", false);

        cbResNoPrazo = extras.getBooleanExtra("ResNoPrazo", false);
        cbPensaoFolha = extras.getBooleanExtra("PensaoFolha", false);
        // Kept as text and converted only under the pension condition below, so it may be absent
        // when the pension option is off.
        vlPercentualPensao = (String) extras.getSerializableExtra("PercentualPensao");

        cbad13Ferias = extras.getBooleanExtra("ad13Ferias", false);
        // Converted only in funcRescTipo1, and only when cbad13Ferias is true.
        vlad13FeriasValor = (String) extras.getSerializableExtra("ad13FeriasValor");

        tbValeTransporte = extras.getBooleanExtra("tbValeTransporte", false);
        tbAdicionalNoturno = extras.getBooleanExtra("tbAdicionalNoturno", false);
        tbAdicionalInsalubridade = extras.getBooleanExtra("tbAdicionalInsalubridade", false);
        vlTransporteDiario = (String) extras.getSerializableExtra("vlTransporteDiario");
        QtdHorasNoturnas = (String) extras.getSerializableExtra("QtdHorasNoturnas");

        // The insalubridade band is compared as text against "1", "2" and "3", never parsed.
        tFaixaInsalubridade = extras.getStringExtra("tFaixaInsalubridade");
        tbHorasExtras = extras.getBooleanExtra("tbHorasExtras", false);
        tbTemFaltas = extras.getBooleanExtra("tbTemFaltas", false);

        // Overtime and absence quantities stay strings. Each is trimmed and parsed with
        // Integer.parseInt only when its toggle is on and the string is non-empty.
        QtdHorasExtras50 = extras.getStringExtra("QtdHorasExtras50");
        QtdHorasExtras80 = extras.getStringExtra("QtdHorasExtras80");
        QtdHorasExtras100 = extras.getStringExtra("QtdHorasExtras100");
        QtdHorasEmAtraso = extras.getStringExtra("QtdHorasEmAtraso");
        QtdDiasDeFalta = extras.getStringExtra("QtdDiasDeFalta");

        // PercentualPensao stays 0.0 unless the reason id is "1", "2" or "4" and the pension
        // option is set. In that case the text must parse as a double; "20" gives 20.0. The id
        // must be present, since equals is called on it.
        if ((idMotivoRescisao.equals("1") || idMotivoRescisao.equals("2") || idMotivoRescisao.equals("4")) && cbPensaoFolha) {
            PercentualPensao = Double.valueOf(vlPercentualPensao);
        }

        // The FGTS table starts hidden, and funcRescTipo1 shows it again only when tbFGTSCalcula
        // is true.
        TableLayout tabelaFGTS = (TableLayout)  findViewById(R.id.TabelaFGTS);
        tabelaFGTS.setVisibility(View.GONE);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculorescisaotrabalhistavalores));
        enableUpButton();
        //<----------------------------------------------------------------------Chamando ADs
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));
    }

    /**
     * Fixes the salary bases, fills the header fields and prices overtime, absences, transport,
     * insalubridade and night-shift work. It then calls funcRescTipo1 last, because that method
     * depends on every field set here and on cal holding the leaving date.
     */
    private void initCalculo() {
        vinculaVariaveisForm();

        // Double.valueOf expects a period as the decimal mark, so "2500.50" parses and "2.500,50"
        // throws NumberFormatException. The three bases start equal and diverge below.
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario);
        SalarioBaseInformado = SalarioDeContribuicao;
        SalarioIndelizacao = SalarioDeContribuicao;

        dtAdmissao.setText(vlDataInicial);
        dtAfastamento.setText(vlDataFinal);
        mtAfastamento.setText(txtMotivoRescisao);
        vlSalarioBase.setText(df.format(SalarioBaseInformado));

        avPrevio.setText(txtMotivoRescisaoAviso);

        // Tratando a opcao Ferias vencidas
        if(tbFeriasVencidas){
            // With the option off, the whole overdue-vacation header row is hidden instead of
            // showing a negative answer.
            feriasVencidas.setText("Sim");
        }else{
            ly_feriasvencidas.setVisibility(View.GONE);
        }

        // Dates must be dd/MM/yyyy: substring(6) is the year, (3, 5) the month and (0, 2) the day,
        // so "15/03/2020" gives 2020-03-15. Joda's LocalDate throws on an impossible date such as
        // 31/02.
        dataInicio  = new LocalDate( Integer.parseInt(vlDataInicial.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2))  );
        dataFim     = new LocalDate( Integer.parseInt(vlDataFinal.substring(6)),   Integer.parseInt(vlDataFinal.substring(3, 5)),   Integer.parseInt(vlDataFinal.substring(0, 2))   );
        // A second LocalDate for the same leaving date. funcRescTipo1 uses it as the end of the
        // month and year counts.
        dataAtual    = new LocalDate( Integer.parseInt(vlDataFinal.substring(6)),   Integer.parseInt(vlDataFinal.substring(3, 5)),   Integer.parseInt(vlDataFinal.substring(0, 2))   );

        // Pension, thirteenth-advance and out-of-time rows start hidden. funcRescTipo1 shows the
        // ones it uses again when their option applies.
        lyPensaoDecimoTerceiro.setVisibility(View.GONE);
        lyPensaoFerias.setVisibility(View.GONE);
        lyPensaoSalarios.setVisibility(View.GONE);
        lyDescontoAdDec13.setVisibility(View.GONE);
        lyPensao2.setVisibility(View.GONE);
        lyMultaForaDoPraso.setVisibility(View.GONE);


        lyPensaoFerias_ly1.setVisibility(View.GONE);
        lyPensaoFerias_ly2.setVisibility(View.GONE);
        lyPensaoFerias_ly3.setVisibility(View.GONE);

        // dias do mes do afastamento
        int DiasTrabalhados = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), 1).dayOfMonth().getMaximumValue();


        // tratando horas extras - inicio
        SalarioPorDia = SalarioDeContribuicao / DiasTrabalhados;
        // The per-day divisor is the real length of the leaving month (28 to 31), taken from day 1
        // of that month, and an 8-hour day is assumed. A 3000.00 salary in a 30-day month gives
        // 100.00 a day and 12.50 an hour. In a 31-day month it gives 96.77 and 12.10.
        ValorHoraNormal = SalarioPorDia / 8;

        // All overtime values start at zero, so the totals below and in funcRescTipo1 add nothing
        // for empty bands or when overtime is off.
        ValorHoraExtra50 = 0.0;
        ValorHoraExtra80 = 0.0;
        ValorHoraExtra100 = 0.0;
        ValorTotalHoraExtra = 0.0;
        if(tbHorasExtras) {

            // An empty band is skipped: its value stays 0.0 and its row keeps the visibility set
            // in the layout.
            if(!QtdHorasExtras50.isEmpty()) {
                lyHorasExtras50.setVisibility(View.VISIBLE);
                // Hours must be whole numbers; "1.5" makes parseInt throw. The amount is the
                // normal hour value plus 50 % times the hours: 12.50 x 1.5 x 4 = 75.00.
                ValorHoraExtra50 = ValorHoraNormal * 1.5 * Integer.parseInt(QtdHorasExtras50.trim());
                // Values up to 999.99 have no grouping mark, so only periods are turned into
                // commas. Larger values swap the two marks through a temporary semicolon: where
                // the default locale gives "1,234.50", the text becomes "1.234,50". The same
                // formatting recurs for each amount below.
                if (ValorHoraExtra50 <= 999.99) {
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(".", ","));
                } else {
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }

            if(!QtdHorasExtras80.isEmpty()) {
                lyHorasExtras80.setVisibility(View.VISIBLE);
                // Same rule at 80 %: 12.50 x 1.8 x 4 = 90.00.
                ValorHoraExtra80 = ValorHoraNormal * 1.8 * Integer.parseInt(QtdHorasExtras80.trim());
                if (ValorHoraExtra80 <= 999.99) {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(".", ","));
                } else {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }

           if(!QtdHorasExtras100.isEmpty()) {
               lyHorasExtras100.setVisibility(View.VISIBLE);
               // At 100 % the hour doubles: 12.50 x 2.0 x 4 = 100.00.
               ValorHoraExtra100 = ValorHoraNormal * 2.0 * Integer.parseInt(QtdHorasExtras100.trim());
               if (ValorHoraExtra100 <= 999.99) {
                   vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(".", ","));
               } else {
                   vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(",", ";").replace(".", ",").replace(";", "."));
               }
           }

            // The total row shows even when every band is empty, in which case it reads 0.00.
            ly_valortotalhoraextra.setVisibility(View.VISIBLE);
            // Overtime enters SalarioBaseInformado and SalarioIndelizacao here.
            // SalarioDeContribuicao receives the same sum, ValorTotalHoraExtra, only in
            // funcRescTipo1 after proration, so the overtime itself is never prorated.
            SalarioBaseInformado = SalarioBaseInformado + (ValorHoraExtra100+ValorHoraExtra80+ValorHoraExtra50);
            SalarioIndelizacao = SalarioIndelizacao + (ValorHoraExtra100+ValorHoraExtra80+ValorHoraExtra50);

            ValorTotalHoraExtra = ValorHoraExtra100+ValorHoraExtra80+ValorHoraExtra50;
            if (ValorTotalHoraExtra <= 999.99) {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(".", ","));
            } else {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        }else{
            ly_valortotalhoraextra.setVisibility(View.GONE);
            lyHorasExtras100.setVisibility(View.GONE);
            lyHorasExtras80.setVisibility(View.GONE);
            lyHorasExtras50.setVisibility(View.GONE);
        }
        // tratando horas extras - fim



        // tratando horas de desconto - inicio
        ValorDescontoHora = 0.0;
        ValorDescontoDia = 0.0;
        ValorTotalDescontoFalta = 0.0;

        // Mirrors the overtime block: each non-empty quantity is priced and shown. The sum is
        // taken from both bases here, and from SalarioDeContribuicao in funcRescTipo1.
        if(tbTemFaltas) {

            if(!QtdDiasDeFalta.isEmpty()) {
                lyDescontoDiasDeFalta.setVisibility(View.VISIBLE);

                // Whole days at the calendar-day rate: 100.00 a day x 2 days = 200.00. A
                // non-integer quantity makes Integer.parseInt throw.
                ValorDescontoDia = SalarioPorDia * Integer.parseInt(QtdDiasDeFalta.trim());
                txtFaltaDias.setText(QtdDiasDeFalta.trim());
                if (ValorDescontoDia <= 999.99) {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(".", ","));
                } else {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }

                if(!QtdHorasEmAtraso.isEmpty()) {
                    lyDescontoHoras.setVisibility(View.VISIBLE);

                    // Late hours are charged at the plain hourly value without a surcharge: 12.50
                    // x 3 = 37.50.
                    ValorDescontoHora = ValorHoraNormal * Integer.parseInt(QtdHorasEmAtraso.trim());
                    txtHorasDeAtraso.setText(QtdHorasEmAtraso.trim());
                    if (ValorDescontoHora <= 999.99) {
                        vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(".", ","));
                    } else {
                        vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(",", ";").replace(".", ",").replace(";", "."));
                    }
                }


            ly_valortotaldescontofaltas.setVisibility(View.VISIBLE);
            SalarioBaseInformado = SalarioBaseInformado - (ValorDescontoDia + ValorDescontoHora);
            SalarioIndelizacao = SalarioIndelizacao - (ValorDescontoDia + ValorDescontoHora);
            ValorTotalDescontoFalta = ValorDescontoDia + ValorDescontoHora;
            if (ValorTotalDescontoFalta <= 999.99) {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(".", ","));
            } else {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        }else{
            ly_valortotaldescontofaltas.setVisibility(View.GONE);
            lyDescontoHoras.setVisibility(View.GONE);
            lyDescontoDiasDeFalta.setVisibility(View.GONE);
        }
        // tratando horas de desconto - fim


        // desconto do Vale Transporte
        VtDescontoDoSalario=0.0;
        // Transport voucher deduction: the smaller of 22 days of the daily fare and 6 % of
        // SalarioBaseInformado. Overtime and absences must already be applied, since the cap reads
        // that base.
        if (tbValeTransporte) {
            LinearLayout layout_valetransporte = (LinearLayout)  findViewById(R.id.layout_valetransporte);
            layout_valetransporte.setVisibility(View.VISIBLE);
            double vldescontado = SalarioBaseInformado;
            double valorcontavt = Double.parseDouble(vlTransporteDiario) * Integer.parseInt("22");
            double calculaseissalariovantagem = vldescontado * 6 / 100;

            // With a 10.00 fare, 22 days cost 220.00. With a base of 3000.00 the cap is 180.00, so
            // 180.00 is deducted. A 5.00 fare (110.00) would be deducted in full.
            // vlTransporteDiario must parse as a double.
            if (valorcontavt <= calculaseissalariovantagem) {
                vldescontado = valorcontavt;
            } else {
                vldescontado = calculaseissalariovantagem;
            }
            vlDescontoSalario.setText(df.format(vldescontado).replace(".", ","));

            VtDescontoDoSalario = vldescontado;
        } else {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>> ok 3, not null");
            LinearLayout layout_valetransporte = (LinearLayout)  findViewById(R.id.layout_valetransporte);
            layout_valetransporte.setVisibility(View.GONE);
            // The label gets a literal string rather than df output. VtDescontoDoSalario stays
            // 0.0, so funcRescTipo1 deducts nothing for transport.
            vlDescontoSalario.setText("0.00");
            VtDescontoDoSalario=0.0;
        }

        // tratando adicional de insalubridade - inicio
        ValorAdInsalubridade = 0.0;
        // Insalubridade is a percentage of the minimum wage from Impostos, not of the salary. When
        // the toggle is on but no band was given, nothing is added and the row keeps the
        // visibility set in the layout.
        if (tbAdicionalInsalubridade) { //só calcula insalubridade se tiver valor insalubridade
           if(!tFaixaInsalubridade.isEmpty()){

               double adicionalInsalubridade = 0.0;
               // Band "1" is 10 %, "2" is 20 % and "3" is 40 %. Any other text leaves 0 %, and the
               // row still shows with 0.00.
               if (tFaixaInsalubridade.equals("1")) {
                   adicionalInsalubridade = 10;
               }
               if (tFaixaInsalubridade.equals("2")) {
                   adicionalInsalubridade = 20;
               }
               if (tFaixaInsalubridade.equals("3")) {
                   adicionalInsalubridade = 40;
               }

               lyAdicionalInsalubridade.setVisibility(View.VISIBLE);
               // If the minimum wage were 1000.00, band 2 would give 1000.00 x 20 / 100 = 200.00.
               Double vlSalarioBaseCreditoAdInsalubridade = Impostos.getSalarioMinimo() * adicionalInsalubridade / 100;

               if (vlSalarioBaseCreditoAdInsalubridade <= 999.99) {
                   vlAdicionalInsalubridade.setText(df.format(vlSalarioBaseCreditoAdInsalubridade).replace(".", ","));
               } else {
                   vlAdicionalInsalubridade.setText(df.format(vlSalarioBaseCreditoAdInsalubridade).replace(",", ";").replace(".", ",").replace(";", "."));
               }

               ValorAdInsalubridade =  vlSalarioBaseCreditoAdInsalubridade;

               // Only SalarioDeContribuicao absorbs this amount. It therefore feeds the
               // night-shift hourly value and the salary balance and is prorated with them, but it
               // is left out of the thirteenth salary, vacation and notice.
               SalarioDeContribuicao = SalarioDeContribuicao + vlSalarioBaseCreditoAdInsalubridade;
           }
        }else{
            lyAdicionalInsalubridade.setVisibility(View.GONE);
        }
        // tratando adicional de insalubridade - fim




        // litando dados para adicional noturno - inicio
        cal.set(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)) - 1,   Integer.parseInt(vlDataFinal.substring(0, 2)));
        ValorAdNoturno = 0.0;
        if(tbAdicionalNoturno) {

            // assume que o mes tenha 30 dias

            int DiasNoMes = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Unlike the overtime rate, the night-shift divisor caps the month at 30 days. That
            // gives 240 hours for 30- and 31-day months and 224 for a 28-day February.
            if(DiasNoMes > 30){
                DiasNoMes=30;
            }

            HorasTrabalhadas = DiasNoMes * 8;
            Double ValorHoraNormalAd = SalarioDeContribuicao / HorasTrabalhadas;
            // With a contribution base of 3000.00 over 240 hours the hour is 12.50, or 15.00 with
            // the 20 % surcharge, and 10 night hours give 150.00. QtdHorasNoturnas is parsed
            // without an empty check, so it must hold an integer when the toggle is on.
            ValorAdNoturno = ValorHoraNormalAd + ValorHoraNormalAd * 20 / 100;
            ValorAdNoturno = ValorAdNoturno * Integer.parseInt(QtdHorasNoturnas.trim());
            lyAdicionalNoturno.setVisibility(View.VISIBLE);
            if (ValorAdNoturno <= 999.99) {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(".", ","));
            } else {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        }else{
            lyAdicionalNoturno.setVisibility(View.GONE);
        }
        // litando dados para adicional noturno - fim

        funcRescTipo1();
    }


    /**
     * Binds each field to its view in the current layout. It has to run after setContentView, and
     * every later setText depends on it. A view id missing from the layout leaves its field null.
     */
    public void vinculaVariaveisForm(){


        dtAdmissao = (TextView)  findViewById(R.id.dtAdmissao);
        dtAfastamento = (TextView)  findViewById(R.id.dtAfastamento);
        mtAfastamento = (TextView)  findViewById(R.id.mtAfastamento);
        vlSalarioBase = (TextView)  findViewById(R.id.vlSalarioBase);
        avPrevio = (TextView)  findViewById(R.id.avPrevio);
        feriasVencidas = (TextView)  findViewById(R.id.feriasVencidas);
        vlSerPago = (TextView)  findViewById(R.id.vlSerPago);
        vlSalarioContribuicao =(TextView)  findViewById(R.id.vlSalarioContribuicao);
        totalSalario = (TextView)  findViewById(R.id.totalSalario);
        inssSobreSalarios = (TextView)  findViewById(R.id.inssSobreSalarios);
        irSobreSalarios = (TextView)  findViewById(R.id.irSobreSalarios);
        totalDeDescontos = (TextView)  findViewById(R.id.totalDeDescontos);
        decimoTerceiro = (TextView)  findViewById(R.id.decimoTerceiro);
        totalDecimoTerceiro = (TextView)  findViewById(R.id.totalDecimoTerceiro);
        inssSobreDecimoTerceiro = (TextView)  findViewById(R.id.inssSobreDecimoTerceiro);
        irSobreDecimoTerceiro = (TextView)  findViewById(R.id.irSobreDecimoTerceiro);
        totalDeDescontosSobreDecimoTerceiro = (TextView)  findViewById(R.id.totalDeDescontosSobreDecimoTerceiro);
        decimoTerceiroIndenizado = (TextView)  findViewById(R.id.decimoTerceiroIndenizado);
        feriasProporcionais = (TextView)  findViewById(R.id.feriasProporcionais);
        umtercodeFerias = (TextView)  findViewById(R.id.umtercodeFerias);
        totalDeFerias = (TextView)  findViewById(R.id.totalDeFerias);
        inssSobreFerias = (TextView)  findViewById(R.id.inssSobreFerias);
        irSobreFerias = (TextView)  findViewById(R.id.irSobreFerias);
        totalDeDescontosSobreFerias = (TextView)  findViewById(R.id.totalDeDescontosSobreFerias);
        vlferiasVencidas = (TextView)  findViewById(R.id.vlferiasVencidas);
        umtercodeFeriasVencidas = (TextView)  findViewById(R.id.umtercodeFeriasVencidas);
        feriasProporcionais_ly2 = (TextView)  findViewById(R.id.feriasProporcionais_ly2);
        umtercodeFerias_ly2 = (TextView)  findViewById(R.id.umtercodeFerias_ly2);
        totalDeFerias_ly2 = (TextView)  findViewById(R.id.totalDeFerias_ly2);
        inssSobreFerias_ly2 = (TextView)  findViewById(R.id.inssSobreFerias_ly2);
        irSobreFerias_ly2 = (TextView)  findViewById(R.id.irSobreFerias_ly2);
        totalDeDescontosSobreFerias_ly2 = (TextView)  findViewById(R.id.totalDeDescontosSobreFerias_ly2);
        vlferiasVencidas_ly1 = (TextView)  findViewById(R.id.vlferiasVencidas_ly1);
        umtercodeFeriasVencidas_ly1 = (TextView)  findViewById(R.id.umtercodeFeriasVencidas_ly1);
        feriasProporcionais_ly1 = (TextView)  findViewById(R.id.feriasProporcionais_ly1);
        umtercodeFerias_ly1 = (TextView)  findViewById(R.id.umtercodeFerias_ly1);
        totalDeFerias_ly1 = (TextView)  findViewById(R.id.totalDeFerias_ly1);
        inssSobreFerias_ly1 = (TextView)  findViewById(R.id.inssSobreFerias_ly1);
        irSobreFerias_ly1 = (TextView)  findViewById(R.id.irSobreFerias_ly1);
        totalDeDescontosSobreFerias_ly1 = (TextView)  findViewById(R.id.totalDeDescontosSobreFerias_ly1);
        feriasProporcionais_ly3 = (TextView)  findViewById(R.id.feriasProporcionais_ly3);
        umtercodeFerias_ly3 = (TextView)  findViewById(R.id.umtercodeFerias_ly3);
        totalDeFerias_ly3 = (TextView)  findViewById(R.id.totalDeFerias_ly3);
        inssSobreFerias_ly3 = (TextView)  findViewById(R.id.inssSobreFerias_ly3);
        irSobreFerias_ly3 = (TextView)  findViewById(R.id.irSobreFerias_ly3);
        totalDeDescontosSobreFerias_ly3 = (TextView)  findViewById(R.id.totalDeDescontosSobreFerias_ly3);
        feriasIndenizadas_ly1 = (TextView)  findViewById(R.id.feriasIndenizadas_ly1);
        umtercodeFeriasIndenizadas_ly1 = (TextView)  findViewById(R.id.umtercodeFeriasIndenizadas_ly1);
        feriasIndenizadas_ly3 = (TextView)  findViewById(R.id.feriasIndenizadas_ly3);
        umtercodeFeriasIndenizadas_ly3 = (TextView)  findViewById(R.id.umtercodeFeriasIndenizadas_ly3);
        vlSalarioAviso = (TextView)  findViewById(R.id.vlSalarioAviso);
        totalDeVencimentos = (TextView)  findViewById(R.id.totalDeVencimentos);
        totalDeDesconto= (TextView)  findViewById(R.id.totalDeDesconto);
        totalLiquido = (TextView)  findViewById(R.id.totalLiquido);
        totalOutrosDescontos = (TextView)  findViewById(R.id.totalOutrosDescontos);
        vlAvisoIndenizado = (TextView)  findViewById(R.id.vlAvisoIndenizado);
        ttOutrosDescontos = (TextView)  findViewById(R.id.ttOutrosDescontos);
        ttOutrosVencimentos = (TextView)  findViewById(R.id.ttOutrosVencimentos);
        vlQuebraDeContrato = (TextView)  findViewById(R.id.vlQuebraDeContrato);

        lyHorasExtras50 = (LinearLayout)  findViewById(R.id.lyHorasExtras50);
        lyHorasExtras80 = (LinearLayout)  findViewById(R.id.lyHorasExtras80);
        lyHorasExtras100 = (LinearLayout)  findViewById(R.id.lyHorasExtras100);
        vlHorasExtras50 = (TextView)  findViewById(R.id.vlHorasExtras50);
        vlHorasExtras80 = (TextView)  findViewById(R.id.vlHorasExtras80);
        vlHorasExtras100 = (TextView)  findViewById(R.id.vlHorasExtras100);
        valorTotalHorasExtras = (TextView)  findViewById(R.id.valorTotalHorasExtras);
        ly_valortotalhoraextra = (LinearLayout)  findViewById(R.id.ly_valortotalhoraextra);

        lyDescontoHoras = (LinearLayout)  findViewById(R.id.lyDescontoHoras);
        lyDescontoDiasDeFalta = (LinearLayout)  findViewById(R.id.lyDescontoDiasDeFalta);
        vlDescontoHorasDeAtraso = (TextView)  findViewById(R.id.vlDescontoHorasDeAtraso);
        vlDescontoFaltaDias = (TextView)  findViewById(R.id.vlDescontoFaltaDias);
        txtFaltaDias = (TextView)  findViewById(R.id.txtFaltaDias);
        txtHorasDeAtraso = (TextView)  findViewById(R.id.txtHorasDeAtraso);
        valorTotalDescontoFaltas = (TextView)  findViewById(R.id.valorTotalDescontoFaltas);
        ly_valortotaldescontofaltas = (LinearLayout)  findViewById(R.id.ly_valortotaldescontofaltas);
        vlDescontoSalario = (TextView)  findViewById(R.id.vlDescontoSalario);

        vlSaldoFGTS = (TextView)  findViewById(R.id.vlSaldoFGTS);
        vlNumeroMeses = (TextView)  findViewById(R.id.vlNumeroMeses);
        vlValorFGTSMes = (TextView)  findViewById(R.id.vlValorFGTSMes);
        vlValorFGTSMulta = (TextView)  findViewById(R.id.vlValorFGTSMulta);
        vlValorFGTSTotal = (TextView)  findViewById(R.id.vlValorFGTSTotal);

        valorpensao2 = (TextView)  findViewById(R.id.valorpensao2);
        lyPensao2 = (LinearLayout)  findViewById(R.id.lyPensao2);

        lyPensaoSalarios = (LinearLayout)  findViewById(R.id.lyPensaoSalarios);
        vlPensaoSalario = (TextView)  findViewById(R.id.vlPensaoSalario);
        lyPensaoDecimoTerceiro = (LinearLayout)  findViewById(R.id.lyPensaoDecimoTerceiro);
        vlPensaoDecimoTerceiro = (TextView)  findViewById(R.id.vlPensaoDecimoTerceiro);
        lyPensaoFerias_ly3 = (LinearLayout)  findViewById(R.id.lyPensaoFerias_ly3);
        vlPensaoFerias_ly3 = (TextView)  findViewById(R.id.vlPensaoFerias_ly3);
        lyPensaoFerias_ly2 = (LinearLayout)  findViewById(R.id.lyPensaoFerias_ly2);
        vlPensaoFerias_ly2 = (TextView)  findViewById(R.id.vlPensaoFerias_ly2);
        lyPensaoFerias_ly1 = (LinearLayout)  findViewById(R.id.lyPensaoFerias_ly1);
        vlPensaoFerias_ly1 = (TextView)  findViewById(R.id.vlPensaoFerias_ly1);
        lyPensaoFerias = (LinearLayout)  findViewById(R.id.lyPensaoFerias);
        vlPensaoFerias = (TextView)  findViewById(R.id.vlPensaoFerias);

        lyDescontoAdDec13 = (LinearLayout)  findViewById(R.id.lyDescontoAdDec13);
        lyMultaForaDoPraso = (LinearLayout)  findViewById(R.id.lyMultaForaDoPraso);
        valordesconto13 = (TextView)  findViewById(R.id.valordesconto13);
        valorcredito477multa = (TextView)  findViewById(R.id.valorcredito477multa);

        lyAdicionalNoturno = (LinearLayout)  findViewById(R.id.lyAdicionalNoturno);
        ly_feriasvencidas = (LinearLayout)  findViewById(R.id.ly_feriasvencidas);
        vlAdcionalNoturno = (TextView)  findViewById(R.id.vlAdicionalNoturno);
        lyAdicionalInsalubridade = (LinearLayout)  findViewById(R.id.lyAdicionalInsalubridade);
        vlAdicionalInsalubridade = (TextView)  findViewById(R.id.vlAdicionalInsalubridade);

    }


    /**
     * Prices the salary balance, thirteenth salary, vacation, notice, pension, out-of-time credit
     * and thirteenth advance, adding each to the three accumulators and writing its rows. It
     * relies on initCalculo having set the bases, the overtime, absence, transport and night-shift
     * values, and cal.
     */
    private void funcRescTipo1() {

        if (tbFGTSCalcula) {
            TableLayout tabelaFGTS = (TableLayout) findViewById(R.id.TabelaFGTS);
            tabelaFGTS.setVisibility(View.VISIBLE);
        }

        // definicao das datas
        dataInicioFerias  = new LocalDate(Integer.parseInt(vlDataInicial.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));
        // Vacation months are counted from the last anniversary of the admission date, which
        // dataInicioFerias holds. One is added for the running month. Four full months give 5, and
        // eighteen give 7.
        Months months 	= Months.monthsBetween(dataInicioFerias,dataAtual);
        // Full years from admission to leaving. Any value above zero makes the thirteenth-salary
        // count start in January.
        Years  quitouEmAnos = Years.yearsBetween(dataInicio, dataAtual);
        // For a leaving date on or after admission, tmp ends between 1 and 12, so meses equals
        // tmp.
        int tmp =  months.getMonths() % 12;
        tmp=tmp+1;
        int meses;
        if(tmp > 12){
            meses = 12;
        }else{
            meses = tmp;
        }

        // The day of the leaving date counts as the days worked in the leaving month. It drives
        // proration and the 15-day rules for the thirteenth salary and vacation.
        int DiasTrabalhados = Integer.parseInt(vlDataFinal.substring(0, 2));
        // cal still holds the leaving date set in initCalculo. The month length is capped at 30
        // days here.
        int DiasNoMes = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(DiasNoMes > 30){
            DiasNoMes=30;
        }


        // Proration example: a base of 3000.00 gives 100.00 a day, and leaving on the 20th keeps
        // 20 days, 2000.00. Leaving on the 30th or 31st, or on the 28th of a 28-day February, is
        // not less than DiasNoMes, so the full base remains.
        SalarioPorDia = SalarioDeContribuicao / DiasNoMes;


        //inicio regra trabalha fracao de mes
        if(DiasTrabalhados < DiasNoMes) {
           SalarioDeContribuicao = SalarioPorDia * DiasTrabalhados;
        }
        // fim regra trabalha fracao de mes

        // salario trabalhista
        SalarioDeContribuicao = SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno;
        // Overtime and night-shift amounts are added, and absences subtracted, after proration, so
        // they count in full whatever the leaving day.
        SalarioDeContribuicao = SalarioDeContribuicao - ValorTotalDescontoFalta;
        // INSS is computed on the final base, and calculaIrrf receives both the base and that
        // INSS. With the pension option on, the pension block below replaces both values with
        // those RetornaPensao returns.
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
        ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.0, ValorInss, 0.0);


        // The accumulators start at zero here, and every block below adds to them in the same
        // pattern.
        TotalDeVencimentos = 0.0;
        TotalDeDescontos 	= 0.0;
        TotalDePensao		= 0.0;
        ValorLiquido 		= 0.0;

        // calcula Pensao Trabalhista
        if (cbPensaoFolha) {
            // RetornaPensao returns the pension together with INSS and IR for the same base, and
            // these replace the values just computed. The pension counts as a deduction and also
            // goes into TotalDePensao.
            item = Impostos.RetornaPensao(SalarioDeContribuicao, PercentualPensao, NumDependentes);
            ValorPensao = item.getPensao();
            ValorInss = item.getInss();
            SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
            ValorIrrf = item.getIr();

            // totaliza descontos trabalhistas
            TotalDePensao   	= TotalDePensao + ValorPensao;
            TotalDeVencimentos 	= TotalDeVencimentos + SalarioDeContribuicao;
            TotalDeDescontos 	= TotalDeDescontos + (ValorInss + ValorIrrf + ValorPensao);
            ValorLiquido 		= ValorLiquido + (SalarioDeContribuicao - (ValorInss + ValorIrrf + ValorPensao));
        } else {
            // totaliza descontos trabalhistas
            TotalDeVencimentos 	= TotalDeVencimentos + SalarioDeContribuicao;
            TotalDeDescontos 	= TotalDeDescontos   + (ValorInss + ValorIrrf);
            ValorLiquido 		= ValorLiquido 		 + (SalarioDeContribuicao - (ValorInss + ValorIrrf));
        }


        // The transport deduction is charged once, against the salary balance.
        ValorLiquido 	 = ValorLiquido - VtDescontoDoSalario;
        TotalDeDescontos = TotalDeDescontos + VtDescontoDoSalario;


        // Coloca na tela Salario Normal
        vlSalarioContribuicao.setText(" (" + DiasTrabalhados + "/" + DiasNoMes + ") " + df.format(SalarioDeContribuicao) + " [INSS:" + df.format(ValorInss) + "]");
        // The contribution line shows worked days over month days before the amount, e.g. "
        // (20/30) ", followed by the amount and its INSS in brackets.
        totalSalario.setText(df.format(SalarioDeContribuicao));
        inssSobreSalarios.setText(df.format(ValorInss));
        irSobreSalarios.setText(df.format(ValorIrrf));

        if (cbPensaoFolha) {
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + ValorPensao + VtDescontoDoSalario));
            vlPensaoSalario.setText(df.format(ValorPensao));
            lyPensaoSalarios.setVisibility(View.VISIBLE);
        } else {
            lyPensaoSalarios.setVisibility(View.GONE);
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));
        }

        // DECIMO TERCEIRO
        int mesAvos = quitouEmAnos.getYears();
        // mes13 first counts the months from the admission month to the leaving month within one
        // year: admission in March and leaving in July give 4.
        int mes13 = (Integer.parseInt(vlDataFinal.substring(3, 5)) - Integer.parseInt(vlDataInicial.substring(3, 5)));

        // O funcionario tem direito ao ultimo 13 somente se trabalhar mais do que 15 dias
        // From a year later than the admission year, the count starts in January.
        if (mesAvos > 0 || Integer.valueOf(vlDataFinal.substring(6)) > Integer.valueOf(vlDataInicial.substring(6))) {
            // Leaving in July then gives 6, the months January to June before the leaving month.
            mes13 = (Integer.parseInt(vlDataFinal.substring(3, 5)) - 1);
        }

        // tratando decimo terceiro proporcional - inicio
        if (mes13 > 1) { // 1º condicao
            // verifica se trabalhou mais do que 15 dias
            if (DiasTrabalhados > 15) {
                // With more than one counted month before leaving, the leaving month itself counts
                // only when more than 15 days were worked. mes13 of 6 with leaving on the 20th
                // gives 7/12, which is 1750.00 on a base of 3000.00. Leaving on the 10th gives
                // 6/12, 1500.00.
                Salario13 = SalarioBaseInformado / 12 * (mes13 + 1);
                Label13 = " (" + (mes13 + 1) + "/" + "12) ";
            } else {
                Salario13 = (SalarioBaseInformado / 12 * (mes13));
                Label13 = " (" + (mes13) + "/" + "12) ";
            }
            Salario13Inss = Impostos.calculaInss(Salario13);
            Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.0, Salario13Inss, 0.0);
        } else if(mes13 <= 0 && DiasTrabalhados <= 15) { // 2º condicao
            // desligamento ate o dia 15 nao paga decimo terceiro do mes
            Salario13 = 0.0;
            // Leaving by the 15th when no earlier month counts pays no thirteenth salary, and
            // Impostos is not called.
            Salario13Inss = 0.0;
            Salario13Irrf = 0.0;
            Label13 = " (0" + "/" + "12) ";
        }else{ // 3º condicao
            // a leaving day after the 15th counts the leaving month, as in the 1st condition
            if (DiasTrabalhados > 15) {
                mes13 = mes13 + 1;
            }
            // Reached when mes13 is 1, or when it is 0 or less with more than 15 days worked.
            // Admission and leaving in the same month, leaving on the 20th, gives 1/12, which is
            // 250.00 on 3000.00. mes13 of 1 with leaving on the 10th also gives 1/12.
            Salario13 = (SalarioBaseInformado / 12 * (mes13));
            Label13 = " (" + (mes13) + "/" + "12) ";
            Salario13Inss = Impostos.calculaInss(Salario13);
            Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.0, Salario13Inss, 0.0);
        }
        // fim de controle se trabalhou mais do que 15 dias


        // calcula Pensao 13 Proporcional
        if (cbPensaoFolha) {
            // The thirteenth salary gets its own pension, INSS and IR from RetornaPensao.
            // ValorPensao now holds this block's pension and is shown below.
            item = Impostos.RetornaPensao(Salario13, PercentualPensao, NumDependentes);
            ValorPensao = item.getPensao();
            Salario13Inss = item.getInss();
            Salario13Irrf = item.getIr();

            // totaliza descontos - 13 proporcional
            TotalDePensao = TotalDePensao + ValorPensao;
            TotalDeVencimentos = TotalDeVencimentos + Salario13;
            TotalDeDescontos = TotalDeDescontos + (Salario13Inss + Salario13Irrf + ValorPensao);
            ValorLiquido = ValorLiquido + (Salario13 - (Salario13Inss + Salario13Irrf + ValorPensao));
        } else {
            // totaliza descontos - 13 proporcional
            TotalDeVencimentos = TotalDeVencimentos + Salario13;
            TotalDeDescontos = TotalDeDescontos + (Salario13Inss + Salario13Irrf);
            ValorLiquido = ValorLiquido + (Salario13 - (Salario13Inss + Salario13Irrf));
        }

        // Coloca na tela Decimo Terceiro
        decimoTerceiro.setText(Label13 + df.format(Salario13));
        totalDecimoTerceiro.setText(df.format(Salario13));
        inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
        irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));

        if (cbPensaoFolha) {
            totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf + Salario13Inss + ValorPensao));
            vlPensaoDecimoTerceiro.setText(df.format(ValorPensao));
            lyPensaoDecimoTerceiro.setVisibility(View.VISIBLE);
        } else {
            lyPensaoDecimoTerceiro.setVisibility(View.GONE);
            totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf + Salario13Inss));
        }

        // Tratando Ferias Proporcionais
        if (DiasTrabalhados > 15) {
            // Vacation uses meses, not mes13. With meses 5 and more than 15 days worked, 3000.00 /
            // 12 x 5 = 1250.00, plus a third, 416.67. With 15 days or fewer one month drops,
            // giving 4/12 = 1000.00.
            SalarioFerias = SalarioBaseInformado / 12 * meses;
            LabelFerias = " (" + meses + "/" + "12) ";
        } else {
            SalarioFerias = SalarioBaseInformado / 12 * (meses - 1);
            LabelFerias = " (" + (meses - 1) + "/" + "12) ";
        }

        SalarioFeriasUmTerco = SalarioFerias / 3;
        // No INSS or IRRF is charged on proportional vacation: the INSS stays 0.0 and no Impostos
        // tax call is made for this block. Only the pension, when enabled, is deducted.
        SalarioFeriasInss = 0.0;

        // total das ferias proporcionais com 1/3
        if (cbPensaoFolha) {
            // The pension is taken on the vacation plus its third.
            item 					= Impostos.RetornaPensao(SalarioFerias + SalarioFeriasUmTerco, PercentualPensao, NumDependentes);
            ValorPensao  			= item.getPensao();
            TotalDePensao        	= TotalDePensao + ValorPensao;
            TotalDeVencimentos   	= TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco);
            TotalDeDescontos     	= TotalDeDescontos + (SalarioFeriasInss + ValorPensao);
            ValorLiquido         	= ValorLiquido + (SalarioFerias + SalarioFeriasUmTerco - (SalarioFeriasInss + ValorPensao));
        } else {
            TotalDeVencimentos 	= TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco);
            TotalDeDescontos 	= TotalDeDescontos + SalarioFeriasInss;
            ValorLiquido 		= ValorLiquido + (SalarioFerias + SalarioFeriasUmTerco - SalarioFeriasInss);
        }

        // Tratando Ferias Vencidas
        if(tbFeriasVencidas){
            // Overdue vacation is one full SalarioBaseInformado plus a third. INSS and IRRF are
            // charged on the sum, taken from RetornaPensao or directly from Impostos.
            LinearLayout layout_ferias_vencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
            layout_ferias_vencidas.setVisibility(View.VISIBLE);

            // total das ferias vencidas
            SalarioFeriasVencidas = SalarioBaseInformado;
            // On 3000.00 this gives 3000.00 + 1000.00 = 4000.00 gross.
            SalarioFeriasUmTercoVencidas = SalarioBaseInformado / 3; // um terco de ferias

            if (cbPensaoFolha) {
                item 					= Impostos.RetornaPensao(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas, PercentualPensao, NumDependentes);
                ValorPensao  			= item.getPensao();
                SalarioFeriasInssVencidas = item.getInss();
                SalarioFeriasIrrf    	= item.getIr();

                TotalDePensao        	= TotalDePensao + ValorPensao;
                ValorLiquido         	= ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas - (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao));
                TotalDeVencimentos   	= TotalDeVencimentos + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos     	= TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao);
            } else {
                SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas, 0.0, SalarioFeriasInssVencidas, 0.0);

                ValorLiquido = ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
                TotalDeVencimentos = TotalDeVencimentos + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);
            }

            // This layout combines both vacation kinds. The total adds the proportional and
            // overdue amounts, but the INSS, IR and deductions shown are those of the overdue
            // part, since the proportional part carries no tax.
            vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
            umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));
            feriasProporcionais.setText(df.format(SalarioFerias));
            umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));
            totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));
            inssSobreFerias.setText(df.format(SalarioFeriasInssVencidas));
            irSobreFerias.setText(df.format(SalarioFeriasIrrf));

            if (cbPensaoFolha) {
                totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao));
                // Shows ValorPensao as last set, which is the overdue vacation's pension. The
                // proportional vacation's pension was added to TotalDePensao before being
                // replaced.
                vlPensaoFerias.setText(df.format(ValorPensao));
                lyPensaoFerias.setVisibility(View.VISIBLE);
            } else {
                lyPensaoFerias.setVisibility(View.GONE);
                totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInssVencidas + SalarioFeriasIrrf));
            }
        }else{
            // Without overdue vacation, the separate proportional-vacation layout and its ly2
            // views are used. SalarioFeriasIrrf is set to zero here, so the IR shown is 0.00.
            SalarioFeriasIrrf = 0.0;
            LinearLayout layout_ferias_vencidas = (LinearLayout)
                    findViewById(R.id.Layout_ferias_proporcionais);

            layout_ferias_vencidas.setVisibility(View.VISIBLE);

            feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
            umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
            totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
            inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss));
            irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));

            if (cbPensaoFolha) {
                // ValorPensao still holds the proportional vacation's pension, since nothing after
                // that block's RetornaPensao call reassigns it.
                totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + ValorPensao));
                vlPensaoFerias_ly2.setText(df.format(ValorPensao));
                lyPensaoFerias_ly2.setVisibility(View.VISIBLE);
            } else {
                lyPensaoFerias_ly2.setVisibility(View.GONE);
                totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss));
            }
        }
        //fim

        if(txtMotivoRescisaoAviso.equals("indenizado")){
            //Avisoindenizado
            LinearLayout layout_outros_descontos = (LinearLayout)
                    findViewById(R.id.layout_outros_descontos);

            layout_outros_descontos.setVisibility(View.VISIBLE);

            // Paid notice is deducted: SalarioIndelizacao, e.g. 3000.00, is taken from the net,
            // added to the deductions and shown under other deductions.
            ValorLiquido    = ValorLiquido - SalarioIndelizacao;
            TotalDeDescontos = TotalDeDescontos + SalarioIndelizacao;

            vlAvisoIndenizado.setText(df.format(SalarioIndelizacao));
            ttOutrosDescontos.setText(df.format(SalarioIndelizacao));

        }

        // atualiza dados de pensao
        if (cbPensaoFolha) {
            // TotalDePensao sums the pensions of the salary balance, the thirteenth salary and the
            // vacation blocks.
            lyPensao2.setVisibility(View.VISIBLE);
            if (TotalDePensao <= 999.99) {
                valorpensao2.setText(df.format(TotalDePensao).replace(".", ","));
            }else {
                valorpensao2.setText(df.format(TotalDePensao).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        }else{
            lyPensao2.setVisibility(View.GONE);
            // ValorPensao is set to 0.0 here; with the option off it was not assigned earlier.
            ValorPensao = 0.0;
        }

        // se nao calculou no prazo
        //cbResNoPrazo = false (esta fora do prazo)
        if(!cbResNoPrazo){
            // With cbResNoPrazo false, one SalarioBaseInformado is added as a credit, e.g.
            // 3000.00, to both net and earnings. With overtime or absences, that base already
            // includes them.
            lyMultaForaDoPraso.setVisibility(View.VISIBLE);
            if (SalarioBaseInformado <= 999.99) {
                valorcredito477multa.setText(df.format(SalarioBaseInformado).replace(".", ","));
            } else {
                valorcredito477multa.setText(df.format(SalarioBaseInformado).replace(",", ";").replace(".", ",").replace(";", "."));
            }
            ValorLiquido   =  ValorLiquido + SalarioBaseInformado;
            TotalDeVencimentos = TotalDeVencimentos + SalarioBaseInformado;
        }else{
            lyMultaForaDoPraso.setVisibility(View.GONE);
        }

        // cbad13Ferias
        if(cbad13Ferias){
            // caso adiantou o 13 Valor vai ser abatido do valor no Liquido
            lyDescontoAdDec13.setVisibility(View.VISIBLE);
            // The advance must parse as a double with a period as decimal mark. It is subtracted
            // from the net and added to the deductions, so 1500.00 advanced lowers the net by
            // 1500.00.
            Double tvaldecimoterceiroferias = Double.valueOf(vlad13FeriasValor);
            if (tvaldecimoterceiroferias <= 999.99) {
                valordesconto13.setText(df.format(tvaldecimoterceiroferias).replace(".", ","));
            } else {
                valordesconto13.setText(df.format(tvaldecimoterceiroferias).replace(",", ";").replace(".", ",").replace(";", "."));
            }
            ValorLiquido   = ValorLiquido - tvaldecimoterceiroferias;
            TotalDeDescontos = TotalDeDescontos + tvaldecimoterceiroferias;
        }else{
            lyDescontoAdDec13.setVisibility(View.GONE);
        }


        // atualiza dados financeiros
        vlSerPago.setText(df.format(ValorLiquido));
        // The amount to be paid and the net total both show ValorLiquido, which equals earnings
        // minus deductions because of the pairing kept in every block above.
        totalDeVencimentos.setText(df.format(TotalDeVencimentos));
        totalDeDesconto.setText(df.format(TotalDeDescontos));
        totalLiquido.setText(df.format(ValorLiquido));


    }

}
