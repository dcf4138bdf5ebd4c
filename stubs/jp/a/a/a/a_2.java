// Shim for picasso-transformations' BlurTransformation, which the editor names this way. It scales
// the picture down by sampling and blurs it through that library's FastBlur: BlurTransformation
// itself goes through RenderScript, which leaves the pixels as they are under Robolectric.
package jp.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.internal.FastBlur;

public class a_2 implements Transformation {

    private final int radius;
    private final int sampling;

    /**
     * The context goes unused here, while BlurTransformation keeps it to run its RenderScript
     * blur.
     */
    public a_2(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / sampling),
                Math.max(1, source.getHeight() / sampling), true);
        Bitmap blurred = FastBlur.blur(scaled, radius, false);
        if (scaled != source) {
            scaled.recycle();
        }
        source.recycle();
        return blurred;
    }

    @Override
    public String key() {
        return "blur(" + radius + "," + sampling + ")";
    }
}
