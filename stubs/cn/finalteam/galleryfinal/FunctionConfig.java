/*
 * Stand-in for the photo picker library (no version of it is served): the picker's options. This
 * picker always takes one photo as it is, so the options are taken and left aside.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        /**
         * Each setter drops its flag, and build() gives an empty FunctionConfig; the library's
         * builder keeps each option.
         */
        public Builder a(boolean enabled) {
            return this;
        }

        public Builder b(boolean enabled) {
            return this;
        }

        public Builder c(boolean enabled) {
            return this;
        }

        public Builder d(boolean enabled) {
            return this;
        }

        public Builder e(boolean enabled) {
            return this;
        }

        public Builder f(boolean enabled) {
            return this;
        }

        public Builder g(boolean enabled) {
            return this;
        }

        public Builder h(boolean enabled) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
