/*
 * First step of a severance calculation. The user picks a start date, an end date and a
 * termination reason, and sets two checkboxes. Continue then opens one of four second-step
 * screens, chosen by the reason id. The spinner listener keeps txtMotivoRescisao and
 * idMotivoRescisao in step with the selection and toggles ly1 and ly2. Continue reads those
 * fields, so a reason only counts once the listener has recorded it. The dates live as dd/MM/yyyy
 * text in the two fields. On Continue they are split by position into Joda LocalDate values, and
 * the span between them must be at least one day. Back and home both go to MainActivity.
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
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class RescisaoParte1 extends BaseActivity {

    private final String TAG = this.getClass().getName();

    //====== Campos do Form Parte 1 do Calculo de Rescisão========
    private AppCompatEditText tvDataInicial;
    private AppCompatEditText tvDataFinal;
    //============================================================

    private AppCompatSpinner spnMotivoRescisao; //Declaração do Spinner
    private AppCompatCheckBox PensaoFolhaCb1;
    private AppCompatCheckBox ResNoPrazoCb1;
    private AppCompatButton btnContinuar;

    /**
     * The listener is rebuilt on every date-field click and bound to the field that was clicked,
     * so a picked date goes to that field only.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * cal is recreated on each click and only supplies the date the dialog opens on.
     */
    private Calendar cal;
    private DateFormat df;
    private LinearLayout ly1, ly2;

    private Activity mActivity;
    private Context mContext;

    //Calendar/Formatador para a Data
    private final Calendar myCalendar = Calendar.getInstance();
    private String myFormat = "dd/MM/yyyy";
    private SimpleDateFormat sdf = new SimpleDateFormat(myFormat, brasil);

    /**
     * Empty strings mean no reason has been chosen. Continue tests idMotivoRescisao.isEmpty() to
     * block that case.
     */
    private String txtMotivoRescisao="";
    private String idMotivoRescisao="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte 1 do Modulo Rescissão Fragment!");
        initVar();
        initView();
        initListener();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() { //Componentes
        setContentView(R.layout.rescisaotrabalhista);
        //=================Inicia os Campos do Form Parte 1 do Calculo de Rescisão=================
        btnContinuar = findViewById(R.id.btnContinua);
        tvDataInicial = findViewById(R.id.tvDataInicial);
        tvDataFinal = findViewById(R.id.tvDataFinal);
        // The prefilled dates form a forward range, so the day-count check passes even if the user
        // never opens a picker.
        tvDataInicial.setText("01/01/2019");
        tvDataFinal.setText("31/12/2019");
        spnMotivoRescisao = findViewById(R.id.motivoRescisao);
        PensaoFolhaCb1 = findViewById(R.id.PensaoFolhaCb1);
        ResNoPrazoCb1 = findViewById(R.id.ResNoPrazoCb1);
        ly1 = findViewById(R.id.ly1);
        ly2 = findViewById(R.id.ly2);


        //=========================================================================================

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_rescisaotrabalhista));
        enableUpButton();

        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView)findViewById(R.id.adsView));

    }

    public void initListener() {

        spnMotivoRescisao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected
                    (AdapterView<?> parent, View view, int position, long id) {
                // Captura o ID do item selecionado
                if(id != 0){
                    txtMotivoRescisao= String.valueOf(spnMotivoRescisao.getSelectedItem());
                    idMotivoRescisao= String.valueOf(spnMotivoRescisao.getSelectedItemId());
                } else {
                    txtMotivoRescisao = "";
                    idMotivoRescisao = "";
                }

                // Exibe os campos extras apenas para os motivos 1, 2 e 4

                if( idMotivoRescisao.equals("1") || idMotivoRescisao.equals("2") ||  idMotivoRescisao.equals("4") ){
                    ly1.setVisibility(View.VISIBLE);
                    ly2.setVisibility(View.VISIBLE);
                }else{
                    ly1.setVisibility(View.GONE);
                    ly2.setVisibility(View.GONE);
                }

            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //Evento para Escolher a Data Inicial
        tvDataInicial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Log.d(TAG,sdf.format(myCalendar.getTime()));
                        tvDataInicial.setText(sdf.format(myCalendar.getTime()));
                    }

                };

                df = new SimpleDateFormat("dd/MM/yyyy");
                cal = Calendar.getInstance();
                // The start-date dialog opens one year before today rather than on the date
                // already in the field. The end-date dialog below opens one year ahead.
                cal.add(Calendar.YEAR, -1); //1 Ano para trás
                new DatePickerDialog(RescisaoParte1.this, date, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        //Evento para Escolher a Data Final
        tvDataFinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        tvDataFinal.setText(sdf.format(myCalendar.getTime()));
                    }
                };

                df = new SimpleDateFormat("dd/MM/yyyy");
                cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, 1); //1 Ano para frente
                DatePickerDialog dpd =new DatePickerDialog(RescisaoParte1.this, date, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });


        // Evento de Clique - Continuar
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validacao = false;

                String vaDataInicial = String.valueOf(tvDataInicial.getText());
                String vaDataFinal = String.valueOf(tvDataFinal.getText());

                // Parsing depends on the exact dd/MM/yyyy layout that sdf writes. The day is
                // characters 0-1, the month is characters 3-4, and the year is everything from
                // index 6 on.
                int vlDataInicialAno = Integer.valueOf(vaDataInicial.substring(6));
                int vlDataInicialMes = Integer.valueOf(vaDataInicial.substring(3,5));
                int vlDataInicialDia = Integer.valueOf(vaDataInicial.substring(0,2));

                int vlDataFinalAno = Integer.valueOf(vaDataFinal.substring(6));
                int vlDataFinalMes = Integer.valueOf(vaDataFinal.substring(3,5));
                int vlDataFinalDia = Integer.valueOf(vaDataFinal.substring(0,2));

                // Joda's LocalDate takes a 1-based month, so the month parsed from the text is
                // used unchanged.
                LocalDate startDate = new LocalDate(vlDataInicialAno,vlDataInicialMes,vlDataInicialDia);
                LocalDate endDate = new LocalDate(vlDataFinalAno,vlDataFinalMes,vlDataFinalDia);

                //Dias entre a data inicial e a final
                Days vDias = Days.daysBetween(startDate,endDate);
                // daysBetween counts whole days from start to end. Equal dates give 0 and an end
                // before the start gives a negative number, and both are rejected below.
                int movDias = vDias.getDays();

                Log.w(TAG,"DIAS = " + movDias);

                // At most one toast is shown. A missing reason takes priority by setting
                // validacao, so the date message appears only when a reason has been chosen.
                if(idMotivoRescisao.isEmpty() ||  movDias <= 0 ) {
                    if (idMotivoRescisao.isEmpty()) {
                        Toast.makeText(mActivity, "Para continuar, escolha um motivo de rescisão!", Toast.LENGTH_LONG).show();
                        validacao = true;
                    }
                    if (movDias <= 0 && validacao == false) {
                        Toast.makeText(mActivity, "Para continuar, escolha data final maior que a inicial!", Toast.LENGTH_LONG).show();
                    }


                }else {
                    // The routing checks don't overlap. Ids 1, 2 and 4 go to RescisaoParte2, 3
                    // goes to RescisaoParte2Op2, 5 and 6 go to RescisaoParte2Op3, and 7 goes to
                    // RescisaoParte2Op4. At most one of these replaces the empty Intent.
                    Intent intent = new Intent();

                    //opção 1
                    if (idMotivoRescisao.equals("1") || idMotivoRescisao.equals("2") ||  idMotivoRescisao.equals("4")){
                        intent = new Intent(mActivity, RescisaoParte2.class);
                    }

                    //opção 2
                    if (idMotivoRescisao.equals("3")){
                        intent = new Intent(mActivity, RescisaoParte2Op2.class);
                    }

                    //opção 3
                    if (idMotivoRescisao.equals("5") || idMotivoRescisao.equals("6") ){
                        intent = new Intent(mActivity, RescisaoParte2Op3.class);
                    }

                    //opção 4
                    if (idMotivoRescisao.equals("7")){
                        intent = new Intent(mActivity, RescisaoParte2Op4.class);
                    }

                    // The extra keys must match what the next screen reads. RescisaoParte2Op2
                    // reads DataInicial, DataFinal, txtMotivoRescisao and idMotivoRescisao as
                    // Strings.
                    intent.putExtra("DataInicial",vaDataInicial); //Para enviar o valor de vaDataInicial
                    intent.putExtra("DataFinal",vaDataFinal); //Para enviar o valor de vaDataFinal
                    //========Motivo de Rescisão===========================================================================
                    intent.putExtra("txtMotivoRescisao",txtMotivoRescisao); //Para enviar o texto do txtMotivoRescisao
                    intent.putExtra("idMotivoRescisao",idMotivoRescisao); //Para enviar o valor do idMotivoRescisao
                    //========Checkboxes de Pensão e Rescisão no prazo para o Calculo============
                    intent.putExtra("ResNoPrazoChb", ResNoPrazoCb1.isChecked()); //Para enviar o valor se a Rescisão será no prazo
                    intent.putExtra("PensaoFolhaChb", PensaoFolhaCb1.isChecked()); //Para enviar o valor True ou False para Pensão
                    //=====================================================================================================
                    startActivity(intent);
                }
           }
        });
    }
}
