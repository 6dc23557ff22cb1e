/*
 * Keeps an SQLite database with one table of law index entries: it creates the table and seeds it
 * from a raw resource script, rebuilds it on upgrade, and offers queries, insert, update, delete
 * and a file copy of the database into the public Downloads folder. Queries build SQL strings and
 * run them through a factory that yields LeisIndiceCursor, whose getters read columns by name.
 * filtro must be called before RetornarCursorListaLeis, because that query places the stored
 * vfiltro fragment straight after WHERE. Every query overwrites the shared LeisIndiceCursorTB
 * field, and the cursors returned by the list and lookup methods stay open for the caller to
 * close.
 */
package br.cap.sistemas.quiz.concurso.publico.questoes.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.os.Environment;
import android.util.Log;

import br.cap.sistemas.quiz.concurso.publico.questoes.R;
import br.cap.sistemas.quiz.concurso.publico.questoes.activity.BaseActivity;
import br.cap.sistemas.quiz.concurso.publico.questoes.data.database.tabelas.LeisIndice;
import br.cap.sistemas.quiz.concurso.publico.questoes.utility.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Opening the database through this helper runs onCreate when the file is new, or onUpgrade when
 * the stored version is lower than VERSAO_BD.
 */
public class ContextoDados extends SQLiteOpenHelper {
    /**
     * Name of the database file; BackupDosDados locates the same file through LOG_TAG, which holds
     * the same text.
     */
    private static final String NOME_BD = "dbBibliotecaDeLeis";
    /**
     * Raising this number makes existing installs run onUpgrade the next time the database is
     * opened.
     */
    private static final int VERSAO_BD = 10;
    private static final String TAG = "BibliotecaDeLeis.DataBase";
    private static final String LOG_TAG = "dbBibliotecaDeLeis";
    /**
     * Used by runScript to read the raw seed script.
     */
    private final Context contexto;
    public LeisIndice[] leisIndice;
    /**
     * WHERE fragment written by filtro and read by RetornarCursorListaLeis; it stays empty until
     * filtro runs.
     */
    private String vfiltro = "";


    public ContextoDados(Context contexto) {
        super(contexto, NOME_BD, null, VERSAO_BD);
        Log.v(TAG, "Entroui");
        this.contexto = contexto;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v(TAG, "Criando o banco inicial, e populando com a carga de leis");
        // The table and the seed rows are committed together, so a SQLException leaves neither
        // behind.
        db.beginTransaction();
        try {
            // Cria as tabelas abaixo
            String tabela = "CREATE TABLE leisIndice (";
            tabela = tabela + "id INTEGER PRIMARY KEY AUTOINCREMENT, ";
            tabela = tabela + "Lei TEXT, ";
            tabela = tabela + "LeiCompleta TEXT, ";
            tabela = tabela + "LeiDocumentoTipo TEXT,";
            tabela = tabela + "leiCatalago TEXT,";
            tabela = tabela + "PalavraChave TEXT, ";
            tabela = tabela + "AnoLei TEXT, ";
            tabela = tabela + "Documento TEXT );";

            db.execSQL(tabela);
            // Any failure inside runScript comes back as a RuntimeException, which this catch does
            // not handle, so it ends the transaction without commit and propagates to the caller.
            runScript(db, R.raw.create_v1);

            db.setTransactionSuccessful();
        } catch (SQLException erro) {
            Log.e("Erro ao criar as tabelas e testar os dados", erro.toString());
        } finally {
            Log.v(TAG, "Fim da Criacao do banco e carga.");
            db.endTransaction();
        }
    }

