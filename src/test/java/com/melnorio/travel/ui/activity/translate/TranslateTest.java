package com.melnorio.travel.ui.activity.translate;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.database.DatabaseManager;
import com.melnorio.travel.database.TranslateDatabaseHelper;
import com.melnorio.travel.database.entity.TranslateRecord;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Translation: typed text is sent to the server's translate call, shown, kept in SQLite and listed again. */
public class TranslateTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        // the database singletons outlive the application of an earlier test: start them afresh
        for (Class<?> c : new Class<?>[]{DatabaseManager.class, TranslateDatabaseHelper.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        // not the first run: no sample rows
        PrefsUtil.putString(context(), "translateFirst", "first");
        ShadowToast.reset();
    }

    private static TranslateRecord find(TranslateActivity screen, String source) {
        for (TranslateRecord r : screen.items) {
            if (source.equals(r.getSourceData())) {
                return r;
            }
        }
        return null;
    }

    private static int rows() {
        Cursor c = DatabaseManager.getInstance(context()).open().queryAll(TranslateDatabaseHelper.TABLE_NAME);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void translatesKeepsAndListsTheHistory() throws Exception {
        ActivityController<TranslateActivity> controller = Robolectric.buildActivity(TranslateActivity.class).setup();
        TranslateActivity screen = controller.get();
        // the screen first reads the stored history (and empties the table until it leaves)
        waitFor("the history to load", () -> screen.findViewById(R.id.loadingLayout).getVisibility() == android.view.View.GONE
                && rows() == 0);
        click(screen, R.id.iv_input_left);
        click(screen, R.id.tv_translate);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        ((EditText) screen.findViewById(R.id.et_input)).setText("你好");
        click(screen, R.id.tv_translate);
        waitFor("the translation", () -> find(screen, "你好") != null && "Hello".equals(find(screen, "你好").getParseData()));

        // leaving the screen keeps the history in the local table
        controller.pause().stop();
        waitFor("the stored row", () -> {
            Cursor c = DatabaseManager.getInstance(context()).open().queryAll(TranslateDatabaseHelper.TABLE_NAME);
            boolean found = false;
            while (c.moveToNext()) {
                found |= "Hello".equals(c.getString(c.getColumnIndex(TranslateDatabaseHelper.COLUMN_PARSE_DATA)));
            }
            c.close();
            return found;
        });
        // back and away again: the history is stored once
        controller.restart().resume().pause();
        Thread.sleep(500);
        assertEquals(1, rows());
        controller.stop().destroy();

        TranslateActivity again = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        waitFor("the history", () -> find(again, "你好") != null);
        assertEquals("Hello", find(again, "你好").getParseData());
    }
}
