/*
 * Builds a labour-contract termination statement from values passed by the previous screen and
 * shows the earnings, deductions and net amount. onCreate runs initVar (formatter and calendars),
 * initView (layout, intent extras, ads) and initCalculo. initCalculo binds the views, derives
 * daily and hourly rates, overtime, absences, transport voucher, insalubrity and night premium,
 * then calls funcRescTipo4. funcRescTipo4 works out the vacation period, prorates the salary, 13th
 * salary and vacation, applies INSS/IRRF or pension through Impostos, and adds the notice,
 * late-payment fine and advance entries. Intermediate amounts pass between these steps in fields,
 * so the call order matters.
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

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Runs the whole calculation once per onCreate. Nothing recomputes it later, so each field holds
 * the value left by the last step that wrote it.
 */
public class RescisaoCalculoTipo4 extends BaseActivity {
	private final String TAG = this.getClass().getName();
	private Context mContext;
	private Activity mActivity;
	private AdView adView;
	private AdRequest adRequest;

	private LinearLayout lyPensao2, lyPensaoSalarios, lyPensaoDecimoTerceiro, lyPensaoFerias, lyPensaoFerias_ly1, lyPensaoFerias_ly2, lyPensaoFerias_ly3, lyDescontoAdDec13,
			lyMultaForaDoPraso, ly_feriasvencidas;

	private TextView valordesconto13;

	private TextView vlSalarioContribuicao, vlAdicionalInsalubridade;
	private TextView vlAdcionalNoturno;
	private LinearLayout lyAdicionalNoturno, lyAdicionalNoturno2;
	private LinearLayout lyAdicionalInsalubridade;
	private TextView decimoTerceiro, decimoTerceiroIndenizado, feriasProporcionais, umtercodeFerias;
	private TextView totalDeFerias;
	private LinearLayout lyDescontoHoras, lyDescontoDiasDeFalta;
	private TextView vlDescontoHorasDeAtraso, vlDescontoFaltaDias, valorTotalDescontoFaltas, txtHorasDeAtraso;
	private TextView txtFaltaDias;
	private LinearLayout ly_valortotaldescontofaltas;
	private TextView feriasProporcionais_ly1, feriasIndenizadas_ly1, feriasProporcionais_ly3, feriasIndenizadas_ly3;
	private TextView feriasProporcionais_ly2, umtercodeFerias_ly1, umtercodeFeriasIndenizadas_ly1;
	private TextView umtercodeFerias_ly2, feriasVencidas, totalDeFerias_ly1, totalDeFerias_ly2, totalDeFerias_ly3;
	private TextView umtercodeFerias_ly3, umtercodeFeriasIndenizadas_ly3;
	private LinearLayout lyHorasExtras50, lyHorasExtras80, lyHorasExtras100;
	private TextView vlHorasExtras50, vlHorasExtras80, vlHorasExtras100;
	private TextView valorTotalHorasExtras;
	private LinearLayout ly_valortotalhoraextra;
	private TextView irSobreFerias, inssSobreFerias, totalDeDescontosSobreFerias, totalDeDescontosSobreFerias_ly1, totalDeDescontosSobreFerias_ly2,
			totalDeDescontosSobreFerias_ly3, irSobreFerias_ly1;
	private TextView irSobreFerias_ly2, irSobreFerias_ly3, inssSobreFerias_ly1, inssSobreFerias_ly2, inssSobreFerias_ly3, vlferiasVencidas, vlferiasVencidas_ly1,
			umtercodeFeriasVencidas, umtercodeFeriasVencidas_ly1;
	private TextView inssSobreSalarios, irSobreSalarios, totalDeDescontos, totalDecimoTerceiro, totalLiquido, avPrevio, valorpensao2, ttOutrosVencimentos,
			vlPensaoFerias_ly3;

	/**
	 * SalarioBaseInformado starts as the entered salary. initCalculo adds overtime to it and
	 * subtracts absences. It is then the base for the 13th salary, vacation, the transport-voucher
	 * cap and the late-payment fine. The SalarioFerias* fields hold the proportional and overdue
	 * vacation amounts, their one-third and their taxes.
	 */
	private Double SalarioFeriasUmTercoVencidas, SalarioFeriasInssVencidas, SalarioFeriasIrrf, SalarioFeriasVencidas, SalarioFeriasUmTercoInss, SalarioFeriasUmTerco,
			SalarioFerias, SalarioFeriasIndenizadasUmTerco, SalarioFeriasIndenizadasUmTercoInss, Salario13IndenizadoInss, SalarioBaseInformado;

	private TextView dtAdmissao, vlPensaoFerias, vlPensaoFerias_ly2, vlPensaoFerias_ly1, dtAfastamento, mtAfastamento, vlSalarioBase, vlSaldoFGTS, vlAvisoIndenizado,
			vlValorFGTSMes, vlValorFGTSMulta, vlValorFGTSTotal, totalSalario, totalDeDesconto, totalOutrosDescontos, vlQuebraDeContrato;

	private TextView vlDescontoSalario, vlSalarioAviso, totalDeVencimentos, ttOutrosDescontos, vlPensaoDecimoTerceiro, vlPensaoSalario, vlNumeroMeses, vlSerPago;

	/**
	 * The date strings must be in dd/MM/yyyy form, such as 05/03/2024. Every date below is read
	 * with substring(0,2) for the day, substring(3,5) for the month and substring(6) for the year.
	 */
	private String txtMotivoRescisao = "", idMotivoRescisao = "", vlDataInicial = "", vlDataFinal = "", vlDataFimContrato = "";
	private String vlPercentualPensao = "";
	/**
	 * When cbResNoPrazo is false, funcRescTipo4 adds the late-payment fine. When cbPensaoFolha is
	 * true, every block is routed through Impostos.RetornaPensao instead of the plain INSS/IRRF
	 * calls.
	 */
	private Boolean cbResNoPrazo = false, cbPensaoFolha = false, cbad13Ferias = false, tbValeTransporte = false, tbAdicionalNoturno = false;
	private Boolean tbAdicionalInsalubridade = false, tbHorasExtras = false, tbTemFaltas = false, tbFeriasVencidas = false, tbFGTSCalcula = false;

	private String vlTransporteDiario;

	private String vlad13FeriasValor = "";

