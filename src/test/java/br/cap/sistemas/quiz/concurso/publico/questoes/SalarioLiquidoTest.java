/*
 * Checks the net-salary screens end to end under Robolectric. Each test opens the form from the
 * main menu through Telas, fills its fields and taps continue, then starts the result screen from
 * the intent that click recorded. The expected strings use a comma for decimals and a dot for
 * thousands, so they also pin the result screen's number format. The last test checks the other
 * path, where validation keeps the form open and no intent is sent.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSalarioLiquido;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasSalarioLiquido;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalarioLiquidoTest {

    @Test
    public void netSalaryOf3500Over30Days() {
        CalculoSalarioLiquido form = Telas.abrePeloMenu(R.string.t_calculo_salarioliquido);
        // The comma in "3500,0" is read as the decimal mark, as the "3.500,00" total below shows.
        Telas.digita(form, R.id.vlSalarioBruto, "3500,0");
        Telas.digita(form, R.id.vlDiasTrabalhados, "30");
        Telas.clica(form, R.id.btnContinua);

        // Telas.proxima reads the intent the click recorded, so it must come after clica; the
        // result screen is built from that intent.
        ResultadoContasSalarioLiquido resultado = Telas.proxima(form);
        assertEquals("3.500,00", Telas.texto(resultado, R.id.totalDeVencimentos));
        assertEquals("348,95", Telas.texto(resultado, R.id.inssSobreSalarios));
        assertEquals("117,86", Telas.texto(resultado, R.id.irSobreSalarios));
        // 3500,00 - 348,95 - 117,86 = 3033,19, so the net total is the earnings minus both taxes.
        assertEquals("3.033,19", Telas.texto(resultado, R.id.totalLiquido));
        // No optional item was switched on, so the overtime and transport voucher rows stay
        // hidden.
        assertEquals(View.GONE, resultado.findViewById(R.id.lyHorasExtras50).getVisibility());
        assertEquals(View.GONE, resultado.findViewById(R.id.layout_valetransporte).getVisibility());
    }

    @Test
    public void everyOptionalItemOverPartOfTheMonth() {
        CalculoSalarioLiquido form = Telas.abrePeloMenu(R.string.t_calculo_salarioliquido);
        Telas.digita(form, R.id.vlSalarioBruto, "3000");
        Telas.digita(form, R.id.vlDiasTrabalhados, "20");
        // Each optional item is switched on by its toggle first and its fields are filled after;
        // the toggles below follow the same order.
        Telas.clica(form, R.id.tbComissao);
        Telas.digita(form, R.id.vlComissao, "400,0");
        Telas.clica(form, R.id.tbHorasExtras);
        Telas.digita(form, R.id.QtdHorasExtras50, "10");
        Telas.digita(form, R.id.QtdHorasExtras100, "2");
        Telas.clica(form, R.id.tbAdicionalNoturno);
        Telas.digita(form, R.id.QtdHorasNoturnas, "10");
        Telas.clica(form, R.id.tbAdicionalInsalubridade);
        // Telas.escolhe idles the main looper so the spinner's selection reaches the form before
        // the next toggle is clicked.
        Telas.escolhe(form, R.id.faixaInsalubridade, 2);
        Telas.clica(form, R.id.tbTemFaltas);
        Telas.digita(form, R.id.QtdHorasEmAtraso, "2");
        Telas.digita(form, R.id.QtdDiasDeFalta, "1");
        Telas.clica(form, R.id.tbValeTransporte);
        Telas.digita(form, R.id.vlTransporteDiario, "10,0");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasSalarioLiquido resultado = Telas.proxima(form);
        // 3000 / 30 x 20 days
        assertEquals("2.000,00", Telas.texto(resultado, R.id.vlSalarioDias));
        assertEquals("400,00", Telas.texto(resultado, R.id.vlComissao));
        // (2000 + 400) / 160 h = 15,00 an hour: 10 h x 1,5 and 2 h x 2
        assertEquals("225,00", Telas.texto(resultado, R.id.vlHorasExtras50));
        assertEquals("60,00", Telas.texto(resultado, R.id.vlHorasExtras100));
        // Only 50 % and 100 % hours were typed, so the 80 % row stays hidden.
        assertEquals(View.GONE, resultado.findViewById(R.id.lyHorasExtras80).getVisibility());
        // 20 % of the minimum wage 1039
        assertEquals("207,80", Telas.texto(resultado, R.id.vlAdicionalInsalubridade));
        // (3000 + 207,80) / 240 x 1,2 x 10
        assertEquals("160,39", Telas.texto(resultado, R.id.vlAdicionalNoturno));
        // These match 2 h x 3000 / 240 = 25,00 and one day of 3000 / 30 = 100,00.
        assertEquals("25,00", Telas.texto(resultado, R.id.vlDescontoHorasDeAtraso));
        assertEquals("100,00", Telas.texto(resultado, R.id.vlDescontoFaltaDias));
        // 22 x 10 = 220 is above 6 % of 3000 + 285 - 125
        assertEquals("189,60", Telas.texto(resultado, R.id.vlDescontoSalario));
        // 2000 + 400 + 225 + 60 + 207,80 + 160,39 = 3053,19, minus the 125,00 for lateness and
        // absence, gives 2928,19.
        assertEquals("2.928,19", Telas.texto(resultado, R.id.totalDeVencimentos));
        assertEquals("273,02", Telas.texto(resultado, R.id.inssSobreSalarios));
        assertEquals("56,34", Telas.texto(resultado, R.id.irSobreSalarios));
        // 2928,19 - 273,02 - 56,34 - 189,60 (transport voucher) = 2409,23.
        assertEquals("2.409,23", Telas.texto(resultado, R.id.totalLiquido));
    }

    @Test
    public void emptyDaysShowTheErrorAndStartNothing() {
        CalculoSalarioLiquido form = Telas.abrePeloMenu(R.string.t_calculo_salarioliquido);
        Telas.digita(form, R.id.vlSalarioBruto, "3500");
        // Days worked is left empty on purpose.
        Telas.clica(form, R.id.btnContinua);

        TextInputLayout campo = form.findViewById(R.id.ete_diastrabalhados);
        // The error is set on the TextInputLayout that wraps the field. String.valueOf turns a
        // missing error into "null", so the comparison fails instead of throwing.
        assertEquals(form.getString(R.string.empty_vldiastrabalhados), String.valueOf(campo.getError()));
        // No started intent means validation stopped before the result screen; Telas.proxima would
        // fail its assertNotNull here.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
