/*
 * Collects a base value, a percentage and two check box choices, and hands them to
 * ResultadoCalculoAumento as Intent extras. onCreate must call initVar, initView and initListener
 * in that order: initView needs mContext for the ads and sets the layout, and initListener needs
 * the views initView binds. The check box listeners keep calcula and graficos in step with the
 * boxes, and the button sends them with the text fields once ValidaForm passes. Comma decimals are
 * turned into dot decimals before sending. Up and back open MainActivity.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoAumento;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculoAumento extends BaseActivity {
    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;
    private AppCompatButton btnContinuar;
    private AppCompatEditText vlSalarioBase, vlPercentual;
    private AppCompatCheckBox cbImpostos;
    private AppCompatCheckBox cb_graphicos;
    private TextInputLayout ete_valorbase;
    private TextInputLayout ete_percentual;
    private AdView adView;
    /**
     * Starts false and changes only in the cbImpostos listener; sent as the "cbImpostos" extra.
     */
    private boolean calcula = false;
    /**
     * A boxed Boolean that is never null here: it starts false and the listener assigns only true
     * or false, so putExtra unboxes it.
     */
    private Boolean graficos = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w(TAG, "Iniciando Modulo Calculo de Aumento Fragment!");

        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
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
        mActivity = this;
        mContext = getApplicationContext();
    }


    @SuppressWarnings("ConstantConditions")
    private void initView() {
        setContentView(R.layout.calculoaumento);

        btnContinuar    = (AppCompatButton) findViewById(R.id.btnContinua);
        vlSalarioBase   = (AppCompatEditText) findViewById(R.id.vlValorBase);
        vlPercentual    = (AppCompatEditText) findViewById(R.id.vlValorPerc);
        cbImpostos      = (AppCompatCheckBox) findViewById(R.id.cbImpostos);
        cb_graphicos    = (AppCompatCheckBox) findViewById(R.id.cb_graphicos);
        ete_valorbase   = (TextInputLayout) findViewById(R.id.ete_valorbase);
        ete_percentual  = (TextInputLayout) findViewById(R.id.ete_percentual);

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_aumento));
        enableUpButton();
        // Uses the application context set by initVar, which is why initVar must run first.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        adView = (AdView) this.findViewById(R.id.adsView);
        AdsUtilities.getInstance(mContext).showBannerAd(adView);
    }

    public void initListener(){

        cbImpostos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tracks the box on every change, so the value sent is the box state at the moment
                // of the tap.
                if (isChecked) {
                    calcula = true;
                } else {
                    calcula = false;
                }
            }
        });

        cb_graphicos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    graficos = true;
                } else {
                    graficos = false;
                }
            }
        });

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent unless both fields are non-empty.
                if(ValidaForm()) {
                    Intent it = new Intent();

                    //noinspection ConstantConditions
                    String vlBase   = vlSalarioBase.getText().toString();
                    //noinspection ConstantConditions
                    String vlPerc   = vlPercentual.getText().toString();

                    // The pattern matches a single comma; find() only reports whether the text
                    // contains one anywhere.
                    Pattern pattern = Pattern.compile("[,]");
                    Matcher matcherBase = pattern.matcher(vlBase);
                    Matcher matcherPerc = pattern.matcher(vlPerc);

                    // Se não possuir a , adiciona ",00"
                    if(!matcherBase.find()) {
                        // The comma becomes the decimal point below. Example: "10" becomes
                        // "10,00", then "10.00", then 10.0. "2500,5" becomes "2500.5".
                        vlBase += ",00";
                    }

                    // Same rule for the percentage: "15" becomes "15,00", then "15.00", then 15.0.
                    if(!matcherPerc.find()) {
                        vlPerc += ",00";
                    }

                    // Every comma becomes a dot, but dots already typed stay, so "1.000,5" becomes
                    // "1.000.5", which does not parse below and is sent in that form.
                    vlBase = vlBase.replace(",", ".");
                    vlPerc = vlPerc.replace(",", ".");

                    //Faz conversão de String em double
                    try {
                        // String.valueOf gives '.' decimals, so the extras carry text like
                        // "2500.5". If parsing fails, the text is sent unchanged.
                        vlBase = String.valueOf(Double.parseDouble(vlBase));
                        vlPerc = String.valueOf(Double.parseDouble(vlPerc));
                    }catch(NumberFormatException ex){
                        // Both parses share this try, so if vlBase fails, vlPerc is not converted
                        // either and both are sent in their dot-replaced text form.
                        Log.d(TAG, Objects.requireNonNull(ex.getMessage()));
                    }

                    it = new Intent(mActivity, ResultadoCalculoAumento.class);
                    // Both values go out as Strings, not doubles, under these keys; the check box
                    // states go as booleans.
                    it.putExtra("vlSalarioBase", vlBase);
                    it.putExtra("vlPercentual", vlPerc);
                    it.putExtra("cbImpostos",calcula);
                    it.putExtra("cbGraficos",graficos);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Checks the base field first and returns at the first empty one, so at most one error shows
     * per tap. Only emptiness is checked here; parsing happens in the click handler.
     */
    private boolean ValidaForm() {
        if (Objects.requireNonNull(vlSalarioBase.getText()).toString().isEmpty()) {
            ete_valorbase.setErrorEnabled(true);
            ete_valorbase.setError("Favor Informar o Valor para Cálculo");

            return false;
        }else{
            // A field that is now filled has its earlier error turned off, so stale errors do not
            // stay on screen.
            ete_valorbase.setErrorEnabled(false);
        }

        if (Objects.requireNonNull(vlPercentual.getText()).toString().isEmpty()) {

            ete_percentual.setErrorEnabled(true);
            ete_percentual.setError("Favor Informar o Valor para Cálculo");

            return false;
        }else{
            ete_percentual.setErrorEnabled(false);
        }

        return true;
    }
}
