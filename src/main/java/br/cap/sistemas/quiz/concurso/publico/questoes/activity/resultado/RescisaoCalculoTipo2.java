/*
 * Computes and displays a work-contract termination settlement from values passed in the launching
 * Intent: prorated salary, notice pay, 13th-salary and vacation shares, FGTS deposits and fine,
 * and optional overtime, night, insalubrity, transport, absence and pension items. onCreate runs
 * initVar, initView and initCalculo in that order. initView reads every extra into fields.
 * initCalculo binds the views, derives the daily and hourly rates and the optional add-ons, then
 * hands over to funcRescTipo2, which builds each section and accumulates the totals. Most state
 * lives in instance fields that later steps read and overwrite, so ValorPensao,
 * SalarioDeContribuicao and the running totals depend on the order of the steps.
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

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Screen that shows one settlement; every value is computed during onCreate from the Intent extras
 * and written straight into TextViews and layout visibility.
 */
public class RescisaoCalculoTipo2 extends BaseActivity {

    private final String TAG = this.getClass().getName();

    /**
     * Both are set in initVar; mActivity is the activity handed to ActivityUtilities when leaving,
     * and mContext, the application context, is what AdsUtilities receives.
     */
    private Activity mActivity;
    private Context mContext;

	private GregorianCalendar gc;
	/**
	 * cal is moved to the leaving date in initCalculo and then read for the month length by the
	 * night-premium step and by funcRescTipo2, so it must be positioned before either runs.
	 */
	private Calendar cal;

	/**
	 * Header rows: admission and leaving dates, leaving reason, base salary, notice type and
	 * whether overdue vacation applies.
	 */
	private TextView dtAdmissao;
	private TextView dtAfastamento;
	private TextView mtAfastamento;
	private TextView vlSalarioBase;
	private TextView avPrevio;
	private TextView feriasVencidas;

	/**
	 * Salary section outputs, all written in funcRescTipo2; vlSalarioContribuicao carries the day
	 * ratio and the INSS amount inline with the salary.
	 */
	private TextView vlSerPago;
	private TextView vlSalarioContribuicao;
	private TextView totalSalario;
	private TextView inssSobreSalarios;
	private TextView irSobreSalarios;
	private TextView totalDeDescontos;

	/**
	 * 13th-salary section outputs; decimoTerceiroIndenizado is filled only when the notice is
	 * "indenizado".
	 */
	private TextView decimoTerceiro;
	private TextView totalDecimoTerceiro;
	private TextView inssSobreDecimoTerceiro;
	private TextView irSobreDecimoTerceiro;
	private TextView totalDeDescontosSobreDecimoTerceiro;

	private TextView decimoTerceiroIndenizado;

	/**
	 * Vacation rows come in four copies, one per layout: the unsuffixed set for a notice that is
	 * not "indenizado" with overdue vacation, _ly1 for "indenizado" with overdue vacation, _ly2
	 * for not "indenizado" without it, and _ly3 for "indenizado" without it; only the matching
	 * copy is filled.
	 */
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

	/**
	 * Final totals, notice pay and the extra earnings and deductions rows, written at the end of
	 * funcRescTipo2 after every section has added its share.
	 */
	private TextView vlSalarioAviso;
	private TextView totalDeVencimentos;
	private TextView totalDeDesconto;
	private TextView totalLiquido;
	private TextView vlAvisoIndenizado;
	private TextView ttOutrosDescontos;
	private TextView ttOutrosVencimentos;
	private TextView vlQuebraDeContrato;

	/**
	 * Row containers whose visibility follows the options read from the Intent; an option that is
	 * off hides its row so no stale value is shown.
	 */
	private LinearLayout lyHorasExtras50;
	private LinearLayout lyHorasExtras80;
	private LinearLayout lyHorasExtras100;

	private LinearLayout lyPensao2;
	private LinearLayout lyPensaoSalarios;
	private LinearLayout lyPensaoDecimoTerceiro;
	private LinearLayout lyPensaoFerias;
	private LinearLayout lyPensaoFerias_ly2;
	private LinearLayout lyPensaoFerias_ly1;
	private LinearLayout lyPensaoFerias_ly3;
	private LinearLayout lyDescontoAdDec13;
	private LinearLayout lyMultaForaDoPraso;
    private LinearLayout lyAdicionalNoturno;
    private LinearLayout lyAdicionalInsalubridade;
    private LinearLayout ly_feriasvencidas;

	private TextView vlHorasExtras50;
	private TextView vlHorasExtras80;
	private TextView vlHorasExtras100;
	private TextView valorTotalHorasExtras;
	private LinearLayout ly_valortotalhoraextra;
	private LinearLayout lyDescontoHoras;
	private LinearLayout lyDescontoDiasDeFalta;
	private TextView vlDescontoHorasDeAtraso;
	private TextView vlDescontoFaltaDias;
	private TextView txtHorasDeAtraso;
	private TextView txtFaltaDias;
	private TextView valorTotalDescontoFaltas;
	private LinearLayout ly_valortotaldescontofaltas;
	private TextView vlDescontoSalario;
	private TextView vlSaldoFGTS;
	private TextView vlNumeroMeses;
	private TextView vlValorFGTSMes;
	private TextView vlValorFGTSMulta;
	private TextView vlValorFGTSTotal;

	private TextView valorpensao2;
	private TextView vlPensaoSalario;
	private TextView vlPensaoDecimoTerceiro;
	private TextView vlPensaoFerias;
	private TextView vlPensaoFerias_ly3;
	private TextView vlPensaoFerias_ly2;
	private TextView vlPensaoFerias_ly1;
	private TextView valordesconto13;
	private TextView valorcredito477multa;
	private TextView vlAdcionalNoturno;
	private TextView vlAdicionalInsalubridade;

	private AdView adView;

	/**
	 * Created in initVar with the pattern ",##0.00", so it always prints two decimals and groups
	 * thousands with the default locale's symbols; many setText calls then swap the separators by
	 * hand.
	 */
	private DecimalFormat df;

	/**
	 * Per-section results of funcRescTipo2; they are fields rather than locals so the display
	 * blocks at the end of that method can read what the calculation blocks left.
	 */
	private String Label13;
	private Double Salario13;
	private Double Salario13Indenizado;
	private Double Salario13Inss;
	private Double Salario13Irrf;
	private Double Salario13IndenizadoInss;
	private String LabelFerias;
	private Double SalarioFerias;
	private Double SalarioFeriasUmTerco;
	private Double SalarioFeriasInss;
	private Double SalarioFeriasUmTercoInss;
	private Double SalarioFeriasIrrf;
	private Double SalarioFeriasIndenizadas;
	private Double SalarioFeriasIndenizadasUmTerco;
	private Double SalarioFeriasIndenizadasInss;
	private Double SalarioFeriasIndenizadasUmTercoInss;
	private Double SalarioFeriasVencidas;
	private Double SalarioFeriasUmTercoVencidas;
	private Double SalarioFeriasInssVencidas;
	private Double SalarioDeAvisoPrevio;
    /**
     * dataInicio is parsed from the admission text, and dataFim and dataAtual both from the
     * leaving text, in initCalculo.
     */
    private LocalDate dataInicio;
    private LocalDate dataFim;
    private LocalDate dataAtual;
    /**
     * Running totals built section by section in funcRescTipo2; that method resets all of them to
     * 0 before the first section adds to them.
     */
    private Double TotalDeVencimentos;
	private Double TotalDeDescontos;
	private Double TotalDePensao;
	private Double ValorLiquido = 0.0;

    /**
     * Raw strings from the Intent; dates must have a two-digit day at positions 0-1, a two-digit
     * month at 3-4 and the year from 6, since every parse uses those fixed substring positions.
     */
    private String txtMotivoRescisao = "";
    private String idMotivoRescisao = "";
    private String vlDataInicial = "";
    private String vlDataFinal = "";
    private String vlUltimoSalario;
    private String vlDataFimContrato = "";

    /**
     * Only the exact value "indenizado" turns on notice pay and the indemnified 13th and vacation;
     * a null extra makes the equals checks in funcRescTipo2 throw.
     */
    private String txtMotivoRescisaoAviso = "";
    private String idMotivoRescisaoAviso = "";

	/**
	 * Three copies of the last salary that diverge: SalarioBaseInformado gets overtime and
	 * absences and feeds notice, 13th, vacation, FGTS and the late penalty; SalarioDeContribuicao
	 * gets insalubrity in initCalculo and is prorated and adjusted again in funcRescTipo2 before
	 * INSS; SalarioIndelizacao follows the same overtime and absence changes as
	 * SalarioBaseInformado.
	 */
	private Double SalarioDeContribuicao;
	private Double SalarioBaseInformado;
	private Double SalarioBaseIrpf;
	private Double SalarioPorDia;
    private Double SalarioIndelizacao;
    /**
     * ValorPensao is reused by every pension call and overwritten each time, so a display line
     * shows whichever section's pension was computed last before it.
     */
    private Double ValorPensao;
	private String vlPercentualPensao = "";
	/**
	 * Stays 0 unless cbPensaoFolha is set, in which case initCalculo parses it from
	 * vlPercentualPensao.
	 */
	private Double PercentualPensao = 0.0;
    private Double ValorInss;
    private Double ValorIrrf;
    private LocalDate dataInicioFerias;

