/*
 * Computes an employment termination settlement from the Intent extras that start this screen and
 * writes every amount into the result layout. onCreate reads the extras, binds the views, then
 * adjusts copies of the last salary for overtime, absences, transport voucher, insalubrity and
 * night premium before branching on idMotivoRescisao. The branch for type 3, 5, 6 or 7 prorates
 * the month's salary, passes it to Impostos for INSS and IRRF, adds proportional 13th salary and
 * vacations where that type pays them, and fills the totals. The amounts live in instance fields
 * that the shared steps write and the branches read, so the order of steps in onCreate matters.
 * Back and Up both open RescisaoParte2.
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

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Each input and intermediate amount is a field, and onCreate is the one place that computes them,
 * so recreating the activity reruns the whole calculation from the same Intent extras.
 */
public class RescisaoCalculo extends BaseActivity {

    /**
     * getName gives the fully qualified class name, so log lines carry the package path as their
     * tag.
     */
    private final String TAG = this.getClass().getName();
    private Activity mActivity;
    private Context mContext;

    /**
     * Filled from the Intent in initView; the "" initialisers are replaced there, and an absent
     * String extra leaves the field null.
     */
    private String txtMotivoRescisao = "";
    private String idMotivoRescisao = "";

    /**
     * The three date fields hold dd/MM/yyyy text: the code cuts the day from characters 0 to 2,
     * the month from 3 to 5 and the year from 6 on, so a date typed without leading zeros shifts
     * every cut and parseInt fails or reads the wrong field.
     */
    private String vlDataInicial = "";
    private String vlDataFinal = "";
    /**
     * Parsed with Double.valueOf in onCreate, so it must use a dot as decimal mark and no
     * grouping: "3000.00" works, while "3.000,00" throws NumberFormatException.
     */
    private String vlUltimoSalario;
    private String vlDataFimContrato = "";
    private String vlPercentualPensao = "";
    private String vlad13FeriasValor = "";
    private String txtMotivoRescisaoAviso ="";
    private String idMotivoRescisaoAviso ="";
    /**
     * The Boolean flags come from getBooleanExtra with false as default, so an extra the caller
     * left out switches that feature off instead of leaving the field null.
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
     * The 13th salary amounts and label13 are written by the type step that runs; label13 holds
     * the month fraction, such as " (6/12) ", shown before the amount.
     */
    private Double Salario13;
    private Double Salario13Irrf;
    private Double Salario13Inss;
    private Double Salario13IndenizadoInss;
    private Double Salario13Indenizado;
    private Double SalarioFeriasIndenizadas;
    private Double SalarioFeriasIndenizadasUmTerco;
    private Double SalarioFeriasIndenizadasInss;
    private Double SalarioFeriasIndenizadasUmTercoInss;
    private Double SalarioDeAvisoPrevio;
    /**
     * SalarioBaseInformado starts as the last salary, gains overtime and loses absences; it is the
     * base for the 13th salary, vacations and the transport cap. SalarioDeContribuicao starts
     * equal but gains insalubrity, and only in the type step is it prorated, then given overtime
     * and night premium and reduced by absences.
     */
    private Double SalarioBaseInformado;
    /**
     * Receives the same overtime and absence adjustments as SalarioBaseInformado.
     */
    private Double SalarioIndelizacao;
    /**
     * Computed twice: first over the real length of the dismissal month for overtime and absences,
     * then again inside the type step over a month capped at 30 days for proration and the
     * contract-break amount.
     */
    private Double SalarioPorDia;
    private Double SalarioDeContribuicao;
    private Double SalarioBaseIrpf;
    private Double ValorInss;
    private Double ValorIrrf;
    private Double SalarioFerias;
    private Double SalarioFeriasUmTerco;
    private Double SalarioFeriasInss;
    private Double SalarioFeriasUmTercoInss;
    private Double SalarioFeriasIrrf;
    private Double SalarioFeriasVencidas;
    private Double SalarioFeriasInssVencidas;
    private Double SalarioFeriasIrrfVencidas;
    private Double SalarioFeriasUmTercoVencidas;
    /**
     * Both totals and ValorLiquido are rebuilt by the branch that runs, starting from that
     * branch's own sums rather than from earlier values.
     */
    private Double TotalDeVencimentos;
    private Double TotalDeDescontos;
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
    private String tFaixaInsalubridade;
    private String QtdHorasNoturnas;
    /**
     * Capped days of the month times 8; used for the night premium hour rate, for example 30 × 8 =
     * 240 for a 31-day month.
     */
    private Integer HorasTrabalhadas;
    private String label13;

    /**
     * Quantity texts for absences, late hours and overtime must hold whole numbers, since they go
     * through parseInt after trim; when the caller left the extra out the field is null and
     * isEmpty throws.
     */
    private String QtdDiasDeFalta;
    private String QtdHorasEmAtraso;
    private String QtdHorasExtras50;
    private String QtdHorasExtras80;
    private String QtdHorasExtras100;
    private String vlTransporteDiario;
    private String LabelFerias;


    //Variaveis globais
    private AdView adView;
    /**
     * Used for isLeapYear, which takes the year as argument, so the date this calendar holds does
     * not affect the result.
     */
    private GregorianCalendar gc;
    /**
     * Set to the dismissal date in onCreate before the night premium and the type steps ask it for
     * the month length.
     */
    private Calendar cal;
    private LocalDate dataInicio;
    private LocalDate dataFim;
    /**
     * Built from the same text as dataFim, so both hold the dismissal date; month and year counts
     * use dataAtual and the vacation-day check uses dataFim.
     */
    private LocalDate dataAtual;
    /**
     * The admission anniversary in the dismissal year, used by types 5 and 6 to tell whether the
     * current vacation period began this year or last year.
     */
    private LocalDate dataInicioFeriasTempo1;
    private LocalDate dataInicioFeriasTempo2;
    private LocalDate dataInicioFerias;

    // VARIAVEIS DA TELA
    private ItemsPensao item;
    /**
     * Pattern ",##0.00" gives grouping and exactly two decimals, with the marks taken from the
     * device's default locale.
     */
    private DecimalFormat df;
    private TextView dtAdmissao;
    private TextView dtAfastamento;
    private TextView mtAfastamento;
    private TextView vlSalarioBase;
    private TextView avPrevio;
    private TextView feriasVencidas;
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

    private TextView totalOutrosDescontos;
    private TextView vlAvisoIndenizado;
    private TextView ttOutrosDescontos;
    private TextView ttOutrosVencimentos;
    private TextView vlQuebraDeContrato;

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

    private LinearLayout lyPensao2;
    private LinearLayout lyPensaoSalarios;
    private TextView vlPensaoSalario;

    private LinearLayout lyPensaoDecimoTerceiro;
    private TextView vlPensaoDecimoTerceiro;

    private LinearLayout lyPensaoFerias_ly3;
    private TextView vlPensaoFerias_ly3;

    private LinearLayout lyPensaoFerias_ly2;
    private TextView vlPensaoFerias_ly2;

    private LinearLayout lyPensaoFerias_ly1;
    private TextView vlPensaoFerias_ly1;

    private LinearLayout lyPensaoFerias;
    private TextView vlPensaoFerias;

    private LinearLayout lyDescontoAdDec13;
    private LinearLayout lyMultaForaDoPraso;

    private TextView valordesconto13;
    private TextView valorcredito477multa;


    private LinearLayout lyAdicionalNoturno;
    private LinearLayout lyAdicionalNoturno2;
    private LinearLayout lyAdicionalInsalubridade;
    private TextView vlAdicionalInsalubridade;
    private TextView vlAdcionalNoturno;


    /**
     * Net amount of the settlement; the constructor sets it to 0.0, and the branch that runs
     * overwrites it before adding contract-break or overdue vacation amounts.
     */
    private Double ValorLiquido;
    private Double PercentualPensao;
    private Double TotalDePensao;
    private Double ValorPensao;

    private Integer NumDependentes;

    private LinearLayout ly_feriasvencidas;

