/*
 * A Gallery whose single tap is passed to onDown after the normal tap handling, while the result
 * of the normal handling is still returned.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class StitchGallery extends Gallery 
{
	
	public StitchGallery(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public StitchGallery(Context context) 
	{
		super(context);
	}
	
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
		boolean b = super.onSingleTapUp(e);
		onDown(e);
		return b;
    }
}
