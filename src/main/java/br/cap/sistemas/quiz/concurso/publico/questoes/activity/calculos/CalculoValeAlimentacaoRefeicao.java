/*
 * Reads a unit value and a number of days, and checks that both fields are filled. It turns the
 * value from comma-decimal text into a double string and the days into an integer string. It then
 * opens ResultadoCalculoAlimentacaoRefeicao with both, plus the "formulario" extra from the Intent
 * that launched this screen. That extra picks the toolbar title: "1" gives the alimentação title,
 * and any other value gives the refeição title. It is passed on unchanged as "tipovale". initVar,
 * initView and initListener run in that order, so mContext and the views exist before the listener
 * and ads use them.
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
import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoAlimentacaoRefeicao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Currency;

public class CalculoValeAlimentacaoRefeicao extends BaseActivity {
    private final String TAG = this.getClass().getName();

    private Activity mActivity;
    private Context mContext;
    private AppCompatButton btnContinuar;
    private AppCompatTextView tv_titulo_aux_alimentacao, tv_titulo_aux_refeicao;
    private AppCompatEditText et_valor_unitario, et_valor_dias;
    private TextInputLayout ete_valor1,ete_valor2;
    /**
     * Text of the launching Intent's "formulario" extra, set in initView and read both for the
     * title and in the click handler.
     */
    private String formulario;
    private Currency currency;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoValeAlimentaçãoRefeição!");
        this.initVar();
        this.initView();
        this.initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        this.mActivity = this;
        this.mContext = this.getApplicationContext();
        // Currency for the brasil locale from the base class.
        this.currency = Currency.getInstance(brasil);
    }

    private void initView() {
        this.setContentView(R.layout.calculovalealimentacaorefeicao);
        // toString makes both a String "1" and an Integer 1 extra come out as "1". The extra must
        // be present, since toString is called on the result directly.
        formulario = super.getIntent().getSerializableExtra("formulario").toString();
        this.btnContinuar = (AppCompatButton) findViewById(R.id.btnContinua);
        this.et_valor_unitario = (AppCompatEditText) findViewById(R.id.et_valor_unitario);
        this.et_valor_dias = (AppCompatEditText) findViewById(R.id.et_valor_dias);
        this.ete_valor1 = (TextInputLayout) findViewById(R.id.ete_valor1);
        this.ete_valor2 = (TextInputLayout) findViewById(R.id.ete_valor2);

        super.initToolbar(true);
        // Only the exact string "1" selects the alimentação title; anything else, such as "2",
        // falls to refeição.
        if (formulario.equals("1")) super.setToolbarTitle(this.getString(R.string.t_calculo_valealimentacao));
        else super.setToolbarTitle(this.getString(R.string.t_calculo_valerefeicao));
        super.enableUpButton();

        AdsUtilities.getInstance(this.mContext).showFullScreenAd();
        AdsUtilities.getInstance(this.mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        this.btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read only after ValidaForm confirms that both fields are non-empty.
                if (ValidaForm()) {
                    Intent it = new Intent();
                    String valorunitario = et_valor_unitario.getText().toString();
                    String valordias = et_valor_dias.getText().toString();
                    // Read the decimal comma as a point
                    if (valorunitario.indexOf(",") == -1) {
                        valorunitario = valorunitario + ",00";
                    }
                    // "12,5" becomes "12.5" and then 12.5. Plain "20" gets ",00" and becomes 20.0.
                    valorunitario = valorunitario.replace(",", ".");
                    // Both parses share one try. If the unit value fails to parse, the day parse
                    // is skipped and both go on as text. If only the days fail, for example "2,5",
                    // the unit value is already normalized but valordias stays as typed. "22" days
                    // becomes "22".
                    try {
                        valorunitario = String.valueOf((Double.parseDouble(valorunitario)));
                        valordias = String.valueOf(Integer.parseInt(valordias));
                    } catch (NumberFormatException e) {
                        Log.d(TAG, e.getMessage());
                    }
                    // Both amounts are sent as Strings, and "tipovale" carries the same formulario
                    // text that chose the title.
                    Intent it2 = new Intent(mActivity, ResultadoCalculoAlimentacaoRefeicao.class);
                    it2.putExtra("valorunitario", valorunitario);
                    it2.putExtra("valordias", valordias);
                    it2.putExtra("tipovale", formulario);
                    startActivity(it2);
                }
            }
        });
    }

    /**
     * Checks the unit value first, then the days, and returns false at the first empty one after
     * showing its error. A field that passes has its error cleared, and only emptiness is tested,
     * not whether the text is numeric.
     */
    private boolean ValidaForm(){
        if (et_valor_unitario.getText().toString().isEmpty()) {
            ete_valor1.setErrorEnabled(true);
            ete_valor1.setError("Preencha o campo Valor Unitario");
            return false;
        }
        else {
            ete_valor1.setErrorEnabled(false);
        }
        if (et_valor_dias.getText().toString().isEmpty()) {
            ete_valor2.setErrorEnabled(true);
            ete_valor2.setError("Preencha o campo Valor de Dias");
            return false;
        }
        else {
            ete_valor2.setErrorEnabled(false);
        }
        return true;
    }
}
