/*
 * Runs a screen that collects a minimum wage and twelve monthly salary amounts, checks that none
 * is blank, turns each comma-decimal entry into a dot-decimal string and opens ResultadoCalculoPIS
 * with those strings as extras. onCreate calls initVar, initView and initListener in that order:
 * the view step needs the context set by the first, and the listener needs the button found by the
 * second. The minimum-wage field is prefilled from Impostos, while the twelve salary fields are
 * left for the user. Both the toolbar up arrow and the back key open MainActivity through
 * ActivityUtilities instead of simply closing this screen.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoPIS;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Relies on BaseActivity for initToolbar, setToolbarTitle and enableUpButton, which initView calls
 * only after the layout has been set.
 */
public class CalculoPIS extends BaseActivity {

    /**
     * getClass() is evaluated per instance, so the tag is the fully qualified name of the runtime
     * class, including any subclass.
     */
    private final String TAG = getClass().getName();
    private AdView adView;


    /**
     * The activity itself, used as the Context for the result Intent and for navigation back to
     * MainActivity.
     */
    private Activity mActivity;
    /**
     * Holds the application context rather than the activity, and is only passed to AdsUtilities.
     */
    private Context mContext;

    private AppCompatButton btnContinuar;

    /**
     * Thirteen inputs: the minimum wage and salaries one to twelve. The eighth is spelled
     * vlsalario8 but bound to R.id.vlSalario8; each one is checked and converted separately in the
     * listener.
     */
    private AppCompatEditText vlSalarioMinimo, vlSalario1, vlSalario2, vlSalario3, vlSalario4, vlSalario5, vlSalario6, vlSalario7, vlsalario8, vlSalario9, vlSalario10, vlSalario11, vlSalario12;

    /**
     * Error holders paired one to one with the inputs above in ValidaForm: ete_valorN goes with
     * vlSalarioN and ete_valorsalariominimo with vlSalarioMinimo.
     */
    private TextInputLayout ete_valor1, ete_valor2, ete_valor3, ete_valor4, ete_valor5, ete_valor6, ete_valor7, ete_valor8, ete_valor9, ete_valor10, ete_valor11, ete_valor12, ete_valorsalariominimo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoPIS!");

