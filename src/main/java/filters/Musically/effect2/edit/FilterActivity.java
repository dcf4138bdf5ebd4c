/*
 * Decodes the picture once and keeps it as original. Each filter button redraws original through
 * one colour matrix into a new bitmap, so filters never stack and filtered always holds the latest
 * result. Done compresses filtered at quality 100 into filtered.jpeg in the cache directory. If no
 * button was tapped, filtered is original itself. A write failure shows a toast and leaves the
 * activity open with no result set.
 */
package filters.Musically.effect2.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import filters.Musically.effect2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colour filters for the picture at the "image" path. Done writes the filtered picture as a JPEG
 * file of its own and returns that file's URI as "ImageUri".
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * original stays as decoded after onCreate; filtered is what Done saves.
     */
    Bitmap original, filtered;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        imageView = (ImageView) findViewById(R.id.filter_image);
        original = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        filtered = original;
        imageView.setImageBitmap(original);

        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, giving a grey picture.
        grey.setSaturation(0);
        // The first three rows compute the new red, green and blue from the old red, green and
        // blue. The last row keeps alpha as it is.
        ColorMatrix sepia = new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
        int[] buttons = {R.id.filter_original, R.id.filter_grey, R.id.filter_sepia};
        // filters[i] belongs to buttons[i]. The identity matrix makes the first button restore the
        // unfiltered colours.
        final ColorMatrix[] filters = {new ColorMatrix(), grey, sepia};
        for (int i = 0; i < buttons.length; i++) {
            // Copied to a final local so each listener captures its own matrix instead of the loop
            // index.
            final ColorMatrix filter = filters[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(filter));
                    new Canvas(filtered).drawBitmap(original, 0, 0, paint);
                    imageView.setImageBitmap(filtered);
                }
            });
        }

        findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed name, so each Done overwrites the same cache file.
                File file = new File(getCacheDir(), "filtered.jpeg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("ImageUri", Uri.fromFile(file).toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
