/*
 * Launches ShareActivity with a prepared finalBitmap and mounted storage, then checks the saved
 * file, the toasts and the intents each share button sends. Robolectric records the toasts,
 * media-scanner paths, dialogs and started activities, so nothing leaves the test.
 */
package com.melvozo.stitch.pic.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest
{
	@Before
	public void makeCollage()
	{
		// ShareActivity shows this static on start, so it must be set before each launch; an 8 by
		// 8 size keeps the saved file small.
		PictureActivity.finalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void savesTheCollageUnderARisingCount()
	{
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		assertEquals(PictureActivity.finalBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.final_image)).getDrawable()).getBitmap());
		// The first save in a fresh run is number 1, and the second launch below writes number 2,
		// so the count rises across launches instead of overwriting.
		String saved = share.LOCAL_PATH + "MyCollage_1.png";
		assertTrue(new File(saved).isFile());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved));
		// The toast text has a space before the file name.
		assertEquals("Image is saved to " + share.LOCAL_PATH + " MyCollage_1.png", ShadowToast.getTextOfLatestToast());

		Robolectric.setupActivity(ShareActivity.class);
		assertTrue(new File(share.LOCAL_PATH + "MyCollage_2.png").isFile());
	}

	@Test
	public void storageNotMountedAsksForAnSdCard()
	{
		// Overrides the mounted state from @Before, before the launch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.setupActivity(ShareActivity.class);
		assertEquals("Could not save to temporary location...\nPlease insert SD card", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookPostsTheSavedFileOnlyWhenOnline()
	{
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		ConnectivityManager connectivity = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, onFacebook only shows a toast and logs nothing under its tag.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		share.onFacebook(null);
		assertEquals("check internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("FacebookFragmentActivity").isEmpty());

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		share.onFacebook(null);
		// Once online, the logged post carries the saved file's path and the app's store id.
		String post = ShadowLog.getLogsForTag("FacebookFragmentActivity").get(0).msg;
		assertTrue(post.contains(share.LOCAL_PATH + "MyCollage_1.png"));
		assertTrue(post.contains("details?id=com.melvozo.stitch.pic.edit"));
	}

	@Test
	public void instagramGetsTheFileWhenInstalledElseTheStorePage()
	{
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		share.onInsta(null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses the dialog; the positive one opens the store page for
		// the missing package.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		share.onInsta(null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(share).getNextStartedActivity();
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"), store.getData());

		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		// Once the package is installed, onInsta sends the saved file straight to that app's
		// activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
		share.onInsta(null);
		Intent send = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.instagram.android.activity.MainTabActivity", send.getComponent().getClassName());
		assertEquals(Uri.fromFile(new File(share.LOCAL_PATH, "MyCollage_1.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void othersOpensAChooserAndStartOverFinishes()
	{
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		share.onOthers(null);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream uri must end with the PictureCollage folder and the first file name.
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/PictureCollage/MyCollage_1.png"));

		// Both start over and back just finish the activity.
		share.onStartOver(null);
		assertTrue(share.isFinishing());
		ShareActivity back = Robolectric.setupActivity(ShareActivity.class);
		back.onBackPressed();
		assertTrue(back.isFinishing());
	}
}
