/*
 * Calculates a pension deduction from a gross salary. The screen reads the salary, days worked,
 * number of dependents, a pension percentage and an optional additional amount from the intent,
 * all as strings. It prorates the salary to the days worked in a month of at most 30 days. It then
 * passes everything to Impostos.RetornaPensao, whose ItemsPensao result supplies the pension,
 * INSS, IR and net figures. Those figures are written to text views in Brazilian notation.
 * onCreate runs initVar, initView and initCalculo in that order, so the context and extras exist
 * before parsing. Up and Back both route to CalculoPensao.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.Impostos;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.ItemsPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class ResultadoContasPensao extends BaseActivity{

	private final String TAG = getClass().getName(); 
	private Activity mActivity;
	private Context mContext;
	
	private String vlUltimoSalario;
	private String vlPercentualPensao;
	private String vlNumDependentes = "";
	private String vlValorAdPensao;
	/**
	 * NumDependentes and ValorAdPensao keep their zero defaults when their inputs are empty;
	 * initCalculo always overwrites ValorBruto, PercentualPensao and the values read from
	 * ItemsPensao.
	 */
	private Double PercentualPensao = 0.00;
	private String DiasTrabalhados = "";
	private Integer NumDependentes = 0;
	private Double ValorBruto = 0.00;
	private Double ValorLiquido = 0.00;
	private Double ValorPensao = 0.00;
	private Double ValorAdPensao = 0.00;
	private Double ValorInss;
	private Double ValorIr;
	private AppCompatTextView vlvalorpensao1;
	private AppCompatTextView vlvalorpensao2;
	private AppCompatTextView vlSerPago;
	private AppCompatTextView vlSalarioBase;
	private AppCompatTextView vlSalarioBruto; 
	private AppCompatTextView inssSobreSalarios;
	private AppCompatTextView irSobreSalarios;
	private AppCompatTextView totalDeDescontos; 
	private AppCompatTextView totalLiquido; 
 
	
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.w(TAG,"Iniciando Parte Calculo Pensao!");
		
		initVar();
		initView();
		initCalculo();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId() == android.R.id.home)
		{
			ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoPensao.class, true);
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
		ActivityUtilities.getInstance().invokeNewActivity( mActivity , CalculoPensao.class, true );
	}
	
	private void initVar()
	{
		mActivity = this;
		mContext  = this.getApplicationContext();
	}
	
	private void initView()
	{
		setContentView( R.layout.resultadocontaspensao );
		
		Intent mIntent = super.getIntent();
		// All five extras are cast to String, so the sender must store Strings. DiasTrabalhados,
		// vlNumDependentes and vlValorAdPensao must not be null, because initCalculo calls isEmpty
		// or length on them.
		vlUltimoSalario = (String) mIntent.getSerializableExtra("SalarioBruto");
		DiasTrabalhados = (String) mIntent.getSerializableExtra("DiasTrabalhados");
		vlNumDependentes = (String) mIntent.getSerializableExtra("NumDependentes");
		vlPercentualPensao = (String) mIntent.getCharSequenceExtra("PercentualPensao");
		vlValorAdPensao = (String) mIntent.getCharSequenceExtra("vlValorAdPensao");
		
		initToolbar(true);
		setToolbarTitle(  getString(R.string.t_resultado_calculopensao)  );
		enableUpButton();
		AdsUtilities.getInstance(mContext).showFullScreenAd();
		AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));
	}
	
    private void initCalculo()
    {
    	vinculaVariaveisForm();
    	DecimalFormat df = new DecimalFormat(",##0.00", new DecimalFormatSymbols(Locale.US));
    
    	// This must be a dot-decimal number, or Double.valueOf throws NumberFormatException.
    	ValorBruto = Double.valueOf( vlUltimoSalario );
    	
    	/* Recuperar Quantidade de dias informada / ou colocar a quantidade maxima do mes */
    	
        
        int nDiasTrabalhados;
        
        // An empty field counts as 30 days. Integer.parseInt accepts only whole numbers, so "15.5"
        // throws.
        if( !DiasTrabalhados.isEmpty() )
        	nDiasTrabalhados = Integer.parseInt(DiasTrabalhados.trim());
        else
        	nDiasTrabalhados = 30; 
        
        
        /* Quantidade de Dias do Mes */
        
        Calendar c1 = Calendar.getInstance();  // current date
        
        // The month length comes from the device's current date, not from a month the user picks.
        int nDiasDoMes = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
        
        // Caps 31-day months at 30; 28- and 29-day months stay as they are, and the days worked are
        // capped at the month's length, so an empty field gives the whole salary.
        if( nDiasDoMes > 30)
        	nDiasDoMes = 30;
        
        /* Base Salarial a ser descontada */
         
        ValorBruto = ( ValorBruto / nDiasDoMes ) * Math.min(nDiasTrabalhados, nDiasDoMes);
       
        
        /* Salario Adicional para pensao */
        
        if ( vlValorAdPensao.length() != 0 )
        	ValorAdPensao = Double.valueOf( vlValorAdPensao );
        
        
        /* Percentual Pensao */
        
        PercentualPensao = Double.valueOf( vlPercentualPensao );
       
        /* Numero de dependentes */
        
        if ( !vlNumDependentes.isEmpty()  )
        	NumDependentes   = Integer.valueOf( vlNumDependentes );      
        
	    ItemsPensao ip = new ItemsPensao();
        
        // The prorated ValorBruto, not the salary as entered, is the base for every figure
        // Impostos returns.
        ip = Impostos.RetornaPensao(ValorBruto,PercentualPensao,NumDependentes,ValorAdPensao);
        
		ValorPensao = ip.getPensao();
        ValorInss   = ip.getInss() ;
        ValorIr     = ip.getIr();
        ValorLiquido= ip.getLiquido();
		
		 
		// Both the base view and the gross view show the prorated value. Above 999.99 the
		// separators swap, so 1500.0 goes from "1,500.00" to "1.500,00".
		if (ValorBruto <= 999.99) {
		    	vlSalarioBase.setText(df.format(ValorBruto).replace(".", ",")); 
		    	vlSalarioBruto.setText(df.format(ValorBruto).replace(".", ","));  
		} else {
		    	vlSalarioBase.setText(df.format(ValorBruto).replace(",", ";").replace(".", ",").replace(";", "."));  
		    	vlSalarioBruto.setText(df.format(ValorBruto).replace(",", ";").replace(".", ",").replace(";", "."));  
		}
		
		// Both pension views receive the same figure.
		if (ValorPensao <= 999.99){
		     	vlvalorpensao1.setText(df.format(ValorPensao).replace(".", ","));
		     	vlvalorpensao2.setText(df.format(ValorPensao).replace(".", ","));
		} else 
		    {
		     	vlvalorpensao1.setText(df.format(ValorPensao).replace(",", ";").replace(".", ",").replace(";", "."));
				vlvalorpensao2.setText(df.format(ValorPensao).replace(",", ";").replace(".", ",").replace(";", "."));
		    }
		
		
        // The band label from faixasInssString is also computed from the prorated gross and is
        // placed before the INSS amount.
        if (ValorInss <= 999.99)
        	inssSobreSalarios.setText("Faixa de Dedução: "+ Impostos.faixasInssString(ValorBruto)+ " " +df.format(ValorInss).replace(".", ","));
        else
        	inssSobreSalarios.setText("Faixa de Dedução: "+ Impostos.faixasInssString(ValorBruto)+" " +df.format(ValorInss).replace(",", ";").replace(".", ",").replace(";", "."));
           
        if (ValorIr <= 999.99)
        	irSobreSalarios.setText(df.format(ValorIr).replace(".", ","));
        else
        	irSobreSalarios.setText(df.format(ValorIr).replace(",", ";").replace(".", ",").replace(";", "."));
        
       
        // Only INSS and IR make up this total, and the pension is not added. The net shown below
        // comes from ItemsPensao and is not derived from these figures.
        Double TotalDescontos = ValorInss+ValorIr;
       	
        if (TotalDescontos <= 999.99)
        	totalDeDescontos.setText(df.format(TotalDescontos).replace(".", ",")); 
	    else 
	    	totalDeDescontos.setText(df.format(TotalDescontos).replace(",", ";").replace(".", ",").replace(";", "."));  
	    
		if (ValorLiquido <= 999.99)
        	totalLiquido.setText(df.format(ValorLiquido).replace(".", ",")); 
	    else 
	    	totalLiquido.setText(df.format(ValorLiquido).replace(",", ";").replace(".", ",").replace(";", "."));  
       
		
    }
    
    /* Associar Objetos do Formulario com o da Classe Java */
	public void vinculaVariaveisForm()
	{
		vlSalarioBase = (AppCompatTextView)findViewById(R.id.vlSalarioBase);
	   	vlSalarioBruto = (AppCompatTextView)findViewById(R.id.vlSalarioBruto);
	   	vlSerPago = (AppCompatTextView)findViewById(R.id.vlSerPago);
	   	vlvalorpensao1 = (AppCompatTextView)findViewById(R.id.valorpensao1);
	   	vlvalorpensao2 = (AppCompatTextView)findViewById(R.id.valorpensao2);
	   	inssSobreSalarios = (AppCompatTextView)findViewById(R.id.inssSobreSalarios);
	   	irSobreSalarios = (AppCompatTextView)findViewById(R.id.irSobreSalarios);
	   	totalDeDescontos = (AppCompatTextView)findViewById(R.id.totalDeDescontos);
	   	totalLiquido = (AppCompatTextView)findViewById(R.id.totalLiquido);
	}
	
}
