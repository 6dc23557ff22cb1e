/*
 * Walks the labour-termination flow for one contract of 3000. It starts at the first step, where
 * dates, reason and boxes are chosen, moves to the second step for that reason, and ends on the
 * result screen. The index picked in motivoRescisao decides which second-step and result activity
 * appears, so each test declares the type it expects. The Op2, Op3 and Op4 steps take money in
 * fields that read digits as cents, so those tests type 300000 and bypass the resultado helper.
 * Some result fields show points as decimals and others use Brazilian style, and each expected
 * string follows its field.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte1;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte2;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte2Op2;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte2Op3;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte2Op4;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculo;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo1;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo2;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Admission 01/03/2018, dismissal 20/09/2019, last salary 3000, through every route. */
@RunWith(RobolectricTestRunner.class)
public class RescisaoTest {

    /**
     * Uses the contract dates from the class comment, with no extra boxes.
     */
    private <T extends Activity> T segundoPasso(int motivo, boolean noPrazo) {
        return segundoPasso(motivo, noPrazo, new int[] {2018, 3, 1, 2019, 9, 20});
    }

    /** datas: admission year, month and day, then the same for the dismissal; chaves: more boxes to tick. */
    private <T extends Activity> T segundoPasso(int motivo, boolean noPrazo, int[] datas, int... chaves) {
        // Months are passed as 1 to 12, in the order the dates array lists them.
        RescisaoParte1 parte1 = Telas.abrePeloMenu(R.string.t_calculo_rescisaotrabalhista);
        Telas.escolheData(parte1, R.id.tvDataInicial, datas[0], datas[1], datas[2]);
        Telas.escolheData(parte1, R.id.tvDataFinal, datas[3], datas[4], datas[5]);
        Telas.escolhe(parte1, R.id.motivoRescisao, motivo);
        // Ticking ResNoPrazoCb1 means payment in time. Leaving it off adds a late fine of one
        // salary, as the resignation test shows.
        if (noPrazo) {
            Telas.clica(parte1, R.id.ResNoPrazoCb1);
        }
        for (int chave : chaves) {
            Telas.clica(parte1, chave);
        }
        Telas.clica(parte1, R.id.btnContinua);
        // T comes from the caller's variable, so a reason that leads to another screen type fails
        // at the caller's assignment with a ClassCastException.
        return Telas.proxima(parte1);
    }

