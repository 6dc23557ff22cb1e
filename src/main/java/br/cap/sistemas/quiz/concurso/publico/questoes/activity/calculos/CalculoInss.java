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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasInss;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.material.textfield.TextInputLayout;

public class CalculoInss extends BaseActivity {
  private final String TAG = this.getClass().getName();
  private Activity mActivity;
  private Context mContext;

  private TextInputLayout ete_valorbase; // É o Input do Valor
  private AppCompatEditText vlSalarioBruto; // É o valor que a pessoa digita no editText

  private AppCompatButton btnContinuar; // Botão Continuar
  private AppCompatCheckBox cb_graphicos; // Checkbox para indicar se quer gerar os graficos

  private Boolean graficos = false; //Indica Valor para gerar grafico

  /**
   * initVar must run before initView, because the ad calls there use mContext. initListener needs
   * the views that initView has found.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.w(TAG,"Iniciando Modulo CalculoInss!" );
    initVar();
    initView();
    initListener();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    // The toolbar Up arrow opens MainActivity, the same as the back button.
    if (itemId == android.R.id.home) {
      ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onBackPressed() {
    // Back is overridden to open MainActivity instead of simply leaving this screen.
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
    // The layout must be set before the findViewById calls below can return its views.
    setContentView(R.layout.calculoinss);
    btnContinuar = findViewById(R.id.btnContinua);
    vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
    ete_valorbase = findViewById(R.id.ete_valorbase);
    cb_graphicos = findViewById(R.id.cb_graphicos);

    initToolbar(true);
    setToolbarTitle(getString(R.string.t_calculo_inss));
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

        //Validação do digito para conversão conforme regras de entrada
        if (!sSalarioBruto.contains(",")) {
          sSalarioBruto += ",00";
        }

        // With no comma, ",00" is appended, then the comma becomes the decimal point. Example:
        // "1500" becomes "1500.00" and then 1500.0; "1500,5" becomes 1500.5.
        sSalarioBruto = sSalarioBruto.replace(",", ".");

        try {
          double Calc = Double.parseDouble( sSalarioBruto);
          sSalarioBruto = String.valueOf(Calc);

        } catch (NumberFormatException e) {
          Log.d(TAG, e.getMessage());
          ete_valorbase.setError("Favor Informar o Valor para Cálculo");
          return;
        }

        Intent intent = new Intent(mActivity, ResultadoContasInss.class);
        intent.putExtra("cbGraficos", graficos);
        // The salary is sent as a String from String.valueOf with a dot decimal, e.g. "1500.0".
        // The extra keys must match what the result screen reads.
        intent.putExtra("SalarioBruto", sSalarioBruto);
        startActivity(intent);

        }
      }
    });

    // graficos follows the checkbox state and is only read when Continuar is clicked.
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
   * Only an empty field is rejected. The error shows on the TextInputLayout and is cleared once
   * text is present.
   */
  private boolean ValidaForm() {
    if (vlSalarioBruto.getText().toString().isEmpty()) {
      ete_valorbase.setErrorEnabled(true);
      ete_valorbase.setError("Favor Informar o Valor para Cálculo");
      return false;
    } else
      ete_valorbase.setErrorEnabled(false);
    return true;
  }

}
