/*
 * Stand-in for the photo picker library (no version of it is served): the picker's look. This
 * plain picker has no title bar or icons, so only its background is used; the colours are taken
 * and left aside.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {

    final Drawable background;

    ThemeConfig(Drawable background) {
        this.background = background;
    }

    public static class Builder {

        private Drawable background;

        /** The picker's background. */
        public Builder a(Drawable drawable) {
            background = drawable;
            return this;
        }

        /** The title bar's background. */
        public Builder b(Drawable drawable) {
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

        public Builder e(int color) {
            return this;
        }

        public Builder h(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(background);
        }
    }
}
