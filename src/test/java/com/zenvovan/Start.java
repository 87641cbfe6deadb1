/*
 * Renders the app's first screen for inspection: it launches MainActivity with native graphics on
 * a 360x640dp xhdpi screen, lets the clock run one second, prints the decor view's texts and draws
 * that view into a PNG, and its only assertion is that PNG encoding succeeded.
 */
package com.zenvovan;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenvovan.controller.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app as a player opens it, prints the texts on screen and writes
 * target/screen.png. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.advance(1000); // the screen settles: the header's close button takes 500 ms to fade out
        View root = activity.getWindow().getDecorView();
        System.out.println(String.join("\n", AppDriver.texts(root)));

        // At xhdpi (2 px per dp) the 360dp width gives a 720 px wide bitmap, and the decor view
        // must already be laid out, because a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path needs an existing target folder under the working directory, and each
        // run overwrites the file.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("wrote target/screen.png " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
