/*
 * Simple holder for one row of the law list: a short law label, its full label and its year, all
 * as strings, filled from the index cursor and shown by LeisAdapter.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.activity.biblioteca;

public class Leis {

    private String lei;
    private String leicompleta;
    private String ano;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public Leis() {

    }

    public Leis(String lei, String leicompleta, String ano) {
        this.lei = lei;
        this.leicompleta = leicompleta;
        this.ano = ano;
    }

    /**
     * The label is also used as the lookup key when a row is opened.
     */
    public String getLei() {
        return lei;
    }

    public void setLei(String lei) {
        this.lei = lei;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getLeicompleta() {
        return leicompleta;
    }

    public void setLeicompleta(String leicompleta) {
        this.leicompleta = leicompleta;
    }
}
