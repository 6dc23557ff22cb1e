/*
 * Lets the user pick a start date and an end date with DatePickerDialog, writes each into its text
 * field as dd/MM/yyyy, and on Continue passes both strings to ResultadoCalculoTempoDeTrabalho. The
 * start picker opens one year before today and the end picker one year after. Both pickers share
 * the date field and myCalendar, and each tap on a field installs a new listener that writes back
 * into that same field. The button does no validation, so a field with no date picked is sent as
 * an empty string. onCreate calls initVar, initView and initListener in that order, so mContext
 * and the views exist before they are used.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoTempoDeTrabalho;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalculoTempoDeTrabalho extends BaseActivity {

    private final String TAG = this.getClass().getName();

    private Activity mActivity;
    private Context mContext;
    private AppCompatEditText tvDataInicial,tvDataFinal;
    private AppCompatButton btnDataInicial,btnDataFinal,btnContinuar;
    private AppCompatEditText et_valor_unitario;
    private AppCompatEditText et_valor_dias;

    /**
     * Formats the picked dates shown in the fields, using the brasil locale from the base class;
     * the pattern matches FORMAT_DD_MM_YYYY.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", brasil);
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Only myCalendar is created here; cal stays null until a date field is tapped and is then
     * replaced on every tap.
     */
    private Calendar cal,myCalendar = Calendar.getInstance();
    private DateFormat df;
    private final String FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    private AdView adView;


    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoDoTempoDeTrabalho!");
        this.initVar();
        this.initView();
        this.initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        this.mActivity = this;
        this.mContext = this.getApplicationContext();
    }

    private void initView(){
        // The layout must be set before the lookups below, or findViewById returns null.
        this.setContentView(R.layout.calculotempodetrabalho);

        this.tvDataInicial = (AppCompatEditText) findViewById(R.id.tvDataInicial);
        this.tvDataFinal = (AppCompatEditText) findViewById(R.id.tvDataFinal);
        this.btnContinuar = (AppCompatButton) findViewById(R.id.btnContinua);

        super.initToolbar(true);
        super.setToolbarTitle(this.getString(R.string.t_calculo_tempodetrabalho));
        super.enableUpButton();

        AdsUtilities.getInstance(this.mContext).showFullScreenAd();
        AdsUtilities.getInstance(this.mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    public void initListener() {
        this.tvDataInicial.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Rebuilt on every tap so that the callback writes into the start-date field,
                // since the end-date listener reuses the same date field.
                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // myCalendar is shared with the end-date picker. Only year, month and day
                        // are set, so the time of day from its creation stays but is not printed.
                        // monthOfYear is zero-based, as Calendar.MONTH expects.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Log.d(TAG, sdf.format(myCalendar.getTime()));
                        tvDataInicial.setText(sdf.format(myCalendar.getTime()));
                    }
                };

                df = new SimpleDateFormat(FORMAT_DD_MM_YYYY);
                // The picker's initial date comes from a fresh Calendar, not from an earlier
                // choice. Subtracting one year opens it on today's day and month of the previous
                // year.
                cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, -1);

                new DatePickerDialog(CalculoTempoDeTrabalho.this, date, cal
                        .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        this.tvDataFinal.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvDataFinal.setText(sdf.format(myCalendar.getTime()));
                    }
                };

                df = new SimpleDateFormat(FORMAT_DD_MM_YYYY);
                cal = Calendar.getInstance();
                // Adding one year opens the end-date picker on today's day and month of the next
                // year.
                cal.add(Calendar.YEAR, +1);

                new DatePickerDialog(CalculoTempoDeTrabalho.this, date, cal
                        .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        this.btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.valueOf on the field's Editable gives its text, which is "" if no date
                // was picked.
                String DataInicial = String.valueOf(tvDataInicial.getText());
                String DataFinal = String.valueOf(tvDataFinal.getText());

                Intent it = new Intent();
                it = new Intent(mActivity, ResultadoCalculoTempoDeTrabalho.class);
                // The extra keys are lowercase, "datainicial" and "datafinal", and both values are
                // dd/MM/yyyy strings.
                it.putExtra("datainicial", DataInicial);
                it.putExtra("datafinal", DataFinal);
                startActivity(it);
            }
        });
    }
}
