/*
 * Each test first clears Picasso's process-wide instance, then makes photos with writePhoto and
 * drives the app through openEditor, pick, tapCell and chooseImageOption. Every check of a loaded
 * state goes through waitFor. It alternates advancing the paused main looper with short real
 * sleeps. openEditor sets controller and editor, which the later helpers read, so it must run
 * before them.
 */
package filters.Musically.effect2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.PickerActivity;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared steps of the editor's tests: sample photos on external storage, the picker, the editor
 * opened on a photo, and waiting for the work the app hands to other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {

    /**
     * Opaque pure red and pure blue, as ARGB ints.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    ActivityController<InstaSquereActivity> controller;
    InstaSquereActivity editor;

    @Before
    public void forgetPicasso() throws Exception {
        // Picasso keeps one instance for the process; each test has its own application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Writes a JPEG at path, under external storage, whose left and right halves have two colours. */
    static File writePhoto(String path, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // The right half starts at width / 2, so for width 200, columns 0 to 99 get left and 100
        // to 199 get right. JPEG blurs the seam slightly, so colour checks use loose thresholds.
        canvas.drawRect(width / 2, 0, width, height, paint);
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /** Runs the main looper, and lets other threads work, until done holds; ten seconds at most. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 200 rounds of 50 ms looper time give the ten seconds, counted in simulated time. Each
        // round also sleeps 10 ms of real time so background threads can progress.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // done is checked once more, so a timeout fails the test with "timed out" instead of
        // passing silently.
        assertTrue("timed out", done.call());
    }

    /** The picture an image view shows, or null while it shows none. */
    static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    static boolean isRed(int pixel) {
        // Red channel above 200 and blue below 60. The loose bounds let JPEG-compressed and scaled
        // pixels pass.
        return (pixel >> 16 & 0xFF) > 200 && (pixel & 0xFF) < 60;
    }

    static boolean isBlue(int pixel) {
        return (pixel & 0xFF) > 200 && (pixel >> 16 & 0xFF) < 60;
    }

    /** Opens the editor on a photo, as the start does, and waits until the photo has loaded. */
    InstaSquereActivity openEditor(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstaSquereActivity.class);
        intent.putExtra("Path", photo.getPath());
        return openEditor(intent);
    }

    InstaSquereActivity openEditor(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. Each wait round then draws
        // the main image so its loading can begin.
        controller = Robolectric.buildActivity(InstaSquereActivity.class, intent).setup();
        editor = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                editor.getBitmapFromView(editor.mainImage);
                // Loaded means the progress layout is hidden and the blurred background has a
                // picture.
                return editor.processLayout.getVisibility() == View.GONE && editor.blurImageView.getDrawable() != null;
            }
        });
        return editor;
    }

    /**
     * What the main image shows once it has loaded. The host draws no frames, and the image view
     * loads its picture when it is drawn, so this draws it as a screen would.
     */
    Bitmap shownImage() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                editor.getBitmapFromView(editor.mainImage);
                return editor.mainImage.isImageLoaded();
            }
        });
        return editor.getBitmapFromView(editor.mainImage);
    }

    /** Waits until the background shows a blue picture width pixels wide. */
    void waitForBlueBackground(final int width) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Bitmap background = bitmapOf(editor.blurImageView);
                // The width check tells the expected background apart from a blue one of another
                // size.
                return background != null && background.getWidth() == width && isBlue(background.getPixel(1, 1));
            }
        });
    }

    /** Taps the cell at position of a grid, with the cell view its adapter makes. */
    static void tapCell(AdapterView<?> grid, int position) {
        // The adapter builds a fresh cell with no convert view, and the position also serves as
        // the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Opens the picker that was started last and taps the photo at position. */
    static void pick(int position) {
        // Reads the application's queue of started activities, so it finds the picker whichever
        // activity started it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        // The first child of the picker's content view is taken as its photo grid.
        tapCell((AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0), position);
    }

    /** Long-presses the main image and chooses the option at which. */
    void chooseImageOption(int which) {
        editor.mainImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // One second of looper time passes between down and up, both at (50, 50), so the press is
        // held without moving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.mainImage.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 50, 50, 0));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        tapCell(options.getListView(), which);
        // Runs what the choice posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    File tempImage() {
        return new File(editor.tempImagePath);
    }
}
