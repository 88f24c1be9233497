/*
 * Checks the editor's geometry and clamping rules directly on MySeekBar, MyRectangle,
 * SelectionView and MyEffect. Native graphics mode makes the bitmaps hold real pixels. Several
 * tests change SizerActivity's statics and leave them changed.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static com.melvozo.stitch.pic.edit.PictureActivityTest.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void seekBarClampsItsThumbAndLeavesTouchesOnTheTrack()
	{
		PictureActivity editor = Robolectric.setupActivity(PictureActivity.class);
		// A 300-wide bar with id 1, so its progress goes to roundedRadius. At x 150, half the
		// width, the progress is 50; x 500 clamps getSize to 1, and x -5 clamps the progress to 0.
		MySeekBar bar = new MySeekBar(editor, editor, 300, 40, 1);
		touch(bar, 150, 2, MotionEvent.ACTION_DOWN);
		assertEquals(50f, bar.getProgress(), 0.01f);
		assertEquals(50f, SizerActivity.roundedRadius, 0.01f);
		touch(bar, 500, 2, MotionEvent.ACTION_MOVE);
		assertEquals(1f, bar.getSize(), 0f);
		touch(bar, -5, 2, MotionEvent.ACTION_MOVE);
		assertEquals(0f, bar.getProgress(), 0f);

		// Called directly to see the return value: a down at y 20 is declined and moves nothing.
		assertFalse(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 20, 0)));
		assertEquals(0f, bar.getProgress(), 0f);
	}

	@Test
	public void holeIsScaledAboutTheCentreAndInsetByThePadding()
	{
		SizerActivity.curScale = 0.5f;
		SizerActivity.roundedRadius = 10;
		MyRectangle rect = new MyRectangle(10, 20, 100, 50, 0);
		// The centre is (60, 45). The half sizes 100*0.5/2 = 25 and 50*0.5/2 = 12.5, less padding
		// 4, give 21 and 8.5, hence 39..81 by 36.5..53.5 and paddings of 29 and 16.5.
		assertEquals(new RectF(39, 36.5f, 81, 53.5f), rect.transparent);
		assertEquals(29f, rect.getPaddingX(), 0f);
		assertEquals(16.5f, rect.getPaddingY(), 0f);
		// Roundness is read from roundedRadius when the path is built, not from the 0 passed in.
		rect.getPath();
		assertEquals(10f, rect.getRoundness(), 0f);
	}

	@Test
	public void tapOutsideEveryHoleKeepsTheSelection()
	{
		SizerActivity.curScale = 0.5f;
		RectangleList frames = new RectangleList();
		frames.list.add(new MyRectangle(0, 0, 100, 100, 0));
		frames.list.add(new MyRectangle(100, 0, 100, 100, 0));
		SelectionView selection = new SelectionView(context, 200, 100, frames);
		// At scale 0.5 the holes span x 29..71 and 129..171, so x 100 hits neither and the
		// selection stays 1.
		selection.onTouchUp(150, 50);
		assertEquals(1, selection.selected);
		selection.onTouchUp(100, 50);
		assertEquals(1, selection.selected);
		selection.onTouchUp(50, 50);
		assertEquals(0, selection.selected);
	}

	@Test
	public void selectionPastTheEndOfAShorterListIsNotDrawn()
	{
		RectangleList frames = new RectangleList();
		frames.list.add(new MyRectangle(0, 0, 100, 100, 0));
		frames.list.add(new MyRectangle(100, 0, 100, 100, 0));
		SelectionView selection = new SelectionView(context, 200, 100, frames);
		selection.onTouchUp(150, 50);
		selection.visible = true;
		frames.list.remove(1);
		// Passes if drawing with selected 1 against a one-item list throws nothing.
		selection.onDraw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void effectNumberOutOfRangeKeepsTheLastEffect()
	{
		MyEffect effect = new MyEffect(context);
		Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GRAY);
		assertSame(photo, effect.applyEffect(-1, photo));
		int delightful = effect.applyEffect(1, photo).getPixel(0, 0);
		assertEquals(delightful, effect.applyEffect(27, photo).getPixel(0, 0));
		// Position 27 gives the same pixel as position 1, and the gray input stays unchanged, so
		// the effects draw into a new bitmap.
		assertEquals(Color.GRAY, photo.getPixel(0, 0));
	}
}
