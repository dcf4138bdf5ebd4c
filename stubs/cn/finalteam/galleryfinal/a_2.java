// Stand-in for the gallery picker library's core config: the context, the image loader and the
// grid's scroll listener that the picker uses; its builder keeps what it is given.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public class a_2 {

    Context context;
    e imageLoader;
    i theme;
    b_2 function;
    AbsListView.OnScrollListener scrollListener;

    public static class a {

        private final a_2 config = new a_2();

        public a(Context context, e imageLoader, i theme) {
            config.context = context;
            config.imageLoader = imageLoader;
            config.theme = theme;
        }

        public a a(b_2 function) {
            config.function = function;
            return this;
        }

        public a a(AbsListView.OnScrollListener scrollListener) {
            config.scrollListener = scrollListener;
            return this;
        }

        public a_2 a() {
            return config;
        }
    }
}
