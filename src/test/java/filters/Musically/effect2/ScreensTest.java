/*
 * Drives the editor's text, filter and share screens under Robolectric, where no child screen
 * starts on its own. Each test reads the intent the editor recorded through its shadow and builds
 * the child activity from that intent, so the child sees the editor's extras. It then acts on the
 * child and hands the child's recorded result back with receiveResult, which calls the editor's
 * onActivityResult as the platform would on return.
 */
package filters.Musically.effect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import filters.Musically.effect2.edit.FilterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** The text editor, the filter screen reached through Edit, and the share screen. */
public class ScreensTest extends EditorTestBase {

    @Test
    public void textTabTurnsTypedTextIntoASticker() throws Exception {
        openEditor(writePhoto("photo.jpg", 200, 100, RED, BLUE));
        editor.unselectLayout4.performClick();
        // Moves the main looper's clock on by a second, so work that the tab tap posted with a
        // delay runs before the test looks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1 belongs to the text screen; receiveResult later finds this code again
        // from the same intent object.
        assertEquals(1, opened.requestCode);

        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class, opened.intent).setup().get();
        ((EditText) text.findViewById(R.id.text_input)).setText("Hello");
        text.findViewById(R.id.text_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // receiveResult matches opened.intent to its request code and calls the editor's
        // onActivityResult with the text screen's result intent; the sticker appears only after
        // this call.
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals(1, editor.stickerLayout.getChildCount());
        assertEquals(1, editor.stickerViews.size());
    }

    @Test
    public void emptyTextReturnsNothing() {
        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class).setup().get();
        text.findViewById(R.id.text_done).performClick();
        // An activity that never calls setResult also reports RESULT_CANCELED, so this pair shows
        // only that empty text closes the screen without reporting OK.
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void editReplacesTheMainImageWithTheFilteredPicture() throws Exception {
        openEditor(writePhoto("photo.jpg", 200, 100, RED, BLUE));
        chooseImageOption(0);
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        // The editor starts the filter screen with code 11 and puts its temporary image path in
        // the image extra, so the filter screen reads the picture from that file.
        assertEquals(11, opened.requestCode);
        assertEquals(editor.tempImagePath, opened.intent.getStringExtra("image"));

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, opened.intent).setup().get();
        filter.findViewById(R.id.filter_grey).performClick();
        filter.findViewById(R.id.filter_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Reading the temporary file back checks that the filtered picture was written to it and
        // not only shown.
        int pixel = BitmapFactory.decodeFile(tempImage().getPath()).getPixel(50, 50);
        // The channels widen to doubles and are compared with a tolerance of 3. For 0xFF7F7F80,
        // red 127, green 127 and blue 128 all pass, so the pixel counts as grey.
        assertEquals(pixel >> 16 & 0xFF, pixel >> 8 & 0xFF, 3);
        assertEquals(pixel >> 16 & 0xFF, pixel & 0xFF, 3);
        Bitmap shown = shownImage();
        assertTrue(!isRed(shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2)));
    }

    @Test
    public void shareSendsTheSavedJpeg() throws Exception {
        File saved = writePhoto("InstasquareEditor/saved.jpeg", 20, 20, RED, BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivitySingle.class);
        intent.putExtra("ImagePath", saved.getPath());
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
        share.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Uri.fromFile builds a file URI from the same path, so the send intent points at the
        // saved file itself.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
