/*
 * Wraps the single translation-record SQLite database behind one process-wide manager. getInstance
 * builds it around the helper's shared instance, open obtains the writable database, and the
 * query, insert and delete methods run SQL against it. Every public method is synchronized on the
 * manager, so callers on different threads take turns on one connection. open must be called
 * before any query or write, because the connection field starts null. After any write fails, the
 * connection is closed, so open has to be called again.
 */
package com.melnorio.travel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseManager {
    private TranslateDatabaseHelper helper;
    /**
     * Null until open runs, and replaced by open whenever it has been closed.
     */
    private SQLiteDatabase db;
    private static volatile DatabaseManager instance;

    private DatabaseManager(Context context) {
        helper = TranslateDatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * With double-checked locking on the volatile field, only the first call's context is used and
     * later contexts are ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized Cursor queryWhere(String tableName, String where, String[] whereArgs) {
        // The where argument becomes the operator between id and the placeholder, so "=" with args
        // {"5"} gives select * from translate where id = ?.
        String sql = String.format("select * from %s where id %s ?", tableName, where);
        return db.rawQuery(sql, whereArgs);
    }

    public synchronized Cursor queryAll(String tableName) {
        String sql = String.format("select * from %s", tableName);
        return db.rawQuery(sql, null);
    }

    public synchronized void insert(String tableName, ContentValues value) {
        try {
            db.insert(tableName, null, value);
        } catch (Exception e) {
            // On failure the connection is closed, so open must be called again before the next
            // query or write.
            e.printStackTrace();
            db.close();
        }
    }

    public synchronized void deleteById(String tableName, int id) {
        try {
            db.execSQL(String.format("delete from %s where id = ?", tableName), new Object[]{id});
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
        }
    }

    public synchronized void deleteByIds(String tableName, List<Integer> listIds) {
        try {
            if (listIds.size() != 0) {
                // Each id runs as its own statement with no transaction, so a failure midway
                // leaves the earlier rows deleted.
                for (Integer id : listIds) {
                    db.execSQL(String.format("delete from %s where id = ?", tableName), new Object[]{id});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
        }
    }

    public synchronized void deleteAll(String tableName) {
        try {
            db.execSQL(String.format("delete from %s", tableName));
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
        }

    }

    public synchronized DatabaseManager open() {
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        // Returns the singleton, which is this object because the private constructor is only
        // called from getInstance.
        return instance;
    }

    public synchronized boolean isOpen() {
        return this.db != null && this.db.isOpen();
    }

    public synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
