/*
 * Shows the result of a food or meal voucher calculation. onCreate reads the day count, unit value
 * and voucher type from the launching Intent, then sets up the toolbar and ads. It then computes
 * the total and two deductions, and writes them formatted into text views. The voucher type string
 * ("1" or "2") chooses the toolbar title and which auxiliary title is shown. Up and Back parse it
 * back to an int and hand it to the form screen.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeAlimentacaoRefeicao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class ResultadoCalculoAlimentacaoRefeicao extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Voucher type from the "tipovale" extra, kept as a string. It is compared with "1" and "2"
     * here and parsed with Integer.parseInt on navigation, so a non-numeric value throws when
     * leaving the screen.
     */
    private String formulario;
    private Double vlValorUnitario;
    /**
     * Filled by Integer.parseInt, so a fractional day count such as "22.5" throws
     * NumberFormatException instead of being truncated.
     */
    private int vlDias; //Verificar com compatibilidade com double

    // Componentes de Resultado
    private Double Resultado1diadesconto;
    private Double Resultado20desconto;
    private Double Resultado1desconto;
    private Double ResultadoConta;

    //Ads
    private AdRequest adRequest;
    private AdView adView;

    private AppCompatTextView tv_valordiario;
    private AppCompatTextView tv_valorrecebido;
    private AppCompatTextView tv_desconto20porcento;
    private AppCompatTextView tv_desconto1dia;
    private AppCompatTextView tv_descontoumporcentovalor;
    private AppCompatTextView tv_titulo_aux_alimentacao;
    private AppCompatTextView tv_titulo_aux_refeicao;

    private Activity mActivity;
    private Context mContext;
    private final String TAG = this.getClass().getName();

    /**
     * The order matters: initView fills the input fields and binds the views that initCalculo
     * reads and writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo da MediaSalarial");
        //instância as variáveis
        initVar();
        //carrega o layout e os dados recebidos
        initView();
        //Chamada da tela de calculo
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the form, passing the voucher type back as the int extra "formulario"
                // so the form reopens in the same mode.
                ActivityUtilities.getInstance().invokeArgumentoActivity(mActivity, CalculoValeAlimentacaoRefeicao.class, "formulario", Integer.parseInt(formulario), false);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always goes through the explicit navigation to the form
        // instead of just finishing.
        ActivityUtilities.getInstance().invokeArgumentoActivity(mActivity, CalculoValeAlimentacaoRefeicao.class, "formulario", Integer.parseInt(formulario), false);
    }

    /**
     * instância as variaveris para a activity.
     */
    private void initVar() {

        mActivity = this;
        mContext = getApplicationContext();
    }

    /**
     * Pega a view do layout "resultadocalculoalimentacaorefeicao.xml" para gerar na tela
     */
    private void initView() {

        setContentView(R.layout.resultadocalculoalimentacaorefeicao);

        // os dados do formulário estão sendo transferidos para estas variáveis
        Intent iCalculoValeAlimentacaoRefeicao = super.getIntent();
        // Both values arrive as String extras. A missing or non-numeric value makes
        // Integer.parseInt or Double.valueOf throw while the screen is being built.
        vlDias = Integer.parseInt((String) iCalculoValeAlimentacaoRefeicao.getSerializableExtra("valordias"));
        vlValorUnitario = Double.valueOf((String) iCalculoValeAlimentacaoRefeicao.getSerializableExtra("valorunitario"));
        formulario  = iCalculoValeAlimentacaoRefeicao.getSerializableExtra("tipovale").toString();


        tv_valordiario = (AppCompatTextView)findViewById(R.id.tv_valordiario);
        tv_valorrecebido = (AppCompatTextView)findViewById(R.id.tv_valorrecebido);
        tv_desconto20porcento = (AppCompatTextView)findViewById(R.id.tv_desconto20porcento);
        tv_desconto1dia = (AppCompatTextView)findViewById(R.id.tv_desconto1dia);
        tv_descontoumporcentovalor = (AppCompatTextView)findViewById(R.id.tv_descontoumporcentovalor);
        tv_titulo_aux_alimentacao = (AppCompatTextView) findViewById(R.id.tv_texto_valerefeicao_aux_resultado);
        tv_titulo_aux_refeicao = (AppCompatTextView) findViewById(R.id.tv_texto_valerefeicao_aux_2_resultado);



        // Initializing Toolbar and setting it as the actionbar
        initToolbar(true);
        // Any value other than "1" gets the meal-voucher title.
        if(formulario.equals("1"))
            setToolbarTitle(getString(R.string.t_resultado_calculovalealimentacao));
        else
            setToolbarTitle(getString(R.string.t_resultado_calculovalerefeicao));

        // Use this to display the Back button
        enableUpButton();

        //Exibe o AD
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    /**
     * Função para realizar o calculo do vale alimentação ou refeição.
     */
    private void initCalculo() {

        //INICIANDO COMPONENTES DA TELA
        tv_titulo_aux_alimentacao.setVisibility(View.GONE);
        tv_titulo_aux_refeicao.setVisibility(View.GONE);
        // Both titles were hidden just above, so a type other than "1" or "2" leaves both hidden.
        if(formulario.equals("1")) {
            tv_titulo_aux_alimentacao.setVisibility(View.VISIBLE);
            tv_titulo_aux_refeicao.setVisibility(View.GONE);
        }
        if(formulario.equals("2")) {
            tv_titulo_aux_alimentacao.setVisibility(View.GONE);
            tv_titulo_aux_refeicao.setVisibility(View.VISIBLE);
        }
        // The pattern groups thousands and always shows two decimals, with separators taken from
        // the default locale.
        DecimalFormat df1 = new DecimalFormat(",##0.00");

        //Calculo do auxilio alimentação ou refeição
        ResultadoConta = vlValorUnitario * vlDias;
        // The one-day deduction equals the unit value. Example: 25.00 × 22 days gives a total of
        // 550.00, a 20% deduction of 110.00, a 1% deduction of 5.50 and a one-day deduction of
        // 25.00.
        Resultado1diadesconto = (vlValorUnitario * 1) / 1;
        Resultado20desconto = (ResultadoConta * 20) / 100;
        Resultado1desconto = (ResultadoConta * 1) / 100;


        tv_valordiario.setText(df1.format(vlValorUnitario));
        tv_valorrecebido.setText(df1.format(ResultadoConta));
        tv_desconto20porcento.setText(df1.format(Resultado20desconto));
        tv_desconto1dia.setText(df1.format(Resultado1diadesconto));
        tv_descontoumporcentovalor.setText(df1.format(Resultado1desconto));

    }

    /**
     * The listener is required by the implemented interface and does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {}
}
