package com.applovin.adview;

import android.content.Context;

/** Stand-in for the AppLovin interstitial: a plain placeholder that shows nothing. */
public class AppLovinInterstitialAd
{
	/**
	 * Shows nothing, unlike AppLovin's interstitial.
	 */
	public static void show(Context context)
	{
	}
}
