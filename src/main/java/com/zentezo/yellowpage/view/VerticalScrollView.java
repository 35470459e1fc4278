/*
 * A scroll view that passes mostly horizontal drags on to its children instead of claiming them.
 * It sums the absolute x and y travel of each gesture since the touch went down, and declines to
 * intercept while the horizontal total exceeds the vertical.
 */
package com.zentezo.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

	private float xDistance, yDistance, lastX, lastY;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			// Totals add absolute steps, so moves of (+10, -3) then (-4, +2) give x 14 and y 5,
			// and the method returns false.
			xDistance += Math.abs(curX - lastX);
			yDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;

			if (xDistance > yDistance) {
				return false;
			}
		}
		// Otherwise ScrollView's own logic decides, which also lets it see ACTION_DOWN and track
		// the gesture.
		return super.onInterceptTouchEvent(ev);
	}
}
