/*
 * Defines the translate table and, through SQLiteOpenHelper, creates it the first time the
 * database file is opened, keeping one helper instance for the process. The public constants name
 * the table and its columns for code that builds SQL or ContentValues.
 */
package com.melnorio.travel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 翻译记录数据库
 */

public class TranslateDatabaseHelper extends SQLiteOpenHelper {

    private static volatile TranslateDatabaseHelper instance;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "melnorioDB.db";
    /**
     * id autoincrements, and is_right is stored as text rather than as an integer.
     */
    private static final String CREATE_TABLE_SQL = "create table translate(id integer primary key autoincrement, source_data text,parse_data text,is_right text)";


    public static final String TABLE_NAME = "translate";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SOURCE_DATA = "source_data";
    public static final String COLUMN_PARSE_DATA = "parse_data";
    public static final String COLUMN_IS_RIGHT = "is_right";


    private TranslateDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Package-private, so only classes in this package can obtain the helper; the context from the
     * first call is the one kept.
     */
    static TranslateDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TranslateDatabaseHelper.class) {
                if (instance == null) {
                    instance = new TranslateDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVesion, int newVersion) {
        // Any version increase drops the table and recreates it empty, so raising DATABASE_VERSION
        // discards all stored records.
        if (oldVesion < newVersion) {
            sqLiteDatabase.execSQL(dropTableSql(TABLE_NAME));
            onCreate(sqLiteDatabase);
        }
    }

    private String dropTableSql(String tableName) {
        return String.format("DROP TABLE IF EXISTS %s", tableName);
    }
}
