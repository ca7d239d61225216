/*
 * Keeps bets that are entered but not yet sent in a local SQLite database with two tables, one for
 * jodi rows and one for sangam rows. The jodi and sangam screens empty both tables with clearData
 * when they open, append rows with the add methods and read them back ordered by id, so lists show
 * rows in the order they were added. Points are stored as text and getSubmitData parses them, so a
 * stored point must be a plain integer.
 */
package com.ralraria.constants;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralraria.Model.OpenCloseModel;
import com.ralraria.Model.RegistrationDataModel;

import java.util.ArrayList;

/**
 * Local list of bets not yet sent: table "bets" (digit, point, game_status) and table "sangam"
 * (point, open_pana, close_single).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ralraria.db";
    /**
     * Raising this runs onUpgrade, which drops both tables with any pending rows before recreating
     * them.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BETS = "bets";
    private static final String TABLE_SANGAM = "sangam";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id keeps insertion order even after deletes.
        db.execSQL("CREATE TABLE " + TABLE_BETS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, digit TEXT, point TEXT, game_status TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SANGAM + " (id INTEGER PRIMARY KEY AUTOINCREMENT, point TEXT, open_pana TEXT, close_single TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BETS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SANGAM);
        onCreate(db);
    }

    /** Empties both tables and returns the database. */
    public SQLiteDatabase clearData() {
        // Both tables are cleared together, so opening either a jodi or a sangam screen also
        // discards the other kind's pending rows.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_BETS, null, null);
        db.delete(TABLE_SANGAM, null, null);
        return db;
    }

    public void addRegistrationData(RegistrationDataModel model) {
        ContentValues values = new ContentValues();
        values.put("digit", model.getDigit());
        values.put("point", model.getPoint());
        values.put("game_status", model.getGame_status());
        // The table assigns the row's id; the model's id is not written.
        getWritableDatabase().insert(TABLE_BETS, null, values);
    }

    public ArrayList<RegistrationDataModel> getRegistrationData() {
        ArrayList<RegistrationDataModel> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a lookup throws, and
        // getColumnIndexOrThrow fails on a missing column instead of returning -1.
        try (Cursor cursor = getReadableDatabase().query(TABLE_BETS, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                RegistrationDataModel model = new RegistrationDataModel();
                model.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                model.setDigit(cursor.getString(cursor.getColumnIndexOrThrow("digit")));
                model.setPoint(cursor.getString(cursor.getColumnIndexOrThrow("point")));
                model.setGame_status(cursor.getString(cursor.getColumnIndexOrThrow("game_status")));
                list.add(model);
            }
        }
        return list;
    }

    /** The rows of getRegistrationData(), each also carrying the row count and the sum of points. */
    public ArrayList<RegistrationDataModel> getSubmitData() {
        // Example: stored points "10" and "25" give every row a game count of "2" and an amount of
        // "35"; an empty table returns an empty list.
        ArrayList<RegistrationDataModel> list = getRegistrationData();
        int total = 0;
        for (RegistrationDataModel model : list) {
            total += Integer.parseInt(model.getPoint());
        }
        for (RegistrationDataModel model : list) {
            // The same count and sum go into every row, so any one row carries the totals.
            model.setTotal_Game_number(String.valueOf(list.size()));
            model.setTotal_Amount(String.valueOf(total));
        }
        return list;
    }

    public void deleteCallDetail(String id) {
        // Deletes by the id read back from the table; an unknown id removes nothing.
        getWritableDatabase().delete(TABLE_BETS, "id=?", new String[]{id});
    }

    public void addSangam(OpenCloseModel model) {
        ContentValues values = new ContentValues();
        values.put("point", model.getPoint());
        values.put("open_pana", model.getOpenPana());
        values.put("close_single", model.getCloseSingle());
        // The close value goes into close_single whether it is an ank or a patti.
        getWritableDatabase().insert(TABLE_SANGAM, null, values);
    }

    public ArrayList<OpenCloseModel> getSangamData() {
        ArrayList<OpenCloseModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_SANGAM, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                OpenCloseModel model = new OpenCloseModel();
                model.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                model.setPoint(cursor.getString(cursor.getColumnIndexOrThrow("point")));
                model.setOpenPana(cursor.getString(cursor.getColumnIndexOrThrow("open_pana")));
                model.setCloseSingle(cursor.getString(cursor.getColumnIndexOrThrow("close_single")));
                list.add(model);
            }
        }
        return list;
    }

    public void deleteSangam(String id) {
        // Works like deleteCallDetail, but on the sangam table.
        getWritableDatabase().delete(TABLE_SANGAM, "id=?", new String[]{id});
    }
}
