/*
 * Shows a tabbed library of laws in which each of the fourteen tabs stands for a letter, and the
 * laws for that letter are read from the local database into a RecyclerView. onCreate sets the
 * context fields, builds the layout, tabs, toolbar and ads, then wires the list and loads the
 * first tab. prepareLeisData is the only method that fills the list: it queries through
 * ContextoDados, refills the shared leisList in place, notifies mAdapter and records the letter it
 * used in varLetra. Tapping a row looks the law up again by its number and opens
 * MostraLeiBiblioteca with that document and letter, while up and back both go to MainActivity.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.MainActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.util.AdapterListView;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.util.ItemListView;
import br.cap.sistemas.quiz.concurso.publico.questoes.data.database.ContextoDados;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.ActivityUtilities;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.AdsUtilities;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityBiblioteca extends BaseActivity {

    private ListView listView;
    private AdView adView;
    // variaveis Globais
    private AdapterListView adapterListView;
    private Button MostraApp;
    ContextoDados.LeisIndiceCursor leisIndiceCursor;
    private Activity mActivity;
    private Context mContext;

    private ArrayList<ItemListView> itens;

    public static TabLayout tabLayout;
    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getName();
    /**
     * Position of the selected tab as a string; it starts at "0", so the first load uses letter
     * "A", which matches the first tab.
     */
    private String tabativa = "0";

    /**
     * Letter of the last query, set inside prepareLeisData and sent as the "letra" extra when a
     * row is opened.
     */
    private String varLetra;

    private RecyclerView recyclerView;
    /**
     * Holds a reference to leisList itself, so leisList must be refilled in place, never replaced,
     * for notifyDataSetChanged to show new rows.
     */
    private LeisAdapter mAdapter;
    private List<Leis> leisList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The order below matters: initVar sets mContext, which initView uses for the ads;
        // initView finds recyclerView, which intAtividade configures; and intAtividade creates
        // mAdapter before its first load calls notifyDataSetChanged.
        super.onCreate(savedInstanceState);

        initVar();
        initView();
        intAtividade();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Go to MainActivity
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Go to MainActivity
        ActivityUtilities.getInstance().invokeNewActivity(mActivity, MainActivity.class, true);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
    }

    private void initView() {
        // The layout must be set before any findViewById call in this method or in setupTablayout.
        setContentView(R.layout.activity_biblioteca);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        setupTablayout();

        initToolbar(true);
        setToolbarTitle(getString(R.string.t_biblioteca));
        enableUpButton();


        // AdMob
        AdsUtilities.getInstance(mContext).showFullScreenAd();
        AdsUtilities.getInstance(mContext).showBannerAd((AdView) findViewById(R.id.adsView));




    }

    private void intAtividade()
    {
        // mAdapter has to exist before prepareLeisData runs, because that method ends by calling
        // mAdapter.notifyDataSetChanged().
        mAdapter = new LeisAdapter(leisList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext.getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Reads from the same list the adapter shows, so the position matches the tapped
                // row.
                Leis leis = leisList.get(position);
                Toast.makeText(mActivity.getApplicationContext(), leis.getLei() + " E a lei Selecionada", Toast.LENGTH_SHORT).show();

                // Preparando para mostrar a Lei
                String numero = leis.getLei().toString();
                // Looks the law up again by its label to get the full document text, which the
                // list rows do not keep.
                ContextoDados.LeisIndiceCursor cursor = new ContextoDados(mActivity).RetornarLeiPorNumeroDeLei(numero);
                Intent intent = new Intent();
                intent = new Intent(mActivity, MostraLeiBiblioteca.class);
                // The document is read before the cursor is closed on the next line; reversing the
                // two would read a closed cursor.
                intent.putExtra("documento_lei", cursor.getDocumento());
                cursor.close();
                // varLetra holds the letter of the most recent load, which is the tab whose rows
                // are on screen.
                intent.putExtra("letra",varLetra);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        // acosiar variavel com funcao Global na base Activity
        // padrao de retorno vazio ""
        int iopcao;
        if (getOrdem()!="") {
            // The stored order is parsed as an int and compared with the radio-button ids; any
            // value that matches none of the four, including 0, goes to the default LeiCrescente.
            iopcao = Integer.parseInt(getOrdem());
        } else {
            iopcao = 0;
        }
        // 1- tipo de ordenamento
        switch (iopcao) {
            case R.id.rdb_opcao1:
                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.AnoCrescente);
                break;
            case R.id.rdb_opcao2:
                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente);
                break;
            case R.id.rdb_opcao3:
                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.TipoCrescente);
                break;
            case R.id.rdb_opcao4:
                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.NumeroCrescente);
                break;
            default:
                // preenche lista inicial (default)
                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente);
                break;
        }




    }

    private void prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor OpcaoOrdenar) {
        ContextoDados contextoDados = new ContextoDados(mActivity);
        Log.d(TAG, "Entrando na Lista");
        // TipoDocumento is passed unchanged as the value of the "LeiDocumentoTipo" filter before
        // the list query runs.
        contextoDados.filtro("LeiDocumentoTipo",TipoDocumento);
        // The assignment inside the argument both converts the tab position to its letter and
        // remembers it; for example, tabativa "3" gives varLetra "H".
        leisIndiceCursor = contextoDados.RetornarCursorListaLeis(OpcaoOrdenar,varLetra= LetraBiblioteca(tabativa));
        // The list is cleared even when the query returns no rows, so an empty result shows an
        // empty list.
        leisList.clear();
        if (leisIndiceCursor.getCount() > 0) {
            String _lei;
            String _leicompleta;
            String _anolei;
            // The loop reads from the cursor's current position without calling moveToFirst, so it
            // expects the cursor to already sit on its first row.
            while (leisIndiceCursor.isAfterLast() == false) {
                _lei = leisIndiceCursor.getLei();
                _leicompleta = leisIndiceCursor.getLeiCompleta();
                _anolei = leisIndiceCursor.getAnoLei();
                Leis leis = new Leis(_lei,_leicompleta,_anolei);
                leisList.add(leis);
                leisIndiceCursor.moveToNext();
            }

        }
        // Both the cursor and the database helper are closed here; only the copied Leis objects
        // are kept.
        leisIndiceCursor.close();
        contextoDados.close();
        mAdapter.notifyDataSetChanged();

    }

    private void setupTablayout() {

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabTextColors(getResources().getColor(R.color.material_blue_600), getResources().getColor(R.color.material_brown_300));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL); // aqui ele tira os espacos
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.material_blue_900));
        // Tabs
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_constituicao));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_trabalhistas));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigocivil));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigoprocessocivil));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigoidoso));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigoadolesente));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigopenal));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigoprocessopenal));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_transito));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_admpublica));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_cdc));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_sa));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_transportes));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.t_codigoinformatica));

        // The listener is added after all the tabs, so adding the tabs triggers no load before
        // mAdapter exists.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int avar = tab.getPosition();
                Log.d(TAG, "Posicao " + avar);
                // Each tab selection stores the new position and reloads in LeiCrescente order,
                // whatever order was used at startup.
                tabativa = String.valueOf(tab.getPosition()).trim();

                Log.d(TAG, "Letra " + tabativa);

                prepareLeisData(ContextoDados.LeisIndiceCursor.SOrdenarPor.LeiCrescente);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }
    // transformando numero da tab em letras
    public String LetraBiblioteca(String Tabativa) {
        String _LetraAtual="";
        _LetraAtual = (Tabativa.equals("0") ? "A" : _LetraAtual);
        _LetraAtual = (Tabativa.equals("1") ? "B" : _LetraAtual);
        _LetraAtual = (Tabativa.equals("2") ? "C" : _LetraAtual);
        _LetraAtual = (Tabativa.equals("8") ? "D" : _LetraAtual);
        _LetraAtual = (Tabativa.equals("9")?"E": _LetraAtual);
        _LetraAtual = (Tabativa.equals("10")?"F": _LetraAtual);
        _LetraAtual = (Tabativa.equals("11")?"G": _LetraAtual);
        _LetraAtual = (Tabativa.equals("3")?"H": _LetraAtual);
        _LetraAtual = (Tabativa.equals("6")?"J": _LetraAtual);
        _LetraAtual = (Tabativa.equals("12")?"I": _LetraAtual);
        _LetraAtual = (Tabativa.equals("4")?"L": _LetraAtual);
        _LetraAtual = (Tabativa.equals("7")?"M": _LetraAtual);
        _LetraAtual = (Tabativa.equals("5")?"N": _LetraAtual);
        _LetraAtual = (Tabativa.equals("13")?"O": _LetraAtual);
        return _LetraAtual;
    }

}
