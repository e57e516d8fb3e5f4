/*
 * Replacement for PhotoView's uk.co.senab.photoview.PhotoView (not served by any registry here):
 * an ImageView that fits its image and zooms it, by pinching (1x to 3x) or double-tapping (1x/2x);
 * a zoomed image is dragged by the finger, and the pager it sits in pages again at 1x.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = 1f;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(scale * detector.getScaleFactor());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Toggles 1x and 2x; the library cycles minimum 1, medium 1.75 and maximum 3.
				zoom(scale > 1f ? 1f : 2f);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The image may move until its edge reaches the view's edge.
				float maxX = getWidth() * (scale - 1f) / 2f;
				float maxY = getHeight() * (scale - 1f) / 2f;
				setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
				setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
				return true;
			}
		});
	}

	private void zoom(float newScale) {
		scale = Math.max(1f, Math.min(3f, newScale));
		setScaleX(scale);
		setScaleY(scale);
		if (scale == 1f) {
			setTranslationX(0f);
			setTranslationY(0f);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Zoomed, the parent never pages here; the library lets it page once the image edge is
		// reached.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
