/*
 * Turns touch gestures into whole-page jumps. The finger's x on down is stored, and on up only the
 * sign of the travel picks the next page, so a one-pixel drag pages as far as a long one. Every
 * touch is consumed and the offset is set only through scrollTo, so the view's own dragging and
 * flinging never run. The last page is never scrolled to, because reaching it fires the action and
 * currentPage stays where it was.
 */
package com.adapter.picture;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Pages through its content one page width at a time: a swipe moves one page in its direction.
 * A forward swipe onto the last page calls the end action instead.
 */
public class CustomHorizontalScrollView11 extends HorizontalScrollView
{
	public interface OnEndAction
	{
		void onLastPage();
	}

	private final int numberOfPages;
	private final int pageWidth;
	private int currentPage = 0;
	private float startX;
	private OnEndAction endAction;

	public CustomHorizontalScrollView11(Context context, int numberOfPages, int pageWidth)
	{
		super(context);
		this.numberOfPages = numberOfPages;
		this.pageWidth = pageWidth;
	}

	public void setEndAction(OnEndAction endAction)
	{
		this.endAction = endAction;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				// Example: down at x 200 and up at x 100 give signum(100) = 1, one page forward; a
				// tap with no travel gives 0 and keeps the page.
				int page = currentPage + (int) Math.signum(startX - event.getX());
				if (page == numberOfPages - 1)
				{
					endAction.onLastPage();
				}
				else if (page >= 0)
				{
					currentPage = page;
				}
				scrollTo(currentPage * pageWidth, 0);
				break;
		}
		return true;
	}
}
