/*
 * Lets a TextView be dragged over a cropped image by rewriting its RelativeLayout margins.
 * applyListener must be called to attach the handler; each touch then goes to drag. On down, drag
 * records the view's current position and the raw touch point. On move, it shifts the margins by
 * the finger's travel, then clamps them so the text stays within the image width and between
 * headerHeight and the image bottom plus headerHeight.
 */
package com.melvozo.stitch.pic.edit;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextviewListerner 
{
	 int startingTouchX = 0;
	 int startingTouchY = 0;
	 int dx;
     int dy;
     int startMarginLeft = 0;
     int startMarginTop = 0;  
     private final ImageView croped_imageview;
     private final TextView textview;
     int headerHeight;
     
	public TextviewListerner(TextView textview, int headerheight,ImageView croped_imageview)
	{
		super();
		this.textview = textview;
		this.headerHeight = headerheight;
		this.croped_imageview = croped_imageview;
		Log.v("check","height="+croped_imageview.getHeight()+this.headerHeight);
	}	
	
	public void applyListener()
	{
		this.textview.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Log.v("textview height",String.valueOf(textview.getHeight()));
				drag(event,v);
				// Consuming every event keeps the move and up events of the gesture coming to this
				// listener.
				return true;
			}
		});
	}

	public void drag(MotionEvent event,View v)
	{			
		// Copying the current params keeps the view's size and rules, so only the margins change.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v.getLayoutParams());
	    switch (event.getAction())
        {
	        case MotionEvent.ACTION_DOWN:
	        	// Pins the margins to where the view is drawn now, so the first move starts from
	        	// its real position.
	        	params.topMargin = textview.getTop();
	        	params.leftMargin = textview.getLeft();
	        	startMarginLeft = params.leftMargin;
        		startMarginTop = params.topMargin; 
        		v.setLayoutParams(params);
        		// Raw coordinates are screen-relative, so they do not shift as the view moves
        		// under the finger.
        		startingTouchX = (int) event.getRawX();
        		startingTouchY = (int) event.getRawY();	
        		break;
	        case MotionEvent.ACTION_UP:
	        	break;
	        case MotionEvent.ACTION_MOVE:
	        	int x_cord = (int)event.getRawX();
	        	int y_cord = (int)event.getRawY();	 
	        	
	        	// Image can't be draggable outside the hotspot
	        	if(x_cord > croped_imageview.getWidth())
	        		x_cord = croped_imageview.getWidth();
	        	
	        	dx = x_cord - startingTouchX;
                dy = y_cord - startingTouchY;
                // Example: start margin 40, touch began at raw x 100 and is now at 160, so dx is
                // 60 and the margin becomes 100. With a text width of 80 and an image width of
                // 150, the right-edge clamp then sets it to 70.
                params.leftMargin = startMarginLeft + dx;
                
                // Left edge
                if(params.leftMargin < 0) 
                	params.leftMargin = 0;
                
                // Right edge
                if(params.leftMargin + textview.getWidth() > croped_imageview.getWidth())
                	params.leftMargin = croped_imageview.getWidth() - textview.getWidth();
                
                // Vertical bounds are offset by headerHeight. The top check runs last, so a text
                // taller than the image ends up pinned at headerHeight.
                params.topMargin = startMarginTop + dy;
                
                // Bottom edge
                if(params.topMargin + textview.getHeight() > croped_imageview.getHeight() + headerHeight)
                	params.topMargin = croped_imageview.getHeight() + headerHeight - textview.getHeight();
                
                // Top edge
                if(params.topMargin < headerHeight)
                	params.topMargin = headerHeight;
     		   
                v.setLayoutParams(params);
	        default:break;
        }
	}
}
