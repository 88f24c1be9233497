/*
 * Drives HelpActivity's pager with synthetic swipes, then checks the scroll offsets and how the
 * walkthrough ends.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest
{
	@Test
	public void swipesPageThroughAndTheLastSwipeBringsBackFirstActivity()
	{
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		View pager = ((ViewGroup) help.findViewById(R.id.layer)).getChildAt(0);
		int width = help.getWindowManager().getDefaultDisplay().getWidth();

		// From page 0, a finger moving right stays at page 0; each move to the left advances one
		// screen width.
		swipe(pager, 100, 200);
		assertEquals(0, pager.getScrollX());
		for (int page = 1; page <= 4; page++)
		{
			swipe(pager, 200, 100);
			assertEquals(page * width, pager.getScrollX());
		}
		// Goes back to page 3, then forward to 4 without finishing; the next forward swipe reaches
		// the page that ends the walkthrough instead of being shown.
		swipe(pager, 100, 200);
		assertEquals(3 * width, pager.getScrollX());
		swipe(pager, 200, 100);
		assertFalse(help.isFinishing());

		swipe(pager, 200, 100);
		assertTrue(help.isFinishing());
		Intent back = shadowOf(help).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), back.getComponent().getClassName());
		// The return to FirstActivity carries CLEAR_TOP and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}

	@Test
	public void preferencesOpenOnPlatformsThatRefuseWorldWritableFiles()
	{
		// From Android N on, world-readable or world-writable preference modes throw, so both
		// activities must open their preferences privately; the test passes if neither throws.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		Robolectric.setupActivity(FirstActivity.class);
		Robolectric.setupActivity(HelpActivity.class);
	}

	private static void swipe(View pager, float fromX, float toX)
	{
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
		// Lets posted scroll work run before the offsets are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
