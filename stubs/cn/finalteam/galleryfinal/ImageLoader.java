// Stand-in for the gallery picker library's image loader type: the picker shows each thumbnail
// through it.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
