/*
 * Mutable holder for the pension, INSS, income tax and net pay that RetornaPensao computes, filled
 * whole by the four-argument constructor, while the empty constructor leaves every field null
 * until its setter runs.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

public class ItemsPensao {

    private Double Pensao;
    private Double Inss;
    private Double Ir;
    private Double Liquido;

    public ItemsPensao() {
    }

    public ItemsPensao(Double pensao, Double inss, Double ir, Double liquido) {
        Pensao = pensao;
        Inss = inss;
        Ir = ir;
        Liquido = liquido;
    }

    public Double getPensao() {
        return Pensao;
    }

    public void setPensao(Double pensao) {
        Pensao = pensao;
    }

    public Double getInss() {
        return Inss;
    }

    public void setInss(Double inss) {
        Inss = inss;
    }

    public Double getIr() {
        return Ir;
    }

    public void setIr(Double ir) {
        Ir = ir;
    }

    public Double getLiquido() {
        return Liquido;
    }

    public void setLiquido(Double liquido) {
        Liquido = liquido;
    }
}
