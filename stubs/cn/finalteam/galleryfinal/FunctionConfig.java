// Stand-in for the gallery picker library's function config; its builder keeps what it is given.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    final boolean[] flags = new boolean[8];

    public static class Builder {

        private final FunctionConfig function = new FunctionConfig();

        private Builder set(int index, boolean value) {
            function.flags[index] = value;
            return this;
        }

        public Builder a(boolean value) {
            return set(0, value);
        }

        public Builder b(boolean value) {
            return set(1, value);
        }

        public Builder c(boolean value) {
            return set(2, value);
        }

        public Builder d(boolean value) {
            return set(3, value);
        }

        public Builder e(boolean value) {
            return set(4, value);
        }

        public Builder f(boolean value) {
            return set(5, value);
        }

        public Builder g(boolean value) {
            return set(6, value);
        }

        public Builder h(boolean value) {
            return set(7, value);
        }

        public FunctionConfig build() {
            return function;
        }
    }
}
