/*
 * Checks the FGTS balance, unemployment insurance and PIS bonus calculators. Form tests type into
 * fields, press btnContinua and read the result screen from Telas.proxima. The seguro helper
 * instead opens the insurance result screen directly with string extras, so its bands can be
 * checked without going through the form. Results are compared in Brazilian format, with point
 * thousands and comma decimals. The refusal test checks the TextInputLayout error and that no
 * activity was started.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPIS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSaldoFGTS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSeguroDesemprego;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoPIS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoSaldoFGTS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoSeguroDesemprego;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FgtsSeguroPisTest {

    @Test
    @Config(qualifiers = "pt-rBR")
    public void fgtsBalanceOf2500Over12Months() {
        // 8 % of 2500 is 200 a month, and 12 months of it give 2.400,00. The action bar must also
        // carry the FGTS result title.
        CalculoSaldoFGTS form = Telas.abrePeloMenu(R.string.t_calculo_saldofgts);
        Telas.digita(form, R.id.vlSalarioBruto, "2500,0");
        Telas.digita(form, R.id.vlNumeroDeMeses, "12");
        Telas.clica(form, R.id.btnContinua);

        ResultadoCalculoSaldoFGTS resultado = Telas.proxima(form);
        assertEquals(resultado.getString(R.string.t_resultado_calculosaldofgts), resultado.getSupportActionBar().getTitle());
        assertEquals("200,00", Telas.texto(resultado, R.id.vlValorFGTSMes));
        assertEquals("2.400,00", Telas.texto(resultado, R.id.vlSaldoFGTS));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void unemploymentInsuranceForThreeSalariesOf3000And14Months() {
        CalculoSeguroDesemprego form = Telas.abrePeloMenu(R.string.t_calculo_segurodesemprego);
        Telas.digita(form, R.id.vlSalarioAntipenultimo, "3000");
        Telas.digita(form, R.id.vlSalarioPenultimo, "3000");
        Telas.digita(form, R.id.vlSalarioUltimo, "3000,0");
        Telas.digita(form, R.id.vlQuantidadeMesesTrabalhados, "14");
        Telas.clica(form, R.id.btnContinua);

        // Three equal salaries average 3000, and 14 months give 4 parcels of 1.677,74. 4 ×
        // 1.677,74 = 6.710,96.
        ResultadoCalculoSeguroDesemprego resultado = Telas.proxima(form);
        assertEquals("3.000,00", Telas.texto(resultado, R.id.vlSalarioMedio));
        assertEquals("1.677,74", Telas.texto(resultado, R.id.vlParcelas));
        assertEquals("4", Telas.texto(resultado, R.id.vlNumeroParcelas));
        assertEquals("6.710,96", Telas.texto(resultado, R.id.vlTotalDeParcelas));
    }

    /**
     * Puts the same salary under all three salary keys the result screen reads, written with a
     * point decimal because no form field formats it. The months count also travels as a string.
     */
    private ResultadoCalculoSeguroDesemprego seguro(String salario, String meses) {
        return Telas.abre(ResultadoCalculoSeguroDesemprego.class, new Intent()
                .putExtra("SalarioUltimo", salario).putExtra("SalarioPenultimo", salario)
                .putExtra("SalarioAntipenultimo", salario).putExtra("QuantidadeMesesTrabalhados", meses));
    }

    @Test
    public void unemploymentInsuranceBandsAndParcelCounts() {
        // 80 % of 1000 is below the floor of 998
        ResultadoCalculoSeguroDesemprego piso = seguro("1000.0", "6");
        assertEquals("998,00", Telas.texto(piso, R.id.vlParcelas));
        assertEquals("3", Telas.texto(piso, R.id.vlNumeroParcelas));
        // (2000 - 1480,25) x 50 % + 1184,20
        ResultadoCalculoSeguroDesemprego meio = seguro("2000.0", "24");
        assertEquals("1.444,08", Telas.texto(meio, R.id.vlParcelas));
        assertEquals("5", Telas.texto(meio, R.id.vlNumeroParcelas));
        // 80 % of 1400 is 1.120,00, which is above the floor, but 5 months earn no parcels, so the
        // total is 0,00.
        ResultadoCalculoSeguroDesemprego curto = seguro("1400.0", "5");
        assertEquals("1.120,00", Telas.texto(curto, R.id.vlParcelas));
        assertEquals("0", Telas.texto(curto, R.id.vlNumeroParcelas));
        assertEquals("0,00", Telas.texto(curto, R.id.vlTotalDeParcelas));
    }

    @Test
    public void emptySalaryRefusesTheInsuranceForm() {
        // Only the antepenultimate salary is typed, so the penultimate field is the one flagged
        // and the form stays open.
        CalculoSeguroDesemprego form = Telas.abrePeloMenu(R.string.t_calculo_segurodesemprego);
        Telas.digita(form, R.id.vlSalarioAntipenultimo, "3000");
        Telas.clica(form, R.id.btnContinua);

        TextInputLayout campo = form.findViewById(R.id.ete_salariopenultimo);
        assertTrue(campo.isErrorEnabled());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * The form arrives with the minimum wage already set to 1039,00. The same salary is then typed
     * into all twelve monthly fields before submitting.
     */
    private ResultadoCalculoPIS pis(String salario) {
        CalculoPIS form = Telas.abrePeloMenu(R.string.t_calculo_pis);
        assertEquals("1039,00", Telas.texto(form, R.id.vlSalarioMinimo));
        int[] campos = {R.id.vlSalario1, R.id.vlSalario2, R.id.vlSalario3, R.id.vlSalario4, R.id.vlSalario5, R.id.vlSalario6,
                R.id.vlSalario7, R.id.vlSalario8, R.id.vlSalario9, R.id.vlSalario10, R.id.vlSalario11, R.id.vlSalario12};
        for (int campo : campos) {
            Telas.digita(form, campo, salario);
        }
        Telas.clica(form, R.id.btnContinua);
        return Telas.proxima(form);
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void pisBonusUpToTwoMinimumWages() {
        // 2000 is within two minimum wages (2 × 1039 = 2078), so the answer starts as entitled.
        // 2500 is above 2078 and gets the other phrase.
        ResultadoCalculoPIS direito = pis("2000");
        assertEquals("1.039,00", Telas.texto(direito, R.id.vlSalarioMinimo));
        assertTrue(Telas.texto(direito, R.id.vlFraseResposta).startsWith("Você tem direito"));

        ResultadoCalculoPIS semDireito = pis("2500,0");
        assertTrue(Telas.texto(semDireito, R.id.vlFraseResposta).startsWith("Você não direito"));
    }
}