    private <T extends Activity> T resultado(RescisaoParte2 parte2, int... chaves) {
        // Types the last salary into the ordinary second step, ticks the given switches, and
        // submits.
        Telas.digita(parte2, R.id.vlUltimoSalario, "3000,0");
        for (int chave : chaves) {
            Telas.clica(parte2, chave);
        }
        Telas.clica(parte2, R.id.btnContinua);
        return Telas.proxima(parte2);
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a view inside a
     * hidden card counts as absent.
     */
    private static boolean aparece(Activity tela, int id) {
        return tela.findViewById(id).isShown();
    }

    @Test
    public void resignationPaysBalance13thVacationAndTheLateFine() {
        RescisaoCalculoTipo1 tela = resultado(segundoPasso(1, false));
        // The balance is 20/30 of 3000 with its INSS. The 13th is 9/12, January to September, and
        // the fine is one salary because ResNoPrazoCb1 was left off.
        assertEquals(" (20/30) 2,000.00 [INSS:164.32]", Telas.texto(tela, R.id.vlSalarioContribuicao));
        assertEquals(" (9/12) 2,250.00", Telas.texto(tela, R.id.decimoTerceiro));
        assertEquals("3.000,00", Telas.texto(tela, R.id.valorcredito477multa));
        // 2000 + 2250 + 3000 leave 2,333.33 of this total, which is 1,750.00 plus a third of it.
        assertEquals("9,583.33", Telas.texto(tela, R.id.totalDeVencimentos));
        assertEquals("9,215.79", Telas.texto(tela, R.id.totalLiquido));
    }

    @Test
    public void overtimeAndNightHoursArePaidWithTheirPremiums() {
        // Reasons 1 and 4 are both paid in time here and must give the same contribution base.
        for (int motivo : new int[] {1, 4}) {
            RescisaoParte2 parte2 = segundoPasso(motivo, true);
            Telas.clica(parte2, R.id.tbHorasExtras);
            Telas.digita(parte2, R.id.QtdHorasExtras50, "10");
            Telas.clica(parte2, R.id.tbAdicionalNoturno);
            Telas.digita(parte2, R.id.QtdHorasNoturnas, "10");
            // 10 × 12,50 × 1,5 = 187,50 and 10 × 12,50 × 1,2 = 150,00; added to 2000 they give
            // 2,337.50.
            Activity tela = resultado(parte2);
            // 20/30 of 3000, 10 h at 12,50 + 50 % and 10 night hours at 12,50 + 20 %
            assertTrue(Telas.texto(tela, R.id.vlSalarioContribuicao), Telas.texto(tela, R.id.vlSalarioContribuicao).contains("2,337.50"));
        }
    }

    @Test
    public void the13thCountsTheMonthsOfTheLeavingYear() {
        for (int motivo : new int[] {1, 2}) {
            // admitted in November, gone on 20 March: January to March
            Activity tela = resultado(segundoPasso(motivo, true, new int[] {2018, 11, 1, 2019, 3, 20}));
            assertEquals(" (3/12) 750.00", Telas.texto(tela, R.id.decimoTerceiro));
            // admitted and gone in the same month, after the 15th
            tela = resultado(segundoPasso(motivo, true, new int[] {2019, 9, 1, 2019, 9, 20}));
            // 20 days of a single month count as one month, and 1/12 of 3000 is 250.
            assertEquals(" (1/12) 250.00", Telas.texto(tela, R.id.decimoTerceiro));
        }
    }

    @Test
    public void vacationCountsFromTheLastAnniversaryOfA29FebruaryAdmission() {
        // From the 2018 anniversary to 20 January 2019, 11 months count: 11/12 of 3000 = 2750.
        RescisaoCalculoTipo4 tela = resultado(segundoPasso(4, true, new int[] {2016, 2, 29, 2019, 1, 20}));
        assertEquals(" (11/12) 2,750.00", Telas.texto(tela, R.id.feriasProporcionais_ly2));
    }

    @Test
    public void dismissalWithIndemnifiedNoticeAndFgts() {
        RescisaoParte2 parte2 = segundoPasso(2, true);
        // Option 1 of motivoRescisaoAviso brings up vlSalarioAviso, and tbFGTSCalcula makes
        // TabelaFGTS appear.
        Telas.escolhe(parte2, R.id.motivoRescisaoAviso, 1);
        RescisaoCalculoTipo2 tela = resultado(parte2, R.id.tbFGTSCalcula);
        assertTrue(aparece(tela, R.id.vlSalarioAviso));
        assertTrue(aparece(tela, R.id.TabelaFGTS));
        // 8 % of 3000 over 18 months, and the 40 % fine on it
        assertEquals("4.320,00", Telas.texto(tela, R.id.vlSaldoFGTS));
        assertEquals("1.728,00", Telas.texto(tela, R.id.vlValorFGTSMulta));
        assertEquals("10,099.13", Telas.texto(tela, R.id.totalLiquido));
    }

    @Test
    public void thePensionOnVacationIsCountedOnceWithIndemnifiedNotice() {
        // PensaoFolhaCb1 is ticked on the first step, and the 10 % is typed on the second step.
        RescisaoParte2 parte2 = segundoPasso(2, false, new int[] {2018, 3, 1, 2019, 9, 20}, R.id.PensaoFolhaCb1);
        Telas.escolhe(parte2, R.id.motivoRescisaoAviso, 1);
        Telas.digita(parte2, R.id.vlPercentual, "10");
        RescisaoCalculoTipo2 tela = resultado(parte2);

        // the total is the salary's, the 13th's and the vacation's pension shown above it
        double partes = 0;
        // The three parts show points as decimals, so only their thousands comma is stripped.
        for (int id : new int[] {R.id.vlPensaoSalario, R.id.vlPensaoDecimoTerceiro, R.id.vlPensaoFerias_ly3}) {
            partes += Double.parseDouble(Telas.texto(tela, id).replace(",", ""));
        }
        // The total is in Brazilian style, so its points are stripped and its comma becomes the
        // decimal point. The 0.02 tolerance allows for each part's rounding.
        assertEquals(partes, Double.parseDouble(Telas.texto(tela, R.id.valorpensao2).replace(".", "").replace(",", ".")), 0.02);
    }

    @Test
    public void endOfTrialContractCountsVacationFromTheLastAnniversary() {
        // From the 25 September 2018 anniversary to 20 September 2019, 12 months count, so the
        // full 3000 is due as vacation.
        RescisaoParte2Op4 op4 = segundoPasso(7, false, new int[] {2016, 9, 25, 2019, 9, 20});
        Telas.digita(op4, R.id.vlUltimoSalarioOp4, "300000");
        Telas.clica(op4, R.id.btnContinua);
        RescisaoCalculo tela = Telas.proxima(op4);
        assertEquals(" (12/12) 3,000.00", Telas.texto(tela, R.id.feriasProporcionais_ly2));
    }

    @Test
    public void overdueVacationIsPaidWhenItsSwitchIsOn() {
        // tbFeriasVencidas adds a full salary of overdue vacation plus its third of 1000.
        RescisaoCalculoTipo4 tela = resultado(segundoPasso(4, true), R.id.tbFeriasVencidas);
        assertTrue(aparece(tela, R.id.layout_ferias_vencidas));
        assertEquals("Sim", Telas.texto(tela, R.id.feriasVencidas));
        assertEquals("3,000.00", Telas.texto(tela, R.id.vlferiasVencidas));
        assertEquals("1,000.00", Telas.texto(tela, R.id.umtercodeFeriasVencidas));
    }

    @Test
    public void dismissalForCauseOnlyPaysTheBalance() {
        // Reason 3 leads to Op2, whose only pay is the balance: 2000 less its INSS gives 1,835.67,
        // and no 13th is shown.
        RescisaoParte2Op2 op2 = segundoPasso(3, false);
        // the field reads the digits as cents and shows them in R$
        Telas.digita(op2, R.id.vlUltimoSalarioOp2, "300000");
        assertEquals("R$3.000,00", Telas.texto(op2, R.id.vlUltimoSalarioOp2));
        Telas.clica(op2, R.id.btnContinua);

        RescisaoCalculo tela = Telas.proxima(op2);
        assertEquals(View.GONE, tela.findViewById(R.id.layoutDecimoTerceiroProporcional).getVisibility());
        assertEquals("2,000.00", Telas.texto(tela, R.id.totalDeVencimentos));
        assertEquals("1,835.67", Telas.texto(tela, R.id.totalLiquido));
    }

    @Test
    public void earlyEndOfAFixedTermContractPaysHalfTheDaysLeft() {
        RescisaoParte2Op3 op3 = segundoPasso(5, false);
        Telas.digita(op3, R.id.vlUltimoSalarioOp3, "300000");
        // The contract was set to end on 20 December 2019, leaving 10 + 31 + 30 + 20 = 91 days
        // after 20 September.
        Telas.escolheData(op3, R.id.btnDataInicial3, 2019, 12, 20);
        Telas.clica(op3, R.id.btnContinua);

        RescisaoCalculo tela = Telas.proxima(op3);
        // 91 days left at 100,00 a day, halved
        assertTrue(aparece(tela, R.id.Layout_outros_vencimentos));
        assertEquals("4,550.00", Telas.texto(tela, R.id.vlQuebraDeContrato));
        assertEquals("10,765.79", Telas.texto(tela, R.id.totalLiquido));
    }

    @Test
    public void endOfTrialContractWithOverdueVacation() {
        // Reason 7 reaches Op4 with the default dates, and tbFeriasVencidasOp4 adds 3000 of
        // overdue vacation.
        RescisaoParte2Op4 op4 = segundoPasso(7, false);
        Telas.digita(op4, R.id.vlUltimoSalarioOp4, "300000");
        Telas.clica(op4, R.id.tbFeriasVencidasOp4);
        Telas.clica(op4, R.id.btnContinua);

        RescisaoCalculo tela = Telas.proxima(op4);
        assertTrue(aparece(tela, R.id.layout_ferias_vencidas));
        assertEquals("3,000.00", Telas.texto(tela, R.id.vlferiasVencidas));
        assertEquals("9,746.07", Telas.texto(tela, R.id.totalLiquido));
    }

    @Test
    public void firstStepRefusesWithoutAReason() {
        // With no reason chosen, the step only shows a toast and stays open.
        RescisaoParte1 parte1 = Telas.abrePeloMenu(R.string.t_calculo_rescisaotrabalhista);
        Telas.clica(parte1, R.id.btnContinua);
        assertEquals("Para continuar, escolha um motivo de rescisão!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parte1).getNextStartedActivity());
    }
}
