/*
 * Collects the inputs of a pension calculation and checks the required ones. It turns the two
 * money values into point-decimal text and opens ResultadoContasPensao with every value as a
 * string extra. onCreate runs initVar, initView and initListener in that order, since each step
 * uses fields the one before it sets. The continue button's handler calls ValidaForm and builds
 * the Intent only when it returns true. Both the toolbar up button and the back key open
 * MainActivity through ActivityUtilities.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class CalculoPensao extends BaseActivity {

    /**
     * Holds the runtime class name, so log lines carry the name of the concrete class.
     */
    private final String TAG = this.getClass().getName();

    private AppCompatButton btnContinuar;
    private Activity mActivity;
    private Context mContext;
    private AdView adView;
    private AppCompatEditText vlSalarioBruto;
    private AppCompatEditText vlPensaoExtra;
    private AppCompatEditText vlDiasTrabalhados;
    private AppCompatEditText vlDeduzDependentes;
    private AppCompatEditText vlPercentual;
    private TextInputLayout ete_valorbase;
    private TextInputLayout ete_diastrabalhados;
    private TextInputLayout ete_percentualpensao;
    private TextInputLayout ete_dependentes;
    private TextInputLayout ete_valoradpensao;

    /**
     * initVar must run before initView, which passes mContext to AdsUtilities. initView must run
     * before initListener, which would otherwise call setOnClickListener on a null btnContinuar
     * and throw a NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoPensao Activity!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the toolbar's home or up button; any
        // other item is left to the base class.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so the default back handling does not run and the back
     * key leads to MainActivity, the same as the up button.
     */
    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        // The application context, not the activity, is what initView hands to
        // AdsUtilities.getInstance.
        mContext = getApplicationContext();
    }

    private void initView() {
        // The layout must be set before the findViewById calls below, which would return null
        // otherwise.
        setContentView(R.layout.calculopensao);
        btnContinuar = findViewById(R.id.btnContinua);
        vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
        // The field name differs from its view id: it is read from vlValorAdPensao, and its value
        // is sent under the extra key of the same name.
        vlPensaoExtra = findViewById(R.id.vlValorAdPensao);
        vlDiasTrabalhados = findViewById(R.id.vlDiasTrabalhados);
        vlDeduzDependentes = findViewById(R.id.vlDeduzDependentes);
        vlPercentual = findViewById(R.id.vlPercentual);
        ete_valorbase = findViewById(R.id.ete_valorbase);
        ete_diastrabalhados = findViewById(R.id.ete_diastrabalhados);
        ete_percentualpensao = findViewById(R.id.ete_percentualpensao);
        ete_dependentes = findViewById(R.id.ete_dependentes);
        ete_valoradpensao = findViewById(R.id.ete_valoradpensao);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_pensao));
        enableUpButton();
        // Both ad calls run on every onCreate, so each new instance of this screen requests a
        // full-screen ad and fills the adsView banner.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On a failed check nothing happens beyond the error ValidaForm sets on the
                // field's TextInputLayout.
                if (ValidaForm()) {
                    Intent CAROL = new Intent();
                    String nPensao;
                    String nPensaoCarol;
                    String sValorBruto = Objects.requireNonNull(vlSalarioBruto.getText()).toString();
                    String sValorPensao = Objects.requireNonNull(vlPensaoExtra.getText()).toString();

                    // Money is typed with a comma as the decimal mark. A value without a comma
                    // gets ",00", and the comma becomes a point. For example, "1500" becomes
                    // "1500,00", then "1500.00".
                    if (!sValorBruto.contains(",")) {
                        nPensao = sValorBruto + ",00";
                    } else {
                        nPensao = sValorBruto;
                    }
                    // ValidaForm does not check the extra pension value. An empty field becomes
                    // ",00", then ".00", and is sent as "0.0".
                    if (!sValorPensao.contains(",")) {
                        nPensaoCarol = sValorPensao + ",00";
                    } else {
                        nPensaoCarol = sValorPensao;
                    }
                    nPensao = nPensao.replace(",", ".");
                    nPensaoCarol = nPensaoCarol.replace(",", ".");
                    try {
                        double nSalarioLiquido;
                        // "1500.00" gives 1500.0 and "1234.5" gives 1234.5.
                        nSalarioLiquido = Double.parseDouble(nPensao);
                        // String.valueOf on the double sets the format sent on, so "1500.00" goes
                        // out as "1500.0" and "0,5" as "0.5".
                        nPensao = String.valueOf(nSalarioLiquido);

                        double nSalarioLiquido1;
                        nSalarioLiquido1 = Double.parseDouble(nPensaoCarol);
                        nPensaoCarol = String.valueOf(nSalarioLiquido1);

                    } catch (NumberFormatException e) {
                        // If parsing fails, the extras below still get the unparsed text. A failure
                        // in the first parse also skips the second.
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                    Intent PENSAO = new Intent(mActivity, ResultadoContasPensao.class);

                    // Every extra is a String, and the keys must match what ResultadoContasPensao
                    // reads. Days, percentage and dependants are sent exactly as typed, and an
                    // empty dependants field is sent as an empty string.
                    PENSAO.putExtra("SalarioBruto", nPensao);
                    PENSAO.putExtra("DiasTrabalhados", Objects.requireNonNull(vlDiasTrabalhados.getText()).toString());
                    PENSAO.putExtra("vlValorAdPensao", nPensaoCarol);
                    PENSAO.putExtra("PercentualPensao", Objects.requireNonNull(vlPercentual.getText()).toString());
                    PENSAO.putExtra("NumDependentes", Objects.requireNonNull(vlDeduzDependentes.getText()).toString());

                    startActivity(PENSAO);
                }
            }
        });
    }

    /**
     * Checks gross salary, days, dependants and percentage in that order and returns false at the
     * first failure, so at most one field gets a new error per tap. A field that passes has its
     * error cleared, but fields after a failing one keep whatever error they had. The extra
     * pension value is not checked.
     */
    private boolean ValidaForm() {
        if (Objects.requireNonNull(vlSalarioBruto.getText()).toString().isEmpty()) {
            ete_valorbase.setErrorEnabled(true);
            ete_valorbase.setError("Favor Informar o Valor para C?lculo");
            return false;
        }
        ete_valorbase.setErrorEnabled(false);
        if (Objects.requireNonNull(vlDiasTrabalhados.getText()).toString().isEmpty()) {
            ete_diastrabalhados.setErrorEnabled(true);
            ete_diastrabalhados.setError("Favor Informar o Numero de Dias para C?lculo");
            return false;
        }
        ete_diastrabalhados.setErrorEnabled(false);
        if (!Objects.requireNonNull(vlDeduzDependentes.getText()).toString().isEmpty()) {
            // The length test runs first and || stops there, so Integer.valueOf only sees text of
            // at most two characters. For example, "100" fails on length and "45" passes both
            // tests.
            if (vlDeduzDependentes.getText().toString().length() > 2 || Integer.valueOf(vlDeduzDependentes.getText().toString()).compareTo(Integer.valueOf(99)) > 0) {
                ete_dependentes.setErrorEnabled(true);
                ete_dependentes.setError("Para continuar informe a Quantidade de Dependentes entre (1 e 99)");
                return false;
            } else {
                ete_dependentes.setErrorEnabled(false);
            }
        } else {
            // The dependants field is optional: empty text passes and clears its error.
            ete_dependentes.setErrorEnabled(false);
        }

        if (Objects.requireNonNull(vlPercentual.getText()).toString().isEmpty()) {
            ete_percentualpensao.setErrorEnabled(true);
            ete_percentualpensao.setError("Para continuar precisa preecher o campo Percentual");
            return false;
        }
        ete_percentualpensao.setErrorEnabled(false);
        return true;
    }
}
