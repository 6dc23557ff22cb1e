/*
 * Holds the two strings of one library list row, texto and texto2, which AdapterListView puts into
 * its two text views; the no-argument constructor leaves both null.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca.util;

public class ItemListView {

    private String texto2;

    private String texto;

    public ItemListView() {
    }

    public ItemListView(String texto, String texto2) {
        this.texto = texto;
        this.texto2 = texto2;
    }

    public String getTexto2() {
        return texto2;
    }

    public void setTexto2(String texto2) {
        this.texto2 = texto2;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
