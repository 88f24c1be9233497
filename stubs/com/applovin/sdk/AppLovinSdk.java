package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin ad SDK: a plain placeholder that serves no ads. */
public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
	}

	public static AppLovinSdk getInstance(Context context)
	{
		// New object per call, where AppLovin returns one shared instance.
		return new AppLovinSdk();
	}
}
