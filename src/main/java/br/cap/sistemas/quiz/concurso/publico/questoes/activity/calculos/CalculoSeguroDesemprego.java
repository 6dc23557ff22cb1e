/*
 * Collects three monthly salaries, a worked-months count and a switch setting, and checks that the
 * four text fields are filled. It then turns each salary's comma-decimal text into a Java double
 * string and opens ResultadoCalculoSeguroDesemprego with the values as Intent extras. onCreate
 * runs initVar, then initView, then initListener: initView needs mContext for AdsUtilities, and
 * the listeners attach to views that initView looks up. The switch listener keeps fseguro in step
 * with the switch, and the button listener reads it at click time. Back and the toolbar Up button
 * both go to MainActivity through ActivityUtilities.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoSeguroDesemprego;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

public class CalculoSeguroDesemprego extends BaseActivity {
    private final String TAG = this.getClass().getName();

    private Activity mActivity;
    private Context mContext;
    private Button btnContinuar;
    private SwitchCompat tbSeguroDesemprego;
    private AppCompatEditText vlSalarioAntipenultimo,vlSalarioPenultimo,vlSalarioUltimo;
    private AppCompatEditText vlQuantidadeMesesTrabalhados;
    private TextInputLayout ete_quantidademesestrabalhados,ete_salarioantipenultimo,ete_salariopenultimo,ete_valorultimosalario;

    /**
     * Starts false and is changed only by the switch's checked-change listener. Its value at click
     * time becomes the boolean "SeguroDesemprego" extra.
     */
    private boolean fseguro;
    private AdView adView;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoSeguroDesemprego!");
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
                // Returning true marks the Up item as handled here, so the base class does not
                // also process it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling is replaced by going to
        // MainActivity.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        this.mActivity = this;
        // The application context, not the Activity, is what the AdsUtilities singleton is given
        // in initView.
        this.mContext = this.getApplicationContext();
    }

    private void initView(){
        // The layout must be set before any findViewById call, or those lookups return null.
        this.setContentView(R.layout.calculosegurodesemprego);
        // The view is cast to AppCompatButton but kept in a plain Button field, which is enough
        // for setOnClickListener.
        this.btnContinuar = (AppCompatButton) findViewById(R.id.btnContinua);
        this.tbSeguroDesemprego = (SwitchCompat) findViewById(R.id.tbSeguroDesemprego);
        this.vlSalarioAntipenultimo = (AppCompatEditText) findViewById(R.id.vlSalarioAntipenultimo);
        this.vlSalarioPenultimo = (AppCompatEditText)findViewById(R.id.vlSalarioPenultimo);
        this.vlSalarioUltimo = (AppCompatEditText) findViewById(R.id.vlSalarioUltimo);
        this.vlQuantidadeMesesTrabalhados = (AppCompatEditText)findViewById(R.id.vlQuantidadeMesesTrabalhados);
        this.ete_quantidademesestrabalhados = (TextInputLayout)findViewById(R.id.ete_quantidademesestrabalhados);
        this.ete_salarioantipenultimo = (TextInputLayout) findViewById(R.id.ete_salarioantipenultimo);
        this.ete_salariopenultimo = (TextInputLayout) findViewById(R.id.ete_salariopenultimo);
        this.ete_valorultimosalario = (TextInputLayout) findViewById(R.id.ete_valorultimosalario);

        super.initToolbar(true);
        super.setToolbarTitle(this.getString(R.string.t_calculo_segurodesemprego));
        super.enableUpButton();

        // A full-screen ad is requested each time this screen is created, and the banner is bound
        // to the adsView in the layout.
        AdsUtilities.getInstance(this.mContext).showFullScreenAd();
        AdsUtilities.getInstance(this.mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }
    public void initListener() {
        this.tbSeguroDesemprego.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) fseguro = true; else fseguro = false;
            }
        });

        this.btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent unless ValidaForm finds all four fields non-empty, so
                // the salary texts below are never empty.
                if (ValidaForm()) {
                    String SalarioUltimo = vlSalarioUltimo.getText().toString();
                    // Text without a comma gets ",00", and the comma becomes a point, so "1500"
                    // becomes "1500.00" and then 1500.0; "1500,5" becomes 1500.5.
                    if (SalarioUltimo.indexOf(",") == -1) {
                        SalarioUltimo = SalarioUltimo + ",00";
                    }
                    SalarioUltimo = SalarioUltimo.replace(",",".");
                    // If parsing fails, only the message is logged, and the unparsed text is
                    // sent on unchanged.
                    try {
                        SalarioUltimo = String.valueOf((Double.parseDouble(SalarioUltimo)));

                    } catch (NumberFormatException e) {
                        Log.d(TAG, e.getMessage());
                    }

                    // The antepenultimate salary gets the same treatment, for example "2000"
                    // becomes "2000,00", then "2000.00", then "2000.0".
                    String SalarioAntipenultimo = vlSalarioAntipenultimo.getText().toString();
                    if (SalarioAntipenultimo.indexOf(",") == -1) {
                        SalarioAntipenultimo = SalarioAntipenultimo + ",00";
                    }
                    SalarioAntipenultimo = SalarioAntipenultimo.replace(",",".");
                    try {
                        SalarioAntipenultimo = String.valueOf((Double.parseDouble(SalarioAntipenultimo)));

                    } catch (NumberFormatException e) {
                        Log.d(TAG, e.getMessage());
                    }

                    // Same normalization for the penultimate salary; "1800,75" already has a comma
                    // and becomes "1800.75".
                    String SalarioPenultimo = vlSalarioPenultimo.getText().toString();
                    if (SalarioPenultimo.indexOf(",") == -1) {
                        SalarioPenultimo = SalarioPenultimo + ",00";
                    }
                    SalarioPenultimo = SalarioPenultimo.replace(",",".");
                    try {
                        SalarioPenultimo = String.valueOf((Double.parseDouble(SalarioPenultimo)));

                    } catch (NumberFormatException e) {
                        Log.d(TAG, e.getMessage());
                    }
                    // Each salary goes out as a String, not a double. The months count is sent as
                    // the raw field text with no parsing, and SeguroDesemprego is a boolean extra.
                    Intent it = new Intent(mActivity, ResultadoCalculoSeguroDesemprego.class);
                    it.putExtra("SalarioUltimo", SalarioUltimo);
                    it.putExtra("SalarioAntipenultimo", SalarioAntipenultimo);
                    it.putExtra("SalarioPenultimo", SalarioPenultimo);
                    it.putExtra("QuantidadeMesesTrabalhados", vlQuantidadeMesesTrabalhados.getText().toString());
                    it.putExtra("SeguroDesemprego", fseguro);
                    startActivity(it);
                }
            }
        });
    }
    /**
     * Checks the fields in this order: antepenultimate, penultimate, last salary, months. It
     * returns false at the first empty field after showing that field's error. Fields checked
     * before it have their errors cleared, and fields after it keep whatever error state they had.
     * Only emptiness is tested, so text such as "abc" passes here.
     */
    private boolean ValidaForm(){
        if (vlSalarioAntipenultimo.getText().toString().isEmpty()) {
            ete_salarioantipenultimo.setErrorEnabled(true);
            ete_salarioantipenultimo.setError("Favor Informar o Valor para C?lculo");
            return false;
        }
        else {
            ete_salarioantipenultimo.setErrorEnabled(false);
        }
        if (vlSalarioPenultimo.getText().toString().isEmpty()) {
            ete_salariopenultimo.setErrorEnabled(true);
            ete_salariopenultimo.setError("Favor Informar o Valor para C?lculo");
            return false;
        }
        else {
            ete_salariopenultimo.setErrorEnabled(false);
        }

        if (vlSalarioUltimo.getText().toString().isEmpty()) {
            ete_valorultimosalario.setErrorEnabled(true);
            ete_valorultimosalario.setError("Favor Informar o Valor para C?lculo");
            return false;
        }
        else {
            ete_valorultimosalario.setErrorEnabled(false);
        }

        if (vlQuantidadeMesesTrabalhados.getText().toString().isEmpty()) {
            ete_quantidademesestrabalhados.setErrorEnabled(true);
            ete_quantidademesestrabalhados.setError("Favor Informar a Quantidade de Meses para C?lculo");
            return false;
        }
        else {
            ete_quantidademesestrabalhados.setErrorEnabled(false);
        }
        return true;
    }
}
