/*
 * Computes a month's vale-transporte split from three text extras and shows it on one result
 * screen. onCreate runs initVar, initView and initCalculo in order. initView loads the layout and
 * stores the extras. initCalculo binds the six text views, parses the extras, works out the fares
 * and the two shares, and writes them out. Up and Back both reopen the form with no extras and
 * finish this screen.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeTransporte;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

/**
 * Result screen for the vale-transporte. It reads "SalarioBase", "ValorPassagemDia" and
 * "DiasUteis" and shows the month's fares, the employee's share (6 % of the base salary, at most
 * the fares) and the employer's share (the rest).
 */
public class ResultadoContasValeTransporte extends BaseActivity {

    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;

    /**
     * Raw extras, read with getSerializableExtra and cast to String, so the sender must put
     * Strings; they are parsed only in initCalculo.
     */
    private String vlSalarioBase;
    private String vlValorPassagemDia;
    private String vlDiasUteis;

    private AppCompatTextView tvSalarioBase;
    private AppCompatTextView tvDiasUteis;
    private AppCompatTextView tvValorPassagemDia;
    private AppCompatTextView tvCustoPassagens;
    private AppCompatTextView tvDescontoEmpregado;
    private AppCompatTextView tvCustoEmpregador;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo do Modulo Vale Transporte!");
        initVar();
        initView();
        initCalculo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Reopens the form with an empty Intent and finishes this screen, so the result does
            // not stay on the back stack.
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoValeTransporte.class, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoValeTransporte.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocontasvaletransporte);

        Intent mIntent = super.getIntent();
        vlSalarioBase = (String) mIntent.getSerializableExtra("SalarioBase");
        vlValorPassagemDia = (String) mIntent.getSerializableExtra("ValorPassagemDia");
        vlDiasUteis = (String) mIntent.getSerializableExtra("DiasUteis");

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculovaletransporte));
        enableUpButton();
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // The full-screen ad shown here is the one an earlier screen's onResume loaded; this
        // screen loads its own only in onResume.
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    private void initCalculo() {
        // The views must be bound before the set calls below; the layout they come from was loaded
        // in initView.
        vinculaVariaveisForm();

        // Both amounts need Java's dot decimal and the day count a whole number, or the parse
        // throws NumberFormatException.
        Double SalarioBase = Double.valueOf(vlSalarioBase.trim());
        Double ValorPassagemDia = Double.valueOf(vlValorPassagemDia.trim());
        int DiasUteis = Integer.parseInt(vlDiasUteis.trim());

        // Example: 22 days at 8,80 cost 193,60; 6 % of 1500 is 90,00, so the employer pays 103,60.
        Double CustoPassagens = DiasUteis * ValorPassagemDia;
        // When 6 % of the salary exceeds the fares, the employee pays just the fares: 80,00 of
        // fares on a 1500 salary gives 80,00 to the employee and 0,00 to the employer.
        Double DescontoEmpregado = Math.min(SalarioBase * 6 / 100, CustoPassagens);
        // Never negative, since the employee's share is at most the fares.
        Double CustoEmpregador = CustoPassagens - DescontoEmpregado;

        tvSalarioBase.setText(formataValor(SalarioBase));
        // The day count is shown as a plain integer, not through formataValor.
        tvDiasUteis.setText(String.valueOf(DiasUteis));
        tvValorPassagemDia.setText(formataValor(ValorPassagemDia));
        tvCustoPassagens.setText(formataValor(CustoPassagens));
        tvDescontoEmpregado.setText(formataValor(DescontoEmpregado));
        tvCustoEmpregador.setText(formataValor(CustoEmpregador));
    }

    public void vinculaVariaveisForm() {
        tvSalarioBase = (AppCompatTextView) findViewById(R.id.vlSalarioBase);
        tvDiasUteis = (AppCompatTextView) findViewById(R.id.vlDiasUteis);
        tvValorPassagemDia = (AppCompatTextView) findViewById(R.id.vlValorPassagemDia);
        tvCustoPassagens = (AppCompatTextView) findViewById(R.id.vlCustoPassagens);
        tvDescontoEmpregado = (AppCompatTextView) findViewById(R.id.vlDescontoEmpregado);
        tvCustoEmpregador = (AppCompatTextView) findViewById(R.id.vlCustoEmpregador);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
