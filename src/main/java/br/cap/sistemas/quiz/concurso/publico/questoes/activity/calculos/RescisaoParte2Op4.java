/*
 * Salary screen with no date picker: it collects the last salary and a vested-vacation toggle and
 * forwards them to RescisaoCalculo, together with the dates and termination reason received from
 * the previous screen. onCreate sets the layout and attaches a watcher that reformats the salary
 * field as cents on each keystroke. It then reads the incoming extras and wires Continuar, whose
 * handler turns the salary into a decimal string, starts the result screen and finishes this one.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.resultado.RescisaoCalculo;

import java.util.Currency;
import java.util.Locale;

public class RescisaoParte2Op4 extends BaseActivity {
	private final String TAG = getClass().getName();

	private EditText vlUltimoSalarioOp4;
	private Button btnDataInicial4, btnContinuar;
	private ToggleButton tbFeriasVencidasOp4;
	/**
	 * Overwritten in onCreate with extras from the previous screen, which are null when an extra
	 * is absent, and forwarded unchanged.
	 */
	private String txtMotivoRescisao = "", idMotivoRescisao = "",
			vlDataInicial = "", vlDataFinal = "";

	private Currency currency;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w(TAG, "Iniciando Parte 2 OP 4 do Modulo Rescissão!");

		setContentView(R.layout.rescisaotrabalhistavalores_opcao4);

		// Taken from the device's default locale. Its currency code decides which symbols the
		// Continuar handler removes.
		currency = Currency.getInstance(Locale.getDefault());

		vlUltimoSalarioOp4 = (EditText) findViewById(R.id.vlUltimoSalarioOp4);
		// Only digits are typed. The watcher supplies the decimal point by dividing by 100.
		vlUltimoSalarioOp4
				.setInputType(InputType.TYPE_CLASS_NUMBER);
		vlUltimoSalarioOp4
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

						// Set before the setText below, so the echo call it triggers is skipped
						// and not formatted again.
						isUpdating = true;

						String value = s.toString();

						// Only text that has both a symbol and a separator, such as earlier
						// formatted output, is stripped. [R$] removes every R and every $, and all
						// commas and dots go too.
						boolean isprifixo = ((value.contains("R$") || value
								.contains("$")) && ((value.contains(".") || value
								.contains(","))));

						if (isprifixo) {
							value = value.replaceAll("[R$]", "")
									.replaceAll("[,]", "")
									.replaceAll("[.]", "");
						}
						try {
							// Digits are read as cents. Typing 1 gives 0.01. If stripping after
							// another 5 leaves 0015, the value becomes 0.15.
							value = nf.format(Double.parseDouble(value) / 100);

							vlUltimoSalarioOp4.setText(value);
							// Keeps the cursor at the end so the next digit is appended.
							vlUltimoSalarioOp4
									.setSelection(vlUltimoSalarioOp4.getText()
											.length());
						} catch (final NumberFormatException e) {
							// nothing was set, so the next keystroke must not be skipped
							isUpdating = false;
						}
					}
				});

		btnContinuar = (Button) findViewById(R.id.btnContinua);
		tbFeriasVencidasOp4 = (ToggleButton) findViewById(R.id.tbFeriasVencidasOp4);

		Intent intent = super.getIntent();
		txtMotivoRescisao = (String) intent
				.getSerializableExtra("txtMotivoRescisao");
		idMotivoRescisao = (String) intent
				.getSerializableExtra("idMotivoRescisao");

		vlDataInicial = (String) intent
				.getSerializableExtra("DataInicial");

		vlDataFinal = (String) intent
				.getSerializableExtra("DataFinal");

		// Must run after btnContinuar and the toggle are looked up above, because the handler uses
		// both.
		addListenerOnButton();
	}

	public void addListenerOnButton() {

		btnContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String numeroSemSpace = vlUltimoSalarioOp4.getText().toString();

				// Remove espaços em branco
				if(!numeroSemSpace.isEmpty()) {
					numeroSemSpace = numeroSemSpace.trim();
				}

				// Inspeciona se o Valor ja tem R$ ou $ e se tem '.' ou ','
				boolean isprifixo = ((numeroSemSpace.contains("R$") || numeroSemSpace
						.contains("$")) && ((numeroSemSpace.contains(".") || numeroSemSpace
						.contains(","))));

				// Se já tiver um prifixo
				if(isprifixo){
					// The currency code picks the branch: the first removes every R and $, the
					// other removes only $. Both remove commas and dots, so R$ 1.234,56 becomes "
					// 123456".
					if (currency.getCurrencyCode() != "USD") {
						numeroSemSpace = numeroSemSpace.replaceAll("[R$]", "").replaceAll("[,]", "").replaceAll("[.]", "");
					} else {
						numeroSemSpace = numeroSemSpace.replaceAll("[$]", "").replaceAll("[,]", "").replaceAll("[.]", "");
					}
				}

				// Remove o Simbulo de 'R$'
				String numeroSemSimbulos = numeroSemSpace.replace("R$", "");
				Log.v(TAG, "Numero sem Simbulos" + numeroSemSimbulos);

				// Divide o numero por 100 para localizar os centavos
				try {
					// " 123456" parses to 123456, because parseDouble ignores surrounding
					// whitespace, and dividing by 100 gives "1234.56". On a parse failure the text
					// is kept, so an empty field stays empty.
					numeroSemSimbulos = String.valueOf((Double
							.parseDouble(numeroSemSimbulos)) / 100);
				} catch (final NumberFormatException e) {
				}

				Log.v(TAG, "Numero dividido /100" + numeroSemSimbulos);

				// An empty salary shows the toast, and nothing is sent.
				if (!numeroSemSimbulos.isEmpty()) {
					// Chama Calculo
					Intent calculo = new Intent(RescisaoParte2Op4.this,
							RescisaoCalculo.class);
					// Envia Valores
					calculo.putExtra("DataInicial", vlDataInicial);
					calculo.putExtra("DataFinal", vlDataFinal);
					calculo.putExtra("txtMotivoRescisao", txtMotivoRescisao);
					calculo.putExtra("idMotivoRescisao", idMotivoRescisao);
					// The result screen reads the toggle's checked state as a boolean.
					calculo.putExtra("tbFeriasVencidas", tbFeriasVencidasOp4
							.isChecked());
					calculo.putExtra("vlUltimoSalario", numeroSemSimbulos);

					startActivity(calculo);
					// Finishing removes this screen from the back stack once the result screen
					// starts.
					finish();
				} else {
					Toast.makeText(RescisaoParte2Op4.this,
							"Para continuar digite o valor do Ultimo Salario!",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}
}
