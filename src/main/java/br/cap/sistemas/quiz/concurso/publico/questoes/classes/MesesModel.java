/*
 * Serializable holder of three mutable strings, idMes, MesTitulo and EditJanelas, which the
 * constructor sets in that order.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

import java.io.Serializable;

public class MesesModel implements Serializable {

    private String idMes;
    private String MesTitulo;
    private String EditJanelas;

    public  MesesModel (String Id,String Nome,String Ed){
        idMes=Id;
        MesTitulo=Nome;
        EditJanelas=Ed;
    }
    public String getIdMes() {
        return idMes;
    }

    public void setIdMes(String idMes) {
        this.idMes = idMes;
    }

    public String getMesTitulo() {
        return MesTitulo;
    }

    public void setMesTitulo(String mesTitulo) {
        MesTitulo = mesTitulo;
    }

    public String getEditJanelas() {
        return EditJanelas;
    }

    public void setEditJanelas(String editJanelas) {
        EditJanelas = editJanelas;
    }

    /**
     * Only the title is returned, so any component that shows items through toString displays
     * MesTitulo; a null title returns null.
     */
    @Override
    public String toString() {
        return MesTitulo;
    }
}