    /**
     * Each of these is zeroed in initCalculo before its optional block, so a disabled option still
     * contributes 0 to the later sums.
     */
    private Double ValorHoraNormal;
    private Double ValorHoraExtra50;
    private Double ValorHoraExtra80;
    private Double ValorHoraExtra100;
    private Double ValorTotalHoraExtra;
    private Double ValorDescontoHora;
    private Double ValorDescontoDia;
    private Double ValorTotalDescontoFalta;
    private Double VtDescontoDoSalario;
    private Double ValorAdInsalubridade;
    private Double ValorAdNoturno;

    /**
     * NumDependentes is not changed anywhere in this class, so each pension call passes 0
     * dependents; item holds the result of the latest Impostos.RetornaPensao call.
     */
    private Integer HorasTrabalhadas;
    private Integer NumDependentes = 0;
    private ItemsPensao item;

    /**
     * Option flags default to false and are replaced from the Intent in initView; each one decides
     * both whether its row is visible and whether its amount joins the totals.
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
    private String vlad13FeriasValor = "";

    private String vlTransporteDiario;

    /**
     * Quantities arrive as text and are parsed with Integer.parseInt after trim, so they must be
     * whole numbers; an empty string means the item is absent, while null for an enabled option
     * throws at the isEmpty check.
     */
    private String QtdHorasEmAtraso;
    private String QtdDiasDeFalta;
    private String QtdHorasNoturnas;
    private String tFaixaInsalubridade;
    private String QtdHorasExtras50;
    private String QtdHorasExtras80;
    private String QtdHorasExtras100;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: initVar creates df and the calendars, initView sets the layout and
		// reads the extras, and initCalculo needs both, since it binds views from that layout and
		// parses those extras.
		super.onCreate(savedInstanceState);

        Log.w(TAG, "Iniciando Parte Calculo do Modulo Rescisao Tipo 2!");

