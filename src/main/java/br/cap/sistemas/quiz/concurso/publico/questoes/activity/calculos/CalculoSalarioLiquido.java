/*
 * Collects salary inputs on a form, checks them, and passes them to ResultadoContasSalarioLiquido
 * as Intent extras. onCreate runs initVar, initView and initListener in that order: the
 * application context must exist before the ads are shown, and the views must be bound before any
 * listener is attached. Each switch listener shows or hides its input group and copies its state
 * into a Boolean flag, and the spinner and checkbox listeners also store their choice in fields.
 * The continue button reads those flags, runs ValidaForm, turns decimal-comma amounts into dotted
 * numbers, and puts every extra, with zero defaults for disabled options, before it starts the
 * result screen.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoContasSalarioLiquido;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * Both the toolbar up arrow and the back key open MainActivity through ActivityUtilities, so
 * leaving this form always leads to the main screen.
 */
public class CalculoSalarioLiquido extends BaseActivity {
    /**
     * getClass().getName() gives the fully qualified class name, which tags every log line from
     * this screen.
     */
    private final String TAG = getClass().getName();

    private AppCompatButton btnContinuar;
    private AppCompatEditText vlSalarioBruto;
    private AppCompatEditText vlDiasTrabalhados;
    private SwitchCompat tbValeTransporte;
    private SwitchCompat tbComissao;
    private AppCompatEditText vlTransporteDiario;
    private AppCompatEditText vlComissao;
    /**
     * mActivity is the source for the result Intent and for navigation, while mContext holds the
     * application context used for the ads.
     */
    private Activity mActivity;
    private Context mContext;
    private SwitchCompat tbAdicionalNoturno;
    private SwitchCompat tbAdicionalInsalubridade;
    private SwitchCompat tbHorasExtras;
    private SwitchCompat tbTemFaltas;
    private AppCompatEditText QtdHorasNoturnas;
    private AppCompatEditText QtdHorasExtras50;
    private AppCompatEditText QtdHorasExtras80;
    private AppCompatEditText QtdHorasExtras100;
    private AppCompatEditText QtdHorasEmAtraso;
    private AppCompatEditText QtdDiasDeFalta;
    /**
     * Each of these flags starts false and changes only in the matching check listener. onClick
     * and ValidaForm read these flags rather than querying the switches, so a flag and its switch
     * must stay in step.
     */
    private Boolean valetransporte = false;
    private Boolean adicionalnoturno = false;
    private Boolean adicionaldeinsalubridade = false;
    private Boolean horasextras = false;
    private Boolean temfaltas = false;
    private Boolean comissao = false;
    /**
     * Mirrors cb_graphicos and is sent unchanged as the cbGraficos extra.
     */
    private Boolean graficos = false;
    private LinearLayout lyTranporteDiario;
    private LinearLayout lyAdicionalNoturno;
    private LinearLayout lyAdicionalInsalubridade;
    private LinearLayout lyRelativeComissao;
    private LinearLayout lyHorasExtras;
    private LinearLayout lyFaltas;
    private AppCompatSpinner faixaInsalubridade;
    /**
     * Holds the chosen spinner item id as text. It stays empty until an item with a non-zero id is
     * picked, and ValidaForm reads an empty value as no band chosen.
     */
    private String tFaixaInsalubridade = "";
    private AppCompatCheckBox cb_graphicos;
    private TextInputLayout ete_valorbase;
    private TextInputLayout ete_diastrabalhados;
    private TextInputLayout ete_valorpassagemdiaria;
    private TextInputLayout ete_valorcomissao;
    private TextInputLayout ete_horasnoturnas;
    private TextInputLayout ete_temhorasematraso;
    private TextInputLayout ete_temdiasdefalta;
    private TextInputLayout ete_horasextras100;
    private TextInputLayout ete_horasextras80;
    private TextInputLayout ete_horasextras50;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoSalarioLiquido Fragment!");

        // Must run first, because initView passes mContext to AdsUtilities.
        initVar();

        // Binds every view that initListener and ValidaForm use, so it has to come before the
        // listeners.
        initView();

        initListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that enableUpButton turns on in initView, and
        // returning true marks the event as handled.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling is replaced by this
        // navigation.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = this.getApplicationContext();
    }

    private void initView() {
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.calculosalarioliquido);

        btnContinuar = findViewById(R.id.btnContinua);
        vlSalarioBruto = findViewById(R.id.vlSalarioBruto);
        vlDiasTrabalhados = findViewById(R.id.vlDiasTrabalhados);
        vlTransporteDiario = findViewById(R.id.vlTransporteDiario);
        vlComissao = findViewById(R.id.vlComissao);
        tbValeTransporte = findViewById(R.id.tbValeTransporte);
        tbComissao = findViewById(R.id.tbComissao);
        tbAdicionalNoturno = findViewById(R.id.tbAdicionalNoturno);
        tbAdicionalInsalubridade = findViewById(R.id.tbAdicionalInsalubridade);
        tbHorasExtras = findViewById(R.id.tbHorasExtras);
        tbTemFaltas = findViewById(R.id.tbTemFaltas);
        QtdHorasNoturnas = findViewById(R.id.QtdHorasNoturnas);
        QtdHorasExtras50 = findViewById(R.id.QtdHorasExtras50);
        QtdHorasExtras80 = findViewById(R.id.QtdHorasExtras80);
        QtdHorasExtras100 = findViewById(R.id.QtdHorasExtras100);
        QtdHorasEmAtraso = findViewById(R.id.QtdHorasEmAtraso);
        QtdDiasDeFalta = findViewById(R.id.QtdDiasDeFalta);
        // These TextInputLayout wrappers show the inline error messages that ValidaForm sets and
        // clears.
        ete_valorbase = findViewById(R.id.ete_valorbase);
        ete_diastrabalhados = findViewById(R.id.ete_diastrabalhados);
        ete_valorpassagemdiaria = findViewById(R.id.ete_valorpassagemdiaria);
        ete_valorcomissao = findViewById(R.id.ete_valorcomissao);
        ete_horasnoturnas = findViewById(R.id.ete_horasnoturnas);
        ete_temhorasematraso = findViewById(R.id.ete_temhorasematraso);
        ete_temdiasdefalta = findViewById(R.id.ete_temdiasdefalta);
        ete_horasextras100 = findViewById(R.id.ete_horasextras100);
        ete_horasextras80 = findViewById(R.id.ete_horasextras80);
        ete_horasextras50 = findViewById(R.id.ete_horasextras50);

        // These groups hold the optional inputs, and the switch listeners show or hide each group.
        lyTranporteDiario = findViewById(R.id.lyTransporteDiario);
        lyAdicionalNoturno = findViewById(R.id.lyAdicionalNoturno);
        lyAdicionalInsalubridade = findViewById(R.id.lyAdicionalInsalubridade);
        lyRelativeComissao = findViewById(R.id.lyRelativeComissao);
        lyHorasExtras = findViewById(R.id.lyHorasExtras);
        lyFaltas = findViewById(R.id.lyFaltas);
        faixaInsalubridade = findViewById(R.id.faixaInsalubridade);
        cb_graphicos = findViewById(R.id.cb_graphicos);

        // Sets up the toolbar with its title and up arrow, and the up arrow's clicks arrive in
        // onOptionsItemSelected.
        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_salarioliquido));
        enableUpButton();

        // Both ad calls use the application context that initVar stored.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    public void initListener() {
        faixaInsalubridade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An item with id 0 is ignored, so picking id 2 stores "2" while picking id 0
                // leaves the previous value in place. This means that returning to the first entry
                // after another choice keeps that earlier choice.
                if (id != 0) {
                    tFaixaInsalubridade = String.valueOf(faixaInsalubridade.getSelectedItemId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        btnContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When validation fails nothing is sent, because ValidaForm has already shown its
                // own message.
                if (ValidaForm()) {
                    Intent intent = new Intent();
                    // Amounts are typed with a decimal comma; whole values get ",00"
                    String vlsalariobruto = Objects.requireNonNull(vlSalarioBruto.getText()).toString();
                    if (!vlsalariobruto.contains(",")) {
                        vlsalariobruto += ",00";
                    }
                    // The comma becomes the decimal point. For example, "2500" becomes "2500,00",
                    // then "2500.00", and gives "2500.0". "2500,5" gives "2500.5".
                    // String.valueOf(double) uses a dot and drops trailing zeros.
                    String vlsb = vlsalariobruto.replace(",", ".");
                    // On a parse failure the message is only logged and the dotted text is sent as
                    // it is. For example, "1.234,50" becomes "1.234.50", which does not parse, so
                    // that string goes out unchanged.
                    try {
                        vlsb = String.valueOf((Double.parseDouble(vlsb)));
                    } catch (NumberFormatException nfe) {
                        Log.d(TAG, Objects.requireNonNull(nfe.getMessage()));
                    }

                    // This local shares its name with the field, which is why the field is reached
                    // through CalculoSalarioLiquido.this.
                    String vlTransporteDiario = "";
                    // The fare is read only when the option is on. Otherwise the local stays empty
                    // here and is set to "0.00" before it is sent.
                    if (valetransporte) {
                        vlTransporteDiario = Objects.requireNonNull(CalculoSalarioLiquido.this.vlTransporteDiario.getText()).toString();
                        if (!vlTransporteDiario.contains(",")) {
                            vlTransporteDiario += ",00";
                        }
                        vlTransporteDiario = vlTransporteDiario.replace(",", ".");
                        try {
                            vlTransporteDiario = String.valueOf((Double.parseDouble(vlTransporteDiario)));
                        } catch (NumberFormatException nfe) {
                            Log.d(TAG, Objects.requireNonNull(nfe.getMessage()));
                        }
                    }

                    // Commission follows the same steps as the transport fare, with an empty value
                    // until the send block below.
                    String vlComissao = "";
                    if (comissao) {
                        vlComissao = Objects.requireNonNull(CalculoSalarioLiquido.this.vlComissao.getText()).toString();
                        if (!vlComissao.contains(",")) {
                            vlComissao += ",00";
                        }
                        vlComissao = vlComissao.replace(",", ".");
                        try {
                            vlComissao = String.valueOf((Double.parseDouble(vlComissao)));
                        } catch (NumberFormatException nfe) {
                            Log.d(TAG, Objects.requireNonNull(nfe.getMessage()));
                        }
                    }

                    // Creates the Intent that the result screen receives, so every extra below
                    // goes into this one.
                    intent = new Intent(mActivity, ResultadoContasSalarioLiquido.class);
                    // Only money values go through the comma conversion. DiasTrabalhados is sent
                    // as the raw text that was typed.
                    intent.putExtra("SalarioBruto", vlsb);
                    intent.putExtra("DiasTrabalhados", Objects.requireNonNull(vlDiasTrabalhados.getText()).toString());
                    // Each option sends its Boolean flag together with a value, so the receiver
                    // always gets every key, with a zero value when the option is off.
                    intent.putExtra("tbValeTransporte", valetransporte);
                    if (valetransporte) {
                        intent.putExtra("vlTransporteDiario", vlTransporteDiario);
                    } else {
                        // Money fields default to "0.00" when disabled, which keeps the same
                        // dotted form that the conversion above produces.
                        vlTransporteDiario = "0.00";
                        intent.putExtra("vlTransporteDiario", vlTransporteDiario);
                    }
                    intent.putExtra("tbComissao", comissao);
                    if (comissao) {
                        intent.putExtra("vlComissao", vlComissao);
                    } else {
                        vlComissao = "0.00";
                        intent.putExtra("vlComissao", vlComissao);
                    }
                    intent.putExtra("tbAdicionalNoturno", adicionalnoturno);
                    if (adicionalnoturno) {
                        intent.putExtra("QtdHorasNoturnas", Objects.requireNonNull(QtdHorasNoturnas.getText()).toString());
                    } else {
                        // Hour and day counts default to "0", with no decimal part.
                        intent.putExtra("QtdHorasNoturnas", "0");
                    }
                    intent.putExtra("tbAdicionalInsalubridade", adicionaldeinsalubridade);
                    if (adicionaldeinsalubridade) {
                        // Sends the spinner item id as text, as stored by the spinner listener.
                        intent.putExtra("tFaixaInsalubridade", tFaixaInsalubridade);
                    } else {
                        intent.putExtra("tFaixaInsalubridade", "0");
                    }
                    intent.putExtra("tbHorasExtras", horasextras);
                    // ValidaForm has already written "0" into any empty overtime field, so by this
                    // point every overtime field holds some text.
                    if (horasextras) {
                        if (QtdHorasExtras50.length() != 0) {
                            intent.putExtra("QtdHorasExtras50", Objects.requireNonNull(QtdHorasExtras50.getText()).toString());
                        } else {
                            intent.putExtra("QtdHorasExtras50", "0");
                        }
                        if (QtdHorasExtras50.length() != 0) {
                            intent.putExtra("QtdHorasExtras80", Objects.requireNonNull(QtdHorasExtras80.getText()).toString());
                        } else {
                            intent.putExtra("QtdHorasExtras80", "0");
                        }
                        if (QtdHorasExtras50.length() != 0) {
                            intent.putExtra("QtdHorasExtras100", Objects.requireNonNull(QtdHorasExtras100.getText()).toString());
                        } else {
                            intent.putExtra("QtdHorasExtras100", "0");
                        }
                    } else {
                        intent.putExtra("QtdHorasExtras50", "0");
                        intent.putExtra("QtdHorasExtras80", "0");
                        intent.putExtra("QtdHorasExtras100", "0");
                    }
                    intent.putExtra("tbTemFaltas", temfaltas);
                    // ValidaForm has also written "0" into empty absence fields and has rejected
                    // cases where both are empty or both are "0".
                    if (temfaltas) {

                        if (QtdHorasEmAtraso.length() != 0) {
                            intent.putExtra("QtdHorasEmAtraso", Objects.requireNonNull(QtdHorasEmAtraso.getText()).toString());
                        } else {
                            intent.putExtra("QtdHorasEmAtraso", "0");
                        }

                        if (QtdDiasDeFalta.length() != 0) {
                            intent.putExtra("QtdDiasDeFalta", Objects.requireNonNull(QtdDiasDeFalta.getText()).toString());
                        } else {
                            intent.putExtra("QtdDiasDeFalta", "0");
                        }
                    } else {
                        intent.putExtra("QtdHorasEmAtraso", "0");
                        intent.putExtra("QtdDiasDeFalta", "0");
                    }

                    intent.putExtra("cbGraficos", graficos);
                    startActivity(intent);
                }
            }
        });

        // Keeps graficos in step with the checkbox so that onClick can send it.
        cb_graphicos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    graficos = true;
                } else {
                    graficos = false;
                }
            }
        });

        // GONE hides the group and frees its space. Text typed into a hidden field stays there but
        // is not sent, because the flag is then false.
        tbValeTransporte.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    lyTranporteDiario.setVisibility(View.VISIBLE);
                    valetransporte = true;
                } else {
                    lyTranporteDiario.setVisibility(View.GONE);
                    valetransporte = false;
                }

            }
        });

        // Shows or hides the commission input group and keeps the comissao flag in step.
        tbComissao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyRelativeComissao.setVisibility(View.VISIBLE);
                    comissao = true;
                } else {
                    lyRelativeComissao.setVisibility(View.GONE);
                    comissao = false;
                }

            }
        });

        // Shows or hides the night-hours group and keeps the adicionalnoturno flag in step.
        tbAdicionalNoturno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyAdicionalNoturno.setVisibility(View.VISIBLE);
                    adicionalnoturno = true;
                } else {
                    lyAdicionalNoturno.setVisibility(View.GONE);
                    adicionalnoturno = false;
                }
            }
        });

        // Shows or hides the hazard-band spinner group and keeps the adicionaldeinsalubridade flag
        // in step.
        tbAdicionalInsalubridade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyAdicionalInsalubridade.setVisibility(View.VISIBLE);
                    adicionaldeinsalubridade = true;
                } else {
                    lyAdicionalInsalubridade.setVisibility(View.GONE);
                    adicionaldeinsalubridade = false;
                }
            }
        });

        // Shows or hides the three overtime fields and keeps the horasextras flag in step.
        tbHorasExtras.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyHorasExtras.setVisibility(View.VISIBLE);
                    horasextras = true;
                } else {
                    lyHorasExtras.setVisibility(View.GONE);
                    horasextras = false;
                }
            }
        });

        // Shows or hides the late-hours and absence-days fields and keeps the temfaltas flag in
        // step.
        tbTemFaltas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lyFaltas.setVisibility(View.VISIBLE);
                    temfaltas = true;
                } else {
                    lyFaltas.setVisibility(View.GONE);
                    temfaltas = false;
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure, so only one
     * message is shown at a time. Fields that passed before the failure have their errors cleared,
     * while later fields keep whatever error state they had. On success it may also write "0" into
     * empty optional fields, and onClick relies on that.
     */
    private boolean ValidaForm() {
        // Base salary and days worked are always required, whatever the switches are set to.
        if (Objects.requireNonNull(vlSalarioBruto.getText()).toString().isEmpty()) {
            ete_valorbase.setErrorEnabled(true);
            ete_valorbase.setError("Favor Informar o Valor para Cálculo");
            return false;
        } else {
            ete_valorbase.setErrorEnabled(false);
        }

        if (Objects.requireNonNull(vlDiasTrabalhados.getText()).toString().isEmpty()) {
            ete_diastrabalhados.setErrorEnabled(true);
            ete_diastrabalhados.setError(getString(R.string.empty_vldiastrabalhados));
            return false;
        } else {
            ete_diastrabalhados.setErrorEnabled(false);
        }

        // Each optional field is checked only when its flag is on, so a hidden empty field never
        // blocks submission.
        if (valetransporte) {
            if (Objects.requireNonNull(vlTransporteDiario.getText()).toString().isEmpty()) {
                ete_valorpassagemdiaria.setErrorEnabled(true);
                ete_valorpassagemdiaria.setError("Favor Informar o valor de Transporte Diario para Cálculo");
                return false;
            } else {
                ete_valorpassagemdiaria.setErrorEnabled(false);
            }
        }

        if (comissao) {
            if (Objects.requireNonNull(vlComissao.getText()).toString().isEmpty()) {
                ete_valorcomissao.setErrorEnabled(true);
                ete_valorcomissao.setError("Favor Informar o valor de Comissão para Cálculo");
                return false;
            } else {
                ete_valorcomissao.setErrorEnabled(false);
            }
        }

        if (adicionalnoturno) {
            if (Objects.requireNonNull(QtdHorasNoturnas.getText()).toString().isEmpty()) {
                ete_horasnoturnas.setErrorEnabled(true);
                ete_horasnoturnas.setError("Favor Informar a Quantidade de Horas Noturnas para Cálculo");
                return false;
            } else {
                ete_horasnoturnas.setErrorEnabled(false);
            }
        }

        if (adicionaldeinsalubridade) {
            // The spinner has no TextInputLayout to show an error, so the message appears in a
            // Snackbar attached to the content root.
            if (tFaixaInsalubridade.isEmpty()) {
                Snackbar.make(findViewById(android.R.id.content), "Para continuar informe a Faixa de Insalubridade.", Snackbar.LENGTH_LONG).show();
                return false;
            }
        }

        if (horasextras) {
            // Overtime needs at least one of the three fields filled in, and any one of them is
            // enough.
            if (Objects.requireNonNull(QtdHorasExtras50.getText()).toString().isEmpty() && Objects.requireNonNull(QtdHorasExtras80.getText()).toString().isEmpty() && Objects.requireNonNull(QtdHorasExtras100.getText()).toString().isEmpty()) {
                Snackbar.make(findViewById(android.R.id.content), "Para continuar informe a Quantidade de Horas Extras em algum dos campos", Snackbar.LENGTH_LONG).show();
                return false;
            }
            // Also rejects the case where all three fields hold exactly "0", since that adds no
            // overtime.
            if (QtdHorasExtras50.getText().toString().equals("0") && Objects.requireNonNull(QtdHorasExtras80.getText()).toString().equals("0") && Objects.requireNonNull(QtdHorasExtras100.getText()).toString().equals("0")) {
                Snackbar.make(findViewById(android.R.id.content), "Para continuar informe a Quantidade de Horas Extras em algum dos campos", Snackbar.LENGTH_LONG).show();
                return false;
            }

            // Writing "0" into empty fields lets onClick send numbers without further checks. The
            // change is visible in the form and remains on later attempts.
            if (QtdHorasExtras50.getText().toString().isEmpty()) {
                QtdHorasExtras50.setText("0");
            }

            if (Objects.requireNonNull(QtdHorasExtras80.getText()).toString().isEmpty()) {
                QtdHorasExtras80.setText("0");
            }

            if (Objects.requireNonNull(QtdHorasExtras100.getText()).toString().isEmpty()) {
                QtdHorasExtras100.setText("0");
            }
        }

        // Absences need either late hours or days of absence. A blank field is rejected together
        // with the other one, and so is a "0" that matches a "0".
        if (temfaltas) {
            if (Objects.requireNonNull(QtdHorasEmAtraso.getText()).toString().isEmpty() && Objects.requireNonNull(QtdDiasDeFalta.getText()).toString().isEmpty()) {
                Snackbar.make(findViewById(android.R.id.content), "Para continuar precisa informar a Quantidade de Horas de Atrazo ou Numero de Dias de Falta.", Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (QtdHorasEmAtraso.getText().toString().equals("0") && Objects.requireNonNull(QtdDiasDeFalta.getText()).toString().equals("0")) {
                Snackbar.make(findViewById(android.R.id.content), "Para continuar precisa informar a Quantidade de Horas de Atrazo ou Numero de Dias de Falta.", Snackbar.LENGTH_LONG).show();
                return false;
            }
            // Fills empty absence fields with "0" for the same reason as the overtime fields.
            if (QtdHorasEmAtraso.getText().toString().isEmpty()) {
                QtdHorasEmAtraso.setText("0");
            }
            if (Objects.requireNonNull(QtdDiasDeFalta.getText()).toString().isEmpty()) {
                QtdDiasDeFalta.setText("0");
            }
        }
        // Reached only when every active check has passed.
        return true;
    }

}
