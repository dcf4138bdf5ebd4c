package filters.Musically.effect2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.finalteam.galleryfinal.b.b;
import cn.finalteam.galleryfinal.i;

import filters.Musically.effect2.gallery.FilterOptions;
import filters.Musically.effect2.gallery.PhotoSourceOptions;

import java.util.List;

/**
 * Launcher: opens the gallery picker and starts the editor with the picked photo as "Path".
 */
public class StartActivity extends AppCompatActivity implements cn.finalteam.galleryfinal.c_2.a {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cn.finalteam.galleryfinal.c_2.a(new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), new PhotoSourceOptions(), new i.a().a())
                .a(new FilterOptions(false, true)).a());
        cn.finalteam.galleryfinal.c_2.a(1, new cn.finalteam.galleryfinal.b_2.a().a(), this);
    }

    @Override
    public void a(int requestCode, List<b> photos) {
        Intent intent = new Intent(this, InstaSquereActivity.class);
        intent.putExtra("Path", photos.get(0).a());
        startActivity(intent);
        finish();
    }

    @Override
    public void a(int requestCode, String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        finish();
    }
}
