// Stand-in for the gallery picker library's theme config; its builder keeps what it is given.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {

    final Drawable[] icons = new Drawable[2];
    final int[] colors = new int[7];

    public static class Builder {

        private final ThemeConfig theme = new ThemeConfig();

        public Builder a(Drawable icon) {
            theme.icons[0] = icon;
            return this;
        }

        public Builder b(Drawable icon) {
            theme.icons[1] = icon;
            return this;
        }

        public Builder a(int color) {
            theme.colors[0] = color;
            return this;
        }

        public Builder b(int color) {
            theme.colors[1] = color;
            return this;
        }

        public Builder c(int color) {
            theme.colors[2] = color;
            return this;
        }

        public Builder d(int color) {
            theme.colors[3] = color;
            return this;
        }

        public Builder g(int color) {
            theme.colors[6] = color;
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
