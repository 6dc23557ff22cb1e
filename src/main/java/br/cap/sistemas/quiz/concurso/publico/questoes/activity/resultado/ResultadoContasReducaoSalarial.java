/*
 * Computes a reduced salary. The screen reads the last three salaries and a reduction percentage
 * from the intent and averages the salaries for display. It computes the reduced pay as the kept
 * share of the last salary plus the same percentage of the amount
 * Impostos.getValorSeguroDesemprego returns. Every figure is shown through formataValor, and the
 * calculation is also displayed as its two addends. onCreate runs initVar, initView and
 * initCalculo in that order, so the extras and layout exist before parsing and view lookup. Up and
 * Back both route to CalculoReducaoSalarial.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoReducaoSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultadoContasReducaoSalarial extends BaseActivity{

	private final String TAG = getClass().getName(); 
	private Activity mActivity;
	private Context mContext;
	
	/**
	 * These hold the inputs exactly as received; nPercentualReducao loses its "%" sign in
	 * initCalculo.
	 */
	private String txtSalarioUltimo;
	private String txtSalarioPenultimo;
	private String txtSalarioAntePenultimo;
	private String nPercentualReducao;
    
	private Double ValorSalarioUltimo = 0.00;
	private Double ValorSalarioPenultimo = 0.00;
	private Double ValorSalarioAntePenultimo = 0.00;
	/**
	 * formulaP1 and formulaP2 are the two parts summed into vlSalarioReduzido.
	 */
	private Double formulaP1 = 0.00;
	private Double formulaP2 = 0.00;
    private Double mediaSalarial = 0.00;
	private Double vlSalarioReduzido = 0.00;
	
	private AppCompatTextView vlSalarioUltimo;
	private AppCompatTextView vlSalarioPenultimo;
	private AppCompatTextView vlSalarioAntePenultimo;
	private AppCompatTextView percentualreducao;
	private AppCompatTextView salarioreduzido;
	private AppCompatTextView vlP1;
	private AppCompatTextView vlP2;
	private AppCompatTextView calculosalarioReduzido;

	/**
	 * This view has a different layout id from salarioreduzido, and both show the reduced salary.
	 */
	private AppCompatTextView salarioReduzido;
	
	private AppCompatTextView mediaultimossalarios;
	private AppCompatTextView valorvalorsegurodesemprego;
	
	private AdView adView;
	private AdRequest adRequest;  
	
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.w(TAG,"Iniciando Parte Calculo do Modulo Ir!");
		
		initVar();
		initView();
		initCalculo();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId() == android.R.id.home)
		{
			ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoReducaoSalarial.class, true);
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Without a call to super, the default back handling is replaced by the same route the Up
	 * button takes.
	 */
	public void onBackPressed() 
	{
		ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoReducaoSalarial.class, true );
	}
	
	private void initVar()
	{
		mActivity = this;
		mContext  = this.getApplicationContext();
	}
	
	private void initView()
	{
		setContentView( R.layout.resultadocontasreducaosalarial );
		
		Intent mIntent = super.getIntent();
		
		txtSalarioUltimo = (String) mIntent.getSerializableExtra("ValorUltimoSalario");
		txtSalarioPenultimo = (String) mIntent.getSerializableExtra("ValorPenultimoSalario");
		txtSalarioAntePenultimo = (String) mIntent.getSerializableExtra("ValorAntePenultimoSalario");
		// The percentage is read as a CharSequence and cast, so it must arrive as a String and may
		// carry a "%" sign.
		nPercentualReducao = (String) mIntent.getCharSequenceExtra("PercentualReducaoSalario");
		
		
		initToolbar(true);
		setToolbarTitle(  getString(R.string.t_resultado_calculoreducaosalarial)  );
		enableUpButton();
		AdsUtilities.getInstance(mContext).showFullScreenAd();
		AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));
	}
	
	private void initCalculo()
    {
    	vinculaVariaveisForm();
    
    	// Each salary must be a dot-decimal number, or Double.valueOf throws
    	// NumberFormatException.
    	ValorSalarioUltimo = Double.valueOf(txtSalarioUltimo);
    	ValorSalarioPenultimo = Double.valueOf(txtSalarioPenultimo);
    	ValorSalarioAntePenultimo = Double.valueOf(txtSalarioAntePenultimo);
    	// Removing "%" lets Integer.valueOf parse the value. It must then be a whole number: "25%"
    	// works, while "25,5%" throws NumberFormatException.
    	nPercentualReducao = nPercentualReducao.replace("%","");
    		
    	
    	// The average is only displayed, and neither part of the reduced salary uses it. For
    	// example, 2000, 1800 and 1600 average to 1800.
    	mediaSalarial = (ValorSalarioUltimo + ValorSalarioPenultimo + ValorSalarioAntePenultimo) / 3;
        // The Integer is multiplied by a Double, so the arithmetic runs in double and nothing is
        // truncated: 2000.00 at 25% gives 2000 − 500 = 1500.00.
        formulaP1 = ValorSalarioUltimo - ( ( Integer.valueOf(nPercentualReducao) * ValorSalarioUltimo ) / 100 );
        // The same percentage is applied to the value Impostos returns. If that were 1200.00, 25%
        // would give 300.00, making the reduced salary 1800.00 in the example above.
        formulaP2 = ( ( Integer.valueOf(nPercentualReducao) * Impostos.getValorSeguroDesemprego() ) / 100 );
       
        vlSalarioUltimo.setText(formataValor(ValorSalarioUltimo));
        vlSalarioPenultimo.setText(formataValor(ValorSalarioPenultimo));
        vlSalarioAntePenultimo.setText(formataValor(ValorSalarioAntePenultimo));
        valorvalorsegurodesemprego.setText(formataValor(Impostos.getValorSeguroDesemprego()));
        // The "%" sign stripped above is added back for display.
        percentualreducao.setText(nPercentualReducao+"%");
        mediaultimossalarios.setText(formataValor(mediaSalarial));
        vlP1.setText(formataValor(formulaP1));
        vlP2.setText(formataValor(formulaP2));
        vlSalarioReduzido = formulaP1 + formulaP2 ; 
        // The sum is shown as its two formatted addends joined by " + ".
        calculosalarioReduzido.setText(formataValor(formulaP1)+" + "+ formataValor(formulaP2));
        salarioreduzido.setText(formataValor(vlSalarioReduzido));
        
        // The same total is written to the second reduced-salary view.
        salarioReduzido.setText(formataValor(vlSalarioReduzido));
        
        
    }
    
    /* Associar Objetos do Formulario com o da Classe Java */
	public void vinculaVariaveisForm()
	{
		vlSalarioUltimo = (AppCompatTextView)findViewById(R.id.vlSalarioUltimo);
	   	vlSalarioPenultimo = (AppCompatTextView)findViewById(R.id.vlSalarioPenultimo);
	   	vlSalarioAntePenultimo = (AppCompatTextView)findViewById(R.id.vlSalarioAntePenultimo);
	    percentualreducao = (AppCompatTextView)findViewById(R.id.vlPercentualReducao);
	    
	    salarioreduzido = (AppCompatTextView)findViewById(R.id.vlsalarioreduzido);
	    mediaultimossalarios = (AppCompatTextView)findViewById(R.id.txtMediaSalarial);
	    valorvalorsegurodesemprego = (AppCompatTextView)findViewById(R.id.txtSeguroDesemprego);
		vlP1 = (AppCompatTextView)findViewById(R.id.txtP1);
	    vlP2 = (AppCompatTextView)findViewById(R.id.txtP2);
	    calculosalarioReduzido = (AppCompatTextView)findViewById(R.id.txtCalculoSalarioReduzido);

	    salarioReduzido = (AppCompatTextView)findViewById(R.id.txtSalarioReduzido);
	    
	}
	
}
