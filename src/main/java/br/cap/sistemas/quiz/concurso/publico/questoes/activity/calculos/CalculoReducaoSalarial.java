/*
 * Collects the last three monthly salaries and a reduction percentage chosen in a spinner, and
 * checks that the salaries are filled. It turns each salary into point-decimal text and opens
 * ResultadoContasReducaoSalarial with them. The spinner listener and the continue handler share
 * nPercentualReducaoSalarial: the first writes it on each selection, the second reads it when
 * building the Intent. A second button shows or hides an information panel. onCreate's order of
 * initVar, initView and initListener matters because each step uses fields the one before sets,
 * and both back and up open MainActivity.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasReducaoSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.developer.messageview.MessageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;


public class CalculoReducaoSalarial extends BaseActivity {

    private final String TAG = this.getClass().getName();

    private AppCompatButton btnContinuar;
    private AppCompatButton btnInformacoes;
    /**
     * Starts empty and is only changed by the spinner's selection callback; if that callback has
     * not run when continue is tapped, the percentage extra is the empty string.
     */
    private String nPercentualReducaoSalarial = "";
    private Activity mActivity;
    private AppCompatSpinner percentualreducaosalario;
    private MessageView mMessageView;
    private Context mContext;
    private AdView adView;
    private AppCompatEditText vlSalarioUltimo;
    private AppCompatEditText vlSalarioPenultimo;
    private AppCompatEditText vlSalarioAntePenultimo;
    private AppCompatEditText vlPercentualReducao;
    private TextInputLayout ete_valorultimo;
    private TextInputLayout ete_valorpenultimo;
    private TextInputLayout ete_valorantepenultimo;

    /**
     * initView must bind percentualreducaosalario and both buttons before initListener sets their
     * listeners, or those calls throw a NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoReducaoSalarial Fragment!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home or up button; other items are left to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so back opens MainActivity like the up button instead of
     * running the default back handling.
     */
    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // Set before the findViewById calls, which would return null without a layout.
        setContentView(R.layout.calculoreducaosalarial);
        btnContinuar = findViewById(R.id.btnContinua);
        btnInformacoes = findViewById(R.id.btnInformacoes);
        // The panel the information button toggles; its starting visibility comes from the layout.
        mMessageView = findViewById(R.id.menssageView);
        vlSalarioUltimo = findViewById(R.id.vlSalarioMesUltimo);
        vlSalarioPenultimo = findViewById(R.id.vlSalarioMesPenultimo);
        vlSalarioAntePenultimo = findViewById(R.id.vlSalarioMesAntePenultimo);
        percentualreducaosalario = findViewById(R.id.percentualreducaosalario);
        ete_valorultimo = findViewById(R.id.ete_valorultimo);
        ete_valorpenultimo = findViewById(R.id.ete_valorpenultimo);
        ete_valorantepenultimo = findViewById(R.id.ete_valorantepenultimo);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_reducaosalarial));
        enableUpButton();
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        percentualreducaosalario.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item through the spinner rather than the position argument, and
                // String.valueOf gives "null" for a null item instead of throwing.
                nPercentualReducaoSalarial = String.valueOf(percentualreducaosalario.getSelectedItem());
            }

            // Leaves the last stored percentage unchanged.
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only a passing ValidaForm leads to parsing and the Intent.
                if (ValidaForm()) {
                    Intent CAROL = new Intent();
                    String nPensao, nPensao1, nPensao2;
                    String sValorUltimo = Objects.requireNonNull(vlSalarioUltimo.getText()).toString();
                    String sValorPenultimo = Objects.requireNonNull(vlSalarioPenultimo.getText()).toString();
                    String sValorAntepenultimo = Objects.requireNonNull(vlSalarioAntePenultimo.getText()).toString();
                    // Each salary gets the same normalisation. When there is no comma, ",00" is
                    // appended, and the comma becomes a point, so "2000" ends as "2000.00" and
                    // becomes 2000.0.
                    if (!sValorUltimo.contains(",")) {
                        nPensao = sValorUltimo + ",00";
                    } else {
                        nPensao = sValorUltimo;
                    }
                    if (!sValorPenultimo.contains(",")) {
                        nPensao1 = sValorPenultimo + ",00";
                    } else {
                        nPensao1 = sValorPenultimo;
                    }
                    if (!sValorAntepenultimo.contains(",")) {
                        nPensao2 = sValorAntepenultimo + ",00";
                    } else {
                        nPensao2 = sValorAntepenultimo;
                    }
                    // Only the comma is changed, so a value typed with a thousands mark such as
                    // "1.500,00" becomes "1.500.00" and fails to parse in the block below.
                    nPensao = nPensao.replace(",", ".");
                    nPensao1 = nPensao1.replace(",", ".");
                    nPensao2 = nPensao2.replace(",", ".");

                    // All three parses share one try block. If any fails to parse, nothing is sent.
                    try {
                        double nSalarioLiquido;
                        nSalarioLiquido = Double.parseDouble(nPensao);
                        nPensao = String.valueOf(nSalarioLiquido);

                        double nSalarioLiquido1;
                        nSalarioLiquido1 = Double.parseDouble(nPensao1);
                        nPensao1 = String.valueOf(nSalarioLiquido1);

                        double nSalarioLiquido2;
                        nSalarioLiquido2 = Double.parseDouble(nPensao2);
                        nPensao2 = String.valueOf(nSalarioLiquido2);

                    } catch (NumberFormatException e) {
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                        // The toast is the only feedback on a parse failure, since ValidaForm only
                        // checks for empty fields. For example, "12a" becomes "12a.00", which
                        // Double.parseDouble rejects.
                        Toast.makeText(mActivity, "Favor Informar os Valores para o Calculo", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every extra is a String whose key must match what
                    // ResultadoContasReducaoSalarial reads; the salaries go out in the form
                    // String.valueOf gives, e.g. "2000.0".
                    Intent contas = new Intent(mActivity, ResultadoContasReducaoSalarial.class);

                    contas.putExtra("ValorUltimoSalario", nPensao);
                    contas.putExtra("ValorPenultimoSalario", nPensao1);
                    contas.putExtra("ValorAntePenultimoSalario", nPensao2);
                    contas.putExtra("PercentualReducaoSalario", nPercentualReducaoSalarial);

                    startActivity(contas);
                }
            }
        });
        // Any state other than GONE, including INVISIBLE, is switched to GONE, so the panel
        // alternates between hidden and shown on each tap.
        btnInformacoes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mMessageView.getVisibility() == View.GONE) {
                    mMessageView.setVisibility(View.VISIBLE);
                } else {
                    mMessageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks the last, second-to-last and third-to-last salary in that order and returns false at
     * the first empty one, so one new error shows per tap and later fields keep their old state.
     * The percentage is not checked here.
     */
    private boolean ValidaForm() {
        if (vlSalarioUltimo.getText().toString().isEmpty()) {
            ete_valorultimo.setErrorEnabled(true);
            ete_valorultimo.setError("Favor Informar o Valor Ultimo para o Calculo");
            return false;
        }
        ete_valorultimo.setErrorEnabled(false);

        if (vlSalarioPenultimo.getText().toString().isEmpty()) {
            ete_valorpenultimo.setErrorEnabled(true);
            ete_valorpenultimo.setError("Favor Informar o Valor Penultimo para o Calculo");
            return false;
        }
        ete_valorpenultimo.setErrorEnabled(false);

        if (vlSalarioAntePenultimo.getText().toString().isEmpty()) {
            ete_valorantepenultimo.setErrorEnabled(true);
            ete_valorantepenultimo.setError("Para informar o Valor AntiPenultimo para o Calculo");
            return false;
        }
        ete_valorantepenultimo.setErrorEnabled(false);
        return true;
    }
}