    /**
     * Android builds the activity through this no-argument constructor; all other Double fields
     * stay null until onCreate assigns them.
     */
    public RescisaoCalculo() {
        PercentualPensao = ValorLiquido = 0.0;
        NumDependentes = 0;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Android requires the super call; the layout, Intent and views are only used after it.
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Rescissao!");

        // initVar must come first because initView passes mContext to AdsUtilities.
        initVar();
        initView();

        TableLayout tb = (TableLayout) findViewById(R.id.TabelaFGTS);
        tb.setVisibility(View.GONE);

        // Binding must follow setContentView in initView; before that findViewById returns null
        // and every setText below would throw.
        vinculaVariaveisForm();

        // The same text is parsed three times so each copy can drift separately: contribution for
        // taxes, informed base for 13th and vacations.
        SalarioDeContribuicao = Double.valueOf(vlUltimoSalario);
        SalarioBaseInformado = Double.valueOf(vlUltimoSalario);
        SalarioIndelizacao = Double.valueOf(vlUltimoSalario);

        dtAdmissao.setText(vlDataInicial);
        dtAfastamento.setText(vlDataFinal);
        mtAfastamento.setText(txtMotivoRescisao);

        // Printed with df alone, so it keeps the locale's own decimal and grouping marks.
        vlSalarioBase.setText(df.format(SalarioBaseInformado));

        avPrevio.setText(txtMotivoRescisaoAviso);

        // The Boolean field is unboxed for the comparison; when the flag is true the row keeps the
        // visibility the layout gives it.
        if (tbFeriasVencidas == true) {
            feriasVencidas.setText("Sim");
        } else {
            ly_feriasvencidas.setVisibility(View.GONE);

        }
        // Data Inicio
        dataInicio = new LocalDate(Integer.parseInt(vlDataInicial.substring(6)),
                Integer.parseInt(vlDataInicial.substring(3, 5)),
                Integer.parseInt(vlDataInicial.substring(0, 2)));

        // Data Fim
        dataFim = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)),
                Integer.parseInt(vlDataFinal.substring(3, 5)),
                Integer.parseInt(vlDataFinal.substring(0, 2)));

        // Data Atual
        dataAtual = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)),
                Integer.parseInt(vlDataFinal.substring(3, 5)),
                Integer.parseInt(vlDataFinal.substring(0, 2)));

        // These pension and late-payment rows are hidden before any type step runs, and no branch
        // below changes their visibility.
        lyPensaoDecimoTerceiro.setVisibility(View.GONE);
        lyPensaoFerias.setVisibility(View.GONE);
        lyPensaoSalarios.setVisibility(View.GONE);
        lyDescontoAdDec13.setVisibility(View.GONE);
        lyPensao2.setVisibility(View.GONE);
        lyMultaForaDoPraso.setVisibility(View.GONE);
        lyPensaoFerias_ly1.setVisibility(View.GONE);
        lyPensaoFerias_ly2.setVisibility(View.GONE);
        lyPensaoFerias_ly3.setVisibility(View.GONE);

        // vDias is the length of the dismissal month, not capped at 30. Example: 3000.00 over a
        // 31-day month gives 96.77 a day and 12.10 an hour, after the division by 8.
        int vDias = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)), 1).dayOfMonth().getMaximumValue();
        SalarioPorDia = SalarioDeContribuicao / vDias;
        // Spreads the day rate over 8 hours on every calendar day: 3000.00 over a 30-day month
        // gives 100.00 a day and 12.50 an hour.
        ValorHoraNormal = ((SalarioPorDia) / 8);
        // The overtime fields are Double objects; resetting them to 0.0 keeps the later sums from
        // unboxing null when overtime is off or a quantity is blank.
        ValorHoraExtra50 = 0.0;
        ValorHoraExtra80 = 0.0;
        ValorHoraExtra100 = 0.0;
        ValorTotalHoraExtra = 0.0;


        // With the flag on, all three overtime texts must be non-null; a blank one skips its rate
        // and leaves its value at 0.0.
        if (tbHorasExtras == true) {

            if (!QtdHorasExtras50.isEmpty()) {
                lyHorasExtras50.setVisibility(View.VISIBLE);
                // The value is the hourly amount plus 50 % times the whole hours typed: 10 hours
                // at 12.10 give 181.50. The text must be an integer after trimming, or parseInt throws.
                ValorHoraExtra50 = (ValorHoraNormal * 1.5 * Integer.parseInt(QtdHorasExtras50.trim()));
                // Amounts up to 999.99 have no grouping mark, so only the decimal mark needs to
                // become a comma.
                if (ValorHoraExtra50 <= 999.99) {
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(".", ","));
                } else {
                    // For larger amounts the grouping and decimal marks are swapped through ';':
                    // where the locale formats 1234.5 as "1,234.50", the three replacements give
                    // "1.234,50".
                    vlHorasExtras50.setText(df.format(ValorHoraExtra50).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }
            if (!QtdHorasExtras80.isEmpty()) {
                lyHorasExtras80.setVisibility(View.VISIBLE);
                // Same rule at 80 % more: 10 hours at 12.50 give 225.00.
                ValorHoraExtra80 = (ValorHoraNormal * 1.8 * Integer.parseInt(QtdHorasExtras80.trim()));

                if (ValorHoraExtra80 <= 999.99) {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(".", ","));
                } else {
                    vlHorasExtras80.setText(df.format(ValorHoraExtra80).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }

            if (!QtdHorasExtras100.isEmpty()) {
                lyHorasExtras100.setVisibility(View.VISIBLE);
                // Double the hour rate: 10 hours at 12.50 give 250.00.
                ValorHoraExtra100 = (ValorHoraNormal * 2.0 * Integer.parseInt(QtdHorasExtras100.trim()));
                if (ValorHoraExtra100 <= 999.99) {
                    vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(".", ","));
                } else {
                    vlHorasExtras100.setText(df.format(ValorHoraExtra100).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }
            // The total row appears whenever the flag is on, even if all three quantities were
            // blank and the total is 0.00.
            ly_valortotalhoraextra.setVisibility(View.VISIBLE);

            //Inclusao das horas extras no SALARIO BASE INFORMADO
            SalarioBaseInformado = SalarioBaseInformado + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);
            SalarioIndelizacao = SalarioIndelizacao + (ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50);
            // Overtime enters the 13th and vacation base here, but enters SalarioDeContribuicao
            // only inside the type step, after proration, so it is paid in full even when the
            // month is prorated.
            ValorTotalHoraExtra = ((ValorHoraExtra100 + ValorHoraExtra80 + ValorHoraExtra50));

            if (ValorTotalHoraExtra <= 999.99) {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(".", ","));
            } else {
                valorTotalHorasExtras.setText(df.format(ValorTotalHoraExtra).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        } else {
            // Overtime off: the four overtime rows are hidden and the amounts stay at 0.0 from the
            // reset above.
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>> Entrou ok, not null");
            ly_valortotalhoraextra.setVisibility(View.GONE);
            lyHorasExtras100.setVisibility(View.GONE);
            lyHorasExtras80.setVisibility(View.GONE);
            lyHorasExtras50.setVisibility(View.GONE);
        }

        // Reset for the same reason as the overtime amounts: the type step subtracts
        // ValorTotalDescontoFalta unconditionally.
        ValorDescontoHora = 0.0;
        ValorDescontoDia = 0.0;
        ValorTotalDescontoFalta = 0.0;

        if (tbTemFaltas == true) {

            // A blank day count leaves ValorDescontoDia at 0.0 and its row at the layout's default
            // visibility.
            if (!QtdDiasDeFalta.isEmpty()) {
                lyDescontoDiasDeFalta.setVisibility(View.VISIBLE);
                // A missed day costs one SalarioPorDia, which comes from the dismissal month. Two
                // days at 96.77 come to 193.55.
                ValorDescontoDia = SalarioPorDia * Integer.parseInt(QtdDiasDeFalta.trim());
                txtFaltaDias.setText(QtdDiasDeFalta.trim());
                if (ValorDescontoDia <= 999.99) {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(".", ","));
                } else {
                    vlDescontoFaltaDias.setText(df.format(ValorDescontoDia).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }
            if (!QtdHorasEmAtraso.isEmpty()) {
                lyDescontoHoras.setVisibility(View.VISIBLE);
                // Late hours cost the normal hour rate with no premium: 3 hours at 12.50 give
                // 37.50.
                ValorDescontoHora = ValorHoraNormal * Integer.parseInt(QtdHorasEmAtraso.trim());
                txtHorasDeAtraso.setText(QtdHorasEmAtraso.trim());
                if (ValorDescontoHora <= 999.99) {
                    vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(".", ","));
                } else {
                    vlDescontoHorasDeAtraso.setText(df.format(ValorDescontoHora).replace(",", ";").replace(".", ",").replace(";", "."));
                }
            }
            // The combined row is shown whenever the flag is on, even if both quantities were
            // blank.
            ly_valortotaldescontofaltas.setVisibility(View.VISIBLE);

            //Aqui ocorre o desconto das faltas no SALARÌO BASE, DECIMOTERCEIROS E FERIAS
            SalarioBaseInformado = SalarioBaseInformado - (ValorDescontoDia + ValorDescontoHora);
            // Absences reduce the 13th and vacation base here, and the type step later subtracts
            // the same total from SalarioDeContribuicao after proration.
            SalarioIndelizacao = SalarioIndelizacao - (ValorDescontoDia + ValorDescontoHora);
            ValorTotalDescontoFalta = ((ValorDescontoDia + ValorDescontoHora));
            // Same display rule as the overtime amounts: plain decimal swap up to 999.99, full
            // mark swap above.
            if (ValorTotalDescontoFalta <= 999.99) {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(".", ","));
            } else {
                valorTotalDescontoFaltas.setText(df.format(ValorTotalDescontoFalta).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        } else {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>> Entrou ok 2, not null");
            ly_valortotaldescontofaltas.setVisibility(View.GONE);
            lyDescontoHoras.setVisibility(View.GONE);
            lyDescontoDiasDeFalta.setVisibility(View.GONE);
        }

        /*************INLCUSAO DA DEDUCAO O SALARIO DOS VALES TRANSPORTE**************/
        VtDescontoDoSalario = 0.0;

        // Transport voucher deduction; it must come after overtime and absences because the 6 %
        // cap is taken on the adjusted SalarioBaseInformado.
        if (tbValeTransporte == true) {
            LinearLayout llValeTransporte = (LinearLayout) findViewById(R.id.layout_valetransporte);
            llValeTransporte.setVisibility(View.VISIBLE);
            Double vSalarioTotal = SalarioBaseInformado;
            double valorPassagemEmReais;
            int qtdMesesVTDuplicacao;
            double valorTotalPassagens;
            double valorTotalDescontos;

            // The daily fare must be dot-decimal text such as "10.50"; a null or comma-decimal
            // value makes parseDouble throw.
            valorPassagemEmReais = Double.parseDouble(vlTransporteDiario);
            Log.v(TAG, "Valor Diario Passagem:" + vlTransporteDiario);
            // The fare is charged for 22 days in the month, whatever the real number of working
            // days.
            qtdMesesVTDuplicacao = Integer.parseInt("22");
            // A daily fare of 10.00 gives 220.00 for the month.
            valorTotalPassagens = ((valorPassagemEmReais * qtdMesesVTDuplicacao));
            // Six percent of the adjusted base: 3000.00 gives a cap of 180.00.
            valorTotalDescontos = (vSalarioTotal * 6) / 100;

            // O desconto e limitado a 6% do salario
            if (valorTotalPassagens <= valorTotalDescontos) {
                // The smaller of fares and cap is kept: 220.00 against 180.00 stays 180.00, while
                // a 7.00 fare gives 154.00, which replaces the cap.
                valorTotalDescontos = valorTotalPassagens;
            }
            // Only the dot is turned into a comma here, with no grouping swap; 180.00 shows as
            // 180,00.
            vlDescontoSalario.setText(df.format(valorTotalDescontos).replace(".", ","));
            // Each type step reads this value: types 5 and 7 fold it into TotalDeDescontos at
            // once, type 6 and funcRescTipo3 add it separately later.
            VtDescontoDoSalario = valorTotalDescontos;
        } else {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>> ok 3, not null");
            LinearLayout llValeTransporte = (LinearLayout) findViewById(R.id.layout_valetransporte);
            llValeTransporte.setVisibility(View.GONE);
            // With the voucher off the row is hidden and the literal "0.00" text is written.
            vlDescontoSalario.setText("0.00");
            VtDescontoDoSalario = 0.0;
        }
        /*************FIM DA DEDUCAO O SALARIO DOS VALES TRANSPORTE**************/

        /*************INCLUSAO AD INSALUBRIDADE**************/
        ValorAdInsalubridade = 0.0;
        if (tbAdicionalInsalubridade == true) {
            if (!tFaixaInsalubridade.isEmpty()) {
                // The insalubrity base is the value from Impostos.getSalarioMinimo, not the salary
                // typed by the user.
                double mVlSalarioBase = Impostos.getSalarioMinimo();
                int mFaixaInsalubridade;

                // Band "1" maps to 10 %, "2" to 20 % and "3" to 40 %; any other text leaves 0 %,
                // so the row appears with 0.00.
                mFaixaInsalubridade = (tFaixaInsalubridade.equals("1") ? 10 : 0);
                mFaixaInsalubridade = (tFaixaInsalubridade.equals("2") ? 20 : mFaixaInsalubridade);
                mFaixaInsalubridade = (tFaixaInsalubridade.equals("3") ? 40 : mFaixaInsalubridade);
                lyAdicionalInsalubridade.setVisibility(View.VISIBLE);
                // If the base were 1000.00, band "2" would give 1000.00 × 20 / 100 = 200.00.
                Double mVlAdicionalInsalubridade = ((mVlSalarioBase * mFaixaInsalubridade) / 100.00);

                if (mVlAdicionalInsalubridade <= 999.99) {
                    vlAdicionalInsalubridade.setText(df.format(mVlAdicionalInsalubridade).replace(".", ","));
                } else {
                    vlAdicionalInsalubridade.setText(df.format(mVlAdicionalInsalubridade).replace(",", ";").replace(".", ",").replace(";", "."));
                }

                ValorAdInsalubridade = mVlAdicionalInsalubridade;
                // Insalubrity goes only into SalarioDeContribuicao, so it is taxed and prorated
                // with the salary but does not raise the 13th salary or vacations.
                SalarioDeContribuicao = SalarioDeContribuicao + mVlAdicionalInsalubridade;
            }
        } else {
            // When the flag is on but the band text is empty nothing is added and the row keeps
            // its layout visibility; a null band text makes isEmpty throw.
            lyAdicionalInsalubridade.setVisibility(View.GONE);
        }
        /*************FIM DA INCLUSAO AD INSALUBRIDADE**************/

        // Posiciona o calendario na data de afastamento
        cal.set(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataFinal.substring(3, 5)) - 1, Integer.parseInt(vlDataFinal.substring(0, 2)));

        /*************INCLUSAO AD NOTURNO**************/
        ValorAdNoturno = 0.0;
        // Night premium; it runs after insalubrity, so the hour rate below already includes that
        // addition.
        if (tbAdicionalNoturno == true) {
            // Month length from the calendar, capped at 30; this reuses the local vDias, and the
            // type steps read the calendar again for their own count.
            vDias = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (vDias > 30)
                vDias = 30;

            // A 31-day month gives 30 × 8 = 240 hours and February in a common year 28 × 8 = 224.
            HorasTrabalhadas = (vDias * 8);
            Double mValorHoraTrabalhadaNoturna = SalarioDeContribuicao / HorasTrabalhadas;
            // Hour rate plus 20 %: 3000.00 / 240 = 12.50 becomes 15.00.
            Double mValorAdicionalNoturno20Porcento = mValorHoraTrabalhadaNoturna + ((mValorHoraTrabalhadaNoturna * 20) / 100);
            // QtdHorasNoturnas must be a whole number; 10 hours at 15.00 give 150.00, which the
            // type step adds after proration.
            ValorAdNoturno = mValorAdicionalNoturno20Porcento * Integer.parseInt(QtdHorasNoturnas.trim());
            lyAdicionalNoturno.setVisibility(View.VISIBLE);
            if (ValorAdNoturno <= 999.99) {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(".", ","));
            } else {
                vlAdcionalNoturno.setText(df.format(ValorAdNoturno).replace(",", ";").replace(".", ",").replace(";", "."));
            }
        } else {
            // Night premium off: row hidden, ValorAdNoturno stays 0.0 for the sum in the type
            // step.
            lyAdicionalNoturno.setVisibility(View.GONE);
        }
        /*************FIM DA INCLUSAO DO AD NOTURNO**************/


        if (idMotivoRescisao.equals("3")) {

            // Each termination type is matched by exact id text; an id other than "3", "5", "6" or
            // "7" leaves the result totals unwritten, with only the header and adjustment rows
            // filled.
            funcRescTipo3();

        }

        // Rescisao de contrato (Tipo 5)
        if (idMotivoRescisao.equals("5")) {

            // Data Fim Contrato
            LocalDate dataFimContrato = new LocalDate(Integer.parseInt(vlDataFimContrato.substring(6)), Integer.parseInt(vlDataFimContrato.substring(3, 5)), Integer.parseInt(vlDataFimContrato.substring(0, 2)));

            // Only months are compared here; a same-month case with a later admission day is
            // handled by the day count below.
            if (Integer.parseInt(vlDataFinal.substring(3, 5)) < Integer.parseInt(vlDataInicial.substring(3, 5))) {
                // That year and the dismissal year are never both leap years, so a 29/02
                // admission counts from 28/02.
                if (vlDataInicial.substring(0, 5).equals("29/02")) {
                    vlDataInicial = "28/" + vlDataInicial.substring(3);
                }
                // Example: admission 15/09/2020 and dismissal 20/03/2023 give a vacation start of
                // 15/09/2022.
                dataInicioFerias = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)) - 1, Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));
            } else {
                // In a common dismissal year a 29/02 anniversary cannot be built, since LocalDate
                // throws IllegalFieldValueException for 29/02/2023; the field itself is rewritten,
                // so later reads also see 28/02.
                if (gc.isLeapYear(Integer.parseInt(vlDataFinal.substring(6))) == false) {
                    if (vlDataInicial.substring(0, 5).equals("29/02")) {
                        vlDataInicial = "28/" + vlDataInicial.substring(3);
                    }
                }
                // Example: admission 20/05/2019 and dismissal 10/05/2023 give 20/05/2023 here,
                // which the negative day count below moves back to 20/05/2022.
                dataInicioFerias = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));
            }

            // Criando uma data temporaria com o aniversario da admissao no ano do afastamento
            dataInicioFeriasTempo1 = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));

            // Verificando quantos dias se passaram desde a temporaria 1
            Days tmpdias = Days.daysBetween(dataInicioFeriasTempo1, dataFim);
            // Days from the anniversary to the dismissal; for the 20/05 and 10/05/2023 pair this
            // is -10.
            int vDiasContaFerias = tmpdias.getDays();

            // Ajustando a conta das ferias para o caso de a "data de demissao" ser menor que "data de inicio da conta das ferias"
            Log.w(TAG, "Dias da Conta das Ferias: " + vDiasContaFerias);
            // A negative count means the anniversary in the dismissal year comes after the
            // dismissal, for example same month with a later admission day. The count then
            // starts from the anniversary a year earlier.
            if (vDiasContaFerias < 0) {
                // In the month-earlier case this yields the same date already computed, so the
                // check only changes same-month cases.
                dataInicioFerias = dataInicioFeriasTempo1.minusYears(1);
            }

            // Total de Meses Trabalhados
            Months meses = Months.monthsBetween(dataInicio, dataAtual);

            // Total de Meses para calcular as Ferias
            Months ferias = Months.monthsBetween(dataInicioFerias, dataAtual);

            // Total de Dias para Multa
            Days ateContrato = Days.daysBetween(dataAtual, dataFimContrato);
            int diasAteContrato = ateContrato.getDays();

            meses.getMonths();

            // The month in progress is counted, then capped at 12: from 20/05/2022 to 10/05/2023
            // Months gives 11, so mesesFerias is 12.
            int mesesFerias = ferias.getMonths() + 1;
            if (mesesFerias > 12) {
                mesesFerias = 12;
            }

            // Total de Anos
            Years.yearsBetween(dataInicio, dataAtual).getYears();

            // para calcular o 13
            int diaDataFim = Integer.parseInt(vlDataFinal.substring(0, 2));
            int mesDataFim = Integer.parseInt(vlDataFinal.substring(3, 5));

            // CALCULA TIPO - IRRF
            vDias = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Proration always uses a month of at most 30 days, so day 30 and day 31 both count as
            // a full month.
            if (vDias > 30) {
                vDias = 30;
            }

            Double QuebraDeContrato = 0.0;

            // Day rate for proration: 3000.00 / 30 = 100.00.
            SalarioPorDia = SalarioDeContribuicao / vDias;
            // Half the pay for the days left until the contract end: 20 days at 100.00 give
            // 1000.00. A contract end before the dismissal gives a negative day count and so a
            // negative amount.
            QuebraDeContrato = (SalarioPorDia * diasAteContrato) / 2;
            // Only a dismissal before the last counted day is prorated: day 10 of a 31-day month
            // gives 100.00 × 10 = 1000.00, while day 28 of a common February keeps the full
            // salary.
            if (diaDataFim < vDias) {
                SalarioDeContribuicao = SalarioPorDia * diaDataFim;
            }
            //********* Inclusao das Horas_extras e do Adicional Noturno no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno;
            //********* Desconto das faltas no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao - ValorTotalDescontoFalta;


            // INSS sobre Salario
            ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
            SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
            // Takes ValorInss as argument, so INSS must be computed first; the other two arguments
            // are passed as 0.00.
            ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.00, ValorInss, 0.00);

            // Shows the proration fraction, such as " (10/30) ", before the amount and the INSS
            // value.
            vlSalarioContribuicao.setText(" (" + diaDataFim + "/" + vDias + ") " + df.format(SalarioDeContribuicao) + " [" + "INSS:"
                    + df.format(ValorInss) + "]");

            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE VENCIMENTOS
            totalSalario.setText(df.format(SalarioDeContribuicao - VtDescontoDoSalario));
            inssSobreSalarios.setText(df.format(ValorInss));
            irSobreSalarios.setText(df.format(ValorIrrf));

            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));

            // CALCULO TIPO - DECIMO TERCEIRO
            // Condicao: Mes Informado Maior que janeiro
            if (mesDataFim > 1) {
                // Se o dia for maior que 15 o mes do afastamento e contado
                if (diaDataFim > 15) {
                    // Dismissal after the 15th counts the current month: 3000.00 / 12 × 6 =
                    // 1500.00 for a dismissal on 20/06.
                    Salario13 = (SalarioBaseInformado / 12) * mesDataFim;
                    label13 = " (" + mesDataFim + "/12) ";
                } else {
                    // Up to the 15th the current month is left out: 10/06 gives 5/12, or 1250.00.
                    // The count runs from January of the dismissal year and does not look at the
                    // admission date.
                    Salario13 = (SalarioBaseInformado / 12) * (mesDataFim - 1);
                    label13 = " (" + (mesDataFim - 1) + "/12) ";
                }

                Salario13Inss = Impostos.calculaInss(Salario13);
                Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00,
                        Salario13Inss, 0.00);
            } else {
                if (diaDataFim > 15) {
                    Salario13 = (SalarioBaseInformado / 12) * mesDataFim;
                    label13 = " (" + mesDataFim + "/12) ";

                    Salario13Inss = Impostos.calculaInss(Salario13);
                    Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00,
                            Salario13Inss, 0.00);
                } else {
                    // A dismissal on 1 to 15 January pays no 13th salary, and Impostos is not
                    // called, so the tax amounts are set to zero directly.
                    Salario13 = 0.00;
                    Salario13Inss = 0.00;
                    Salario13Irrf = 0.00;
                    label13 = " (0/12) ";
                }
            }

            // decimoTerceiro carries the fraction label, the total field only the amount.
            decimoTerceiro.setText(label13 + df.format(Salario13));
            totalDecimoTerceiro.setText(df.format(Salario13));
            inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
            irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));
            totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf
                    + Salario13Inss));

            // CALCULO TIPO - FERIAS
            if (diaDataFim > 15) {
                // Same day-15 rule as the 13th salary: 11 months in the example period and day 10
                // give 11/12, so 3000.00 / 12 × 11 = 2750.00.
                SalarioFerias = (SalarioBaseInformado / 12) * mesesFerias;
                LabelFerias = " (" + mesesFerias + "/12) ";
            } else {
                SalarioFerias = (SalarioBaseInformado / 12) * (mesesFerias - 1);
                LabelFerias = " (" + (mesesFerias - 1) + "/12) ";
            }

            // The constitutional third: 2750.00 / 3 = 916.67.
            SalarioFeriasUmTerco = SalarioFerias / 3;
            // No INSS is charged on proportional vacations or their third in this calculation.
            SalarioFeriasInss = 0.00;
            SalarioFeriasUmTercoInss = 0.00;

            // Contract-break pay is not part of this total; it is added to ValorLiquido alone
            // further down.
            TotalDeVencimentos = SalarioDeContribuicao + Salario13
                    + SalarioFerias + SalarioFeriasUmTerco;
            // The transport voucher is part of the deductions from the start in this type.
            TotalDeDescontos = ValorInss + ValorIrrf + Salario13Inss
                    + Salario13Irrf + SalarioFeriasInss + SalarioFeriasUmTercoInss + VtDescontoDoSalario;
            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL LIQUIDO
            ValorLiquido = (SalarioDeContribuicao + Salario13 + SalarioFerias
                    + SalarioFeriasUmTerco - (ValorInss + ValorIrrf + Salario13Inss + Salario13Irrf
                    + SalarioFeriasInss + SalarioFeriasUmTercoInss + VtDescontoDoSalario));

            // Overdue vacations add a full month's base plus its third on top of the proportional
            // vacations.
            if (tbFeriasVencidas == true) {
                LinearLayout llFeriasVencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
                llFeriasVencidas.setVisibility(View.VISIBLE);

                // The overdue period is paid on the adjusted base: 3000.00 gives 3000.00 plus
                // 1000.00.
                SalarioFeriasVencidas = SalarioBaseInformado;
                SalarioFeriasUmTercoVencidas = SalarioFeriasVencidas / 3;
                // INSS is taken on base plus third together, 4000.00 in the example.
                SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                // The IRRF call receives the vacation base alone, 3000.00 in the example, with the
                // INSS from the line above.
                SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas, 0.00, SalarioFeriasInssVencidas, 0.00);
                ValorLiquido = ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas
                        - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
                TotalDeVencimentos = TotalDeVencimentos
                        + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);


                // With overdue vacations the values go to the main vacation rows, which appear
                // because layout_ferias_vencidas was made visible.
                vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
                umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));

                feriasProporcionais.setText(df.format(SalarioFerias));
                umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));

                totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));

                inssSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas));
                irSobreFerias.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas + SalarioFeriasIrrf));
            } else {
                LinearLayout llFeriasProporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
                llFeriasProporcionais.setVisibility(View.VISIBLE);

                // Without overdue vacations there is no vacation IRRF, so subtracting and adding
                // zero leaves both totals as they were.
                SalarioFeriasIrrf = 0.0;
                ValorLiquido = ValorLiquido - SalarioFeriasIrrf;
                TotalDeDescontos = TotalDeDescontos + SalarioFeriasIrrf;

                // The proportional-only rows carry the fraction label, such as " (11/12) ", before
                // the amount.
                feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
                totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
                inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
                irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));
            }

            // Contract-break pay is shown under other earnings.
            LinearLayout llOutrosVencimentos = (LinearLayout) findViewById(R.id.Layout_outros_vencimentos);
            llOutrosVencimentos.setVisibility(View.VISIBLE);
            // Added to the net only: with 1000.00 of contract-break pay the net rises by 1000.00
            // while TotalDeVencimentos stays the same.
            ValorLiquido = ValorLiquido + QuebraDeContrato;

            vlQuebraDeContrato.setText(df.format(QuebraDeContrato));
            ttOutrosVencimentos.setText(df.format(QuebraDeContrato));

            // The net is written twice: once at the top of the screen and once in the final totals
            // row.
            vlSerPago.setText(df.format(ValorLiquido));
            totalDeVencimentos.setText(df.format(TotalDeVencimentos));
            totalDeDesconto.setText(df.format(TotalDeDescontos));
            totalLiquido.setText(df.format(ValorLiquido));
        }

        // Rescisao de contrato (Tipo 6)
        if (idMotivoRescisao.equals("6")) {
            // Data Fim Contrato
            LocalDate dataFimContrato = new LocalDate(Integer.parseInt(vlDataFimContrato.substring(6)), Integer.parseInt(vlDataFimContrato.substring(3, 5)), Integer.parseInt(vlDataFimContrato.substring(0, 2)));

            // Same vacation-period logic as type 5; only the transport voucher handling below
            // differs.
            if (Integer.parseInt(vlDataFinal.substring(3, 5)) < Integer.parseInt(vlDataInicial.substring(3, 5))) {
                // That year and the dismissal year are never both leap years, so a 29/02
                // admission counts from 28/02.
                if (vlDataInicial.substring(0, 5).equals("29/02")) {
                    vlDataInicial = "28/" + vlDataInicial.substring(3);
                }
                dataInicioFerias = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)) - 1, Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));
            } else {
                if (gc.isLeapYear(Integer.parseInt(vlDataFinal.substring(6))) == false) {
                    if (vlDataInicial.substring(0, 5).equals("29/02")) {
                        vlDataInicial = "28/" + vlDataInicial.substring(3);
                    }
                }
                dataInicioFerias = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));
            }

            // Criando uma data temporaria com o aniversario da admissao no ano do afastamento
            dataInicioFeriasTempo1 = new LocalDate(Integer.parseInt(vlDataFinal.substring(6)), Integer.parseInt(vlDataInicial.substring(3, 5)), Integer.parseInt(vlDataInicial.substring(0, 2)));

            // Verificando quantos dias se passaram desde a temporaria 1
            Days tmpdias = Days.daysBetween(dataInicioFeriasTempo1, dataFim);
            int vDiasContaFerias = tmpdias.getDays();

            // Ajustando a conta das ferias para o caso de a "data de demissao" ser menor que "data de inicio da conta das ferias"
            Log.w(TAG, "Dias da Conta das Ferias: " + vDiasContaFerias);
            // Same-month case with a later admission day moves the start back one year.
            if (vDiasContaFerias < 0) {
                dataInicioFerias = dataInicioFeriasTempo1.minusYears(1);
            }

            // Total de Meses Trabalhados
            Months meses = Months.monthsBetween(dataInicio, dataAtual);

            // Total de Meses para calcular as Ferias
            Months ferias = Months.monthsBetween(dataInicioFerias, dataAtual);

            // Total de Dias para Multa
            Days ateContrato = Days.daysBetween(dataAtual, dataFimContrato);
            int diasAteContrato = ateContrato.getDays();

            meses.getMonths();

            int mesesFerias = ferias.getMonths() + 1;
            if (mesesFerias > 12) {
                mesesFerias = 12;
            }

            // Total de Anos
            Years.yearsBetween(dataInicio, dataAtual).getYears();

            // para calcular o 13
            int diaDataFim = Integer.parseInt(vlDataFinal.substring(0, 2));
            int mesDataFim = Integer.parseInt(vlDataFinal.substring(3, 5));

            // CALCULA TIPO - IRRF
            vDias = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (vDias > 30) {
                vDias = 30;
            }

            Double QuebraDeContrato = 0.0;

            SalarioPorDia = SalarioDeContribuicao / vDias;
            // Half pay for the days left until the contract end, as in type 5.
            QuebraDeContrato = (SalarioPorDia * diasAteContrato) / 2;
            if (diaDataFim < vDias) {
                SalarioDeContribuicao = SalarioPorDia * diaDataFim;
            }
            //********* Inclusao das Horas_extras e do Adicional Noturno no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno;
            //********* Desconto das faltas no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao - ValorTotalDescontoFalta;


            // INSS sobre Salario
            ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
            SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
            ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.00, ValorInss, 0.00);

            vlSalarioContribuicao.setText(" (" + diaDataFim + "/" + vDias + ") " + df.format(SalarioDeContribuicao) + " [" + "INSS:"
                    + df.format(ValorInss) + "]");

            // Unlike type 5, the salary line here does not subtract the transport voucher.
            totalSalario.setText(df.format(SalarioDeContribuicao));
            inssSobreSalarios.setText(df.format(ValorInss));
            irSobreSalarios.setText(df.format(ValorIrrf));
            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));

            // CALCULO TIPO - DECIMO TERCEIRO
            // Condicao: Mes Informado Maior que janeiro
            if (mesDataFim > 1) {
                // Se o dia for maior que 15 o mes do afastamento e contado
                if (diaDataFim > 15) {
                    Salario13 = (SalarioBaseInformado / 12) * mesDataFim;
                    label13 = " (" + mesDataFim + "/12) ";
                } else {
                    Salario13 = (SalarioBaseInformado / 12) * (mesDataFim - 1);
                    label13 = " (" + (mesDataFim - 1) + "/12) ";
                }

                Salario13Inss = Impostos.calculaInss(Salario13);
                Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00,
                        Salario13Inss, 0.00);
            } else {
                if (diaDataFim > 15) {
                    Salario13 = (SalarioBaseInformado / 12) * mesDataFim;
                    label13 = " (" + mesDataFim + "/12) ";

                    Salario13Inss = Impostos.calculaInss(Salario13);
                    Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00,
                            Salario13Inss, 0.00);
                } else {
                    Salario13 = 0.00;
                    Salario13Inss = 0.00;
                    Salario13Irrf = 0.00;
                    label13 = " (0/12) ";
                }
            }

            decimoTerceiro.setText(label13 + df.format(Salario13));
            totalDecimoTerceiro.setText(df.format(Salario13));
            inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
            irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));
            totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf
                    + Salario13Inss));

            // CALCULO TIPO - FERIAS
            if (diaDataFim > 15) {
                SalarioFerias = (SalarioBaseInformado / 12) * mesesFerias;
                LabelFerias = " (" + mesesFerias + "/12) ";
            } else {
                SalarioFerias = (SalarioBaseInformado / 12) * (mesesFerias - 1);
                LabelFerias = " (" + (mesesFerias - 1) + "/12) ";
            }

            SalarioFeriasUmTerco = SalarioFerias / 3;
            SalarioFeriasInss = 0.00;
            SalarioFeriasUmTercoInss = 0.00;

            TotalDeVencimentos = SalarioDeContribuicao + Salario13
                    + SalarioFerias + SalarioFeriasUmTerco;
            // The voucher is kept out of these sums here and is added when the final rows are
            // written.
            TotalDeDescontos = ValorInss + ValorIrrf + Salario13Inss
                    + Salario13Irrf + SalarioFeriasInss + SalarioFeriasUmTercoInss;
            ValorLiquido = (SalarioDeContribuicao + Salario13 + SalarioFerias
                    + SalarioFeriasUmTerco - (ValorInss + ValorIrrf + Salario13Inss + Salario13Irrf
                    + SalarioFeriasInss + SalarioFeriasUmTercoInss));

            if (tbFeriasVencidas == true) {
                LinearLayout llFeriasVencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
                llFeriasVencidas.setVisibility(View.VISIBLE);

                SalarioFeriasVencidas = SalarioBaseInformado;
                SalarioFeriasUmTercoVencidas = SalarioFeriasVencidas / 3;
                SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas, 0.00, SalarioFeriasInssVencidas, 0.00);
                ValorLiquido = ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas
                        - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
                TotalDeVencimentos = TotalDeVencimentos
                        + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);


                vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
                umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));

                feriasProporcionais.setText(df.format(SalarioFerias));
                umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));

                totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));

                inssSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas));
                irSobreFerias.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas + SalarioFeriasIrrf));
            } else {
                LinearLayout llFeriasProporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
                llFeriasProporcionais.setVisibility(View.VISIBLE);

                SalarioFeriasIrrf = 0.0;
                ValorLiquido = ValorLiquido - SalarioFeriasIrrf;
                TotalDeDescontos = TotalDeDescontos + SalarioFeriasIrrf;
                feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
                totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
                inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
                irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));
            }

            LinearLayout llOutrosVencimentos = (LinearLayout) findViewById(R.id.Layout_outros_vencimentos);
            llOutrosVencimentos.setVisibility(View.VISIBLE);
            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL LIQUIDO
            ValorLiquido = ValorLiquido + (QuebraDeContrato - VtDescontoDoSalario);

            vlQuebraDeContrato.setText(df.format(QuebraDeContrato));
            ttOutrosVencimentos.setText(df.format(QuebraDeContrato));

            vlSerPago.setText(df.format(ValorLiquido));
            totalDeVencimentos.setText(df.format(TotalDeVencimentos));
            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
            totalDeDesconto.setText(df.format(TotalDeDescontos + VtDescontoDoSalario));
            totalLiquido.setText(df.format(ValorLiquido));
        }

        // Rescisao de contrato (Tipo 7)
        if (idMotivoRescisao.equals("7")) {
            // Integer.valueOf returns an Integer that is unboxed into the int.
            int diaDataFim = Integer.valueOf(vlDataFinal.substring(0, 2));
            int mesDataFim = Integer.valueOf(vlDataFinal.substring(3, 5));

            // Compares "MMdd" strings, which order like the dates because both parts have two
            // digits: dismissal 10/05 against admission 20/05 compares "0510" with "0520", which
            // is negative, so the vacation period started last year.
            if ((vlDataFinal.substring(3, 5) + vlDataFinal.substring(0, 2)).compareTo(vlDataInicial.substring(3, 5) + vlDataInicial.substring(0, 2)) < 0) {
                // That year and the dismissal year are never both leap years, so a 29/02
                // admission counts from 28/02.
                if (vlDataInicial.substring(0, 5).equals("29/02")) {
                    vlDataInicial = "28/" + vlDataInicial.substring(3);
                }
                // For that pair the start is 20/05 of the year before the dismissal; no later
                // day-count check is needed because the day is already part of the comparison.
                dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)) - 1, Integer.valueOf(vlDataInicial.substring(3, 5)), Integer.valueOf(vlDataInicial.substring(0, 2)));
            } else {
                if (gc.isLeapYear(Integer.valueOf(vlDataFinal.substring(6))) == false) {
                    if (vlDataInicial.substring(0, 5).equals("29/02")) {
                        vlDataInicial = "28/" + vlDataInicial.substring(3);
                    }
                }
                dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)), Integer.valueOf(vlDataInicial.substring(3, 5)), Integer.valueOf(vlDataInicial.substring(0, 2)));
            }

            // Total de Meses Trabalhados
            Months meses = Months.monthsBetween(dataInicio, dataAtual);

            // Total de Meses para calcular as Ferias
            Months ferias = Months.monthsBetween(dataInicioFerias, dataAtual);

            // Whole months from admission to dismissal; zero means less than one month worked.
            int mDiasTrabalhados = meses.getMonths();

            // The month in progress is counted: from 20/05/2022 to 10/05/2023 gives 11 + 1 = 12.
            int mesesFerias = ferias.getMonths() + 1;

            if (mesesFerias > 12) {
                mesesFerias = 12;
            }

            // Total de Anos
            Years anos = Years.yearsBetween(dataInicio, dataAtual);

            // CALCULA TIPO - IRRF
            vDias = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (vDias > 30) {
                vDias = 30;
            }
            // Proration follows the same 30-day cap as the other types.
            SalarioPorDia = SalarioDeContribuicao / vDias;
            if (diaDataFim < vDias) {
                SalarioDeContribuicao = SalarioPorDia * diaDataFim;
            }
            //********* Inclusao das Horas_extras e do Adicional Noturno no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno;
            //********* Desconto das faltas no Salario de Contribuicao
            SalarioDeContribuicao = SalarioDeContribuicao - ValorTotalDescontoFalta;

            // INSS sobre Salario
            ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
            SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
            // INSS must be computed first because the IRRF call takes it as argument.
            ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.00, ValorInss, 0.00);

            vlSalarioContribuicao.setText(" (" + diaDataFim + "/" + vDias + ") " + df.format(SalarioDeContribuicao) + " [" + "INSS:"
                    + df.format(ValorInss) + "]");

            totalSalario.setText(df.format(SalarioDeContribuicao));
            inssSobreSalarios.setText(df.format(ValorInss));
            irSobreSalarios.setText(df.format(ValorIrrf));
            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
            totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));

            // CALCULO TIPO - DECIMO TERCEIRO
            if (mDiasTrabalhados > 0) {
                // After at least one full year, the count becomes the whole months of the
                // dismissal year. Three years worked and a dismissal on day 10 of month 06 give
                // 5/12.
                if (anos.getYears() > 0) {
                    mDiasTrabalhados = mesDataFim - 1;
                }

                // Under a year, the month count comes from the admission date: admitted 05/02/2023
                // and dismissed 20/08/2023 give 6 months plus the current one, 7/12 or 1750.00 on
                // a 3000.00 base.
                if (diaDataFim > 15) {
                    Salario13 = (SalarioBaseInformado / 12) * (mDiasTrabalhados + 1);
                    label13 = " (" + (mDiasTrabalhados + 1) + "/12) ";
                } else {
                    Salario13 = (SalarioBaseInformado / 12) * mDiasTrabalhados;
                    label13 = " (" + mDiasTrabalhados + "/12) ";
                }
                Salario13Inss = Impostos.calculaInss(Salario13);
                Salario13Irrf = Impostos.calculaIrrf(Salario13, 0.00,
                        Salario13Inss, 0.00);
            } else {
                // Less than one whole month since admission pays no 13th salary and calls no tax
                // routine.
                Salario13 = 0.00;
                Salario13Inss = 0.00;
                Salario13Irrf = 0.00;
                label13 = " (0/12) ";
            }

            decimoTerceiro.setText(label13 + df.format(Salario13));
            totalDecimoTerceiro.setText(df.format(Salario13));
            inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
            irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));
            totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf
                    + Salario13Inss));

            // mesesFerias already counts the month in progress, so, as in type 5, a day up to the
            // 15th takes it away. Five whole months and day 20 give 6/12.
            if (diaDataFim > 15) {
                SalarioFerias = (SalarioBaseInformado / 12) * mesesFerias;
                LabelFerias = " (" + mesesFerias + "/12) ";
            } else {
                SalarioFerias = (SalarioBaseInformado / 12) * (mesesFerias - 1);
                LabelFerias = " (" + (mesesFerias - 1) + "/12) ";
            }

            SalarioFeriasUmTerco = SalarioFerias / 3;
            SalarioFeriasInss = 0.00;
            SalarioFeriasUmTercoInss = 0.00;

            //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
            TotalDeVencimentos = SalarioDeContribuicao + Salario13
                    + SalarioFerias + SalarioFeriasUmTerco;
            // The voucher is in the deductions from the start, as in type 5.
            TotalDeDescontos = ValorInss + ValorIrrf + Salario13Inss
                    + Salario13Irrf + SalarioFeriasInss + SalarioFeriasUmTercoInss + VtDescontoDoSalario;
            ValorLiquido = (SalarioDeContribuicao + Salario13 + SalarioFerias
                    + SalarioFeriasUmTerco - (ValorInss + ValorIrrf + Salario13Inss + Salario13Irrf
                    + SalarioFeriasInss + SalarioFeriasUmTercoInss + VtDescontoDoSalario));

            // Overdue vacations follow the same rule as in types 5 and 6, with IRRF on the
            // vacation base alone.
            if (tbFeriasVencidas == true) {
                LinearLayout llFeriasVencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);
                llFeriasVencidas.setVisibility(View.VISIBLE);

                SalarioFeriasVencidas = SalarioBaseInformado;
                SalarioFeriasUmTercoVencidas = SalarioFeriasVencidas / 3;
                SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas, 0.00, SalarioFeriasInssVencidas, 0.00);
                ValorLiquido = ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas
                        - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
                TotalDeVencimentos = TotalDeVencimentos
                        + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
                TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);


                vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
                umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));

                feriasProporcionais.setText(df.format(SalarioFerias));
                umtercodeFerias.setText(df.format(SalarioFeriasUmTerco));

                totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));

                inssSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas));
                irSobreFerias.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas + SalarioFeriasIrrf));
            } else {
                LinearLayout llFeriasProporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
                llFeriasProporcionais.setVisibility(View.VISIBLE);

                SalarioFeriasIrrf = 0.0;
                ValorLiquido = ValorLiquido - SalarioFeriasIrrf;
                TotalDeDescontos = TotalDeDescontos + SalarioFeriasIrrf;

                feriasProporcionais_ly2.setText(LabelFerias + df.format(SalarioFerias));
                umtercodeFerias_ly2.setText(df.format(SalarioFeriasUmTerco));
                totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
                inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
                irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
                totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));

            }

            // Type 7 pays no contract-break amount, so the net comes straight from the sums above.
            vlSerPago.setText(df.format(ValorLiquido));
            totalDeVencimentos.setText(df.format(TotalDeVencimentos));
            totalDeDesconto.setText(df.format(TotalDeDescontos));
            totalLiquido.setText(df.format(ValorLiquido));
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home is the toolbar Up button enabled in initView; other menu items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Opens RescisaoParte2 through ActivityUtilities and returns true to mark the
                // event handled.
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system's default back handling does not run;
        // Back behaves like Up.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte2.class, true);
    }

    /**
     * Sets the shared helpers before initView and the calculation read them.
     */
    private void initVar() {
        // Seta a classe
        mActivity = this;
        // setContexto
        mContext = getApplicationContext();
        //Variaveis globais
        gc = new GregorianCalendar();
        cal = Calendar.getInstance();
        // The locale's marks are used as they are; the display code in onCreate swaps them where
        // needed.
        df = new DecimalFormat(",##0.00");
    }

    /**
     * Sets the layout first, then copies every Intent extra into a field; onCreate reads those
     * fields after this returns.
     */
    private void initView() {
        setContentView(R.layout.rescisaoresultado1);

        item = new ItemsPensao();


        // Recebe os dados da tela anterior
        final Intent it = super.getIntent();
        // getSerializableExtra returns null for an absent key, and the cast to String keeps that
        // null.
        this.txtMotivoRescisao = (String) it.getSerializableExtra("txtMotivoRescisao");
        this.idMotivoRescisao = (String) it.getSerializableExtra("idMotivoRescisao");
        this.vlDataInicial = (String) it.getSerializableExtra("DataInicial");
        this.vlDataFinal = (String) it.getSerializableExtra("DataFinal");
        this.vlUltimoSalario = (String) it.getSerializableExtra("vlUltimoSalario");
        this.vlDataFimContrato = (String) it.getSerializableExtra("DataFimContrato");
        this.txtMotivoRescisaoAviso = (String) it.getSerializableExtra("txtMotivoRescisaoAviso");
        this.idMotivoRescisaoAviso = (String) it.getSerializableExtra("idMotivoRescisaoAviso");
        // An absent salary extra makes isEmpty throw here; a present one is trimmed so
        // Double.valueOf in onCreate gets no spaces.
        if (this.vlUltimoSalario.isEmpty() == false) {
            this.vlUltimoSalario = this.vlUltimoSalario.trim();
        }
        // Boolean extras default to false, so a caller that omits one turns that feature off.
        this.tbFeriasVencidas = it.getBooleanExtra("tbFeriasVencidas", false);
        this.tbFGTSCalcula = it.getBooleanExtra("tbFGTSCalcula", false);
        this.cbResNoPrazo = it.getBooleanExtra("ResNoPrazo", false);
        this.cbPensaoFolha = it.getBooleanExtra("PensaoFolha", false);
        this.vlPercentualPensao = (String) it.getSerializableExtra("PercentualPensao");
        this.cbad13Ferias = it.getBooleanExtra("ad13Ferias", false);
        this.vlad13FeriasValor = (String) it.getSerializableExtra("ad13FeriasValor");
        this.tbValeTransporte = it.getBooleanExtra("tbValeTransporte", false);
        this.tbAdicionalNoturno = it.getBooleanExtra("tbAdicionalNoturno", false);
        this.tbAdicionalInsalubridade = it.getBooleanExtra("tbAdicionalInsalubridade", false);
        this.vlTransporteDiario = (String) it.getSerializableExtra("vlTransporteDiario");
        this.QtdHorasNoturnas = (String) it.getSerializableExtra("QtdHorasNoturnas");
        // String extras read with getStringExtra are null when absent, which the isEmpty checks in
        // onCreate do not allow when their flag is on.
        this.tFaixaInsalubridade = it.getStringExtra("tFaixaInsalubridade");
        this.tbHorasExtras = it.getBooleanExtra("tbHorasExtras", false);
        this.tbTemFaltas = it.getBooleanExtra("tbTemFaltas", false);
        this.QtdHorasExtras50 = it.getStringExtra("QtdHorasExtras50");
        this.QtdHorasExtras80 = it.getStringExtra("QtdHorasExtras80");
        this.QtdHorasExtras100 = it.getStringExtra("QtdHorasExtras100");
        this.QtdHorasEmAtraso = it.getStringExtra("QtdHorasEmAtraso");
        this.QtdDiasDeFalta = it.getStringExtra("QtdDiasDeFalta");

        // The FGTS table is hidden here and hidden again in onCreate; no step in this class shows
        // it.
        TableLayout tb = (TableLayout) findViewById(R.id.TabelaFGTS);
        tb.setVisibility(View.GONE);


        // initToolbar, setToolbarTitle and enableUpButton come from BaseActivity; enableUpButton
        // makes the home item reach onOptionsItemSelected.
        initToolbar(true);
        this.setToolbarTitle(getString(R.string.t_resultado_calculorescisaotrabalhistavalores));
        this.enableUpButton();
        // Exibe o Anúncio
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // The banner goes into the adsView element of the layout set at the top of this method.
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    /**
     * Binds every view field from the layout; it must run after setContentView, and a field whose
     * id is absent from the layout stays null.
     */
    public void vinculaVariaveisForm() {
        this.dtAdmissao = (TextView) findViewById(R.id.dtAdmissao);
        this.dtAfastamento = (TextView) findViewById(R.id.dtAfastamento);
        this.mtAfastamento = (TextView) findViewById(R.id.mtAfastamento);
        this.vlSalarioBase = (TextView) findViewById(R.id.vlSalarioBase);
        this.avPrevio = (TextView) findViewById(R.id.avPrevio);
        this.feriasVencidas = (TextView) findViewById(R.id.feriasVencidas);
        this.vlSerPago = (TextView) findViewById(R.id.vlSerPago);
        this.vlSalarioContribuicao = (TextView) findViewById(R.id.vlSalarioContribuicao);
        this.totalSalario = (TextView) findViewById(R.id.totalSalario);
        this.inssSobreSalarios = (TextView) findViewById(R.id.inssSobreSalarios);
        this.irSobreSalarios = (TextView) findViewById(R.id.irSobreSalarios);
        this.totalDeDescontos = (TextView) findViewById(R.id.totalDeDescontos);

        this.decimoTerceiro = (TextView) findViewById(R.id.decimoTerceiro);
        this.totalDecimoTerceiro = (TextView) findViewById(R.id.totalDecimoTerceiro);
        this.inssSobreDecimoTerceiro = (TextView) findViewById(R.id.inssSobreDecimoTerceiro);
        this.irSobreDecimoTerceiro = (TextView) findViewById(R.id.irSobreDecimoTerceiro);
        this.totalDeDescontosSobreDecimoTerceiro = (TextView) findViewById(R.id.totalDeDescontosSobreDecimoTerceiro);

        this.decimoTerceiroIndenizado = (TextView) findViewById(R.id.decimoTerceiroIndenizado);

        this.feriasProporcionais = (TextView) findViewById(R.id.feriasProporcionais);
        this.umtercodeFerias = (TextView) findViewById(R.id.umtercodeFerias);
        this.totalDeFerias = (TextView) findViewById(R.id.totalDeFerias);

        this.inssSobreFerias = (TextView) findViewById(R.id.inssSobreFerias);
        this.irSobreFerias = (TextView) findViewById(R.id.irSobreFerias);
        this.totalDeDescontosSobreFerias = (TextView) findViewById(R.id.totalDeDescontosSobreFerias);

        this.vlferiasVencidas = (TextView) findViewById(R.id.vlferiasVencidas);
        this.umtercodeFeriasVencidas = (TextView) findViewById(R.id.umtercodeFeriasVencidas);

        this.feriasProporcionais_ly2 = (TextView) findViewById(R.id.feriasProporcionais_ly2);
        this.umtercodeFerias_ly2 = (TextView) findViewById(R.id.umtercodeFerias_ly2);
        this.totalDeFerias_ly2 = (TextView) findViewById(R.id.totalDeFerias_ly2);

        this.inssSobreFerias_ly2 = (TextView) findViewById(R.id.inssSobreFerias_ly2);
        this.irSobreFerias_ly2 = (TextView) findViewById(R.id.irSobreFerias_ly2);
        this.totalDeDescontosSobreFerias_ly2 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly2);

        this.vlferiasVencidas_ly1 = (TextView) findViewById(R.id.vlferiasVencidas_ly1);
        this.umtercodeFeriasVencidas_ly1 = (TextView) findViewById(R.id.umtercodeFeriasVencidas_ly1);

        this.feriasProporcionais_ly1 = (TextView) findViewById(R.id.feriasProporcionais_ly1);
        this.umtercodeFerias_ly1 = (TextView) findViewById(R.id.umtercodeFerias_ly1);
        this.totalDeFerias_ly1 = (TextView) findViewById(R.id.totalDeFerias_ly1);

        this.inssSobreFerias_ly1 = (TextView) findViewById(R.id.inssSobreFerias_ly1);
        this.irSobreFerias_ly1 = (TextView) findViewById(R.id.irSobreFerias_ly1);
        this.totalDeDescontosSobreFerias_ly1 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly1);

        this.feriasProporcionais_ly3 = (TextView) findViewById(R.id.feriasProporcionais_ly3);
        this.umtercodeFerias_ly3 = (TextView) findViewById(R.id.umtercodeFerias_ly3);
        this.totalDeFerias_ly3 = (TextView) findViewById(R.id.totalDeFerias_ly3);

        this.inssSobreFerias_ly3 = (TextView) findViewById(R.id.inssSobreFerias_ly3);
        this.irSobreFerias_ly3 = (TextView) findViewById(R.id.irSobreFerias_ly3);
        this.totalDeDescontosSobreFerias_ly3 = (TextView) findViewById(R.id.totalDeDescontosSobreFerias_ly3);

        this.feriasIndenizadas_ly1 = (TextView) findViewById(R.id.feriasIndenizadas_ly1);
        this.umtercodeFeriasIndenizadas_ly1 = (TextView) findViewById(R.id.umtercodeFeriasIndenizadas_ly1);

        this.feriasIndenizadas_ly3 = (TextView) findViewById(R.id.feriasIndenizadas_ly3);
        this.umtercodeFeriasIndenizadas_ly3 = (TextView) findViewById(R.id.umtercodeFeriasIndenizadas_ly3);

        this.vlSalarioAviso = (TextView) findViewById(R.id.vlSalarioAviso);

        this.totalDeVencimentos = (TextView) findViewById(R.id.totalDeVencimentos);
        this.totalDeDesconto = (TextView) findViewById(R.id.totalDeDesconto);
        this.totalLiquido = (TextView) findViewById(R.id.totalLiquido);

        this.totalOutrosDescontos = (TextView) findViewById(R.id.totalOutrosDescontos);
        this.vlAvisoIndenizado = (TextView) findViewById(R.id.vlAvisoIndenizado);
        this.ttOutrosDescontos = (TextView) findViewById(R.id.ttOutrosDescontos);

        this.ttOutrosVencimentos = (TextView) findViewById(R.id.ttOutrosVencimentos);
        this.vlQuebraDeContrato = (TextView) findViewById(R.id.vlQuebraDeContrato);

        this.lyHorasExtras50 = (LinearLayout) findViewById(R.id.lyHorasExtras50);
        this.lyHorasExtras80 = (LinearLayout) findViewById(R.id.lyHorasExtras80);
        this.lyHorasExtras100 = (LinearLayout) findViewById(R.id.lyHorasExtras100);

        this.vlHorasExtras50 = (TextView) findViewById(R.id.vlHorasExtras50);
        this.vlHorasExtras80 = (TextView) findViewById(R.id.vlHorasExtras80);
        this.vlHorasExtras100 = (TextView) findViewById(R.id.vlHorasExtras100);
        this.valorTotalHorasExtras = (TextView) findViewById(R.id.valorTotalHorasExtras);
        this.ly_valortotalhoraextra = (LinearLayout) findViewById(R.id.ly_valortotalhoraextra);

        this.lyDescontoHoras = (LinearLayout) findViewById(R.id.lyDescontoHoras);
        this.lyDescontoDiasDeFalta = (LinearLayout) findViewById(R.id.lyDescontoDiasDeFalta);
        this.vlDescontoHorasDeAtraso = (TextView) findViewById(R.id.vlDescontoHorasDeAtraso);
        this.vlDescontoFaltaDias = (TextView) findViewById(R.id.vlDescontoFaltaDias);

        this.txtFaltaDias = (TextView) findViewById(R.id.txtFaltaDias);
        this.txtHorasDeAtraso = (TextView) findViewById(R.id.txtHorasDeAtraso);
        this.valorTotalDescontoFaltas = (TextView) findViewById(R.id.valorTotalDescontoFaltas);
        this.ly_valortotaldescontofaltas = (LinearLayout) findViewById(R.id.ly_valortotaldescontofaltas);

        this.vlDescontoSalario = (TextView) findViewById(R.id.vlDescontoSalario);

        this.vlSaldoFGTS = (TextView) findViewById(R.id.vlSaldoFGTS);
        this.vlNumeroMeses = (TextView) findViewById(R.id.vlNumeroMeses);
        this.vlValorFGTSMes = (TextView) findViewById(R.id.vlValorFGTSMes);
        this.vlValorFGTSMulta = (TextView) findViewById(R.id.vlValorFGTSMulta);
        this.vlValorFGTSTotal = (TextView) findViewById(R.id.vlValorFGTSTotal);

        this.valorpensao2 = (TextView) findViewById(R.id.valorpensao2);

        this.lyPensao2 = (LinearLayout) findViewById(R.id.lyPensao2);
        this.lyPensaoSalarios = (LinearLayout) findViewById(R.id.lyPensaoSalarios);
        this.vlPensaoSalario = (TextView) findViewById(R.id.vlPensaoSalario);

        this.lyPensaoDecimoTerceiro = (LinearLayout) findViewById(R.id.lyPensaoDecimoTerceiro);
        this.vlPensaoDecimoTerceiro = (TextView) findViewById(R.id.vlPensaoDecimoTerceiro);


        this.lyPensaoFerias_ly3 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly3);
        this.vlPensaoFerias_ly3 = (TextView) findViewById(R.id.vlPensaoFerias_ly3);

        this.lyPensaoFerias_ly2 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly2);
        this.vlPensaoFerias_ly2 = (TextView) findViewById(R.id.vlPensaoFerias_ly2);

        this.lyPensaoFerias_ly1 = (LinearLayout) findViewById(R.id.lyPensaoFerias_ly1);
        this.vlPensaoFerias_ly1 = (TextView) findViewById(R.id.vlPensaoFerias_ly1);


        this.lyPensaoFerias = (LinearLayout) findViewById(R.id.lyPensaoFerias);
        this.vlPensaoFerias = (TextView) findViewById(R.id.vlPensaoFerias);

        this.lyDescontoAdDec13 = (LinearLayout) findViewById(R.id.lyDescontoAdDec13);
        this.lyMultaForaDoPraso = (LinearLayout) findViewById(R.id.lyMultaForaDoPraso);

        this.valordesconto13 = (TextView) findViewById(R.id.valordesconto13);
        this.valorcredito477multa = (TextView) findViewById(R.id.valorcredito477multa);

        this.lyAdicionalNoturno = (LinearLayout) findViewById(R.id.lyAdicionalNoturno);
        this.ly_feriasvencidas = (LinearLayout) findViewById(R.id.ly_feriasvencidas);
        // The field vlAdcionalNoturno is bound to the id spelled vlAdicionalNoturno.
        this.vlAdcionalNoturno = (TextView) findViewById(R.id.vlAdicionalNoturno);
        this.lyAdicionalInsalubridade = (LinearLayout) findViewById(R.id.lyAdicionalInsalubridade);
        this.vlAdicionalInsalubridade = (TextView) findViewById(R.id.vlAdicionalInsalubridade);

    }

    /**
     * Settlement for type 3: prorated salary with INSS, IRRF and transport voucher, no 13th
     * salary, no proportional vacations, and overdue vacations when flagged. It reads the adjusted
     * salary, overtime, night premium, absences and voucher fields, so onCreate must compute them
     * before calling it.
     */
    private void funcRescTipo3() {
        // Prior-notice and 13th salary sections are hidden because this type pays neither.
        LinearLayout lyAviso = (LinearLayout) findViewById(R.id.layoutAvisoPrevio);
        lyAviso.setVisibility(View.GONE);

        LinearLayout lyTreceiro = (LinearLayout) findViewById(R.id.layoutDecimoTerceiroProporcional);
        lyTreceiro.setVisibility(View.GONE);

        // Same month-only comparison and 29/02 handling as types 5 and 6.
        if (Integer.valueOf(vlDataFinal.substring(3, 5)) < Integer.valueOf(vlDataInicial.substring(3, 5))) {
            if (vlDataInicial.substring(0, 5).equals("29/02")) {
                vlDataInicial = "28/" + vlDataInicial.substring(3);
            }
            dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)) - 1,
                    Integer.valueOf(vlDataInicial.substring(3, 5)),
                    Integer.valueOf(vlDataInicial.substring(0, 2)));
        } else {
            if (gc.isLeapYear(Integer.valueOf(vlDataFinal.substring(6))) == false) {
                if (vlDataInicial.substring(0, 5).equals("29/02")) {
                    vlDataInicial = "28/" + vlDataInicial.substring(3);
                }
            }
            dataInicioFerias = new LocalDate(Integer.valueOf(vlDataFinal.substring(6)),
                    Integer.valueOf(vlDataInicial.substring(3, 5)),
                    Integer.valueOf(vlDataInicial.substring(0, 2)));
        }

        // Total de Meses Trabalhados
        Months meses = Months.monthsBetween(dataInicio, dataAtual);

        // Total de Meses para calcular as Ferias
        Months ferias = Months.monthsBetween(dataInicioFerias, dataAtual);

        meses.getMonths();

        // The month count is computed, but proportional vacations in this type are fixed at zero
        // below.
        int mesesFerias = ferias.getMonths() + 1;

        // para calcular o 13
        int diaDataFim = Integer.valueOf(vlDataFinal.substring(0, 2));
        int mesDataFim = Integer.valueOf(vlDataFinal.substring(3, 5));

        // CALCULA TIPO - IRRF
        int vDias = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (vDias > 30) {
            vDias = 30;
        }
        // Same 30-day cap and proration as the other types: day 10 on a 3000.00 salary gives
        // 1000.00.
        SalarioPorDia = SalarioDeContribuicao / vDias;
        if (diaDataFim < vDias) {
            SalarioDeContribuicao = SalarioPorDia * diaDataFim;
        }
        //********* Inclusao das Horas_extras e do Adicional Noturno no Salario de Contribuicao
        SalarioDeContribuicao = SalarioDeContribuicao + ValorTotalHoraExtra + ValorAdNoturno;
        //********* Desconto das faltas no Salario de Contribuicao
        SalarioDeContribuicao = SalarioDeContribuicao - ValorTotalDescontoFalta;
        // INSS sobre Salario
        ValorInss = Impostos.calculaInss(SalarioDeContribuicao);
        SalarioBaseIrpf = SalarioDeContribuicao - ValorInss;
        // INSS first, since IRRF takes it as argument.
        ValorIrrf = Impostos.calculaIrrf(SalarioDeContribuicao, 0.00, ValorInss, 0.00);


        // Same label format as the other types, fraction before amount.
        vlSalarioContribuicao.setText(" (" + (diaDataFim) + "/" + vDias + ") " + df.format(SalarioDeContribuicao) + " [" + "INSS:" + df.format(ValorInss) + "]");
        totalSalario.setText(df.format(SalarioDeContribuicao));
        inssSobreSalarios.setText(df.format(ValorInss));
        irSobreSalarios.setText(df.format(ValorIrrf));
        //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
        totalDeDescontos.setText(df.format(ValorInss + ValorIrrf + VtDescontoDoSalario));


        // CALCULO TIPO - DECIMO TERCEIRO
        Salario13 = 0.00;
        // The 13th salary is zero for this type; label13 is empty and decimoTerceiro is left
        // unwritten because its section is hidden.
        label13 = "";

        Salario13Inss = 0.00;
        Salario13Irrf = 0.00;


        // These rows show 0.00 in the locale's format.
        totalDecimoTerceiro.setText(df.format(Salario13)); //0,00
        inssSobreDecimoTerceiro.setText(df.format(Salario13Inss));
        irSobreDecimoTerceiro.setText(df.format(Salario13Irrf));
        totalDeDescontosSobreDecimoTerceiro.setText(df.format(Salario13Irrf
                + Salario13Inss));


        // CALCULO TIPO - FERIAS
        SalarioFerias = 0.00;
        // Proportional vacations and their third are zero, so only overdue vacations can add
        // vacation pay.
        LabelFerias = "";

        SalarioFeriasUmTerco = 0.00;
        SalarioFeriasInss = 0.00;
        SalarioFeriasUmTercoInss = 0.00;


        TotalDeVencimentos = SalarioDeContribuicao + Salario13
                + SalarioFerias + SalarioFeriasUmTerco;
        TotalDeDescontos = ValorInss + ValorIrrf + Salario13Inss
                + Salario13Irrf + SalarioFeriasInss + SalarioFeriasUmTercoInss;
        //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL LIQUIDO
        ValorLiquido = (SalarioDeContribuicao + Salario13
                + SalarioFerias + SalarioFeriasUmTerco
                - (ValorInss + ValorIrrf
                + Salario13Inss + Salario13Irrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));
        // The voucher is subtracted from the net here and added to TotalDeDescontos on the next
        // step, so net and deductions stay consistent.
        ValorLiquido = ValorLiquido - VtDescontoDoSalario;

        //Inclusao da dedução do VALE TRANSPORTE para o CALCULO DO TOTAL DE DESCONTOS
        TotalDeDescontos = TotalDeDescontos + VtDescontoDoSalario;

        // Overdue vacations: the proportional rows inside the vacation section are hidden and only
        // the overdue amounts and totals are filled.
        if (tbFeriasVencidas == true) {
            LinearLayout llFeriasVencidas = (LinearLayout) findViewById(R.id.layout_ferias_vencidas);

            llFeriasVencidas.setVisibility(View.VISIBLE);
            LinearLayout llFeriasProporcionais = (LinearLayout) findViewById(R.id.lyFeriasProporcionais);
            llFeriasProporcionais.setVisibility(View.GONE);

            LinearLayout llFeriasProporcionaisUmTerco = (LinearLayout) findViewById(R.id.lyFeriasProporcionaisUmTerco);
            llFeriasProporcionaisUmTerco.setVisibility(View.GONE);

            SalarioFeriasVencidas = SalarioBaseInformado;
            SalarioFeriasUmTercoVencidas = SalarioFeriasVencidas / 3;
            SalarioFeriasInssVencidas = Impostos.calculaInss(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
            // Unlike types 5 to 7, the IRRF call here gets base plus third: 3000.00 plus 1000.00
            // gives 4000.00.
            SalarioFeriasIrrf = Impostos.calculaIrrf(SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas, 0.00, SalarioFeriasInssVencidas, 0.00);
            ValorLiquido = ValorLiquido + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas
                    - (SalarioFeriasInssVencidas + SalarioFeriasIrrf));
            TotalDeVencimentos = TotalDeVencimentos
                    + (SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas);
            TotalDeDescontos = TotalDeDescontos + (SalarioFeriasInssVencidas + SalarioFeriasIrrf);


            vlferiasVencidas.setText(df.format(SalarioFeriasVencidas));
            umtercodeFeriasVencidas.setText(df.format(SalarioFeriasUmTercoVencidas));

            // The proportional parts are zero, so the total equals base plus third of the overdue
            // period.
            totalDeFerias.setText(df.format(SalarioFerias + SalarioFeriasUmTerco + SalarioFeriasVencidas + SalarioFeriasUmTercoVencidas));

            inssSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas));
            irSobreFerias.setText(df.format(SalarioFeriasIrrf));
            totalDeDescontosSobreFerias.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss + SalarioFeriasInssVencidas + SalarioFeriasIrrf));

        } else {
            // With no overdue vacations the proportional section is shown but its amount and third
            // rows are hidden, leaving zero totals.
            LinearLayout llFeriasProporcionais = (LinearLayout) findViewById(R.id.Layout_ferias_proporcionais);
            llFeriasProporcionais.setVisibility(View.VISIBLE);

            LinearLayout llFeriasProporcionais2 = (LinearLayout) findViewById(R.id.lyFeriasProporcionais_ly2);
            llFeriasProporcionais2.setVisibility(View.GONE);

            LinearLayout llFeriasProporcionaisUmTerco2 = (LinearLayout) findViewById(R.id.lyFeriasProporcionaisUmTerco_ly2);
            llFeriasProporcionaisUmTerco2.setVisibility(View.GONE);

            SalarioFeriasIrrf = 0.00;
            // All ly2 total rows show 0.00, since every vacation amount is zero in this branch.
            totalDeFerias_ly2.setText(df.format(SalarioFerias + SalarioFeriasUmTerco));
            inssSobreFerias_ly2.setText(df.format(SalarioFeriasInss + SalarioFeriasUmTercoInss));
            irSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf));
            totalDeDescontosSobreFerias_ly2.setText(df.format(SalarioFeriasIrrf + SalarioFeriasInss + SalarioFeriasUmTercoInss));

        }
        // The net appears both at the top and in the final totals row, as in the other types.
        vlSerPago.setText(df.format(ValorLiquido));
        totalDeVencimentos.setText(df.format(TotalDeVencimentos));
        totalDeDesconto.setText(df.format(TotalDeDescontos));
        totalLiquido.setText(df.format(ValorLiquido));

    }

}
