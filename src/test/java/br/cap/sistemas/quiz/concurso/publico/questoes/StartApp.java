/*
 * Launches MainActivity with the same MAIN/LAUNCHER intent the launcher sends, prints its title
 * and menu entries to standard output and renders the decor view into a PNG. It asserts nothing,
 * so it passes as long as nothing throws. The picture depends on the native graphics mode and on
 * the fixed 360x640 dp xhdpi screen set in @Config.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;

import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its manifest launches it, prints the menu entries and saves a picture of the
 * start screen as target/start-screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("br.cap.sistemas.quiz.concurso.publico.questoes", MainActivity.class.getName());
        // visible() attaches the window so the decor view gets a measured size; at width or height
        // 0, Bitmap.createBitmap would throw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();

        ListView menu = main.findViewById(R.id.lvMenu);
        System.out.println(main.getSupportActionBar().getTitle());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            System.out.println("  " + menu.getAdapter().getItem(i));
        }

        android.view.View tela = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(bmp));
        // FileOutputStream does not create folders, so target/ must already exist under the
        // working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start-screen.png");
    }
}
