/*
 * Carries the picker screen's look as plain fields, filled through a builder. The builder creates
 * one StyleConfig when it is made. Each setter writes one field into that object and returns the
 * builder for chaining, and build hands back that same object. Calling build twice therefore
 * returns one object, and setter calls after build still change it. Fields that are never set keep
 * Java defaults: null drawables and 0 colours.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Look of the picker screen. Colours are colour values or colour resource ids.
 */
public class StyleConfig {
    /**
     * Null means the drawable was never set; nothing here substitutes one.
     */
    Drawable background;
    Drawable previewBackground;
    Drawable topBarBackground;
    /**
     * Int fields default to 0, so within this class a colour set to 0 looks the same as one never
     * set.
     */
    int backgroundColor;
    int titleBarColor;
    int titleBarBackgroundColor;
    int titleTextColor;
    int buttonColor;
    int accentColor;
    int buttonPressedColor;
    int highlightColor;
    int checkColor;
    int iconColor;
    int fabColor;
    int cropControlColor;
    int shadowColor;
    int overlayColor;
    int dividerColor;

    public static class StyleConfigBuilder {
        /**
         * Created eagerly, so every setter and build share this one instance.
         */
        private final StyleConfig styleConfig = new StyleConfig();

        /**
         * The argument is stored as given, null included; no setter checks its value.
         */
        public StyleConfigBuilder setBackground(Drawable background) {
            styleConfig.background = background;
            return this;
        }

        public StyleConfigBuilder setPreviewBackground(Drawable previewBackground) {
            styleConfig.previewBackground = previewBackground;
            return this;
        }

        public StyleConfigBuilder setTopBarBackground(Drawable topBarBackground) {
            styleConfig.topBarBackground = topBarBackground;
            return this;
        }

        public StyleConfigBuilder setBackgroundColor(int backgroundColor) {
            styleConfig.backgroundColor = backgroundColor;
            return this;
        }

        public StyleConfigBuilder setTitleBarColor(int titleBarColor) {
            styleConfig.titleBarColor = titleBarColor;
            return this;
        }

        public StyleConfigBuilder setTitleBarBackgroundColor(int titleBarBackgroundColor) {
            styleConfig.titleBarBackgroundColor = titleBarBackgroundColor;
            return this;
        }

        public StyleConfigBuilder setTitleTextColor(int titleTextColor) {
            styleConfig.titleTextColor = titleTextColor;
            return this;
        }

        public StyleConfigBuilder setButtonColor(int buttonColor) {
            styleConfig.buttonColor = buttonColor;
            return this;
        }

        public StyleConfigBuilder setAccentColor(int accentColor) {
            styleConfig.accentColor = accentColor;
            return this;
        }

        public StyleConfigBuilder setButtonPressedColor(int buttonPressedColor) {
            styleConfig.buttonPressedColor = buttonPressedColor;
            return this;
        }

        public StyleConfigBuilder setHighlightColor(int highlightColor) {
            styleConfig.highlightColor = highlightColor;
            return this;
        }

        public StyleConfigBuilder setCheckColor(int checkColor) {
            styleConfig.checkColor = checkColor;
            return this;
        }

        public StyleConfigBuilder setIconColor(int iconColor) {
            styleConfig.iconColor = iconColor;
            return this;
        }

        public StyleConfigBuilder setFabColor(int fabColor) {
            styleConfig.fabColor = fabColor;
            return this;
        }

        public StyleConfigBuilder setCropControlColor(int cropControlColor) {
            styleConfig.cropControlColor = cropControlColor;
            return this;
        }

        public StyleConfigBuilder setShadowColor(int shadowColor) {
            styleConfig.shadowColor = shadowColor;
            return this;
        }

        public StyleConfigBuilder setOverlayColor(int overlayColor) {
            styleConfig.overlayColor = overlayColor;
            return this;
        }

        public StyleConfigBuilder setDividerColor(int dividerColor) {
            styleConfig.dividerColor = dividerColor;
            return this;
        }

        /**
         * A builder that is reused after build keeps editing the config it already handed out.
         */
        public StyleConfig build() {
            return styleConfig;
        }
    }
}
