/*
 * Draws a moving band of light across a text view. Each size change builds a PaintDrawable over
 * the whole view with a three-stop horizontal gradient and SRC_IN blending, so the gradient shows
 * only where text pixels were already drawn. A repeating animator moves the stops each frame and
 * redraws. Attaching and detaching start and cancel that animator.
 */
package fifo.livelockscreen.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.animation.LinearInterpolator;

@SuppressLint("NewApi")
public class ShinnyTextView extends AppCompatTextView {
	private PaintDrawable shineDrawable;
	private ValueAnimator animator;
	/**
	 * Half the band width as a fraction of the view width; with 0.2 the band spans 0.4 of it.
	 */
	private float shineWidth = 0.2f;
	private float shineOffset;

	public ShinnyTextView(Context context) {
		this(context, null);
	}

	public ShinnyTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShinnyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The software layer gives the view its own offscreen bitmap, so SRC_IN blends against the
		// text just drawn rather than against what lies behind the view.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Expects three positions, one for each colour: translucent black at both edges and
	 * translucent white in the middle. REPEAT tiles the gradient past textWidth.
	 */
	private Shader createShader(int textWidth, float... positions) {

		String color1 = "#80000000";
		String color2 = "#A6FFFFFF";

		return new LinearGradient(0, 0, textWidth, 0, new int[] { Color.parseColor(color1),Color.parseColor(color2),Color.parseColor(color1) }, positions,Shader.TileMode.REPEAT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// To disable on Edit Mode
		if (isInEditMode()) {
			return;
		}
		if (shineDrawable != null) {
			shineDrawable.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// To disable on Edit Mode
		if (isInEditMode()) {
			return;
		}

		if (animator != null) {
			// Stops the sweep built for the old size so only one animator keeps replacing the
			// shader.
			animator.cancel();
		}
		shineDrawable = new PaintDrawable();
		shineDrawable.setBounds(0, 0, w, h);
		// All stops start at 0, which collapses the band until the first animation update moves
		// it.
		shineDrawable.getPaint().setShader(
				createShader(getWidth(), 0f, 0f, 0f));
		shineDrawable.getPaint().setXfermode(
				new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		animator = ValueAnimator.ofFloat(0, 1);
		// The sweep takes 5 ms per pixel of width, so a view 200 px wide repeats it every 1000 ms.
		animator.setDuration(w * 5);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// sweep the shine band from just left of the text to just right of it
				shineOffset = animation.getAnimatedFraction()
						* (1 + 2 * shineWidth) - shineWidth;
				// At fraction 0 the offset is -0.2 and the stops are -0.4, -0.2, 0. At 0.5 they
				// are 0.3, 0.5, 0.7, and at 1 they are 1.0, 1.2, 1.4. The band therefore enters
				// and leaves fully outside the text.
				float start = shineOffset - shineWidth;
				float end = shineOffset + shineWidth;
				// Builds a new shader each frame, sized to the width captured when this animator
				// was created.
				shineDrawable.getPaint().setShader(
						createShader(w, start, shineOffset, end));
				invalidate();
			}
		});

		animator.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view attached again keeps its size, so the sweep stopped on detach starts here.
		if (animator != null) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The endless sweep would otherwise keep running and hold this view.
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}
}
