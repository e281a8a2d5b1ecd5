package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Look of the picker screen. Colours are colour values or colour resource ids.
 */
public class StyleConfig {
    Drawable background;
    Drawable previewBackground;
    int titleBarColor;
    int titleTextColor;
    int buttonColor;
    int buttonPressedColor;
    int checkColor;
    int iconColor;
    int fabColor;
    int cropControlColor;

    public static class StyleConfigBuilder {
        private final StyleConfig config = new StyleConfig();

        public StyleConfigBuilder setBackground(Drawable background) {
            config.background = background;
            return this;
        }

        public StyleConfigBuilder setPreviewBackground(Drawable previewBackground) {
            config.previewBackground = previewBackground;
            return this;
        }

        public StyleConfigBuilder setTitleBarColor(int titleBarColor) {
            config.titleBarColor = titleBarColor;
            return this;
        }

        public StyleConfigBuilder setTitleTextColor(int titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public StyleConfigBuilder setButtonColor(int buttonColor) {
            config.buttonColor = buttonColor;
            return this;
        }

        public StyleConfigBuilder setButtonPressedColor(int buttonPressedColor) {
            config.buttonPressedColor = buttonPressedColor;
            return this;
        }

        public StyleConfigBuilder setCheckColor(int checkColor) {
            config.checkColor = checkColor;
            return this;
        }

        public StyleConfigBuilder setIconColor(int iconColor) {
            config.iconColor = iconColor;
            return this;
        }

        public StyleConfigBuilder setFabColor(int fabColor) {
            config.fabColor = fabColor;
            return this;
        }

        public StyleConfigBuilder setCropControlColor(int cropControlColor) {
            config.cropControlColor = cropControlColor;
            return this;
        }

        public StyleConfig build() {
            return config;
        }
    }
}