    //=====================APAGA TUDO DE novo=========================
    @Override
    public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) {
        Log.w(LOG_TAG, "Atualizando a base de dados da versao " + versaoAntiga + " para " + versaoNova + ", que destruira todos os dados antigos");

        db.beginTransaction();
        try {
            // Upgrading from any version below 10 (for example 9 to 10) drops the table, and every
            // row with it, including ones added by InsertLeisIndice, then rebuilds and reseeds it;
            // onCreate's own transaction nests inside this one.
            if (versaoAntiga < 10) {
                Log.w(TAG, "Deletanfo todos os bancos antigos.");
                db.execSQL("DROP TABLE IF EXISTS leisIndice");
                onCreate(db);
            } else if (versaoAntiga <= 3) {
                Log.w(TAG, "Upgrade DB: Adding campos novos.");
            }

            db.setTransactionSuccessful();
        } catch (SQLException erro) {
            Log.e("Erro ao atualizar as tabelas e testar os dados", erro.toString());
            // Rethrown after logging, so the transaction is not committed and opening the database
            // fails.
            throw erro;
        } finally {
            db.endTransaction();
        }
    }

    private void onDestroy() {
        // Closes the cursor stored by the most recent query; this throws if no query has run yet
        // and the field is still null.
        LeisIndiceCursorTB.close();
    }


    /**
     * Metodo Usado para Ler Um Arquivo TXT com DDLs e o executa
     * @param res
     */
    public void runScript(SQLiteDatabase db, int res) {
        try {
            List<String> commands = FileUtils.readLines(contexto, res);
            // Each non-blank line of the script is run as a single statement, so the script must
            // hold one complete statement per line.
            for (String line : commands) {
                if (line != null && line.trim().length() > 0)
                    db.execSQL(line);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error: " + e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void CriaBanco() {
        // Only opens the database, which triggers onCreate or onUpgrade when they are needed.
        this.getReadableDatabase();
    }

    public void filtro(String VCampo, String VConteudo) {
        // The value "todas" selects every row through the always-true 1=1; a null VConteudo throws
        // here.
        if (VConteudo.equals("todas")) {
            vfiltro = " 1=1 ";
        } else {
            // The field name is inserted as written, while the value is escaped as a quoted
            // literal: filtro("AnoLei", "1990") gives AnoLei='1990'.
            vfiltro = VCampo + "=" + DatabaseUtils.sqlEscapeString(VConteudo);
        }

    }


    /**
     * Holds whichever cursor the latest query opened; each query replaces it without closing the
     * previous one.
     */
    LeisIndiceCursor LeisIndiceCursorTB = null;

    public List<String> RetornarListaLeis(LeisIndiceCursor.SOrdenarPor tipoOrderna) {
        String SQL;
        // Only LeiCrescente sorts ascending; every other enum value sorts by LeiCompleta
        // descending.
        SQL = "SELECT id, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento FROM LEISINDICE ORDER BY LeiCompleta " + (tipoOrderna == LeisIndiceCursor.SOrdenarPor.LeiCrescente ? "ASC" : "DESC");

        SQLiteDatabase db = this.getReadableDatabase(); // Get Database

        // The factory makes rawQueryWithFactory return a LeisIndiceCursor, which is what makes
        // this cast hold.
        LeisIndiceCursorTB = (LeisIndiceCursor) db.rawQueryWithFactory(new LeisIndiceCursor.Factory(), SQL, null, null);

        LeisIndiceCursorTB.moveToFirst(); // para a parte de cima

        List<String> listaLeis = new ArrayList<>();

        // On an empty result moveToFirst finds no row and isAfterLast is already true, so an empty
        // list is returned.
        while (!LeisIndiceCursorTB.isAfterLast()) {
            listaLeis.add(LeisIndiceCursorTB.getLeiCompleta());
            LeisIndiceCursorTB.moveToNext(); // LE O PROXIMO SE EXISTIR
        }
        LeisIndiceCursorTB.close(); // fECHA O CURSOR
        // The database is closed here; the next getReadableDatabase call opens it again.
        db.close(); //FECHA O BANCO DE DADOS
        return listaLeis;
    }

    public LeisIndiceCursor RetornarCursorListaLeis(LeisIndiceCursor.SOrdenarPor tipoOrderna, String catalogo) {
        String SQLOrdena = "";
        // Each of the four enum values selects its own sort column, and each is ascending by
        // SQLite's default.
        if (tipoOrderna == LeisIndiceCursor.SOrdenarPor.AnoCrescente) {
            SQLOrdena = "Order by AnoLei";
        }
        if (tipoOrderna == LeisIndiceCursor.SOrdenarPor.LeiCrescente) {
            SQLOrdena = "Order by LeiCompleta";
        }
        if (tipoOrderna == LeisIndiceCursor.SOrdenarPor.NumeroCrescente) {
            SQLOrdena = "Order by Lei";
        }
        if (tipoOrderna == LeisIndiceCursor.SOrdenarPor.TipoCrescente) {
            SQLOrdena = "Order by LeiDocumentoTipo";
        }
        // String.valueOf turns a null catalogo into the text "null", which then matches only rows
        // whose catalogue is literally "null".
        String SQL = "SELECT id, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento  FROM LEISINDICE WHERE " + vfiltro + " and leiCatalago = " + DatabaseUtils.sqlEscapeString(String.valueOf(catalogo)) + " " + SQLOrdena;

        Log.v(TAG, "SQL" + SQL);
        SQLiteDatabase db = this.getReadableDatabase(); // Get Database

        LeisIndiceCursorTB = (LeisIndiceCursor) db.rawQueryWithFactory(new LeisIndiceCursor.Factory(), SQL, null, null);

        LeisIndiceCursorTB.moveToFirst(); // para a parte de cima

        // Returned open and positioned on the first row, or past the end when nothing matched; the
        // caller must close it.
        return LeisIndiceCursorTB;
    }

    public LeisIndiceCursor RetornarLeiPorNumeroDeLei(String Numero) {

        // Matches the Lei column exactly after escaping, so "8.112" and "8112" are different keys.
        String SQL = "SELECT id, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento  FROM LEISINDICE WHERE  lei = " + DatabaseUtils.sqlEscapeString(String.valueOf(Numero));
        SQLiteDatabase db = this.getReadableDatabase(); // Get Database

        LeisIndiceCursorTB = (LeisIndiceCursor) db.rawQueryWithFactory(new LeisIndiceCursor.Factory(), SQL, null, null);

        LeisIndiceCursorTB.moveToFirst(); // para a parte de cima

        return LeisIndiceCursorTB;
    }

    public int RetornarLeisIndiceUltimoRegistro() {
        String SQL = "SELECT MAX(id) AS ULTIMO FROM LEISINDICE ";

        SQLiteDatabase db = this.getReadableDatabase(); // Get Database

        LeisIndiceCursorTB = (LeisIndiceCursor) db.rawQueryWithFactory(new LeisIndiceCursor.Factory(), SQL, null, null);

        // On an empty table MAX(id) yields one row whose ULTIMO value is NULL.
        LeisIndiceCursorTB.moveToFirst();

        int ultimo = LeisIndiceCursorTB.getUltimoRegistro();
        LeisIndiceCursorTB.close();
        return ultimo;
    }

    public long InsertLeisIndice(String lei, String leicompleta, String leiDocumentoTipo, String leiCatalago, String palavraCHave, String AnoLei, String documento) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            //INCLUI  REGISTRO
            Log.v(TAG, "Incluindo Registro no Indice ");

            ContentValues newValues = new ContentValues();

            newValues.put("Lei", lei);
            newValues.put("LeiDocumentoTipo", leiDocumentoTipo);
            newValues.put("LeiCompleta", leicompleta);
            newValues.put("leiCatalago", leiCatalago);
            newValues.put("PalavraChave", palavraCHave);
            newValues.put("AnoLei", AnoLei);
            newValues.put("Documento", documento);

            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
            return db.insert("leisIndice", null, newValues);
        } finally {
            db.close();
        }
    }

    public long UpdateLeisIndice(int id, String lei, String leicompleta, String leiDocumentoTipo, String leiCatalago, String palavraCHave, String AnoLei, String documento) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            //ATUALIZA REGISTRO
            Log.v(TAG, "Atualizando Registro Lei : " + id + " - Lei numero : " + lei);

            ContentValues newValues = new ContentValues();

            newValues.put("Lei", lei);
            newValues.put("LeiDocumentoTipo", leiDocumentoTipo);
            newValues.put("LeiCompleta", leicompleta);
            newValues.put("leiCatalago", leiCatalago);
            newValues.put("PalavraChave", palavraCHave);
            newValues.put("AnoLei", AnoLei);
            newValues.put("Documento", documento);

            // Returns the number of rows changed, so 0 means no row has this id; id is an int, so
            // it is joined into the WHERE clause directly.
            return db.update("leisIndice", newValues, " id = " + id, null);
        } finally {
            db.close();
        }
    }

    public void DeleteLeisIndice(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // Removes at most one row because id is the primary key; an unknown id changes
            // nothing.
            db.execSQL("delete from leisIndice where id = " + id);
        } finally {
            db.close();
        }
    }

    public boolean BackupDosDados() {
        try {
            // The copy goes to the public Downloads folder under the database's own file name.
            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                Log.v(TAG, "InicioBackpu");
                // The database file is looked for under the data directory at
                // /data/<package>/databases/<name>, using the package name held by BaseActivity.
                String currentDBPath = "/data/" + BaseActivity.PackageName + "/databases/" + LOG_TAG;
                Log.v(TAG, LOG_TAG);
                String backupDBPath = LOG_TAG;
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // Copies the whole file from position 0, so the backup is a byte copy of the
                // database as it stands.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                return true;

            } else {
                Log.v(TAG, "Nao Feito nao pode gravar");
                return false;
            }

        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return false;
        }
    }

    /**
     * Reads the current row's columns by name; getColumnIndexOrThrow throws
     * IllegalArgumentException when the query lacks that column, so calling getLei on the MAX(id)
     * cursor fails.
     */
    public static class LeisIndiceCursor extends SQLiteCursor {
        private static final String CONSULTA = "SELECT id, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento FROM LEISINDICE ";
        private static final String CONSULTA_Where = "SELECT id, Lei, LeiCompleta, LeiDocumentoTipo, LeiCatalago, PalavraChave, AnoLei, Documento  FROM LEISINDICE WHERE ";
        private static final String CONSULTA_Ultimo = "SELECT MAX(id) AS ULTIMO FROM LEISINDICE ";

        /**
         * Sort choices understood by RetornarCursorListaLeis; RetornarListaLeis only tells
         * LeiCrescente apart from the rest.
         */
        public enum SOrdenarPor {LeiCrescente, AnoCrescente, TipoCrescente, NumeroCrescente}

        /**
         * Passed to rawQueryWithFactory so that queries yield this cursor type.
         */
        private static class Factory implements SQLiteDatabase.CursorFactory {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                return new LeisIndiceCursor(db, masterQuery, editTable, query);
            }
        }

        /**
         * Private, so these cursors are made only through Factory.
         */
        private LeisIndiceCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
            super(db, masterQuery, editTable, query);
        }

        public String getLei() {
            return getString(getColumnIndexOrThrow("Lei"));
        }

        public String getLeiCompleta() {
            return getString(getColumnIndexOrThrow("LeiCompleta"));
        }

        public String getLeiDocumentoTipo() {
            return getString(getColumnIndexOrThrow("LeiDocumentoTipo"));
        }

        public String getLeiCatalago() {
            return getString(getColumnIndexOrThrow("leiCatalago"));
        }

        public String getPalavraChave() {
            return getString(getColumnIndexOrThrow("PalavraChave"));
        }

        public String getAnoLei() {
            return getString(getColumnIndexOrThrow("AnoLei"));
        }

        public String getDocumento() {
            return getString(getColumnIndexOrThrow("Documento"));
        }

        /**
         * Meaningful only on the cursor of the MAX(id) query, which is the only query shown that
         * has the ULTIMO alias.
         */
        public int getUltimoRegistro() {
            return getInt(getColumnIndexOrThrow("ULTIMO"));
        }

    }
} // fim DATABASE LEIS
