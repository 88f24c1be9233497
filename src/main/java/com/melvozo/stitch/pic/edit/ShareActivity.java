/*
 * Shows the finished collage, saves it as a PNG on external storage and offers sharing through
 * Facebook, Instagram or a system chooser. onCreate copies PictureActivity.finalBitmap, names the
 * file from a launch counter kept in the "add" preferences and writes it. The share handlers then
 * point at that file through LOCAL_PATH and TEMP_FILE_NAME. onCreate also sets up the ad SDKs and
 * two banners in the relate layout. With no bitmap, TEMP_FILE_NAME stays null and nothing is
 * written. On destroy, the layout tree's background drawables are unhooked and its child views
 * removed.
 */
package com.melvozo.stitch.pic.edit;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.banner.android.add.Banner;
import com.facebook.library.sharing.others.FacebookFragmentActivity;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class ShareActivity extends FacebookFragmentActivity
{					

	Bitmap finalBitmap;
	/**
	 * Ends with a separator, so saveBitmapToFile can build the file path by plain concatenation
	 * with the file name.
	 */
	final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureCollage/"; //$NON-NLS-1$
	/**
	 * Set only in onCreate when a bitmap exists, so it is null otherwise.
	 */
	String TEMP_FILE_NAME = null;
	private Banner banner;
	SharedPreferences mPrefs;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	boolean success = false;
	int rated;
	private final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
	private final String INSTAGRAM_MAIN_ACTIVITY = "com.instagram.android.activity.MainTabActivity";
	
	private int count;
	int count1;
	private StartAppAd startappAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		StartAppSearch.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		
		setContentView(R.layout.activity_final);
		
		startappAd = new StartAppAd(this);
		startappAd.loadAd();

		
		initializeFacebook(true);
		
		AppLovinSdk.initializeSdk(ShareActivity.this);
		AppLovinInterstitialAd.show(ShareActivity.this);
				
		RelativeLayout main = (RelativeLayout) findViewById(R.id.relate);
		
		RelativeLayout.LayoutParams layoutParamsControl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
				
		layoutParamsControl
				.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParamsControl
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		
		banner = new Banner(this, main, layoutParamsControl);
		
		SharedPreferences addApplog = getSharedPreferences(
				"add", Context.MODE_PRIVATE); //open //0 - for private mode
		SharedPreferences.Editor editor1 = addApplog.edit();// edit
		// The counter grows by one each time this activity is created and is written with commit,
		// so the value is stored before it is read back below. For example, a third visit stores
		// 3.
		count = addApplog.getInt("count", 0); //get
		count++;
		editor1.putInt("count",count); //put
		editor1.commit();
		
		
		AppLovinSdk sdk = AppLovinSdk.getInstance(ShareActivity.this );
        final AppLovinAdView adView = new AppLovinAdView(sdk,
          AppLovinAdSize.BANNER, ShareActivity.this);
          
          adView.loadNextAd();
          // Add the adView programmatically to the layout
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
           RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         RelativeLayout relate = (RelativeLayout) findViewById(R.id.relate);
         relate.addView(adView, params);
		

		if (PictureActivity.finalBitmap != null)
		{
			finalBitmap = PictureActivity.finalBitmap;

			// Loading final bitmap to the image view
			ImageView iv = (ImageView) findViewById(R.id.final_image);
			iv.setImageBitmap(finalBitmap);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			
			Calendar cal = Calendar.getInstance();
            long offset = cal.get(Calendar.ZONE_OFFSET) +
                    cal.get(Calendar.DST_OFFSET);
            // Local time of day in milliseconds: the zone and daylight offsets are added to epoch
            // millis, then the sum is taken modulo one day. For example, 13:00 local gives
            // 46,800,000.
            long sinceMidnight = (cal.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
           
			// Temp image path
			TEMP_FILE_NAME = "MyCollage_"+ addApplog.getInt("count",(int)sinceMidnight)+ ".png"; //$NON-NLS-1$
			
			// Saving bitmap to the file
			success = saveBitmapToFile(LOCAL_PATH, TEMP_FILE_NAME, finalBitmap);
			
			if(success)
            {
           	  // Asks the media scanner to index the new file so gallery apps can list it. The
           	  // completion callback does nothing.
           	  MediaScannerConnection.scanFile(this, new String[]{LOCAL_PATH+TEMP_FILE_NAME},new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {

    			@Override
    			public void onScanCompleted(String path, Uri uri) {
    			}
    		});
              
              Toast.makeText(this, "Image is saved to "+LOCAL_PATH+" "+TEMP_FILE_NAME, Toast.LENGTH_LONG).show();
            }

			if (!success)
			{
				Toast.makeText(this, "Could not save to temporary location...\nPlease insert SD card",Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Walks the root layout once the activity is torn down. Clearing drawable callbacks and
		// removing views lets the bitmaps and views be collected.
		unbindDrawables(findViewById(R.id.relate));
		System.gc();
	}
	/**
	 * Depth-first: each view's background callback is cleared, then every child of a ViewGroup is
	 * visited before that group's children are removed.
	 */
	private void unbindDrawables(View view) {    
	    if (view.getBackground() != null) {
	    view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	    unbindDrawables(((ViewGroup) view).getChildAt(i));
	    }
	    ((ViewGroup) view).removeAllViews();
	    }
	   
	   }




	public void onFacebook(View view)
	{
		// Posts the saved file, by its path, along with a store link only when a network is
		// connected. Otherwise the user only sees a toast.
		if(checkInternetConnection()==false)
			Toast.makeText(this, "check internet connection", Toast.LENGTH_SHORT).show();
		else
		postToMyWallWithImage(Uri.parse(LOCAL_PATH+TEMP_FILE_NAME), "download this awsome photography app from google play..:https://play.google.com/store/apps/details?id="+this.getPackageName(), false);		
	}

	public boolean  checkInternetConnection()
	{
		try{
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);	
			// Counts as online only when an active network exists and is both available and
			// connected. Any exception falls through to false.
			if (conMgr.getActiveNetworkInfo() != null	&& conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) 
		    	return true;
		    else
		    	return false;
		    }catch(Exception ex)
		    {}
		return false;
	}
	public void onInsta(View view)
	{
		Log.d("check", "inside instatgram");
		List<PackageInfo> packList = getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
		boolean has = false;
		for (PackageInfo pinfo : packList)
		{
		    // Uses contains, so any installed package whose name includes the Instagram one
		    // counts. The loop checks every package without stopping early.
		    if (pinfo.packageName.contains(INSTAGRAM_PACKAGE_NAME))
		    {
		      has = true;
		    }
		}
		if(has)
		{
		   Intent share = new Intent(Intent.ACTION_SEND);
		   share.setType("image/*");
		   Log.d("check", "inside instatgram has");
		   share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(LOCAL_PATH,TEMP_FILE_NAME)));
		   share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using Picture Collage");
		   share.putExtra(Intent.EXTRA_TEXT, "Awesome Image created using Picture Collage");
		   // Targets Instagram's main activity directly, so no app chooser is shown.
		   share.setComponent(new ComponentName(INSTAGRAM_PACKAGE_NAME,INSTAGRAM_MAIN_ACTIVITY));
		   startActivity(share);
		}
		else
		{ // Instagram Application is Not Installed 
		   Log.d("check", "inside instatgram else");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please Install the Instagram Application to use this option.")
			     .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int id)
			     {
			    	// Opens Instagram's store page so the user can install it.
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
			    	dialog.cancel();
			     }
			     })
			     .setNegativeButton("Later", new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int id)
			     {
			   			dialog.cancel();
			     	}
			     });
			builder.show();
		}
	}

	public void onOthers(View view)
	{
		startShareMediaActivity(TEMP_FILE_NAME);
	}

	private void startShareMediaActivity(String fileName)
	{
		// Shares through a chooser so the user picks the target app. The image/png type matches
		// the PNG written by saveBitmapToFile.
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("image/png");
		localIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard"+ "/PictureCollage/"+ fileName));
		localIntent.putExtra(Intent.EXTRA_SUBJECT, "Picture Collage");
		localIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Hope You are doing Great.This is awesome image for you. I am sure you will love it.Download more from :https://play.google.com/store/apps/details?id="+this.getPackageName());

		startActivity(Intent.createChooser(localIntent, "Share Image"));
	}

	public void onStartOver(View view)
	{
		// Start over and Back behave alike: notify the StartApp ad object, then finish this
		// activity.
		startappAd.onBackPressed();
		finish();
	}

	@Override
	public void onBackPressed()
	{
		startappAd.onBackPressed();	
		finish();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Returns true only if external storage is mounted, the stream opens, compress succeeds and
	 * close does not fail; any exception gives false. The directory is created if missing. path
	 * must end with a separator because the name is appended directly. PNG is lossless, so the
	 * quality value 100 has no effect.
	 */
	boolean saveBitmapToFile(String path, String fname, Bitmap b)
	{
		boolean status = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			File file = new File(path);
			if (!file.exists())
			{
				file.mkdirs();
			}
			FileOutputStream out = null;
			try
			{
				out = new FileOutputStream(path + fname);
				status = b.compress(Bitmap.CompressFormat.PNG , 100, out);
				out.flush();
			}
			catch (FileNotFoundException e)
			{
				status = false;
				e.printStackTrace();
			}
			catch (IOException e)
			{
				status = false;
				e.printStackTrace();
			}
			catch (Exception e)
			{
				status = false;
				e.printStackTrace();
			}
			finally
			{
				if (out != null)
				{
					try
					{
						out.close();
					}
					catch (IOException e)
					{
						status = false;
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			status = false;
		}
		return status;
	}
	
	/**
	 * Reports whether the Facebook app is installed: the package lookup throws
	 * NameNotFoundException when it is absent.
	 */
	boolean getfacebbokinstalledinfo()
	{
		String FACEBOOK_PACKAGE_NAME="com.facebook.katana";
		boolean install = true;
		try{
			 getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE_NAME, 0);
		} catch (PackageManager.NameNotFoundException nnfe)
		{
			install = false;
        }
		return install;

	}
	/**
	 * Hooks from FacebookFragmentActivity: this activity does nothing on login or session updates,
	 * and supplies a fixed icon URL and description.
	 */
	@Override
	public void onLoginResponse() {
		
	}
	@Override
	public String getIconUrl() {
		return "http://icons.example/pushicons/stitchicon_124.png";
	}
	@Override
	public String getApplicationDescription() {
		return "get ur favourite collages by collage maker..";
	}
	@Override
	public void getUpdateFacebookInformation(boolean isSessionOpen) {
		
	}
}
