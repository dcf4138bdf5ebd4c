// Stand-in for the gallery picker library's theme config. The stand-in picker draws a plain grid,
// so its builder takes the theme's icons and colours and keeps none.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {

    public static class Builder {

        public Builder a(Drawable icon) {
            return this;
        }

        public Builder b(Drawable icon) {
            return this;
        }

        public Builder a(int color) {
            return this;
        }

        public Builder b(int color) {
            return this;
        }

        public Builder c(int color) {
            return this;
        }

        public Builder d(int color) {
            return this;
        }

        public Builder g(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
