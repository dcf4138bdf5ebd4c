/*
 * Opens the editor on a 200 by 100 photo before each test and works its bottom-bar tabs. All tabs
 * share two grids, one of categories and one of the chosen category's items. Each test therefore
 * opens a tab, taps a category and then an item, and checks the view that tab changes. Sticker
 * touches go through the activity's dispatchTouchEvent in window coordinates.
 */
package filters.Musically.effect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import com.jess.ui.TwoWayGridView;

import filters.Musically.effect2.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

/** The background, overlay and sticker tabs, and the bottom bar. */
public class TabsTest extends EditorTestBase {

    /**
     * Both grids are looked up once per test in open(), after the editor exists, and the same two
     * views serve every tab.
     */
    TwoWayGridView categories, items;

    @Before
    public void open() throws Exception {
        openEditor(writePhoto("photo.jpg", 200, 100, RED, BLUE));
        categories = (TwoWayGridView) editor.findViewById(R.id.gridviewForBOSTCatagory);
        items = (TwoWayGridView) editor.findViewById(R.id.gridviewForBOSTItem);
    }

    @Test
    public void backgroundTakesASetPictureAGalleryPhotoOrAColour() throws Exception {
        editor.unselectLayout1.performClick();
        tapCell(categories, 2);
        tapCell(items, 1);
        // Bitmap.sameAs compares size, configuration and every pixel, so the background must match
        // that resource exactly as decoded.
        assertTrue(bitmapOf(editor.blurImageView).sameAs(BitmapFactory.decodeResource(editor.getResources(), EffectConstants.backgroundFirstImages[1])));

        writePhoto("DCIM/background.jpg", 50, 50, BLUE, BLUE);
        tapCell(categories, 0);
        pick(0);
        waitForBlueBackground(50);

        tapCell(categories, 1);
        // Fragment transactions commit from a posted task, so the looper must run before the
        // dialog can be found under the tag d.
        shadowOf(Looper.getMainLooper()).idle();
        // The stub dialog's view is a vertical LinearLayout: the preview comes first, then one
        // slider per channel, and the OK button last.
        ViewGroup picker = (ViewGroup) ((ColorPickerDialogFragment) editor.getFragmentManager().findFragmentByTag("d")).getView();
        ((SeekBar) picker.getChildAt(2)).setProgress(0x80); // red, after the preview and alpha
        // The last child is OK, which reports onColorSelected to the editor and dismisses the
        // dialog.
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        assertNull(editor.blurImageView.getDrawable());
        // setProgress(0x80) on the red slider replaces bits 16 to 23. Starting from 0xFF000000,
        // for example, the colour becomes 0xFF000000 & ~0xFF0000 | 0x80 << 16 = 0xFF800000.
        assertEquals(0xFF800000, ((ColorDrawable) editor.blurImageView.getBackground()).getColor());
        assertTrue(editor.colorChanged);
    }

    @Test
    public void overlaySetsAPictureAndNoneClearsIt() {
        editor.unselectLayout2.performClick();
        tapCell(categories, 2);
        tapCell(items, 0);
        assertTrue(bitmapOf(editor.overlayView).sameAs(BitmapFactory.decodeResource(editor.getResources(), EffectConstants.overlaySecondImages[0])));

        tapCell(categories, 0);
        // A tap on the first category alone, with no item, puts the none picture into the overlay
        // instead of leaving the overlay empty.
        assertTrue(bitmapOf(editor.overlayView).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.none)));
    }

    @Test
    public void stickersAreAddedFocusedDraggedAndDeleted() {
        editor.unselectLayout3.performClick();
        tapCell(categories, 0);
        tapCell(items, 0);
        tapCell(items, 1);
        // Runs whatever the item taps posted to the main looper before the stickers are counted
        // and their rectangles are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, editor.stickerLayout.getChildCount());
        StickerView first = editor.stickerViews.get(0), second = editor.stickerViews.get(1);

        // Both start centred: a touch there focuses the one added last, and a drag moves it.
        float x = first.getContentRect().centerX(), y = first.getContentRect().centerY();
        touch(MotionEvent.ACTION_DOWN, x, y);
        assertTrue(second.isFocusable());
        assertFalse(first.isFocusable());
        touch(MotionEvent.ACTION_MOVE, x + 150, y);
        touch(MotionEvent.ACTION_UP, x + 150, y);
        assertEquals(x + 150, second.getContentRect().centerX(), 0.5);

        // The second sticker now sits 150 pixels to the right, so a tap at the old centre hits
        // only the first sticker, which takes the focus.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertTrue(first.isFocusable());
        assertFalse(second.isFocusable());

        float cornerX = first.getContentRect().right - 2, cornerY = first.getContentRect().top + 2;
        // This point lies two pixels inside the focused sticker's top-right corner. The test
        // expects a tap there to remove the first sticker from both the layout and the list.
        touch(MotionEvent.ACTION_DOWN, cornerX, cornerY);
        touch(MotionEvent.ACTION_UP, cornerX, cornerY);
        assertEquals(1, editor.stickerLayout.getChildCount());
        assertEquals(1, editor.stickerViews.size());
        assertTrue(editor.stickerViews.contains(second));
    }

    /** A touch at a point of the sticker layout, through the activity as the screen hands it on. */
    void touch(int action, float x, float y) {
        // getLocationInWindow gives the layout's offset within the window. Adding that offset
        // turns layout coordinates into the window coordinates that dispatchTouchEvent expects.
        int[] location = new int[2];
        editor.stickerLayout.getLocationInWindow(location);
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + location[0], y + location[1], 0));
    }

    @Test
    public void aTabOpensBackReturnsASecondTapCollapsesAndAPauseResets() {
        editor.unselectLayout1.performClick();
        assertEquals(View.VISIBLE, editor.selectLayout1.getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(4, categories.getAdapter().getCount());

        tapCell(categories, 3);
        // A category tap swaps the category grid for the item grid, and the back button swaps them
        // back.
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, items.getVisibility());
        editor.backButton.performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, items.getVisibility());

        // Tapping the open tab's selected layout closes the tab and shows its unselected layout
        // again.
        editor.selectLayout1.performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, editor.unselectLayout1.getVisibility());

        editor.unselectLayout2.performClick();
        // After a pause and resume, the open overlay tab is closed again, with its categories
        // hidden and its selected layout gone.
        controller.pause().resume();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, editor.selectLayout2.getVisibility());
    }
}
