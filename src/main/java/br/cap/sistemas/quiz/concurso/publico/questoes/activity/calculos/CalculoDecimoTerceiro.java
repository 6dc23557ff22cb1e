/*
 * Collects the 13th-salary inputs and, once they pass validation, hands them to the result screen
 * as intent extras. onCreate runs initVar, initView and initListener in that order, so views are
 * looked up after setContentView and listeners are attached only once the views exist. The
 * switches only change visibility. The values behind them are checked and sent only while the
 * matching switch is on, so text left in a hidden field is ignored. Up and Back both open
 * MainActivity rather than returning through the back stack.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasDecimoTerceiro;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * Form for the 13th salary: base salary, months worked, and the optional pension and 13th advance
 * that their switches reveal. It sends them to ResultadoContasDecimoTerceiro.
 */
public class CalculoDecimoTerceiro extends BaseActivity {
    private final String TAG = this.getClass().getName();
    private AppCompatButton btnContinuar;
    /**
     * This activity, used as the Context for intents and screen changes.
     */
    private Activity mActivity;
    /**
     * Application context, used only to reach AdsUtilities.
     */
    private Context mContext;
    private AppCompatEditText vlValorBaseCalculo;
    private AppCompatEditText vlMesesTrabalhados;
    private AppCompatEditText vlPercentual;
    private AppCompatEditText vlNumDependentes;
    private AppCompatEditText vl13adFerias;
    private SwitchCompat tbPensao;
    private SwitchCompat tbAd13Ferias;
    private LinearLayout lyPensao;
    private LinearLayout lyAd13Ferias;
    /**
     * Wrapper of vlValorBaseCalculo. It and the three wrappers below show the error messages set
     * by ValidaForm.
     */
    private TextInputLayout ete_valorbase;
    private TextInputLayout ete_mesestrabalhados;
    private TextInputLayout ete_percentualpensao;
    private TextInputLayout ete_valorad13ferias;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoDecimoTerceiro Activity!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow enabled by enableUpButton arrives here as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behavior never runs and Back always opens
        // MainActivity.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // Must come first, because every findViewById below and initToolbar search this layout.
        setContentView(R.layout.calculodecimoterceiro);
        btnContinuar = findViewById(R.id.btnContinua);
        vlValorBaseCalculo = findViewById(R.id.vlValorBaseCalculo);
        vlMesesTrabalhados = findViewById(R.id.vlMesesTrabalhados);
        vlPercentual = findViewById(R.id.vlPercentual);
        vlNumDependentes = findViewById(R.id.vlNumDependentes);
        vl13adFerias = findViewById(R.id.vl13adFerias);
        tbPensao = findViewById(R.id.tbPensao);
        tbAd13Ferias = findViewById(R.id.tbAd13Ferias);
        lyPensao = findViewById(R.id.lyPensao);
        lyAd13Ferias = findViewById(R.id.lyAd13Ferias);
        ete_valorbase = findViewById(R.id.ete_valorbase);
        ete_mesestrabalhados = findViewById(R.id.ete_mesestrabalhados);
        ete_percentualpensao = findViewById(R.id.ete_percentualpensao);
        ete_valorad13ferias = findViewById(R.id.ete_valorad13ferias);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_decimoterceiro));
        enableUpButton();

        // showFullScreenAd is called each time the form is created, and then the banner fills
        // adsView.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        // Each switch shows or hides the fields it asks for.
        tbPensao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE takes the section out of the layout, but its fields keep their text.
                lyPensao.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        tbAd13Ferias.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lyAd13Ferias.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Nothing is sent and no screen opens unless every check passes. If one fails,
                // that field shows its message instead.
                if (ValidaForm()) {
                    // The extras are exactly what ResultadoContasDecimoTerceiro reads; the pension
                    // and advance values go only with their switch on.
                    Intent intent = new Intent(mActivity, ResultadoContasDecimoTerceiro.class);
                    // Typed amounts go through converteValor, so "1800" is sent as "1800.0".
                    // Months, percentage and dependents are sent as typed text.
                    intent.putExtra("ValorBaseCalculo", converteValor(Objects.requireNonNull(vlValorBaseCalculo.getText()).toString()));
                    intent.putExtra("MesesTrabalhados", Objects.requireNonNull(vlMesesTrabalhados.getText()).toString());
                    // The switch states are always sent, whether or not their values follow.
                    intent.putExtra("tbPensao", tbPensao.isChecked());
                    if (tbPensao.isChecked()) {
                        intent.putExtra("PercentualPensao", Objects.requireNonNull(vlPercentual.getText()).toString());
                        intent.putExtra("NumDependentes", Objects.requireNonNull(vlNumDependentes.getText()).toString());
                    }
                    intent.putExtra("tbAd13Ferias", tbAd13Ferias.isChecked());
                    if (tbAd13Ferias.isChecked()) {
                        intent.putExtra("vl13adFerias", converteValor(Objects.requireNonNull(vl13adFerias.getText()).toString()));
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first failure. Months must be 1 to 12;
     * the pension percentage and the advance are checked only with their switch on.
     */
    private boolean ValidaForm() {
        // An empty amount is the only failure here; the text itself is not parsed at this point.
        if (Objects.requireNonNull(vlValorBaseCalculo.getText()).toString().isEmpty()) {
            ete_valorbase.setErrorEnabled(true);
            ete_valorbase.setError("Favor Informar o Valor para Cálculo");
            return false;
        }
        // Turning the error off each time a check passes clears a message left from an earlier
        // attempt.
        ete_valorbase.setErrorEnabled(false);

        String meses = Objects.requireNonNull(vlMesesTrabalhados.getText()).toString();
        // Empty text is tested first, so parseInt never sees "". "0" and "13" fail, and "12"
        // passes.
        if (meses.isEmpty() || Integer.parseInt(meses) < 1 || Integer.parseInt(meses) > 12) {
            ete_mesestrabalhados.setErrorEnabled(true);
            ete_mesestrabalhados.setError("Informe os Meses Trabalhados (entre 1 e 12)");
            return false;
        }
        ete_mesestrabalhados.setErrorEnabled(false);

        if (tbPensao.isChecked() && Objects.requireNonNull(vlPercentual.getText()).toString().isEmpty()) {
            ete_percentualpensao.setErrorEnabled(true);
            ete_percentualpensao.setError("Para continuar precisa preecher o campo Percentual");
            return false;
        }
        // NumDependentes has no check, so it may be sent empty.
        ete_percentualpensao.setErrorEnabled(false);

        if (tbAd13Ferias.isChecked() && Objects.requireNonNull(vl13adFerias.getText()).toString().isEmpty()) {
            ete_valorad13ferias.setErrorEnabled(true);
            ete_valorad13ferias.setError("Favor Informar o Valor do Adiantamento");
            return false;
        }
        ete_valorad13ferias.setErrorEnabled(false);
        // Reached only when every check has passed, with all four error messages cleared.
        return true;
    }
}
