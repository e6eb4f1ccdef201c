/*
 * Uses DatabaseManager to insert three translation records into an emptied table, read the first
 * id back, and delete that record and the next by id. Then it queries with ">=" and the first id
 * and expects only the third record. The test relies on the inserted ids being consecutive.
 */
package com.melnorio.travel.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The translation history: records are stored, listed and deleted by id. */
@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryTest {

    @Test
    public void storesListsAndDeletesRecords() {
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).open();
        // Starts from an empty table so that the count of 3 holds.
        db.deleteAll(TranslateDatabaseHelper.TABLE_NAME);
        for (String word : new String[]{"你好", "谢谢", "再见"}) {
            ContentValues values = new ContentValues();
            values.put(TranslateDatabaseHelper.COLUMN_SOURCE_DATA, word);
            values.put(TranslateDatabaseHelper.COLUMN_PARSE_DATA, "x");
            values.put(TranslateDatabaseHelper.COLUMN_IS_RIGHT, "true");
            db.insert(TranslateDatabaseHelper.TABLE_NAME, values);
        }
        Cursor all = db.queryAll(TranslateDatabaseHelper.TABLE_NAME);
        assertEquals(3, all.getCount());
        all.moveToFirst();
        // The first row's id; the three inserts are expected to get first, first + 1 and first +
        // 2.
        int first = all.getInt(all.getColumnIndex(TranslateDatabaseHelper.COLUMN_ID));
        all.close();

        // Deletes the first two records, leaving only the third.
        db.deleteByIds(TranslateDatabaseHelper.TABLE_NAME, Arrays.asList(first, first + 1));
        // With ">=" and the first id, one row is left: for example ids 1, 2 and 3 less 1 and 2
        // leave 3.
        Cursor left = db.queryWhere(TranslateDatabaseHelper.TABLE_NAME, ">=", new String[]{String.valueOf(first)});
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("再见", left.getString(left.getColumnIndex(TranslateDatabaseHelper.COLUMN_SOURCE_DATA)));
        left.close();
    }
}
