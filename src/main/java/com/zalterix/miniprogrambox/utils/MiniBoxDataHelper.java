/*
 * Keeps local focus and history lists in a SQLite database with two identical tables, where each
 * row holds a mini program name and an integer time. A string type picks the table through
 * getTableName. insert acts as an upsert keyed on name, so repeating a name updates its row
 * instead of adding a new one. Cursors from getAll and getByName belong to the caller, who reads
 * them with getMpName, getMpTime and getId and must close them.
 */
package com.zalterix.miniprogrambox.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MiniBoxDataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "minibox.db";
    private static final int SCHEMA_VERSION = 1;
    private static MiniBoxDataHelper instance = null;

    private MiniBoxDataHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * The first caller's context is kept for the helper's lifetime, and later calls ignore their
     * argument.
     */
    public static MiniBoxDataHelper getInstance(Context context) {
        // 减少重复判断
        if (instance == null) {
            // 保证线程安全
            synchronized (MiniBoxDataHelper.class) {
                // 是否已经实例化
                if (instance == null) {
                    instance = new MiniBoxDataHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created, not on later
        // opens.
        String sql = "CREATE TABLE focus (_id INTEGER PRIMARY KEY AUTOINCREMENT, mpName TEXT, mpTime INTEGER);";
        db.execSQL(sql);

        String sql2 = "CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, mpName TEXT, mpTime INTEGER);";
        db.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No need to do anything here
    }

    public Cursor getAll(String type, String selection, String orderBy) {
        StringBuilder buf = new StringBuilder();
        // selection and orderBy are inserted into the SQL text as given, so they must be valid SQL
        // fragments, and null leaves out that clause. For example, getAll("1", null, "mpTime
        // DESC") reads every history row ordered by mpTime descending.
        buf.append("SELECT _id, mpName, mpTime FROM ").append(getTableName(type));
        if (selection != null) {
            buf.append(" WHERE ").append(selection);
        }
        if (orderBy != null) {
            buf.append(" ORDER BY ").append(orderBy);
        }
        return (getReadableDatabase().rawQuery(buf.toString(), null));
    }

    public Cursor getByName(String name, String type) {
        String[] args = {name};
        String sql = "SELECT _id, mpName, mpTime FROM " + getTableName(type) + " WHERE mpName=?";
        return (getReadableDatabase().rawQuery(sql, args));
    }

    public void insert(String type, String name, int time) {
        Cursor c = getByName(name, type);
        // If a row with this name exists in the chosen table, only its mpTime is rewritten;
        // otherwise a new row is added.
        if (c.moveToFirst()) {
            update(type, getId(c), name, time);
        }else{
            ContentValues cv = new ContentValues();
            cv.put("mpName", name);
            cv.put("mpTime", time);
            // The nullColumnHack "mpName" matters only for an empty ContentValues, which cannot
            // occur here.
            getWritableDatabase().insert(getTableName(type), "mpName", cv);
        }
        c.close();
    }

    public void update(String type, int id, String name, int time) {
        ContentValues cv = new ContentValues();
        String[] args = {id + ""};
        cv.put("mpTime", time);
        getWritableDatabase().update(getTableName(type), cv, "_id=?", args);
    }

    public void deleteFocusByName(String name){
        String[] args = {name};
        getWritableDatabase().delete(getTableName("0"), "mpName=?", args);
    }

    public void addFocusByName(String name, int time){
        insert("0", name, time);
    }

    public String getMpName(Cursor c) {
        return (c.getString(c.getColumnIndex("mpName")));
    }

    public int getMpTime(Cursor c) {
        return (c.getInt(c.getColumnIndex("mpTime")));
    }

    public int getId(Cursor c) {
        return (c.getInt(c.getColumnIndex("_id")));
    }

    public String getTableName(String type){
        // Any type other than "0" or "1" falls back to focus, and a null type throws
        // NullPointerException.
        if(type.equals("0")){
            return "focus";
        }else if(type.equals("1")){
            return "history";
        }else{
            return "focus";
        }
    }

    public boolean isFocus(String name){
        Cursor c = getByName(name, "0");
        boolean result = c.moveToFirst();
        c.close();
        return result;
    }

    public void clearAllData(){
        // Both tables are emptied with no WHERE clause, and the row counts returned by delete are
        // what gets logged.
        int focus = getWritableDatabase().delete(getTableName("0"), null, null);
        int history = getWritableDatabase().delete(getTableName("1"), null, null);
        Log.e("MiniBoxData", "clearAllData: foucs = " + focus + ", history = " + history);
    }
}
