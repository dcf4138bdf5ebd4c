// Stand-in for the gallery picker library's screen: a grid of the found image files, each shown
// through the config's image loader, with the config's scroll listener; a tap hands that photo to
// the callback and closes.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collections;

public class PickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnScrollListener(GalleryFinal.config.scrollListener);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                GalleryFinal.config.imageLoader.displayImage(getContext(), getItem(position), imageView, size, size);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, Collections.singletonList(new PhotoInfo(paths.get(position))));
                finish();
            }
        });
        setContentView(grid);
    }
}
