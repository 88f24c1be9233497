package com.libefx.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the photo effect library: NORMAL leaves the picture as it is; every other effect
 * blends each pixel halfway towards a hue of its own.
 */
public enum Effect
{
	NORMAL, DELIGHTFUL, PASSIONATE, CHARMING, CUTE, ADORABLE, MOMENTOUS, DUSK, DAZZLING, ATTRACTIVE,
	ANTIQUE, DISCO, LENSFLARE, SKYLIGHT, SPACIE, STARFIELD, VIBRANT, GALAXY, SUNSET, RUST, SUNSHINE,
	PRECIOUS, GEM, FASCINATING, HORIZON, STARRY, UNIVERSE;

	/** The effects here need no resources, so the context is not kept. */
	public void setContext(Context context)
	{
	}

	/**
	 * With copy true the result is a new bitmap and the source stays untouched; else the source,
	 * which must be mutable, is changed in place.
	 */
	public Bitmap applyEffect(Bitmap source, boolean copy)
	{
		if (this == NORMAL)
			return source;
		Bitmap result = copy ? source.copy(Bitmap.Config.ARGB_8888, true) : source;
		int tint = Color.HSVToColor(new float[] { ordinal() * 360f / values().length, 1f, 1f });
		int width = result.getWidth(), height = result.getHeight();
		int[] pixels = new int[width * height];
		result.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++)
		{
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), (Color.red(p) + Color.red(tint)) / 2,
					(Color.green(p) + Color.green(tint)) / 2, (Color.blue(p) + Color.blue(tint)) / 2);
		}
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