	/**
	 * Starts as the entered salary and gains the insalubrity premium in initCalculo. funcRescTipo4
	 * then prorates it by days worked and adjusts it for overtime, night premium and absences.
	 * What remains is the salary balance, which is taxed on its own.
	 */
	private Double SalarioDeContribuicao;
	private Double ValorAdNoturno;
	/**
	 * These totals are reset to zero in funcRescTipo4 and then grow block by block. Each block
	 * adds the same amounts to TotalDeVencimentos, TotalDeDescontos and ValorLiquido.
	 */
	private Double TotalDeVencimentos;
	private Double TotalDeDescontos;
	private Double TotalDePensao;
	private Double SalarioPorDia;
	private Double ValorHoraNormal;
	private Double ValorHoraExtra50;
	private Double ValorHoraExtra80;
	private Double ValorHoraExtra100;
	private Double ValorDescontoHora;
	private Double ValorDescontoDia;
	private Double ValorTotalDescontoFalta;
	private Double ValorTotalHoraExtra;
	private Double ValorAdInsalubridade;
	/**
	 * After every block, ValorLiquido equals TotalDeVencimentos minus TotalDeDescontos, up to
	 * floating-point rounding. Entries that touch only the net amount also touch the matching
	 * total, as with the transport voucher, the notice, the fine and the advance.
	 */
	private Double ValorLiquido = 0.0;

	private Double VtDescontoDoSalario;

	private Double ValorInss;
	private Double ValorIrrf;
	/**
	 * Each pension call overwrites ValorPensao, so it holds the pension of the latest block only.
	 * TotalDePensao keeps the sum.
	 */
	private Double ValorPensao;
	private ItemsPensao item;
	private Double SalarioBaseIrpf;
	private Double Salario13Inss;
	private Double Salario13Irrf;
	private Double SalarioFeriasInss;

	private String idMotivoRescisaoAviso = "", txtMotivoRescisaoAviso = "";

	/**
	 * initCalculo sets cal to the termination date. Both the night-premium block and funcRescTipo4
	 * read its month length with getActualMaximum.
	 */
	private Calendar cal;
	private LocalDate dataInicio, dataFim, dataAtual, dataInicioFerias, dataInicioFeriasTempo1, dataInicioFeriasTempo2;
	/**
	 * Used only for isLeapYear when adjusting a 29/02 admission date.
	 */
	private GregorianCalendar gc;
	private Integer HorasTrabalhadas;
	private DecimalFormat df;
	private String Label13;
	private String LabelFerias;
	private String QtdHorasExtras50;
	private String QtdHorasExtras80;
	private String QtdHorasExtras100;
	private String QtdHorasEmAtraso;
	private String QtdHorasNoturnas;
	private String QtdDiasDeFalta;

	private String tFaixaInsalubridade;
	private String vlUltimoSalario;

	/**
	 * A copy of the entered salary that gains overtime and loses absences, but never gets
	 * insalubrity or night premium. It is deducted as the notice amount when the notice type is
	 * "indenizado".
	 */
	private Double SalarioIndelizacao;

	/**
	 * One twelfth of SalarioBaseInformado when the notice type is "indenizado", otherwise 0.0. It
	 * is added to earnings beside the proportional 13th.
	 */
	private Double Salario13Indenizado;

	private Double Salario13;

	private Double SalarioFeriasIndenizadas;

	private Double SalarioFeriasIndenizadasInss;
	/**
	 * Parsed from the intent only when cbPensaoFolha is true. Otherwise it stays 0.0.
	 */
	private Double PercentualPensao = 0.0;
	/**
	 * Stays 0 in this class and is passed as is to every Impostos.RetornaPensao call.
	 */
	private Integer NumDependentes = 0;

	/**
	 * initVar must run first because df, gc and cal are used by the calculation. initView must run
	 * before initCalculo because it sets the layout and reads the extras that initCalculo parses.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.w(TAG, "Iniciando Parte Calculo do Modulo Rescisao Tipo 4!");

		initVar();
		initView();
		initCalculo();

	}

	/**
	 * The Up button opens RescisaoParte2 through ActivityUtilities instead of finishing the
	 * activity. Every other item goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			ActivityUtilities.getInstance().invokeNewActivity(this.mActivity, RescisaoParte2.class, true);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * super.onBackPressed is not called, so Back follows the same route to RescisaoParte2 as the
	 * Up button.
	 */
	@Override
	public void onBackPressed() {
		ActivityUtilities.getInstance().invokeNewActivity(this.mActivity, RescisaoParte2.class, true);
	}

	private void initVar() {
		// Globals setup
		mActivity = this;
		mContext = this.getApplicationContext();
		gc = new GregorianCalendar();
		cal = Calendar.getInstance();
		// The pattern groups thousands and always shows two decimals. The separators come from the
		// default locale, so in a locale with ',' grouping and '.' decimal, 1234.5 becomes
		// "1,234.50".
		df = new DecimalFormat(",##0.00");
	}

