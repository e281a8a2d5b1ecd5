/*
 * Holds the inputs of one picker run: the context, frame source and style are fixed when the
 * builder is made, while options and action policy are written into the task afterwards by the
 * builder's setters. Build returns that same instance, so setter calls made after build still
 * change it.
 */
package unnamed;

import android.content.Context;

/**
 * One run of the picker: where it starts from, how it loads and shows images, and what it allows.
 */
public class PipRenderTask {
    final Context context;
    final FrameSource frameSource;
    final StyleConfig styleConfig;
    /**
     * Stays null unless setOptions was called.
     */
    PipOptions options;
    ImageActionPolicy actionPolicy;

    private PipRenderTask(Context context, FrameSource frameSource, StyleConfig styleConfig) {
        this.context = context;
        this.frameSource = frameSource;
        this.styleConfig = styleConfig;
    }

    public static class PipRenderTaskBuilder {
        private final PipRenderTask task;

        public PipRenderTaskBuilder(Context context, FrameSource frameSource, StyleConfig styleConfig) {
            task = new PipRenderTask(context, frameSource, styleConfig);
        }

        public PipRenderTaskBuilder setOptions(PipOptions options) {
            task.options = options;
            return this;
        }

        public PipRenderTaskBuilder setActionPolicy(ImageActionPolicy actionPolicy) {
            task.actionPolicy = actionPolicy;
            return this;
        }

        /**
         * Returns the instance built in the constructor, not a copy.
         */
        public PipRenderTask build() {
            return task;
        }
    }
}
