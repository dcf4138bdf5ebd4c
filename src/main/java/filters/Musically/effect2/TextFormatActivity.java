/*
 * Turns the typed text into a transparent image. On Done it trims the input and draws the text
 * once, in white with a black shadow, on a bitmap sized to fit. It then finishes with that PNG as
 * its result. Empty or all-space input finishes without setResult, so the caller gets the default
 * cancelled result.
 */
package filters.Musically.effect2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;

/**
 * Text editor. Done draws the typed text on a transparent bitmap and returns it as a PNG byte
 * array under "Bitmap"; with no text it returns nothing.
 */
public class TextFormatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        final EditText textInput = (EditText) findViewById(R.id.text_input);

        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(64);
                    paint.setColor(Color.WHITE);
                    paint.setShadowLayer(4, 2, 2, Color.BLACK);
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    // Width is the measured text plus 8, and height is the font's top-to-bottom
                    // span plus 8, leaving 4 pixels on each side. For text measuring 100.3 wide,
                    // ceil gives 101 and the bitmap is 109 pixels wide.
                    Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 8,
                            (int) Math.ceil(metrics.bottom - metrics.top) + 8, Bitmap.Config.ARGB_8888);
                    // metrics.top is negative, so 4 - top places the baseline low enough that the
                    // font's top lies 4 pixels from the bitmap's top edge.
                    new Canvas(bitmap).drawText(text, 4, 4 - metrics.top, paint);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Intent result = new Intent();
                    result.putExtra("Bitmap", stream.toByteArray());
                    setResult(RESULT_OK, result);
                }
                finish();
            }
        });
    }
}
