package com.facebook.library.sharing.others;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the Facebook sign-in and sharing library: signs in to nothing and only logs what it
 * would post.
 */
public abstract class FacebookFragmentActivity extends Activity
{
	private static final String TAG = "FacebookFragmentActivity";

	public abstract void onLoginResponse();

	public abstract String getIconUrl();

	public abstract String getApplicationDescription();

	public abstract void getUpdateFacebookInformation(boolean isSessionOpen);

	public void initializeFacebook(boolean share)
	{
	}

	public void postToMyWallWithImage(Uri image, String text, boolean login)
	{
		Log.i(TAG, "Would post " + image + " with: " + text);
	}
}
