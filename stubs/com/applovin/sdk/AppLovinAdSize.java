package com.applovin.sdk;

/** Stand-in for the AppLovin ad SDK's ad sizes: a plain placeholder. */
public enum AppLovinAdSize
{
	BANNER
}
