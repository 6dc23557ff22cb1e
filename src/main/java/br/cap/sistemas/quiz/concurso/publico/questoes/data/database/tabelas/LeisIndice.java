/*
 * Describes one SQLite table of law index entries. The static constants give the table name, the
 * column names, a CREATE TABLE statement built from them and a column array for queries. The
 * instance fields hold one row's text values, filled by the constructor or setters and read by the
 * getters. copy makes a second object with the same values. Every data column is TEXT, the year
 * included, so nothing here checks for numbers.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.data.database.tabelas;

public class LeisIndice {

    public static final String TABLE_NAME = "leisIndice";
    public static final String _ID = "id";
    public static final String Lei = "Lei";
    public static final String LeiCompleta = "LeiCompleta";
    public static final String LeiDocumentoTipo = "LeiDocumentoTipo";
    public static final String LeiCatalago = "leiCatalago";
    public static final String PalavraChave = "PalavraChave";
    public static final String AnoLei = "AnoLei";
    public static final String Documento = "Documento";
    /**
     * Built by joining the column constants, so renaming a constant changes the schema. The id
     * column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert and a row needs
     * no id from this class.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Lei + " TEXT, " + LeiCompleta + " TEXT, " + LeiDocumentoTipo + " TEXT," + LeiCatalago + " TEXT," + PalavraChave + " TEXT, " + AnoLei + " TEXT, " + Documento + " TEXT );";
    /**
     * Lists the same eight columns in CREATE_TABLE order, id first, which is the order a cursor
     * from a query using this array returns them.
     */
    public static final String[] COLUMNS = {_ID, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento};
    private int id_inssBase;
    private String LEI;
    private String LEICOMPLETA;
    private String LEIDOCUMENTOTIPO;
    private String LEICATALAGO;
    private String PALAVRACHAVE;
    private String ANOLEI;
    private String DOCUMENTO;



    public LeisIndice() {
    }

    /**
     * Takes the seven text values in table column order after the id, and stores null values as
     * they are.
     */
    public LeisIndice(String LEI,
                 String LEICOMPLETA,
                 String LEIDOCUMENTOTIPO,
                 String LEICATALAGO,
                 String PALAVRACHAVE,
                 String ANOLEI,
                 String DOCUMENTO) {

        this.LEI = LEI;
        this.LEICOMPLETA = LEICOMPLETA;
        this.LEIDOCUMENTOTIPO = LEIDOCUMENTOTIPO;
        this.LEICATALAGO = LEICATALAGO;
        this.PALAVRACHAVE = PALAVRACHAVE;
        this.ANOLEI = ANOLEI;
        this.DOCUMENTO = DOCUMENTO;
    }

    /**
     * Passes the current field values through the seven-argument constructor, so the copy shares
     * the same String references, which is harmless because Strings are immutable.
     */
    public LeisIndice copy() {
        return new LeisIndice(this.LEI, this.LEICOMPLETA,this.LEIDOCUMENTOTIPO, this.LEICATALAGO, this.PALAVRACHAVE, this.ANOLEI, this.DOCUMENTO);
    }

    public String getLEI() {return LEI; }

    public void setLEI(String LEI) {
        this.LEI = LEI;
    }

    public String getLEICOMPLETA() {
        return LEICOMPLETA;
    }

    public void setLEICOMPLETA(String LEICOMPLETA) {
        this.LEICOMPLETA = LEICOMPLETA;
    }

    public String getLEIDOCUMENTOTIPO() {
        return LEIDOCUMENTOTIPO;
    }

    public void setLEIDOCUMENTOTIPO(String LEIDOCUMENTOTIPO) {
        this.LEIDOCUMENTOTIPO = LEIDOCUMENTOTIPO;
    }

    public String getLEICATALAGO() { return LEICATALAGO; }

    public void setLEICATALAGO(String LEICATALAGO) { this.LEICATALAGO = LEICATALAGO; }

    public String getPALAVRACHAVE() {
        return PALAVRACHAVE;
    }

    public void setPALAVRACHAVE(String PALAVRACHAVE) {
        this.PALAVRACHAVE = PALAVRACHAVE;
    }

    public String getANOLEI() {
        return ANOLEI;
    }

    public void setANOLEI(String ANOLEI) {
        this.ANOLEI = ANOLEI;
    }

    public String getDOCUMENTO() { return DOCUMENTO;}

    public void setDOCUMENTO(String DOCUMENTO) { this.DOCUMENTO = DOCUMENTO; }

}
