// Stand-in for the gallery picker library's theme config; its builder keeps what it is given.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {

    final Drawable[] icons = new Drawable[2];
    final int[] colors = new int[7];

    public static class a {

        private final i theme = new i();

        public a a(Drawable icon) {
            theme.icons[0] = icon;
            return this;
        }

        public a b(Drawable icon) {
            theme.icons[1] = icon;
            return this;
        }

        public a a(int color) {
            theme.colors[0] = color;
            return this;
        }

        public a b(int color) {
            theme.colors[1] = color;
            return this;
        }

        public a c(int color) {
            theme.colors[2] = color;
            return this;
        }

        public a d(int color) {
            theme.colors[3] = color;
            return this;
        }

        public a g(int color) {
            theme.colors[6] = color;
            return this;
        }

        public i a() {
            return theme;
        }
    }
}
