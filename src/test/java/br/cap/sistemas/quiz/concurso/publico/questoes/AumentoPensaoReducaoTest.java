/*
 * Robolectric tests that open the raise, pension and salary-reduction forms from the menu, fill
 * and submit them, and check the result screen each one opens. Each scenario types values, clicks
 * controls and continues. It then asserts formatted amounts, view visibility and chart contents.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoAumento;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoReducaoSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoAumento;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasReducaoSalarial;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AumentoPensaoReducaoTest {

    /**
     * Fills in a raise of 10,0 % on 2000, always ticks the chart box and ticks the taxes box only
     * when asked, then returns the result screen that opened.
     */
    private ResultadoCalculoAumento aumento(boolean impostos) {
        CalculoAumento form = Telas.abrePeloMenu(R.string.t_calculo_aumento);
        Telas.digita(form, R.id.vlValorBase, "2000");
        Telas.digita(form, R.id.vlValorPerc, "10,0");
        if (impostos) {
            Telas.clica(form, R.id.cbImpostos);
        }
        Telas.clica(form, R.id.cb_graphicos);
        Telas.clica(form, R.id.btnContinua);
        return Telas.proxima(form);
    }

    @Test
    public void raiseOf10PercentOn2000() {
        ResultadoCalculoAumento resultado = aumento(false);
        // 2000 plus 10 % is 2200; with no locale qualifier the amount is expected with comma
        // grouping and a dot decimal.
        assertEquals("2,200.00", Telas.texto(resultado, R.id.vlSalarioRejustado));
        assertEquals(View.GONE, resultado.findViewById(R.id.ns_impostos).getVisibility());
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.cwGraphicos).getVisibility());
        PieChart chart = resultado.findViewById(R.id.chart1);
        // Without taxes the chart has two slices.
        assertEquals(2, chart.getData().getDataSet().getEntries().size());
    }

    @Test
    public void raiseWithTaxesUsesTheSecondChart() {
        ResultadoCalculoAumento resultado = aumento(true);
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.ns_impostos).getVisibility());
        // The taxes section shows INSS and IRRF on 2200 and the net left after them.
        assertEquals("185.64", Telas.texto(resultado, R.id.inssSobreSalarios));
        assertEquals("8.28", Telas.texto(resultado, R.id.irSobreSalarios));
        assertEquals("2,006.09", Telas.texto(resultado, R.id.totalLiquido));
        assertEquals(View.GONE, resultado.findViewById(R.id.cwGraphicos).getVisibility());
        // With taxes the first chart card hides and the second one shows in its place.
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.cwGraphicos_2).getVisibility());
        PieChart chart = resultado.findViewById(R.id.chart2);
        // In the check that follows, Calendar.MONTH counts from 0, so in January the expected
        // thirteenth-salary amount is 0.00.
        assertEquals("Valor Aumento", chart.getData().getXVals().get(2));
        // one twelfth of 2200 for each month of the year before the current one
        assertEquals(String.format("%,.2f", 2200.0 / 12 * Calendar.getInstance().get(Calendar.MONTH)), Telas.texto(resultado, R.id.vlSalario13));
    }

    @Test
    public void pensionOf30PercentOn3000() {
        CalculoPensao form = Telas.abrePeloMenu(R.string.t_calculo_pensao);
        Telas.digita(form, R.id.vlSalarioBruto, "3000,0");
        Telas.digita(form, R.id.vlDiasTrabalhados, "30");
        Telas.digita(form, R.id.vlPercentual, "30");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasPensao resultado = Telas.proxima(form);
        // The pension form takes a decimal comma, and the result shows a dot for thousands and a
        // comma for decimals.
        assertEquals("3.000,00", Telas.texto(resultado, R.id.vlSalarioBruto));
        // 30 % of 3000 less INSS: the base left after it is exempt from IR
        assertEquals("815,51", Telas.texto(resultado, R.id.valorpensao1));
        assertEquals("0,00", Telas.texto(resultado, R.id.irSobreSalarios));
        // The net is 3000 less INSS and the pension: 30 % of (3000 − 281,64) is 815,51, and 3000 −
        // 281,64 − 815,51 leaves 1.902,85.
        assertEquals("1.902,85", Telas.texto(resultado, R.id.totalLiquido));

        // with other discounts the pension is worked out at the bracket that IR then applies
        form = Telas.abrePeloMenu(R.string.t_calculo_pensao);
        Telas.digita(form, R.id.vlSalarioBruto, "6000");
        Telas.digita(form, R.id.vlDiasTrabalhados, "30");
        Telas.digita(form, R.id.vlPercentual, "30");
        Telas.digita(form, R.id.vlValorAdPensao, "100");
        Telas.clica(form, R.id.btnContinua);
        resultado = Telas.proxima(form);
        assertEquals("1.631,63", Telas.texto(resultado, R.id.valorpensao1));
        assertEquals("195,61", Telas.texto(resultado, R.id.irSobreSalarios));
    }

    /**
     * The pt-rBR qualifier makes the expected amounts use a dot for thousands and a comma for
     * decimals.
     */
    @Test
    @Config(qualifiers = "pt-rBR")
    public void salaryReductionOf25PercentWithItsHelpText() {
        CalculoReducaoSalarial form = Telas.abrePeloMenu(R.string.t_calculo_reducaosalarial);
        View ajuda = form.findViewById(R.id.menssageView);
        // The help text starts hidden and each click on the info button toggles it.
        assertEquals(View.GONE, ajuda.getVisibility());
        Telas.clica(form, R.id.btnInformacoes);
        assertEquals(View.VISIBLE, ajuda.getVisibility());
        Telas.clica(form, R.id.btnInformacoes);
        assertEquals(View.GONE, ajuda.getVisibility());

        // A lone comma in the last salary is not a number, so continuing starts no screen until a
        // real value is typed.
        Telas.digita(form, R.id.vlSalarioMesUltimo, ",");
        Telas.digita(form, R.id.vlSalarioMesPenultimo, "2800");
        Telas.digita(form, R.id.vlSalarioMesAntePenultimo, "2600");
        Telas.escolhe(form, R.id.percentualreducaosalario, 0);
        Telas.clica(form, R.id.btnContinua);
        assertNull(shadowOf(form).getNextStartedActivity());
        Telas.digita(form, R.id.vlSalarioMesUltimo, "3000,0");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasReducaoSalarial resultado = Telas.proxima(form);
        assertEquals("3.000,00", Telas.texto(resultado, R.id.vlSalarioUltimo));
        // The average of 3000, 2800 and 2600 is 2800.
        assertEquals("2.800,00", Telas.texto(resultado, R.id.txtMediaSalarial));
        assertEquals("25%", Telas.texto(resultado, R.id.vlPercentualReducao));
        // The first choice is a 25 % cut, which leaves 75 % of the last salary, 2250,00; txtP2
        // adds 261,25, and the two sum to 2.511,25.
        assertEquals("2.250,00", Telas.texto(resultado, R.id.txtP1));
        assertEquals("261,25", Telas.texto(resultado, R.id.txtP2));
        assertEquals("2.511,25", Telas.texto(resultado, R.id.vlsalarioreduzido));
    }
}
