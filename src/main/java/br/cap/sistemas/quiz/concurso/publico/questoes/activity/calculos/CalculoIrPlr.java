/*
 * Screen that takes one gross salary value, checks it is not empty, rewrites it from comma decimal
 * form to a parsed double string and opens ResultadoContasIrPlr with it as the "SalarioBruto"
 * extra. onCreate calls initVar, initView and initListener in that order, since the ads need the
 * context and the click listener needs the button and field found in initView. Up and back both go
 * to MainActivity.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasIrPlr;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.material.textfield.TextInputLayout;

public class CalculoIrPlr extends BaseActivity {
  private final String TAG = this.getClass().getName();
  private Activity mActivity;
  private Context mContext;

  private TextInputLayout ete_valorbase; // É o Input do Valor
  private AppCompatEditText vlSalarioBruto; // É o valor que a pessoa digita no editText


  private AppCompatButton btnContinuar; // Botão Continuar


  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.w(TAG,"Iniciando Modulo CalculoIr Plr Activity!" );
    initVar();
    initView();
    initListener();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    // The toolbar up arrow opens MainActivity, same as back, and the event is consumed.
    if (itemId == android.R.id.home) {
      ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onBackPressed() {
    ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
  }

  /**
   * Inicializa o mContext do mActivity.
   */

  private void initVar() {
    mActivity = this;
    mContext = this.getApplicationContext();
  }

  /**
   * Declaração das variaveis dos componentes do layout com as variaveis Java
   */


  private void initView() {
    // Must run before the lookups below, which otherwise return null.
    setContentView(R.layout.calculoirplr);
    btnContinuar = findViewById(R.id.btnContinua);
    vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
    ete_valorbase = findViewById(R.id.ete_valorbase);


    initToolbar(true);
    setToolbarTitle(getString(R.string.t_calculo_titulo_plr));
    enableUpButton();

    //Busca um anuncio em tela cheia!
    AdsUtilities.getInstance(mContext).showFullScreenAd();
    //Busca um anuncio para ser carregado no banner!
    AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));

  }

  /**
   * Declaração dos Evento de Click.
   */
  public void initListener() {


    btnContinuar.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // Nothing happens past this point unless the field has text; the error is then set by
        // ValidaForm.
        if (ValidaForm()) {
          Intent it = new Intent();
          String sSalarioBruto = vlSalarioBruto.getText().toString();

          //Validação do digito para conversão conforme regras de entrada
          if (!sSalarioBruto.contains(",")) {
            sSalarioBruto += ",00";
          }

          // Without a comma, ",00" is appended, then the comma becomes the decimal point.
          // Example: "2000" becomes "2000.00" and then 2000.0.
          sSalarioBruto = sSalarioBruto.replace(",", ".");

          try {
            double Calc = Double.parseDouble( sSalarioBruto);
            // String.valueOf gives Java's double form: 2000.0 becomes "2000.0", while values of
            // ten million or more use exponent form, e.g. 12345678.0 becomes "1.2345678E7".
            sSalarioBruto = String.valueOf(Calc);

          } catch (NumberFormatException e) {
            Log.d(TAG, e.getMessage());
            // Reached for text such as "12a" or "1.500", which becomes "1.500.00"; no result
            // screen opens.
            ete_valorbase.setError("Favor Informar o Valor para Cálculo");
            return;
          }

          // Unlike the other calculation screens, no chart flag is sent; only the salary string.
          Intent intent = new Intent(mActivity, ResultadoContasIrPlr.class);
          intent.putExtra("SalarioBruto", sSalarioBruto);
          startActivity(intent);

        }
      }
    });


  }


  /**
   * Checks only emptiness: a field of spaces passes, becomes "  .00" in the click handler and
   * parses as 0.0, since Double.parseDouble ignores surrounding whitespace.
   */
  private boolean ValidaForm() {
    if (vlSalarioBruto.getText().toString().isEmpty()) {
      ete_valorbase.setErrorEnabled(true);
      ete_valorbase.setError("Favor Informar o Valor para C?lculo");
      return false;
    } else
      ete_valorbase.setErrorEnabled(false);

    return true;
  }

}
