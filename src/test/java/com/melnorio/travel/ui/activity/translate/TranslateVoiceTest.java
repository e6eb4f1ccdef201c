package com.melnorio.travel.ui.activity.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.SpeechRecognizer;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.database.DatabaseManager;
import com.melnorio.travel.database.TranslateDatabaseHelper;
import com.melnorio.travel.database.entity.TranslateRecord;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 43: holding an input button and speaking sends the words heard to the translate call. */
public class TranslateVoiceTest extends ScreenTestCase {

    @Before
    public void setUp() throws Exception {
        // the database singletons outlive the application of an earlier test: start them afresh
        for (Class<?> c : new Class<?>[]{DatabaseManager.class, TranslateDatabaseHelper.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        PrefsUtil.putString(context(), "translateFirst", "first");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void hearNothing() {
        SpeechRecognizer.setStandInText(null);
    }

    /** A long press on the button, then the finger lifted dy pixels from it. */
    private static void speak(TranslateActivity screen, int buttonId, float dy) {
        View button = screen.findViewById(buttonId);
        // the screen lets the long press go on (returns false) and shows the listening panel
        button.performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_voice_line).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, dy, 0));
    }

    private static TranslateRecord find(TranslateActivity screen, String source) {
        for (TranslateRecord r : screen.items) {
            if (source.equals(r.getSourceData())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void spokenChineseIsTranslatedAndSpokenEnglishTheOtherWay() {
        TranslateActivity screen = start(TranslateActivity.class);
        waitFor("the history to load", () -> screen.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);

        SpeechRecognizer.setStandInText("谢谢");
        speak(screen, R.id.iv_input_left, 10);
        waitFor("the translation of what was said", () -> find(screen, "谢谢") != null
                && "Thank you".equals(find(screen, "谢谢").getParseData()));
        assertEquals(false, find(screen, "谢谢").isRight());

        // the right button hears the other language, and its row stands on the right
        SpeechRecognizer.setStandInText("Thank you");
        speak(screen, R.id.iv_input_right, 10);
        waitFor("the reverse translation", () -> find(screen, "Thank you") != null
                && "[zh] Thank you".equals(find(screen, "Thank you").getParseData()));
        assertTrue(find(screen, "Thank you").isRight());
    }
}
