/*
 * Screen that collects the last salary, a contract end date and a vested-vacation toggle, then
 * forwards them to RescisaoCalculo together with the dates and termination reason received from
 * the previous screen. onCreate reads the incoming extras, attaches a watcher that reformats the
 * salary field as cents on each keystroke, and fills the end-date text with the date one year
 * before today. The date button opens a DatePickerDialog whose result replaces that text.
 * Continuar checks the chosen date against the received DataFinal, turns the salary into a decimal
 * string, starts the result screen and finishes this one. Up and Back both go to RescisaoParte1.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculo;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;

public class RescisaoParte2Op3 extends BaseActivity {
	private final String TAG = getClass().getName();
	private Activity mActivity;
	private Context mContext;

	private TextView tvDataInicial3;
	private Button btnDataInicial3, btnContinuar;
	private ToggleButton tbFeriasVencidasOp3;
	private EditText vlUltimoSalarioOp3;

	/**
	 * Date the picker dialog opens with. setCurrentDateOnView sets it first, and each date the
	 * user picks overwrites it.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar cal;
	private DateFormat df;

	/**
	 * initView overwrites these with extras from the previous screen, which are null when an extra
	 * is absent, and Continuar passes them on unchanged.
	 */
	private String txtMotivoRescisao = "", idMotivoRescisao = "",
			vlDataInicial = "", vlDataFinal = "";

	private Currency currency;

	/**
	 * Id passed to showDialog. onCreateDialog ignores the id and always builds the date picker.
	 */
	static final int DATE_DIALOG1_ID = 998;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "Iniciando Parte 2 do Modulo Rescissão!");

		// The order matters: initView calls setContentView and looks up the views, and
		// initListener attaches handlers to those views.
		initVar();
		initView();
		initListener();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Respond to Up button
		case android.R.id.home:
			ActivityUtilities.getInstance().invokeNewActivity(mActivity,
					RescisaoParte1.class, true);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		ActivityUtilities.getInstance().invokeNewActivity(mActivity,
				RescisaoParte1.class, true);
	}

	private void initVar() {
		mActivity = this;
		mContext = getApplicationContext();
	}

	private void initView() {
		setContentView(R.layout.rescisaotrabalhistavalores_opcao3);
		currency = Currency.getInstance(brasil);
		Intent intent = super.getIntent();
		txtMotivoRescisao = (String) intent
				.getSerializableExtra("txtMotivoRescisao");
		idMotivoRescisao = (String) intent
				.getSerializableExtra("idMotivoRescisao");

		// DataFinal is parsed as dd/MM/yyyy when Continuar is pressed, so it must arrive in that
		// form.
		vlDataInicial = (String) intent
				.getSerializableExtra("DataInicial");

		vlDataFinal = (String) intent
				.getSerializableExtra("DataFinal");

		vlUltimoSalarioOp3 = (EditText) findViewById(R.id.vlUltimoSalarioOp3);
		tvDataInicial3 = (TextView) findViewById(R.id.tvDataInicial3);
		btnDataInicial3 = (Button) findViewById(R.id.btnDataInicial3);

		btnContinuar = (Button) findViewById(R.id.btnContinua);

		tbFeriasVencidasOp3 = (ToggleButton) findViewById(R.id.tbFeriasVencidasOp3);

		vlUltimoSalarioOp3
				.setInputType(InputType.TYPE_CLASS_NUMBER);
		vlUltimoSalarioOp3
				.addTextChangedListener(new TextWatcher() {
					private boolean isUpdating = false;

					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Skip the change caused by our own setText
						if (isUpdating) {
							isUpdating = false;
							return;
						}

						// Set before the setText below, so the onTextChanged call that setText
						// triggers is skipped and the text is not formatted a second time.
						isUpdating = true;

						String value = s.toString();

						// Only text that has both a currency symbol and a separator, such as
						// earlier formatted output, is stripped. [R$] is a character class, so
						// every R and every $ is removed, along with every comma and dot.
						boolean isprifixo = ((value.contains("R$") || value
								.contains("$")) && ((value.contains(".") || value
								.contains(","))));

						if (isprifixo) {
							value = value.replaceAll("[R$]", "")
									.replaceAll("[,]", "")
									.replaceAll("[.]", "");
						}
						try {
							// Digits are read as cents. Typing 1 gives 0.01. If stripping the
							// shown text after another 5 leaves 0015, that parses to 15 and
							// becomes 0.15.
							value = nf.format(Double.parseDouble(value) / 100);

							vlUltimoSalarioOp3.setText(value);
							// Moves the cursor to the end so the next digit is appended after the
							// formatted text.
							vlUltimoSalarioOp3
									.setSelection(vlUltimoSalarioOp3.getText()
											.length());
						} catch (final NumberFormatException e) {
							// nothing was set, so the next keystroke must not be skipped
							isUpdating = false;
						}
					}
				});

		// set the initial date (one year ago)

		setCurrentDateOnView();

		initToolbar(true);
		setToolbarTitle(getString(R.string.t_calculo_rescisaotrabalhistavalores));
		enableUpButton();

		// Show Ads
		AdsUtilities.getInstance(mContext).showFullScreenAd();
		AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));

	}

	public void initListener() {
		// Botão Continuar
		btnContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Shadows the field df. Both dates below use the dd/MM/yyyy pattern.
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

				Date data1 = null;
				Date data2 = null;

				try {
					// data1 is the DataFinal received from the previous screen. data2 is the end
					// date shown on this screen.
					data1 = df.parse(vlDataFinal);
					data2 = df.parse(tvDataInicial3.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The chosen date must be strictly later than DataFinal. With DataFinal
				// 10/05/2023, a chosen 10/05/2023 or any earlier date shows this toast and nothing
				// is sent.
				if (data1.after(data2) || data1.equals(data2)) {
					Toast.makeText(
							RescisaoParte2Op3.this,
							"Não é possivel continuar, a data estipulada para Fim do Contrato tem Que ser maior que a data de Terminino Informada!",
							Toast.LENGTH_LONG).show();
				} else {

					String numeroSemSpace = vlUltimoSalarioOp3.getText()
							.toString();

					// Remove espaços em branco
					if (!numeroSemSpace.isEmpty()) {
						numeroSemSpace = numeroSemSpace.trim();
					}

					// Inspeciona se o Valor ja tem R$ ou $ e se tem '.' ou ','
					boolean isprifixo = ((numeroSemSpace.contains("R$") || numeroSemSpace
							.contains("$")) && ((numeroSemSpace.contains(".") || numeroSemSpace
							.contains(","))));

					// Se já tiver um prifixo
					if (isprifixo) {
						// The currency code picks the branch: the first removes every R and $, the
						// other removes only $. Both remove all commas and dots, so R$ 1.234,56
						// becomes " 123456".
						if (currency.getCurrencyCode() != "USD") {
							numeroSemSpace = numeroSemSpace.replaceAll("[R$]", "")
									.replaceAll("[,]", "").replaceAll("[.]", "");
						} else {
							numeroSemSpace = numeroSemSpace.replaceAll("[$]", "")
									.replaceAll("[,]", "").replaceAll("[.]", "");
						}
					}

					// Remove o Simbulo de 'R$'
					String numeroSemSimbulos = numeroSemSpace.replace("R$", "");
					Log.v(TAG, "Numero sem Simbulos" + numeroSemSimbulos);

					// Divide o numero por 100 para localizar os centavos
					try {
						// parseDouble ignores surrounding whitespace, so " 123456" gives 123456,
						// and dividing by 100 gives "1234.56". When parsing fails the text is kept
						// as it is, so an empty field stays empty and reaches the toast below.
						numeroSemSimbulos = String.valueOf((Double
								.parseDouble(numeroSemSimbulos)) / 100);
					} catch (final NumberFormatException e) {
					}

					Log.v(TAG, "Numero dividido /100" + numeroSemSimbulos);

					if (!numeroSemSimbulos.isEmpty()) {
						// Chama Calculo
						Intent calculo = new Intent(RescisaoParte2Op3.this,
								RescisaoCalculo.class);
						// Envia Valores
						calculo.putExtra("DataInicial", vlDataInicial);
						calculo.putExtra("DataFinal", vlDataFinal);
						calculo.putExtra(
								"txtMotivoRescisao",
								txtMotivoRescisao);
						calculo.putExtra("idMotivoRescisao",
								idMotivoRescisao);
						// DataFimContrato carries the date chosen on this screen, next to the two
						// dates received.
						calculo.putExtra("DataFimContrato", tvDataInicial3
								.getText().toString());
						calculo.putExtra("vlUltimoSalario", numeroSemSimbulos);

						// The result screen reads the toggle's checked state as a boolean.
						calculo.putExtra("tbFeriasVencidas",
								tbFeriasVencidasOp3.isChecked());

						startActivity(calculo);
						// Finishing removes this screen from the back stack once the result screen
						// is started.
						finish();
					} else {
						Toast.makeText(RescisaoParte2Op3.this,
								"Para continuar digite o valor do Ultimo Salario!",
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});

		// add a click listener to the button
		btnDataInicial3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG1_ID);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Built from the stored year, month and day. Android creates a managed dialog once per id
		// and reuses it on later showDialog calls.
		return new DatePickerDialog(this, datePickerListener1, year, month, day);
	}

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Stores the choice in the activity's fields, which the parameters of the same names
			// shadow.
			RescisaoParte2Op3.this.year = year;
			RescisaoParte2Op3.this.month = month;
			RescisaoParte2Op3.this.day = day;

			SimpleDateFormat stringToDate = new SimpleDateFormat("dd-MM-yyyy");
			SimpleDateFormat dateToString = new SimpleDateFormat("dd/MM/yyyy");

			// Keeps the current date if the parse below fails.
			Date newDate = new Date();

			try {
				// DatePicker months start at zero, hence month + 1. Day 5, month 0, year 2024
				// gives "5-1-2024". The dd-MM-yyyy parse accepts the single digits, and the text
				// view shows 05/01/2024.
				newDate = stringToDate.parse(String.valueOf(day) + "-"
						+ String.valueOf(month + 1) + "-" + String.valueOf(year));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// set selected date into textview
			tvDataInicial3.setText(dateToString.format(newDate));
		}
	};

	// display the date one year before today on the text view and keep it
	// as the initial date of the picker
	public void setCurrentDateOnView() {

		// Stored in the field df. The year, month and day read at the end of this method become
		// the picker's starting date.
		df = new SimpleDateFormat("dd/MM/yyyy");

		// get the current date
		cal = Calendar.getInstance();

		// Seta para subtrair um ano da data atual
		cal.add(Calendar.YEAR, -1);

		// set the date into textview
		tvDataInicial3.setText(df.format(cal.getTime()));

		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);

	}

}