	private void initView() {
		// The layout must be set before any findViewById, both here and in vinculaVariaveisForm.
		setContentView(R.layout.rescisaoresultadotipo4);

		item = new ItemsPensao();

		// Recebendo dados da tela anterior
		Intent it = super.getIntent();
		this.txtMotivoRescisao = (String) it.getSerializableExtra("txtMotivoRescisao");
		this.idMotivoRescisao = (String) it.getSerializableExtra("idMotivoRescisao");
		this.vlDataInicial = (String) it.getSerializableExtra("DataInicial");
		this.vlDataFinal = (String) it.getSerializableExtra("DataFinal");
		this.vlUltimoSalario = (String) it.getSerializableExtra("vlUltimoSalario");
		this.vlDataFimContrato = (String) it.getSerializableExtra("DataFimContrato");

		this.txtMotivoRescisaoAviso = (String) it.getSerializableExtra("txtMotivoRescisaoAviso");
		this.idMotivoRescisaoAviso = (String) it.getSerializableExtra("idMotivoRescisaoAviso");

		// vlUltimoSalario must not be null, since isEmpty is called on it. It is later parsed with
		// Double.valueOf, so an empty or comma-decimal value fails there.
		if (!vlUltimoSalario.isEmpty()) {
			vlUltimoSalario = vlUltimoSalario.trim();
		}

		// A missing boolean extra falls back to false, which hides the matching section or, for
		// ResNoPrazo, adds the late-payment fine.
		this.tbFeriasVencidas = it.getBooleanExtra("tbFeriasVencidas", false);
		this.tbFGTSCalcula = it.getBooleanExtra("tbFGTSCalcula", false);

		this.cbResNoPrazo = it.getBooleanExtra("ResNoPrazo", false);

		this.cbPensaoFolha = it.getBooleanExtra("PensaoFolha", false);
		// Read as a String and parsed with Double.valueOf in initCalculo only when PensaoFolha is
		// true.
		this.vlPercentualPensao = (String) it.getSerializableExtra("PercentualPensao");

		this.cbad13Ferias = it.getBooleanExtra("ad13Ferias", false);
		// Parsed with Double.valueOf in funcRescTipo4 only when ad13Ferias is true.
		this.vlad13FeriasValor = (String) it.getSerializableExtra("ad13FeriasValor");

		this.tbValeTransporte = it.getBooleanExtra("tbValeTransporte", false);
		this.tbAdicionalNoturno = it.getBooleanExtra("tbAdicionalNoturno", false);
		this.tbAdicionalInsalubridade = it.getBooleanExtra("tbAdicionalInsalubridade", false);

		this.vlTransporteDiario = (String) it.getSerializableExtra("vlTransporteDiario");
		this.QtdHorasNoturnas = (String) it.getSerializableExtra("QtdHorasNoturnas");
		this.tFaixaInsalubridade = it.getStringExtra("tFaixaInsalubridade");

		this.tbHorasExtras = it.getBooleanExtra("tbHorasExtras", false);
		this.tbTemFaltas = it.getBooleanExtra("tbTemFaltas", false);

		// These strings are checked with isEmpty before parsing, so each must be non-null when its
		// section's flag is true. Their values must be whole numbers because they go through
		// Integer.parseInt.
		this.QtdHorasExtras50 = it.getStringExtra("QtdHorasExtras50");
		this.QtdHorasExtras80 = it.getStringExtra("QtdHorasExtras80");
		this.QtdHorasExtras100 = it.getStringExtra("QtdHorasExtras100");
		this.QtdHorasEmAtraso = it.getStringExtra("QtdHorasEmAtraso");
		this.QtdDiasDeFalta = it.getStringExtra("QtdDiasDeFalta");

		TableLayout Ly1 = (TableLayout) findViewById(R.id.TabelaFGTS);
		// The FGTS table is hidden on every run, whatever tbFGTSCalcula holds.
		Ly1.setVisibility(View.GONE);

		// Setup
		super.initToolbar(true);
		super.setToolbarTitle(getString(R.string.t_resultado_calculorescisaotrabalhistavalores));
		super.enableUpButton();

		// Show Full Screen Ad
		AdsUtilities.getInstance(this.mContext).showFullScreenAd();

		// Show Banner Ad.
		AdsUtilities.getInstance(this.mContext).showBannerAd((AdView) findViewById(R.id.adsView));

	}

	private void initCalculo() {

		// Parsing happens only when pension is on, so a missing percentage does no harm in the
		// other case.
		if (cbPensaoFolha == true) {

			PercentualPensao = Double.valueOf(vlPercentualPensao);
		}

		// Views must be bound here before any setText below. Otherwise the TextView fields are
		// still null.
		vinculaVariaveisForm();

		// Pegar valor do salario real
		SalarioDeContribuicao = Double.valueOf(vlUltimoSalario);
		// SalarioBaseInformado and SalarioIndelizacao start from the same entered salary but are
		// adjusted differently later.
		SalarioBaseInformado = SalarioDeContribuicao;
		SalarioIndelizacao = SalarioDeContribuicao;

		dtAdmissao.setText(vlDataInicial);

		dtAfastamento.setText(vlDataFinal);

		mtAfastamento.setText(txtMotivoRescisao);

		vlSalarioBase.setText(df.format(SalarioBaseInformado));

		avPrevio.setText(txtMotivoRescisaoAviso);

		// The overdue-vacation summary row shows "Sim" only when overdue vacation was selected.
		// Otherwise the whole row is hidden.
		if (tbFeriasVencidas) {

			feriasVencidas.setText("Sim");

		} else {

			ly_feriasvencidas.setVisibility(View.GONE);

		}

		// Iniciar datas
		dataInicio = new LocalDate(Integer.parseInt(vlDataInicial.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)),
				Integer.parseInt(vlDataInicial.substring(0, 2)));

