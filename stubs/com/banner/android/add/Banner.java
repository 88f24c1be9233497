package com.banner.android.add;

import android.content.Context;
import android.widget.RelativeLayout;

/** Stand-in for the banner ad library: a plain placeholder that adds no banner. */
public class Banner
{
	public Banner(Context context, RelativeLayout layout, RelativeLayout.LayoutParams params)
	{
	}
}
