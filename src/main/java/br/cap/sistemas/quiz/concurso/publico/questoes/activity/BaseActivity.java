package br.cap.sistemas.quiz.concurso.publico.questoes.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.data.preference.PrefKey;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Parent of every screen: the toolbar set as the action bar, the pt-BR locale and R$ format, the
 * chart typeface and the law library's stored filter and sort choice.
 */
public class BaseActivity extends AppCompatActivity {

    /** The app's package; ContextoDados builds its backup path from it. */
    public static String PackageName;

    /** Declared here so that subclasses can read it in their own field initializers. */
    protected Locale brasil = new Locale("pt", "BR");

    /** R$ amounts with no space after the symbol, e.g. "R$1.500,00". */
    protected NumberFormat nf = new DecimalFormat("R$#,##0.00", new DecimalFormatSymbols(brasil));

    protected Typeface mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /** LeiDocumentoTipo shown by the law library; "todas" shows every type. */
    protected String TipoDocumento = "todas";

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageName = getPackageName();
    }

    public void initToolbar(boolean isTitleEnabled) {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(isTitleEnabled);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void enableUpButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /** The stored sort choice of the law library (the id of one of R.id.rdb_opcao1..4), "" when none. */
    public String getOrdem() {
        return getSharedPreferences(PrefKey.APP_PREF_NAME, MODE_PRIVATE).getString("ordem", "");
    }
}
