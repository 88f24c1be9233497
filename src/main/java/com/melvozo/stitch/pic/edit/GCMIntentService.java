/*
 * Receives GCM callbacks and turns each incoming message into a status-bar notification that opens
 * this app's launcher activity. onMessage stores the context, the app's own label and the
 * message's "desc" extra in fields, then calls generatecustomnotification. That method reads those
 * fields to build either a plain Notification below Honeycomb or a Builder notification with the
 * custom noti layout. Registration and unregistration are passed on to ServerUtilities. Both
 * notification paths post under id 0, so a new message replaces one still on screen.
 */
package com.melvozo.stitch.pic.edit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Set by onMessage before a notification is built; the Honeycomb-and-later branch reads this
	 * field rather than its ctx parameter, so it must be assigned first.
	 */
	Context context;

	static String Imei;

	private static final String TAG = "GCMIntentService";

	/**
	 * Handed to the base class in the constructor as the GCM sender id.
	 */
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	Handler mMainThreadHandler = null;

	 String appname;
	 String desc;

	 Bitmap bitmap;
	 Drawable mdrawable;

		
	public GCMIntentService() {
		super(SENDER_ID);
		// Handler() binds to the looper of the thread that constructs the service, so runnables
		// posted from MyTask run on that thread.
		mMainThreadHandler = new Handler();
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		ServerUtilities.register(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		// The server is asked to drop the id only when GCMRegistrar records that it was registered
		// there; otherwise the callback is just logged.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId);
		} else {
			Log.i(TAG, "Ignoring unregister callback");
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		this.context=context;
		Log.i(TAG, "Received message");
		
	
		// Order matters: appname and desc are fields read by generatecustomnotification, so they
		// are filled before it is called. desc is null when the message has no "desc" extra.
		appname= getAppName(context);
		desc=intent.getStringExtra("desc");
		generatecustomnotification(context);
		

	}

	/**
	 * Fetches a bitmap off the main thread into the bitmap field, then on completion posts a
	 * rebuild of the notification through mMainThreadHandler.
	 */
	public class MyTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			Log.d("hp","on pre execute");
			super.onPreExecute();


		}
		@Override
		protected Void doInBackground(Void... arg0) {
			Log.d("hp","on back");
			
			bitmap=loadBitmap("");
			Log.d("hp","after back");

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			Log.d("check","on post execute");
			mMainThreadHandler.post(new Runnable() {
				
				@Override
				public void run() {
					generatecustomnotification(context);
				}
			});
		}
	}

	/**
	 * Flags 0 asks for each installed package's basic PackageInfo, without extra details such as
	 * activities or permissions.
	 */
	public List<PackageInfo> getInstalledPackageList()
	{
		PackageManager packageManager = getPackageManager();
		return packageManager.getInstalledPackages(0);
	}

	/**
	 * Looks up the label of this app's own package, returning "(unknown)" if the PackageManager
	 * cannot find it.
	 */
	private String getAppName(Context context) 
	{
		PackageManager pm = getApplicationContext().getPackageManager();
		ApplicationInfo ai;
		try 
		{
			ai = pm.getApplicationInfo( this.getPackageName(), 0);
		} 
		catch (final PackageManager.NameNotFoundException e) 
		{
			ai = null;
		}
		return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");

	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		// Returns the base class's answer on whether to retry.
		return super.onRecoverableError(context, errorId);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void generatecustomnotification( Context ctx)
	{
		int versionCode= android.os.Build.VERSION.SDK_INT;
		// Vibration pattern in milliseconds: wait 100, vibrate 200, then pause 300.
		long pattern[] 					= 		{100,        200,     300};
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification.Builder exists only from Honeycomb (API 11), so older releases use the
		// Notification constructor and setLatestEventInfo.
		if(versionCode<android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			Log.d("hp","inide froyo...");
			Notification noti = new Notification(R.drawable.icon, "congratulations", System.currentTimeMillis());

			Intent notificationIntent = null;
			//use packageManager to get the launcher activity
			PackageManager packageManager = getPackageManager();
			notificationIntent = packageManager.getLaunchIntentForPackage(ctx.getPackageName());
			PendingIntent contentIntent = null;
			if(ctx!=null)
			{
				contentIntent = PendingIntent.getActivity(ctx, 10, notificationIntent, 0);
			}

			// DEFAULT_ALL turns on the default sound, vibration and lights; FLAG_AUTO_CANCEL
			// removes the notification once it is tapped.
			noti.defaults = Notification.DEFAULT_ALL;
			noti.vibrate=new long[] {0,100,200,300};
			noti.flags |= Notification.FLAG_AUTO_CANCEL;

			// The title is the message text and the body credits the app as "[Ad by " + label +
			// "]".
			noti.setLatestEventInfo(ctx, desc, "[Ad by "+appname+"]", contentIntent);
			Log.d("devlog","value of drawable is"+bitmap);
			notificationManager.notify(0, noti);

		}
		else
		{
			Log.d("hp","inide honeycomb..");
			Notification.Builder notificationBuilder = new Notification.Builder(this)
			.setSmallIcon(R.drawable.icon)
			.setAutoCancel(true).
			setTicker("congratulations.")
			.setVibrate(pattern);
			notificationBuilder.setAutoCancel(true);
			// Custom layout: desc goes in descriptiontext, the ad credit in appnametext and the
			// app icon in iconimage. It uses the context field set in onMessage.
			final RemoteViews content = new RemoteViews(context.getPackageName(), R.layout.noti);
			content.setTextViewText(R.id.descriptiontext,desc);
			content.setTextViewText(R.id.appnametext,"[Ad by "+appname+"]");
			Log.d("devlog","value of drawable is"+bitmap);
				// The icon is decoded from resources and scaled to 50 dp square, converted by
				// getPixel (100 px at density 2.0); filter false skips bilinear filtering.
				content.setImageViewBitmap(R.id.iconimage, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.icon), getPixel(50), getPixel(50), false));
			
			PackageManager packageManager = getPackageManager();
			int requestCode = 0;

			Intent notificationIntent = packageManager.getLaunchIntentForPackage(ctx.getPackageName());
			// FLAG_CANCEL_CURRENT drops any existing pending intent for request code 0 and makes a
			// fresh one; attaching it to R.id.main makes a tap on that view open the launcher
			// activity.
			PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			content.setOnClickPendingIntent(R.id.main, contentIntent);
			notificationBuilder.setContent(content);
			notificationManager.notify(0,notificationBuilder.getNotification());


		}

	}

	/**
	 * Downloads and decodes an image from a URL string through an 8 KB buffer. Any exception, such
	 * as a malformed URL or a failed connection, is printed and yields null, and undecodable data
	 * also gives null. Both streams are closed in finally whatever happens.
	 */
	public Bitmap loadBitmap(String appicon) {
		URL url;
		Bitmap bm = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		try {
			url = new URL(appicon);
			URLConnection conn = url.openConnection();
			conn.connect();
			is = conn.getInputStream();
			bis = new BufferedInputStream(is, 8192);
			bm = BitmapFactory.decodeStream(bis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}

	int getPixel(float dip)
	{
		// Scales by display density: 50 dip at density 1.5 gives 75.0, which is truncated to 75.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  dip, getResources().getDisplayMetrics());
	}

	/**
	 * Hashes the text's bytes in the platform default charset and returns the 16-byte digest as 32
	 * lowercase hex digits, or null if MD5 is unavailable.
	 */
	public String MD5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] array = md.digest(text.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < array.length; ++i) {
				// OR-ing 0x100 forces three hex digits, so substring(1,3) keeps a zero-padded
				// pair: byte 0x0A becomes 0x10A, "10a", then "0a".
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

}
