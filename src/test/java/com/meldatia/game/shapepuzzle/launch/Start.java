/*
 * Lets the game be started as a standalone program: main runs the one JUnit test through
 * JUnitCore, prints any failure traces, and exits with 0 on success or 1 on failure. The test
 * reads the activity system property, marks the demo as seen, builds the named activity under
 * Robolectric, lets three seconds of looper time pass, draws the window's decor view into a
 * bitmap, and writes it as PNG to the screenshot property or to target/<name>.png.
 */
package com.meldatia.game.shapepuzzle.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts one screen of the game under Robolectric, its host here, and writes a PNG of its window:
 * -Dactivity=MainActivity (a returning player's HOME) or InstantActivity, -Dscreenshot=path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("DEMO_SHOWN", true).commit();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName("com.meldatia.game.shapepuzzle." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Three simulated seconds let posted and delayed start-up work run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        // The qualifiers give a 411x731 dp screen at xxhdpi, three pixels per dp, which is
        // 1233x2193 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/" + name + ".png"))) {
            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
