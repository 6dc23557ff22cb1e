/*
 * Helpers that let the tests drive the app like a user on Robolectric. abrePeloMenu starts
 * MainActivity and clicks a menu entry; proxima then turns the intent that screen recorded into
 * the next live activity. Input goes through digita, escolhe, escolheData and clica, and texto
 * reads a TextView back. escolhe and escolheData idle the main looper so that queued listener work
 * finishes before the next step.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the screens as a user does: menu entry, typing, clicks, and the screen that opens next. */
final class Telas {

    private Telas() {
    }

    /** Starts the app, taps the menu entry with this title and returns the form it opened. */
    static <T extends Activity> T abrePeloMenu(int titulo) {
        // Every call builds a fresh MainActivity, so tests share no screen state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.lvMenu);
        String rotulo = main.getString(titulo);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are compared with String.equals, so the adapter must hold the title strings
            // themselves; an item of another type never matches and the method ends in the
            // AssertionError.
            if (rotulo.equals(menu.getAdapter().getItem(i))) {
                shadowOf(menu).performItemClick(i);
                // performItemClick makes the menu start the form, and proxima builds that form
                // from the recorded intent.
                return proxima(main);
            }
        }
        throw new AssertionError("menu has no entry " + rotulo);
    }

    /** Starts the screen that the given one sent its intent to. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T proxima(Activity origem) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // click gets null and fails the assertion.
        Intent intent = shadowOf(origem).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The class comes from the intent's explicit component; an implicit intent has no
            // component, and getComponent() would return null here.
            Class<T> tela = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(tela, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen straight from the extras its form would send. */
    static <T extends Activity> T abre(Class<T> tela, Intent extras) {
        // setClassName gives the intent the explicit component that buildActivity starts; the
        // extras are then the screen's only input, with no form in between.
        return Robolectric.buildActivity(tela, extras.setClassName("br.cap.sistemas.quiz.concurso.publico.questoes", tela.getName())).setup().get();
    }

    /** Taps a date field and picks the date (month 1-12) in the dialog it opens. */
    static void escolheData(Activity tela, int id, int ano, int mes, int dia) {
        clica(tela, id);
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run 0-11, so mes - 1 turns 11 (November) into 10.
        dialogo.updateDate(ano, mes - 1, dia);
        // The positive button delivers the date to the screen's listener; idling then runs
        // anything that listener posted.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void escolhe(Activity tela, int id, int posicao) {
        ((Spinner) tela.findViewById(id)).setSelection(posicao);
        // The spinner reports a selection change through the main looper, so idling lets the form
        // react, for example by showing the right value fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void digita(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    static void clica(Activity tela, int id) {
        // performClick runs the click listener at once; nothing is idled afterwards.
        tela.findViewById(id).performClick();
    }

    static String texto(Activity tela, int id) {
        // A missing id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}
