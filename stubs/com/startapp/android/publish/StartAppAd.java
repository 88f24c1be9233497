package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp ad SDK: a plain placeholder that loads and shows no ads. */
public class StartAppAd
{
	public static void init(Context context, String developerId, String appId)
	{
	}

	public StartAppAd(Context context)
	{
	}

	public void loadAd()
	{
	}

	/**
	 * Shows no exit ad, unlike StartApp's.
	 */
	public void onBackPressed()
	{
	}
}
