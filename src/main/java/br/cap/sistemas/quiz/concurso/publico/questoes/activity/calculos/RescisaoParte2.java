/*
 * This is the second step of the employment-termination calculator. It takes the dates, the reason
 * and the pension and deadline flags sent by the first step, and shows switches that reveal
 * optional input blocks. When Continuar is tapped, it validates the entries, turns comma-decimal
 * amounts into dotted numbers and forwards everything as extras to one of four result screens
 * chosen by the reason id. The boolean fields mirror the switches through their listeners, and the
 * spinner listeners fill the band and notice strings that the click handler reads. The toolbar
 * home button and the back button both return to RescisaoParte1.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculo;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo1;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo2;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculoTipo4;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Currency;
import java.util.Objects;

/**
 * The screen works as one form: the listeners write into the fields below, and the Continuar click
 * handler reads them back.
 */
public class RescisaoParte2 extends BaseActivity {

    /**
     * The runtime class name, used as the log tag for parse failures and the startup message.
     */
    private final String TAG = getClass().getName();
    /**
     * The application context, used only to obtain the AdsUtilities instance so the ads do not
     * hold the activity.
     */
    private Context mContext;

    /**
     * The activity itself, used as the source of the navigation intents inside the anonymous
     * listeners, where this would be the listener.
     */
    private Activity mActivity;

    private LinearLayout lyPensaoDados;
    private AppCompatEditText vlPercentual, vlDecimoTerceiroFerias, vlUltimoSalario, vlTransporteDiario;
    private AppCompatEditText QtdHorasNoturnas, QtdHorasExtras50, QtdHorasExtras80, QtdHorasExtras100;
    private AppCompatEditText QtdHorasEmAtraso, QtdDiasDeFalta;
    private RelativeLayout lyTranporteDiario, lyAdicionalNoturno, lyAdicionalInsalubridade, lyHorasExtras, lyFaltas;
    private TextInputLayout ete_valordecimoterceiroferias, ete_valorpassagemdiaria, ete_valorultimosalario;
    private LinearLayout lyCalculoFGTS, lyFeriasVencidas, lyAd13Ferias;
    private Spinner faixaInsalubridade, motivoRescisaoAviso;

    private SwitchCompat tbValeTransporte, tbAdicionalNoturno, tbAdicionalInsalubridade, tbHorasExtras, tbTemFaltas,
            tbAd13Ferias, tbFeriasVencidas, tbFGTSCalcula;

    private AppCompatButton btnContinuar;
    private AdView adView;

    private Currency currency;

    /**
     * Each flag starts false and changes only in its switch listener, or in initView for the two
     * flags taken from the intent. A switch that is never toggled therefore counts as off,
     * whatever the layout shows.
     */
    private Boolean bValeTransporte = false,
            bAdicionalNoturno = false,
            bAdicionalInsalubridade = false,
            bHorasExtras = false,
            bFeriasVencidas = false,
            bFGTSCalcula = false,
            bAd13Ferias = false,
            bTemFaltas = false,
            bPensaoFolha = false,
            bResNoPrazo = false;

    /**
     * The reason and date strings come from the incoming intent and are null if the first step did
     * not send them. The band and notice strings stay empty until their spinner reports a
     * selection.
     */
    private String tFaixaInsalubridade = "",
            txtMotivoRescisao = "",
            idMotivoRescisao = "",
            vlDataInicial = "",
            vlDataFinal = "",
            txtMotivoRescisaoAviso = "",
            idMotivoRescisaoAviso = "";

