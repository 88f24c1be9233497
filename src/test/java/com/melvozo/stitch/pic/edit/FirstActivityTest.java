/*
 * Checks FirstActivity's start-up effects under Robolectric, which records started services and
 * activities instead of running them.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest
{
	@Test
	public void firstStartOpensTheWalkthroughOnceAndAsksForARegistration()
	{
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// GCMRegistrar.register shows up as a started service that carries the REGISTER action and
		// the sender id.
		Intent register = shadowOf(first).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(GCMIntentService.SENDER_ID, register.getStringExtra("sender"));
		assertEquals(HelpActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// A second launch sees the flag written by the first, so no walkthrough opens.
		FirstActivity second = Robolectric.setupActivity(FirstActivity.class);
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void buttonOpensTheCollageEditor()
	{
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// Drains the walkthrough start so that the next recorded activity is the one started by
		// the click.
		shadowOf(first).getNextStartedActivity();
		first.findViewById(R.id.make_collage).performClick();
		assertEquals(PictureActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
