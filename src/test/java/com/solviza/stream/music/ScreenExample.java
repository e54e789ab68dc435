/*
 * Renders the app's first screen inside a Robolectric test with native graphics and saves what the
 * window shows as a PNG image.
 */
package com.solviza.stream.music;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's example: starts the app against the API stand-in and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenExample {

  @Test public void writeScreen() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Each of the 20 rounds sleeps 100 ms and then idles the main looper, so work posted from
    // other threads during about two seconds also runs before drawing.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      shadowOf(getMainLooper()).idle();
    }
    View window = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screen));
    // The path is relative to the working directory, so the target folder must already exist
    // there.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