        // The order matters: initView passes mContext to AdsUtilities, so initVar must run first,
        // and initListener sets a listener on btnContinuar, which stays null until initView has
        // found it.
        initVar();
        initView();
        initListener();
    }

    /****** START - Override Functions *****/

    /**
     * Function for menu buttons click event
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the id of the toolbar up arrow, which enableUpButton turns on in
        // initView. Returning true consumes the event; any other item falls through to
        // BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            // Uses the same ActivityUtilities call with the flag true as the back key below, so
            // both routes behave alike.
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }


    /**
     * Function for back buttons click event
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default back handling does not run here;
        // back and up take the same path to MainActivity.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);

    }

    /****** END - Override Functions *****/


    /****** START - Private Functions *****/

    /**
     * Initiate the Global variables here
     */
    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }


    /**
     * Initiate the Layout variables here
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // Must come before every findViewById below, since until the layout is set those lookups
        // find nothing and the later casts and setText calls would act on null.
        setContentView(R.layout.calculopis);

        //Inicializando Objetos do Layout

        btnContinuar=(AppCompatButton) findViewById(R.id.btnContinua);

        // Each cast assumes the id in the layout is an AppCompatEditText, or a TextInputLayout
        // further down; any other view type there throws ClassCastException when the screen opens.
        vlSalarioMinimo = (AppCompatEditText) findViewById(R.id.vlSalarioMinimo);
        vlSalario1  = (AppCompatEditText) findViewById(R.id.vlSalario1);
        vlSalario2  = (AppCompatEditText) findViewById(R.id.vlSalario2);
        vlSalario3  = (AppCompatEditText) findViewById(R.id.vlSalario3);
        vlSalario4  = (AppCompatEditText) findViewById(R.id.vlSalario4);
        vlSalario5  = (AppCompatEditText) findViewById(R.id.vlSalario5);
        vlSalario6  = (AppCompatEditText) findViewById(R.id.vlSalario6);
        vlSalario7  = (AppCompatEditText) findViewById(R.id.vlSalario7);
        vlsalario8  = (AppCompatEditText) findViewById(R.id.vlSalario8);
        vlSalario9  = (AppCompatEditText) findViewById(R.id.vlSalario9);
        vlSalario10 = (AppCompatEditText) findViewById(R.id.vlSalario10);
        vlSalario11 = (AppCompatEditText) findViewById(R.id.vlSalario11);
        vlSalario12 = (AppCompatEditText) findViewById(R.id.vlSalario12);

        ete_valor1 =  (TextInputLayout) findViewById(R.id.ete_valor1);
        ete_valor2  = (TextInputLayout) findViewById(R.id.ete_valor2);
        ete_valor3 =  (TextInputLayout) findViewById(R.id.ete_valor3);
        ete_valor4  = (TextInputLayout) findViewById(R.id.ete_valor4);
        ete_valor5 =  (TextInputLayout) findViewById(R.id.ete_valor5);
        ete_valor6  = (TextInputLayout) findViewById(R.id.ete_valor6);
        ete_valor7 =  (TextInputLayout) findViewById(R.id.ete_valor7);
        ete_valor8  = (TextInputLayout) findViewById(R.id.ete_valor8);
        ete_valor9 =  (TextInputLayout) findViewById(R.id.ete_valor9);
        ete_valor10  = (TextInputLayout) findViewById(R.id.ete_valor10);
        ete_valor11 =  (TextInputLayout) findViewById(R.id.ete_valor11);
        ete_valor12  = (TextInputLayout) findViewById(R.id.ete_valor12);
        ete_valorsalariominimo =  (TextInputLayout) findViewById(R.id.ete_valorsalariominimo);

        // Prefills the minimum-wage field from Impostos so the user can keep or edit it;
        // validation and conversion later read whatever text the field holds at click time.
        String stvSalarioMinimo=String.valueOf(Impostos.getSalarioMinimo()/100.0);
        vlSalarioMinimo.setText(stvSalarioMinimo.toString()+",00");


        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_pis));
        enableUpButton();


        // Both ads go through the instance obtained from the application context; the banner needs
        // the adsView from this layout, so this must stay after setContentView.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));

    }

    /**
     * Initiate the Listener variables here
     */
    public void initListener() {

        // The whole hand-off runs on this click: validate, convert the thirteen texts, then start
        // the result screen. Nothing is kept between clicks, so each press reads every field
        // again.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // ValidaForm stops at the first blank field and marks it, and in that case the
                // click does nothing more.
                if (ValidaForm()==true) {



                    // Conversion rule, repeated for each salary below: text without a comma gets
                    // ",00" appended. The comma then becomes the decimal point and the text is
                    // parsed. Example: "1500" becomes "1500,00", then "1500.00", then 1500.0,
                    // which is sent as "1500.0".
                    String svlSalarioMinimo = vlSalarioMinimo.getText().toString();

                    if (svlSalarioMinimo.contains(",") == false) {
                        svlSalarioMinimo = svlSalarioMinimo + ",00";
                    }

                    String rvlSalarioMinimo = svlSalarioMinimo.replace(",", ".");
                    // If parsing throws, rvlSalarioMinimo keeps the unparsed text and is
                    // sent unchanged. The double is only used to build the string.
                    double dvlSalarioMinimo=0;
                    try {
                        dvlSalarioMinimo = Double.parseDouble(rvlSalarioMinimo);
                        rvlSalarioMinimo=String.valueOf(dvlSalarioMinimo);
                    } catch (NumberFormatException e) {
                        // Only the exception message is logged; the user sees no error and the
                        // click goes on to start the result screen.
                        Log.d(TAG,e.getMessage());
                    }

                    // All twelve texts are read before any is converted. Each then goes through
                    // the same append, replace and parse steps as the minimum wage on its own, so
                    // one bad value does not change the others.
                    String svlSalario1 = vlSalario1.getText().toString();
                    String svlSalario2 = vlSalario2.getText().toString();
                    String svlSalario3 = vlSalario3.getText().toString();
                    String svlSalario4 = vlSalario4.getText().toString();
                    String svlSalario5 = vlSalario5.getText().toString();
                    String svlSalario6 = vlSalario6.getText().toString();
                    String svlSalario7 = vlSalario7.getText().toString();
                    String svlSalario8 = vlsalario8.getText().toString();
                    String svlSalario9 = vlSalario9.getText().toString();
                    String svlSalario10 = vlSalario10.getText().toString();
                    String svlSalario11 = vlSalario11.getText().toString();
                    String svlSalario12 = vlSalario12.getText().toString();


                    if (svlSalario1.contains(",") == false) {
                        svlSalario1 = svlSalario1 + ",00";
                    }

                    // A value typed with a thousands dot fails here: "1.500,00" becomes
                    // "1.500.00", parseDouble throws, and that text goes into the extra unchanged.
                    // "1500,5" instead becomes "1500.5" and parses to 1500.5.
                    String rvlSalario1 = svlSalario1.replace(",", ".");
                    double dvlSalario1=0;
                    try {
                        dvlSalario1 = Double.parseDouble(rvlSalario1);
                        rvlSalario1=String.valueOf(dvlSalario1);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario2.contains(",") == false) {
                        svlSalario2 = svlSalario2 + ",00";
                    }
                    String rvlSalario2 = svlSalario2.replace(",", ".");
                    double dvlSalario2=0;
                    try {
                        dvlSalario2 = Double.parseDouble(rvlSalario2);
                        rvlSalario2=String.valueOf(dvlSalario2);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario3.contains(",") == false) {
                        svlSalario3 = svlSalario3 + ",00";
                    }
                    String rvlSalario3 = svlSalario3.replace(",", ".");
                    double dvlSalario3=0;
                    try {
                        dvlSalario3 = Double.parseDouble(rvlSalario3);
                        rvlSalario3=String.valueOf(dvlSalario3);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario4.contains(",") == false) {
                        svlSalario4 = svlSalario4 + ",00";
                    }
                    String rvlSalario4 = svlSalario4.replace(",", ".");
                    double dvlSalario4=0;
                    try {
                        dvlSalario4 = Double.parseDouble(rvlSalario4);
                        rvlSalario4=String.valueOf(dvlSalario4);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario5.contains(",") == false) {
                        svlSalario5 = svlSalario5 + ",00";
                    }
                    String rvlSalario5 = svlSalario5.replace(",", ".");
                    double dvlSalario5=0;
                    try {
                        dvlSalario5 = Double.parseDouble(rvlSalario5);
                        rvlSalario5=String.valueOf(dvlSalario5);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario6.contains(",") == false) {
                        svlSalario6 = svlSalario6 + ",00";
                    }

                    String rvlSalario6 = svlSalario6.replace(",", ".");
                    double dvlSalario6=0;
                    try {
                        dvlSalario6 = Double.parseDouble(rvlSalario6);
                        rvlSalario6=String.valueOf(dvlSalario6);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario7.contains(",") == false) {
                        svlSalario7 = svlSalario7 + ",00";
                    }
                    String rvlSalario7 = svlSalario7.replace(",", ".");
                    double dvlSalario7=0;
                    try {
                        dvlSalario7 = Double.parseDouble(rvlSalario7);
                        rvlSalario7=String.valueOf(dvlSalario7);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario8.contains(",") == false) {
                        svlSalario8 = svlSalario8 + ",00";
                    }
                    String rvlSalario8 = svlSalario8.replace(",", ".");
                    double dvlSalario8=0;
                    try {
                        dvlSalario8 = Double.parseDouble(rvlSalario8);
                        rvlSalario8=String.valueOf(dvlSalario8);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }


                    if (svlSalario9.contains(",") == false) {
                        svlSalario9 = svlSalario9 + ",00";
                    }
                    String rvlSalario9 = svlSalario9.replace(",", ".");
                    double dvlSalario9=0;
                    try {
                        dvlSalario9 = Double.parseDouble(rvlSalario9);
                        rvlSalario9=String.valueOf(dvlSalario9);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }


                    if (svlSalario10.contains(",") == false) {
                        svlSalario10 = svlSalario10 + ",00";
                    }
                    String rvlSalario10 = svlSalario10.replace(",", ".");
                    double dvlSalario10=0;
                    try {
                        dvlSalario10 = Double.parseDouble(rvlSalario10);
                        rvlSalario10=String.valueOf(dvlSalario10);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario11.contains(",") == false) {
                        svlSalario11 = svlSalario11 + ",00";
                    }
                    String rvlSalario11 = svlSalario11.replace(",", ".");
                    double dvlSalario11=0;
                    try {
                        dvlSalario11 = Double.parseDouble(rvlSalario11);
                        rvlSalario11=String.valueOf(dvlSalario11);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }

                    if (svlSalario12.contains(",") == false) {
                        svlSalario12 = svlSalario12 + ",00";
                    }
                    String rvlSalario12 = svlSalario12.replace(",", ".");
                    double dvlSalario12=0;
                    try {
                        dvlSalario12 = Double.parseDouble(rvlSalario12);
                        rvlSalario12=String.valueOf(dvlSalario12);
                    } catch (NumberFormatException e) {
                        Log.d(TAG,e.getMessage());
                    }






                    // Every extra is a String, not a double, under the keys SalarioMinimo and
                    // Salario1 to Salario12; the result screen has to read them as strings under
                    // these same keys.
                    Intent intent = new Intent(mActivity, ResultadoCalculoPIS.class);
                    intent.putExtra("SalarioMinimo",rvlSalarioMinimo);

                    intent.putExtra("Salario1",rvlSalario1);
                    intent.putExtra("Salario2",rvlSalario2);
                    intent.putExtra("Salario3",rvlSalario3);
                    intent.putExtra("Salario4",rvlSalario4);
                    intent.putExtra("Salario5",rvlSalario5);
                    intent.putExtra("Salario6",rvlSalario6);
                    intent.putExtra("Salario7",rvlSalario7);
                    intent.putExtra("Salario8",rvlSalario8);
                    intent.putExtra("Salario9",rvlSalario9);
                    intent.putExtra("Salario10",rvlSalario10);
                    intent.putExtra("Salario11",rvlSalario11);
                    intent.putExtra("Salario12",rvlSalario12);


                    // This activity is not finished here, so it stays beneath the result screen
                    // with its fields still filled.
                    startActivity(intent);

                }
            }

        });
    }

    //Funciona para validar a Caixa de Texto

    private boolean ValidaForm() {


        //Validando dados a partir da Caixa de texto
        if (vlSalarioMinimo.getText().toString().isEmpty()) {

            // Fields are checked from the minimum wage down to salary 12, and the method returns
            // at the first blank one, so only one error shows per click. Fields after it are left
            // as they were and keep any error from an earlier click until a later check reaches
            // them.
            ete_valorsalariominimo.setErrorEnabled(true);
            ete_valorsalariominimo.setError("Favor Informar o Valor do Salário Minimo para o Cálculo");
            return false;

        } else {
            // Clears an error left by an earlier failed click once this field has text.
            ete_valorsalariominimo.setErrorEnabled(false);
        }


        if (vlSalario1.getText().toString().isEmpty()) {

            ete_valor1.setErrorEnabled(true);
            ete_valor1.setError("Favor informar o valor 1");
            return false;

        } else {
            ete_valor1.setErrorEnabled(false);
        }

        if (vlSalario2.getText().toString().isEmpty()) {

            ete_valor2.setErrorEnabled(true);
            ete_valor2.setError("Favor informar o valor 2");
            return false;

        } else {
            ete_valor2.setErrorEnabled(false);
        }

        if (vlSalario3.getText().toString().isEmpty()) {

            ete_valor3.setErrorEnabled(true);
            ete_valor3.setError("Favor informar o valor 3");
            return false;

        } else {
            ete_valor3.setErrorEnabled(false);
        }

        if (vlSalario4.getText().toString().isEmpty()) {

            ete_valor4.setErrorEnabled(true);
            ete_valor4.setError("Favor informar o valor 4");
            return false;

        } else {
            ete_valor4.setErrorEnabled(false);
        }

        if (vlSalario5.getText().toString().isEmpty()) {

            ete_valor5.setErrorEnabled(true);
            ete_valor5.setError("Favor informar o valor 5");
            return false;

        } else {
            ete_valor5.setErrorEnabled(false);
        }

        if (vlSalario6.getText().toString().isEmpty()) {

            ete_valor6.setErrorEnabled(true);
            ete_valor6.setError("Favor informar o valor 6");
            return false;

        } else {
            ete_valor6.setErrorEnabled(false);
        }

        if (vlSalario7.getText().toString().isEmpty()) {

            ete_valor7.setErrorEnabled(true);
            ete_valor7.setError("Favor informar o valor 7");
            return false;

        } else {
            ete_valor7.setErrorEnabled(false);
        }

        if (vlsalario8.getText().toString().isEmpty()) {

            ete_valor8.setErrorEnabled(true);
            ete_valor8.setError("Favor informar o valor 8");
            return false;

        } else {
            ete_valor8.setErrorEnabled(false);
        }

        if (vlSalario9.getText().toString().isEmpty()) {

            ete_valor9.setErrorEnabled(true);
            ete_valor9.setError("Favor informar o valor 9");
            return false;

        } else {
            ete_valor9.setErrorEnabled(false);
        }

        if (vlSalario10.getText().toString().isEmpty()) {

            ete_valor10.setErrorEnabled(true);
            ete_valor10.setError("Favor informar o valor 10");
            return false;

        } else {
            ete_valor10.setErrorEnabled(false);
        }

        if (vlSalario11.getText().toString().isEmpty()) {

            ete_valor11.setErrorEnabled(true);
            ete_valor11.setError("Favor informar o valor 11");
            return false;

        } else {
            ete_valor11.setErrorEnabled(false);
        }

        if (vlSalario12.getText().toString().isEmpty()) {

            ete_valor12.setErrorEnabled(true);
            ete_valor12.setError("Favor informar o valor 12");
            return false;

        } else {
            ete_valor12.setErrorEnabled(false);
        }


        // Reached only when all thirteen fields hold some text. Their content is not checked, so a
        // non-numeric entry passes here and is then sent unparsed by the fallback in the listener.
        return true;

    }





    /****** END - Private Functions *****/
}
