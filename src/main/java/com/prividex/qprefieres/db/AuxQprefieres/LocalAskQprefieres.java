/*
 * Passes the database straight to AuxDbQprefieresEnglish.SaveLocalAsks, which saves the fixed ask
 * set.
 */
package com.prividex.qprefieres.db.AuxQprefieres;

import android.database.sqlite.SQLiteDatabase;

public class LocalAskQprefieres {

    public static void SaveLocalAsks(SQLiteDatabase db){
        AuxDbQprefieresEnglish.SaveLocalAsks(db);
    }
}
