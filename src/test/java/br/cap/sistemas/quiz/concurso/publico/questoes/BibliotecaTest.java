/*
 * Robolectric tests of the law library. One opens the library screen, switches tabs, taps a law
 * and checks the text screen it opens. The other drives the law index through ContextoDados,
 * inserting, updating, filtering and deleting a test row. toca simulates a real finger tap so the
 * list's own touch handling runs.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.ActivityBiblioteca;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.MostraLeiBiblioteca;
import br.cap.sistemas.quiz.concurso.publico.questoes.data.database.ContextoDados;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BibliotecaTest {

    /**
     * Taps the centre of a view by sending a down event and an up event 50 ms apart to the
     * window's root view. It then runs the main looper's pending work so the click takes effect
     * before the caller asserts.
     */
    private static void toca(View vista) {
        long agora = SystemClock.uptimeMillis();
        int[] onde = new int[2];
        vista.getLocationInWindow(onde);
        // Window coordinates plus half the width and height give the view's centre, the point the
        // root view routes to it.
        float x = onde[0] + vista.getWidth() / 2f;
        float y = onde[1] + vista.getHeight() / 2f;
        View janela = vista.getRootView();
        janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, x, y, 0));
        janela.dispatchTouchEvent(MotionEvent.obtain(agora, agora + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsListTheirLawsAndATapShowsTheText() {
        ActivityBiblioteca biblioteca = Telas.abrePeloMenu(R.string.t_biblioteca);
        assertEquals(biblioteca.getString(R.string.t_biblioteca), biblioteca.getSupportActionBar().getTitle());
        RecyclerView lista = biblioteca.findViewById(R.id.recycler_view);
        // Idling lets the adapter bind its rows before they are counted and read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("CF/1988", ((TextView) lista.getChildAt(0).findViewById(R.id.lei)).getText().toString());

        TabLayout abas = biblioteca.findViewById(R.id.tabLayout);
        // The second tab lists two laws, with the CLT first.
        abas.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Consolidação das Leis do Trabalho (CLT)",
                ((TextView) lista.getChildAt(0).findViewById(R.id.leicompleta)).getText().toString());

        toca(lista.getChildAt(0));
        // The tap opens the law screen with the file name and the catalogue letter as extras.
        Intent aberta = shadowOf(biblioteca).getNextStartedActivity();
        assertEquals("dl5452.txt", aberta.getStringExtra("documento_lei"));
        assertEquals("B", aberta.getStringExtra("letra"));

        MostraLeiBiblioteca lei = Telas.abre(MostraLeiBiblioteca.class, aberta);
        assertEquals("Trabalhista", Telas.texto(lei, R.id.txtNomeBiblioteca));
        assertTrue(Telas.texto(lei, R.id.txtMostraLei).contains("Art. 3º Considera-se empregado"));

        // The same Intent with letter N names a different library, so the heading follows the
        // letter.
        aberta.putExtra("letra", "N");
        assertEquals("Criança e Adolescente", Telas.texto(Telas.abre(MostraLeiBiblioteca.class, aberta), R.id.txtNomeBiblioteca));
    }

    @Test
    public void dataLayerInsertsUpdatesDeletesAndLists() {
        ContextoDados dados = new ContextoDados(RuntimeEnvironment.getApplication());
        List<String> indice = dados.RetornarListaLeis(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente);
        // The index starts with twelve laws, already in the string order that Collections.sort
        // gives.
        assertEquals(12, indice.size());
        List<String> ordenado = new ArrayList<>(indice);
        Collections.sort(ordenado);
        assertEquals(ordenado, indice);
        assertEquals("E", dados.RetornarLeiPorNumeroDeLei("8.112").getLeiCatalago());
        int ultimo = dados.RetornarLeisIndiceUltimoRegistro();
        long id = dados.InsertLeisIndice("1.234", "Aaa lei de teste", "Portaria", "A", "teste", "2020", "teste.txt");
        // The new id is one past the last registered row, and the new row becomes the last.
        assertEquals(ultimo + 1, id);
        assertEquals(id, dados.RetornarLeisIndiceUltimoRegistro());

        // The update reports one changed row, and the new name is read back by law number.
        assertEquals(1, dados.UpdateLeisIndice((int) id, "1.234", "Zzz lei de teste", "Portaria", "A", "teste", "2020", "teste.txt"));
        assertEquals("Zzz lei de teste", dados.RetornarLeiPorNumeroDeLei("1.234").getLeiCompleta());

        // every row of the index, the updated one included
        List<String> todas = dados.RetornarListaLeis(ContextoDados.LeisIndiceCursor.SOrdenarPor.AnoCrescente);
        assertEquals(13, todas.size());
        assertTrue(todas.containsAll(indice));
        // Ordered by year ascending, the test row comes first.
        assertEquals("Zzz lei de teste", todas.get(0));

        dados.filtro("LeiDocumentoTipo", "todas");
        // With the filter set to every type, catalogue A holds two rows; restricted to Portaria,
        // it holds only the test row.
        assertEquals(2, dados.RetornarCursorListaLeis(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente, "A").getCount());
        dados.filtro("LeiDocumentoTipo", "Portaria");
        ContextoDados.LeisIndiceCursor portarias = dados.RetornarCursorListaLeis(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente, "A");
        assertEquals(Arrays.asList(1, "1.234"), Arrays.asList(portarias.getCount(), portarias.getLei()));

        dados.DeleteLeisIndice((int) id);
        // After the delete, looking up the number returns an empty cursor.
        assertEquals(0, dados.RetornarLeiPorNumeroDeLei("1.234").getCount());
    }
}
