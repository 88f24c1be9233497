/*
 * Sends a registration id to the server as a form POST and mirrors the outcome in GCMRegistrar's
 * registered-on-server flag. register sets the flag only on a 200 reply; unregister clears it only
 * on a 200 reply and otherwise sets it.
 */
package com.melvozo.stitch.pic.edit;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the app's server (R.string.server_url) about this device's push registration id.
 */
public final class ServerUtilities
{
	private static final String TAG = "ServerUtilities";

	static void register(Context context, String regId)
	{
		GCMRegistrar.setRegisteredOnServer(context, post(context, "/register", regId));
	}

	static void unregister(Context context, String regId)
	{
		GCMRegistrar.setRegisteredOnServer(context, !post(context, "/unregister", regId));
	}

	/**
	 * POSTs regId as a form field; true only when the server answers 200.
	 */
	private static boolean post(Context context, String path, String regId)
	{
		try
		{
			// The path, such as "/register", is appended to the base string. A non-200 reply, or
			// any IOException from connecting through reading the status, makes the result false.
			HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8"));
			out.close();
			boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			conn.disconnect();
			return ok;
		}
		catch (IOException e)
		{
			Log.e(TAG, "Could not reach the server at " + path, e);
			return false;
		}
	}
}
