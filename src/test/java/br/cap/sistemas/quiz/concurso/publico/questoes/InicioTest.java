/*
 * Checks navigation between the main menu and a form. The menu list's first item is the INSS
 * title, clicking it starts CalculoInss and finishes the menu, and the form's Up button starts
 * MainActivity again.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoInss;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void menuShowsTheFormsAndOpensOne() {
        // setup() takes the activity through create, start and resume, so the list is populated
        // before it is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.lvMenu);
        assertEquals(main.getString(R.string.t_calculo_inss), menu.getAdapter().getItem(0));

        shadowOf(menu).performItemClick(0);
        Intent aberta = shadowOf(main).getNextStartedActivity();
        assertEquals(CalculoInss.class.getName(), aberta.getComponent().getClassName());
        // The menu finishes itself after starting the form, so returning to it goes through a new
        // MainActivity, as the second test checks.
        assertTrue(main.isFinishing());
    }

    @Test
    public void formUpButtonComesBackToTheMenu() {
        CalculoInss form = Telas.abrePeloMenu(R.string.t_calculo_inss);
        shadowOf(form).clickMenuItem(android.R.id.home);
        Intent aberta = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), aberta.getComponent().getClassName());
    }
}
