/*
 * Draws a horizontal slider on a canvas and reports its position to the owning PictureActivity.
 * InitializeMe derives the track rectangle and thumb limits from the available size. onTouchEvent
 * moves and clamps the thumb x. Every accepted down, move or up calls onStopTracking, which passes
 * this bar's id and a 0 to 100 progress to onMySeekBarChangeListener. The thumb starts at max,
 * that is progress 100.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class MySeekBar extends View {
	RectF r;
	Paint spaint;
	float x;
	int availHeight, availWidth;
	int id;
	
	int trackHeight;
	int radius, max, min;
	
	Color blueColor;
	
	PictureActivity parentActivity;
	
	public MySeekBar(Context context, PictureActivity _activity, int _availWidth, int _availHeight, int _id) {
		super(context);
		parentActivity = _activity;
		availWidth = _availWidth;
		availHeight = _availHeight;
		id			= _id;
		InitializeMe();
	}
	
	void InitializeMe()
	{
		spaint = new Paint();
		spaint.setAntiAlias(true);
		spaint.setStyle(Paint.Style.FILL);
		spaint.setStrokeWidth(2);
			spaint.setStrokeJoin(Paint.Join.ROUND);
			spaint.setStrokeCap(Paint.Cap.ROUND);
			spaint.setColor(Color.BLUE);
			// With availWidth 300 and availHeight 40: radius 18, min 20, max 280, trackHeight 6,
			// track from y 17 to 23.
			radius = availHeight/2-2;
			min = radius+2;
			max = availWidth - radius - 2;
			x=max;
			trackHeight=radius/3;
			r = new RectF(min,(availHeight-trackHeight)/2,max,(availHeight+trackHeight)/2);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(availWidth, availHeight);
	}
	
	@Override
	public void onDraw(Canvas c)
	{
		spaint.setAlpha(255);
		// The track is split at the thumb: grey from x to the right end and blue from the left end
		// to x, each capped with a round dot as tall as the track.
		RectF leftR = new RectF(r.left,r.top,x,r.bottom);
		RectF rightR = new RectF(x,r.top,r.right,r.bottom);

		{
			int color = Color.parseColor("#a8a8a8");
			spaint.setColor(color);
    	    c.drawCircle(r.right, (r.bottom+r.top)/2, trackHeight/2, spaint);
    	    c.drawRoundRect(rightR,0,0, spaint);
		}
		
		{
    		spaint.setARGB(255, 103, 200, 234);
    	    c.drawCircle(r.left, (r.bottom+r.top)/2, trackHeight/2, spaint);
    	    c.drawRoundRect(leftR,0,0, spaint);
		}
		
		{
			// setAlpha keeps the blue just set, so the thumb is a translucent blue circle of
			// radius/1.3, which is 13 px for radius 18.
			spaint.setAlpha(180);
		    c.drawCircle(x, (r.bottom+r.top)/2, (int) (radius/1.3f), spaint);
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that land inside the thin track rectangle itself are declined; only touches
		// outside it, above or below within the view, move the thumb.
		if(r.contains(event.getX(), event.getY()))
		{ 
			return false; 
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			x=event.getX();
			// Clamping to min and max keeps the thumb circle inside the view and the progress
			// within 0 to 100.
			if(x>max)
				x = max;
			else if(x<min)
				x = min;
			
			onStopTracking();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			onStopTracking();
			invalidate();
			return true;
		}		
		return false;
	}
	
	public float getProgress()
	{
		// With min 20 and max 280, x 150 gives 130*100/260 = 50.
		return ((x-min)*100/(max-min));
	}
	
	public float getSize()
	{
		// The same position as a fraction from 0 to 1, so progress 50 gives 0.5.
		return (getProgress()/100);
	}
	
	public void onStopTracking()
	{
		parentActivity.onMySeekBarChangeListener(id, getProgress());
	}
}
