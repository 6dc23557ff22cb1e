package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;

import java.util.ArrayList;

/**
 * Keeps the caller's list itself, not a copy, so later changes to it show once the adapter is
 * notified.
 */
public class AdapterListView extends BaseAdapter {
    private ArrayList<ItemListView> itens;
    private LayoutInflater mInflater;


    /** Construtor*/
    public AdapterListView(Context context,ArrayList<ItemListView> itens) {
        this.itens = itens;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list passed to the constructor fails here.
        return itens.size();
    }

    /** Retorna o item de acordo com a posicao dele na tela.*/
    public ItemListView getItem(int position) {
        return itens.get(position);
    }

    /** Usa a propria posicao como id*/
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    /**
     * Every call inflates a fresh row and ignores convertView. With a null parent, the row root's
     * XML layout params are not applied.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        //Pega o item de acordo com a posicao.
        ItemListView item = itens.get(position);
        //infla o layout para podermos preencher os dados

        @SuppressLint("ViewHolder") View v = mInflater.inflate(R.layout.biblioteca_row, null);

        //atraves do layout pego pelo LayoutInflater, pegamos cada id relacionado
        //ao item e definimos as informacoes.
        ((AppCompatTextView) v.findViewById(R.id.lei)).setText(item.getTexto());
        ((AppCompatTextView) v.findViewById(R.id.leicompleta)).setText(item.getTexto2());
        return v;
    }

}
