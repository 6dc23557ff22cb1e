/*
 * Main menu built from a single table. Each row of entradas gives a title resource, the screen it
 * opens and an optional "formulario" number. initView turns the titles into a simple list in table
 * order, and initListener maps a tapped position back to the same row to start that screen.
 * Because both read entradas by index, the list and its targets cannot drift apart: adding a row
 * adds both the entry and its target.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoInss;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIr;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoIrPlr;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSalarioLiquido;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSaldoFGTS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoSeguroDesemprego;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPIS;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoTempoDeTrabalho;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoMediaSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoAumento;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoPensao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoReducaoSalarial;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeAlimentacaoRefeicao;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoValeTransporte;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoDecimoTerceiro;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.CalculoFerias;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.calculos.RescisaoParte1;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.ActivityBiblioteca;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import java.util.ArrayList;

/**
 * Start screen: one entry per calculator form and one for the law library. Every form's Up and
 * Back come back here.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tag for the Log calls: the runtime class name of this screen.
     */
    private final String TAG = this.getClass().getName();
    private Activity mActivity;
    /**
     * Application context, used to fetch the AdsUtilities instance.
     */
    private Context mContext;

    private ListView lvMenu;

    /** The entries in menu order: the form's title, the form, and its "formulario" (0 for none). */
    private final Object[][] entradas = {
            {R.string.t_calculo_inss, CalculoInss.class, 0},
            {R.string.t_calculo_ir, CalculoIr.class, 0},
            {R.string.t_calculo_titulo_plr, CalculoIrPlr.class, 0},
            {R.string.t_calculo_salarioliquido, CalculoSalarioLiquido.class, 0},
            {R.string.t_calculo_saldofgts, CalculoSaldoFGTS.class, 0},
            {R.string.t_calculo_segurodesemprego, CalculoSeguroDesemprego.class, 0},
            {R.string.t_calculo_pis, CalculoPIS.class, 0},
            {R.string.t_calculo_tempodetrabalho, CalculoTempoDeTrabalho.class, 0},
            {R.string.t_calculo_mediasalarial, CalculoMediaSalarial.class, 0},
            {R.string.t_calculo_aumento, CalculoAumento.class, 0},
            {R.string.t_calculo_pensao, CalculoPensao.class, 0},
            {R.string.t_calculo_reducaosalarial, CalculoReducaoSalarial.class, 0},
            {R.string.t_calculo_valealimentacao, CalculoValeAlimentacaoRefeicao.class, 1},
            {R.string.t_calculo_valerefeicao, CalculoValeAlimentacaoRefeicao.class, 2},
            {R.string.t_calculo_valetransporte, CalculoValeTransporte.class, 0},
            {R.string.t_calculo_decimoterceiro, CalculoDecimoTerceiro.class, 0},
            {R.string.t_calculo_ferias, CalculoFerias.class, 0},
            {R.string.t_calculo_rescisaotrabalhista, RescisaoParte1.class, 0},
            {R.string.t_biblioteca, ActivityBiblioteca.class, 0},
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "Iniciando Menu Principal!");
        // Order matters: initView sets lvMenu, and initListener then attaches its listener to it.
        initVar();
        initView();
        initListener();
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // The layout must be in place before lvMenu and the toolbar are looked up.
        setContentView(R.layout.activity_main);
        lvMenu = findViewById(R.id.lvMenu);

        ArrayList<String> titulos = new ArrayList<>();
        for (Object[] entrada : entradas) {
            // The array initializer autoboxes column 0 to Integer, which is why it is cast before
            // getString.
            titulos.add(getString((Integer) entrada[0]));
        }
        // Row i of the list shows the title of entradas[i]. This is what lets onItemClick index
        // the table with the position it receives.
        lvMenu.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, titulos));

        // The title is enabled and set to the app name. There is no Up button here, since this is
        // the screen the forms return to.
        initToolbar(true);
        setToolbarTitle(getString(R.string.app_name));

        // The banner goes into the layout's adsView. Unlike the forms, this screen shows no
        // full-screen ad.
        AdsUtilities.getInstance(mContext).showBannerAd(findViewById(R.id.adsView));
    }

    private void initListener() {
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes entradas directly, so tapping the third row opens CalculoIrPlr.
                Class<?> tela = (Class<?>) entradas[position][1];
                int formulario = (Integer) entradas[position][2];
                // Only two rows carry a non-zero value: 1 for the valealimentacao row and 2 for
                // the valerefeicao row. Both open CalculoValeAlimentacaoRefeicao, so that one
                // screen serves both rows, told apart by the "formulario" extra.
                if (formulario != 0) {
                    ActivityUtilities.getInstance().invokeArgumentoActivity(mActivity, tela, "formulario", formulario, true);
                } else {
                    // Every other row opens its screen with no extras.
                    ActivityUtilities.getInstance().invokeNewActivity(mActivity, tela, true);
                }
            }
        });
    }
}
