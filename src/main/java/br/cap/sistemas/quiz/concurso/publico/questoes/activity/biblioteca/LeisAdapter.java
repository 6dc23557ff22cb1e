/*
 * Binds the list of Leis to rows built from biblioteca_row, putting the three text fields of each
 * item into matching TextViews.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;

import java.util.List;

public class LeisAdapter extends RecyclerView.Adapter<LeisAdapter.MyViewHolder> {

    private List<Leis> leisList;

    /**
     * Looks up each row's three TextViews once, when the row is inflated, so binding only sets
     * their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView lei, leicompleta, ano;

        public MyViewHolder(View view) {
            super(view);
            lei = (TextView) view.findViewById(R.id.lei);
            leicompleta = (TextView) view.findViewById(R.id.leicompleta);
            ano = (TextView) view.findViewById(R.id.ano);
        }
    }


    /**
     * Keeps the caller's list rather than a copy, so changes the caller makes show once it calls
     * notifyDataSetChanged.
     */
    public LeisAdapter(List<Leis> leisList) {
        this.leisList = leisList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.biblioteca_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Leis leis = leisList.get(position);
        holder.lei.setText(leis.getLei());
        holder.leicompleta.setText(leis.getLeicompleta());
        holder.ano.setText(leis.getAno());
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return leisList.size();
    }
}
