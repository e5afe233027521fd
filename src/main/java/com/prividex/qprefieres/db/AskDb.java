/*
 * Wraps a version-1 SQLite file whose table is created and seeded in onCreate, and the seeding
 * code receives the open database. Every public method except save opens a writable handle through
 * a new helper on the application context, runs one statement and closes it; save writes into a
 * handle its caller owns. The game draws a question with getRandomAsk, marks it with setUsed,
 * stores server votes and status with update, and clears all marks with resetAll.
 */
package com.prividex.qprefieres.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prividex.qprefieres.db.AuxQprefieres.LocalAskQprefieres;
import com.prividex.qprefieres.models.Ask;

/**
 * Local SQLite store of the questions with their votes, status and whether the player has already
 * had them. It is created and seeded on first use.
 */
public class AskDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "qprefieres.db";
    private static final String TABLE = "asks";
    /**
     * getRandomAsk reads the cursor by index in this order; activo and used are left out because
     * the draw only filters on them.
     */
    private static final String[] COLUMNS = {"id", "a_response", "b_response", "a_number_liked", "b_number_liked"};

    private AskDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // used defaults to 0, so rows added by save, which never sets it, start undrawn.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, a_response TEXT, b_response TEXT, "
                + "a_number_liked INTEGER, b_number_liked INTEGER, activo INTEGER, used INTEGER NOT NULL DEFAULT 0)");
        LocalAskQprefieres.SaveLocalAsks(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static SQLiteDatabase open(Context context) {
        return new AskDb(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * The caller's handle stays open. If the id already exists, insert reports the conflict
     * instead of throwing, so the stored row is kept.
     */
    public static void save(SQLiteDatabase db, Ask ask) {
        ContentValues values = votes(ask);
        values.put("id", ask.getId());
        values.put("a_response", ask.getaResponse());
        values.put("b_response", ask.getbResponse());
        db.insert(TABLE, null, values);
    }

    /**
     * Shared by save and update so both write the same vote and status columns; update never
     * touches the texts or used.
     */
    private static ContentValues votes(Ask ask) {
        ContentValues values = new ContentValues();
        values.put("a_number_liked", ask.getaNumberLiked());
        values.put("b_number_liked", ask.getbNumberLiked());
        values.put("activo", ask.getActivo());
        return values;
    }

    /**
     * Stores the votes and status of an ask under its id.
     */
    public static void update(Context context, Ask ask) {
        SQLiteDatabase db = open(context);
        // An id with no row changes nothing and no row is added.
        db.update(TABLE, votes(ask), "id = ?", new String[]{ask.getId()});
        db.close();
    }

    /**
     * A question drawn at random among the active ones (activo 1) not used yet, or an ask without
     * id when none is left.
     */
    public static Ask getRandomAsk(Context context) {
        SQLiteDatabase db = open(context);
        // Returns at most one row, in RANDOM() order; rows with activo 0 or 9 are never drawn. For
        // example, with only X unused and active, every draw returns X.
        Cursor c = db.query(TABLE, COLUMNS, "used = 0 AND activo = 1", null, null, null, "RANDOM()", "1");
        Ask ask = c.moveToFirst()
                ? new Ask(c.getString(0), c.getString(1), c.getString(2), null, c.getInt(3), c.getInt(4))
                : new Ask();
        c.close();
        db.close();
        return ask;
    }

    public static void setUsed(Context context, String id) {
        updateUsed(context, 1, "id = ?", new String[]{id});
    }

    public static void resetAll(Context context) {
        // A null where clause clears used on every row, inactive ones too, and leaves activo as it
        // is.
        updateUsed(context, 0, null, null);
    }

    private static void updateUsed(Context context, int used, String where, String[] args) {
        ContentValues values = new ContentValues();
        values.put("used", used);
        SQLiteDatabase db = open(context);
        db.update(TABLE, values, where, args);
        db.close();
    }
}
