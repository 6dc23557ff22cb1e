/*
 * Callback that receives a clicked list row's position and its view.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.listeners;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(int position, View view);
}
