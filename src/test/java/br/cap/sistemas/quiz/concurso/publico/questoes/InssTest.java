/*
 * Checks the INSS calculator. Each test types a gross salary, presses btnContinua and reads from
 * the result screen the contribution, bracket and net, plus the pie chart when cb_graphicos is
 * ticked. Values come back in Brazilian format. An empty salary must leave the form showing its
 * error message and start nothing.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoInss;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasInss;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InssTest {

    @Test
    public void inssOf3000FromTheMenu() {
        CalculoInss form = Telas.abrePeloMenu(R.string.t_calculo_inss);
        // The field first holds 000,00, so the 3 inserted at index 0 below makes it 3000,00.
        Telas.digita(form, R.id.vlSalarioBruto, "000,00");
        // typed before the comma of a value that already has two decimals
        ((EditText) form.findViewById(R.id.vlSalarioBruto)).getText().insert(0, "3");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasInss resultado = Telas.proxima(form);
        // 1045 × 7,5 % + 1044,60 × 9 % + 910,40 × 12 % = 281,64. The last bracket reached is
        // therefore 12 %, and the net is 3000 - 281,64.
        assertEquals("281,64", Telas.texto(resultado, R.id.inssSobreSalarios));
        assertEquals("3.000,00", Telas.texto(resultado, R.id.vlSalarioBase));
        assertEquals("12%", Telas.texto(resultado, R.id.faixaInss));
        assertEquals("2.718,36", Telas.texto(resultado, R.id.totalLiquido));
        // cb_graphicos was not ticked, so the chart card stays GONE.
        assertEquals(View.GONE, resultado.findViewById(R.id.cwGraphicos).getVisibility());
    }

    @Test
    public void chartHoldsInssAndNet() {
        CalculoInss form = Telas.abrePeloMenu(R.string.t_calculo_inss);
        Telas.digita(form, R.id.vlSalarioBruto, "1500,5");
        Telas.clica(form, R.id.cb_graphicos);
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasInss resultado = Telas.proxima(form);
        // Chart entries are read by position: entry 0 holds the INSS and entry 1 the net. The 0.01
        // tolerance absorbs float rounding.
        PieChart chart = resultado.findViewById(R.id.chart1);
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.cwGraphicos).getVisibility());
        // 1045 x 7,5 % + 455,50 x 9 % = 119,37; net 1.381,13
        assertEquals(119.37f, chart.getData().getDataSet().getEntries().get(0).getVal(), 0.01f);
        assertEquals(1381.13f, chart.getData().getDataSet().getEntries().get(1).getVal(), 0.01f);
    }

    @Test
    public void emptySalaryShowsTheErrorAndStartsNothing() {
        CalculoInss form = Telas.abrePeloMenu(R.string.t_calculo_inss);
        Telas.clica(form, R.id.btnContinua);

        TextInputLayout campo = form.findViewById(R.id.ete_valorbase);
        // String.valueOf turns a null error into "null", so a missing error fails the comparison
        // instead of throwing.
        assertEquals("Favor Informar o Valor para Cálculo", String.valueOf(campo.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