		// dataFim and dataAtual are built from the same termination string, so they hold the same
		// date. funcRescTipo4 uses dataFim for the anniversary check and dataAtual for the month
		// and year counts.
		dataFim = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), Integer.parseInt(vlDataFinal.substring(0,
				2)));

		dataAtual = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), Integer.parseInt(vlDataFinal.substring(0,
				2)));

		// Every pension, advance, fine and per-period pension row starts hidden. funcRescTipo4
		// makes the relevant ones visible again, so this reset must come before that call.
		final LinearLayout LyPensaoDecimoTerceiro = (LinearLayout) findViewById(R.id.lyPensaoDecimoTerceiro);
		LyPensaoDecimoTerceiro.setVisibility(View.GONE);

		final LinearLayout LyPensaoFerias = (LinearLayout) findViewById(R.id.lyPensaoFerias);
		LyPensaoFerias.setVisibility(View.GONE);

		final LinearLayout LyPensaoSalarios = (LinearLayout) findViewById(R.id.lyPensaoSalarios);
		LyPensaoSalarios.setVisibility(View.GONE);

		final LinearLayout LyDescontoAdDec13 = (LinearLayout) findViewById(R.id.lyDescontoAdDec13);
		LyDescontoAdDec13.setVisibility(View.GONE);

		final LinearLayout LyPensao2 = (LinearLayout) findViewById(R.id.lyPensao2);
		LyPensao2.setVisibility(View.GONE);

		final LinearLayout LyMultaForaDoPraso = (LinearLayout) findViewById(R.id.lyMultaForaDoPraso);
		LyMultaForaDoPraso.setVisibility(View.GONE);

		final LinearLayout LyDescontoPensaoFerias_ly1 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly1);
		LyDescontoPensaoFerias_ly1.setVisibility(View.GONE);

		final LinearLayout LyDescontoPensaoFerias_ly2 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly2);
		LyDescontoPensaoFerias_ly2.setVisibility(View.GONE);

		final LinearLayout LyDescontoPensaoFerias_ly3 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly3);
		LyDescontoPensaoFerias_ly3.setVisibility(View.GONE);

		// Dias do mes do afastamento
		Double DiasDoSalario = Double.valueOf(new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), 1).dayOfMonth().getMaximumValue());

		// Salario Por Dia
		SalarioPorDia = (SalarioDeContribuicao / DiasDoSalario);

		// Calcular valor da hora
		ValorHoraNormal = (SalarioPorDia / 8);

		// The daily rate above is the salary divided by the number of days in the termination
		// month. The hourly rate is one day divided by 8. Example: 3000.00 in a 30-day month
		// gives 100.00 per day and 12.50 per hour. Each band starts at 0.0, so an empty band adds
		// nothing to the sums.
		ValorHoraExtra50 = 0.0;
		// See the comment above; these stay 0.0 unless their band is filled in.
		ValorHoraExtra80 = 0.0;
		ValorHoraExtra100 = 0.0;
		ValorTotalHoraExtra = 0.0;

		// Each band is computed only when its quantity is non-empty. With the 12.50 hourly rate,
		// 10 hours give 187.50 at 1.5, 225.00 at 1.8 and 250.00 at 2.0.
		if (tbHorasExtras == true) {

			if (!QtdHorasExtras50.isEmpty()) {

				lyHorasExtras50.setVisibility(View.VISIBLE);
				ValorHoraExtra50 = ValorHoraNormal * 1.5 * Integer.parseInt(QtdHorasExtras50.trim());

				// Values up to 999.99 have no grouping, so only '.' becomes ','. Larger values
				// swap both separators through ';'. With ',' grouping and '.' decimal, "1,234.50"
				// becomes "1;234.50", then "1;234,50", then "1.234,50". The same pattern is
				// repeated for every amount below.
				if (ValorHoraExtra50 <= 999.99) {
					vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(".", ","));
				} else {
					vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(",", ";").replace(".", ",").replace(";", "."));
				}
			}

			if (!QtdHorasExtras80.isEmpty()) {

				lyHorasExtras80.setVisibility(View.VISIBLE);
				ValorHoraExtra80 = ValorHoraNormal * 1.8 * Integer.parseInt(QtdHorasExtras80.trim());

				if (ValorHoraExtra80 <= 999.99) {
					vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(".", ","));
				} else {
					vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(",", ";").replace(".", ",").replace(";", "."));
				}
			}

			if (!QtdHorasExtras100.isEmpty()) {

				lyHorasExtras100.setVisibility(View.VISIBLE);
				ValorHoraExtra100 = ValorHoraNormal * 2.0 * Integer.parseInt(QtdHorasExtras100.trim());

				if (ValorHoraExtra100 <= 999.99) {
					vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(".", ","));
				} else {
					vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(",", ";").replace(".", ",").replace(";", "."));
				}
			}

			ly_valortotalhoraextra.setVisibility(View.VISIBLE);

			// Overtime goes into SalarioBaseInformado and SalarioIndelizacao now.
			// SalarioDeContribuicao gets it later in funcRescTipo4, after the day proration.
			SalarioBaseInformado = SalarioBaseInformado + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);
			SalarioIndelizacao = SalarioIndelizacao + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);

			// The total is the sum of the three bands. A band left empty adds its initial 0.0.
			ValorTotalHoraExtra = ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50;

			if (ValorTotalHoraExtra <= 999.99) {
				valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(".", ","));
			} else {
				valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(",", ";").replace(".", ",").replace(";", "."));
			}

		} else {

			ly_valortotalhoraextra.setVisibility(View.GONE);

			lyHorasExtras100.setVisibility(View.GONE);
			lyHorasExtras80.setVisibility(View.GONE);
			lyHorasExtras50.setVisibility(View.GONE);
		}

		// Fim_Horas Extras

		ValorDescontoHora = 0.0;
		ValorDescontoDia = 0.0;
		ValorTotalDescontoFalta = 0.0;

		// Deductions use the daily rate over the actual length of the termination month and the
		// hourly rate derived from it. In a 30-day month at 3000.00, 2 absent days give 200.00 and
		// 3 late hours give 37.50, a total of 237.50.
		if (tbTemFaltas == true) {

			if (!QtdDiasDeFalta.isEmpty()) {

				lyDescontoDiasDeFalta.setVisibility(View.VISIBLE);

				// Calcular valor descontado do dia
				ValorDescontoDia = (SalarioPorDia * Integer.parseInt(QtdDiasDeFalta.trim()));

				txtFaltaDias.setText(QtdDiasDeFalta.trim());

				if (ValorDescontoDia <= 999.99) {
					vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(".", ","));
				} else {
					vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(",", ";").replace(".", ",").replace(";", "."));
				}

			}

			if (!QtdHorasEmAtraso.isEmpty()) {

				lyDescontoHoras.setVisibility(View.VISIBLE);

				// Calcular valor descontado da hora
				ValorDescontoHora = (ValorHoraNormal * Integer.parseInt(QtdHorasEmAtraso.trim()));

				txtHorasDeAtraso.setText(QtdHorasEmAtraso.trim());

				if (ValorDescontoHora <= 999.99) {
					vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(".", ","));
				} else {
					vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(",", ";").replace(".", ",").replace(";", "."));
				}

			}

			ly_valortotaldescontofaltas.setVisibility(View.VISIBLE);

			// The absence total is subtracted from the base and indemnity copies here.
			// SalarioDeContribuicao only loses it in funcRescTipo4.
			SalarioBaseInformado = SalarioBaseInformado - (ValorDescontoDia + ValorDescontoHora);
			SalarioIndelizacao = SalarioIndelizacao - (ValorDescontoDia + ValorDescontoHora);

			ValorTotalDescontoFalta = ValorDescontoDia + ValorDescontoHora;

			if (ValorTotalDescontoFalta <= 999.99) {
				valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(".", ","));
			} else {
				valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(",", ";").replace(".", ",").replace(";", "."));
			}

		} else {

			ly_valortotaldescontofaltas.setVisibility(View.GONE);
			lyDescontoHoras.setVisibility(View.GONE);
			lyDescontoDiasDeFalta.setVisibility(View.GONE);

		}

		// Fim_Faltas

		VtDescontoDoSalario = 0.0;

		// Desconto vale transporte
		if (tbValeTransporte) {

			// The voucher charge is the daily fare times a fixed 22 working days, capped at 6% of
			// SalarioBaseInformado. A 10.00 fare gives 220.00, and a 3000.00 base caps it at
			// 180.00. A 6.00 fare gives 132.00, which stays under the cap.
			LinearLayout VaTransporte = (LinearLayout) findViewById(R.id.layout_valetransporte);
			VaTransporte.setVisibility(View.VISIBLE);

			Double vlSalario = SalarioBaseInformado;

			String diasUtilMes = "22";

			// Desconto limitado a 6% do salario
			Double descontoEmFolha = (Double.parseDouble(vlTransporteDiario) * Integer.parseInt(diasUtilMes));
			Double descontoEmFolha_6 = ((vlSalario * 6) / 100);

			if (descontoEmFolha > descontoEmFolha_6) {

				descontoEmFolha = descontoEmFolha_6;

			}

			vlDescontoSalario.setText(df.format(descontoEmFolha).replace(".", ","));

			// This amount is only subtracted from net and added to deductions in funcRescTipo4. It
			// does not change any salary base.
			VtDescontoDoSalario = descontoEmFolha;

		} else {

			LinearLayout VaTransporte = (LinearLayout) findViewById(R.id.layout_valetransporte);
			VaTransporte.setVisibility(View.GONE);

			vlDescontoSalario.setText("0.00");
			// When the voucher is off, the charge is 0.0, so the later subtraction has no effect.
			VtDescontoDoSalario = 0.0;
		}
		// Fim do Desconto vale transporte

		// Calculo Insalubridade
		ValorAdInsalubridade = 0.0;
		if (tbAdicionalInsalubridade) {
			// Band "1" maps to 10%, "2" to 20% and "3" to 40%. Any other non-empty value leaves
			// the percentage at 0, so the row shows 0.00.
			if (!tFaixaInsalubridade.isEmpty()) {
				int Porcentagem = 0;
				if (tFaixaInsalubridade.equals("1")) {
					Porcentagem = 10;
				}
				if (tFaixaInsalubridade.equals("2")) {
					Porcentagem = 20;
				}
				if (tFaixaInsalubridade.equals("3")) {
					Porcentagem = 40;
				}
				lyAdicionalInsalubridade.setVisibility(View.VISIBLE);
				// The percentage applies to Impostos.getSalarioMinimo(), not to the employee's
				// salary. If that returned 1000.00, band "2" would give 200.00.
				Double AdicionalInsalubridade = ((Impostos.getSalarioMinimo() * Porcentagem) / 100.0);

				if (AdicionalInsalubridade <= 999.99) {
					vlAdicionalInsalubridade.setText(df.format(AdicionalInsalubridade).replace(".", ","));
				} else {
					vlAdicionalInsalubridade.setText(df.format(AdicionalInsalubridade).replace(",", ";").replace(".", ",").replace(";", "."));
				}

				ValorAdInsalubridade = AdicionalInsalubridade;

				// Only SalarioDeContribuicao gains the premium. This raises the night-premium
				// hourly rate below and the salary balance, which is prorated later.
				SalarioDeContribuicao = SalarioDeContribuicao + (AdicionalInsalubridade);

			}
		} else {
			lyAdicionalInsalubridade.setVisibility(View.GONE);

		}
		// Fim_Calculo Insalubridade

		cal.set(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)) - 1, Integer.parseInt(vlDataFinal.substring(0, 2)));

		// Calculo Adicional Noturno

		ValorAdNoturno = 0.0;
		// cal was just set to the termination date, with the month reduced by one because Calendar
		// months start at 0. getActualMaximum below reads that month's length.
		if (tbAdicionalNoturno) {

			int DiaT2;
			int mesAdmissaoFinal;

			mesAdmissaoFinal = (cal.getActualMaximum(Calendar.DATE));

			// The month length is capped at 30 and multiplied by 8 hours. A 31-day month gives 240
			// hours, and a 29-day February gives 232.
			if (mesAdmissaoFinal > 30) {
				mesAdmissaoFinal = 30;
			}

			DiaT2 = (mesAdmissaoFinal * 8);

			HorasTrabalhadas = DiaT2;

			// The hourly base here is SalarioDeContribuicao, which includes insalubrity. It
			// differs from ValorHoraNormal, which uses the actual month length and excludes
			// insalubrity.
			Double DiasDoContato = SalarioDeContribuicao;

			// Calcular valor da hora
			Double ValorHora = (DiasDoContato / HorasTrabalhadas);

			// Calcular valor do adicional noturno
			Double ValorNoturno20 = ((ValorHora * 20) / 100);

			// Valor do adicional noturno
			Double valorUmaHora = (ValorHora + ValorNoturno20);

			// The full night-hour value, hour plus 20%, is multiplied by the night hours. At
			// 3000.00 over 240 hours, one hour is 12.50 plus 2.50, so 10 night hours give 150.00.
			// QtdHorasNoturnas must hold a whole number, because it is parsed without an empty
			// check.
			ValorAdNoturno = valorUmaHora * Integer.parseInt(QtdHorasNoturnas.trim());

			LinearLayout DescontoADNoturno = (LinearLayout) findViewById(R.id.lyAdicionalNoturno);
			DescontoADNoturno.setVisibility(View.VISIBLE);

			if (ValorAdNoturno <= 999.99) {
				vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(".", ","));
			} else {
				vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(",", ";").replace(".", ",").replace(";", "."));
			}

		} else {

			LinearLayout DescontoADNoturno2 = (LinearLayout) findViewById(R.id.lyAdicionalNoturno);
			DescontoADNoturno2.setVisibility(View.GONE);

		}
		// Fim_ Adicional Noturno

		funcRescTipo4();
	}

	/**
	 * Runs after setContentView. Any id missing from the layout leaves its field null, and the
	 * first setText on that field would then fail.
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
		// inssSobreDecimoTerceiro, irSobreDecimoTerceiro, totalDeDescontosSobreDecimoTerceiro and
		// valorcredito477multa are fields declared after this method. They are bound here like the
		// rest.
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

		totalOutrosDescontos = (TextView) findViewById(R.id.totalOutrosDescontos);
		vlAvisoIndenizado = (TextView) findViewById(R.id.vlAvisoIndenizado);
		ttOutrosDescontos = (TextView) findViewById(R.id.ttOutrosDescontos);
		ttOutrosVencimentos = (TextView) findViewById(R.id.ttOutrosVencimentos);

		vlQuebraDeContrato = (TextView) findViewById(R.id.vlQuebraDeContrato);

		// Horas Extras
		lyHorasExtras50 = (LinearLayout) findViewById(R.id.lyHorasExtras50);
		lyHorasExtras80 = (LinearLayout) findViewById(R.id.lyHorasExtras80);
		lyHorasExtras100 = (LinearLayout) findViewById(R.id.lyHorasExtras100);

		vlHorasExtras50 = (TextView) findViewById(R.id.vlHorasExtras50);
		vlHorasExtras80 = (TextView) findViewById(R.id.vlHorasExtras80);
		vlHorasExtras100 = (TextView) findViewById(R.id.vlHorasExtras100);

		valorTotalHorasExtras = (TextView) findViewById(R.id.valorTotalHorasExtras);
		ly_valortotalhoraextra = (LinearLayout) findViewById(R.id.ly_valortotalhoraextra);

		// Descontos Faltas
		// Descontos Hora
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
	 * Declared here but bound in vinculaVariaveisForm, like the fields at the top.
	 */
	private TextView inssSobreDecimoTerceiro;

	private TextView valorcredito477multa;

	private TextView irSobreDecimoTerceiro;

	private TextView totalDeDescontosSobreDecimoTerceiro;

	/**
	 * Relies on initCalculo having set the dates, cal, SalarioDeContribuicao,
	 * SalarioBaseInformado, SalarioIndelizacao, the overtime, night and absence totals and the
	 * voucher charge. The blocks run in a fixed order: salary, 13th, vacation, notice, pension
	 * summary, fine, advance, each adding to the shared totals.
	 */
	private void funcRescTipo4() {

		/* 13 Proporcional e ferias saldo */
		if (Integer.valueOf(vlDataFinal.substring(3, 5)) < Integer.valueOf(vlDataInicial.substring(3, 5))) {
			// When the termination month comes before the admission month, the current vacation
			// period began on the admission anniversary in the previous year. Example: admission
			// 15/09/2020 and termination 10/03/2024 give a start of 15/09/2023. That year and the
			// termination year are never both leap years, so a 29/02 admission counts from 28/02.
			if (vlDataInicial.substring(0, 5).equals("29/02")) {
				vlDataInicial = "28/" + vlDataInicial.substring(3);
			}
			dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)) - 1, Integer.valueOf(vlDataInicial.substring(3, 5)),
					Integer.valueOf(vlDataInicial.substring(0, 2)));
		} else {
			// The day becomes 28/02 only when the termination year is not leap, because Joda's
			// LocalDate rejects 29/02 in a common year. The rewrite changes vlDataInicial itself.
			// dataInicio and the admission display were already taken from it, so only the later
			// substrings here see the new day.
			if ((gc.isLeapYear(Integer.valueOf(vlDataFinal.substring(6))) == false) && (vlDataInicial.substring(0, 5).equals("29/02") == true)) {
				vlDataInicial = "28/" + vlDataInicial.substring(3);
			}
			dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)), Integer.valueOf(vlDataInicial.substring(3, 5)), Integer.valueOf(vlDataInicial
					.substring(0, 2)));
		}

		// The admission anniversary in the termination year is built again. If it falls after the
		// termination date, the start moves back to the anniversary a year earlier. Example:
		// admission 20/05/2018 and termination 10/05/2023 give 20/05/2023, which is later, so the
		// start becomes 20/05/2022.
		dataInicioFeriasTempo1 = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)), Integer.valueOf(vlDataInicial.substring(3, 5)),
				Integer.valueOf(vlDataInicial.substring(0, 2)));
		Days tempDay = Days.daysBetween(dataInicioFeriasTempo1, dataFim);
		// After this step, the vacation start is the latest admission anniversary not after the
		// termination date. In the first branch the anniversary always falls later, so the start
		// is again the previous year's anniversary.
		if (tempDay.getDays() < 0) {
			dataInicioFerias = dataInicioFeriasTempo1.minusYears(1);
		}

		Months m = Months.monthsBetween(dataInicio, dataAtual);
		// Counts whole months from the vacation start to the termination date. Joda counts a month
		// only once its day of month is reached.
		Months mf = Months.monthsBetween(dataInicioFerias, dataAtual);

		int mcheio = m.getMonths();

		// One month is added to the whole-month count, with a cap at 12. Start 15/09/2023 and
		// termination 10/03/2024 give 5 whole months, so mcheioferias is 6.
		int mcheioferias = (mf.getMonths() + 1);
		if (mcheioferias > 12) {
			mcheioferias = 12;
		}

		Years y = Years.yearsBetween(dataInicio, dataAtual);
		int ycheio = y.getYears();
		int dias = Integer.valueOf(vlDataFinal.substring(0, 2));
		int mes = Integer.valueOf(vlDataFinal.substring(3, 5));

		// The month length is read again from cal and capped at 30. The daily rate is then
		// recomputed on that basis, replacing the actual-length rate used for absences.
		int mesAdmissaoFinal = (cal.getActualMaximum(Calendar.DATE));
		if (mesAdmissaoFinal > 30) {
			mesAdmissaoFinal = 30;
		}
		SalarioPorDia = (SalarioDeContribuicao / mesAdmissaoFinal);

		// Saldo de salario proporcional aos dias trabalhados no mes
		if (dias < mesAdmissaoFinal) {
			// The balance is prorated only when the termination day is below the capped length. At
			// 3000.00, the 10th gives 100.00 × 10 = 1000.00. The 30th of April or the 31st of a
			// 31-day month keep the full salary.
			SalarioDeContribuicao = (SalarioPorDia * dias);
		}

		// Overtime, the night premium and absences are applied after the proration, so the days
		// worked do not reduce them. SalarioDeContribuicao already includes the insalubrity premium here, and that
		// premium was prorated along with the salary.
		SalarioDeContribuicao = (SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno);
		SalarioDeContribuicao = (SalarioDeContribuicao - ValorTotalDescontoFalta);

		// Every total restarts at zero, so the sums below hold only this calculation.
		TotalDeVencimentos = 0.0;
		TotalDeDescontos = 0.0;
		TotalDePensao = 0.0;
		ValorLiquido = 0.0;
		Salario13Indenizado = 0.0;
		// Salario de Contribuicao
		if (cbPensaoFolha == true) {

			// With pension on, the INSS, IR and pension for the balance all come from the single
			// ItemsPensao that Impostos returns. Net is the balance minus those three.
			item = Impostos.RetornaPensao(SalarioDeContribuicao, PercentualPensao, NumDependentes);
			ValorPensao = item.getPensao();
			ValorInss = item.getInss();
			SalarioBaseIrpf = (SalarioDeContribuicao - ValorInss);
			ValorIrrf = item.getIr();
			TotalDePensao = (TotalDePensao + ValorPensao);
			TotalDeVencimentos = (TotalDeVencimentos + SalarioDeContribuicao);
			TotalDeDescontos = (TotalDeDescontos + (ValorInss + ValorIrrf + ValorPensao));
			ValorLiquido = (ValorLiquido + (SalarioDeContribuicao - (ValorInss + ValorIrrf + ValorPensao)));
		} else {
			// Without pension, INSS is computed first and passed to calculaIrrf. Net is the
			// balance minus INSS and IRRF.
			ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
			SalarioBaseIrpf = (SalarioDeContribuicao - ValorInss);
			ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.0, ValorInss, 0.0);
			TotalDeVencimentos = (TotalDeVencimentos + SalarioDeContribuicao);
			TotalDeDescontos = (TotalDeDescontos + (ValorInss + ValorIrrf));
			ValorLiquido = (ValorLiquido + (SalarioDeContribuicao - (ValorInss + ValorIrrf)));
		}

		// Desconto do vale transporte
		ValorLiquido = (ValorLiquido - VtDescontoDoSalario);
		// The voucher charge from initCalculo enters deductions once, here.
		TotalDeDescontos = (TotalDeDescontos + VtDescontoDoSalario);

		/* Insere variaveis no form */
		vlSalarioContribuicao.setText(" (" + dias + "/" + mesAdmissaoFinal + ") " + df.format(SalarioDeContribuicao) + " [INSS:" + df.format(ValorInss) + "]");
		// The contribution line shows the day fraction used for proration, such as " (10/30) ",
		// before the amount and its INSS.
		totalSalario.setText(df.format(SalarioDeContribuicao));
		inssSobreSalarios.setText(df.format(ValorInss));
		irSobreSalarios.setText(df.format(ValorIrrf));

		if (cbPensaoFolha) {
			// The deduction total shown for the salary block includes the voucher charge, so it
			// matches what this block took from net.
			totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + ValorPensao + VtDescontoDoSalario));
			vlPensaoSalario.setText(df.format(ValorPensao));
			lyPensaoSalarios.setVisibility(View.VISIBLE);
		} else {
			lyPensaoSalarios.setVisibility(View.GONE);
			totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));
		}
		// 13 Proporcional
		if (mes > 1) {
			// Twelfths count from January of the termination year, and the termination month
			// counts only after the 15th. At 3000.00, termination on 20/07 gives 7/12 = 1750.00,
			// while 10/07 gives 6/12 = 1500.00.
			if (dias > 15) {
				Salario13 = (SalarioBaseInformado / 12) * mes;
				Label13 = (" (" + (mes) + "/12) ");
			} else {
				Salario13 = (SalarioBaseInformado / 12) * (mes - 1);
				Label13 = (" (" + (mes - 1) + "/12) ");
			}
			// The notice type is compared case-sensitively with "indenizado".
			// txtMotivoRescisaoAviso must be non-null, since equals is called on it.
			if (txtMotivoRescisaoAviso.equals("indenizado")) {
				Salario13Indenizado = ((SalarioBaseInformado / 12) * 1);
				Salario13IndenizadoInss = 0.0;
			} else {
				Salario13Indenizado = 0.0;
			}
			Salario13Inss = Impostos.calculaInss(Salario13);
			Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.0, Salario13Inss, 0.0);
		} else {
			// In January, the 1st to the 15th give 0/12 with no tax. The 16th onward gives 1/12,
			// so 3000.00 yields 250.00. Salario13Indenizado keeps its reset 0.0 in the first case.
			if (dias <= 15) {
				Salario13 = 0.0;
				Salario13Inss = 0.0;
				Salario13Irrf = 0.0;
				Label13 = (" (" + 0 + "/12) ");
			} else {
				Salario13 = (SalarioBaseInformado / 12) * mes;
				Label13 = (" (" + (mes) + "/12) ");
				Salario13Inss = Impostos.calculaInss(Salario13);
				if (txtMotivoRescisaoAviso.equals("indenizado")) {
					Salario13Indenizado = ((SalarioBaseInformado / 12) * 1);
					Salario13IndenizadoInss = 0.0;
				} else {
					Salario13Indenizado = 0.0;
				}
				Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.0, Salario13Inss, 0.0);
			}
		}
		// With pension on, the tax and pension are computed on the proportional 13th plus the
		// indemnified twelfth, and they replace the INSS and IRRF computed above.
		if (cbPensaoFolha) {
			item = Impostos.RetornaPensao(Double.valueOf(Salario13 + Salario13Indenizado), PercentualPensao, NumDependentes);
			ValorPensao = item.getPensao();
			Salario13Inss = item.getInss();
			Salario13Irrf = item.getIr();
			TotalDePensao = (TotalDePensao + ValorPensao);
			TotalDeVencimentos = (TotalDeVencimentos + (Salario13 + Salario13Indenizado));
			TotalDeDescontos = (TotalDeDescontos + (Salario13Inss + Salario13Irrf + ValorPensao));
			ValorLiquido = (ValorLiquido + ((Salario13 + Salario13Indenizado) - (Salario13Inss + Salario13Irrf + ValorPensao)));
		} else {
			// Without pension, the indemnified twelfth enters earnings and net with no deduction,
			// because only Salario13 was taxed.
			TotalDeVencimentos = (TotalDeVencimentos + (Salario13 + Salario13Indenizado));
			TotalDeDescontos = (TotalDeDescontos + (Salario13Inss + Salario13Irrf));
			ValorLiquido = (ValorLiquido + ((Salario13 + Salario13Indenizado) - (Salario13Inss + Salario13Irrf)));
		}
		decimoTerceiro.setText(Label13 + df.format(Salario13));
		// The 13th total shows Salario13 alone. The indemnified twelfth appears only in the
		// overall totals.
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

		// FERIAS
		if (dias > 15) {
			// The termination month counts only after the 15th. Continuing the 10/03/2024 example,
			// mcheioferias 6 drops to 5, so 3000.00 gives 1250.00 and a one-third of 416.67.
			SalarioFerias = (SalarioBaseInformado / 12) * mcheioferias;
			LabelFerias = (" (" + (mcheioferias) + "/12) ");
		} else {
			SalarioFerias = (SalarioBaseInformado / 12) * (mcheioferias - 1);
			LabelFerias = (" (" + (mcheioferias - 1) + "/12) ");
		}
		SalarioFeriasUmTerco = (SalarioFerias / 3);

		// Proportional vacation carries no INSS or IRRF here. Only the pension is taken from the
		// returned item, and its INSS and IR are not read.
		SalarioFeriasInss = 0.0;
		SalarioFeriasUmTercoInss = 0.0;
		if (cbPensaoFolha) {
			item = Impostos.RetornaPensao(Double.valueOf(SalarioFerias + SalarioFeriasUmTerco), PercentualPensao, NumDependentes);
			ValorPensao = item.getPensao();
			TotalDePensao = (TotalDePensao + ValorPensao);
			TotalDeVencimentos = (TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco));
			TotalDeDescontos = (TotalDeDescontos + (SalarioFeriasInss + SalarioFeriasUmTercoInss + ValorPensao));
			ValorLiquido = (ValorLiquido + ((SalarioFerias + SalarioFeriasUmTerco) - (SalarioFeriasInss + SalarioFeriasUmTercoInss + ValorPensao)));
		} else {
			TotalDeVencimentos = (TotalDeVencimentos + (SalarioFerias + SalarioFeriasUmTerco));
			TotalDeDescontos = (TotalDeDescontos + (SalarioFeriasInss + SalarioFeriasUmTercoInss));
			ValorLiquido = (ValorLiquido + ((SalarioFerias + SalarioFeriasUmTerco) - (SalarioFeriasInss + SalarioFeriasUmTercoInss)));
		}

		// Overdue vacation is a full SalarioBaseInformado plus one-third, taxed as one amount. At
		// 3000.00 the taxed sum is 4000.00.
		if (tbFeriasVencidas) {
			LinearLayout FeriasVencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
			FeriasVencidas.setVisibility(View.VISIBLE);
			SalarioFeriasVencidas = SalarioBaseInformado;
			SalarioFeriasUmTercoVencidas = (SalarioFeriasVencidas / 3);
			if (cbPensaoFolha) {
				item = Impostos.RetornaPensao(Double.valueOf(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas), PercentualPensao, NumDependentes);
				ValorPensao = item.getPensao();
				SalarioFeriasInssVencidas = item.getInss();
				SalarioFeriasIrrf = item.getIr();
				TotalDePensao = (TotalDePensao + ValorPensao);
				ValorLiquido = (ValorLiquido + ((SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas) - (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao)));
				TotalDeVencimentos = (TotalDeVencimentos + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));
				TotalDeDescontos = (TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao));
			} else {
				SalarioFeriasInssVencidas = Impostos.calculaInss((SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));
				SalarioFeriasIrrf = Impostos.calculaIrrf((SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas), 0.0, SalarioFeriasInssVencidas, 0.0);
				ValorLiquido = (ValorLiquido + ((SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas) - (SalarioFeriasInssVencidas + SalarioFeriasIrrf)));
				TotalDeVencimentos = (TotalDeVencimentos + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));
				TotalDeDescontos = (TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
			}
			vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
			umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));
			feriasProporcionais.setText(df.format(SalarioFerias));
			umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));
			// The vacation total combines the proportional and overdue parts. The IR line shows
			// only the overdue part's IRRF, because proportional vacation is untaxed.
			totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas
					+ SalarioFeriasUmTercoVencidas));
			inssSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas));
			irSobreFerias.setText(df.format(SalarioFeriasIrrf));
			if (cbPensaoFolha) {
				totalDeDescontosSobreFerias
						.setText(df.format(SalarioFeriasInss + SalarioFeriasInssVencidas + SalarioFeriasIrrf + ValorPensao));
				// ValorPensao here is the overdue-vacation pension. The proportional-vacation
				// pension was added to TotalDePensao but does not show in this row.
				vlPensaoFerias.setText(df.format(ValorPensao));
				lyPensaoFerias.setVisibility(View.VISIBLE);
			} else {
				lyPensaoFerias.setVisibility(View.GONE);
				totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas
						+ SalarioFeriasIrrf));
			}
		} else { // Ferias - Proporcional
			// Ferias Proporcionais
			LinearLayout FeriasProporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
			FeriasProporcionais.setVisibility(View.VISIBLE);
			// SalarioFeriasIrrf is set to zero so the displayed IR and the deduction total reflect
			// the untaxed proportional vacation.
			SalarioFeriasIrrf = 0.0;

			feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
			umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
			totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
			inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
			irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
			if (cbPensaoFolha) {
				totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + ValorPensao));
				// ValorPensao still holds the pension from the proportional-vacation call above.
				vlPensaoFerias_ly2.setText(df.format(ValorPensao));
				lyPensaoFerias_ly2.setVisibility(View.VISIBLE);
			} else {
				lyPensaoFerias_ly2.setVisibility(View.GONE);
				totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));
			}
		}
		if (txtMotivoRescisaoAviso.equals("indenizado")) {
			// Aviso Indenizado
			LinearLayout aviso = (LinearLayout) findViewById(R.id.layout_outros_descontos);
			aviso.setVisibility(View.VISIBLE);
			// SalarioIndelizacao, the salary with overtime and absences, is taken from net and
			// counted as a deduction. It is shown under other deductions.
			ValorLiquido = (ValorLiquido - SalarioIndelizacao);
			TotalDeDescontos = (TotalDeDescontos + SalarioIndelizacao);

			vlAvisoIndenizado.setText(df.format(SalarioIndelizacao));
			ttOutrosDescontos.setText(df.format(SalarioIndelizacao));
		}

		// Pensao Alimenticia
		if (cbPensaoFolha) {
			// The summary shows TotalDePensao, the sum of every block's pension, using the same
			// separator swap as the other amounts.
			lyPensao2.setVisibility(View.VISIBLE);
			if ((TotalDePensao) <= 999.99) {
				valorpensao2.setText(df.format(TotalDePensao).replace(".", ","));
			} else {
				valorpensao2.setText(df.format(TotalDePensao).replace(",", ";").replace(".", ",").replace(";", "."));
			}
		} else {
			lyPensao2.setVisibility(View.GONE);
			ValorPensao = 0.0;
		}

		// Multa 477 (rescisao fora do prazo)
		if (cbResNoPrazo == false) {

			// When payment is not within the deadline, SalarioBaseInformado is added as an earning
			// and raises net by the same amount.
			lyMultaForaDoPraso.setVisibility(View.VISIBLE);
			if (SalarioBaseInformado <= 999.99) {
				valorcredito477multa.setText((df.format(SalarioBaseInformado).replace(".", ",")));
			} else {
				valorcredito477multa.setText((df.format(SalarioBaseInformado).replace(",", ";").replace(".", ",").replace(";", ".")));
			}
			ValorLiquido = (ValorLiquido + SalarioBaseInformado);
			TotalDeVencimentos = (TotalDeVencimentos + SalarioBaseInformado);

		} else {

			lyMultaForaDoPraso.setVisibility(View.GONE);

		}

		// Descontos de adiantamento de 1/3 de ferias e/ou 13

		if (cbad13Ferias) {
			lyDescontoAdDec13.setVisibility(View.VISIBLE);

			// The advance value must parse with Double.valueOf. It is then subtracted from net and
			// counted as a deduction.
			Double ad13FeriasValorBD = Double.valueOf(vlad13FeriasValor);

			if (ad13FeriasValorBD <= 999.99) {
				valordesconto13.setText((df.format(ad13FeriasValorBD).replace(".", ",")));
			} else {
				valordesconto13.setText((df.format(ad13FeriasValorBD).replace(",", ";").replace(".", ",").replace(";", ".")));
			}

			ValorLiquido = (ValorLiquido - ad13FeriasValorBD);
			TotalDeDescontos = (TotalDeDescontos + ad13FeriasValorBD);

		} else {

			lyDescontoAdDec13.setVisibility(View.GONE);

		}

		// Net is written to two views, and it equals the earnings total minus the deduction total
		// set just below.
		vlSerPago.setText(df.format(ValorLiquido));
		totalDeVencimentos.setText(df.format(TotalDeVencimentos));
		totalDeDesconto.setText(df.format(TotalDeDescontos));
		totalLiquido.setText(df.format(ValorLiquido));

	}
}
