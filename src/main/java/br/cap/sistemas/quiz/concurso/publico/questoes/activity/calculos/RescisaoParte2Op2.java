/*
 * Second severance step for the reason that RescisaoParte1 routes here. It takes the dates and
 * reason from the incoming intent, reads the last salary from a currency-masked field and a
 * toggle, then starts RescisaoCalculo with all of them and finishes itself. The mask works in
 * cents: each change strips symbols and separators, divides the digits by 100 and reformats the
 * result with nf. On Continue, the same stripping and division turn the masked text back into a
 * plain number string. Back and home return to RescisaoParte1.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculo;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.util.Currency;

public class RescisaoParte2Op2 extends BaseActivity {

    private final String TAG = this.getClass().getName();

    private EditText vlUltimoSalarioOp2;
    private Button btnContinuar;
    private ToggleButton tbFeriasVencidasOp2;

    private Activity mActivity;
    private Context mContext;
    //====
    private String txtMotivoRescisao="";
    private String idMotivoRescisao="";
    private String vlDataInicial="";
    private String vlDataFinal="";
    /**
     * Built from the locale brasil in initView. It is read only by the Continue handler, to choose
     * which symbols to strip.
     */
    private Currency currency;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte 2 do Modulo Rescissão!");
        initVar();
        initView();
        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte1.class, true);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte1.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();

    }

    private void initView() { //Componentes
        setContentView(R.layout.rescisaotrabalhistavalores_opcao2);

        currency = java.util.Currency.getInstance(brasil);

        Intent intent = super.getIntent();
        // These values are read with getSerializableExtra and cast to String, which works because
        // RescisaoParte1 puts them as Strings. A missing extra replaces the "" default with null.
        txtMotivoRescisao = (String) intent.getSerializableExtra("txtMotivoRescisao");
        idMotivoRescisao = (String) intent.getSerializableExtra("idMotivoRescisao");
        vlDataInicial = (String) intent.getSerializableExtra("DataInicial");
        vlDataFinal = (String) intent.getSerializableExtra("DataFinal");

        //=================Inicia os Campos do Form Parte 2 do Calculo de Rescisão=================
        vlUltimoSalarioOp2 = findViewById(R.id.vlUltimoSalarioOp2);
        btnContinuar = findViewById(R.id.btnContinua);
        tbFeriasVencidasOp2 = findViewById(R.id.tbFeriasVencidasOp2);
        //=========================================================================================

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_rescisaotrabalhistavalores));
        enableUpButton();

        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));

    }

    public void initListener() {

            //Campo do Valor formatado como moeda
            vlUltimoSalarioOp2.setInputType(InputType.TYPE_CLASS_NUMBER);

            vlUltimoSalarioOp2.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Calling setText inside onTextChanged fires this callback again. The flag makes
                // that nested call reset itself and return at once, so the reformatting does not
                // loop.
                private boolean isUpdating;
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if(isUpdating){
                        isUpdating = false;
                        return;
                    }

                    isUpdating = true;

                    // Apaga o R$ e os separadores do texto ja formatado
                    String str = charSequence.toString();

                    boolean containsSymbol = str.contains("R$") || str.contains("$");

                    // Symbols and separators are stripped only when a currency symbol and a '.' or
                    // ',' are both present. The class [R$] removes every 'R' and every '$'.
                    // Otherwise the text goes to parseDouble unchanged: a first typed "5" becomes
                    // 5, then 0.05 is passed to nf.
                    if (containsSymbol) {
                        boolean containsSymbolInner = str.contains(".") || str.contains(",");

                        if(containsSymbolInner){
                            str = str.replaceAll("[R$]", "").replaceAll("[,]", "").replaceAll("[.]", "");
                        }
                    }

                    try {

                        // Dividing by 100 shifts each typed digit one decimal place. For example,
                        // digits "150000" give 1500.0. If the text still has other characters,
                        // parsing fails, the empty catch skips formatting and the field keeps what
                        // was typed.
                        double parsed = Double.parseDouble(str);
                        String formatted = nf.format((parsed / 100));

                        vlUltimoSalarioOp2.setText(formatted);
                        // Moving the cursor to the end makes the next typed digit append after the
                        // formatted value.
                        vlUltimoSalarioOp2.setSelection(vlUltimoSalarioOp2.getText().length());
                    }catch (NumberFormatException e){

                    }
                }
            });

        // Evento de Clique - Continuar
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String numberWithDecimals = vlUltimoSalarioOp2.getText().toString();

                if (!numberWithDecimals.isEmpty())
                    numberWithDecimals = numberWithDecimals.trim();

                // This repeats the watcher's stripping, choosing [R$] or [$] by currency code. For
                // example, "R$1.500,00" becomes "150000", then 1500.0, and is sent as "1500.0".
                if ((numberWithDecimals.contains("R$") || numberWithDecimals.contains("$")) && (numberWithDecimals.contains(".") || numberWithDecimals.contains(","))) {
                    if(currency.getCurrencyCode() != "USD"){
                        numberWithDecimals = numberWithDecimals.replaceAll("[R$]", "").replaceAll("[,]", "").replaceAll("[.]", "");
                    }else{
                        numberWithDecimals = numberWithDecimals.replaceAll("[$]", "").replaceAll("[,]", "").replaceAll("[.]", "");
                    }
                }

                // This only changes the text when the condition above did not strip it. For
                // example, it removes the symbol from "R$15" when no separator is present.
                String newValue = numberWithDecimals.replace("R$", ""); //Remove o simbolo R$ restante
                Log.v(TAG,"Numero sem Simbulos" + newValue);
                // If parsing fails, newValue keeps the stripped text, and that text is still sent
                // if it is not empty.
                try {
                    double vlUltimoSalarioOp2 = Double.parseDouble(newValue) / 100; // Coloca duas casas decimais depois da virgula e converte o numero em double.
                    newValue = String.valueOf(vlUltimoSalarioOp2);
                } catch (NumberFormatException ex) {
                }
                Log.v(TAG,"Numero dividido /100" + newValue);

                // Only an empty value blocks navigation, so any non-empty text reaches
                // RescisaoCalculo.
                if (!newValue.isEmpty()) {

                    Intent intent = new Intent(RescisaoParte2Op2.this, RescisaoCalculo.class);
                    intent.putExtra("DataInicial",vlDataInicial);
                    intent.putExtra("DataFinal",vlDataFinal);
                    intent.putExtra("txtMotivoRescisao",txtMotivoRescisao);
                    intent.putExtra("idMotivoRescisao",idMotivoRescisao); //Para enviar o valor do idMotivoRescisao
                    intent.putExtra("vlUltimoSalario",newValue);
                    // The result screens read the toggle's checked state as a boolean.
                    intent.putExtra("tbFeriasVencidas",tbFeriasVencidasOp2.isChecked());
                    startActivity(intent);
                    // finish() drops this form from the back stack once RescisaoCalculo has been
                    // started.
                    finish();
                } else {
                    Toast.makeText(RescisaoParte2Op2.this, "Para passar continuar digite o valor do Ultimo Salario!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
