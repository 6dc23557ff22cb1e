/*
 * Collects the vacation-pay inputs, checks them with ValidaForm and passes them to the result
 * screen as intent extras. onCreate runs initVar, initView and initListener in order, so views
 * exist before listeners are attached. Only the pension switch changes the layout, by showing or
 * hiding its section. The sale-of-a-third switch, the 13th-advance switch and the chart checkbox
 * are sent as plain booleans with no value field behind them. Up and Back both open MainActivity.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasFerias;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * Form for vacation pay: base salary, vacation days, the optional pension that its switch
 * reveals, the sale of a third (abono pecuniário), the 13th advance and the chart. It sends them
 * to ResultadoContasFerias.
 */
public class CalculoFerias extends BaseActivity {
    private final String TAG = this.getClass().getName();
    private AppCompatButton btnContinuar;
    private Activity mActivity;
    /**
     * Application context, used only to reach AdsUtilities.
     */
    private Context mContext;
    private AppCompatEditText vlValorBaseCalculo;
    private AppCompatEditText vlDiasFerias;
    private AppCompatEditText vlPercentual;
    private AppCompatEditText vlNumDependentes;
    private SwitchCompat tbPensao;
    private SwitchCompat tbvendeferias;
    private SwitchCompat tbAd13Ferias;
    /**
     * Chart checkbox, whose state is sent as "cbGraficos".
     */
    private AppCompatCheckBox cb_graphicos;
    private LinearLayout lyPensao;
    /**
     * Error wrappers exist only for base value, days and pension percentage, since only those
     * fields are checked.
     */
    private TextInputLayout ete_valorbase;
    private TextInputLayout ete_diasferias;
    private TextInputLayout ete_percentualpensao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoFerias Activity!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow from enableUpButton arrives here as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always opens MainActivity instead of running the default
        // behavior.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // Must run before the lookups below and before initToolbar, which all search this layout.
        setContentView(R.layout.calculoferias);
        btnContinuar = findViewById(R.id.btnContinua);
        vlValorBaseCalculo = findViewById(R.id.vlValorBaseCalculo);
        vlDiasFerias = findViewById(R.id.vlDiasFerias);
        vlPercentual = findViewById(R.id.vlPercentual);
        vlNumDependentes = findViewById(R.id.vlNumDependentes);
        tbPensao = findViewById(R.id.tbPensao);
        tbvendeferias = findViewById(R.id.tbvendeferias);
        tbAd13Ferias = findViewById(R.id.tbAd13Ferias);
        cb_graphicos = findViewById(R.id.cb_graphicos);
        lyPensao = findViewById(R.id.lyPensao);
        ete_valorbase = findViewById(R.id.ete_valorbase);
        ete_diasferias = findViewById(R.id.ete_diasferias);
        ete_percentualpensao = findViewById(R.id.ete_percentualpensao);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_ferias));
        enableUpButton();

        // showFullScreenAd is called on every creation of the form, and the banner fills adsView.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        tbPensao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the section keeps its text, but a percentage typed and then hidden is
                // neither checked nor sent.
                lyPensao.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Nothing is sent unless ValidaForm passes; otherwise the first failing field
                // shows its error.
                if (ValidaForm()) {
                    // The extras are what ResultadoContasFerias reads; NumDependentes always goes,
                    // "" when there are none.
                    Intent intent = new Intent(mActivity, ResultadoContasFerias.class);
                    // The amount goes through converteValor, so "2000,5" is sent as "2000.5". The
                    // day count is sent as typed text.
                    intent.putExtra("ValorBaseCalculo", converteValor(Objects.requireNonNull(vlValorBaseCalculo.getText()).toString()));
                    intent.putExtra("diasdeferias", Objects.requireNonNull(vlDiasFerias.getText()).toString());
                    intent.putExtra("tbPensao", tbPensao.isChecked());
                    if (tbPensao.isChecked()) {
                        intent.putExtra("PercentualPensao", Objects.requireNonNull(vlPercentual.getText()).toString());
                    }
                    // With the switch off, any dependents text on screen is replaced by "".
                    intent.putExtra("NumDependentes", tbPensao.isChecked() ? Objects.requireNonNull(vlNumDependentes.getText()).toString() : "");
                    // The three options below are sent as booleans whatever their state.
                    intent.putExtra("tbvendeferias", tbvendeferias.isChecked());
                    intent.putExtra("tbAd13Ferias", tbAd13Ferias.isChecked());
                    intent.putExtra("cbGraficos", cb_graphicos.isChecked());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one; the pension percentage
     * is checked only with its switch on.
     */
    private boolean ValidaForm() {
        if (Objects.requireNonNull(vlValorBaseCalculo.getText()).toString().isEmpty()) {
            ete_valorbase.setErrorEnabled(true);
            ete_valorbase.setError("Favor Informar o Valor para Cálculo");
            return false;
        }
        ete_valorbase.setErrorEnabled(false);

        // Only emptiness is checked; the number of days is not parsed or range-checked here.
        if (Objects.requireNonNull(vlDiasFerias.getText()).toString().isEmpty()) {
            ete_diasferias.setErrorEnabled(true);
            ete_diasferias.setError("Favor Informar os Dias de Férias");
            return false;
        }
        // Clearing the error on success removes the message left from an earlier failed attempt.
        ete_diasferias.setErrorEnabled(false);

        if (tbPensao.isChecked() && Objects.requireNonNull(vlPercentual.getText()).toString().isEmpty()) {
            ete_percentualpensao.setErrorEnabled(true);
            ete_percentualpensao.setError("Para continuar precisa preecher o campo Percentual");
            return false;
        }
        ete_percentualpensao.setErrorEnabled(false);
        // Reached only with all three error messages cleared.
        return true;
    }
}
