/*
 * Runs the nested Ecran test through JUnitCore, prints any failure traces, and exits with 0 on
 * success or 1 on failure. Ecran starts MainActivity and lets the main looper run while it redraws
 * the window into a bitmap. It then writes the last drawing as a PNG to the path passed in the
 * demarrage.fichier property.
 */
package com.drabeto.grannysquarecrochet;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn -q test-compile exec:java [-Dexec.args=file.png]` runs MainActivity under
 * Robolectric and writes a PNG of its window (target/ecran.png by default).
 */
public class Demarrage {
    public static void main(String[] args) {
        // a system property, since Robolectric loads Ecran in a class loader of its own
        String fichier = args.length > 0 ? args[0] : "target/ecran.png";
        System.setProperty("demarrage.fichier", fichier);
        // With this, Robolectric instruments the Android jars at run time, and its temporary files
        // go under target.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.io.tmpdir", "target");
        Result result = JUnitCore.runClasses(Ecran.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "ecran : " + fichier : "echec");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Ecran {
        @Test
        public void ecran() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = null;
            // Ten rounds. The sleep gives background work such as image loading time to finish,
            // and idleFor runs what that work posted to the main looper. Each redraw replaces the
            // bitmap, so the file shows the state after the last round.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
            }
            try (FileOutputStream out = new FileOutputStream(System.getProperty("demarrage.fichier"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
