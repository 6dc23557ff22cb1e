/*
 * Android screen that collects monthly amounts for a period chosen in a spinner, checks that the
 * needed fields are filled, and opens ResultadoCalculoMediaSalarial with the amounts as extras.
 * onCreate runs initVar, initView and initListener in that order, because each step uses what the
 * previous one set up. Choosing a period sets campos and shows one to four field groups. The
 * checkbox keeps calcula in step with its state. On the button, ValidaForm(campos) must pass, then
 * all twelve fields go from comma-decimal text to dot-decimal strings before the Intent is built.
 * Back and the toolbar up button both go to MainActivity through ActivityUtilities.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.ResultadoCalculoMediaSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.classes.MesesModel;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CalculoMediaSalarial extends BaseActivity {

    /**
     * getClass().getName() gives the fully qualified class name, used as the tag for the start-up
     * log and for the parse-failure log in the click handler.
     */
    private final String TAG = this.getClass().getName();

    /**
     * Set in initVar to this activity, and used as the context for the spinner adapter, the result
     * Intent and navigation to MainActivity.
     */
    private Activity mActivity;
    /**
     * The application context, passed only to AdsUtilities. It is null until initVar runs, so
     * initView must come after initVar.
     */
    private Context mContext;

    /**
     * Built in initView with five entries. The spinner adapter wraps this same list, so the
     * position given to onItemSelected indexes straight into it.
     */
    private List<MesesModel> meses_list;
    private AppCompatSpinner sp_meses;
    private AppCompatButton btnContinuar;

    private AppCompatCheckBox ckb_calculo;
    /**
     * Changes only when the checkbox fires a change event, so it stays false until the box is
     * first toggled, whatever state the layout gives the box.
     */
    private boolean calcula = false;

    /**
     * The groups are shown cumulatively: ly_tipo3 is visible for every chosen period, and each
     * longer period adds the next group, up to ly_tipo12 for the last entry.
     */
    private LinearLayout ly_tipo3, ly_tipo6, ly_tipo9, ly_tipo12;

    /**
     * The ete_ wrappers only display validation errors from ValidaForm. The text itself is read
     * from the matching et_ field with the same number.
     */
    private TextInputLayout ete_valor1, ete_valor2, ete_valor3, ete_valor4, ete_valor5, ete_valor6, ete_valor7, ete_valor8, ete_valor9, ete_valor10, ete_valor11, ete_valor12;
    private AppCompatEditText et_valor1, et_valor2, et_valor3, et_valor4, et_valor5, et_valor6, et_valor7, et_valor8, et_valor9, et_valor10, et_valor11, et_valor12;

    /**
     * Null until a non-blank spinner entry is chosen. It is sent as the "campos" extra, and
     * ValidaForm parses it as a whole number to decide how many fields must be filled.
     */
    private String campos;

    private AdView adView;

    /**
     * The order matters: initView needs mContext from initVar, and initListener needs the views
     * and meses_list that initView creates, so any other order meets null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Modulo CalculoMediaSalarial!");
        initVar();
        initView();
        initListener();
    }

    /**
     * android.R.id.home is the up arrow turned on by enableUpButton in initView. It goes to
     * MainActivity instead of the superclass handling, and other items fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class,true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so back does not simply finish this screen. It opens
     * MainActivity the same way the up arrow does.
     */
    @Override
    public void onBackPressed() {
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class,true);
    }


    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // Must run before any findViewById below; until the layout is set, those lookups return
        // null.
        setContentView(R.layout.calculomediasalarial);

        ly_tipo3 = findViewById(R.id.ly_tipo3);
        ly_tipo6 = findViewById(R.id.ly_tipo6);
        ly_tipo9 = findViewById(R.id.ly_tipo9);
        ly_tipo12 = findViewById(R.id.ly_tipo12);

        sp_meses = findViewById(R.id.sp_meses);

        btnContinuar = findViewById(R.id.btnContinua);

        ckb_calculo = findViewById(R.id.ckb_calculo);

        et_valor1 = findViewById(R.id.et_valor1);
        et_valor2 = findViewById(R.id.et_valor2);
        et_valor3 = findViewById(R.id.et_valor3);
        et_valor4 = findViewById(R.id.et_valor4);
        et_valor5 = findViewById(R.id.et_valor5);
        et_valor6 = findViewById(R.id.et_valor6);
        et_valor7 = findViewById(R.id.et_valor7);
        et_valor8 = findViewById(R.id.et_valor8);
        et_valor9 = findViewById(R.id.et_valor9);
        et_valor10 = findViewById(R.id.et_valor10);
        et_valor11 = findViewById(R.id.et_valor11);
        et_valor12 = findViewById(R.id.et_valor12);

        ete_valor1 = findViewById(R.id.ete_valor1);
        ete_valor2 = findViewById(R.id.ete_valor2);
        ete_valor3 = findViewById(R.id.ete_valor3);
        ete_valor4 = findViewById(R.id.ete_valor4);
        ete_valor5 = findViewById(R.id.ete_valor5);
        ete_valor6 = findViewById(R.id.ete_valor6);
        ete_valor7 = findViewById(R.id.ete_valor7);
        ete_valor8 = findViewById(R.id.ete_valor8);
        ete_valor9 = findViewById(R.id.ete_valor9);
        ete_valor10 = findViewById(R.id.ete_valor10);
        ete_valor11 = findViewById(R.id.ete_valor11);
        ete_valor12 = findViewById(R.id.ete_valor12);

        // All four groups start hidden, so no value fields show until a period is picked.
        ly_tipo3.setVisibility(View.GONE);
        ly_tipo6.setVisibility(View.GONE);
        ly_tipo9.setVisibility(View.GONE);
        ly_tipo12.setVisibility(View.GONE);

        meses_list = new ArrayList<>();
        // The first entry has id "0" and empty texts, so the spinner opens on a blank choice.
        // onItemSelected skips it, which leaves campos null and keeps the button doing nothing
        // until a real period is picked.
        meses_list.add(new MesesModel("0", "", ""));
        meses_list.add(new MesesModel("1", "3 Meses", "3"));
        meses_list.add(new MesesModel("2", "6 Meses", "6"));
        meses_list.add(new MesesModel("3", "9 meses", "9"));
        meses_list.add(new MesesModel("4", "12 meses", "12"));

        // initToolbar must come before setToolbarTitle and enableUpButton, since both work on the
        // toolbar it sets up.
        initToolbar(true);
        setToolbarTitle(getString(R.string.t_calculo_mediasalarial));
        enableUpButton();

        // Ads get the application context from mContext, not the activity. The banner goes into
        // the adsView container in this layout.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    public void initListener() {
        // A raw ArrayAdapter with the stock simple layouts shows each MesesModel through its
        // toString(), so what the spinner displays depends on that method.
        ArrayAdapter ad = new ArrayAdapter(mActivity, android.R.layout.simple_spinner_item,meses_list);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_meses.setAdapter(ad);

        sp_meses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the blank entry again after a real period changes nothing. campos and
                // the visible groups keep the previous choice.
                if(!meses_list.get(position).getIdMes().equals("0")) {

                    String mesescampos = meses_list.get(position).getIdMes();
                    String subtitulo = meses_list.get(position).getMesTitulo();
                    String ediJanelas = meses_list.get(position).getEditJanelas();
                    // This string is what ValidaForm later parses. For the "6 Meses" entry it is
                    // the third constructor argument, "6", if getEditJanelas returns that
                    // argument.
                    campos = ediJanelas;
                    // The four ifs test the ids "1" to "4" in list order. Each sets all four
                    // groups, so switching from a longer period to a shorter one hides the extra
                    // groups. Hiding does not clear their text.
                    if (mesescampos.equals("1")) {
                        ly_tipo3.setVisibility(View.VISIBLE);
                        ly_tipo6.setVisibility(View.GONE);
                        ly_tipo9.setVisibility(View.GONE);
                        ly_tipo12.setVisibility(View.GONE);
                    }
                    if (mesescampos.equals("2")) {
                        ly_tipo3.setVisibility(View.VISIBLE);
                        ly_tipo6.setVisibility(View.VISIBLE);
                        ly_tipo9.setVisibility(View.GONE);
                        ly_tipo12.setVisibility(View.GONE);
                    }

                    if (mesescampos.equals("3")) {
                        ly_tipo3.setVisibility(View.VISIBLE);
                        ly_tipo6.setVisibility(View.VISIBLE);
                        ly_tipo9.setVisibility(View.VISIBLE);
                        ly_tipo12.setVisibility(View.GONE);
                    }

                    if (mesescampos.equals("4")) {
                        ly_tipo3.setVisibility(View.VISIBLE);
                        ly_tipo6.setVisibility(View.VISIBLE);
                        ly_tipo9.setVisibility(View.VISIBLE);
                        ly_tipo12.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps calcula equal to isChecked. It is read only when the button builds the Intent.
        ckb_calculo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    calcula = true;
                } else {
                    calcula = false;
                }
            }
        });

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When validation fails, nothing else runs. The screen stays as it is, with an
                // error on the first empty required field, or with no error at all when no period
                // is chosen yet.
                if(ValidaForm(campos)){

                    Intent i = new Intent();

                    String valor_1_com_ponto = "";
                    String valor_2_com_ponto = "";
                    String valor_3_com_ponto = "";
                    String valor_4_com_ponto = "";
                    String valor_5_com_ponto = "";
                    String valor_6_com_ponto = "";
                    String valor_7_com_ponto = "";
                    String valor_8_com_ponto = "";
                    String valor_9_com_ponto = "";
                    String valor_10_com_ponto = "";
                    String valor_11_com_ponto = "";
                    String valor_12_com_ponto = "";

                    // All twelve fields are read whatever period is chosen. A field hidden by
                    // moving to a shorter period still holds what was typed in it and is sent with
                    // the rest. requireNonNull throws if a field returns null text.
                    String valor_1 = Objects.requireNonNull(et_valor1.getText()).toString();
                    String valor_2 = Objects.requireNonNull(et_valor2.getText()).toString();
                    String valor_3 = Objects.requireNonNull(et_valor3.getText()).toString();
                    String valor_4 = Objects.requireNonNull(et_valor4.getText()).toString();
                    String valor_5 = Objects.requireNonNull(et_valor5.getText()).toString();
                    String valor_6 = Objects.requireNonNull(et_valor6.getText()).toString();
                    String valor_7 = Objects.requireNonNull(et_valor7.getText()).toString();
                    String valor_8 = Objects.requireNonNull(et_valor8.getText()).toString();
                    String valor_9 = Objects.requireNonNull(et_valor9.getText()).toString();
                    String valor_10 = Objects.requireNonNull(et_valor10.getText()).toString();
                    String valor_11 = Objects.requireNonNull(et_valor11.getText()).toString();
                    String valor_12 = Objects.requireNonNull(et_valor12.getText()).toString();


                    // A value typed without a comma gets ",00" appended. For example, "1500" becomes
                    // "1500,00", then "1500.00", then 1500.0. Fields beyond the chosen period are
                    // empty, so "" becomes ",00", then ".00", and is sent as "0.0".
                    if (!valor_1.contains(",")) {
                        valor_1_com_ponto = valor_1 + ",00";
                    }else{
                        valor_1_com_ponto = valor_1;
                    }

                    if (!valor_2.contains(",")) {
                        valor_2_com_ponto = valor_2 + ",00";
                    }else{
                        valor_2_com_ponto = valor_2;
                    }

                    if (!valor_3.contains(",")) {
                        valor_3_com_ponto = valor_3 + ",00";
                    }else{
                        valor_3_com_ponto = valor_3;
                    }

                    if (!valor_4.contains(",")) {
                        valor_4_com_ponto = valor_4 + ",00";
                    }else{
                        valor_4_com_ponto = valor_4;
                    }

                    if (!valor_5.contains(",")) {
                        valor_5_com_ponto = valor_5 + ",00";
                    }else{
                        valor_5_com_ponto = valor_5;
                    }

                    if (!valor_6.contains(",")) {
                        valor_6_com_ponto = valor_6 + ",00";
                    }else{
                        valor_6_com_ponto = valor_6;
                    }

                    if (!valor_7.contains(",")) {
                        valor_7_com_ponto = valor_7 + ",00";
                    }else{
                        valor_7_com_ponto = valor_7;
                    }

                    if (!valor_8.contains(",")) {
                        valor_8_com_ponto = valor_8 + ",00";
                    }else{
                        valor_8_com_ponto = valor_8;
                    }

                    if (!valor_9.contains(",")) {
                        valor_9_com_ponto = valor_9 + ",00";
                    }else{
                        valor_9_com_ponto = valor_9;
                    }

                    if (!valor_10.contains(",")) {
                        valor_10_com_ponto = valor_10 + ",00";
                    }else{
                        valor_10_com_ponto = valor_10;
                    }

                    if (!valor_11.contains(",")) {
                        valor_11_com_ponto = valor_11 + ",00";
                    }else{
                        valor_11_com_ponto = valor_11;
                    }

                    if (!valor_12.contains(",")) {
                        valor_12_com_ponto = valor_12 + ",00";
                    }else{
                        valor_12_com_ponto = valor_12;
                    }


                    // The comma becomes the decimal point here. Any other character reaches
                    // parseDouble exactly as typed.
                    String filtrado_valor_1 = valor_1_com_ponto.replace(",",".");
                    String filtrado_valor_2 = valor_2_com_ponto.replace(",",".");
                    String filtrado_valor_3 = valor_3_com_ponto.replace(",",".");
                    String filtrado_valor_4 = valor_4_com_ponto.replace(",",".");
                    String filtrado_valor_5 = valor_5_com_ponto.replace(",",".");
                    String filtrado_valor_6 = valor_6_com_ponto.replace(",",".");
                    String filtrado_valor_7 = valor_7_com_ponto.replace(",",".");
                    String filtrado_valor_8 = valor_8_com_ponto.replace(",",".");
                    String filtrado_valor_9 = valor_9_com_ponto.replace(",",".");
                    String filtrado_valor_10 = valor_10_com_ponto.replace(",",".");
                    String filtrado_valor_11 = valor_11_com_ponto.replace(",",".");
                    String filtrado_valor_12 = valor_12_com_ponto.replace(",",".");


                    // If one value fails to parse, it and every later value are sent unparsed. The
                    // exception is only logged, and the result screen still opens.
                    try {
                        // "1234,5" becomes 1234.5. String.valueOf writes the result back with a dot
                        // decimal, as "1234.5".
                        filtrado_valor_1 = String.valueOf(Double.parseDouble(filtrado_valor_1));
                        filtrado_valor_2 = String.valueOf(Double.parseDouble(filtrado_valor_2));
                        filtrado_valor_3 = String.valueOf(Double.parseDouble(filtrado_valor_3));
                        filtrado_valor_4 = String.valueOf(Double.parseDouble(filtrado_valor_4));
                        filtrado_valor_5 = String.valueOf(Double.parseDouble(filtrado_valor_5));
                        filtrado_valor_6 = String.valueOf(Double.parseDouble(filtrado_valor_6));
                        filtrado_valor_7 = String.valueOf(Double.parseDouble(filtrado_valor_7));
                        filtrado_valor_8 = String.valueOf(Double.parseDouble(filtrado_valor_8));
                        filtrado_valor_9 = String.valueOf(Double.parseDouble(filtrado_valor_9));
                        filtrado_valor_10 = String.valueOf(Double.parseDouble(filtrado_valor_10));
                        filtrado_valor_11 = String.valueOf(Double.parseDouble(filtrado_valor_11));
                        filtrado_valor_12 = String.valueOf(Double.parseDouble(filtrado_valor_12));

                    } catch (NumberFormatException e) {
                        Log.d(TAG, Objects.requireNonNull(e.getMessage()));
                    }

                    // This replaces the empty Intent created at the top of the handler, targeting
                    // the result screen from this activity.
                    i = new Intent(mActivity, ResultadoCalculoMediaSalarial.class);

                    // Values go as String extras, not doubles, under the keys "valor1" to
                    // "valor12". "calcula" is a boolean extra.
                    i.putExtra("calcula", calcula);

                    i.putExtra("valor1", filtrado_valor_1);
                    i.putExtra("valor2", filtrado_valor_2);
                    i.putExtra("valor3", filtrado_valor_3);
                    i.putExtra("valor4", filtrado_valor_4);
                    i.putExtra("valor5", filtrado_valor_5);
                    i.putExtra("valor6", filtrado_valor_6);
                    i.putExtra("valor7", filtrado_valor_7);
                    i.putExtra("valor8", filtrado_valor_8);
                    i.putExtra("valor9", filtrado_valor_9);
                    i.putExtra("valor10", filtrado_valor_10);
                    i.putExtra("valor11", filtrado_valor_11);
                    i.putExtra("valor12", filtrado_valor_12);

                    // The same period string that passed ValidaForm goes with the values, so the
                    // receiver gets the period alongside all twelve fields.
                    i.putExtra("campos", campos);

                    // This activity is not finished here, so it stays on the back stack under the
                    // result screen.
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Checks required fields in groups of three for the period c, stopping at the first empty
     * field and returning false. Each field that passes has its error turned off on the way. For c
     * = "6" with field 4 empty, fields 1 to 3 lose any error, field 4 shows one, and fields 5 and
     * 6 are not touched, so an old error on them stays visible.
     */
    private boolean ValidaForm(String c) {
        // no period selected yet
        if (c == null || c.isEmpty()) {
            return false;
        }
        // c is parsed again for each threshold, so it must be decimal integer text. A value such
        // as "6" meets both the 3 and the 6 thresholds, so fields 1 to 6 are checked.
        if(Integer.parseInt(c) >= 3){
            // Only emptiness is checked. Text that parseDouble later rejects still passes, and the
            // click handler only logs that failure.
            if (Objects.requireNonNull(et_valor1.getText()).toString().isEmpty()) {
                ete_valor1.setErrorEnabled(true);
                ete_valor1.setError("Preencha o campo Valor 1");
                return false;
            }else{
                ete_valor1.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor2.getText()).toString().isEmpty()) {
                ete_valor2.setErrorEnabled(true);
                ete_valor2.setError("Preencha o campo Valor 2");
                return false;
            }else{
                ete_valor2.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor3.getText()).toString().isEmpty()) {
                ete_valor3.setErrorEnabled(true);
                ete_valor3.setError("Preencha o campo Valor 3");
                return false;
            }else{
                ete_valor3.setErrorEnabled(false);
            }
        }

        if(Integer.parseInt(c) >= 6){
            if (Objects.requireNonNull(et_valor4.getText()).toString().isEmpty()) {
                ete_valor4.setErrorEnabled(true);
                ete_valor4.setError("Preencha o campo Valor 4");
                return false;
            }else{
                ete_valor4.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor5.getText()).toString().isEmpty()) {
                ete_valor5.setErrorEnabled(true);
                ete_valor5.setError("Preencha o campo Valor 5");
                return false;
            }else{
                ete_valor5.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor6.getText()).toString().isEmpty()) {
                ete_valor6.setErrorEnabled(true);
                ete_valor6.setError("Preencha o campo Valor 6");
                return false;
            }else{
                ete_valor6.setErrorEnabled(false);
            }
        }

        if(Integer.parseInt(c) >= 9){
            if (Objects.requireNonNull(et_valor7.getText()).toString().isEmpty()) {
                ete_valor7.setErrorEnabled(true);
                ete_valor7.setError("Preencha o campo Valor 7");
                return false;
            }else{
                ete_valor7.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor8.getText()).toString().isEmpty()) {
                ete_valor8.setErrorEnabled(true);
                ete_valor8.setError("Preencha o campo Valor 8");
                return false;
            }else{
                ete_valor8.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor9.getText()).toString().isEmpty()) {
                ete_valor9.setErrorEnabled(true);
                ete_valor9.setError("Preencha o campo Valor 9");
                return false;
            }else{
                ete_valor9.setErrorEnabled(false);
            }
        }

        // The last group uses equality rather than >=, so fields 10 to 12 are required only when c
        // is exactly 12.
        if(Integer.parseInt(c) == 12){
            if (Objects.requireNonNull(et_valor10.getText()).toString().isEmpty()) {
                ete_valor10.setErrorEnabled(true);
                ete_valor10.setError("Preencha o campo Valor 10");
                return false;
            }else{
                ete_valor10.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor11.getText()).toString().isEmpty()) {
                ete_valor11.setErrorEnabled(true);
                ete_valor11.setError("Preencha o campo Valor 11");
                return false;
            }else{
                ete_valor11.setErrorEnabled(false);
            }

            if (Objects.requireNonNull(et_valor12.getText()).toString().isEmpty()) {
                ete_valor12.setErrorEnabled(true);
                ete_valor12.setError("Preencha o campo Valor 12");
                return false;
            }else{
                ete_valor12.setErrorEnabled(false);
            }

        }
        // Reached only when every field required by c is non-empty. Fields beyond the period are
        // never checked.
        return true;
    }

}
