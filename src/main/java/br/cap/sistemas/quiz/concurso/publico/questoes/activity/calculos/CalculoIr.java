/*
 * Screen that collects a gross salary, an optional number of dependents and other deductions,
 * checks them, turns comma decimals into dot form and hands them as string extras to
 * ResultadoContasIr together with the chart choice. onCreate runs initVar, initView and
 * initListener in that order: the ads in initView use the context from initVar, and the listeners
 * need the views that initView looks up. Validation happens in ValidaForm before any conversion in
 * the click handler, and both up and back lead to MainActivity.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasIr;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.material.textfield.TextInputLayout;

public class CalculoIr extends BaseActivity {
  private final String TAG = this.getClass().getName();
  private Activity mActivity;
  private Context mContext;

  private TextInputLayout ete_valorbase; // É o Input do Valor
  private AppCompatEditText vlSalarioBruto; // É o valor que a pessoa digita no editText
  private AppCompatEditText vlDeduzDependentes;
  private AppCompatEditText vlOutrasDeducoes;

  private AppCompatButton btnContinuar; // Botão Continuar
  private AppCompatCheckBox cb_graphicos; // Checkbox para indicar se quer gerar os graficos

  /**
   * Kept in step with the checkbox by its listener and sent as the "cbGraficos" extra; it starts
   * false, so an untouched box sends false.
   */
  private Boolean graficos = false; //Indica Valor para gerar grafico



  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.w(TAG,"Iniciando Modulo CalculoIr Activity!" );
    initVar();
    initView();
    initListener();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    // Up arrow in the toolbar enabled by enableUpButton; it opens MainActivity and consumes the
    // event.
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
    // The layout must be set before the lookups below, or findViewById finds none of these views.
    setContentView(R.layout.calculoir);
    btnContinuar = findViewById(R.id.btnContinua);
    vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
    ete_valorbase = findViewById(R.id.ete_valorbase);
    cb_graphicos = findViewById(R.id.cb_graphicos);

    vlDeduzDependentes = findViewById(R.id.vlDeduzDependentes);
    vlOutrasDeducoes = findViewById(R.id.vlOutrasDeducoes);

    initToolbar(true);
    setToolbarTitle(getString(R.string.t_calculo_ir));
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
        if (ValidaForm()) {
        Intent it = new Intent();
        String sSalarioBruto = vlSalarioBruto.getText().toString();
        // Read after ValidaForm, which empties a field holding 0, so "0" dependents arrive here as
        // "" and skip the integer conversion below.
        String sDeducoesDependentes = vlDeduzDependentes.getText().toString();
        String sOutrasDeducoes = vlOutrasDeducoes.getText().toString();



          // A salary or other deductions value without a comma gets ",00", and the comma becomes
          // the decimal point. An empty other-deductions field becomes ".00", so "0.0" is sent.
          if (!sSalarioBruto.contains(",")) {
          sSalarioBruto += ",00";
          }if (!sOutrasDeducoes.contains(",")) {
          sOutrasDeducoes += ",00";
          }


          // A dot typed as thousands separator is kept, so "1.500" becomes "1.500.00", fails to
          // parse and ends in the catch.
          sSalarioBruto = sSalarioBruto.replace(",", ".");
          sOutrasDeducoes = sOutrasDeducoes.replace(",", ".");

          try {
            double Calc;

              // All three conversions share one try. If any fails to parse, nothing is sent.
              Calc = Double.parseDouble( sSalarioBruto);
              sSalarioBruto = String.valueOf(Calc);

              // Sem dependentes o campo fica vazio e segue sem conversão
              if (!sDeducoesDependentes.isEmpty()) {
                // This parse does not trim, unlike the one in ValidaForm, so " 2" passes
                // validation but lands in the catch below.
                int iCalc = Integer.parseInt(sDeducoesDependentes);
                sDeducoesDependentes = String.valueOf(iCalc);
              }

              Calc = Double.parseDouble( sOutrasDeducoes);
              sOutrasDeducoes = String.valueOf(Calc);

          } catch (NumberFormatException e) {
          Log.d(TAG, e.getMessage());
          // The error goes on the salary field whichever of the three values failed, and no result
          // screen opens.
          ete_valorbase.setError("Favor Informar o Valor para Cálculo");
          return;
          }

        // Every value travels as a String; the dependents extra may be an empty string when none
        // were given.
        Intent intent = new Intent(mActivity, ResultadoContasIr.class);
        intent.putExtra("cbGraficos", graficos);
        intent.putExtra("SalarioBruto", sSalarioBruto);
        intent.putExtra("DeduzDependentes", sDeducoesDependentes);
        intent.putExtra("OutraDeducoes", sOutrasDeducoes);
        startActivity(intent);

        }
      }
    });

    cb_graphicos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          graficos = true;
        }else {
          graficos = false;
        }
      }
    });
  }


  /**
   * Returns false when the salary is empty or the dependents field is not an integer, putting the
   * error on the matching field; other deductions are not checked here and are left to the parse
   * in the click handler.
   */
  private boolean ValidaForm() {
    if (vlSalarioBruto.getText().toString().isEmpty()) {
      ete_valorbase.setErrorEnabled(true);
      ete_valorbase.setError("Favor Informar o Valor para Cálculo");
      return false;
    } else
      ete_valorbase.setErrorEnabled(false);

    if(!vlDeduzDependentes.getText().toString().isEmpty()){
      try {
        // Example: "0" passes and the field is cleared, "3" passes unchanged, "abc" sets the error
        // and returns false.
        if (Integer.parseInt(vlDeduzDependentes.getText().toString().trim()) == 0 ) {
          vlDeduzDependentes.setText("");
        }
      } catch (NumberFormatException e) {
        vlDeduzDependentes.setError("Favor Informar o Número de Dependentes para Cálculo");
        return false;
      }
    }
    return true;
  }

}
