/*
 * Runs on every launch: it checks a one-time flag in the "add" preferences, opens HelpActivity
 * only while that flag is unset, then always asks GCMRegistrar for a registration under SENDER_ID.
 */
package com.melvozo.stitch.pic.edit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;

/**
 * Launcher: shows the walkthrough on the first run, asks for a push registration and opens the
 * collage editor.
 */
public class FirstActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		SharedPreferences prefs = getSharedPreferences("add", MODE_PRIVATE);
		if (!prefs.getBoolean(HelpActivity.PREF_ONE_TIME, false))
		{
			// The flag is written before the walkthrough starts, so the walkthrough shows once
			// even if the user leaves it early.
			prefs.edit().putBoolean(HelpActivity.PREF_ONE_TIME, true).commit();
			startActivity(new Intent(this, HelpActivity.class));
		}

		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
	}

	public void onMakeCollage(View view)
	{
		startActivity(new Intent(this, PictureActivity.class));
	}
}
