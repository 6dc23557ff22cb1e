/*
 * Covers two calculators: working time between two picked dates and the average of several monthly
 * salaries. Each is opened from the menu and checked on the screen its continue button starts. The
 * first test changes Joda-Time's process-wide default zone and restores it in finally, so later
 * tests run with the original zone. The average tests show the spinner choosing how many value
 * fields appear and the tax card appearing only when the checkbox is ticked; their results use dot
 * decimals.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoMediaSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoTempoDeTrabalho;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoMediaSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoTempoDeTrabalho;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TempoMediaTest {

    @Test
    public void workingTimeAcrossADaylightSavingStart() {
        // Kept so that finally can put the original default zone back.
        DateTimeZone zona = DateTimeZone.getDefault();
        // in 2018 São Paulo skipped the hour from midnight on 4 November
        DateTimeZone.setDefault(DateTimeZone.forID("America/Sao_Paulo"));
        try {
            CalculoTempoDeTrabalho form = Telas.abrePeloMenu(R.string.t_calculo_tempodetrabalho);
            Telas.escolheData(form, R.id.tvDataInicial, 2018, 11, 4);
            Telas.escolheData(form, R.id.tvDataFinal, 2018, 11, 10);
            Telas.clica(form, R.id.btnContinua);
            // Midnight of 4 November does not exist there, so that day starts at 01:00. 143 hours
            // to 10 November, divided by 24, would give 5; the screen must count 6 calendar days.
            assertEquals("6", Telas.texto(Telas.proxima(form), R.id.tv_dias_trabalhados));
        } finally {
            DateTimeZone.setDefault(zona);
        }
    }

    @Test
    public void workingTimeFromPickedDates() {
        CalculoTempoDeTrabalho form = Telas.abrePeloMenu(R.string.t_calculo_tempodetrabalho);
        // Months are passed 1-12; escolheData shifts them for the dialog.
        Telas.escolheData(form, R.id.tvDataInicial, 2015, 3, 1);
        Telas.escolheData(form, R.id.tvDataFinal, 2020, 8, 15);
        // The picked date is shown as dd/MM/yyyy.
        assertEquals("01/03/2015", Telas.texto(form, R.id.tvDataInicial));
        Telas.clica(form, R.id.btnContinua);

        ResultadoCalculoTempoDeTrabalho resultado = Telas.proxima(form);
        // From 1 March 2015 to 1 March 2020 is 1827 days (two 29 Februaries), plus 167 days to 15
        // August, which makes 1994 days, or 5 years, 5 months and 14 days.
        assertEquals("1994", Telas.texto(resultado, R.id.tv_dias_trabalhados));
        assertEquals("5", Telas.texto(resultado, R.id.tv_anos_trabalhados));
        assertEquals("5", Telas.texto(resultado, R.id.tv_meses_trabalhados));
    }

    @Test
    public void averageOfThreeMonthsWithoutTaxes() {
        CalculoMediaSalarial form = Telas.abrePeloMenu(R.string.t_calculo_mediasalarial);
        // Before any spinner choice the three-value block is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ly_tipo3).getVisibility());
        // Position 1 shows ly_tipo3 but not ly_tipo6, so it stands for three months.
        Telas.escolhe(form, R.id.sp_meses, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ly_tipo3).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ly_tipo6).getVisibility());
        Telas.digita(form, R.id.et_valor1, "1000");
        Telas.digita(form, R.id.et_valor2, "2000");
        // "3000,3" is read as 3000.30, as the 6,000.30 sum shows.
        Telas.digita(form, R.id.et_valor3, "3000,3");
        Telas.clica(form, R.id.btnContinua);

        ResultadoCalculoMediaSalarial resultado = Telas.proxima(form);
        // This result screen formats with a comma for thousands and a dot for decimals, the
        // opposite of the net-salary screen.
        assertEquals("6,000.30", Telas.texto(resultado, R.id.tv_somasalarial));
        // 6000.30 / 3 = 2000.10.
        assertEquals("2,000.10", Telas.texto(resultado, R.id.tv_mediasalaria));
        assertEquals(View.GONE, resultado.findViewById(R.id.ly_valor6).getVisibility());
        // ckb_calculo was not ticked, so the tax card stays hidden.
        assertEquals(View.GONE, resultado.findViewById(R.id.card_impostos).getVisibility());
    }

    @Test
    public void averageOfTwelveMonthsWithTaxesOnTheSum() {
        CalculoMediaSalarial form = Telas.abrePeloMenu(R.string.t_calculo_mediasalarial);
        // Position 4 stands for twelve months, as tv_meses = 12 below confirms.
        Telas.escolhe(form, R.id.sp_meses, 4);
        int[] campos = {R.id.et_valor1, R.id.et_valor2, R.id.et_valor3, R.id.et_valor4, R.id.et_valor5, R.id.et_valor6,
                R.id.et_valor7, R.id.et_valor8, R.id.et_valor9, R.id.et_valor10, R.id.et_valor11, R.id.et_valor12};
        for (int campo : campos) {
            Telas.digita(form, campo, "250");
        }
        // Ticking ckb_calculo makes the result show the tax card.
        Telas.clica(form, R.id.ckb_calculo);
        Telas.clica(form, R.id.btnContinua);

        ResultadoCalculoMediaSalarial resultado = Telas.proxima(form);
        assertEquals("12", Telas.texto(resultado, R.id.tv_meses));
        // 12 x 250 = 3000, and 3000 / 12 = 250.
        assertEquals("3,000.00", Telas.texto(resultado, R.id.tv_somasalarial));
        assertEquals("250.00", Telas.texto(resultado, R.id.tv_mediasalaria));
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.card_impostos).getVisibility());
        assertEquals("281.64", Telas.texto(resultado, R.id.inssSobreSalarios));
        assertEquals("61.08", Telas.texto(resultado, R.id.irSobreSalarios));
    }

    @Test
    public void emptyMonthRefusesTheAverage() {
        CalculoMediaSalarial form = Telas.abrePeloMenu(R.string.t_calculo_mediasalarial);
        // Position 2 shows at least a second value field, which is left empty.
        Telas.escolhe(form, R.id.sp_meses, 2);
        Telas.digita(form, R.id.et_valor1, "1000");
        Telas.clica(form, R.id.btnContinua);

        // Validation names the empty field in plain Portuguese text, set on the field's
        // TextInputLayout.
        assertEquals("Preencha o campo Valor 2", String.valueOf(((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.ete_valor2)).getError()));
        // The refusal means no intent was recorded.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
