/*
 * GalleryFinal calls displayImage for each picker cell with the cell's size. Picasso loads the
 * file at path, resizes it to that size and centre-crops it into the view.
 */
package filters.Musically.effect2.gallery;

import android.content.Context;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * The gallery picker's image loader: each thumbnail comes through Picasso, cropped to its cell,
 * under the tag that FilterOptions pauses and resumes.
 */
public class PhotoSourceOptions implements ImageLoader {

    /**
     * Shared with FilterOptions, which pauses and resumes only requests carrying this tag.
     */
    static final Object TAG = PhotoSourceOptions.class;

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        Picasso.with(context).load(new File(path)).resize(width, height).centerCrop().tag(TAG).into(imageView);
    }
}
