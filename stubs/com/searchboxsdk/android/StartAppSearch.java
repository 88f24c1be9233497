package com.searchboxsdk.android;

import android.content.Context;

/** Stand-in for the StartApp search box SDK: a plain placeholder that shows nothing. */
public class StartAppSearch
{
	public static void init(Context context, String developerId, String appId)
	{
	}
}
