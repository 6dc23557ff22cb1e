/*
 * Shows the result of an income-tax calculation on a profit-sharing amount. The screen reads a
 * gross amount from the "SalarioBruto" intent extra and has Impostos.calculaIrrfPlr compute the
 * withheld tax. It then fills four text views with the amount, the taxable base, the tax and the
 * net value, all in Brazilian number notation. onCreate must run initVar, initView and initCalculo
 * in that order, because the context, layout and extra have to exist before the calculation looks
 * up views and parses the amount. Up and Back both route to CalculoIrPlr through
 * ActivityUtilities.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIrPlr;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ResultadoContasIrPlr extends BaseActivity{

	private final String TAG = getClass().getName(); 
	private Activity mActivity;
	private Context mContext;
	
	private String vlUltimoSalario;
	
	private AppCompatTextView vlSalarioBase;
	private AppCompatTextView vlSalarioContribuicao; 
	private AppCompatTextView irSobreSalarios;
	private AppCompatTextView totalLiquido; 

	/**
	 * The first three of these receive the same parsed amount in initCalculo, so no deduction
	 * separates the informed base from the contribution base here.
	 */
	private Double SalarioBaseInformado;
	private Double SalarioIndelizacao;
	private Double SalarioDeContribuicao;
	private Double SalarioBaseIrpf;
	private Double ValorIrrf;
	
	
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.w(TAG,"Iniciando Parte Calculo do Modulo Plr Ir!");
		
		initVar();
		initView();
		initCalculo();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId() == android.R.id.home)
		{
			ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoIrPlr.class, true);
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Without a call to super, the default back handling is skipped and Back does exactly what the
	 * Up button does.
	 */
	public void onBackPressed() 
	{
		ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoIrPlr.class, true );
	}
	
	/**
	 * Must run before initView, which hands mContext to AdsUtilities.
	 */
	private void initVar()
	{
		mActivity = this;
		mContext  = this.getApplicationContext();
	}
	
	private void initView()
	{
		setContentView( R.layout.resultadocontasirplr );
		
		Intent mIntent = super.getIntent();
		// The extra is read as a Serializable and cast, so the calculating screen has to put a
		// String under "SalarioBruto".
		vlUltimoSalario = (String) mIntent.getSerializableExtra("SalarioBruto");
		
		initToolbar(true);
		setToolbarTitle(  getString(R.string.t_resultado_calculoplrir)  );
		enableUpButton();
		AdsUtilities.getInstance(mContext).showFullScreenAd();
		AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));
	}
	
    private void initCalculo()
    {
    	vinculaVariaveisForm();
    	// US symbols make the raw output predictable, e.g. 1234.5 becomes "1,234.50", and the
    	// branches below turn that into Brazilian notation.
    	DecimalFormat df = new DecimalFormat(",##0.00", new DecimalFormatSymbols(Locale.US));
    
    	// Double.valueOf throws NumberFormatException on anything but a plain dot-decimal number,
    	// so input such as "1.234,56" is rejected here.
    	SalarioBaseInformado = SalarioDeContribuicao = SalarioIndelizacao = Double.valueOf(vlUltimoSalario.trim());
    	
    	// Up to 999.99 there is no grouping comma, so only the decimal point changes ("850.50" to
    	// "850,50"). Above that, the comma is parked as ';' so the two separators can swap:
    	// "1,234.56" to "1;234.56" to "1;234,56" to "1.234,56".
    	if (SalarioBaseInformado <= 999.99)
			vlSalarioBase.setText(df.format(SalarioBaseInformado).replace(".", ",")); 
		else 
			vlSalarioBase.setText(df.format(SalarioBaseInformado).replace(",", ";").replace(".", ",").replace(";", "."));
		
		
    	// The tax is applied to the full amount, with no INSS deduction taken first.
    	SalarioBaseIrpf = SalarioDeContribuicao ;
		/* Calculando IRRF */
		ValorIrrf = Impostos.calculaIrrfPlr(SalarioBaseIrpf);
       
		if (SalarioDeContribuicao <= 999.99)
	    	vlSalarioContribuicao.setText(df.format(SalarioDeContribuicao).replace(".", ","));
	    else 
	    	vlSalarioContribuicao.setText(df.format(SalarioDeContribuicao).replace(",", ";").replace(".", ",").replace(";", "."));
		
		
		if (ValorIrrf <= 999.99)
        	irSobreSalarios.setText(df.format(ValorIrrf).replace(".", ","));
        else
        	irSobreSalarios.setText(df.format(ValorIrrf).replace(",", ";").replace(".", ",").replace(";", "."));
       
		
		/* Verificando Desconto */
        
		Double vlLiquido ;
		    
        // Net is the amount minus the tax alone; for example, 5000.00 with a tax of 300.00
        // displays as 4.700,00.
        vlLiquido = SalarioDeContribuicao  - ValorIrrf ;
        
        double vlLiq =  vlLiquido;
        
		if (vlLiq <= 999.99)
        	totalLiquido.setText(df.format(vlLiq).replace(".", ",")); 
	    else 
	    	totalLiquido.setText(df.format(vlLiq).replace(",", ";").replace(".", ",").replace(";", "."));  
	    
    }
    
    /* Associar Objetos do Formulario com o da Classe Java */
	public void vinculaVariaveisForm()
	{
	  	vlSalarioBase = (AppCompatTextView)findViewById(R.id.vlSalarioBase);
	   	vlSalarioContribuicao = (AppCompatTextView)findViewById(R.id.vlSalarioContribuicao);
	   	irSobreSalarios= (AppCompatTextView)findViewById(R.id.irSobreSalarios);
	   	totalLiquido = (AppCompatTextView)findViewById(R.id.totalLiquido);
	}
	
 	public void onResume() 		
	{
		super.onResume();
	    
	    // mContext and mActivity are set in onCreate, which always runs before onResume, so they
	    // are available here.
	    AdsUtilities.getInstance(mContext).loadFullScreenAd(mActivity);
	    
	}
}
