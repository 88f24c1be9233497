package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin banner view: an empty view that loads and shows no ads. */
public class AppLovinAdView extends View
{
	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context)
	{
		super(context);
	}

	/**
	 * Empty here, while the real AppLovin view fetches a banner ad.
	 */
	public void loadNextAd()
	{
	}
}
