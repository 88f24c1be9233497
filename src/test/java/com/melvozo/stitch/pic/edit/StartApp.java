/*
 * Brings FirstActivity up to resumed and visible with setupActivity, so its layout exists when the
 * make_collage button is looked up and printed with the activity's title.
 */
package com.melvozo.stitch.pic.edit;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: launches FirstActivity under Robolectric and prints what came up.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// Null if the layout lacks make_collage, which makes the print below fail.
		Button button = (Button) first.findViewById(R.id.make_collage);
		System.out.println("Started " + first.getTitle() + ": FirstActivity is up with its button \"" + button.getText() + "\"");
	}
}
