/*
 * Collects a gross salary and a number of months and checks that both are filled. It turns the
 * salary into point-decimal text and opens ResultadoCalculoSaldoFGTS with both values as string
 * extras. onCreate runs initVar, initView and initListener in that order, since each uses fields
 * the previous one sets, and both back and up open MainActivity.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoSaldoFGTS;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class CalculoSaldoFGTS extends BaseActivity {

    private final String TAG = this.getClass().getName();

    private AppCompatButton btnContinuar;
    private Activity mActivity;
    private Context mContext;
    private AdView adView;
    private AppCompatEditText vlSalarioBruto;
    private AppCompatEditText vlNumeroMeses;
    private TextInputLayout ete_salariobruto;
    private TextInputLayout ete_numeromeses;

    /**
     * initView binds btnContinuar before initListener sets its click listener; in the reverse
     * order that call would throw a NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo Calculo de Saldo FGTS Activity!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home or up button; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a call to super, back opens MainActivity instead of running the default back
     * handling.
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
        // Must precede the findViewById calls below, which need the layout to find the views.
        setContentView(R.layout.calculosaldofgts);
        btnContinuar = findViewById(R.id.btnContinua);
        vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
        vlNumeroMeses = findViewById(R.id.vlNumeroDeMeses);
        ete_salariobruto = findViewById(R.id.ete_salariobruto);
        ete_numeromeses = findViewById(R.id.ete_numeromeses);


        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_saldofgts));
        enableUpButton();
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // Each new instance of this screen requests a full-screen ad and fills the adsView banner,
        // using the application context set in initVar.
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A failed check leaves an error on the matching TextInputLayout and starts
                // nothing.
                if (ValidaForm()) {
                    String nPensao;
                    String sValorBruto = Objects.requireNonNull(vlSalarioBruto.getText()).toString();
                    // A value without a comma gets ",00", and the comma becomes a point. "3000"
                    // becomes "3000.00", then 3000.0. "3000,5" becomes 3000.5.
                    if (!sValorBruto.contains(",")) {
                        nPensao = sValorBruto + ",00";
                    } else {
                        nPensao = sValorBruto;
                    }
                    nPensao = nPensao.replace(",", ".");
                    try {
                        double nSalarioLiquido;
                        nSalarioLiquido = Double.parseDouble(nPensao);
                        // String.valueOf sets the text sent on, e.g. "3000.00" goes out as
                        // "3000.0".
                        nPensao = String.valueOf(nSalarioLiquido);

                    } catch (NumberFormatException e) {
                        // If parsing fails, the extra still carries the unparsed text.
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                    Intent CALCULOFGTS = new Intent(mActivity, ResultadoCalculoSaldoFGTS.class);
                    // The extra keys must match what ResultadoCalculoSaldoFGTS reads. The month
                    // count is sent exactly as typed, with no parsing.
                    CALCULOFGTS.putExtra("vlSalarioBruto", nPensao);
                    CALCULOFGTS.putExtra("NumeroMeses", Objects.requireNonNull(vlNumeroMeses.getText()).toString());
                    startActivity(CALCULOFGTS);
                }
            }
        });
    }

    /**
     * Checks salary, then months, and returns false at the first empty field; a field that passes
     * has its error cleared. Only emptiness is checked, so text that fails to parse still passes.
     */
    private boolean ValidaForm() {
        if (Objects.requireNonNull(vlSalarioBruto.getText()).toString().isEmpty()) {
            ete_salariobruto.setErrorEnabled(true);
            ete_salariobruto.setError("Favor Informar o Valor para C?lculo");
            return false;
        }
        ete_salariobruto.setErrorEnabled(false);

        if (Objects.requireNonNull(vlNumeroMeses.getText()).toString().isEmpty()) {
            ete_numeromeses.setErrorEnabled(true);
            ete_numeromeses.setError("Numero de meses");
            return false;
        }
        ete_numeromeses.setErrorEnabled(false);
        return true;
    }
}
