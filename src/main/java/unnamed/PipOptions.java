package unnamed;

/**
 * What the picker may do with the chosen image.
 */
public class PipOptions {
    boolean multiSelect;
    boolean cameraEnabled;
    boolean editEnabled;
    boolean cropEnabled;
    boolean rotateEnabled;
    boolean forceCrop;
    boolean forceCropEdit;
    boolean previewEnabled;
    boolean squareCrop;

    public static class PipOptionsBuilder {
        private final PipOptions options = new PipOptions();

        public PipOptionsBuilder setMultiSelect(boolean multiSelect) {
            options.multiSelect = multiSelect;
            return this;
        }

        public PipOptionsBuilder setCameraEnabled(boolean cameraEnabled) {
            options.cameraEnabled = cameraEnabled;
            return this;
        }

        public PipOptionsBuilder setEditEnabled(boolean editEnabled) {
            options.editEnabled = editEnabled;
            return this;
        }

        public PipOptionsBuilder setCropEnabled(boolean cropEnabled) {
            options.cropEnabled = cropEnabled;
            return this;
        }

        public PipOptionsBuilder setRotateEnabled(boolean rotateEnabled) {
            options.rotateEnabled = rotateEnabled;
            return this;
        }

        public PipOptionsBuilder setForceCrop(boolean forceCrop) {
            options.forceCrop = forceCrop;
            return this;
        }

        public PipOptionsBuilder setForceCropEdit(boolean forceCropEdit) {
            options.forceCropEdit = forceCropEdit;
            return this;
        }

        public PipOptionsBuilder setPreviewEnabled(boolean previewEnabled) {
            options.previewEnabled = previewEnabled;
            return this;
        }

        public PipOptionsBuilder setSquareCrop(boolean squareCrop) {
            options.squareCrop = squareCrop;
            return this;
        }

        public PipOptions build() {
            return options;
        }
    }
}