        initVar();
        initView();
        initCalculo();
	}

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Both the Up arrow and the back key go to RescisaoParte2 through ActivityUtilities; any
        // other menu item falls through to the base class.
        switch(item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
                return true;
        }
        return(super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run on this
        // screen.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
    }

    /**
     * <p>Método que permite realizar a inicialização das variáveis.</p>
     */
    private void initVar() {
        mActivity = this;   // define a activity atual
        mContext = getApplicationContext();
        gc = new GregorianCalendar();
        // Calendar.getInstance starts at the current date and time; initCalculo later sets year,
        // month and day to the leaving date.
        cal = Calendar.getInstance();
        df = new DecimalFormat(",##0.00");
    }

    /**
     * <p>Método que permite invocar os elementos da view.</p>
     */
    private void initView() {
        // The layout must be set before any findViewById, including those in vinculaVariaveisForm
        // and funcRescTipo2.
        setContentView(R.layout.rescisaoresultadotipo2);

        // A fresh ItemsPensao keeps item non-null even when no pension call is made.
        item = new ItemsPensao();

        // inicializa a utilização via intent para poder receber/trasnmitir variáveis
        Intent intent = super.getIntent();

        // Each getSerializableExtra result is cast to String, so these extras must be stored as
        // Strings or the cast throws ClassCastException.
        txtMotivoRescisao = (String) intent.getSerializableExtra("txtMotivoRescisao");
        idMotivoRescisao = (String) intent.getSerializableExtra("idMotivoRescisao");
        vlDataInicial = (String) intent.getSerializableExtra("DataInicial");
        vlDataFinal = (String) intent.getSerializableExtra("DataFinal");
        vlUltimoSalario = (String) intent.getSerializableExtra("vlUltimoSalario");
        vlDataFimContrato = (String) intent.getSerializableExtra("DataFimContrato");

        txtMotivoRescisaoAviso = (String) intent.getSerializableExtra("txtMotivoRescisaoAviso");
        idMotivoRescisaoAviso = (String) intent.getSerializableExtra("idMotivoRescisaoAviso");

        // vlUltimoSalario must be present: a null extra throws here, and an empty one is left as
        // is and fails later in Double.valueOf.
        if(!vlUltimoSalario.isEmpty()) {
            vlUltimoSalario = vlUltimoSalario.trim();
        }

        // Boolean extras fall back to false when absent, unlike the String extras around them,
        // which become null.
        tbFeriasVencidas = intent.getBooleanExtra("tbFeriasVencidas", false);
        tbFGTSCalcula = intent.getBooleanExtra("tbFGTSCalcula", false);
        cbResNoPrazo = intent.getBooleanExtra("ResNoPrazo", false);
        cbPensaoFolha = intent.getBooleanExtra("PensaoFolha", false);
        vlPercentualPensao = (String) intent.getSerializableExtra("PercentualPensao");
        cbad13Ferias = intent.getBooleanExtra("ad13Ferias", false);
        vlad13FeriasValor = (String) intent.getSerializableExtra("ad13FeriasValor");
        tbValeTransporte = intent.getBooleanExtra("tbValeTransporte", false);
        tbAdicionalNoturno = intent.getBooleanExtra("tbAdicionalNoturno", false);
        tbAdicionalInsalubridade = intent.getBooleanExtra("tbAdicionalInsalubridade", false);
        vlTransporteDiario = (String) intent.getSerializableExtra("vlTransporteDiario");
        QtdHorasNoturnas = (String) intent.getSerializableExtra("QtdHorasNoturnas");
        // getStringExtra returns null for a missing key, which the isEmpty checks in initCalculo
        // cannot handle when the matching option is on.
        tFaixaInsalubridade = intent.getStringExtra("tFaixaInsalubridade");
        tbHorasExtras = intent.getBooleanExtra("tbHorasExtras", false);
        tbTemFaltas = intent.getBooleanExtra("tbTemFaltas", false);
        QtdHorasExtras50 = intent.getStringExtra("QtdHorasExtras50");
        QtdHorasExtras80 = intent.getStringExtra("QtdHorasExtras80");
        QtdHorasExtras100 = intent.getStringExtra("QtdHorasExtras100");
        QtdHorasEmAtraso = intent.getStringExtra("QtdHorasEmAtraso");
        QtdDiasDeFalta = intent.getStringExtra("QtdDiasDeFalta");


        // esconde a tabela que mostra o valores do fgts
        TableLayout tblFGTS = (TableLayout) findViewById(R.id.TabelaFGTS);
        // Hidden by default; funcRescTipo2 shows it again only when tbFGTSCalcula is set.
        tblFGTS.setVisibility(View.GONE);

        initToolbar(true); // carrega a toolbar na tela
        setToolbarTitle(getString(R.string.t_resultado_calculorescisaotrabalhistavalores)); // define o título da toolbar
        enableUpButton(); // define que a toolbar possui a função para retornar a activity anterior

        AdsUtilities.getInstance(mContext).showFullScreenAd(); // exibe o anúncio intersticial
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView)); // exibe o anúncio de banner
    }

    private void initCalculo() {

        // Views must be bound first, since every step below writes to them.
        vinculaVariaveisForm();

        //***************************************************************************************
		// Verifica se a pensão foi informada
        //***************************************************************************************
		if(cbPensaoFolha == true) {
            // Double.valueOf accepts only a plain number with a dot for decimals, so a text such
            // as "30,5" throws NumberFormatException.
            PercentualPensao = Double.valueOf(vlPercentualPensao);
		}

        // inicializa a variável do salário base com o valor informado do último salário
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario);
        // A text such as "3000.00" parses; "3.000,00" throws, so the previous screen must pass a
        // dot-decimal number. All three copies start equal here and drift apart in the option
        // blocks below.
        SalarioBaseInformado = Double.valueOf(vlUltimoSalario);
        SalarioIndelizacao = Double.valueOf(vlUltimoSalario);

        //***************************************************************************************
		// Inicializa as variaveis
        //***************************************************************************************
		dtAdmissao.setText(vlDataInicial);
        dtAfastamento.setText(vlDataFinal);
        mtAfastamento.setText(txtMotivoRescisao);
        vlSalarioBase.setText(df.format(SalarioBaseInformado));
		avPrevio.setText(txtMotivoRescisaoAviso);
		// When overdue vacation is off, the whole row is hidden rather than showing a negative
		// answer.
		if(tbFeriasVencidas) {
			feriasVencidas.setText("Sim");
		}else{
            // não mostra o valor de ferias vencidas
            ly_feriasvencidas.setVisibility(View.GONE);
        }

        //***************************************************************************************
		// Inicializa as variaveis de datas
        //***************************************************************************************
        dataInicio = new LocalDate(
                Integer.parseInt(vlDataInicial.substring(6)),
                Integer.parseInt(vlDataInicial.substring(3,5)),
                Integer.parseInt(vlDataInicial.substring(0,2)));
        // Joda LocalDate takes year, month 1-12 and day, and throws for an impossible day such as
        // the 31st of a 30-day month; dataFim and dataAtual are built from the same leaving text,
        // so both equal the leaving date.
        dataFim = new LocalDate(
                Integer.parseInt(vlDataFinal.substring(6)),
                Integer.parseInt(vlDataFinal.substring(3,5)),
                Integer.parseInt(vlDataFinal.substring(0,2)));
        dataAtual = new LocalDate(
                Integer.parseInt(vlDataFinal.substring(6)),
                Integer.parseInt(vlDataFinal.substring(3,5)),
                Integer.parseInt(vlDataFinal.substring(0,2)));

        //***************************************************************************************
		// Inicializa campos da tela
        //***************************************************************************************
        lyPensaoDecimoTerceiro.setVisibility(View.GONE);
        // Every pension row and the penalty and 13th-advance rows start hidden; funcRescTipo2
        // shows only the ones whose option is set.
        lyPensaoFerias.setVisibility(View.GONE);
        lyPensaoSalarios.setVisibility(View.GONE);
        lyDescontoAdDec13.setVisibility(View.GONE);
        lyPensao2.setVisibility(View.GONE);
        lyMultaForaDoPraso.setVisibility(View.GONE);
		lyPensaoFerias_ly1.setVisibility(View.GONE);
		lyPensaoFerias_ly2.setVisibility(View.GONE);
		lyPensaoFerias_ly3.setVisibility(View.GONE);

        //***************************************************************************************
		// Pega quantidade de dias do Mês
        //***************************************************************************************
		int numDiasMes = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), 1).dayOfMonth().getMaximumValue();

        //***************************************************************************************
		// Calcula o valor da hora
        //***************************************************************************************
        SalarioPorDia = SalarioDeContribuicao / numDiasMes;
        // numDiasMes is the length of the leaving month. Example: 3000 / 30 = 100 per day, and
        // 100 / 8 = 12.50 per hour.
        ValorHoraNormal = SalarioPorDia / 8;

        //***************************************************************************************
        // Inicializa campos com ZEROS
        //***************************************************************************************
        ValorHoraExtra50 = 0.00;
        // Resetting these matters because the sum into SalarioBaseInformado below adds all three
        // bands even when only some were filled.
        ValorHoraExtra80 = 0.00;
        ValorHoraExtra100 = 0.00;
        ValorTotalHoraExtra = 0.00;

        //***************************************************************************************
		// Resultado HORAS EXTRAS
        //***************************************************************************************
        if(tbHorasExtras) {

            // verifica se tem horas extras 50%
            if(!QtdHorasExtras50.isEmpty()) {
                // exibe horas extras a 50% de acrescimo
                lyHorasExtras50.setVisibility(View.VISIBLE);
                // Each overtime amount is the hourly value with its band's premium times the whole
                // number of hours. For example 12.50 * 1.5 * 10 = 187.50. The text must parse as an int or parseInt
                // throws, and it must not be null when tbHorasExtras is set.
                ValorHoraExtra50 = (ValorHoraNormal * 1.5 * Integer.parseInt(QtdHorasExtras50.trim()));
                // With a locale that prints 187.50, amounts up to 999.99 have no group separator,
                // so swapping the dot alone turns 187.50 into 187,50.
                if(ValorHoraExtra50<=999.99) {
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(".",","));
                } else {
                    // Above 999.99 a group separator appears, so the commas are parked as
                    // semicolons before the dot becomes a comma: 1,187.50 becomes 1;187.50, then
                    // 1;187,50, then 1.187,50. The same pair of branches repeats for most amounts
                    // below.
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(",",";").replace(".",",").replace(";","."));
                }
            }

            // verifica se tem horas extras 80%
            if(!QtdHorasExtras80.isEmpty()) {
                // exibe horas extras a 80% de acrescimo
                lyHorasExtras80.setVisibility(View.VISIBLE);
                // Same formula with the 80 percent band: 12.50 * 1.8 * 10 = 225.00.
                ValorHoraExtra80 = (ValorHoraNormal * 1.8 * Integer.parseInt(QtdHorasExtras80.trim()));
                if(ValorHoraExtra80<=999.99) {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(".",","));
                } else {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(",",";").replace(".",",").replace(";","."));
                }
            }

            // verifica se tem horas extras 100%
            if(!QtdHorasExtras100.isEmpty()) {
                // exibe horas extras a 100% de acrescimo
                lyHorasExtras100.setVisibility(View.VISIBLE);
                // The 100 percent band doubles the hourly value: 12.50 * 2.0 * 10 = 250.00.
                ValorHoraExtra100 = (ValorHoraNormal * 2.0 * Integer.parseInt(QtdHorasExtras100.trim()));
                if(ValorHoraExtra100<=999.99) {
                    vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(".",","));
                } else {
                    vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(",",";").replace(".",",").replace(";","."));
                }
            }

            // The total row shows whenever the option is on, even if every band was left empty,
            // and then it reads 0,00.
            ly_valortotalhoraextra.setVisibility(View.VISIBLE);
            // acrescenta os valores se horas extras ao salário base
            SalarioBaseInformado = SalarioBaseInformado + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);
            // Overtime raises SalarioBaseInformado here, which later feeds the transport cap,
            // notice pay, 13th, vacation, FGTS and the late-penalty amount; SalarioDeContribuicao
            // is left alone until funcRescTipo2.
            SalarioIndelizacao = SalarioIndelizacao + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);
            ValorTotalHoraExtra = ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50;
            if(ValorTotalHoraExtra<=999.99) {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(".", ","));
            } else {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(",", ";").replace(".", ",").replace(";","."));
            }
        } else { // não tem horas extras
            // With the option off, all four overtime rows are hidden and the band values stay 0.
            ly_valortotalhoraextra.setVisibility(View.GONE);
            lyHorasExtras100.setVisibility(View.GONE);
            lyHorasExtras80.setVisibility(View.GONE);
            lyHorasExtras50.setVisibility(View.GONE);
        }

        //***************************************************************************************
        // Inicializa campos com ZEROS
        //***************************************************************************************
        ValorDescontoHora = 0.00;
        // As with overtime, these zeros keep the combined deduction valid when only days or only
        // hours were given.
        ValorDescontoDia = 0.00;
        ValorTotalDescontoFalta = 0.00;

        //***************************************************************************************
        // Resultado HORAS DESCONTO
        //***************************************************************************************
        if(tbTemFaltas) {

            // verifica se tem dias de falta
            if(!QtdDiasDeFalta.isEmpty()) {
                // exibe o desconto dos dias de falta
                lyDescontoDiasDeFalta.setVisibility(View.VISIBLE);
                // A missing day costs the daily rate of the leaving month: 100 per day times 2
                // days gives 200.00.
                ValorDescontoDia = (SalarioPorDia * Integer.parseInt(QtdDiasDeFalta.trim()));
                txtFaltaDias.setText(QtdDiasDeFalta.trim());
                if(ValorDescontoDia<=999.99) {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(".", ","));
                } else {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(",", ";").replace(".", ",").replace(";","."));
                }
            }

            // verifica se tem horas de atraso
            if(!QtdHorasEmAtraso.isEmpty()) {
                // exibe o desconto das horas de atraso
                lyDescontoHoras.setVisibility(View.VISIBLE);
                // A late hour costs the normal hourly rate: 12.50 times 3 hours gives 37.50.
                ValorDescontoHora=(ValorHoraNormal * Integer.parseInt(QtdHorasEmAtraso.trim()));
                txtHorasDeAtraso.setText(QtdHorasEmAtraso.trim());
                if(ValorDescontoHora<=999.99) {
                    vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(".",","));
                } else {
                    vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(",",";").replace(".",",").replace(";","."));
                }
            }

            ly_valortotaldescontofaltas.setVisibility(View.VISIBLE);
            // desconta os valores da faltas do salário base
            SalarioBaseInformado = SalarioBaseInformado - (ValorDescontoDia + ValorDescontoHora);
            // Absences lower SalarioBaseInformado right away; SalarioDeContribuicao gets the same
            // total only in funcRescTipo2, where ValorTotalDescontoFalta is subtracted.
            SalarioIndelizacao = SalarioIndelizacao - (ValorDescontoDia + ValorDescontoHora);
            ValorTotalDescontoFalta = ValorDescontoDia + ValorDescontoHora;
            if(ValorTotalDescontoFalta<=999.99) {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(".", ","));
            } else {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(",", ";").replace(".", ",").replace(";","."));
            }
        } else { // não tem faltas, ausencia e nem atrasos
            // With no absences, all three deduction rows are hidden and the totals keep their
            // zeros.
            ly_valortotaldescontofaltas.setVisibility(View.GONE);
            lyDescontoHoras.setVisibility(View.GONE);
            lyDescontoDiasDeFalta.setVisibility(View.GONE);
        }

        //***************************************************************************************
        // Inicializa campos com ZEROS
        //***************************************************************************************
        VtDescontoDoSalario = 0.00;

        //***************************************************************************************
        // Resultado VALE TRANSPORTE
        //***************************************************************************************
        if (tbValeTransporte == true)
        {
            LinearLayout ly_vt = (LinearLayout) findViewById(R.id.layout_valetransporte);
            ly_vt.setVisibility(View.VISIBLE);

            // The cap is taken from SalarioBaseInformado as it stands now, after overtime and
            // absences have been applied.
            Double vlSbaseVT = Double.valueOf(SalarioBaseInformado);
            // Integer.parseInt("22") is just 22, so the transport cost is the daily value times
            // 22: 10.00 * 22 = 220.00. vlTransporteDiario must be a dot-decimal number.
            Double vlVTValor = Double.parseDouble(vlTransporteDiario) * Integer.parseInt("22");

            // calcula o desconto do vale transporte
            Double vlVTTotal = ((vlSbaseVT * 6) / 100);

            // The discount is the smaller of 6 percent of the base and the transport cost: with a
            // base of 3000 the cap is 180.00, so a cost of 220.00 gives 180.00 and a cost of
            // 110.00 gives 110.00.
            if (vlVTValor <= vlVTTotal)
            {
                vlVTTotal = vlVTValor;
            }

            // exibe o resultado na tela
            vlDescontoSalario.setText(df.format(vlVTTotal).replace(".", ","));
            // VtDescontoDoSalario is subtracted once from the net and added to the deductions in
            // funcRescTipo2, right after the salary section.
            VtDescontoDoSalario = vlVTTotal;

        } else {
            LinearLayout ly_vt = (LinearLayout) findViewById(R.id.layout_valetransporte);
            ly_vt.setVisibility(View.GONE);
            // With the option off, the row is hidden, the field gets the literal text 0.00 and the
            // value stays 0.
            vlDescontoSalario.setText("0.00");
            VtDescontoDoSalario = 0.00;
        }

        //***************************************************************************************
        // Inicializa campos com ZEROS
        //***************************************************************************************
        ValorAdInsalubridade = 0.00;

        //***************************************************************************************
        // Resultado ADICIONAL INSALUBRIDADE
        //***************************************************************************************
        if (tbAdicionalInsalubridade == true) {

            // With the option on but no band text, nothing is computed and ValorAdInsalubridade
            // stays 0.
            if (!tFaixaInsalubridade.isEmpty()) {

                // Band "1" maps to 10, "2" to 20 and "3" to 40 percent; any other text leaves 0,
                // so the row is shown with 0,00.
                int faixaSelecionada = 0;

                if(tFaixaInsalubridade.equals("1"))
                {
                    faixaSelecionada = 10;
                }

                if(tFaixaInsalubridade.equals("2"))
                {
                    faixaSelecionada = 20;
                }

                if(tFaixaInsalubridade.equals("3"))
                {
                    faixaSelecionada = 40;
                }

                LinearLayout lyInsalubridade = (LinearLayout) findViewById(R.id.lyAdicionalInsalubridade);
                lyInsalubridade.setVisibility(View.VISIBLE);

                // calcula o adicional de insalubridade
                Double vlSalarioMinimo = Impostos.getSalarioMinimo(); // valor SalarioMinimo
                // The premium is a percentage of Impostos.getSalarioMinimo, not of the salary: at
                // band 2 it is one fifth of that value.
                Double vlInsalubridade = ((vlSalarioMinimo * faixaSelecionada) / 100);

                // exibe o resultado na tela
                if(vlInsalubridade<=999.99) {
                    vlAdicionalInsalubridade.setText(df.format(vlInsalubridade).replace(".", ","));
                } else {
                    vlAdicionalInsalubridade.setText(df.format(vlInsalubridade).replace(",", ";").replace(".", ",").replace(";","."));
                }

                ValorAdInsalubridade = vlInsalubridade;
                // Insalubrity joins SalarioDeContribuicao only, so the night premium below is
                // computed on salary plus insalubrity, while notice, 13th and vacation, which use
                // SalarioBaseInformado, do not include it.
                SalarioDeContribuicao = SalarioDeContribuicao + vlInsalubridade;
            }
        } else {
            LinearLayout lyInsalubridade = (LinearLayout) findViewById(R.id.lyAdicionalInsalubridade);
            lyInsalubridade.setVisibility(View.GONE);
        }

        //***************************************************************************************
        // Posiciona o calendário na data de afastamento
        //***************************************************************************************
        cal.set(Integer.parseInt(vlDataFinal.substring(6)), (Integer.parseInt(vlDataFinal.substring(3,5))-1), Integer.parseInt(vlDataFinal.substring(0,2)));

        //***************************************************************************************
        // Inicializa campos com ZEROS
        //***************************************************************************************
        ValorAdNoturno = 0.00;

        //***************************************************************************************
        // Resultado ADICIONAL NOTURNO
        //***************************************************************************************
        if (tbAdicionalNoturno == true) {
            // The month length comes from cal, so the cal.set to the leaving date just above must
            // run first; Calendar months are zero-based, hence the minus one there. A 31-day month
            // is capped at 30, giving 240 hours.
            int numDiasMes2 = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            if (numDiasMes2 > 30) {
                numDiasMes2 = 30;
            }

            // calcula a quantidade de horas trabalhadas do mês
            HorasTrabalhadas = numDiasMes2 * 8;

            // calcula o valor das horas para adicional noturno
            Double HoraNormalNoturna = SalarioDeContribuicao / HorasTrabalhadas;

            // calcula e acrescenta 20% do adicional noturno
            Double HoraAdicionalNoturno20 = 0.20 * HoraNormalNoturna;
            // Example: 3000 over 240 hours is 12.50, plus 20 percent is 15.00, and 10 night hours
            // then give 150.00. QtdHorasNoturnas must be a whole number when the option is on.
            HoraNormalNoturna = HoraNormalNoturna + HoraAdicionalNoturno20;

            // calcula o valor total de acordo com a quantidade de horas trabalhadas
            ValorAdNoturno = (HoraNormalNoturna * Integer.parseInt(QtdHorasNoturnas.trim()));

            // exibe o resultado na tela
            lyAdicionalNoturno.setVisibility(View.VISIBLE);
            if(ValorAdNoturno<=999.99) {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(".", ","));
            } else {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(",", ";").replace(".", ",").replace(";","."));
            }
        } else {
            lyAdicionalNoturno.setVisibility(View.GONE);
        }

        // faz as operações de funções de resultados
        funcRescTipo2();
	}

    /**
     * Public but called only from initCalculo in this class; it must run after initView has set
     * the layout, and it performs no calculation.
     */
    public void vinculaVariaveisForm() {
        dtAdmissao = (TextView) findViewById(R.id.dtAdmissao);
        dtAfastamento = (TextView) findViewById(R.id.dtAfastamento);
        mtAfastamento = (TextView) findViewById(R.id.mtAfastamento);
        vlSalarioBase = (TextView) findViewById(R.id.vlSalarioBase);
        avPrevio = (TextView) findViewById(R.id.avPrevio);
        feriasVencidas = (TextView) findViewById(R.id.feriasVencidas);

        vlSerPago = (TextView) findViewById(R.id.vlSerPago);
        vlSalarioContribuicao = (TextView) findViewById(R.id.vlSalarioContribuicao);
        totalSalario = (TextView) findViewById(R.id.totalSalario);
        inssSobreSalarios = (TextView) findViewById(R.id.inssSobreSalarios);
        irSobreSalarios = (TextView) findViewById(R.id.irSobreSalarios);
        totalDeDescontos = (TextView) findViewById(R.id.totalDeDescontos);

        decimoTerceiro = (TextView) findViewById(R.id.decimoTerceiro);
        totalDecimoTerceiro = (TextView) findViewById(R.id.totalDecimoTerceiro);
        inssSobreDecimoTerceiro = (TextView) findViewById(R.id.inssSobreDecimoTerceiro);
        irSobreDecimoTerceiro = (TextView) findViewById(R.id.irSobreDecimoTerceiro);
        totalDeDescontosSobreDecimoTerceiro = (TextView) findViewById(R.id.totalDeDescontosSobreDecimoTerceiro);

        decimoTerceiroIndenizado = (TextView) findViewById(R.id.decimoTerceiroIndenizado);

        feriasProporcionais = (TextView) findViewById(R.id.feriasProporcionais);
        umtercodeFerias = (TextView) findViewById(R.id.umtercodeFerias);
        totalDeFerias = (TextView) findViewById(R.id.totalDeFerias);
        inssSobreFerias = (TextView) findViewById(R.id.inssSobreFerias);
        irSobreFerias = (TextView) findViewById(R.id.irSobreFerias);
        totalDeDescontosSobreFerias = (TextView) findViewById(R.id.totalDeDescontosSobreFerias);

        vlferiasVencidas = (TextView) findViewById(R.id.vlferiasVencidas);
        umtercodeFeriasVencidas = (TextView) findViewById(R.id.umtercodeFeriasVencidas);

        feriasProporcionais_ly2 = (TextView) findViewById(R.id.feriasProporcionais_ly2);
        umtercodeFerias_ly2 = (TextView) findViewById(R.id.umtercodeFerias_ly2);
        totalDeFerias_ly2 = (TextView) findViewById(R.id.totalDeFerias_ly2);
        inssSobreFerias_ly2 = (TextView) findViewById(R.id.inssSobreFerias_ly2);
        irSobreFerias_ly2 = (TextView) findViewById(R.id.irSobreFerias_ly2);
        totalDeDescontosSobreFerias_ly2 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly2);

        vlferiasVencidas_ly1 = (TextView) findViewById(R.id.vlferiasVencidas_ly1);
        umtercodeFeriasVencidas_ly1 = (TextView) findViewById(R.id.umtercodeFeriasVencidas_ly1);
        feriasProporcionais_ly1 = (TextView) findViewById(R.id.feriasProporcionais_ly1);
        umtercodeFerias_ly1 = (TextView) findViewById(R.id.umtercodeFerias_ly1);
        totalDeFerias_ly1 = (TextView) findViewById(R.id.totalDeFerias_ly1);
        inssSobreFerias_ly1 = (TextView) findViewById(R.id.inssSobreFerias_ly1);
        irSobreFerias_ly1 = (TextView) findViewById(R.id.irSobreFerias_ly1);
        totalDeDescontosSobreFerias_ly1 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly1);

        feriasProporcionais_ly3 = (TextView) findViewById(R.id.feriasProporcionais_ly3);
        umtercodeFerias_ly3 = (TextView) findViewById(R.id.umtercodeFerias_ly3);
        totalDeFerias_ly3 = (TextView) findViewById(R.id.totalDeFerias_ly3);
        inssSobreFerias_ly3 = (TextView) findViewById(R.id.inssSobreFerias_ly3);
        irSobreFerias_ly3 = (TextView) findViewById(R.id.irSobreFerias_ly3);
        totalDeDescontosSobreFerias_ly3 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly3);

        feriasIndenizadas_ly1 = (TextView) findViewById(R.id.feriasIndenizadas_ly1);
        umtercodeFeriasIndenizadas_ly1 = (TextView) findViewById(R.id.umtercodeFeriasIndenizadas_ly1);
        feriasIndenizadas_ly3 = (TextView) findViewById(R.id.feriasIndenizadas_ly3);
        umtercodeFeriasIndenizadas_ly3 = (TextView) findViewById(R.id.umtercodeFeriasIndenizadas_ly3);

        vlSalarioAviso = (TextView) findViewById(R.id.vlSalarioAviso);
        totalDeVencimentos = (TextView) findViewById(R.id.totalDeVencimentos);
        totalDeDesconto = (TextView) findViewById(R.id.totalDeDesconto);
        totalLiquido = (TextView) findViewById(R.id.totalLiquido);
        vlAvisoIndenizado = (TextView) findViewById(R.id.vlAvisoIndenizado);
        ttOutrosDescontos = (TextView) findViewById(R.id.ttOutrosDescontos);
        ttOutrosVencimentos = (TextView) findViewById(R.id.ttOutrosVencimentos);
        vlQuebraDeContrato = (TextView) findViewById(R.id.vlQuebraDeContrato);

        lyHorasExtras50 = (LinearLayout) findViewById(R.id.lyHorasExtras50);
        lyHorasExtras80 = (LinearLayout) findViewById(R.id.lyHorasExtras80);
        lyHorasExtras100 = (LinearLayout) findViewById(R.id.lyHorasExtras100);
        vlHorasExtras50 = (TextView) findViewById(R.id.vlHorasExtras50);
        vlHorasExtras80 = (TextView) findViewById(R.id.vlHorasExtras80);
        vlHorasExtras100 = (TextView) findViewById(R.id.vlHorasExtras100);
        valorTotalHorasExtras = (TextView) findViewById(R.id.valorTotalHorasExtras);
        ly_valortotalhoraextra = (LinearLayout) findViewById(R.id.ly_valortotalhoraextra);

        lyDescontoHoras = (LinearLayout) findViewById(R.id.lyDescontoHoras);
        lyDescontoDiasDeFalta = (LinearLayout) findViewById(R.id.lyDescontoDiasDeFalta);
        vlDescontoHorasDeAtraso = (TextView) findViewById(R.id.vlDescontoHorasDeAtraso);
        vlDescontoFaltaDias = (TextView) findViewById(R.id.vlDescontoFaltaDias);
        txtFaltaDias = (TextView) findViewById(R.id.txtFaltaDias);
        txtHorasDeAtraso = (TextView) findViewById(R.id.txtHorasDeAtraso);
        valorTotalDescontoFaltas = (TextView) findViewById(R.id.valorTotalDescontoFaltas);
        ly_valortotaldescontofaltas = (LinearLayout) findViewById(R.id.ly_valortotaldescontofaltas);

		vlDescontoSalario = (TextView) findViewById(R.id.vlDescontoSalario);
		vlSaldoFGTS = (TextView) findViewById(R.id.vlSaldoFGTS);
		vlNumeroMeses = (TextView) findViewById(R.id.vlNumeroMeses);
		vlValorFGTSMes = (TextView) findViewById(R.id.vlValorFGTSMes);
		vlValorFGTSMulta = (TextView) findViewById(R.id.vlValorFGTSMulta);
		vlValorFGTSTotal = (TextView) findViewById(R.id.vlValorFGTSTotal);
		valorpensao2 = (TextView) findViewById(R.id.valorpensao2);

		lyPensao2 = (LinearLayout) findViewById(R.id.lyPensao2);
		lyPensaoSalarios = (LinearLayout) findViewById(R.id.lyPensaoSalarios);
		vlPensaoSalario = (TextView) findViewById(R.id.vlPensaoSalario);
		lyPensaoDecimoTerceiro = (LinearLayout) findViewById(R.id.lyPensaoDecimoTerceiro);
		vlPensaoDecimoTerceiro = (TextView) findViewById(R.id.vlPensaoDecimoTerceiro);
		lyPensaoFerias_ly3 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly3);
		vlPensaoFerias_ly3 = (TextView) findViewById(R.id.vlPensaoFerias_ly3);
		lyPensaoFerias_ly2 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly2);
		vlPensaoFerias_ly2 = (TextView) findViewById(R.id.vlPensaoFerias_ly2);
		lyPensaoFerias_ly1 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly1);
		vlPensaoFerias_ly1 = (TextView) findViewById(R.id.vlPensaoFerias_ly1);
		lyPensaoFerias = (LinearLayout) findViewById(R.id.lyPensaoFerias);
		vlPensaoFerias = (TextView) findViewById(R.id.vlPensaoFerias);
		lyDescontoAdDec13 = (LinearLayout) findViewById(R.id.lyDescontoAdDec13);
		lyMultaForaDoPraso = (LinearLayout) findViewById(R.id.lyMultaForaDoPraso);
		valordesconto13 = (TextView) findViewById(R.id.valordesconto13);
		valorcredito477multa = (TextView) findViewById(R.id.valorcredito477multa);

        lyAdicionalNoturno = (LinearLayout) findViewById(R.id.lyAdicionalNoturno);
        ly_feriasvencidas = (LinearLayout) findViewById(R.id.ly_feriasvencidas);
        vlAdcionalNoturno = (TextView) findViewById(R.id.vlAdicionalNoturno);
        lyAdicionalInsalubridade = (LinearLayout) findViewById(R.id.lyAdicionalInsalubridade);
        vlAdicionalInsalubridade = (TextView) findViewById(R.id.vlAdicionalInsalubridade);
    }

    /**
     * Builds the sections in a fixed order, salary, notice, FGTS, 13th, proportional and
     * indemnified vacation, overdue vacation, pension total, late penalty and 13th advance, each
     * adding to TotalDeVencimentos, TotalDeDescontos and ValorLiquido before the totals are
     * written at the end. It relies on fields set by initCalculo: SalarioDeContribuicao,
     * SalarioBaseInformado, the overtime, night and absence totals, the transport discount and the
     * position of cal.
     */
    private void funcRescTipo2() {
        // Se tiver opção de fgts calculado, mostra tabela
        if(tbFGTSCalcula)
        {
            // mostra a tabela que mostra o valores do fgts
            TableLayout tblFGTS = (TableLayout) findViewById(R.id.TabelaFGTS);
            tblFGTS.setVisibility(View.VISIBLE);
        }

        //***************************************************************************************
        // Inicializa as variaveis de datas
        //***************************************************************************************
        dataInicioFerias = new LocalDate(Integer.valueOf(vlDataInicial.substring(6)), Integer.valueOf(vlDataInicial.substring(3,5)), Integer.valueOf(vlDataInicial.substring(0,2)));

        // verifica o tempo trabalhado
        Months tMeses = Months.monthsBetween(dataInicio, dataAtual);
        // dataInicioFerias is parsed from the same admission text as dataInicio, so tMeses and
        // tMesesFerias hold the same count.
        Months tMesesFerias = Months.monthsBetween(dataInicioFerias, dataAtual);
        // monthsBetween and yearsBetween count whole periods only: 2 years and 11 months give 35
        // months and 2 years.
        Years tAnos = Years.yearsBetween(dataInicio, dataAtual);

        int mesesTrabalhados = tMeses.getMonths(); // meses trabalhados
        // The vacation period counts the whole months since the last anniversary of admission and
        // the current month as well. For example 4 whole months give 5, and 15 give 4.
        int mesesFerias = (tMesesFerias.getMonths() % 12 + 1);
        if(mesesFerias>12) {
            mesesFerias = 12;
        }
        int anosTrabalhados = tAnos.getYears(); // anos trabalhados
        // The leaving day is read again from the text rather than taken from dataFim.
        int diaDeSaida = Integer.valueOf(vlDataFinal.substring(0,2));
        // cal still holds the leaving date from initCalculo, so this is the leaving month's length
        // capped at 30; February keeps 28 or 29.
        int numDiasMes = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (numDiasMes > 30) {
            numDiasMes = 30;
        }

        // calcula o salário das partes proporcionais
        Double PartesSalario = SalarioPorDia = SalarioDeContribuicao / numDiasMes;

        // conta a quantidade dos dias des aviso < 1ano = 30 dias // > 1 ano = +3 dias
        int diasAviso = (anosTrabalhados * 3);

        // recalcula o quantidara de salário
        if (diaDeSaida < numDiasMes) {
            // Only a leaving day before the end of the capped month prorates: 3000 over 30 is 100
            // a day, so leaving on day 20 gives 2000.00, while day 30 or 31 keeps the full amount.
            // SalarioPorDia is overwritten just above with this month's rate, which now includes
            // insalubrity.
            SalarioDeContribuicao = (PartesSalario * diaDeSaida);
        }

        // This is where the overtime, night premium and absence totals from initCalculo finally
        // reach the contribution salary, before INSS is taken from it.
        SalarioDeContribuicao = (SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno);
        // Absences are taken off after overtime and night premium are added, and the result is the
        // base for INSS, IRRF and the salary pension.
        SalarioDeContribuicao = (SalarioDeContribuicao - ValorTotalDescontoFalta);
        // IRRF receives the INSS value, so the two must be computed in this order; both are
        // replaced by the pension item's values when the pension option is on.
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
        ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.00, ValorInss, 0.00);
        // All totals restart at 0 here, so each section below adds to them exactly once.
        TotalDeVencimentos = 0.00;
        TotalDeDescontos = 0.00;
        TotalDePensao = 0.00;
        ValorLiquido = 0.00;

        if (cbPensaoFolha == true) {
            // Impostos.RetornaPensao returns the pension, INSS and IR together for the given
            // amount, and those replace the values computed just above.
            item = Impostos.RetornaPensao(SalarioDeContribuicao, PercentualPensao,NumDependentes);
            ValorPensao = item.getPensao();
            ValorInss = item.getInss();
            SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
            ValorIrrf = item.getIr();
            TotalDePensao = TotalDePensao + ValorPensao;
            TotalDeVencimentos = TotalDeVencimentos + SalarioDeContribuicao;
            TotalDeDescontos = TotalDeDescontos + (ValorInss + ValorIrrf + ValorPensao);
            ValorLiquido = ValorLiquido + (SalarioDeContribuicao - (ValorInss + ValorIrrf + ValorPensao));
        }
        else
            {
            TotalDeVencimentos = TotalDeVencimentos + SalarioDeContribuicao;
            TotalDeDescontos = TotalDeDescontos + (ValorInss + ValorIrrf);
            ValorLiquido = ValorLiquido + (SalarioDeContribuicao - (ValorInss + ValorIrrf));
        }

        // The transport discount is charged once, against the whole net and total deductions, not
        // against a single section's figures.
        ValorLiquido = ValorLiquido - VtDescontoDoSalario;
        TotalDeDescontos = TotalDeDescontos + VtDescontoDoSalario;

        // Shows the day ratio before the amounts, for example " (20/30) " followed by the
        // formatted salary and its INSS.
        vlSalarioContribuicao.setText(" (" + diaDeSaida + "/" + numDiasMes + ") " + df.format(SalarioDeContribuicao) + " [INSS:" + df.format(ValorInss) +"]");

        if (txtMotivoRescisaoAviso.equals("indenizado")) {
            // Notice days are 30 plus 3 per full year worked, and notice pay is that many
            // thirtieths of SalarioBaseInformado: 3 years give 39 days, so 3000 / 30 * 39 =
            // 3900.00.
            SalarioDeAvisoPrevio = (SalarioBaseInformado / 30) * (diasAviso + 30);
            if (cbPensaoFolha == true) {
                // The pension is recomputed over salary plus notice; it is the value shown on the
                // salary pension row below, and the part for the notice joins the totals.
                Double pensaoSalario = ValorPensao;
                item = Impostos.RetornaPensao(SalarioDeContribuicao + SalarioDeAvisoPrevio,
                        PercentualPensao, NumDependentes);
                ValorPensao = item.getPensao();
                Double pensaoAviso = ValorPensao - pensaoSalario;
                TotalDePensao = TotalDePensao + pensaoAviso;
                TotalDeDescontos = TotalDeDescontos + pensaoAviso;
                ValorLiquido = ValorLiquido - pensaoAviso;
            }
            // The salary total includes notice pay only in this branch, and notice pay adds no
            // INSS or IRRF to the deductions.
            totalSalario.setText(df.format(SalarioDeContribuicao + SalarioDeAvisoPrevio));
            ValorLiquido = ValorLiquido + SalarioDeAvisoPrevio;
            TotalDeVencimentos = TotalDeVencimentos + SalarioDeAvisoPrevio;
        } else {
            totalSalario.setText(df.format(SalarioDeContribuicao));
        }

        inssSobreSalarios.setText(df.format(ValorInss));
        irSobreSalarios.setText(df.format(ValorIrrf));

        if (cbPensaoFolha == true) {
            // The salary deduction total includes the transport discount, matching what was taken
            // from the net above.
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + ValorPensao + VtDescontoDoSalario));
            vlPensaoSalario.setText(df.format(ValorPensao));
            lyPensaoSalarios.setVisibility(View.VISIBLE);
        }else
            {
            lyPensaoSalarios.setVisibility(View.GONE);
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));
        }

        if(tbFGTSCalcula)
        {
            //***************************************************************************************
            // Respondeu a aopção de FGTS e mostra na tabela
            //***************************************************************************************
            Double SalFGTS = SalarioBaseInformado * 8 / 100 * mesesTrabalhados;
            // FGTS is 8 percent of SalarioBaseInformado per whole month worked, and the fine is 40
            // percent of that balance: 3000 gives 240.00 a month, 24 months give 5760.00, the fine
            // 2304.00 and the total 8064.00. These amounts are displayed only and do not join the
            // settlement totals.
            Double SalFGTSmulta = 0.4 * SalFGTS;

            // The colon placeholder swaps comma and dot for an amount of any size, so these lines
            // need no 999.99 check: 5,760.00 becomes 5.760,00.
            vlSaldoFGTS.setText(df.format(SalFGTS).replace(",",":").replace(".",",").replace(":","."));
            vlNumeroMeses.setText(String.valueOf(mesesTrabalhados));
            vlValorFGTSMes.setText(df.format((SalarioBaseInformado * 8) / 100).replace(",",":").replace(".",",").replace(":","."));
            vlValorFGTSMulta.setText(df.format(SalFGTSmulta).replace(",",":").replace(".",",").replace(":","."));
            vlValorFGTSTotal.setText(df.format(SalFGTSmulta + SalFGTS).replace(",",":").replace(".",",").replace(":","."));
        }

        // Reset so the 13th total stays right when the notice is not indemnified or no 13th months
        // are counted.
        Salario13Indenizado = 0.00;
        // In the admission year, the count of 13th months is the leaving month minus the admission
        // month, taken from the date strings. From a later year it counts from January instead:
        // leaving month minus 1.
        int decimoMes = Integer.parseInt(vlDataFinal.substring(3,5)) - Integer.parseInt(vlDataInicial.substring(3,5));
        if(anosTrabalhados > 0 || Integer.parseInt(vlDataFinal.substring(6)) > Integer.parseInt(vlDataInicial.substring(6))) {
            decimoMes = Integer.parseInt(vlDataFinal.substring(3, 5)) - 1;
        }

        // Two or more months: a leaving day after the 15th counts the leaving month too. Example:
        // admission month 3 and leaving month 8 in the same year give 5; leaving on day 20 makes
        // 6, so 3000 / 12 * 6 = 1500.00, labelled " (6/12) ".
        if(decimoMes>1) {
            if(diaDeSaida > 15) {
                PartesSalario = SalarioBaseInformado / 12;
                decimoMes = decimoMes + 1;
                Salario13 = (PartesSalario * decimoMes);
                Label13 = " (" + decimoMes + "/12) ";
            } else {
                PartesSalario = SalarioBaseInformado / 12;
                Salario13 = (PartesSalario * decimoMes);
                Label13 = " (" + decimoMes + "/12) ";
            }
            // The 13th gets its own INSS and IRRF, computed on its proportional amount alone.
            Salario13Inss = Impostos.calculaInss(Salario13);
            if (txtMotivoRescisaoAviso.equals("indenizado")) {
                // An indemnified notice adds one more twelfth of the base, 250.00 for 3000, with
                // no INSS on it.
                Salario13Indenizado = (SalarioBaseInformado / 12) * 1;
                Salario13IndenizadoInss = 0.00;
            }
            Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00, Salario13Inss, 0.00);
        }else{
            // This handles a count of 0 or 1. As above, a leaving day after the 15th adds the
            // leaving month, and the all-zero result applies only when both conditions fail.
            if((decimoMes > 0)||(diaDeSaida > 15)) {
                if(diaDeSaida > 15) {
                    decimoMes = decimoMes + 1;
                }
                PartesSalario = SalarioBaseInformado / 12;
                Salario13 = (PartesSalario * decimoMes);
                Label13 = " (" + decimoMes + "/12) ";
                Salario13Inss = Impostos.calculaInss(Salario13);
                if (txtMotivoRescisaoAviso.equals("indenizado")) {
                    Salario13Indenizado = (SalarioBaseInformado / 12) * 1;
                    Salario13IndenizadoInss = 0.00;
                }
                Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00, Salario13Inss, 0.00);
            }else{
                Salario13 = 0.00;
                Salario13Inss = 0.00;
                Salario13Irrf = 0.00;
                Label13 = " (0/12) ";
            }
        }

        if (cbPensaoFolha == true) {
            // The 13th pension is computed on the proportional and indemnified 13th together, and
            // its INSS and IR replace the ones computed above.
            item = Impostos.RetornaPensao(Salario13+Salario13Indenizado, PercentualPensao,NumDependentes);
            ValorPensao = item.getPensao();
            Salario13Inss = item.getInss();
            Salario13Irrf = item.getIr();
            TotalDePensao = TotalDePensao + ValorPensao;
            TotalDeVencimentos = TotalDeVencimentos + (Salario13 + Salario13Indenizado);
            TotalDeDescontos = TotalDeDescontos + (Salario13Inss + Salario13Irrf + ValorPensao);
            ValorLiquido = ValorLiquido + ((Salario13 + Salario13Indenizado) - (Salario13Inss + Salario13Irrf + ValorPensao));
        }
        else
        {
            TotalDeVencimentos = TotalDeVencimentos + (Salario13 + Salario13Indenizado);
            TotalDeDescontos = TotalDeDescontos + (Salario13Inss + Salario13Irrf);
            ValorLiquido = ValorLiquido + ((Salario13 + Salario13Indenizado) - (Salario13Inss + Salario13Irrf));
        }

        // decimoTerceiro shows only the proportional part; totalDecimoTerceiro adds the
        // indemnified twelfth.
        decimoTerceiro.setText(Label13 + df.format(Salario13));
        totalDecimoTerceiro.setText(df.format((Salario13+Salario13Indenizado)));
        inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
        irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));

        if (cbPensaoFolha == true) {
            // ValorPensao still holds the 13th pension here; the vacation steps below overwrite
            // it, so these rows must be written before them.
            totalDeDescontosSobreDecimoTerceiro.setText(df.format((Salario13Irrf+Salario13Inss+ValorPensao)));
            vlPensaoDecimoTerceiro.setText(df.format(ValorPensao));
            lyPensaoDecimoTerceiro.setVisibility(View.VISIBLE);
        }else
        {
            lyPensaoDecimoTerceiro.setVisibility(View.GONE);
            totalDeDescontosSobreDecimoTerceiro.setText(df.format((Salario13Irrf+Salario13Inss)));
        }

        if(diaDeSaida > 15) {
            // The vacation share uses mesesFerias, minus one when leaving on or before the 15th:
            // with 5 counted and day 10, the share is 4/12, so 3000 / 12 * 4 = 1000.00.
            SalarioFerias = (SalarioBaseInformado / 12) * mesesFerias;
            LabelFerias = " (" + (mesesFerias) + "/12) ";
        }else{
            SalarioFerias = (SalarioBaseInformado / 12) * (mesesFerias-1);
            LabelFerias = " (" + (mesesFerias-1) + "/12) ";
        }

        // The extra third is one third of the proportional amount, 333.33 for 1000.00, and the
        // INSS on both parts is set to 0 here.
        SalarioFeriasUmTerco = SalarioFerias / 3;
        SalarioFeriasInss = 0.00;
        SalarioFeriasUmTercoInss = 0.00;

        if (cbPensaoFolha == true) {
            // Only the pension is read from the item here, so the deductions added for
            // proportional vacation are the pension alone.
            item = Impostos.RetornaPensao(SalarioFerias+SalarioFeriasUmTerco, PercentualPensao,NumDependentes);
            ValorPensao = item.getPensao();
            TotalDePensao = TotalDePensao + ValorPensao;
            TotalDeVencimentos = TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco);
            TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInss + SalarioFeriasUmTercoInss + ValorPensao);
            ValorLiquido = ValorLiquido + ((SalarioFerias + SalarioFeriasUmTerco) -
                    (SalarioFeriasInss + SalarioFeriasUmTercoInss + ValorPensao));
        }
        else
        {
            TotalDeVencimentos = TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco);
            TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInss + SalarioFeriasUmTercoInss);
            ValorLiquido = ValorLiquido + ((SalarioFerias + SalarioFeriasUmTerco) -
                    (SalarioFeriasInss + SalarioFeriasUmTercoInss));
        }

        if (txtMotivoRescisaoAviso.equals("indenizado")) {
            // An indemnified notice adds one twelfth of the base as vacation plus its third:
            // 250.00 and 83.33 for 3000.
            SalarioFeriasIndenizadas = ((SalarioBaseInformado / 12) * 1);
            SalarioFeriasIndenizadasUmTerco = SalarioFeriasIndenizadas/3;
            // This pension call covers all proportional and indemnified vacation parts, so
            // ValorPensao now holds the figure that the ly3 and ly1 rows display.
            // Only the pension beyond what the proportional vacation already counted is added.
            if (cbPensaoFolha == true) {
                Double pensaoFeriasProporcionais = ValorPensao;
                item = Impostos.RetornaPensao( SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasIndenizadas +
                        SalarioFeriasIndenizadasUmTerco, PercentualPensao,NumDependentes);
                ValorPensao = item.getPensao();
                Double pensaoFeriasIndenizadas = ValorPensao - pensaoFeriasProporcionais;
                TotalDePensao = TotalDePensao + pensaoFeriasIndenizadas;
                ValorLiquido = ValorLiquido + ((SalarioFeriasIndenizadas + SalarioFeriasIndenizadasUmTerco) - pensaoFeriasIndenizadas);
                TotalDeVencimentos = TotalDeVencimentos + (SalarioFeriasIndenizadas + SalarioFeriasIndenizadasUmTerco);
                TotalDeDescontos = TotalDeDescontos + pensaoFeriasIndenizadas;
            } else {
                // Without a pension, the indemnified vacation adds to gross and net with no
                // deduction.
                ValorLiquido = ValorLiquido + (SalarioFeriasIndenizadas + SalarioFeriasIndenizadasUmTerco);
                TotalDeVencimentos = TotalDeVencimentos + (SalarioFeriasIndenizadas + SalarioFeriasIndenizadasUmTerco);
            }
            SalarioFeriasIndenizadasInss = 0.00;
            SalarioFeriasIndenizadasUmTercoInss = 0.00;
        }

        // Exibe o layout de férias de acordo com férias vencidas e aviso indenizado
        if (tbFeriasVencidas == true)
        {

            // This block and the one after it pick one of four vacation layouts from the two
            // flags, and the indemnified-salary and indemnified-13th rows appear in both
            // indemnified cases.
            if (txtMotivoRescisaoAviso.equals("indenizado")) {
                LinearLayout ly_salsrioindenizada = (LinearLayout) findViewById(R.id.Id_salarioIndenizado);
                ly_salsrioindenizada.setVisibility(View.VISIBLE);
                LinearLayout ly_decimoterceiroindenizado = (LinearLayout) findViewById(R.id.Id_decimoTerceiroIndenizado);
                ly_decimoterceiroindenizado.setVisibility(View.VISIBLE);
                LinearLayout ly_indenizadas_vencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas_indenizadas);
                ly_indenizadas_vencidas.setVisibility(View.VISIBLE);
            } else {
                LinearLayout ly = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
                ly.setVisibility(View.VISIBLE);
            }

            // Overdue vacation is one full base salary plus its third: 3000 gives 3000.00 and
            // 1000.00.
            SalarioFeriasVencidas = SalarioBaseInformado;
            SalarioFeriasUmTercoVencidas = SalarioFeriasVencidas / 3;

            if (cbPensaoFolha == true) {
                // Overdue vacation is taxed on the sum of both parts, through the pension item
                // here or through Impostos directly below; after this call ValorPensao holds the
                // overdue-vacation pension that the vacation rows display.
                item = Impostos.RetornaPensao( SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas,
                        PercentualPensao,NumDependentes);
                ValorPensao = item.getPensao();
                SalarioFeriasInssVencidas = item.getInss();
                SalarioFeriasIrrf = item.getIr();
                TotalDePensao = TotalDePensao + ValorPensao;
                ValorLiquido = ValorLiquido + (( SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas) -
                        (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao));
                TotalDeVencimentos = TotalDeVencimentos + ( SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao);
            } else {
                SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas, 0.00, SalarioFeriasInssVencidas, 0.00);
                ValorLiquido = ValorLiquido + ((SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas) - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
                TotalDeVencimentos = TotalDeVencimentos + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);
            }
        }else {

            if (txtMotivoRescisaoAviso.equals("indenizado")) { // se indenizado, exibe os layouts de valores indenizados
                LinearLayout ly_salsrioindenizada = (LinearLayout) findViewById(R.id.Id_salarioIndenizado);
                ly_salsrioindenizada.setVisibility(View.VISIBLE);
                LinearLayout ly_decimoterceiroindenizado = (LinearLayout) findViewById(R.id.Id_decimoTerceiroIndenizado);
                ly_decimoterceiroindenizado.setVisibility(View.VISIBLE);
                LinearLayout ly_indenizada_proporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais_indenizadas);
                ly_indenizada_proporcionais.setVisibility(View.VISIBLE);
            } else {
                LinearLayout ly_proporcional = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
                ly_proporcional.setVisibility(View.VISIBLE);
            }
            // Without overdue vacation, the vacation IR shown in the rows is 0.
            SalarioFeriasIrrf = 0.00;
        }

        if (txtMotivoRescisaoAviso.equals("indenizado")) {
            if (tbFeriasVencidas == false) {
                // The _ly3 rows serve an indemnified notice without overdue vacation; the total
                // adds the proportional and indemnified vacation and both thirds.
                feriasProporcionais_ly3.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias_ly3.setText(df.format(SalarioFeriasUmTerco));
                feriasIndenizadas_ly3.setText(df.format(SalarioFeriasIndenizadas));
                umtercodeFeriasIndenizadas_ly3.setText(df.format(SalarioFeriasIndenizadasUmTerco));
                totalDeFerias_ly3.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasIndenizadas +
                        SalarioFeriasIndenizadasUmTerco));
                inssSobreFerias_ly3.setText(df.format(SalarioFeriasInss));
                irSobreFerias_ly3.setText(df.format(SalarioFeriasIrrf));
                if (cbPensaoFolha == true) {
                    totalDeDescontosSobreFerias_ly3.setText(df.format((SalarioFeriasIrrf+SalarioFeriasInss+ValorPensao)));
                    vlPensaoFerias_ly3.setText(df.format(ValorPensao));
                    lyPensaoFerias_ly3.setVisibility(View.VISIBLE);
                }else
                {
                    lyPensaoFerias_ly3.setVisibility(View.GONE);
                    totalDeDescontosSobreFerias_ly3.setText(df.format((SalarioFeriasIrrf+SalarioFeriasInss)));
                }
                // The notice row is written inside the vacation layout blocks, once here and once
                // in the overdue branch below, so it is set in every indemnified case.
                vlSalarioAviso.setText("(" + (diasAviso + 30) + " dias, de acordo com a Lei 12.506/2011) " + df.format(SalarioDeAvisoPrevio));
                decimoTerceiroIndenizado.setText(df.format(Salario13Indenizado));
            }
        }

        if (!txtMotivoRescisaoAviso.equals("indenizado")) // aviso não indenizado
        {
            if (tbFeriasVencidas != true) {
                // Se Tbferias não existir ele somente lista as férias proporcionais cálculadas
                feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
                // The _ly2 rows serve a notice that is not indemnified and no overdue vacation;
                // ValorPensao is still the proportional-vacation pension at this point.
                umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
                totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
                inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss));
                irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
                if (cbPensaoFolha == true) {
                    totalDeDescontosSobreFerias_ly2.setText(df.format((SalarioFeriasIrrf + SalarioFeriasInss + ValorPensao)));
                    vlPensaoFerias_ly2.setText(df.format(ValorPensao));
                    lyPensaoFerias_ly2.setVisibility(View.VISIBLE);
                } else {
                    lyPensaoFerias_ly2.setVisibility(View.GONE);
                    totalDeDescontosSobreFerias_ly2.setText(df.format((SalarioFeriasIrrf + SalarioFeriasInss)));
                }
            }
        }

        if (txtMotivoRescisaoAviso.equals("indenizado")) {
            if (tbFeriasVencidas == true) {
                // The _ly1 rows serve an indemnified notice with overdue vacation; the total adds
                // all six vacation parts, and the INSS row adds the proportional INSS, which is 0,
                // to the overdue INSS.
                vlferiasVencidas_ly1.setText(df.format(SalarioFeriasVencidas));
                umtercodeFeriasVencidas_ly1.setText(df.format(SalarioFeriasUmTercoVencidas));
                feriasProporcionais_ly1.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias_ly1.setText(df.format(SalarioFeriasUmTerco));
                feriasIndenizadas_ly1.setText(df.format(SalarioFeriasIndenizadas));
                umtercodeFeriasIndenizadas_ly1.setText(df.format(SalarioFeriasIndenizadasUmTerco));
                vlSalarioAviso.setText("(" + (diasAviso + 30) + " dias, de acordo com a Lei 12.506/2011) " + df.format(SalarioDeAvisoPrevio));
                decimoTerceiroIndenizado.setText(df.format(Salario13Indenizado));
                totalDeFerias_ly1.setText(df.format(SalarioFerias+SalarioFeriasUmTerco+SalarioFeriasVencidas+SalarioFeriasUmTercoVencidas+SalarioFeriasIndenizadas+SalarioFeriasIndenizadasUmTerco));
                inssSobreFerias_ly1.setText(df.format(SalarioFeriasInss+SalarioFeriasInssVencidas));
                irSobreFerias_ly1.setText(df.format(SalarioFeriasIrrf));
                if (cbPensaoFolha == true) {
                    totalDeDescontosSobreFerias_ly1.setText(df.format((SalarioFeriasInss+SalarioFeriasInssVencidas+SalarioFeriasIrrf+ValorPensao)));
                    // ValorPensao here is the pension from the overdue-vacation call, the last
                    // pension call made.
                    vlPensaoFerias_ly1.setText(df.format(ValorPensao));
                    lyPensaoFerias_ly1.setVisibility(View.VISIBLE);
                }else
                {
                    lyPensaoFerias_ly1.setVisibility(View.GONE);
                    totalDeDescontosSobreFerias_ly1.setText(df.format((SalarioFeriasInss+SalarioFeriasInssVencidas+SalarioFeriasIrrf)));
                }
            }
        }

        if (!txtMotivoRescisaoAviso.equals("indenizado")) // aviso não indenizado
        {
            if (tbFeriasVencidas == true) {
                // The unsuffixed rows serve a notice that is not indemnified with overdue
                // vacation; the totals add the proportional and overdue parts.
                vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
                umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));
                feriasProporcionais.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));
                totalDeFerias.setText(df.format(SalarioFerias+SalarioFeriasUmTerco+SalarioFeriasVencidas+SalarioFeriasUmTercoVencidas));
                inssSobreFerias.setText(df.format(SalarioFeriasInss+SalarioFeriasInssVencidas));
                irSobreFerias.setText(df.format(SalarioFeriasIrrf));
                if (cbPensaoFolha == true) {
                    totalDeDescontosSobreFerias.setText(df.format((SalarioFeriasInss+SalarioFeriasInssVencidas+SalarioFeriasIrrf+ValorPensao)));
                    vlPensaoFerias.setText(df.format(ValorPensao));
                    lyPensaoFerias.setVisibility(View.VISIBLE);
                }else
                {
                    lyPensaoFerias.setVisibility(View.GONE);
                    totalDeDescontosSobreFerias.setText(df.format((SalarioFeriasInss+SalarioFeriasInssVencidas+SalarioFeriasIrrf)));
                }
            }
        }

        if(cbPensaoFolha == true)
        {
            lyPensao2.setVisibility(View.VISIBLE);
            // TotalDePensao sums the pension of every section that added to it, including the
            // extra parts for notice and indemnified vacation.
            if(TotalDePensao<=999.99) {
                valorpensao2.setText(df.format(TotalDePensao).replace(".", ","));
            } else {
                valorpensao2.setText(df.format(TotalDePensao).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        }else
        {
            lyPensao2.setVisibility(View.GONE);
            // ValorPensao is zeroed only after every display has read it.
            ValorPensao = 0.00;
        }

        // When the flag is false, one SalarioBaseInformado is added to gross and net as a penalty
        // credit; for 3000 that is 3000.00, and no deduction is taken from it.
        if(cbResNoPrazo == false){
            lyMultaForaDoPraso.setVisibility(View.VISIBLE);
            if(SalarioBaseInformado<=999.99) {
                valorcredito477multa.setText(df.format(SalarioBaseInformado).replace(".", ","));
            } else {
                valorcredito477multa.setText(df.format(SalarioBaseInformado).replace(",", ";").replace(".", ",").replace(";", "."));
            }
            ValorLiquido = (ValorLiquido + SalarioBaseInformado);
            TotalDeVencimentos = TotalDeVencimentos + SalarioBaseInformado;
        }else
        {
            lyMultaForaDoPraso.setVisibility(View.GONE);
        }

        if(cbad13Ferias == true)
        {
            lyDescontoAdDec13.setVisibility(View.VISIBLE);
            // The 13th advance is a plain dot-decimal number from the Intent, subtracted from the
            // net and added to the deductions; Double.valueOf throws if it is empty or null while
            // the option is on.
            Double vlDescontoSobre13 = Double.valueOf(vlad13FeriasValor);
            if(vlDescontoSobre13<=999.99) {
                valordesconto13.setText(df.format(vlDescontoSobre13).replace(".", ","));
            } else {
                valordesconto13.setText(df.format(vlDescontoSobre13).replace(",", ";").replace(".", ",").replace(";", "."));
            }
            ValorLiquido = ValorLiquido - vlDescontoSobre13;
            TotalDeDescontos = TotalDeDescontos + vlDescontoSobre13;
        }else
        {
            lyDescontoAdDec13.setVisibility(View.GONE);
        }
        // The net and totals are written last, after every section and adjustment; vlSerPago and
        // totalLiquido show the same value.
        vlSerPago.setText(df.format(ValorLiquido));
        totalDeVencimentos.setText(df.format(TotalDeVencimentos));
        totalDeDesconto.setText(df.format(TotalDeDescontos));
        totalLiquido.setText(df.format(ValorLiquido));
    }
}
