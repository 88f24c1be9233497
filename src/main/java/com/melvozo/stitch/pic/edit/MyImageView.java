/*
 * Pairs an ImageView with its MyRectangle frame and an id, with visibility starting false.
 * drawImage shows a bitmap stretched to the view with FIT_XY and requests a redraw.
 */
package com.melvozo.stitch.pic.edit;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class MyImageView {
	ImageView imageView;
	MyRectangle rect;
	boolean visibility;
	int id;	
	
	MyImageView(ImageView _image, MyRectangle _rect, int _id)
	{
		imageView 		= _image;
		rect			= _rect;
		id				= _id;
		visibility		= false;
	}	
	
	void drawImage(Bitmap bmp)
	{
		imageView.setImageBitmap(bmp);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.invalidate();
	}
}
