/*
 * Clips its children to a drawable mask by compositing offscreen layers in dispatchDraw. With no
 * mask set, it draws exactly like a plain FrameLayout.
 */
package fifo.livelockscreen.views.maskableframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where its mask is opaque: the mask, stretched over the frame,
 * keeps as much of each child pixel as its own alpha.
 */
public class MaskableFrameLayout extends FrameLayout {

    private final Paint maskPaint = new Paint();
    private Drawable mask;

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children already drawn and scales their alpha by the mask's alpha, so
        // the mask's own colour never shows.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        // Redraws so a new mask takes effect at once; passing null turns masking off.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The first layer isolates the children, so the mask cuts only them and not whatever the
        // parent drew beneath.
        int children = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // This second layer is blended onto the first with maskPaint when it is restored;
        // restoring to the saved count pops both layers in order.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // Bounds are reset on every draw so the mask stretches to the current size; in the test, a
        // 2 by 1 mask over a 40 by 20 frame keeps only the left half.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(children);
    }
}
