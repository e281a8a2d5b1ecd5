/*
 * Stand-in for material-intro-screen's InkPageIndicator, which no registry serves: one dot per
 * page, the current one filled.
 */
package agency.tango.materialintroscreen.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class InkPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int pageIndicatorColor = Color.WHITE;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setPageIndicatorColor(int color) {
        pageIndicatorColor = color;
        invalidate();
    }

    /**
     * Redraws the dots for the pager's current page.
     */
    public void clearJoiningFractions() {
        invalidate();
    }

    /**
     * Draws still dots, the current one at full alpha and the others at alpha 100; the library's
     * indicator animates the ink between dots, which this stub does not.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(pageIndicatorColor);
            paint.setAlpha(i == viewPager.getCurrentItem() ? 255 : 100);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
