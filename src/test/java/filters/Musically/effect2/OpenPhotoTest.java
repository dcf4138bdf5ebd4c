/*
 * Follows real JPEGs from launch to editor. The picker finds photos on external storage, the
 * editor gets the picked path, and the shown image keeps red on the left and blue on the right.
 * The other cases cover an empty gallery, the scaled and blurred background, and the inset for
 * square photos.
 */
package filters.Musically.effect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start picks a photo, and the editor opens it. */
public class OpenPhotoTest extends EditorTestBase {

    @Test
    public void startPicksAPhotoAndTheEditorShowsIt() throws Exception {
        File photo = writePhoto("DCIM/start.jpg", 200, 100, RED, BLUE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        pick(0);

        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(InstaSquereActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo.getPath(), opened.getStringExtra("Path"));
        assertTrue(start.isFinishing());

        openEditor(opened);
        Bitmap shown = shownImage();
        // Sampling at a quarter and three quarters of the width stays far from the seam.
        assertTrue(isRed(shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2)));
        assertTrue(isBlue(shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2)));
    }

    @Test
    public void startWithoutAPhotoShowsThePickersMessage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No photo was written, so the picker reports this message, which StartActivity shows as a
        // toast before finishing.
        assertEquals("No photo found", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
    }

    @Test
    public void openingAPhotoCopiesItAndBlursTheBackground() throws Exception {
        openEditor(writePhoto("wide.jpg", 200, 100, RED, BLUE));

        Bitmap copy = BitmapFactory.decodeFile(tempImage().getPath());
        assertEquals(200, copy.getWidth());
        assertEquals(100, copy.getHeight());
        assertEquals(View.GONE, editor.processLayout.getVisibility());
        assertNull(editor.bigGear.getAnimation());
        assertEquals(0, editor.mainImage.getPaddingLeft());

        // The background is the copy scaled down by 5 and blurred: a few pixels left of the seam,
        // where a plain scaled copy is still red, blue has bled in.
        Bitmap blurred = bitmapOf(editor.blurImageView);
        // 40 by 20 is 200 by 100 divided by 5, the size of the blurred background.
        Bitmap plain = Bitmap.createScaledBitmap(copy, 40, 20, true);
        assertEquals(40, blurred.getWidth());
        assertTrue(isRed(plain.getPixel(17, 10)));
        // Pixel (17, 10) is three columns left of the seam at 20. In the blurred image its blue
        // channel must exceed the plain one by more than 30.
        assertTrue((blurred.getPixel(17, 10) & 0xFF) > (plain.getPixel(17, 10) & 0xFF) + 30);
    }

    @Test
    public void aSquarePhotoGetsTheInset() throws Exception {
        openEditor(writePhoto("square.jpg", 100, 100, RED, BLUE));
        // A 100 by 100 photo gets 30 pixels of padding, where the 200 by 100 photo gets none.
        assertEquals(30, editor.mainImage.getPaddingLeft());
        assertEquals(30, editor.mainImage.getPaddingBottom());
    }
}
