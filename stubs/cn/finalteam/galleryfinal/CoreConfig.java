// Stand-in for the gallery picker library's core config: the context, the image loader and the
// grid's scroll listener that the picker uses; the theme and function configs it takes go unused.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public class CoreConfig {

    Context context;
    ImageLoader imageLoader;
    AbsListView.OnScrollListener scrollListener;

    public static class Builder {

        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            config.context = context;
            config.imageLoader = imageLoader;
        }

        public Builder setFunctionConfig(FunctionConfig function) {
            return this;
        }

        public Builder setPauseOnScrollListener(AbsListView.OnScrollListener scrollListener) {
            config.scrollListener = scrollListener;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