    /**
     * The order matters: initView must find the views before initListener attaches listeners to
     * them. initVar must set mActivity before any listener or navigation call uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Parte 2 do Modulo Rescissão!");
        initVar();
        initView();
        initListener();
    }

    /**
     * The home arrow is turned on by enableUpButton in initView. It goes back to the first step
     * the same way as onBackPressed, passing true to invokeNewActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte1.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The default back behaviour is replaced, because super is not called: the first step is
     * opened through ActivityUtilities instead of simply closing this screen.
     */
    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, RescisaoParte1.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    /**
     * This loads the layout, reads the values handed over by the first step, looks up every view
     * and sets up the toolbar and ads. The layout must be set before any findViewById call, or the
     * lookups return null.
     */
    private void initView() {
        setContentView(R.layout.rescisaotrabalhistavalores);

        currency = Currency.getInstance(brasil);

        // getSerializableExtra returns null for a missing key, so any of these four strings can be
        // null afterwards.
        Intent intent = super.getIntent();
        txtMotivoRescisao = (String) intent.getSerializableExtra("txtMotivoRescisao");
        idMotivoRescisao = (String) intent.getSerializableExtra("idMotivoRescisao");
        vlDataInicial = (String) intent.getSerializableExtra("DataInicial");
        vlDataFinal = (String) intent.getSerializableExtra("DataFinal");
        // A missing deadline extra defaults to true, so the rescission counts as within the
        // deadline unless the first step says otherwise. A missing pension extra defaults to
        // false.
        if (intent.getBooleanExtra("ResNoPrazoChb", true))
            bResNoPrazo = true;
        if (intent.getBooleanExtra("PensaoFolhaChb", false))
            bPensaoFolha = true;

        lyPensaoDados = (LinearLayout) findViewById(R.id.lyPensaoDados);
        // The pension block, with its percentage field, is shown only when the first step marked a
        // payroll pension. That same flag later makes the percentage mandatory.
        if (bPensaoFolha) {
            lyPensaoDados.setVisibility(View.VISIBLE);
        } else {
            lyPensaoDados.setVisibility(View.GONE);
        }

        tbAd13Ferias = (SwitchCompat) findViewById(R.id.tbAd13Ferias);
        lyFeriasVencidas = (LinearLayout) findViewById(R.id.lyFeriasVencidas);
        // The overdue vacation and FGTS blocks are always made visible here, and nothing else in
        // this screen hides them.
        lyFeriasVencidas.setVisibility(View.VISIBLE);

        lyCalculoFGTS = (LinearLayout) findViewById(R.id.lyCalculoFGTS);
        lyCalculoFGTS.setVisibility(View.VISIBLE);

        ete_valorultimosalario = (TextInputLayout) findViewById(R.id.ete_valorultimosalario);
        ete_valorpassagemdiaria = (TextInputLayout) findViewById(R.id.ete_valorpassagemdiaria);
        ete_valordecimoterceiroferias = (TextInputLayout) findViewById(R.id.ete_valordecimoterceiroferias);

        vlUltimoSalario = (AppCompatEditText) findViewById(R.id.vlUltimoSalario);
        vlDecimoTerceiroFerias = (AppCompatEditText) findViewById(R.id.vlDecimoTerceiroFerias);
        vlPercentual = (AppCompatEditText) findViewById(R.id.vlPercentual);

        // The visibility of lyAd13Ferias is not set here. It changes only when tbAd13Ferias is
        // toggled.
        lyAd13Ferias = (LinearLayout) findViewById(R.id.lyAd13Ferias);

        tbValeTransporte = (SwitchCompat) findViewById(R.id.tbValeTransporte);
        tbAdicionalNoturno = (SwitchCompat) findViewById(R.id.tbAdicionalNoturno);
        tbAdicionalInsalubridade = (SwitchCompat) findViewById(R.id.tbAdicionalInsalubridade);
        tbHorasExtras = (SwitchCompat) findViewById(R.id.tbHorasExtras);
        tbTemFaltas = (SwitchCompat) findViewById(R.id.tbTemFaltas);

        vlTransporteDiario = (AppCompatEditText) findViewById(R.id.vlTransporteDiario);
        QtdHorasNoturnas = (AppCompatEditText) findViewById(R.id.QtdHorasNoturnas);
        QtdHorasExtras50 = (AppCompatEditText) findViewById(R.id.QtdHorasExtras50);
        QtdHorasExtras80 = (AppCompatEditText) findViewById(R.id.QtdHorasExtras80);
        QtdHorasExtras100 = (AppCompatEditText) findViewById(R.id.QtdHorasExtras100);
        QtdHorasEmAtraso = (AppCompatEditText) findViewById(R.id.QtdHorasEmAtraso);
        QtdDiasDeFalta = (AppCompatEditText) findViewById(R.id.QtdDiasDeFalta);

        lyTranporteDiario = (RelativeLayout) findViewById(R.id.lyTransporteDiario);
        lyAdicionalNoturno = (RelativeLayout) findViewById(R.id.lyAdicionalNoturno);
        lyAdicionalInsalubridade = (RelativeLayout) findViewById(R.id.lyAdicionalInsalubridade);
        lyHorasExtras = (RelativeLayout) findViewById(R.id.lyHorasExtras);
        lyFaltas = (RelativeLayout) findViewById(R.id.lyFaltas);

        faixaInsalubridade = (Spinner) findViewById(R.id.faixaInsalubridade);
        btnContinuar = (AppCompatButton) findViewById(R.id.btnContinua);
        // tbFeriasVencidas gets no listener. Its checked state is read directly when the intent is
        // built.
        tbFeriasVencidas = (SwitchCompat) findViewById(R.id.tbFeriasVencidas);
        tbFGTSCalcula = (SwitchCompat) findViewById(R.id.tbFGTSCalcula);
        motivoRescisaoAviso = (Spinner) findViewById(R.id.motivoRescisaoAviso);

        // Carrega o Toolbar
        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_rescisaotrabalhistavalores));
        enableUpButton();

        // The full-screen ad is requested on every entry to this step, and the banner is bound to
        // the adsView container in the layout.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));

    }

    /**
     * This attaches the spinner, switch and button listeners. It must run after initView, because
     * it uses the views found there.
     */
    public void initListener() {

        // The notice spinner keeps both the visible label and the row id, as strings. Both are
        // forwarded to the result screen without any check, so they can still be empty.
        motivoRescisaoAviso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                txtMotivoRescisaoAviso = String.valueOf(motivoRescisaoAviso.getSelectedItem());
                idMotivoRescisaoAviso = String.valueOf(motivoRescisaoAviso.getSelectedItemId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Quando altera a Faixa de Insalubridade atualiza a variavel
        faixaInsalubridade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // A selection whose row id is 0 never sets the band. tFaixaInsalubridade stays
                // empty until another row is picked, and the empty value is what blocks continuing
                // below. Going back to row id 0 empties it again.
                if (id != 0) {
                    tFaixaInsalubridade = String.valueOf(faixaInsalubridade.getSelectedItemId());
                } else {
                    tFaixaInsalubridade = "";
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // This switch and the four that follow keep two things in step: the visibility of their
        // input block and the flag that the click handler and ValidaForm test. Hiding a block does
        // not clear its fields, but the flag being off makes the handler send zeros instead of
        // them.
        tbAd13Ferias.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lyAd13Ferias.setVisibility(View.VISIBLE);
                    bAd13Ferias = true;
                } else {
                    lyAd13Ferias.setVisibility(View.GONE);
                    bAd13Ferias = false;
                }
            }
        });

        tbValeTransporte.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyTranporteDiario.setVisibility(View.VISIBLE);
                    bValeTransporte = true;
                } else {
                    lyTranporteDiario.setVisibility(View.GONE);
                    bValeTransporte = false;
                }
            }
        });

        tbAdicionalNoturno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyAdicionalNoturno.setVisibility(View.VISIBLE);
                    bAdicionalNoturno = true;
                } else {
                    lyAdicionalNoturno.setVisibility(View.GONE);
                    bAdicionalNoturno = false;
                }
            }
        });

        tbAdicionalInsalubridade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyAdicionalInsalubridade.setVisibility(View.VISIBLE);
                    bAdicionalInsalubridade = true;
                } else {
                    lyAdicionalInsalubridade.setVisibility(View.GONE);
                    bAdicionalInsalubridade = false;
                }
            }
        });

        tbHorasExtras.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyHorasExtras.setVisibility(View.VISIBLE);
                    bHorasExtras = true;
                } else {
                    lyHorasExtras.setVisibility(View.GONE);
                    bHorasExtras = false;
                }
            }
        });

        tbTemFaltas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyFaltas.setVisibility(View.VISIBLE);
                    bTemFaltas = true;
                } else {
                    lyFaltas.setVisibility(View.GONE);
                    bTemFaltas = false;
                }
            }
        });

        // The FGTS switch has no block to show. It only sets the flag forwarded as tbFGTSCalcula.
        tbFGTSCalcula.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bFGTSCalcula = true;
                } else {
                    bFGTSCalcula = false;
                }
            }
        });

        // ValidaForm runs first and stops at the first empty required field. After it, every
        // remaining check runs and can show its own Toast, so several messages may appear
        // together. The intent is built only when all four check flags stay false.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (!ValidaForm(view)) {
                    return;
                }

                // Trabalhando com os valores digitados
                String vSalario = vlUltimoSalario.getText().toString();
                // The text is trimmed before the comma test, so " 1500 " becomes "1500,00" and
                // parses to 1500.0.
                if (!vSalario.isEmpty()) {
                    vSalario = vSalario.trim();
                }
                if (!vSalario.contains(",")) {
                    vSalario += ",00";
                }
                vSalario = vSalario.replace(",", ".");
                // If parsing fails, vSalario keeps the dotted text and is forwarded as it is. For
                // example, "1.500,00" becomes "1.500.00", which does not parse.
                try {
                    // The comma is the decimal mark: text without one gets ",00" and the comma
                    // becomes a point, so "1500" becomes "1500.00" and then 1500.0, and "1500,5"
                    // becomes 1500.5.
                    vSalario = String.valueOf(Double.parseDouble(vSalario));
                } catch (NumberFormatException e) {
                    Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                }

                String ad13FeriasValor = "";
                if (bAd13Ferias) {
                    // Same comma rule as the salary: "300" becomes "300.00" and then 300.0. This is
                    // read only when the switch is on, and ValidaForm has already rejected an
                    // empty field in that case.
                    ad13FeriasValor = Objects.requireNonNull(vlDecimoTerceiroFerias.getText()).toString();
                    if (!ad13FeriasValor.contains(",")) {
                        ad13FeriasValor += ",00";
                    }
                    ad13FeriasValor = ad13FeriasValor.replace(",", ".");
                    try {
                        // On NumberFormatException the value stays as the unparsed text and is
                        // forwarded unchanged.
                        ad13FeriasValor = String.valueOf(Double.parseDouble(ad13FeriasValor));
                    } catch (NumberFormatException e) {
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }

                // With a payroll pension, the percentage must be filled in and lie between 1 and
                // 33, inclusive. "0" and "34" both show the range message, while "33" passes.
                // Without a pension, the field is not read.
                Boolean vldPercentual = false;
                if (bPensaoFolha) {
                    if (Objects.requireNonNull(vlPercentual.getText()).length() == 0) {
                        Toast.makeText(RescisaoParte2.this, "Para continuar precisa preecher o campo Percentual.", Toast.LENGTH_LONG).show();
                        vldPercentual = true;
                    } else if (Integer.valueOf(vlPercentual.getText().toString()).compareTo(Integer.valueOf(0)) == 0 || vlPercentual.getText().length() == 0 || Integer.valueOf(vlPercentual.getText().toString()).compareTo(Integer.valueOf(33)) > 0) {
                        Toast.makeText(RescisaoParte2.this, "Para continuar informe o Percentual para a pensão entre (1 e 33)%.", Toast.LENGTH_LONG).show();
                        vldPercentual = true;
                    }
                }

                // vlTransporte stays empty when the switch is off. In that case the extra is sent
                // as "0.00" further down.
                String vlTransporte = "";
                if (bValeTransporte) {
                    // Same comma rule as the salary: "8,4" becomes "8.4" and then 8.4. ValidaForm
                    // has already rejected an empty field while vale transporte is on.
                    vlTransporte = Objects.requireNonNull(vlTransporteDiario.getText()).toString();
                    if (!vlTransporte.contains(",")) {
                        vlTransporte += ",00";
                    }
                    vlTransporte = vlTransporte.replace(",", ".");
                    try {
                        vlTransporte = String.valueOf(Double.parseDouble(vlTransporte));
                    } catch (NumberFormatException e) {
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }

                /*
                 * Quantidade de Horas Noturnas
                 */
                Boolean vldQtdNoite = false;
                // ValidaForm does not check the night hours, so an empty field with the night
                // allowance switched on is caught only here.
                if (bAdicionalNoturno && QtdHorasNoturnas.length() == 0) {
                    Toast.makeText(RescisaoParte2.this, "Para continuar informe a Quantidade de Horas Noturnas para calculo do AD Noturno!", Toast.LENGTH_LONG).show();
                    vldQtdNoite = true;
                }

                /*
                 * Validação do Adicional de Insalubridade
                 */
                Boolean vldAdicionalInsalubridade = false;
                // tFaixaInsalubridade is empty while the spinner sits on row id 0. Enabling
                // insalubrity therefore requires choosing another row.
                if (bAdicionalInsalubridade && tFaixaInsalubridade.isEmpty()) {
                    Toast.makeText(RescisaoParte2.this, "Para continuar informe a Faixa de Insalubridade!", Toast.LENGTH_LONG).show();
                    vldAdicionalInsalubridade = true;
                }

                /*
                 * Verifica se foi informado o Motivo da Rescisão
                 */
                Boolean vldMotivoResnc = false;
                // idMotivoRescisao is null when the first step did not send it. The resulting
                // NullPointerException is caught and blocks continuing, without a Toast.
                try {
                    if (idMotivoRescisao.isEmpty()) {
                        Toast.makeText(RescisaoParte2.this, "Não foi selecionado o tipo de recisão", Toast.LENGTH_LONG).show();
                        vldMotivoResnc = true;
                    }
                } catch (NullPointerException e) {
                    // Motivo ausente: não continua
                    vldMotivoResnc = true;
                }

                if (!vldQtdNoite && !vldAdicionalInsalubridade && !vldPercentual && !vldMotivoResnc) {
                    // Prepara os Parametros para a proxima atividade
                    Intent intent;
                    // The reason id picks the result screen: "1", "2" and "4" have their own
                    // classes, and any other id, such as "3", goes to RescisaoCalculo. Trimming
                    // lets " 2" match as well.
                    if (idMotivoRescisao.trim().equals("1")) {
                        intent = new Intent(mActivity, RescisaoCalculoTipo1.class);
                    } else if (idMotivoRescisao.trim().equals("2")) {
                        intent = new Intent(mActivity, RescisaoCalculoTipo2.class);
                    } else if (idMotivoRescisao.trim().equals("4")) {
                        intent = new Intent(mActivity, RescisaoCalculoTipo4.class);
                    } else {
                        intent = new Intent(RescisaoParte2.this, RescisaoCalculo.class);
                    }

                    // Each switch sends its flag together with its value. When a switch is off,
                    // its value goes out as a fixed default: "0.00" for amounts, "0" for
                    // quantities and the band, and "00" for the pension percentage. This way the
                    // result screen always finds every key.
                    intent.putExtra("DataInicial", vlDataInicial);
                    intent.putExtra("DataFinal", vlDataFinal);

                    // Motivo da Resicao
                    intent.putExtra("txtMotivoRescisao", txtMotivoRescisao);
                    intent.putExtra("idMotivoRescisao", idMotivoRescisao);

                    // Ultimo Salario
                    intent.putExtra("vlUltimoSalario", vSalario);

                    //Ferias
                    intent.putExtra("tbFeriasVencidas", tbFeriasVencidas.isChecked());

                    //Calcular o FGTS?
                    intent.putExtra("tbFGTSCalcula", bFGTSCalcula);

                    // Aviso Previo
                    intent.putExtra("txtMotivoRescisaoAviso", txtMotivoRescisaoAviso);
                    intent.putExtra("idMotivoRescisaoAviso", idMotivoRescisaoAviso);

                    // Rescisão dentro do Prazo?
                    intent.putExtra("ResNoPrazo", bResNoPrazo);

                    // Valores obtivos na primeira aba
                    intent.putExtra("PensaoFolha", bPensaoFolha);
                    // Percentual da pensão
                    if (bPensaoFolha) {
                        // The percentage is sent as the raw typed text, already checked to lie
                        // between 1 and 33.
                        intent.putExtra("PercentualPensao", vlPercentual.getText().toString());
                    } else {
                        intent.putExtra("PercentualPensao", "00");
                    }

                    // Verifica se tem ad13Ferias
                    intent.putExtra("ad13Ferias", bAd13Ferias);
                    if (bAd13Ferias) {
                        intent.putExtra("ad13FeriasValor", ad13FeriasValor);
                    } else {
                        intent.putExtra("ad13FeriasValor", "0.00");
                    }

                    // Vale Transporte
                    intent.putExtra("tbValeTransporte", bValeTransporte);
                    if (bValeTransporte) {
                        intent.putExtra("vlTransporteDiario", vlTransporte);
                    } else {
                        intent.putExtra("vlTransporteDiario", "0.00");
                    }

                    // Adicionar Noturno
                    intent.putExtra("tbAdicionalNoturno", bAdicionalNoturno);
                    if (bAdicionalNoturno) {
                        intent.putExtra("QtdHorasNoturnas", QtdHorasNoturnas.getText().toString());
                    } else {
                        intent.putExtra("QtdHorasNoturnas", "0");
                    }

                    // Adicional Insalubridade
                    intent.putExtra("tbAdicionalInsalubridade", bAdicionalInsalubridade);
                    if (bAdicionalInsalubridade) {
                        intent.putExtra("tFaixaInsalubridade", tFaixaInsalubridade);
                    } else {
                        intent.putExtra("tFaixaInsalubridade", "0");
                    }

                    // Horas Extras
                    intent.putExtra("tbHorasExtras", bHorasExtras);
                    // ValidaForm has already written "0" into any empty overtime field when
                    // overtime is on, so each quantity is sent as typed or as "0".
                    if (bHorasExtras) {
                        if (QtdHorasExtras50.length() != 0)
                            intent.putExtra("QtdHorasExtras50", QtdHorasExtras50.getText().toString());
                        else
                            intent.putExtra("QtdHorasExtras50", "0");
                        if (QtdHorasExtras50.length() != 0)
                            intent.putExtra("QtdHorasExtras80", QtdHorasExtras80.getText().toString());
                        else
                            intent.putExtra("QtdHorasExtras80", "0");
                        if (QtdHorasExtras50.length() != 0)
                            intent.putExtra("QtdHorasExtras100", QtdHorasExtras100.getText().toString());
                        else
                            intent.putExtra("QtdHorasExtras100", "0");
                    } else {
                        // With overtime off, all three quantities are "0", and an extra
                        // bHorasExtras false is sent as well.
                        intent.putExtra("QtdHorasExtras50", "0");
                        intent.putExtra("QtdHorasExtras80", "0");
                        intent.putExtra("QtdHorasExtras100", "0");
                        intent.putExtra("bHorasExtras", false);
                    }

                    // Faltas
                    intent.putExtra("tbTemFaltas", bTemFaltas);
                    if (bTemFaltas) {
                        // As with overtime, ValidaForm has already put "0" into whichever absence
                        // field was empty.
                        if (QtdHorasEmAtraso.length() != 0)
                            intent.putExtra("QtdHorasEmAtraso", QtdHorasEmAtraso.getText().toString());
                        else
                            intent.putExtra("QtdHorasEmAtraso", "0");
                        if (QtdDiasDeFalta.length() != 0)
                            intent.putExtra("QtdDiasDeFalta", QtdDiasDeFalta.getText().toString());
                        else
                            intent.putExtra("QtdDiasDeFalta", "0");
                    } else {
                        intent.putExtra("QtdHorasEmAtraso", "0");
                        intent.putExtra("QtdDiasDeFalta", "0");
                        intent.putExtra("tbTemFaltas", false);
                    }

                    // finish removes this step from the back stack, so leaving the result screen
                    // does not return here.
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /*
     * Validação dos Campos Digitados
     */
    private boolean ValidaForm(View view) {
        // The checks run in a fixed order: salary, daily fare, 13th advance, overtime, absences.
        // Only the first failure is reported. A passing text field has its error cleared, so an
        // old message disappears once it is filled. The view is used only as the Snackbar anchor.
        if (vlUltimoSalario.getText().toString().isEmpty()) {
            ete_valorultimosalario.setErrorEnabled(true);
            ete_valorultimosalario.setError("Favor Informar o Valor para Cálculo");
            return false;
        } else {
            ete_valorultimosalario.setErrorEnabled(false);
        }

        if (bValeTransporte) {
            if (vlTransporteDiario.getText().toString().isEmpty()) {
                ete_valorpassagemdiaria.setErrorEnabled(true);
                ete_valorpassagemdiaria.setError("Favor Informar o Valor de Passagem");
                return false;
            } else {
                ete_valorpassagemdiaria.setErrorEnabled(false);
            }
        }

        if (bAd13Ferias) {
            if (vlDecimoTerceiroFerias.getText().toString().isEmpty()) {
                ete_valordecimoterceiroferias.setErrorEnabled(true);
                ete_valordecimoterceiroferias.setError("Favor Informar o Valor do Adiant. 13");
                return false;
            } else {
                ete_valordecimoterceiroferias.setErrorEnabled(false);
            }
        }

        // Overtime is rejected when all three fields are empty, or when all three are "0". If at
        // least one holds a value, the empty ones are set to "0". For example, 50% = "2" with the
        // others empty passes, and 80% and 100% become "0".
        if (bHorasExtras) {
            // Quando Teve Horas Extras e não foi informado a quantidade
            if ((
                    QtdHorasExtras50.getText().toString().isEmpty()
                            && QtdHorasExtras80.getText().toString().isEmpty()
                            && QtdHorasExtras100.getText().toString().isEmpty()
            ) || (
                    QtdHorasExtras50.getText().toString().equals("0")
                            && QtdHorasExtras80.getText().toString().equals("0")
                            && QtdHorasExtras100.getText().toString().equals("0")
            )
            ) {
                Snackbar.make(view, "Para continuar informe a Quantidade de Horas Extras em algum dos campos", Snackbar.LENGTH_LONG).show();
                return false;
            } else {
                if (QtdHorasExtras50.getText().toString().isEmpty()) {
                    QtdHorasExtras50.setText("0");
                }
                if (QtdHorasExtras80.getText().toString().isEmpty()) {
                    QtdHorasExtras80.setText("0");
                }
                if (QtdHorasExtras100.getText().toString().isEmpty()) {
                    QtdHorasExtras100.setText("0");
                }
            }
        }

        // The same rule applies to absences with two fields. Hours late "3" with days empty
        // passes, and the days field becomes "0".
        if (bTemFaltas) {
            // Quando Teve Faltas e não foi informada nenhuma quantidade
            if ((QtdHorasEmAtraso.getText().toString().isEmpty() && QtdDiasDeFalta.getText().toString().isEmpty()) || (QtdHorasEmAtraso.getText().toString().equals("0") && QtdDiasDeFalta.getText().toString().equals("0"))) {
                Snackbar.make(view, "Para continuar precisa informar a Quantidade de Horas de Atrazo ou Numero de Dias de Falta.", Snackbar.LENGTH_LONG).show();
                return false;
            } else {
                if (QtdHorasEmAtraso.getText().toString().isEmpty()) {
                    QtdHorasEmAtraso.setText("0");
                }
                if (QtdDiasDeFalta.getText().toString().isEmpty()) {
                    QtdDiasDeFalta.setText("0");
                }
            }
        }

        // Reaching this point means every field required by the current switches is filled. The
        // caller then runs its own checks for night hours, the band, the pension percentage and
        // the reason.
        return true;
    }

}
