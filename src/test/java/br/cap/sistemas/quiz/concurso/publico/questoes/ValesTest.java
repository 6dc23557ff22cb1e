/*
 * Tests the alimentação/refeição voucher form, which serves two menu entries, and the transport
 * voucher form with its result. The helper vale opens either entry by its title, types 25,0 per
 * day for 22 days and returns the result screen, so the first two tests differ only in the title
 * that started the form. The transport tests cover both sides of the 6 % rule, one through the
 * form and one by starting the result screen directly with string extras.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeAlimentacaoRefeicao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeTransporte;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoAlimentacaoRefeicao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasValeTransporte;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValesTest {

    /**
     * Opens the form for the given menu title, fills it with the same values for both vouchers and
     * returns the result screen.
     */
    private ResultadoCalculoAlimentacaoRefeicao vale(int titulo) {
        CalculoValeAlimentacaoRefeicao form = Telas.abrePeloMenu(titulo);
        // The action bar title shows which entry opened the form, since one activity serves both.
        assertEquals(form.getString(titulo), form.getSupportActionBar().getTitle());
        Telas.digita(form, R.id.et_valor_unitario, "25,0");
        Telas.digita(form, R.id.et_valor_dias, "22");
        Telas.clica(form, R.id.btnContinua);
        return Telas.proxima(form);
    }

    @Test
    public void mealVoucherOf25For22Days() {
        ResultadoCalculoAlimentacaoRefeicao resultado = vale(R.string.t_calculo_valealimentacao);
        assertEquals(resultado.getString(R.string.t_resultado_calculovalealimentacao), resultado.getSupportActionBar().getTitle());
        // 25 x 22 = 550.00, and 110.00 is 20 % of that.
        assertEquals("550.00", Telas.texto(resultado, R.id.tv_valorrecebido));
        assertEquals("110.00", Telas.texto(resultado, R.id.tv_desconto20porcento));
        // For the alimentação title only the first helper text is shown; refeição shows the other.
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.tv_texto_valerefeicao_aux_resultado).getVisibility());
        assertEquals(View.GONE, resultado.findViewById(R.id.tv_texto_valerefeicao_aux_2_resultado).getVisibility());
    }

    @Test
    public void refeicaoIsTheSecondFormAndUpReopensIt() {
        ResultadoCalculoAlimentacaoRefeicao resultado = vale(R.string.t_calculo_valerefeicao);
        assertEquals(resultado.getString(R.string.t_resultado_calculovalerefeicao), resultado.getSupportActionBar().getTitle());
        assertEquals(View.GONE, resultado.findViewById(R.id.tv_texto_valerefeicao_aux_resultado).getVisibility());
        assertEquals(View.VISIBLE, resultado.findViewById(R.id.tv_texto_valerefeicao_aux_2_resultado).getVisibility());

        // Tapping Up starts a new form intent that still carries the refeição choice, as the title
        // check below shows.
        shadowOf(resultado).clickMenuItem(android.R.id.home);
        CalculoValeAlimentacaoRefeicao form = Telas.proxima(resultado);
        assertEquals(form.getString(R.string.t_calculo_valerefeicao), form.getSupportActionBar().getTitle());
    }

    @Test
    public void transportVoucherOver6PercentOfTheSalary() {
        CalculoValeTransporte form = Telas.abrePeloMenu(R.string.t_calculo_valetransporte);
        Telas.digita(form, R.id.vlSalarioBase, "1500");
        Telas.digita(form, R.id.vlDiasUteis, "22");
        Telas.digita(form, R.id.vlValorPassagemDia, "8,8");
        Telas.clica(form, R.id.btnContinua);

        ResultadoContasValeTransporte resultado = Telas.proxima(form);
        // 22 x 8,80 = 193,60; the employee pays 6 % of 1500 = 90,00 and the employer pays the
        // remaining 103,60.
        assertEquals("193,60", Telas.texto(resultado, R.id.vlCustoPassagens));
        assertEquals("90,00", Telas.texto(resultado, R.id.vlDescontoEmpregado));
        assertEquals("103,60", Telas.texto(resultado, R.id.vlCustoEmpregador));
    }

    @Test
    public void transportVoucherUnder6PercentIsAllTheEmployees() {
        // The extras are strings with dot decimals under these exact keys, which is what the
        // result screen reads when it has no form before it.
        ResultadoContasValeTransporte resultado = Telas.abre(ResultadoContasValeTransporte.class, new Intent()
                .putExtra("SalarioBase", "3000.0").putExtra("DiasUteis", "22").putExtra("ValorPassagemDia", "4.0"));
        // 22 x 4,00 = 88,00 is below 6 % of 3000 = 180,00, so the employee pays all of it and the
        // employer 0,00.
        assertEquals("88,00", Telas.texto(resultado, R.id.vlCustoPassagens));
        assertEquals("88,00", Telas.texto(resultado, R.id.vlDescontoEmpregado));
        assertEquals("0,00", Telas.texto(resultado, R.id.vlCustoEmpregador));
    }

    @Test
    public void emptyWorkingDaysRefuseTheTransportVoucher() {
        CalculoValeTransporte form = Telas.abrePeloMenu(R.string.t_calculo_valetransporte);
        Telas.digita(form, R.id.vlSalarioBase, "1500");
        Telas.clica(form, R.id.btnContinua);

        TextInputLayout campo = form.findViewById(R.id.ete_diasuteistrabalhados);
        // This error is compared as literal text rather than as a string resource.
        assertEquals("Numero de Dias Uteis", String.valueOf(campo.getError()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
