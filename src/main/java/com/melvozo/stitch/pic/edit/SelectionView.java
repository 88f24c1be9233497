/*
 * Draws a black outline around one rectangle of a shared RectangleList, and picks that rectangle
 * from where a touch is lifted. On lift, the point is tested against each entry's transparent
 * region in list order; the first hit becomes the selection and the view redraws. Nothing is drawn
 * while visible is false. The view always measures to the size given at construction.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class SelectionView extends View
{
	Path p = new Path();
	Paint paint = new Paint();
	boolean visible = false;
	/**
	 * Starts at 0, so the first rectangle is outlined once the view is visible and the list is not
	 * empty.
	 */
	int selected;
	RectangleList rl;
	int availWidth,availHeight;
	public SelectionView(Context context, int availableWidth, int availableHeight, RectangleList _rl)
	{
		super(context);
		availWidth = availableWidth;
		availHeight = availableHeight;
		rl = _rl;
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		// A stroke is centred on the path, so twice the padding covers one padding width on each
		// side of the outline.
		paint.setStrokeWidth(PictureActivity.padding*2);
	}
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	setMeasuredDimension(availWidth, availHeight);
    }
    
	@Override
	public void onDraw(Canvas c)
	{
		if(visible)
		{
			super.onDraw(c);
			if (selected >= 0 && selected < rl.list.size())
			{
				c.drawPath(rl.list.get(selected).getPath(), paint);
			}
		}
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean status;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Returning true for the down event is what keeps the later move and up events
				// coming to this view.
				status = true;
				break;
			case MotionEvent.ACTION_UP:
				onTouchUp(event.getX(),event.getY());
				status = true;
				break;
			default:
				status = false;
				break;
		}
		return status;
	}

	public void onTouchUp(float x, float y)
	{
		int len = rl.list.size();
		for (int i = 0; i < len; i++)
		{
			MyRectangle mr = rl.list.get(i);
			// If no region contains the point, selected keeps its old value, but the view still
			// redraws.
			if (mr.transparent.contains(x, y))
			{
				// a view is touched.  record it
				selected = i;
				break;
			}
		}
		invalidate();
	} 
}
