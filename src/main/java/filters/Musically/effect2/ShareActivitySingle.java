/*
 * Reads the path once in onCreate and decodes it for display. The share intent is built only on
 * tap, from the same path, so the file is read again rather than taken from the decoded bitmap.
 */
package filters.Musically.effect2;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved image at "ImagePath"; Share hands that JPEG to other apps.
 */
public class ShareActivitySingle extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_single);
        // Final so the click listener below can capture it.
        final String imagePath = getIntent().getStringExtra("ImagePath");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // EXTRA_STREAM carries a file: URI built from the path. The chooser titled "Share
                // Image" lets the user pick the receiving app.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }
}
