/*
 * Text view with a bright band that sweeps endlessly across its glyphs. After the normal text is
 * drawn, a PaintDrawable with a moving horizontal gradient is painted over it in SRC_IN mode, so
 * the gradient only tints pixels the text already covers. onSizeChanged rebuilds the drawable and
 * the animator for the new width. On every frame, the animator's listener swaps in a shader whose
 * stops are shifted, then invalidates the view. Attach and detach restart and cancel the animator.
 */
package jsn.lockscreenmaster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class ShinnyTextView extends AppCompatTextView {


    private ValueAnimator animator;
    private PaintDrawable paintDrawable;

    /**
     * Half-width of the bright band, as a fraction of the view's width; with 0.2 the band spans
     * 0.4 of the width.
     */
    private float shineWidth = 0.2f;
    private float gradientOffset;

    public ShinnyTextView(Context context) {
        this(context, null);
    }

    public ShinnyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A software layer gives the view its own offscreen bitmap, so SRC_IN composites against
        // this view's text rather than against whatever is already in the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The offset array becomes the stop positions of the three colours, so callers must pass
     * exactly three ascending values. The gradient runs horizontally from x 0 to width.
     */
    private Shader createShader(int width, float... offset) {
        return new LinearGradient(
                0,
                0,
                width,
                0,
                new int[]{
                        Color.parseColor("#80000000"),
                        Color.parseColor("#A6FFFFFF"),
                        Color.parseColor("#80000000")
                },
                offset,
                Shader.TileMode.REPEAT
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout editor gets plain text only, and before the first size change there is no
        // drawable to paint.
        if (!isInEditMode() && paintDrawable != null) {
            paintDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (!isInEditMode()) {
            // Cancels the sweep built for the old size, so two animators never write to the shader
            // at once.
            if (animator != null)
                animator.cancel();

            paintDrawable = new PaintDrawable();
            paintDrawable.setBounds(0, 0, width, height);
            // All three stops start at 0 until the first animation frame sets real positions.
            paintDrawable.getPaint().setShader(createShader(getWidth(), 0, 0, 0));
            paintDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            animator = ValueAnimator.ofFloat(0, 1);
            // Duration scales with width, so the band moves at a steady 0.2 px per ms: a 200 px
            // view sweeps in 1000 ms, a 400 px view in 2000 ms.
            animator.setDuration(width * 5);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new UpdateListener(width));

            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the sweep stopped at detach starts again when the view is back in a window
        if (animator != null)
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Width captured when the animator was built; it is replaced along with the animator on
         * the next size change.
         */
        final int width;

        public UpdateListener(int width) {
            this.width = width;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // moves the bright band from just left of the text to just right of it
            gradientOffset = animation.getAnimatedFraction() * (1 + 2 * shineWidth) - shineWidth;
            // With shineWidth 0.2 the centre runs from -0.2 to 1.2. At fraction 0 the stops are
            // -0.4, -0.2, 0; at 0.5 they are 0.3, 0.5, 0.7; at 1 they are 1.0, 1.2, 1.4.
            float gr2 = gradientOffset - shineWidth;
            float gr3 = gradientOffset + shineWidth;

            paintDrawable.getPaint().setShader(createShader(width, gr2, gradientOffset, gr3));
            invalidate();

        }
    }
}
