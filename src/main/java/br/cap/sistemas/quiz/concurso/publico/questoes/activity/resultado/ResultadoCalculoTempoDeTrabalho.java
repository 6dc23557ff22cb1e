/*
 * Shows the time between two dates passed in the launching Intent as "dd/MM/yyyy" strings: total
 * days, whole years, and the months left after those years. onCreate runs initVar, then initView,
 * which inflates the layout and reads both strings. Then initCalculo binds the views, shows the
 * raw dates, parses them with Joda-Time and fills in the three counts. Back and the toolbar Up
 * button hand navigation to ActivityUtilities with CalculoTempoDeTrabalho instead of the default
 * behavior.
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
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoTempoDeTrabalho;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ResultadoCalculoTempoDeTrabalho extends BaseActivity {

    // Tag for the logs
    private final String TAG = getClass().getName();

    private Activity mActivity;
    private Context mContext;

    private AppCompatTextView tv_datafinal;
    private AppCompatTextView tv_datainicial;

    private AppCompatTextView tv_dias_trabalhados;
    private AppCompatTextView tv_anos_trabalhados;
    private AppCompatTextView tv_meses_trabalhados;

    private String datainicial;
    private String datafinal;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte Calculo da Tempo de Trabalho");
        initVar();
        initView();
        initCalculo();
    }

    // escolher a opção voltar do actionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoTempoDeTrabalho.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back handling never runs; navigation goes only
        // through ActivityUtilities.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, CalculoTempoDeTrabalho.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        setContentView(R.layout.resultadocalculotempodetrabalho);

        Intent intent = super.getIntent();

        // Both extras are cast to String and must be present and in dd/MM/yyyy form for the
        // parsing in initCalculo.
        datainicial = (String) intent.getSerializableExtra("datainicial");
        datafinal = (String) intent.getSerializableExtra("datafinal");

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_resultado_calculotempodetrabalho));
        enableUpButton();

        // Call function to make sure that ads are loaded and displayed
        showAds();
    }

    private void initCalculo() {
        vinculaVariaveisForm();

        // The raw strings are displayed before parsing, so they appear exactly as entered.
        tv_datainicial.setText(datainicial);
        tv_datafinal.setText(datafinal);

        // parseLocalDate throws IllegalArgumentException for text that does not match the pattern,
        // and the exception propagates out of onCreate.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        LocalDate start = new LocalDate();
        LocalDate end = new LocalDate();
        start = formatter.parseLocalDate(datainicial);
        end = formatter.parseLocalDate(datafinal);

        // Both dates are taken at midnight UTC, which has no daylight-saving gaps. Duration counts
        // milliseconds, and getStandardDays truncates them to whole 24-hour periods.
        DateTime endPrint = new DateTime(end.getYear(), end.getMonthOfYear(), end.getDayOfMonth(), 0, 0, 0, DateTimeZone.UTC);
        DateTime startPrint = new DateTime(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth(), 0, 0, 0, DateTimeZone.UTC);

        // The day count is negative when the end date is before the start date. Example:
        // 15/01/2020 to 20/03/2021 gives 430 days, since 2020 is a leap year.
        Duration duration = new Duration(startPrint, endPrint);
        // monthsBetween and yearsBetween count only complete periods; the same example gives 14
        // months and 1 year.
        Months months = Months.monthsBetween(start, end);
        Years years = Years.yearsBetween(start, end);

        String dias = "0";
        String anos = "0";
        String meses = "0";

        dias = String.valueOf(duration.getStandardDays());

        int mesesT = months.getMonths();
        int anosT = years.getYears();

        // meses restantes além dos anos completos
        if (mesesT > 0) {
            // Removes the months already covered by whole years, so 14 - 1 * 12 leaves 2. When the
            // end date precedes the start, both counts are zero or negative, and meses and anos
            // stay "0".
            int mesesA = anosT * 12;
            if (mesesT > mesesA) {
                meses = String.valueOf(mesesT - mesesA);
            }
        }

        if (years.getYears() > 0) {
            anos = String.valueOf(years.getYears());
        }

        tv_dias_trabalhados.setText(dias);
        tv_anos_trabalhados.setText(anos);
        tv_meses_trabalhados.setText(meses);
    }

    // Mostra publicidade
    private void showAds() {
        // Full screen ad
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        // Banner ad
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));
    }

    /**
     * Must run after setContentView in initView, otherwise findViewById finds none of these views
     * and the later setText calls fail.
     */
    public void vinculaVariaveisForm() {
        tv_dias_trabalhados = (AppCompatTextView) findViewById(R.id.tv_dias_trabalhados);
        tv_anos_trabalhados = (AppCompatTextView) findViewById(R.id.tv_anos_trabalhados);
        tv_meses_trabalhados = (AppCompatTextView) findViewById(R.id.tv_meses_trabalhados);
        tv_datainicial = (AppCompatTextView) findViewById(R.id.tv_datainicial);
        tv_datafinal = (AppCompatTextView) findViewById(R.id.tv_datafinal);
    }
}
