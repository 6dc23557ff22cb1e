/*
 * Checks the monthly income-tax calculator and the calculator for profit sharing. irMensal fills
 * gross salary, number of dependants and other deductions, submits, and returns the result screen,
 * whose values are compared in Brazilian format. Refusal cases type bad input and check that the
 * field shows an error and that nothing was started.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIr;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIrPlr;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasIr;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasIrPlr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ImpostoDeRendaTest {

    private ResultadoContasIr irMensal(String salario, String dependentes, String outras) {
        CalculoIr form = Telas.abrePeloMenu(R.string.t_calculo_ir);
        Telas.digita(form, R.id.vlSalarioBruto, salario);
        Telas.digita(form, R.id.vlDeduzDependentes, dependentes);
        Telas.digita(form, R.id.vlOutrasDeducoes, outras);
        Telas.clica(form, R.id.btnContinua);
        return Telas.proxima(form);
    }

    @Test
    public void monthlyIrFor5000WithTwoDependants() {
        ResultadoContasIr resultado = irMensal("5000", "2", "");
        assertEquals("558,95", Telas.texto(resultado, R.id.inssSobreSalarios));
        // Two dependants deduct 189,59 each, giving 379,18.
        assertEquals("379,18", Telas.texto(resultado, R.id.deducaoDependentes));
        assertEquals("0,00", Telas.texto(resultado, R.id.outrasDeducoes));
        // (5000 - 558,95 - 379,18) x 22,5 % - 636,13
        assertEquals("277,79", Telas.texto(resultado, R.id.irSobreSalarios));
        // The net is 5000 less INSS and tax only: 5000 - 558,95 - 277,79.
        assertEquals("4.163,26", Telas.texto(resultado, R.id.totalLiquido));
    }

    @Test
    public void otherDeductionsLowerTheBaseAndZeroDependantsDeductNothing() {
        ResultadoContasIr resultado = irMensal("3000", "0", "500,5");
        assertEquals("0,00", Telas.texto(resultado, R.id.deducaoDependentes));
        // Other deductions lower only the tax base. The net 2.694,82 is 3000 - 281,64 - 23,54,
        // with the 500,50 not taken off.
        assertEquals("500,50", Telas.texto(resultado, R.id.outrasDeducoes));
        // (3000 - 281,64 - 500,50) x 7,5 % - 142,80
        assertEquals("23,54", Telas.texto(resultado, R.id.irSobreSalarios));
        assertEquals("2.694,82", Telas.texto(resultado, R.id.totalLiquido));
    }

    @Test
    public void aDependantsCountTooLargeForAnIntShowsTheError() {
        CalculoIr form = Telas.abrePeloMenu(R.string.t_calculo_ir);
        Telas.digita(form, R.id.vlSalarioBruto, "5000");
        // Eleven nines exceed Integer.MAX_VALUE, so the count cannot be read as an int and the
        // dependants field carries the error.
        Telas.digita(form, R.id.vlDeduzDependentes, "99999999999");
        Telas.clica(form, R.id.btnContinua);
        assertNotNull(((EditText) form.findViewById(R.id.vlDeduzDependentes)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void irOnPlrOf8000() {
        CalculoIrPlr form = Telas.abrePeloMenu(R.string.t_calculo_titulo_plr);
        // A lone comma holds no number and is refused without starting the result screen. The same
        // form is then given 8000,0.
        Telas.digita(form, R.id.vlSalarioBruto, ",");
        Telas.clica(form, R.id.btnContinua);
        assertNull(shadowOf(form).getNextStartedActivity());
        Telas.digita(form, R.id.vlSalarioBruto, "8000,0");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasIrPlr resultado = Telas.proxima(form);
        assertEquals("8.000,00", Telas.texto(resultado, R.id.vlSalarioBase));
        assertEquals("99,18", Telas.texto(resultado, R.id.irSobreSalarios));
        // The net is 8000 less the 99,18 of tax.
        assertEquals("7.900,82", Telas.texto(resultado, R.id.totalLiquido));
    }
}
