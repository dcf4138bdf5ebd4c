/*
 * Each test opens the editor on a 200 by 100 red and blue photo, then drives it from the toolbar,
 * the back dialog or the long-press menu. Saving is checked on disk, through the media scan
 * broadcast, and through the intent that opens ShareActivitySingle. Choosing exit in the back
 * dialog must leave the save folder absent.
 */
package filters.Musically.effect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** Saving, the back dialog, the long-press options Change, blur and Rotate, and the interstitial. */
public class SaveTest extends EditorTestBase {

    /**
     * The editor's save folder. It does not exist until something is saved.
     */
    final File savedFolder = new File(Environment.getExternalStorageDirectory(), "InstasquareEditor");

    @Before
    public void open() throws Exception {
        openEditor(writePhoto("photo.jpg", 200, 100, RED, BLUE));
    }

    @Test
    public void menuSaveWritesTheCanvasAndOpensTheShareScreen() {
        editor.toolbar.getMenu().performIdentifierAction(R.id.save, 0);

        File saved = savedFolder.listFiles()[0];
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the canvas layout's size, not the photo's 200 by 100.
        assertEquals(editor.canvasLayout.getWidth(), image.getWidth());
        assertEquals(editor.canvasLayout.getHeight(), image.getHeight());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(saved), broadcasts.get(0).getData());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getPath(), share.getStringExtra("ImagePath"));
        assertEquals(saved.getName(), share.getStringExtra("FileName"));
        assertTrue(editor.isFinishing());

        // Back on an editor that has saved and is finishing must show no dialog.
        editor.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksAndItsSaveOffersSharing() {
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", dialog.getTitleText());
        // The first confirm saves. The same dialog then becomes a success dialog whose confirm
        // opens sharing and whose cancel reads "Not now".
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        File saved = savedFolder.listFiles()[0];
        assertEquals("Image Saved", dialog.getTitleText());
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        assertEquals("Not now", dialog.getCancelText());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getPath(), share.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backExitLeavesWithoutSaving() {
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(savedFolder.exists());
    }

    @Test
    public void longPressChangesThePhotoBlursItAndRotates() throws Exception {
        writePhoto("DCIM/other.jpg", 100, 100, BLUE, BLUE);
        // Option 1 starts the picker. Picking the blue square replaces the temporary copy and
        // gives the square inset of 30.
        chooseImageOption(1);
        pick(0);
        Bitmap copy = BitmapFactory.decodeFile(tempImage().getPath());
        assertEquals(100, copy.getWidth());
        assertTrue(isBlue(copy.getPixel(10, 10)));
        assertEquals(30, editor.mainImage.getPaddingTop());
        Bitmap shown = shownImage();
        assertTrue(isBlue(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));

        chooseImageOption(2);
        // Option 2 blurs the background. For the blue square it is 100 / 5 = 20 pixels wide.
        waitForBlueBackground(20);

        // Each Rotate adds 90 degrees, wrapping from 270 back to 0.
        for (int orientation : new int[]{90, 180, 270, 0}) {
            chooseImageOption(3);
            assertEquals(orientation, editor.mainImage.getOrientation());
        }
    }

    @Test
    public void theInterstitialLoadedAtStartIsShownAfterASave() throws Exception {
        // interstitialAd is private, so it is read by reflection.
        Field field = InstaSquereActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(editor);
        assertTrue(interstitial.isLoaded());
        editor.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // Saving shows the loaded interstitial, after which it no longer reports loaded.
        assertFalse(interstitial.isLoaded());
    }
}
