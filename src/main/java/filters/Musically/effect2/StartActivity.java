/*
 * Sets up the GalleryFinal picker on every start, then asks it for a single photo. The picker
 * calls back into this activity, which is its result handler. On success the first photo's path
 * goes to InstaSquereActivity. On success or failure this activity finishes, so back never returns
 * to it.
 */
package filters.Musically.effect2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import filters.Musically.effect2.gallery.FilterOptions;
import filters.Musically.effect2.gallery.PhotoSourceOptions;

import java.util.List;

/**
 * Launcher: opens the gallery picker and starts the editor with the picked photo as "Path".
 */
public class StartActivity extends AppCompatActivity implements GalleryFinal.OnHanlderResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PhotoSourceOptions loads the picker's thumbnails. FilterOptions(false, true) keeps
        // loading during a finger scroll and pauses it only while the grid flings.
        GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new PhotoSourceOptions(), new ThemeConfig.Builder().build())
                .setPauseOnScrollListener(new FilterOptions(false, true)).build());
        // Request code 1 comes back in the callbacks, which ignore it.
        GalleryFinal.openGallerySingle(1, new FunctionConfig.Builder().build(), this);
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
        Intent intent = new Intent(this, InstaSquereActivity.class);
        // The picker was asked for a single photo, so only index 0 is read.
        intent.putExtra("Path", photos.get(0).getPhotoPath());
        startActivity(intent);
        finish();
    }

    @Override
    public void onHanlderFailure(int requestCode, String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        finish();
    }
}
