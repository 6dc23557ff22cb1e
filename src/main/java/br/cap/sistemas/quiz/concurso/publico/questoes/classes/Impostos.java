/*
 * Computes Brazilian payroll deductions from static bracket tables: the INSS contribution, monthly
 * IRRF, IRRF on a PLR amount, and a pension whose value and income tax depend on each other. Every
 * table is a mutable static field shared by all callers, read by the static calculation methods
 * and exposed through static getters and setters. RetornaPensao calls calculaInss first and uses
 * the result to pick an IRRF bracket repeatedly. It then passes the final pension to calculaIrrf
 * and packs pension, INSS, IR and net pay into an ItemsPensao.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.classes;

public class Impostos {
    /**
     * Only read by getSalarioMinimo and replaced by setSalarioMinimo; no calculation here uses it.
     */
    private static Double SalarioMinimo=1039.00;
    private static Double SalarioSeguroDesemprego=1045.00;
    /**
     * InssFaixa1 and InssDeducaoFaixa1 both copy SalarioSeguroDesemprego once, at class load;
     * setInssFaixa1 later changes only the bound, not the width calculaInss uses.
     */
    private static Double InssFaixa1=SalarioSeguroDesemprego;
    /**
     * Upper bounds of INSS bands 2 to 4; every range test below relies on their ascending order.
     */
    private static Double InssFaixa2=2089.60;
    private static Double InssFaixa3=3134.40;
    private static Double InssFaixa4=6101.06;

    /**
     * calculaInss uses these as band widths, so a band fully below the salary adds its width times
     * its rate, e.g. 1044.60 × 9% = 94.014 for band 2.
     */
    private static Double InssDeducaoFaixa1=SalarioSeguroDesemprego;
    private static Double InssDeducaoFaixa2=1044.60;
    private static Double InssDeducaoFaixa3=1044.80;
    private static Double InssDeducaoFaixa4=2966.68;

    private static Double InssPerc1=7.5;
    private static Double InssPerc2=9.00;
    private static Double InssPerc3=12.00;
    private static Double InssPerc4=14.00;
    /**
     * faixasInss and antigocalculaInss return this value unchanged for any amount above
     * InssFaixa4.
     */
    private static Double baseTeto=672.12;

    /**
     * Lower bracket edges are exclusive: a base equal to irpfFaixa0 pays nothing, and a base equal
     * to irpfFaixa1 still falls in the 7.5% bracket.
     */
    private static Double irpfFaixa0=1903.98;
    private static Double irpfFaixa1=2826.66;
    private static Double irpfFaixa2=3751.05;
    private static Double irpfFaixa3=4664.68;
    /**
     * Fixed amounts subtracted after the rate is applied; irpfDeduzK pairs with irpfPercK.
     */
    private static Double irpfDeduz1=142.8;
    private static Double irpfDeduz2=354.8;
    private static Double irpfDeduz3=636.13;
    private static Double irpfDeduz4=869.36;
    private static Double irpfPerc1=7.5;
    private static Double irpfPerc2=15.00;
    private static Double irpfPerc3=22.50;
    private static Double irpfPerc4=27.50;

    private static Double irpfFaixa0plr=6677.55;
    private static Double irpfFaixa1plr=9922.28;
    private static Double irpfFaixa2plr=13167.00;
    private static Double irpfFaixa3plr=16380.38;

    private static Double irpfDeduz1plr=500.82;
    private static Double irpfDeduz2plr=1244.99;
    private static Double irpfDeduz3plr=2232.51;
    private static Double irpfDeduz4plr=3051.53;

    private static Double irpfPerc1plr=7.5;
    private static Double irpfPerc2plr=15.00;
    private static Double irpfPerc3plr=22.50;
    private static Double irpfPerc4plr=27.50;

    private static Double irpfDependente=189.59;

    private final String TAG= this.getClass().getName();

    /**
     * Each step keeps the previous result unless valor lies in its own range, so one band wins.
     * Example: 2500 lies in (2089.60, 3134.40] and returns 12.0; above InssFaixa4 the result is
     * baseTeto.
     */
    public static Double faixasInss(Double valor){
       Double perc1 = valor <= InssFaixa1 ? InssPerc1.doubleValue() : 0.0;
       Double perc2= ((valor > InssFaixa1) && (valor <= InssFaixa2)) ?InssPerc2.doubleValue() : perc1;
       Double perc3= ((valor > InssFaixa2) && (valor <= InssFaixa3)) ?InssPerc3.doubleValue() : perc2;
       Double perc4= ((valor > InssFaixa3) && (valor <= InssFaixa4)) ?InssPerc4.doubleValue() : perc3;
       perc4= valor > InssFaixa4 ? baseTeto : perc4;
       return perc4;
   }

   /**
    * Built the same way as faixasInss: "Isento" up to InssFaixa1, the integer rate plus a percent
    * sign in bands 2 to 4 (e.g. "9%"), and "Teto" above InssFaixa4.
    */
   public static String faixasInssString(Double valor){
       String texto0= valor <= InssFaixa1 ? "Isento" : "";
       String texto1= ((valor > InssFaixa1) && (valor <= InssFaixa2)) ?String.valueOf(InssPerc2.intValue())+"%" : texto0;
       String texto2= ((valor > InssFaixa2) && (valor <= InssFaixa3)) ?String.valueOf(InssPerc3.intValue())+"%" : texto1;
       String texto3= ((valor > InssFaixa3) && (valor <= InssFaixa4)) ?String.valueOf(InssPerc4.intValue())+"%" : texto2;
       texto3= valor > InssFaixa4 ? "Teto" : texto3;
       return texto3;
   }

    /**
     * Flat calculation: the whole amount times its band's rate, e.g. 2500 × 12% = 300, unlike the
     * progressive sum in calculaInss.
     */
    public static Double antigocalculaInss(Double valor){
        Double contribuicao1= valor <= InssFaixa1 ? valor*(InssPerc1/100.0):0.0;
        Double contribuicao2= ((valor > InssFaixa1) && (valor <= InssFaixa2)) ?valor*(InssPerc2/100.0) : contribuicao1;
        Double contribuicao3= ((valor > InssFaixa2) && (valor <= InssFaixa3)) ?valor*(InssPerc3/100.0) : contribuicao2;
        Double contribuicao4= ((valor > InssFaixa3) && (valor <= InssFaixa4)) ?valor*(InssPerc4/100.0) : contribuicao3;
        contribuicao4= valor > InssFaixa4 ? baseTeto : contribuicao4;
        return contribuicao4;
    }

    /**
     * Progressive: each band adds its rate over the part of salario inside it. Example for 3000:
     * 1045 × 7.5% = 78.375, plus 1044.60 × 9% = 94.014, plus (3000 − 2089.60) × 12% = 109.248,
     * total 281.637.
     */
    public static Double calculaInss(Double salario) {
        Double inss = 0.0;
        if (salario <= InssFaixa1) {
            inss = salario * (InssPerc1 / 100);
        } else {
            inss = InssDeducaoFaixa1 * (InssPerc1 / 100);
        }
        // Upper bounds use a strict <, so a salary exactly on a bound takes the full-width branch,
        // which gives the same amount as the partial formula.
        if (salario > InssFaixa1 && salario < InssFaixa2) {
            inss += (salario - InssDeducaoFaixa1) * (InssPerc2 / 100);
        }else if(salario > InssFaixa1){
            inss += InssDeducaoFaixa2 * (InssPerc2 / 100);
        }
        if (salario > InssFaixa2 && salario < InssFaixa3) {
            inss += (salario - (InssDeducaoFaixa1 + InssDeducaoFaixa2)) * (InssPerc3 / 100);
        }else if (salario > InssFaixa2){
            inss += InssDeducaoFaixa3 * (InssPerc3 / 100);
        }
        // Above InssFaixa4 only the full band-4 width is added, capping the total at 713.1002 with
        // the initial tables.
        if (salario > InssFaixa3 && salario < InssFaixa4) {
            inss += (salario - (InssDeducaoFaixa1 + InssDeducaoFaixa2 + InssDeducaoFaixa3)) * (InssPerc4 / 100);
        }else if (salario > InssFaixa3){
            inss += InssDeducaoFaixa4 * (InssPerc4 / 100);
        }
        return inss;
    }

    /**
     * The base is salario minus inss, dependents deduction and pensao; only the bracket holding it
     * adds base × rate − deduction. Example: base 3000 lies in (2826.66, 3751.05], giving 450 −
     * 354.8 = 95.2. A base at or below irpfFaixa0, negative included, yields 0.0.
     */
    public static Double calculaIrrf(Double salario,Double inss,Double deducaoDependentes, Double pensao) {
        Double baseIr = salario-inss-deducaoDependentes-pensao;
        int teste =baseIr.compareTo(irpfFaixa0);
        Double ir=(baseIr<irpfFaixa0) ? 0.0 : 0.0;
        ir+=((baseIr>irpfFaixa0) && (baseIr<=irpfFaixa1)) ? ((baseIr*(irpfPerc1/100))-irpfDeduz1) : 0.0;
        ir+=((baseIr>irpfFaixa1) && (baseIr<=irpfFaixa2)) ? ((baseIr*(irpfPerc2/100))-irpfDeduz2) : 0.0;
        ir+=((baseIr>irpfFaixa2) && (baseIr<=irpfFaixa3)) ? ((baseIr*(irpfPerc3/100))-irpfDeduz3) : 0.0;
        ir+=(baseIr>irpfFaixa3) ? ((baseIr*(irpfPerc4/100))-irpfDeduz4) : 0.0;
        return ir;
    }

    /**
     * Same scheme with the plr tables and no deductions from the base: 10000 lies in (9922.28,
     * 13167.00], giving 1500 − 1244.99 = 255.01.
     */
    public static Double calculaIrrfPlr(Double valor) {
        Double ir=(valor<irpfFaixa0plr) ? 0.0 : 0.0;
        ir+=((valor>irpfFaixa0plr) && (valor<=irpfFaixa1plr)) ? ((valor*(irpfPerc1plr/100))-irpfDeduz1plr) : 0.0;
        ir+=((valor>irpfFaixa1plr) && (valor<=irpfFaixa2plr)) ? ((valor*(irpfPerc2plr/100))-irpfDeduz2plr) : 0.0;
        ir+=((valor>irpfFaixa2plr) && (valor<=irpfFaixa3plr)) ? ((valor*(irpfPerc3plr/100))-irpfDeduz3plr) : 0.0;
        ir+=(valor>irpfFaixa3plr) ? ((valor*(irpfPerc4plr/100))-irpfDeduz4plr) : 0.0;
        return ir;
    }

    /**
     * The pension is a percentage of the net amount, and the net amount depends on the IR, which
     * in turn drops as the pension grows. The formula below solves that dependency for a bracket.
     */
    public static ItemsPensao RetornaPensao(Double salario,Double percentual, Integer dependentes){
        Double aliquota =0.0;
        Double deducao=0.0;
        Double deducaoIr=0.0;
        Double inss = calculaInss(salario);
        // The dependents deduction is also kept in deducaoIr for the closed form and for
        // calculaIrrf.
        Double baseIr = salario-(dependentes*irpfDependente)-inss;
        deducaoIr=dependentes!=0?dependentes*irpfDependente:0.0;
        int teste =baseIr.compareTo(irpfFaixa0);
        Double pensao = 0.0;
        Double aliquotaAnterior;
        // calculaIrrf takes the bracket from the base left after the pension, so the bracket is
        // chosen again from that base until it stays the same.
        do {
            // Starting from rate 0.0, an exempt first base ends after one pass. Example with
            // salario 3000, 30% and no dependents: pass one picks 7.5% and a pension of about
            // 815.53, which drops the base to about 1902.83, exempt; passes two and three pick
            // 0.0, ending with pension 815.509, IR 0 and net 1902.854.
            aliquotaAnterior = aliquota;
            aliquota = 0.0; deducao = 0.0;
            Double baseFaixa = baseIr - pensao;
            if(baseFaixa>irpfFaixa0 && baseFaixa<=irpfFaixa1 ){
                aliquota=irpfPerc1/100.0;deducao=irpfDeduz1;}
            if(baseFaixa>irpfFaixa1 && baseFaixa<=irpfFaixa2 ){
                aliquota=irpfPerc2/100.0;deducao=irpfDeduz2;}
            if(baseFaixa>irpfFaixa2 && baseFaixa<=irpfFaixa3 ){
                aliquota=irpfPerc3/100.0;deducao=irpfDeduz3;}
            if(baseFaixa>irpfFaixa3 ){aliquota=irpfPerc4/100.0;deducao=irpfDeduz4;}

            // With p = percentual/100, this solves pensao = p × (salario − inss − ir), where ir =
            // aliquota × (salario − inss − deducaoIr − pensao) − deducao.
            pensao =((salario - inss - (aliquota*(salario-inss-deducaoIr))+ deducao)*(percentual/100.0))/(1.0-(aliquota*(percentual/100.0)));
        } while (!aliquota.equals(aliquotaAnterior));
        Double ir = calculaIrrf(salario, inss,deducaoIr,pensao);
        Double liquido= salario-(inss+ir+pensao);
        return new ItemsPensao(pensao,inss,ir,liquido);
    }

    /**
     * outrosDescontos lower the IR base but not the amount the percentage applies to; the returned
     * pension includes them, so calculaIrrf and liquido deduct them along with the pension.
     */
    public static ItemsPensao RetornaPensao(Double salario,Double percentual, Integer dependentes,Double outrosDescontos){
        Double aliquota =0.0;
        Double deducao=0.0;
        Double deducaoIr=0.0;
        Double inss = calculaInss(salario);
        Double baseIr = salario-(dependentes*irpfDependente)-inss - outrosDescontos;
        deducaoIr=dependentes!=0?dependentes*irpfDependente:0.0;
        int teste =baseIr.compareTo(irpfFaixa0);
        // Starting at outrosDescontos makes the first baseFaixa equal baseIr.
        Double pensao = outrosDescontos;
        Double aliquotaAnterior;
        // calculaIrrf takes the bracket from the base left after the pension, so the bracket is
        // chosen again from that base until it stays the same.
        do {
            aliquotaAnterior = aliquota;
            aliquota = 0.0; deducao = 0.0;
            // pensao always carries outrosDescontos, so adding them back leaves the base after
            // dependents, inss, outrosDescontos and the pension share, the same base calculaIrrf
            // uses at the end.
            Double baseFaixa = baseIr - pensao + outrosDescontos;
            if(baseFaixa>irpfFaixa0 && baseFaixa<=irpfFaixa1 ){
                aliquota=irpfPerc1/100.0;deducao=irpfDeduz1;}
            if(baseFaixa>irpfFaixa1 && baseFaixa<=irpfFaixa2 ){
                aliquota=irpfPerc2/100.0;deducao=irpfDeduz2;}
            if(baseFaixa>irpfFaixa2 && baseFaixa<=irpfFaixa3 ){
                aliquota=irpfPerc3/100.0;deducao=irpfDeduz3;}
            if(baseFaixa>irpfFaixa3 ){aliquota=irpfPerc4/100.0;deducao=irpfDeduz4;}

            // Same closed form with outrosDescontos removed from the IR base, then added onto the
            // share.
            pensao =((salario - inss - (aliquota*(salario-inss-deducaoIr-outrosDescontos))+ deducao)*(percentual/100.0))/(1.0-(aliquota*(percentual/100.0))) + outrosDescontos;
        } while (!aliquota.equals(aliquotaAnterior));
        Double ir = calculaIrrf(salario, inss,deducaoIr,pensao);

        Double liquido= salario-(inss+ir+pensao);
        return new ItemsPensao(pensao,inss,ir,liquido);
    }





    /**
     * These accessors read and replace the shared static tables directly, with no checks; a change
     * applies to every later call in the process.
     */
    public static Double getSalarioMinimo() {
        return SalarioMinimo;
    }

    public static Double getValorSeguroDesemprego() {
        return SalarioSeguroDesemprego;
    }

    public static Double getInssFaixa1() {
        return InssFaixa1;
    }

    public static Double getInssFaixa2() {
        return InssFaixa2;
    }

    public static Double getInssFaixa3() {
        return InssFaixa3;
    }

    public static Double getInssPerc1() {
        return InssPerc1;
    }

    public static Double getInssPerc2() {
        return InssPerc2;
    }

    public static Double getInssPerc3() {
        return InssPerc3;
    }

    public static Double getBaseTeto() {
        return baseTeto;
    }

    public static Double getIrpfFaixa0() {
        return irpfFaixa0;
    }

    public static Double getIrpfFaixa1() {
        return irpfFaixa1;
    }

    public static Double getIrpfFaixa2() {
        return irpfFaixa2;
    }

    public static Double getIrpfFaixa3() {
        return irpfFaixa3;
    }

    public static Double getIrpfDeduz1() {
        return irpfDeduz1;
    }

    public static Double getIrpfDeduz2() {
        return irpfDeduz2;
    }

    public static Double getIrpfDeduz3() {
        return irpfDeduz3;
    }

    public static Double getIrpfDeduz4() {
        return irpfDeduz4;
    }

    public static Double getIrpfPerc1() {
        return irpfPerc1;
    }

    public static Double getIrpfPerc2() {
        return irpfPerc2;
    }

    public static Double getIrpfPerc3() {
        return irpfPerc3;
    }

    public static Double getIrpfPerc4() {
        return irpfPerc4;
    }

    public static Double getIrpfDependente() {
        return irpfDependente;
    }

    public static void setSalarioMinimo(Double salarioMinimo) {
        SalarioMinimo = salarioMinimo;
    }

    public static void setInssFaixa1(Double inssFaixa1) {
        InssFaixa1 = inssFaixa1;
    }

    public static void setInssFaixa2(Double inssFaixa2) {
        InssFaixa2 = inssFaixa2;
    }

    public static void setInssFaixa3(Double inssFaixa3) {
        InssFaixa3 = inssFaixa3;
    }

    public static void setInssPerc1(Double inssPerc1) {
        InssPerc1 = inssPerc1;
    }

    public static void setInssPerc2(Double inssPerc2) {
        InssPerc2 = inssPerc2;
    }

    public static void setInssPerc3(Double inssPerc3) {
        InssPerc3 = inssPerc3;
    }

    public static void setBaseTeto(Double baseTeto) {
        Impostos.baseTeto = baseTeto;
    }

    public static void setIrpfFaixa0(Double irpfFaixa0) {
        Impostos.irpfFaixa0 = irpfFaixa0;
    }

    public static void setIrpfFaixa1(Double irpfFaixa1) {
        Impostos.irpfFaixa1 = irpfFaixa1;
    }

    public static void setIrpfFaixa2(Double irpfFaixa2) {
        Impostos.irpfFaixa2 = irpfFaixa2;
    }

    public static void setIrpfFaixa3(Double irpfFaixa3) {
        Impostos.irpfFaixa3 = irpfFaixa3;
    }

    public static void setIrpfDeduz1(Double irpfDeduz1) {
        Impostos.irpfDeduz1 = irpfDeduz1;
    }

    public static void setIrpfDeduz2(Double irpfDeduz2) {
        Impostos.irpfDeduz2 = irpfDeduz2;
    }

    public static void setIrpfDeduz3(Double irpfDeduz3) {
        Impostos.irpfDeduz3 = irpfDeduz3;
    }

    public static void setIrpfDeduz4(Double irpfDeduz4) {
        Impostos.irpfDeduz4 = irpfDeduz4;
    }

    public static void setIrpfPerc1(Double irpfPerc1) {
        Impostos.irpfPerc1 = irpfPerc1;
    }

    public static void setIrpfPerc2(Double irpfPerc2) {
        Impostos.irpfPerc2 = irpfPerc2;
    }

    public static void setIrpfPerc3(Double irpfPerc3) {
        Impostos.irpfPerc3 = irpfPerc3;
    }

    public static void setIrpfPerc4(Double irpfPerc4) {
        Impostos.irpfPerc4 = irpfPerc4;
    }

    public static void setIrpfDependente(Double irpfDependente) {
        Impostos.irpfDependente = irpfDependente;
    }
}
