package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MostraLeiBiblioteca extends BaseActivity {
    private final String TAG = getClass().getName();
    private Activity mActivity;
    private Context mContext;
    private AppCompatTextView mostralei;
    private String documento_lei;
    private String letra;
    private String caminho;
    private AdView adView;
    private AppCompatTextView txtNomeBiblioteca;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mostrale_bibliotecai);
        mActivity = this;
        mContext = getApplicationContext();

        Log.w(TAG, "Iniciando Modulo Mostra Lei!");

        Intent it = super.getIntent();
        // Both extras are read with getSerializableExtra and cast to String; a missing extra gives
        // null.
        documento_lei = (String) it.getSerializableExtra("documento_lei");
        letra = (String) it.getSerializableExtra("letra");

        mostralei = (AppCompatTextView) findViewById(R.id.txtMostraLei);
        txtNomeBiblioteca = (AppCompatTextView) findViewById(R.id.txtNomeBiblioteca);

        if(letra.isEmpty()){
            finish();
        }

        caminho = "biblioteca/";
        // Example: letra "B" gives caminho "biblioteca/clt", so document "x.txt" is opened below
        // as "biblioteca/clt/x.txt".
        caminho += LetraCaminho(letra);

        AssetManager assetManager = this.getAssets();

        InputStream stream;
        try {
            // AssetManager paths are relative to the assets root, so no leading slash is used.
            stream = assetManager.open(caminho+"/"+documento_lei);
        } catch (IOException e){
            Log.e(TAG, e.getMessage());
            // A missing or unreadable asset leaves stream null, which readTextFile turns into an
            // empty text instead of an error.
            stream = null;
        }
        String textoLei = readTextFile(stream);

        mostralei.setText(textoLei);

        initToolbar(true);
        setToolbarTitle(getString(R.string.mostralei));
        enableUpButton();
        // Both ad calls go through the AdsUtilities instance obtained with the application
        // context, not the activity.
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        adView = (AdView) this.findViewById(R.id.adsView);
        AdsUtilities.getInstance(mContext).showBannerAd(adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            // Up opens MainActivity through ActivityUtilities instead of returning to the previous
            // screen.
            ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);

            return true;
        }

        // Any other menu item is left to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back does not just pop this screen; it opens
        // MainActivity the same way as Up.
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }


    /*****
     * Obtem Conteudo do Aquivo em String
     */
    private String readTextFile(InputStream inputStream) {
        // Copies the stream into memory in 1024-byte chunks, then decodes the whole buffer with
        // ByteArrayOutputStream.toString(), which uses the platform default charset.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Arquivo nao encontrado: retorna texto vazio
        if (inputStream == null) {
            return outputStream.toString();
        }

        byte[] buf = new byte[1024];
        int len;
        try {
            // read returns -1 at end of stream; only the len bytes actually read are written, so a
            // final chunk of 300 bytes adds 300 bytes, not 1024.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException ignored) {
        }
        // If an IOException happens mid-read, the bytes copied before it are still returned.
        return outputStream.toString();
    }

    /*****
     * Retornar o caminho para o arquivo no asset
     */
    public String LetraCaminho(String Letra){
        // Each check below is a separate if and each letter appears once, so at most one branch
        // runs; a letter with no branch returns the empty string and leaves the title as it was.
        String caminhoLetra="";

        // Matching is exact and case sensitive: "a" matches no branch.
        if(Letra.equals("A")){
            txtNomeBiblioteca.setText("Constituição");
            caminhoLetra="constituicao";
        }

        if(Letra.equals("B")){
            txtNomeBiblioteca.setText("Trabalhista");
            caminhoLetra="clt";
        }

        if(Letra.equals("C")){
            txtNomeBiblioteca.setText("Código Civil");
            caminhoLetra="codigocivil";
        }

        if(Letra.equals("H")){
            txtNomeBiblioteca.setText("Código Processo Civil");
            caminhoLetra="codigoprocessocivil";
        }

        if(Letra.equals("J")){
            txtNomeBiblioteca.setText("Código Penal");
            caminhoLetra="codigopenal";
        }

        if(Letra.equals("D")){
            txtNomeBiblioteca.setText("Transito");
            caminhoLetra="transito";
        }

        if(Letra.equals("E")){
            txtNomeBiblioteca.setText("Adm Publica");
            caminhoLetra="admpublica";
        }

        if(Letra.equals("F")){
            txtNomeBiblioteca.setText("CDC");
            caminhoLetra="cdc";
        }

        if(Letra.equals("G")){
            txtNomeBiblioteca.setText("SA");
            caminhoLetra="sa";
        }

        if(Letra.equals("I")){
            txtNomeBiblioteca.setText("Transporte");
            caminhoLetra="transportes";
        }

        if(Letra.equals("L")){
            txtNomeBiblioteca.setText("Estatuto do Idoso");
            caminhoLetra="codigoidoso";
        }

        if(Letra.equals("N")){
            txtNomeBiblioteca.setText("Criança e Adolescente");
            caminhoLetra="codigoadolescente";
        }

        if(Letra.equals("M")){
            txtNomeBiblioteca.setText("Código Processo Penal");
            caminhoLetra="codigoprocessopenal";
        }

        if(Letra.equals("O")){
            txtNomeBiblioteca.setText("Informática");
            caminhoLetra="codigoinformatica";
        }

        return caminhoLetra;
    }
}
