/*
 * Writes the sample photo into DCIM before anything else, because the stub gallery lists image
 * files on disk only at the moment it is opened and reports a failure when it finds none. The
 * start screen, the pick and the editor then follow in that order, and each step uses what the one
 * before it recorded.
 */
package filters.Musically.effect2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start, not one of the tests: a sample photo in the device's DCIM folder, the
 * launcher, the picker, the editor on that photo, and a PNG of the editor's screen in
 * target/editor-screen.png.
 */
public class StartExample extends EditorTestBase {

    @Test
    public void start() throws Exception {
        writePhoto("DCIM/sample.jpg", 640, 480, 0xFF2E7D32, 0xFFFFC107);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        pick(0);
        openEditor(shadowOf(start).getNextStartedActivity());

        // The path is relative to the working directory; FileOutputStream throws if the target
        // folder does not exist.
        File screenshot = new File("target/editor-screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(screenshot);
        // PNG is lossless, so the quality value of 100 has no effect.
        editor.getBitmapFromView(editor.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Editor screen: " + screenshot);
    }
}
