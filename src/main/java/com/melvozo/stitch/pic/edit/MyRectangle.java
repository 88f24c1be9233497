package com.melvozo.stitch.pic.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

public class MyRectangle {
	public float centerX;
	public float centerY;

	int padding;
	RectF r, transparent;
	float roundedRadius;
	Paint paint 			= new Paint();
	Uri imageUri;
	float curScale 			= 1f;
 
	MyRectangle(float startx, float starty, float endx, float endy)
	{
		super();
		r=new  RectF(startx, starty, endx, endy);
		centerX = (startx + endx)/2;
		centerY = (starty + endy)/2;
		// getPath copies curScale and roundedRadius from SizerActivity, so the radius of 30 set
		// next holds only until the next getPath call.
		getPath();
		roundedRadius 				= 30;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);	// fill for transparent area
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		imageUri 					= null;	
	}

	
	MyRectangle(float startx, float starty, float width, float height, float roundedRadius)
	{
		// Width and height become end points: start 10, 20 and size 100, 50 give corners 10, 20
		// and 110, 70.
		this(startx, starty, startx+width, starty+height);
		this.roundedRadius = roundedRadius;
	}

	void setCenter(float x, float y)
	{
		centerX = x;
		centerY = y;
	}
	
	// returns the padding between actual image and the transparent border
	// and on Y axis
	float getPaddingX()
	{
		// Reads transparent from the last getPath call, so getPath must have run after any bounds
		// change.
		return r.right - transparent.right;
	}
	float getPaddingY()
	{
		return r.bottom - transparent.bottom;
	}
	
	
	Uri getImageUri()
	{
		return imageUri;
	}
	void setImageUri(Uri _imageUri)
	{
		imageUri = _imageUri; 
	}
	void changeScale(float scale)
	{
		curScale = scale;
	}
	float getRoundness()
	{
		return roundedRadius;
	}
	// returns the absolute width of rectangle, excluding padding
	public int getWidth()
	{
		return r==null?0:(int)(r.right-r.left);
	}

	// returns the absolute height of rectangle, excluding padding
	public int getHeight()
	{
		return r==null?0:(int)(r.bottom-r.top);
	}

	public void setRoundness(float roundness)
	{
		roundedRadius=roundness;
	}

	public RectF getBoundedRectangle()
	{
		return r;
	}

	public void setBoundedRectangle(RectF _r)
	{
		r=_r;
	}
	
	

	public void setNewBoundsCoordinate(float startx, float starty, float endx, float endy)
	{
		r=new RectF(startx,starty,endx,endy);
	}

	public void setNewBounds(float startx, float starty, float width, float height)
	{
		setNewBoundsCoordinate(startx,starty , startx+width , starty+height);
	}

	public Path getPath()
	{
		Path path = new Path();
		// Overwrites this rectangle's scale and radius with SizerActivity's shared values on every
		// call, discarding changeScale and setRoundness.
		curScale = SizerActivity.curScale;
		roundedRadius = SizerActivity.roundedRadius;
		float halfwidth = r.width()*curScale/2;
		float halfheight = r.height()*curScale/2;


		// The cutout is r's size times curScale, inset by the padding on each side and centred on
		// centerX, centerY: width 200 at scale 0.9 gives half-width 90 before the inset.
		transparent = new RectF(	centerX - halfwidth + SizerActivity.padding,
				centerY - halfheight + SizerActivity.padding,
				centerX + halfwidth - SizerActivity.padding,
				centerY + halfheight - SizerActivity.padding
				);
		path.addRoundRect(transparent, roundedRadius, roundedRadius, Path.Direction.CCW);
		return path;
	}

	public void drawPath(Canvas c)
	{
		c.drawPath(getPath(), paint);
	}
}
