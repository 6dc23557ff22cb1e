/*
 * Collects a base salary, a count of working days and a daily fare, and starts
 * ResultadoContasValeTransporte with all three as string extras. The Continue button first checks
 * that no field is empty. It then turns each of the two money values from comma-decimal text into
 * a dot-decimal number string. The working days are passed on exactly as typed. Both the toolbar's
 * home button and the back button open MainActivity through ActivityUtilities.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasValeTransporte;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

public class CalculoValeTransporte extends BaseActivity {

    /**
     * The log tag is the runtime class name, so every message from this screen carries the full
     * class name.
     */
    private final String TAG = this.getClass().getName();
    //====== Campos do Form do Calculo de Vale Transporte========
    private AppCompatEditText vlSalarioBase;
    private AppCompatEditText vlDiasUteis;
    private AppCompatEditText vlValorPassagemDia;
    private AppCompatButton btnContinuar;

    /**
     * These TextInputLayout wrappers display the empty-field errors set by ValidaForm. The salary
     * wrapper is bound to the view id ete_valorbase.
     */
    private TextInputLayout ete_salariobase;
    private TextInputLayout ete_diasuteistrabalhados;
    private TextInputLayout ete_valorpassagemdiaria;

    private Activity mActivity;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoValeTransporte!");
        // The order matters. initVar must run first because initView passes mContext to the ad
        // helpers. initView must run before initListener because the listener is attached to the
        // button that initView looks up.
        initVar();
        initView();
        initListener();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.calculovaletransporte);
        //=================Inicia os Campos do Form do Calculo de Vale Transporte=================
        btnContinuar = findViewById(R.id.btnContinua);
        vlSalarioBase = findViewById(R.id.vlSalarioBase);
        vlDiasUteis = findViewById(R.id.vlDiasUteis);
        vlValorPassagemDia = findViewById(R.id.vlValorPassagemDia);
        ete_salariobase = findViewById(R.id.ete_valorbase);
        ete_diasuteistrabalhados = findViewById(R.id.ete_diasuteistrabalhados);
        ete_valorpassagemdiaria = findViewById(R.id.ete_valorpassagemdiaria);
        //=========================================================================================
        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_valetransporte));
        enableUpButton();
        // Both ad calls use the application context kept by initVar. The banner is loaded into the
        // AdView with id adsView.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));

    }

    public void initListener() {
            // Evento de Clique - Continuar
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ValidaForm stops at the first empty field, so nothing is converted or sent
                    // until all three fields have text.
                    if(ValidaForm() == true){
                        //Pega o Digito Inserido no campo e guarda na variavel "VlSalario".
                        String VlSalario = vlSalarioBase.getText().toString();
                        //Acrescenta ",00" quando não há vírgula e troca a "," por "."
                        String preresult = VlSalario.indexOf(",") == -1 ? VlSalario + ",00" : VlSalario;
                        // The comma becomes the decimal point. "1500" becomes "1500,00", then
                        // "1500.00", which gives 1500.0. "1500,5" gives 1500.5.
                        VlSalario = preresult.replace(",",".");

                        //Converte o valor para duas casas decimais
                        try {
                            // On a parse failure the exception is only logged, and VlSalario keeps
                            // the unparsed text, which is what gets sent.
                            double result = Double.parseDouble(VlSalario);
                            // String.valueOf writes the double in dot notation and drops trailing
                            // zeros. For example, "1500,50" becomes "1500.50", which becomes
                            // 1500.5, which is sent as "1500.5".
                            VlSalario = String.valueOf(result);
                        } catch (NumberFormatException ex) {
                            // Logs para debug
                            Log.d(TAG, ex.getMessage());
                        }

                        //=========================================================================================================

                        //Pega o Digito Inserido no campo e guarda na variavel "VlPassagemDia".
                        String VlPassagemDia = vlValorPassagemDia.getText().toString();
                        //Acrescenta ",00" quando não há vírgula e troca a "," por "."
                        String preresult3 = VlPassagemDia.indexOf(",") == -1 ? VlPassagemDia + ",00" : VlPassagemDia;
                        // This is the same conversion as the salary: "4,4" becomes "4.4" and then
                        // 4.4.
                        VlPassagemDia = preresult3.replace(",",".");

                        //Converte o valor para duas casas decimais
                        try {
                            double result = Double.parseDouble(VlPassagemDia);
                            VlPassagemDia = String.valueOf(result);

                        } catch (NumberFormatException ex) {
                            // Logs para debug
                            Log.d(TAG, ex.getMessage());
                        }

                        //=========================================================================================

                        Intent intent = new Intent(mActivity,ResultadoContasValeTransporte.class);
                        intent.putExtra("SalarioBase",VlSalario);
                        // Working days are sent as raw text, with no comma handling or parsing.
                        intent.putExtra("DiasUteis",vlDiasUteis.getText().toString());
                        intent.putExtra("ValorPassagemDia",VlPassagemDia);
                        startActivity(intent);
                    }

                }
            });
    }

    /**
     * The fields are checked in screen order: salary, days, fare. At the first empty field, its
     * error is shown and false is returned. Each field that passed before it has its error
     * cleared. Fields after the first empty one keep whatever error state they already had.
     * Whitespace-only text counts as filled, because only isEmpty is tested.
     */
    private boolean ValidaForm(){
        if (vlSalarioBase.getText().toString().isEmpty()) {
            ete_salariobase.setErrorEnabled(true);
            ete_salariobase.setError("Favor Informar o Valor para Cálculo");
            return false;
        }else{
            ete_salariobase.setErrorEnabled(false);
        }

        if (vlDiasUteis.getText().toString().isEmpty()) {
            ete_diasuteistrabalhados.setErrorEnabled(true);
            ete_diasuteistrabalhados.setError("Numero de Dias Uteis");
            return false;
        }else{
            ete_diasuteistrabalhados.setErrorEnabled(false);
        }

        if (vlValorPassagemDia.getText().toString().isEmpty()) {
            ete_valorpassagemdiaria.setErrorEnabled(true);
            ete_valorpassagemdiaria.setError("Favor Informar o Valor da Passagem Diario");
            return false;
        }else{
            ete_valorpassagemdiaria.setErrorEnabled(false);
        }

        return true;
    }

}
