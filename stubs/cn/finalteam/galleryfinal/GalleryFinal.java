// Stand-in for the gallery picker library's entry point: it keeps the config, and a single pick
// opens PickerActivity on the image files under external storage's DCIM and Pictures. Without a
// config or an image the callback gets a message instead.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> photos);

        void onHanlderFailure(int requestCode, String message);
    }

    static CoreConfig config;
    static OnHanlderResultCallback callback;
    static int requestCode;

    public static void init(CoreConfig config) {
        GalleryFinal.config = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig function, OnHanlderResultCallback callback) {
        if (config == null) {
            callback.onHanlderFailure(requestCode, "The gallery is not set up");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // The stub walks the DCIM and Pictures folders on disk, subfolders included, while the
        // library reads its photo list from the MediaStore.
        findImages(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), paths);
        findImages(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), paths);
        if (paths.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photo found");
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        config.context.startActivity(new Intent(config.context, PickerActivity.class)
                .putStringArrayListExtra("paths", paths).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void findImages(File folder, List<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findImages(file, paths);
            } else if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png|webp)")) {
                paths.add(file.getPath());
            }
        }
    }
}
