/*
 * Drives the thirteenth-salary and vacation forms under Robolectric. Each test opens a form with
 * Telas.abrePeloMenu, types into its fields, presses btnContinua and checks the screen that
 * Telas.proxima returns. The two helpers hold the typing that several tests share, so a test only
 * adds the toggles it needs before submitting. Each expected string uses the number format its
 * field shows under the active locale, so some fields expect points as decimals and others commas.
 * Validation tests stay on the form and check that no activity was started.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoDecimoTerceiro;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoFerias;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasDecimoTerceiro;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasFerias;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DecimoTerceiroFeriasTest {

    /**
     * Returns the form filled but not yet submitted, so callers can still flip toggles such as the
     * pension one before pressing btnContinua.
     */
    private CalculoDecimoTerceiro decimo(String base, String meses) {
        CalculoDecimoTerceiro form = Telas.abrePeloMenu(R.string.t_calculo_decimoterceiro);
        Telas.digita(form, R.id.vlValorBaseCalculo, base);
        Telas.digita(form, R.id.vlMesesTrabalhados, meses);
        return form;
    }

    @Test
    public void thirteenthOf3000For8Months() {
        // 8 of 12 months of 3000 gives 2000. The net is what remains after its INSS of 164.32 and
        // the first parcel of 1000 are taken off.
        CalculoDecimoTerceiro form = decimo("3000", "8");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasDecimoTerceiro resultado = Telas.proxima(form);
        assertEquals("2,000.00 [INSS:164.32]", Telas.texto(resultado, R.id.decimoTerceiro));
        assertEquals("1,000.00", Telas.texto(resultado, R.id.vlSerPago1parcela));
        assertEquals("835.67", Telas.texto(resultado, R.id.totalLiquido));
        // With no pension entered, the pension card stays GONE.
        assertEquals(View.GONE, resultado.findViewById(R.id.ly_pensao_card).getVisibility());
    }

    @Test
    public void thirteenthWithPensionAndAdvance() {
        CalculoDecimoTerceiro form = decimo("3000", "12");
        Telas.clica(form, R.id.tbPensao);
        // The percentage field sits inside lyPensao, which the pension toggle turns VISIBLE.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lyPensao).getVisibility());
        Telas.digita(form, R.id.vlPercentual, "30");
        Telas.clica(form, R.id.tbAd13Ferias);
        // The advance is typed with a comma decimal and is read back on the result screen as
        // 1.200,00.
        Telas.digita(form, R.id.vl13adFerias, "1200,0");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasDecimoTerceiro resultado = Telas.proxima(form);
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.ly_pensao_card).getVisibility());
        // 30 % of 3000 less INSS, as the pension rule gives
        assertEquals("815,51", Telas.texto(resultado, R.id.valorpensao1));
        assertEquals("1.200,00", Telas.texto(resultado, R.id.vlad13ferias));
        assertEquals("0,00", Telas.texto(resultado, R.id.dedPrimeiraParcela));
        // 3000 - (1200 + 281,64 + 0 + 815,51)
        assertEquals("702.85", Telas.texto(resultado, R.id.totalLiquido));
    }

    @Test
    public void thirteenthRefusesAnEmptyBaseAndMonthsOutside1To12() {
        // The same form is reused. First the empty base is refused, then a valid base with 13
        // months is refused, and after both attempts no activity has been started.
        CalculoDecimoTerceiro form = decimo("", "8");
        Telas.clica(form, R.id.btnContinua);
        assertTrue(((TextInputLayout) form.findViewById(R.id.ete_valorbase)).isErrorEnabled());

        Telas.digita(form, R.id.vlValorBaseCalculo, "3000");
        Telas.digita(form, R.id.vlMesesTrabalhados, "13");
        Telas.clica(form, R.id.btnContinua);
        assertTrue(((TextInputLayout) form.findViewById(R.id.ete_mesestrabalhados)).isErrorEnabled());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Every call enters a base of 3000 for 30 days and always ticks cb_graphicos, so the result
     * screen builds its pie chart. The flags add the sold-days switch, the 13th advance and a 20 %
     * pension, in that order, before the form is submitted.
     */
    private ResultadoContasFerias ferias(boolean abono, boolean adiantamento, boolean pensao) {
        CalculoFerias form = Telas.abrePeloMenu(R.string.t_calculo_ferias);
        Telas.digita(form, R.id.vlValorBaseCalculo, "3000");
        Telas.digita(form, R.id.vlDiasFerias, "30");
        if (abono) Telas.clica(form, R.id.tbvendeferias);
        if (adiantamento) Telas.clica(form, R.id.tbAd13Ferias);
        if (pensao) {
            Telas.clica(form, R.id.tbPensao);
            Telas.digita(form, R.id.vlPercentual, "20");
        }
        Telas.clica(form, R.id.cb_graphicos);
        Telas.clica(form, R.id.btnContinua);
        return Telas.proxima(form);
    }

    @Test
    public void vacationOf3000For30Days() {
        ResultadoContasFerias resultado = ferias(false, false, false);
        // All 30 days of 3000 are paid, and the extra third on top of them is 1000.
        assertEquals("3,000.00", Telas.texto(resultado, R.id.feriasProporcionais));
        assertEquals("1,000.00", Telas.texto(resultado, R.id.umtercodeFerias));
        assertEquals(View.GONE, resultado.findViewById(R.id.lyAbonoFerias).getVisibility());
        assertEquals(View.GONE, resultado.findViewById(R.id.lyPensao1).getVisibility());

        // The Up button on the result screen starts the vacation form again.
        shadowOf(resultado).clickMenuItem(android.R.id.home);
        assertEquals(CalculoFerias.class.getName(), shadowOf(resultado).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void vacationWithAbonoAdvanceAndPensionLabelsEverySlice() {
        // Under pt-rBR the abono is a third of 3000 (1.000,00), its extra third is 333,33, and the
        // 13th advance is half of 3000.
        ResultadoContasFerias resultado = ferias(true, true, true);
        assertEquals("1.000,00", Telas.texto(resultado, R.id.vlAbonoPenuniario));
        assertEquals("333,33", Telas.texto(resultado, R.id.vlUmtercoPecuniario));
        assertEquals("1.500,00", Telas.texto(resultado, R.id.vlad13ferias));
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.lyPensao1).getVisibility());

        // each slice is named by the label at its own index
        PieData dados = ((PieChart) resultado.findViewById(R.id.chart1)).getData();
        // There are four entries when all three options are on. An entry whose x index differed
        // from its position would take another slice's label; the loop rules that out before the
        // last label, Pensão, is read at index 3.
        assertEquals(4, dados.getDataSet().getEntries().size());
        for (int i = 0; i < 4; i++) {
            Entry fatia = dados.getDataSet().getEntries().get(i);
            assertEquals(i, fatia.getXIndex());
        }
        assertEquals("Pensão", dados.getXVals().get(3));
    }
}
