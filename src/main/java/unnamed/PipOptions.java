/*
 * Holds twenty-eight boolean picker options and fills them through PipOptionsBuilder. Each builder
 * setter writes one field of a single shared instance and returns the builder for chaining.
 */
package unnamed;

/**
 * What the picker may do with the chosen image and what it shows.
 */
public class PipOptions {
    /**
     * Fields are package-private so classes in this package read them directly; as Java boolean
     * fields they start false, so any option never set is off.
     */
    boolean multiSelect;
    boolean cameraEnabled;
    boolean editEnabled;
    boolean cropEnabled;
    boolean rotateEnabled;
    boolean forceCrop;
    boolean forceCropEdit;
    boolean previewEnabled;
    boolean squareCrop;
    boolean showBorder;
    boolean showTitle;
    boolean showSubtitle;
    boolean showIcon;
    boolean showClose;
    boolean showHint;
    boolean enableDrag;
    boolean enableZoom;
    boolean showGrid;
    boolean showHandles;
    boolean flip;
    boolean showGif;
    boolean enableFolders;
    boolean sortByDate;
    boolean recycleBitmap;
    boolean roundCorners;
    boolean animate;
    boolean allowVideo;
    boolean showHidden;

    public static class PipOptionsBuilder {
        /**
         * The builder creates its one instance up front, and every setter writes straight into it.
         */
        private final PipOptions pipOptions = new PipOptions();

        /**
         * Setters may be called in any order and any number of times; the last value written for a
         * field wins.
         */
        public PipOptionsBuilder setMultiSelect(boolean multiSelect) {
            pipOptions.multiSelect = multiSelect;
            return this;
        }

        public PipOptionsBuilder setCameraEnabled(boolean cameraEnabled) {
            pipOptions.cameraEnabled = cameraEnabled;
            return this;
        }

        public PipOptionsBuilder setEditEnabled(boolean editEnabled) {
            pipOptions.editEnabled = editEnabled;
            return this;
        }

        public PipOptionsBuilder setCropEnabled(boolean cropEnabled) {
            pipOptions.cropEnabled = cropEnabled;
            return this;
        }

        public PipOptionsBuilder setRotateEnabled(boolean rotateEnabled) {
            pipOptions.rotateEnabled = rotateEnabled;
            return this;
        }

        public PipOptionsBuilder setForceCrop(boolean forceCrop) {
            pipOptions.forceCrop = forceCrop;
            return this;
        }

        public PipOptionsBuilder setForceCropEdit(boolean forceCropEdit) {
            pipOptions.forceCropEdit = forceCropEdit;
            return this;
        }

        public PipOptionsBuilder setPreviewEnabled(boolean previewEnabled) {
            pipOptions.previewEnabled = previewEnabled;
            return this;
        }

        public PipOptionsBuilder setSquareCrop(boolean squareCrop) {
            pipOptions.squareCrop = squareCrop;
            return this;
        }

        public PipOptionsBuilder setShowBorder(boolean showBorder) {
            pipOptions.showBorder = showBorder;
            return this;
        }

        public PipOptionsBuilder setShowTitle(boolean showTitle) {
            pipOptions.showTitle = showTitle;
            return this;
        }

        public PipOptionsBuilder setShowSubtitle(boolean showSubtitle) {
            pipOptions.showSubtitle = showSubtitle;
            return this;
        }

        public PipOptionsBuilder setShowIcon(boolean showIcon) {
            pipOptions.showIcon = showIcon;
            return this;
        }

        public PipOptionsBuilder setShowClose(boolean showClose) {
            pipOptions.showClose = showClose;
            return this;
        }

        public PipOptionsBuilder setShowHint(boolean showHint) {
            pipOptions.showHint = showHint;
            return this;
        }

        public PipOptionsBuilder setEnableDrag(boolean enableDrag) {
            pipOptions.enableDrag = enableDrag;
            return this;
        }

        public PipOptionsBuilder setEnableZoom(boolean enableZoom) {
            pipOptions.enableZoom = enableZoom;
            return this;
        }

        public PipOptionsBuilder setShowGrid(boolean showGrid) {
            pipOptions.showGrid = showGrid;
            return this;
        }

        public PipOptionsBuilder setShowHandles(boolean showHandles) {
            pipOptions.showHandles = showHandles;
            return this;
        }

        public PipOptionsBuilder setFlip(boolean flip) {
            pipOptions.flip = flip;
            return this;
        }

        public PipOptionsBuilder setShowGif(boolean showGif) {
            pipOptions.showGif = showGif;
            return this;
        }

        public PipOptionsBuilder setEnableFolders(boolean enableFolders) {
            pipOptions.enableFolders = enableFolders;
            return this;
        }

        public PipOptionsBuilder setSortByDate(boolean sortByDate) {
            pipOptions.sortByDate = sortByDate;
            return this;
        }

        public PipOptionsBuilder setRecycleBitmap(boolean recycleBitmap) {
            pipOptions.recycleBitmap = recycleBitmap;
            return this;
        }

        public PipOptionsBuilder setRoundCorners(boolean roundCorners) {
            pipOptions.roundCorners = roundCorners;
            return this;
        }

        public PipOptionsBuilder setAnimate(boolean animate) {
            pipOptions.animate = animate;
            return this;
        }

        /**
         * Works like the set-prefixed setters: it writes one field and returns the builder.
         */
        public PipOptionsBuilder allowVideo(boolean allowVideo) {
            pipOptions.allowVideo = allowVideo;
            return this;
        }

        public PipOptionsBuilder showHidden(boolean showHidden) {
            pipOptions.showHidden = showHidden;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Setter calls made after build still
         * change the returned options, and calling build twice gives the same object.
         */
        public PipOptions build() {
            return pipOptions;
        }
    }
}
