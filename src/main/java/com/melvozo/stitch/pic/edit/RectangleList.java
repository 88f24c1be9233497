/*
 * One list whose index i pairs with image slot i, because PictureActivity fills both in one loop.
 */
package com.melvozo.stitch.pic.edit;

import java.util.ArrayList;

/**
 * The collage's frames, in the order their image slots are numbered.
 */
public class RectangleList
{
	ArrayList<MyRectangle> list = new ArrayList<MyRectangle>();
}
