package com.melnorio.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's launcher activity, with the stand-in server, lets the
 * start run (update check, the wait, the intro or the main screen), then saves a PNG of the screen it
 * lands on (target/start-screen.png) and prints the texts shown there. Not part of the test suite:
 * run it with  mvn test -Dtest=StartRun  (add -Dstart.firstRun=false to skip the intro).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone, the size of the picture
public class StartRun extends AppTestCase {

    @Test
    public void start() throws Exception {
        if ("false".equals(System.getProperty("start.firstRun"))) {
            PrefsUtil.putBoolean(context(), "IsFirst", false);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(context(), found.get(0).activityInfo.name);
        System.out.println("[start] launcher: " + found.get(0).activityInfo.name);
        Activity activity = start(launch);
        for (int hop = 0; hop < 3; hop++) {
            idleFor(3000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("[start] asks the system: " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            System.out.println("[start] opens: " + next.getComponent().getClassName());
            activity = start(next);
        }
        for (int i = 0; i < 20; i++) {
            idleFor(100);
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 3; pass++) {
            // pagers add their pages while being measured, so lay out until they have settled
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            idleFor(100);
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] landed on " + activity.getClass().getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(root);
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start] text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
